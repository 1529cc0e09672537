/*
 * Shows the static dialog_grow_game layout in a dialog fragment with the MineDialog style and the
 * DialogMineAnim window animation. It holds no data, and a tap on the container dismisses it
 * through GrowGameClickListener.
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

import com.melnelio.dwjx.R;

public class GrowGameDialog extends DialogFragment {

    public static GrowGameDialog newInstance() {
        GrowGameDialog fragment = new GrowGameDialog();
        return fragment;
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

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view is inflated with a null parent, so the inflater does not apply the root layout
        // params from the XML.
        View view = inflater.inflate(R.layout.dialog_grow_game, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ll_container).setOnClickListener(GrowGameClickListener.create(this));
    }
}
