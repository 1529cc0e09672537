/*
 * Dialog fragment that plays a GIF resource once in a GifView, with an optional sound, and closes
 * itself when playback ends. The resource id travels in the arguments set by newInstance. Scale
 * and background color come from chained setters and are not saved in the arguments, so a
 * recreated dialog falls back to the defaults. The shared AudioPlayer is released in onDestroy.
 */
package com.melnelio.dwjx.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.widget.GifView;

public class GifDialog extends DialogFragment {

    private static final String PARAM_GIF_RES_ID = "gif_res_id";
    /**
     * Read from the arguments in onCreate; it stays 0 if no arguments are present.
     */
    private int mResId;
    private float mBaseScale = 1f;
    private String mAudioName;
    /**
     * 0 means the layout's own background is kept.
     */
    private int bgColor;

    public static GifDialog newInstance(@DrawableRes int resId) {
        GifDialog fragment = new GifDialog();
        Bundle args = new Bundle();
        args.putInt(PARAM_GIF_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MineDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mResId = arguments.getInt(PARAM_GIF_RES_ID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gif, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the open_chest resource has a sound. Any other id leaves mAudioName null, and the
        // audio step is skipped.
        switch (mResId) {
            case R.mipmap.open_chest:
                mAudioName = "audio/obtain_chest.mp3";
                break;
        }
        if(bgColor != 0){
            view.findViewById(R.id.container).setBackgroundColor(bgColor);
        }

        GifView gifView = view.findViewById(R.id.gif_view);
        gifView.setGifResource(mResId);
        // Single play means the completion listener fires once and dismisses the dialog.
        gifView.setPlayOne(true);
        gifView.setBaseScale(mBaseScale);
        gifView.setOnPlayCompleteListener(() -> dismiss());
        gifView.play();
        if (!TextUtils.isEmpty(mAudioName)) {
            AudioPlayer.getInstance().playAsset(getContext(),"gif",mAudioName,null,null,null,null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer instance whether or not this dialog started any audio.
        AudioPlayer.getInstance().release();
    }

    public GifDialog setBaseScale(float baseScale) {
        mBaseScale = baseScale;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public GifDialog setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }
}
