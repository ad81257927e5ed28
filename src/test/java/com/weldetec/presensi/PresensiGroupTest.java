/*
 * Robolectric tests of presensi_group: the month's log, the daily recap, the work-from pie on the
 * dashboard, and "Rekam". Rekam asks for location permission, shows a face-verification notice,
 * and sends a camera picture for checking. session logs in and waits for main to forward on.
 * checkIn then posts to /absensi with the session_id the app stored, and open builds the screen
 * and waits on the static _loadingdata flag. rows and collect flatten the table views into lists
 * of cell texts. The tests poll _loadingdata and _verifyingface, shared static flags, instead of
 * relying on timing.
 */
package com.weldetec.presensi;

import static com.weldetec.presensi.GetsamplepicTest.camera;
import static com.weldetec.presensi.GetsamplepicTest.lastStarted;
import static com.weldetec.presensi.GetsamplepicTest.picture;
import static com.weldetec.presensi.GetsamplepicTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** presensi_group: the log, recap and dashboard tabs and "rekam". */
@RunWith(RobolectricTestRunner.class)
public class PresensiGroupTest extends AppTest {
    /** Logs in and lets main's gate run to the screen it opens (not built: the test opens its own). */
    static void session(String user, String password) throws Exception {
        // Host.follow is pointed at main, the class whose forwarding the wait below watches.
        logIn(user, password);
        Host.follow(main.class);
        // The one-element array lets the lambda keep the first non-null lastStarted() across polls
        // and never replace it. The wait therefore succeeds only if that first screen is .menu or
        // .getsamplepic.
        String[] gate = {null};
        Host.until(() -> Arrays.asList(".menu", ".getsamplepic").contains(gate[0] = gate[0] != null ? gate[0] : lastStarted()));
    }

    /** A check-in posted straight to the server with the session the app got, in the phone's time zone. */
    static void checkIn(int type, int workfrom) throws Exception {
        // The body is built by string concatenation. workfrom and checkintype are bare numbers,
        // and timezone is the JVM default's ID, matching what today() formats with.
        String body = "{\"latt\":-6.195812,\"lng\":106.841655,\"workfrom\":" + workfrom + ",\"checkintype\":" + type
                + ",\"timezone\":\"" + TimeZone.getDefault().getID() + "\",\"address\":\"Jakarta\",\"kesehatan\":\"sehat\","
                + "\"devicetype\":\"0\",\"accu\":\"5\",\"fg\":0}";
        // This is a plain substring test, so it needs the server's exact spacing in "status": "1".
        assertTrue(Host.call("/absensi", starter._getparamvalue("session_id"), body).contains("\"status\": \"1\""));
    }

