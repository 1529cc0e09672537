/*
 * Builds toasts from a custom layout, puts the given text in its message view and centres the
 * toast vertically on screen. Every create overload ends in the CharSequence version, which
 * inflates the layout and sets the view, gravity and duration; the resource-id versions first
 * resolve the text. showWithTimeout shows the toast and posts a delayed task that cancels it and
 * then notifies any callback. A callback set with the chainable setCallback is heard only if it is
 * in place before that task runs.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnelio.dwjx.R;

public class CustomToast extends Toast {

    /**
     * Created along with the toast, so the delayed cancel runs on the looper of the thread that
     * constructed it.
     */
    private final Handler handler = new Handler();

    ToastCallback callback;

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast create(Context context, CharSequence s) {
        return create(context, s, Toast.LENGTH_SHORT);
    }

    @SuppressLint("InflateParams")
    public static CustomToast create(Context context, CharSequence s, int duration) {
        CustomToast c = new CustomToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.answer_rsp_view, null);

        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(s);

        c.setView(v);
        c.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        c.setDuration(duration);
        return c;
    }

    public CustomToast setCallback(ToastCallback callback) {
        this.callback = callback;
        return this;
    }

    public static CustomToast create(Context context, int resId) {
        return create(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Returns null instead of a toast when context is null; an unknown resId makes getText throw
     * Resources.NotFoundException.
     */
    public static CustomToast create(Context context, int resId, int duration)
            throws Resources.NotFoundException {

        CustomToast result = null;

        if (context != null) {
            CharSequence s = context.getResources().getText(resId);
            result = CustomToast.create(context, s, duration);
        }

        return result;
    }

    /**
     * Looks up the icon view inside the custom layout; throws if the toast has no view or if that
     * view has no tips_icon child.
     */
    public void setIconResource(int resId) {
        if (getView() != null) {
            ImageView iv = (ImageView) getView().findViewById(R.id.tips_icon);
            if (iv != null) {
                iv.setImageResource(resId);
            } else {
                throw new RuntimeException("This Toast was not created with Toast.makeText()");
            }
        } else {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
    }

    // Shows the toast, cancels it after 2.5 seconds and then notifies the callback
    public void showWithTimeout() {
        super.show();

        // The 2500 ms delay is fixed and does not depend on the duration passed to create.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();

                if (callback != null) {
                    callback.onToastDismissed();
                }
            }
        }, 2500);
    }


    public interface ToastCallback {

        void onToastDismissed();
    }
}
