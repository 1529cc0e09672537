/*
 * Dialog fragment that plays a named Lottie animation from assets, with a matching image folder
 * and an optional sound, and closes itself when the animation ends. Parsed compositions are kept
 * in a static map shared by preLoadAnimate and onViewCreated, so later shows of the same animation
 * skip parsing. The animation name comes through the newInstance arguments. An
 * OnDismissDialogListener set through the chained setter is called on every dismissal, before the
 * base handling runs.
 */
package com.melnelio.dwjx.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

public class LottieDialog extends DialogFragment {

    private static final String PARAM_ANIMATION_NAME = "animation_name";
    /**
     * These asset paths serve as the argument value, the cache key and the case labels of the
     * switch in onViewCreated.
     */
    public static final String ANIMATE_DOWNLOAD_ROBOT = "lottie/download_robot.json";
    public static final String ANIMATE_OPEN_CHEST = "lottie/open_chest.json";
    public static final String ANIMATE_OBTAIN_COIN = "lottie/obtain_coin.json";
    public static final String ANIMATE_SEAL = "lottie/seal.json";
    public static final String ANIMATE_ROBOT_NOT_SPEAK = "lottie/integral_not_speak.json";
    public static final String ANIMATE_LIKE = "lottie/praise.json";
    public static final String ANIMATE_BOTTLE = "lottie/bottle.json";
    public static final String ANIMATE_ROTATE = "lottie/rotate.json";
    private String mAnimateName;
    private OnDismissDialogListener mListener;
    private boolean isShowRobot;
    private String mAudioName;
    /**
     * Keyed by asset path and shared by all instances for the life of the process.
     */
    private static Map<String, LottieComposition> mCacheMap = new HashMap<>();

    /**
     * A null varargs array returns at once, and names already cached are skipped. Loading is
     * asynchronous, and a null composition adds no entry, so a later request loads it again.
     */
    public static void preLoadAnimate(Context context, String... resIds) {
        if (resIds == null) {
            return;
        }
        for (String resId : resIds) {
            if (!mCacheMap.containsKey(resId)) {
                LottieComposition.Factory.fromAssetFileName(context, resId, composition -> {
                    if (composition != null) {
                        mCacheMap.put(resId, composition);
                    }
                });
            }
        }
    }

    public static LottieDialog newInstance(String animateName) {
        LottieDialog fragment = new LottieDialog();
        Bundle args = new Bundle();
        args.putString(PARAM_ANIMATION_NAME, animateName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.LottieDialog);
        dialog.setCanceledOnTouchOutside(false);
        // When isShowRobot is true, the window is anchored to the bottom-start corner instead of
        // using the style's default position.
        if (isShowRobot) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.BOTTOM;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAnimateName = arguments.getString(PARAM_ANIMATION_NAME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lottie, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String baseFolder;
        // Example: ANIMATE_SEAL loads images from lottie/images/seal and plays audio/seal.mp3.
        // ANIMATE_DOWNLOAD_ROBOT falls to the default folder and plays no sound.
        switch (mAnimateName) {
            case ANIMATE_OPEN_CHEST:
                mAudioName = "audio/obtain_chest.mp3";
                baseFolder = "lottie/images/open_chest";
                break;
            case ANIMATE_SEAL:
                mAudioName = "audio/seal.mp3";
                baseFolder = "lottie/images/seal";
                break;
            case ANIMATE_OBTAIN_COIN:
                baseFolder = "lottie/images/silver_coin";
                break;
            case ANIMATE_ROBOT_NOT_SPEAK:
                mAudioName = "next_praise.mp3";
                baseFolder = "lottie/images";
                break;
            case ANIMATE_LIKE:
                baseFolder = "lottie/images/praise";
                break;
            case ANIMATE_BOTTLE:
                baseFolder = "lottie/images/bottle";
                break;
            case ANIMATE_ROTATE:
                baseFolder = "lottie/images/rotate";
                break;

            default:
                baseFolder = "lottie/images";
        }
        LottieAnimationView lottieView = view.findViewById(R.id.lottie_view);
        lottieView.setImageAssetsFolder(baseFolder);
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The sound starts with the animation rather than when the dialog appears, so on a
                // cache miss it waits for the composition to load.
                if (!TextUtils.isEmpty(mAudioName)) {
                    AudioPlayer.getInstance().playAsset(getContext(), mAudioName, mAudioName, null, null, null, null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end can come after the fragment's state is saved or the fragment is
                // detached; an exception here is only printed.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A cache hit plays right away. A miss parses the asset asynchronously, caches it, then
        // plays. A null result leaves the view empty and uncached.
        if (mCacheMap.get(mAnimateName) != null) {
            lottieView.setComposition(mCacheMap.get(mAnimateName));
            lottieView.playAnimation();
        } else {
            LottieComposition.Factory.fromAssetFileName(getContext(), mAnimateName, composition -> {
                if (composition != null) {
                    mCacheMap.put(mAnimateName, composition);
                    lottieView.setComposition(composition);
                    lottieView.playAnimation();
                }
            });
        }
    }

    public LottieDialog setOnDismissDialogListener(OnDismissDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onDestroy() {
        // Releases the shared AudioPlayer before the base teardown.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the base class finishes the dismissal.
        if (mListener != null) {
            mListener.dismiss(dialog);
        }
        super.onDismiss(dialog);
    }
}
