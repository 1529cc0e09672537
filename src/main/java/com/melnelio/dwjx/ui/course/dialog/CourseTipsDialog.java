/*
 * Dialog fragment that shows a line of text centred on screen. The text is held in a field, and
 * the showModal or showNonModal call decides whether the dialog can be cancelled.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnelio.dwjx.R;

/**
 * 课程提示对话框
 */
public class CourseTipsDialog extends DialogFragment {

  /**
   * Read in onCreateDialog, so it must be set before show runs, which both show methods do.
   */
  private boolean modal;

  /**
   * Held only in this field, not in the arguments, so a recreated fragment gets null.
   */
  private String text;

  public static CourseTipsDialog newInstance(String text) {
    CourseTipsDialog fragment = new CourseTipsDialog();
    fragment.text = text;
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.DialogRobot);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Centres the dialog window.
    lp.gravity = Gravity.CENTER;
    window.setAttributes(lp);
    // Modal true gives setCancelable(false), so back and outside touches do not close it.
    setCancelable(!modal);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_course_tips, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ((TextView) view.findViewById(R.id.tv)).setText(this.text);
  }

  public void showModal(FragmentManager manager, String tag) {
    modal = true;
    show(manager, tag);
  }

  public void showNonModal(FragmentManager manager, String tag) {
    modal = false;
    show(manager, tag);
  }

  /**
   * Changes the shown text only if called before onViewCreated reads the field.
   */
  public void setText2(String text) {
    this.text = text;
  }
}
