/*
 * Runs as a JUnit test but serves as a launcher: it gives the phone one fresh location fix, starts
 * the app from main through Host and lets it run. When a user property is set and the app stops at
 * the login screen, it types the credentials, taps login and runs again. It then prints the texts
 * shown on the final screen and saves a PNG of it, which the NATIVE graphics mode lets draw real
 * pixels.
 */
package com.weldetec.presensi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test): the app from main as a phone with a SIM card and a location fix would run it, against the
 * server replacement that ./start runs. With -Duser= and -Dpassword= they are typed into the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.195812);
        fix.setLongitude(106.841655);
        fix.setAccuracy(10);
        // The fix is stamped with the current time so the app does not see it as old.
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(fix);
        Activity screen = Host.run(30, Host.launch());
        // The password defaults to empty when only the user is given.
        if (screen instanceof login && System.getProperty("user") != null) {
            ((login) screen)._txtuserid.setText(System.getProperty("user"));
            ((login) screen)._txtpassword.setText(System.getProperty("password", ""));
            ((login) screen)._btnlogin.getObject().performClick();
            screen = Host.run(60, screen);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // createBitmap fails on a zero width or height, so this relies on the decor view having
        // been laid out by the run.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A path relative to the working directory; the target directory has to exist already.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown()) {
            CharSequence t = ((TextView) v).getText();
            // An empty EditText prints its hint in brackets, while an empty plain TextView prints
            // an empty line.
            System.out.println(t.length() > 0 || !(v instanceof EditText) ? t : "[" + ((TextView) v).getHint() + "]");
        }
        // Depth first in child order, so the output follows the layout's order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
