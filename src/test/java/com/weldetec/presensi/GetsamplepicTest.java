/*
 * Tests the face-sample screen by faking the phone's camera. picture builds a PNG, and camera
 * answers the capture intent by writing that PNG to the file the app's output uri points at. shoot
 * combines a slot tap, the camera answer and the wait for the toast that ends the check. The tests
 * cover slots unlocking one at a time, progress kept in the samplepic param and restored on a new
 * screen, refused or mismatched samples leaving progress unchanged, and where LANJUT leads.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** getsamplepic: the three face samples. */
@RunWith(RobolectricTestRunner.class)
public class GetsamplepicTest extends AppTest {
    /**
     * These are the toasts each check ends with. The first slot only needs a face found; later
     * slots must also be verified against it.
     */
    static final String FOUND = "Sukses! Wajah ditemukan.", VERIFIED = "Sukses! Verifikasi berhasil.",
            NOT_VERIFIED = "Verifikasi Wajah gagal, pastikan anda swafoto di tempat terang dan wajah menghadap kamera, silahkan coba lagi.";

    /** A picture as the phone's camera writes it (PNG); shade tells two faces apart. */
    static byte[] picture(int shade) throws Exception {
        // Red rises with x (0 to 252 in steps of 4), green rises with y (0 to 235 in steps of 5),
        // and blue is the shade. For example, pixel (10, 3) with shade 0x40 is 0x280F40, so two
        // shades give pictures that differ only in blue.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 48; y++)
                img.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | shade);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The phone's camera: writes the picture to the file of the intent's output uri and answers OK. */
    static void camera(Activity a, byte[] picture) throws Exception {
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult r;
        do { // Robolectric lists every activity started before too
            // until runs the main looper between checks, so a capture request posted after the
            // click still shows up. Earlier intents, such as the screen's own start, are taken and
            // dropped.
            Host.until(() -> sa.peekNextStartedActivityForResult() != null);
            r = sa.getNextStartedActivityForResult();
        } while (!"android.media.action.IMAGE_CAPTURE".equals(r.intent.getAction()));
        // The uri in the output extra is where the app expects the picture. Only its last path
        // segment, the file name inside the provider's shared directory, is used.
        Uri out = r.intent.getParcelableExtra("output");
        // the provider's root "shared" is DirInternal/shared (res/xml/provider_paths.xml)
        java.nio.file.Files.write(new java.io.File(new java.io.File(a.getFilesDir(), "shared"), out.getLastPathSegment()).toPath(), picture);
        // The result is OK with an empty intent, so the app has to read the picture from the file
        // just written rather than from the result data.
        sa.receiveResult(r.intent, Activity.RESULT_OK, new Intent());
    }

