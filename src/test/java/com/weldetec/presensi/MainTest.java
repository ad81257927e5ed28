package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** main's gate and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @AfterClass
    public static void stop() throws InterruptedException {
        Host.stopServer();
    }

    @Before
    public void process() throws Exception {
        Host.newProcess();
    }

    private login loginAs(String user, String password) throws Exception {
        Host.launch();
        login screen = Host.follow(login.class);
        screen._txtuserid.setText(user);
        screen._txtpassword.setText(password);
        screen._btnlogin.getObject().performClick();
        return screen;
    }

    @Test
    public void aSeededEmployeeLogsInAndTheGateLeadsToTheFaceSamples() throws Exception {
        loginAs("pegawai1", "rahasia1");
        Host.follow(getsamplepic.class);
        assertEquals("Budi Santoso", starter._getparamvalue("nama"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        loginAs("pegawai1", "salah");
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User ID atau password salah.", ShadowToast.getTextOfLatestToast());
        assertEquals("", starter._getparamvalue("session_id"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSent() throws Exception {
        loginAs("pegawai1", "");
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
        loginAs("pegawai2", "rahasia2");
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
