/*
 * Shows a total power value in a dialog fragment that uses the MineDialog style and the
 * DialogMineAnim window animation. Callers create it with newInstance and call setTotalPower
 * before showing it. A tap on the container dismisses it.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;

public class IntegralDialog extends DialogFragment {

    /**
     * The value is a plain field and is not kept in the arguments, so it starts at 0 and resets to
     * 0 if the system recreates the fragment.
     */
    long totalPower;

    public static IntegralDialog newInstance() {

        return new IntegralDialog();
    }


    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MineDialog);
        Window win = dialog.getWindow();
        // getWindow can return null, so the animation is set only when a window exists.
        if (win != null) {
            win.setWindowAnimations(R.style.DialogMineAnim);
        }
        return dialog;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_integral, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ll_container).setOnClickListener(IntegralClickListener.create(this));
        // The total is written only when the uid is above 0; otherwise tv_total_power keeps the
        // text from the layout.
        if (LoginManager.getUserInfo2().getUid() > 0) {
            TextView tvTotal = (TextView) view.findViewById(R.id.tv_total_power);
            tvTotal.setText(String.valueOf(totalPower));
        }
    }

    /**
     * This only stores the value, which is read in onViewCreated, so it must be called before the
     * view is created for it to show.
     */
    public void setTotalPower(long totalPower) {
        this.totalPower = totalPower;
    }
}