    /** Taps a photo slot, answers the camera and returns the toast the check ends with. */
    static String shoot(getsamplepic a, View slot, byte[] picture) throws Exception {
        // The count taken before the tap makes the wait ignore toasts from earlier shots.
        // _analyzing must also be false, so the whole check has finished and not merely shown a
        // toast.
        int toasts = ShadowToast.shownToastCount();
        slot.performClick();
        camera(a, picture);
        Host.until(() -> ShadowToast.shownToastCount() > toasts && !getsamplepic._analyzing);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the last activity of the app's own that it asked Android to start. */
    static String lastStarted() {
        String last = null;
        // Drains every started activity recorded so far and keeps the short class name of the last
        // one that has a component. Intents without a component are skipped. Calling it once
        // before an action empties the list, so the next call sees only what that action started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            last = i.getComponent() == null ? last : i.getComponent().getShortClassName();
        return last;
    }

    @Test
    public void threeSamplesAreTakenKeptAndLeadOn() throws Exception {
        getsamplepic g = loginAs("pegawai1", "rahasia1");
        byte[] face = picture(0x40);
        // A fresh screen opens only the first slot. Each accepted sample unlocks the next slot and
        // raises samplepic by one.
        assertTrue(g._imgfoto1.getEnabled());
        assertFalse(g._imgfoto2.getEnabled());
        assertEquals(FOUND, shoot(g, g._imgfoto1.getObject(), face));
        assertEquals("1", starter._getparamvalue("samplepic"));
        assertEquals("OK", g._lblfoto1ok.getText());
        assertEquals(VERIFIED, shoot(g, g._imgfoto2.getObject(), face));
        assertEquals("2", starter._getparamvalue("samplepic"));
        assertTrue(g._imgfoto3.getEnabled());

        // leaving and coming back: the screen is restored from param samplepic
        g.finish();
        // The new screen can rebuild its state only from samplepic, which is 2 here. So slots 1
        // and 2 show OK, slot 2 is closed, slot 3 is open and the register button is still off.
        g = Robolectric.buildActivity(getsamplepic.class).setup().get();
        assertEquals("OK", g._lblfoto1ok.getText());
        assertEquals("OK", g._lblfoto2ok.getText());
        assertFalse(g._imgfoto2.getEnabled());
        assertTrue(g._imgfoto3.getEnabled());
        assertFalse(g._btndaftar.getEnabled());
        assertEquals(VERIFIED, shoot(g, g._imgfoto3.getObject(), face));
        assertEquals("3", starter._getparamvalue("samplepic"));
        // The third verified sample leaves profil.jpg in the app's files and turns the button into
        // LANJUT.
        assertTrue(new java.io.File(g.getFilesDir(), "profil.jpg").exists());
        assertFalse(g._imgfoto3.getEnabled());
        assertEquals("LANJUT", g._btndaftar.getText());
        // Empties the started list, so the next call returns only what LANJUT starts.
        lastStarted();
        g._btndaftar.getObject().performClick();
        assertEquals(".menu", lastStarted());
        assertTrue(g.isFinishing());

        // with no home location known, LANJUT goes on to getsampleloc
        starter._saveparam("home_latt", "null");
        // With home_latt null and samplepic back at 2, the third sample is taken again and LANJUT
        // is pressed a second time, now with no home location.
        starter._saveparam("samplepic", "2");
        g = Robolectric.buildActivity(getsamplepic.class).setup().get();
        assertEquals(VERIFIED, shoot(g, g._imgfoto3.getObject(), face));
        g._btndaftar.getObject().performClick();
        assertEquals(".getsampleloc", lastStarted());
    }

    @Test
    public void refusedSamplesLeaveTheProgressWhereItWas() throws Exception {
        getsamplepic g = loginAs("pegawai2", "rahasia2");
        // the server replacement finds one face in any picture; none or several come from a canned answer
        ArrayDeque<String> answers = new ArrayDeque<>();
        // The two shots use these answers in order: face_found 0, then 2, each ending with its own
        // refusal toast.
        answers.add("{\"status\":1,\"face_found\":0}");
        answers.add("{\"status\":1,\"face_found\":2}");
        // answering points starter._ws_endpoint at the canned server. The old value is therefore
        // kept here and put back in finally, and the canned server is stopped, even if an
        // assertion fails.
        String endpoint = starter._ws_endpoint;
        HttpServer canned = Host.answering("/findface", answers::poll);
        try {
            assertEquals("Wajah tidak ditemukan, silahkan coba lagi.", shoot(g, g._imgfoto1.getObject(), picture(1)));
            assertEquals("Wajah lebih dari satu, hanya satu wajah yang dapat di register, silahkan coba lagi.",
                    shoot(g, g._imgfoto1.getObject(), picture(1)));
        } finally {
            starter._ws_endpoint = endpoint;
            canned.stop(0);
        }
        assertEquals("0", starter._getparamvalue("samplepic"));
        assertFalse(g._imgfoto2.getEnabled());

        // a second sample of another face is not verified
        assertEquals(FOUND, shoot(g, g._imgfoto1.getObject(), picture(1)));
        // picture(2) differs from the accepted picture(1) only in blue. Verification still fails,
        // samplepic stays at 1 and no regis_temp.jpg remains.
        assertEquals(NOT_VERIFIED, shoot(g, g._imgfoto2.getObject(), picture(2)));
        assertEquals("1", starter._getparamvalue("samplepic"));
        assertFalse(g._imgfoto3.getEnabled());
        assertFalse(new java.io.File(g.getFilesDir(), "regis_temp.jpg").exists());

        // a session the server refuses: back to login
        starter._saveparam("session_id", "expired");
        lastStarted();
        g._imgfoto2.getObject().performClick();
        camera(g, picture(1));
        // No toast is awaited here. The screen finishing is the sign that the refused call was
        // handled.
        Host.until(() -> g.isFinishing());
        assertEquals(".login", lastStarted());
        assertEquals("1", starter._getparamvalue("samplepic"));
    }
}
