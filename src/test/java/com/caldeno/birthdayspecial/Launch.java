/*
 * Drives the app as a user would under Robolectric's native graphics and reports what it shows.
 * run() finds the launcher activity through the package's launch intent, then creates, starts and
 * resumes it. It sends the digits of the birth property as key presses and lets the main looper
 * finish the work they posted. It then draws the decor view into a PNG and has print() walk the
 * view tree depth-first, printing each visible TextView that has an id.
 */
package com.caldeno.birthdayspecial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: does the host's part for a user. From the manifest it creates the
 * Application and opens the launcher activity, types the birth date given as -Dbirth=DD-MM-YYYY
 * key by key, saves the window to target/screen.png and prints what each field says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity class, so the activity comes from the
        // manifest rather than from a fixed class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Dashes are dropped, so 05-06-1990 becomes the eight keys 05061990; with no property set,
        // nothing is typed.
        for (char c : System.getProperty("birth", "").replace("-", "").toCharArray()) {
            // Digit keycodes are consecutive, so '7' maps to KEYCODE_0 + 7, which is KEYCODE_7.
            int code = KeyEvent.KEYCODE_0 + c - '0';
            // Each key goes down then up, as one physical press would.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Runs whatever the key handling posted to the main thread, so the drawn window shows its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view, so the PNG holds the whole window; the
        // target directory must already exist for the stream to open.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(context.getApplicationContext().getClass().getSimpleName() + " started "
                + launcher.getSimpleName() + "; window saved to " + png.getAbsolutePath());
        print(window);
    }

    private static void print(View view) {
        // Only views with an id can be named through their resource entry, and hidden ones are
        // skipped. Input fields are TextViews too, so what was typed is printed as well.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.isShown()) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
