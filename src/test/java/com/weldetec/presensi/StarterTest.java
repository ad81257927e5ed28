/*
 * Tests of the starter service against the server replacement: the tables it creates, the checks
 * that ask the server and store what it sends, the debug log it posts and the camera flow it runs
 * for a screen. Each check returns a resumable sub; result() polls until it completes and hands
 * back its value. The tests expect 2 when there is a session and a server, 1 without a session and
 * 0 when nothing answers at the endpoint. db() reads the app's own database, and server() reads
 * the server replacement's database so that what was sent can be checked there.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The starter service: its database, its checks against the server, the debug log and the camera. */
@RunWith(RobolectricTestRunner.class)
public class StarterTest extends AppTest {
    @Before
    public void phone() {
        // Runs before every test, so each test starts with this operator; the emulator check
        // answers false for it and true for "99999".
        sim("51010");
    }

    private static void sim(String operator) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(operator);
    }

    /** What a sub that waits for the check gets. */
    private static Object result(Common.ResumableSubWrapper check) throws Exception {
        BA.ResumableSub rs = check.getObject();
        // Host.until polls until the sub has finished; returnValue is then what the sub returned.
        Host.until(() -> rs.completed);
        return rs.returnValue;
    }

    private static String db(String sql) {
        return starter._database.ExecQuerySingleResult(sql);
    }

    /** A cursor on the first row of the query's answer in the server replacement's database. */
    private static Cursor server(String sql) {
        SQLiteDatabase s = SQLiteDatabase.openDatabase(Host.serverDb().getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor c = s.rawQuery(sql, null);
        // The cursor is left on the first row, so callers read column 0 straight away; an empty
        // answer leaves it past the end.
        c.moveToFirst();
        return c;
    }

    @Test
    public void atCreateTheStarterMakesTheTablesOnce() throws Exception {
        Robolectric.buildService(starter.class).create();
        // android_metadata is left out since Android adds it to every database it opens.
        assertEquals("absensi,area,operator,param,pesan", db("select group_concat(name) from (select name from sqlite_master"
                + " where type = 'table' and name <> 'android_metadata' order by name)"));
        starter._saveparam("nama", "Budi Santoso");
        Host.newProcess();
        // A second create in a new process keeps the saved parameter, so the tables are not
        // recreated over the existing data.
        Robolectric.buildService(starter.class).create();
        assertEquals("Budi Santoso", starter._getparamvalue("nama"));
    }

    @Test
    public void theChecksAnswerTwoAndStoreWhatTheServerSent() throws Exception {
        loginAs("pegawai1", "rahasia1");
        assertEquals(2, result(starter._checksession()));
        assertTrue(starter._is_logged_in);
        assertEquals("198501012010011001|Budi Santoso|A01|Kantor Pusat Jakarta|-6.195812", String.join("|", starter._getparamvalue("nip"),
                starter._getparamvalue("nama"), starter._getparamvalue("areaid"), starter._getparamvalue("areanama"),
                starter._getparamvalue("area_latt")));
        assertEquals(2, result(starter._getarealist()));
        assertEquals("A01 Kantor Pusat Jakarta,A02 Kantor Wilayah Bandung",
                db("select group_concat(areaid || ' ' || nama) from (select * from area order by areaid)"));
        assertEquals(2, result(starter._getoperlist()));
        assertEquals("310260,51001,51010,51011,51089", db("select group_concat(nama) from (select nama from operator order by nama)"));
        assertEquals(false, result(starter._checkisemu()));
        sim("99999");
        assertEquals(true, result(starter._checkisemu()));
        // 1 with the app's current version; with the version code set to 0 the check answers 2 and
        // sets the download url.
        assertEquals(1, result(starter._checkupdate()));
        starter._appversioncode = 0;
        assertEquals(2, result(starter._checkupdate()));
        assertTrue(starter._downloadurl, starter._downloadurl.endsWith("/download/presensi.apk"));
        assertEquals(false, result(starter._checkisroot()));
    }

    @Test
    public void withoutASessionTheChecksAnswerOneAndWithoutTheServerZero() throws Exception {
        Robolectric.buildService(starter.class).create();
        assertEquals(1, result(starter._checksession()));
        assertFalse(starter._is_logged_in);
        assertEquals(1, result(starter._getarealist()));
        assertEquals("0", db("select count(*) from area"));
        assertEquals(1, result(starter._checkupdate()));
        // Unlike the other checks, the operator list answers 2 even without a session.
        assertEquals(2, result(starter._getoperlist()));
        // Binds a free port and closes it at once, so the endpoint names a port where nothing
        // listens and every call fails.
        try (ServerSocket s = new ServerSocket(0)) {
            starter._ws_endpoint = "http://127.0.0.1:" + s.getLocalPort();
        }
        assertEquals(0, result(starter._checksession()));
        assertEquals(0, result(starter._checkupdate()));
        assertEquals(0, result(starter._getarealist()));
        assertEquals(0, result(starter._getoperlist()));
        assertEquals("5", db("select count(*) from operator")); // the list fetched before stays
    }

    @Test
    public void theDebugLogGoesToTheServerWithTheDevice() throws Exception {
        Robolectric.buildService(starter.class).create();
        // The log is sent in the background, so the test polls the server's table until the row
        // arrives.
        starter._senddebug("kirim absen - http not success", "timeout", "pegawai1", "");
        Host.until(() -> {
            try (Cursor c = server("select count(*) from debuglog")) {
                return c.getInt(0) > 0;
            }
        });
        try (Cursor c = server("select userid, body from debuglog")) {
            assertEquals("pegawai1", c.getString(0));
            JSONObject body = new JSONObject(c.getString(1));
            assertEquals("kirim absen - http not success", body.getString("event"));
            assertEquals("timeout", body.getString("msg"));
            // The operator comes from the SIM set before the test.
            assertEquals("51010", body.getString("simoperator"));
            assertEquals(android.os.Build.MODEL, body.getString("model"));
        }
    }

    /** The camera's part: a 400 x 200 JPEG taken with the phone turned (EXIF orientation 6), in the file the uri names. */
    private static void cameraWrites(Uri output) throws Exception {
        // substring(1) drops the uri path's leading slash, so the file lands at
        // shared/camera_temp.jpg under the files directory.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), output.getPath().substring(1)); // files-path "shared"
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
    }

    @Test
    public void aPhotoFromTheCameraReachesTheCallerTurnedUprightAndResized() throws Exception {
        getsamplepic screen = loginAs("pegawai1", "rahasia1");
        // Tapping the first photo starts the camera for a result, with the output uri as an extra.
        screen._imgfoto1.getObject().performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.weldetec.presensi.provider/shared/camera_temp.jpg", output.toString());
        cameraWrites(output);
        // An OK result with an empty intent: the app has to read the picture from the output uri,
        // not from the result.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Host.until(() -> "OK".equals(screen._lblfoto1ok.getText()));
        try (Cursor c = server("select img from face where userid = 'pegawai1' and n = 1")) {
            Bitmap sent = BitmapFactory.decodeByteArray(c.getBlob(0), 0, c.getBlob(0).length);
            // Turned upright, the 400 x 200 picture is 200 wide and 400 high; it is scaled to 125
            // dip high, so the width is half of that, rounded.
            assertEquals(Common.DipToCurrent(125), sent.getHeight());
            assertEquals(Math.round(Common.DipToCurrent(125) / 2f), sent.getWidth());
        }
    }

    @Test
    public void aCancelledCameraGivesNoPicture() throws Exception {
        getsamplepic screen = loginAs("pegawai1", "rahasia1");
        // A one-slot holder, since the anonymous sub below can only write into an effectively
        // final variable.
        Object[][] got = new Object[1][];
        starter._takepicture(100, 100, getsamplepic.getObject());
        // Waits for the image_available event on the screen's BA; resume receives the event's
        // values.
        Common.WaitFor("image_available", getsamplepic.processBA, new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got[0] = result;
            }
        }, null);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // A cancel with no data, as the camera app sends when the user backs out.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        Host.until(() -> got[0] != null);
        assertEquals(false, got[0][0]);
        // A cancelled picture gives false and a bitmap wrapper that was never initialized.
        assertFalse(((B4XViewWrapper.B4XBitmapWrapper) got[0][1]).IsInitialized());
    }
}
