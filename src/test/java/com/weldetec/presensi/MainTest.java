package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        logIn("pegawai1", "rahasia1");
        Host.follow(getsamplepic.class);
        assertEquals("Budi Santoso", starter._getparamvalue("nama"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        logIn("pegawai1", "salah");
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User ID atau password salah.", ShadowToast.getTextOfLatestToast());
        assertEquals("", starter._getparamvalue("session_id"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSent() throws Exception {
        logIn("pegawai1", "");
        assertEquals("User ID dan password harus diisi.", ShadowToast.getTextOfLatestToast());
    }

    /** Waits until main shows the message, and the screen closes when it is answered. */
    private static void refused(String message) throws InterruptedException {
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> main.mostCurrent == null || main.mostCurrent.isFinishing());
    }

    @Test
    public void theGateRefusesAnEmulatorAndAnUnreachableServer() throws Exception {
        logIn("pegawai2", "rahasia2");
        Host.follow(getsamplepic.class);
        Host.launch();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("00000");
        refused("Aplikasi tidak dapat digunakan di emulator.");
        Host.stopServer();
        try {
            Host.launch();
            refused("Tidak dapat terhubung ke server.");
        } finally {
            Host.startServer();
        }
    }
}
