/*
 * Drives the app from its launcher activity through up to 10 screens under Robolectric with native
 * graphics, so drawing a view yields real pixels. Each screen is built from the intent the
 * previous one started and given about two seconds for network answers. Then its visible text is
 * printed and a PNG of its window, plus one of any showing dialog, is saved to target/screens. The
 * run ends when a screen starts nothing or the limit is reached.
 */
package com.melnelio.dwjx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's launcher (README): does Robolectric's part of starting the app and no more.
 * The stand-in server must already run (README starts it first). Starts the manifest's launcher
 * activity as Android would, follows each activity it opens, saves a PNG of every screen shown
 * into target/screens and prints its visible text. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counts images across the whole run, so file names sort in the order shown; for example,
     * 1-Name.png is followed by 2-Name-dialog.png for that screen's dialog.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of 10 stops a chain of screens that keep starting new ones.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            // The class is loaded by name from the intent, and asSubclass throws if it is not an
            // Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // The latest dialog may be left over from an earlier screen; the isShowing check keeps
            // a dismissed one out.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
            }
            // This is null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the app's network answers (from OkHttp's threads) arrive and run on the main thread. */
    private static void settle() throws InterruptedException {
        // Each of the 20 rounds sleeps 100 ms and then idles the looper, about 2 seconds per
        // screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        printText(root);
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become dashes; for example, the third image, named "X dialog", is saved as
        // 3-X-dialog.png.
        File file = new File(dir, (++shots) + "-" + name.replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private static void printText(View view) {
        // A hidden view's whole subtree is skipped, even children that are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text prints as well. Empty text is
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
