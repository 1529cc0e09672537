package com.melnelio.dwjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.melnelio.dwjx.ui.user.AboutActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TipsDialog: its message and its two buttons, each calling its own listener and closing the dialog. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void showsMessageAndBothButtonsCallTheirListeners() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(host);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        int[] clicks = new int[2];

        for (int button : new int[]{R.id.tv_left, R.id.tv_right}) {
            TipsDialog dialog = TipsDialog.newInstance().setMsg("发现新版本")
                    .setBtnLeftText("稍后再说").setBtnRightText("马上升级")
                    .setOnClickLeftBtnListener(v -> clicks[0]++)
                    .setOnClickRightBtnListener(v -> clicks[1]++);
            dialog.show(activity.getSupportFragmentManager(), "tips");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.getDialog().isShowing());
            assertEquals("发现新版本", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
            assertEquals("马上升级", ((TextView) dialog.getView().findViewById(R.id.tv_right)).getText().toString());

            dialog.getView().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isAdded());
        }
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
    }
}
