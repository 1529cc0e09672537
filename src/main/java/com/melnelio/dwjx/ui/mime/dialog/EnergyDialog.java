/*
 * Shows the user's energy count in a dialog fragment that uses the MineDialog style and the
 * DialogMineAnim window animation. Callers get an instance from newInstance and set the value with
 * setEnergy before showing it. Tapping the container closes the dialog.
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

public class EnergyDialog extends DialogFragment {

    /**
     * The value is a plain field and is not put in the arguments, so it starts at 0 and is 0 again
     * if the system recreates the fragment.
     */
    int energy;

    public static EnergyDialog newInstance() {

        return new EnergyDialog();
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

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view is inflated with a null parent, so the inflater does not apply the root layout
        // params from the XML.
        View view = inflater.inflate(R.layout.dialog_energy, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ll_container).setOnClickListener(EnergyClickListener.create(this));
        // The count is written only when the uid is above 0; otherwise tv_energy keeps the text
        // from the layout.
        if (LoginManager.getUserInfo2().getUid() > 0) {
            TextView tvTotal = (TextView) view.findViewById(R.id.tv_energy);
            tvTotal.setText(String.valueOf(energy));
        }
    }

    /**
     * This only stores the value, which is read once in onViewCreated, so a call made after the
     * view exists does not change the shown text.
     */
    public void setEnergy(int energy) {
        this.energy = energy;
    }
}
