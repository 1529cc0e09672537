/*
 * Shows a tips dialog before a course plays, with an image, a message and two buttons, and chooses
 * between a VIP layout and a standard one. The fluent setters store the image URL, texts, labels,
 * play type, trial flag and listener. onCreate then derives useVipLayout, onCreateView inflates
 * the matching layout, and onViewCreated wires the clicks and fills the views. Because the layout
 * choice is fixed in onCreate, setPlayType and setTrialMode must be called before the fragment is
 * shown. Every button and a tap on the container dismiss the dialog with dismissAllowingStateLoss,
 * after notifying the listener where a listener call applies.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.LoginManager;

public class PlayCourseTipsDialog extends DialogFragment {

    PlayCourseTipsListener listener;
    private int playType;
    private String imageUrl;
    private String tipsText;
    boolean trialMode;
    private String tryButtonText;
    private String adjustButtonText;

    /**
     * True when the VIP layout, with its adjust button, is in use; set once in onCreate and read
     * by onCreateView and onViewCreated.
     */
    private boolean useVipLayout;


    public static PlayCourseTipsDialog newInstance() {
        PlayCourseTipsDialog dialog = new PlayCourseTipsDialog();
        return dialog;
    }

    public PlayCourseTipsDialog() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VIP users and play type 1 get the VIP layout, except in trial mode
        boolean isVIP = LoginManager.getUserInfo2().isVip();
        boolean result = false;
        if (isVIP) {
            result = true;
        } else if (playType == 1) {
            result = true;
        }
        // Trial mode always wins: a VIP user in trial mode gets the standard layout, while a
        // non-VIP user with playType 1 and trial mode off gets the VIP layout.
        useVipLayout = result & !trialMode;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.MineDialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (useVipLayout) {
            return inflater.inflate(R.layout.dialog_vip_play_course_tips, container, false);
        } else {
            return inflater.inflate(R.layout.dialog_play_course_tips, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        Button btnTry = (Button) view.findViewById(R.id.btn_try);
        // Holds whichever second button the inflated layout has, btn_adjust in the VIP layout or
        // btn_cancel otherwise, so adjustButtonText relabels that one.
        Button btnAdjust = null;

        if (useVipLayout) {
            btnAdjust = (Button) view.findViewById(R.id.btn_adjust);
            view.findViewById(R.id.btn_adjust).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onAdjustClicked(v);
                    }

                    dismissAllowingStateLoss();
                }
            });
        } else {
            btnAdjust = (Button) view.findViewById(R.id.btn_cancel);
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onCancelClicked(v);
                    }

                    dismissAllowingStateLoss();
                }
            });
        }

        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.btn_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // In trial mode the try button reports onAdjustClicked rather than
                    // onTryClicked; since trial mode also forces the standard layout, whose second
                    // button reports onCancelClicked, onAdjustClicked then comes only from this
                    // button.
                    if (trialMode) {
                        listener.onAdjustClicked(v);
                    } else {
                        listener.onTryClicked(v);
                    }
                }

                dismissAllowingStateLoss();
            }
        });

        TextView tvTips = (TextView) view.findViewById(R.id.tv_try_tips);
        // Unlike the button labels, the tips text is applied without checking whether it is empty.
        tvTips.setText(tipsText);

        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        GlideImageLoader.loadImage(getContext(), imageUrl, iv);

        // Empty or unset texts leave the labels defined in the layout unchanged.
        if (!TextUtils.isEmpty(tryButtonText)) {
            btnTry.setText(tryButtonText);
        }

        if (!TextUtils.isEmpty(adjustButtonText)) {
            btnAdjust.setText(adjustButtonText);
        }
    }


    public PlayCourseTipsListener getListener() {
        return listener;
    }

    public PlayCourseTipsDialog setListener(PlayCourseTipsListener listener) {
        this.listener = listener;
        return this;
    }

    public PlayCourseTipsDialog setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public PlayCourseTipsDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public PlayCourseTipsDialog setTipsText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    public PlayCourseTipsDialog setTrialMode(boolean trial) {
        this.trialMode = trial;
        return this;
    }

    public PlayCourseTipsDialog setTryButtonText(String text) {
        this.tryButtonText = text;
        return this;
    }

    public PlayCourseTipsDialog setAdjustButtonText(String text) {
        this.adjustButtonText = text;
        return this;
    }


    public interface PlayCourseTipsListener {

        void onTryClicked(View view);

        void onAdjustClicked(View view);

        void onCancelClicked(View view);
    }
}