    static String today(String pattern) {
        // The formatter uses the default zone and locale, the same zone checkIn sends, so the
        // dates agree with the server's rows.
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /** The rows a table under root shows, as the texts of their cells (the header row left out). */
    static List<List<String>> rows(View root) {
        // The first row collect finds is taken as the header and dropped. An empty result is
        // returned as it is, so subList never sees an empty list.
        List<List<String>> out = new ArrayList<>();
        collect(root, out);
        return out.isEmpty() ? out : out.subList(1, out.size());
    }

    /**
     * A LinearLayout whose children are all TextViews counts as one table row. Any other ViewGroup
     * is searched further, so its own TextView children never form a row. For example, a
     * LinearLayout of five TextViews becomes one row of five strings, while a ScrollView holding
     * such layouts is descended into.
     */
    private static void collect(View v, List<List<String>> out) {
        if (!(v instanceof ViewGroup))
            return;
        ViewGroup g = (ViewGroup) v;
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i) instanceof TextView)
                cells.add(((TextView) g.getChildAt(i)).getText().toString());
        // cells.size() == getChildCount() holds only when every child is a TextView. The isEmpty
        // test keeps childless layouts out.
        if (g instanceof LinearLayout && cells.size() == g.getChildCount() && !cells.isEmpty())
            out.add(cells);
        else
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
    }

    static presensi_group open() throws Exception {
        presensi_group pg = Robolectric.buildActivity(presensi_group.class).setup().get();
        // The tabs load after setup() returns, so tests read the tables only once _loadingdata is
        // false.
        Host.until(() -> !presensi_group._loadingdata);
        return pg;
    }

    /** Taps an item of the menu across the top: 0 Log, 1 Rekapitulasi, 2 Resume, 3 Rekam. */
    static void item(presensi_group pg, int index) {
        ((View) ((View) pg._lvmenupresensi._getpanel(index).getObject()).getParent()).performClick();
    }

    /** "Rekam" up to the camera: the permission (answered as given when asked), then the notice. */
    static void rekam(presensi_group pg, Boolean grant) throws Exception {
        // The current dialog is remembered so that the wait below can tell when the notice, a new
        // dialog, appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        item(pg, 3);
        // A null grant means no permission request is expected, because an earlier call already
        // granted it, so the flow goes straight to the notice.
        if (grant != null) {
            ShadowActivity.PermissionsRequest asked = shadowOf(pg).getLastRequestedPermission();
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
            // The app is granted the permission before the result is delivered, so any later check
            // of the permission agrees with the result.
            if (grant)
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            pg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            // After a refusal no notice follows, so waiting for one would never end.
            if (!grant)
                return;
        }
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ESS membutuhkan verifikasi wajah untuk mengakses menu ini.", shadowOf(notice).getMessage().toString());
        // Pressing OK on the notice leads on to the camera, which the caller then drives with
        // camera().
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theLogTabShowsTheMonthsCheckInsAndAnotherMonthReplacesThem() throws Exception {
        session("pegawai1", "rahasia1");
        checkIn(0, 1);
        checkIn(2, 0);
        presensi_group pg = open();
        Calendar now = Calendar.getInstance();
        // The month spinner has 12 entries. Its selection is Calendar.MONTH, which is 0-based, so
        // March selects index 2.
        assertEquals(12, pg._bulan.getSize());
        assertEquals(now.get(Calendar.MONTH), pg._bulan.getSelectedIndex());
        // The year list holds the current year and the two years before it, newest first.
        assertEquals(Arrays.asList("" + now.get(Calendar.YEAR), "" + (now.get(Calendar.YEAR) - 1), "" + (now.get(Calendar.YEAR) - 2)),
                Arrays.asList(pg._tahun.GetItem(0), pg._tahun.GetItem(1), pg._tahun.GetItem(2)));
        List<List<String>> shown = rows(pg._pnlpresensicontent.getObject());
        assertEquals(2, shown.size());
        // The cells are device, date, time, WFO/WFH and type. checkIn(0, 1) gives WFO with "Check
        // In Pagi", and checkIn(2, 0) gives WFH with "Check Out Sore". The time cell is taken from
        // itself here and its format is checked just below.
        assertEquals(Arrays.asList("Android", today("yyyy-MM-dd"), shown.get(0).get(2), "WFO", "Check In Pagi"), shown.get(0));
        assertEquals(Arrays.asList("Android", today("yyyy-MM-dd"), shown.get(1).get(2), "WFH", "Check Out Sore"), shown.get(1));
        assertTrue(shown.get(0).get(2).matches("\\d\\d:\\d\\d:\\d\\d"));

        // another month (January after December, else a month yet to come) has none of them
        pg._bulan.getObject().setSelection((now.get(Calendar.MONTH) + 1) % 12);
        // Both conditions are needed, because the table can be empty for a moment while the new
        // month is still loading.
        Host.until(() -> rows(pg._pnlpresensicontent.getObject()).isEmpty() && !presensi_group._loadingdata);
    }

    @Test
    public void theRecapTabShowsEachDayAsTheCodeFormatsIt() throws Exception {
        session("pegawai3", "rahasia3");
        checkIn(0, 1);
        checkIn(2, 0);
        presensi_group pg = open();
        item(pg, 1);
        // The recap loads after the tab tap, so the test waits for rows and for loading to finish.
        Host.until(() -> !presensi_group._loadingdata && !rows(pg._pnlpresensicontent.getObject()).isEmpty());
        List<String> day = null;
        // The row dated today in dd/MM/yyyy is kept, and every other day must show "-" in columns
        // 1 to 4. If no row matches, day stays null and the next assertion throws.
        for (List<String> r : rows(pg._pnlpresensicontent.getObject()))
            if (r.get(0).equals(today("dd/MM/yyyy")))
                day = r;
            else
                assertEquals(Arrays.asList("-", "-", "-", "-"), r.subList(1, 5));
        // Each check-in cell reads "time | WFO or WFH | 0m". The cell text is the failure message.
        assertTrue(day.get(1), day.get(1).matches("\\d\\d:\\d\\d:\\d\\d \\| WFO \\| 0m"));
        assertTrue(day.get(2), day.get(2).matches("\\d\\d:\\d\\d:\\d\\d \\| WFH \\| 0m"));
        // Column 3 may be minutes or "-", while column 4 is always a count of minutes.
        assertTrue(day.get(3), day.get(3).matches("\\d+mnt|-"));
        assertTrue(day.get(4), day.get(4).matches("\\d+mnt"));

        // the same month a year before: every work day, none with a check-in
        pg._rekaptahun.getObject().setSelection(1);
        // The suffix is "/" plus last year.
        String year = "/" + (Calendar.getInstance().get(Calendar.YEAR) - 1);
        // The wait needs the first row to end in last year, so that rows still showing the current
        // year are not checked.
        Host.until(() -> !rows(pg._pnlpresensicontent.getObject()).isEmpty()
                && rows(pg._pnlpresensicontent.getObject()).get(0).get(0).endsWith(year) && !presensi_group._loadingdata);
        for (List<String> r : rows(pg._pnlpresensicontent.getObject())) {
            // Every row must fall in the current month number of last year and have no check-in
            // cells.
            assertTrue(r.get(0), r.get(0).matches("\\d\\d/" + today("MM") + year));
            assertEquals(Arrays.asList("-", "-", "-", "-"), r.subList(1, 5));
        }
    }

    @Test
    public void theDashboardDrawsTheWorkFromPieOfTheEmployeesArea() throws Exception {
        // pegawai2 belongs to Kantor Wilayah Bandung, as the dashboard title checks.
        session("pegawai2", "rahasia2");
        checkIn(0, 0);
        presensi_group pg = open();
        item(pg, 2);
        Host.until(() -> !presensi_group._loadingdata);
        assertTrue(pg._lbljuduldash.getText().startsWith("RESUME PRESENSI PEGAWAI Kantor Wilayah Bandung BULAN "));
        PieData data = ((PieChart) pg._pie.getObject()).getData();
        // The labels carry the counts, WFH before WFO. The single check-in with workfrom 0 makes
        // "WFH : 1".
        assertEquals(Arrays.asList("WFH : 1", "WFO : 0"), data.getXVals());
        assertEquals(1f, data.getDataSetByIndex(0).getYVals().get(0).getVal(), 0f);
        assertEquals(0f, data.getDataSetByIndex(0).getYVals().get(1).getVal(), 0f);
        assertEquals("Work From", data.getDataSetByIndex(0).getLabel());
    }

    @Test
    public void rekamVerifiesTheFaceAndOpensTheCheckIn() throws Exception {
        // The same face is shot three times: the first returns FOUND and the next two VERIFIED.
        getsamplepic g = loginAs("pegawai3", "rahasia3");
        byte[] face = picture(0x40);
        assertEquals(GetsamplepicTest.FOUND, shoot(g, g._imgfoto1.getObject(), face));
        assertEquals(GetsamplepicTest.VERIFIED, shoot(g, g._imgfoto2.getObject(), face));
        assertEquals(GetsamplepicTest.VERIFIED, shoot(g, g._imgfoto3.getObject(), face));
        presensi_group pg = open();
        // The start is read and dropped, so that the read after rekam judges only the screen
        // started since then.
        lastStarted();
        int toasts = ShadowToast.shownToastCount();
        rekam(pg, true);
        camera(pg, face);
        // Both a new toast and a cleared _verifyingface are needed before the result is final.
        Host.until(() -> ShadowToast.shownToastCount() > toasts && !presensi_group._verifyingface);
        assertEquals(GetsamplepicTest.VERIFIED, ShadowToast.getTextOfLatestToast());
        assertEquals(".utama", lastStarted());
        // The temporary picture is removed once verification ends.
        assertFalse(new java.io.File(pg.getFilesDir(), "verif_temp.jpg").exists());
    }

    @Test
    public void rekamStopsAtARefusal() throws Exception {
        session("pegawai1", "rahasia1");
        presensi_group pg = open();
        lastStarted();
        // With the permission refused, rekam returns before any notice and the app shows its
        // location toast.
        rekam(pg, false);
        Host.until(() -> "Gagal mendapatkan ijin menggunakan Location!".equals(ShadowToast.getTextOfLatestToast()));

        // a face that is none of the samples
        int toasts = ShadowToast.shownToastCount();
        // The permission is asked again because the last answer refused it, and this time it is
        // granted.
        rekam(pg, true);
        camera(pg, picture(7));
        Host.until(() -> ShadowToast.shownToastCount() > toasts && !presensi_group._verifyingface);
        assertEquals(GetsamplepicTest.NOT_VERIFIED, ShadowToast.getTextOfLatestToast());
        // An unverified face starts no screen.
        assertNull(lastStarted());

        // an answer that is no JSON, as from a proxy's error page
        String endpoint = starter._ws_endpoint;
        // The endpoint is saved before this server starts and restored in finally, along with the
        // server stop.
        HttpServer proxy = Host.answering("/faceverification", () -> "<html>Bad Gateway</html>");
        try {
            int before = ShadowToast.shownToastCount();
            // null is passed because the permission was granted above, so no request is shown this
            // time.
            rekam(pg, null);
            camera(pg, picture(7));
            Host.until(() -> ShadowToast.shownToastCount() > before && !presensi_group._verifyingface);
        } finally {
            starter._ws_endpoint = endpoint;
            proxy.stop(0);
        }
        assertEquals("Koneksi gagal, silahkan coba lagi.", ShadowToast.getTextOfLatestToast());
        // The temporary picture is also removed after a failed request.
        assertFalse(new java.io.File(pg.getFilesDir(), "verif_temp.jpg").exists());
        assertNull(lastStarted());

        // a session the server refuses
        starter._saveparam("session_id", "expired");
        // With a session_id the server does not know, verification closes the screen and opens
        // .login.
        rekam(pg, null);
        camera(pg, picture(7));
        Host.until(() -> pg.isFinishing());
        assertEquals(".login", lastStarted());
    }

    @Test
    public void aRefusedSessionClosesTheScreenForALogin() throws Exception {
        session("pegawai2", "rahasia2");
        starter._saveparam("session_id", "expired");
        // _needlogin is cleared first, so the assertion below proves that this screen set it.
        menu._needlogin = false;
        presensi_group pg = Robolectric.buildActivity(presensi_group.class).setup().get();
        Host.until(() -> pg.isFinishing());
        assertTrue(menu._needlogin);
    }
}
