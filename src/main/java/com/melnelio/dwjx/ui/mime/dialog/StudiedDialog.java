/*
 * Shows five study counters in a dialog fragment that uses the MineDialog style and the
 * DialogMineAnim window animation. Callers set each counter through its setter before showing the
 * dialog, and onViewCreated writes all five into their TextViews. A tap on the container dismisses
 * the dialog.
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

public class StudiedDialog extends DialogFragment {

    /**
     * The five counters are plain fields, not arguments. Any counter that is never set shows 0,
     * and all of them return to 0 if the fragment is recreated.
     */
    private int concentration;

    private int read;

    private int safety;

    private int thinking;

    private int game;

    public static StudiedDialog newInstance() {
        StudiedDialog fragment = new StudiedDialog();
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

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

    @Override public void onStart() {
        super.onStart();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_studied, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ll_container).setOnClickListener(StudiedClickListener.create(this));
        // Unlike the other dialogs, the counters are written without a login check, so a counter
        // shows 0 whenever it was not set.
        TextView tvConcentration = (TextView) view.findViewById(R.id.tv_concentration);
        tvConcentration.setText(String.valueOf(concentration));
        TextView tvRead = (TextView) view.findViewById(R.id.tv_read);
        tvRead.setText(String.valueOf(read));
        TextView tvSafety = (TextView) view.findViewById(R.id.tv_safety);
        tvSafety.setText(String.valueOf(safety));
        TextView tvThinking = (TextView) view.findViewById(R.id.tv_thinking);
        tvThinking.setText(String.valueOf(thinking));
        TextView tvGame = (TextView) view.findViewById(R.id.tv_game);
        tvGame.setText(String.valueOf(game));

    }

    /**
     * The setters only store values, which are read once in onViewCreated, so a setter called
     * later does not change the shown text.
     */
    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setSafety(int safety) {
        this.safety = safety;
    }

    public void setThinking(int thinking) {
        this.thinking = thinking;
    }

    public void setGame(int game) {
        this.game = game;
    }
}
