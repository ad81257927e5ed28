/*
 * Tests what main does before handing over: a successful and a refused login, the update offer
 * when the server has a newer version, and refusal on an emulator's SIM operator or an unreachable
 * server. answer waits for main's alert with a given message, presses its positive button and
 * waits until main closes.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** main's gate and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
    @Test
    public void aSeededEmployeeLogsInAndTheGateLeadsToTheFaceSamples() throws Exception {
        loginAs("pegawai1", "rahasia1");
        assertEquals("Budi Santoso", starter._getparamvalue("nama"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        logIn("pegawai1", "salah");
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User ID atau password salah.", ShadowToast.getTextOfLatestToast());
        // A refused login stores no session id, so the param reads as an empty string.
        assertEquals("", starter._getparamvalue("session_id"));
    }

    /** Waits until main shows the message and answers it with the first button; main then closes. */
    private static void answer(String message) throws InterruptedException {
        // String.valueOf turns a null message into "null", so the wait keeps waiting instead of
        // failing.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // mostCurrent may already be cleared by the time the check runs, so null also counts as
        // closed.
        Host.until(() -> main.mostCurrent == null || main.mostCurrent.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadOpens() throws Exception {
        loginAs("pegawai1", "rahasia1");
        // With the app's own version code set to 0, any version the server reports is newer, so
        // the next launch offers the download.
        starter._appversioncode = 0;
        Host.launch();
        answer("Versi baru tersedia. Unduh sekarang?");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/presensi.apk"));
    }

    @Test
    public void theGateRefusesAnEmulatorAndAnUnreachableServer() throws Exception {
        loginAs("pegawai2", "rahasia2");
        Host.launch();
        // This is set after launch has set its own operator and before the looper runs main's
        // check. 00000 has to be taken as an emulator.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("00000");
        answer("Aplikasi tidak dapat digunakan di emulator.");
        // The next launch cannot connect with the server stopped. startServer in finally gives the
        // rest of the class a server again, with a new database.
        Host.stopServer();
        try {
            Host.launch();
            answer("Tidak dapat terhubung ke server.");
        } finally {
            Host.startServer();
        }
    }
}
