/*
 * Tests of the check-in screen utama, opened after logging in through the app. Each test first
 * moves the clock to hh:30 of the chosen hour, logs in and sets menu's work-day flag, then opens
 * the screen with location allowed and feeds it fixes through the location shadow. The asserts
 * read the screen's labels, spinner and slide button, the toasts it shows and the check-ins that
 * reached the server. The static screen controller holds the last opened screen so that a test can
 * close it before opening another, and the clock is only ever advanced.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import uk.co.martinpearman.b4a.location.GeocoderWrapper;

/**
 * The check-in screen, opened after logging in through the app. The phone's part: its clock (DateTime is instrumented
 * so that its Now is Robolectric's clock), its location fixes (ShadowLocationManager) and its geocoder (ShadowGeocoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class UtamaTest extends AppTest {
    /** Area A01 (Kantor Pusat Jakarta) and A02 (Kantor Wilayah Bandung) of the seed. */
    private static final double JKT_LAT = -6.195812, JKT_LNG = 106.841655, BDG_LAT = -6.914744, BDG_LNG = 107.609810;

    private static ShadowLocationManager location() {
        // The location shadow, used both to simulate fixes and to switch the GPS provider.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    /** Moves the phone's clock forward to the next hh:30 (today's, at the earliest). */
    private static void clockAt(int hour) {
        // Uptime is the base that ShadowSystemClock.advanceBy moves; today's date comes from the
        // later of uptime and wall time.
        long now = SystemClock.uptimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(now, System.currentTimeMillis()));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 30);
        // A time of day already passed moves to the next day: at 10:15, asking for 7 gives 07:30
        // tomorrow, while asking for 12 gives 12:30 today.
        if (c.getTimeInMillis() <= now)
            c.add(Calendar.DATE, 1);
        // Seconds and milliseconds are left as they were, so the clock lands within the minute
        // hh:30.
        ShadowSystemClock.advanceBy(Duration.ofMillis(c.getTimeInMillis() - now));
    }

    /** Logs in through the app (the gate then leads to the face samples) at hh:30 of a (non-)work day, as menu found it. */
    private static void login(String user, String password, int hour, boolean workday) throws Exception {
        clockAt(hour);
        loginAs(user, password);
        // Set after logging in so that it overrides what menu found for the date.
        menu._isharikerja = workday;
    }

    /**
     * Static so that a test can pause, stop and destroy the screen it opened last.
     */
    private static ActivityController<utama> screen;

    /** Opens the check-in screen with location allowed; it waits for fixes (the geocoder finds one address). */
    private static utama open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        screen = Robolectric.buildActivity(utama.class).setup();
        utama u = screen.get();
        // Fixes simulated before the screen is current and its updates are active would be missed.
        Host.until(() -> utama.mostCurrent == u && u.fusedLocation._locationupdatesactive);
        Address a = new Address(new Locale("id", "ID"));
        a.setThoroughfare("Jl. Medan Merdeka");
        a.setLocality("Jakarta Pusat");
        a.setCountryName("Indonesia");
        // The geocoder sits in a private field of the wrapper; reflection reaches it so its shadow
        // answers every reverse lookup with this one address.
        Field g = GeocoderWrapper.class.getDeclaredField("geocoder");
        g.setAccessible(true);
        ((ShadowGeocoder) Shadow.extract(g.get(utama._geocoder))).setFromLocation(Collections.singletonList(a));
        return u;
    }

    private static Location at(double lat, double lng, boolean mock) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // 12.4 m is shown on the screen as "12m".
        l.setAccuracy(12.4f);
        l.setTime(System.currentTimeMillis());
        l.setMock(mock);
        return l;
    }

    /** A location fix, taken in by the screen. */
    private static void fix(double lat, double lng) throws Exception {
        location().simulateLocation(at(lat, lng, false));
        // An exact double compare works because the screen stores the very values given; the wait
        // ends once the fix has been taken in.
        Host.until(() -> utama._latitude == lat && utama._longitude == lng);
    }

    /** The user drags the slide button to its end. */
    private static void slide(utama u) {
        View v = u._btncheckin.getObject(), s = v.findViewById(R.id.slider);
        long t = SystemClock.uptimeMillis();
        // Starts at the slider's centre and moves one full width right, so the drag passes the end
        // of the track.
        float x = s.getLeft() + s.getWidth() / 2f, y = v.getHeight() / 2f;
        // Down, move and up at increasing event times, as a real drag would arrive.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + v.getWidth(), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + v.getWidth(), y, 0));
    }

    private static void toast(String text) throws Exception {
        Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset after matching so that the next wait cannot be satisfied by this same toast.
        ShadowToast.reset();
    }

    /** This month's check-ins of the employee in the server's log (the month in the time zone the app sends). */
    private static JSONArray log() throws Exception {
        // The month and year are taken in the system default zone, the zone the app sends.
        LocalDate d = LocalDate.now(ZoneId.systemDefault());
        return new JSONObject(Host.call("/transactionlog?bulan=" + d.getMonthValue() + "&tahun=" + d.getYear(),
                starter._getparamvalue("session_id"), null)).getJSONArray("data");
    }

    @Test
    public void aFixMakesTheNearestAreaTheOfficeWfoWithinItsRadiusWfhOutside() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        // The spinner stays disabled until the first fix.
        assertFalse(u._spinner1.getObject().isEnabled());
        // 0.0003 degrees of latitude is about 33 m, inside the office's radius.
        fix(JKT_LAT + 0.0003, JKT_LNG);
        assertEquals("Anda berada pada lokasi kerja (WFO) Kantor Pusat Jakarta", u._lblketerangan.getText());
        assertEquals("WFO", u._spinner1.getObject().getSelectedItem());
        assertTrue(u._spinner1.getObject().isEnabled());
        assertEquals("Jl. Medan Merdeka, Jakarta Pusat, Indonesia.", u._lblalamat.getText());
        // The latitude shown is the fix's: -6.195812 + 0.0003 = -6.195512.
        assertEquals("-6.195512, 106.841655", u._lbllokasi.getText());
        assertEquals("12m | " + TimeZone.getDefault().getID(), u._lblakurasi.getText());
        assertFalse(u._panel3.getVisible());

        // About 1.5 km north, outside the radius; the label gives the distance with a decimal
        // comma as 1,49 km.
        fix(JKT_LAT + 0.0135, JKT_LNG);
        assertEquals("Anda bekerja dari rumah (WFH), jarak dengan lokasi kerja anda yaitu Kantor Pusat Jakarta"
                + " yang berjarak 1,49 km", u._lblketerangan.getText());
        assertEquals("WFH", u._spinner1.getObject().getSelectedItem());
        // Outside the radius WFH is the only choice, so the spinner is locked.
        assertFalse(u._spinner1.getObject().isEnabled());

        // 0.003 degrees of longitude at Bandung's latitude is about 331 m, so the nearest area is
        // now A02, shown as 332 m.
        fix(BDG_LAT, BDG_LNG + 0.003);
        assertEquals("Anda bekerja dari rumah (WFH), jarak dengan lokasi kerja anda yaitu Kantor Wilayah Bandung"
                + " yang berjarak 332 m", u._lblketerangan.getText());
    }

    @Test
    public void theSlideButtonFollowsTheHourAndTheWorkDayAndTheWfhQuotaLocksIt() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        starter._saveparam("consumed_wfh", "40");   // pegawai1 may work from home 40% of the days
        utama u = open();
        // Each row is work day, hour, button text and expected tag; a null tag means the button is
        // disabled.
        Object[][] cases = {{true, 7, "Check In Pagi", 0}, {true, 12, "Check In Siang", 1}, {true, 15, "Check Out Sore", 2},
                {true, 19, "ABSEN LEMBUR", 3}, {true, 3, "BELUM BISA ABSEN", null}, {false, 8, "Check In Lembur", 3},
                {false, 14, "Check Out Lembur", 3}, {false, 5, "BELUM BISA ABSEN", null}};
        for (int i = 0; i < cases.length; i++) {
            menu._isharikerja = (Boolean) cases[i][0];
            // The clock only moves forward, so the 3 o'clock row after 19 lands on the next day at
            // 03:30; the work-day flag decides the kind of day whatever the date is.
            clockAt((Integer) cases[i][1]);
            // Each row uses a slightly different fix so that fix() waits for a new one to be taken
            // in and the button is recomputed at the new hour.
            fix(JKT_LAT + 0.0001 * (i + 1), JKT_LNG);
            String what = cases[i][1] + "h " + cases[i][2];
            assertEquals(what, cases[i][2], u._btncheckin.getObject().getText().toString());
            assertEquals(what, cases[i][3] != null, u._btncheckin.getObject().isEnabled());
            if (cases[i][3] != null)
                assertEquals(what, cases[i][3], u._btncheckin.getTag());
        }
        menu._isharikerja = true;
        clockAt(8);
        // About 2.2 km away, so the check-in would be WFH; with the quota used up the button stays
        // disabled.
        fix(JKT_LAT + 0.02, JKT_LNG);
        assertEquals("Check In Pagi", u._btncheckin.getObject().getText().toString());
        assertFalse(u._btncheckin.getObject().isEnabled());
    }

    @Test
    public void aCheckInInsideTheRadiusIsPostedAsWfoOneOutsideAsWfhAndBothShowInTheLog() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        fix(JKT_LAT + 0.0003, JKT_LNG);
        slide(u);
        toast("Berhasil mengirim absen.");
        // After a successful check-in the button is disabled.
        assertFalse(u._btncheckin.getObject().isEnabled());
        screen.pause().stop().destroy();   // the user leaves; the screen closes

        clockAt(16);
        // The screen is opened anew at 16:30 the same day; screen now holds this one.
        u = open();
        fix(JKT_LAT + 0.0135, JKT_LNG);
        u._radiobutton2.getObject().performClick();
        u._edittext1.getObject().setText("Demam ringan");
        // Switching away and back keeps the condition text typed, which is what gets posted.
        u._radiobutton1.getObject().performClick();   // and back: the text typed is still the condition
        u._radiobutton2.getObject().performClick();
        slide(u);
        toast("Berhasil mengirim absen.");

        JSONArray log = log();
        assertEquals(2, log.length());
        assertEquals("WFO Check In Pagi", log.getJSONObject(0).getString("WF") + " " + log.getJSONObject(0).getString("check"));
        assertEquals("WFH Check Out Sore", log.getJSONObject(1).getString("WF") + " " + log.getJSONObject(1).getString("check"));
        // The rekap for area A01 on the day of the second check-in gives its stored details.
        JSONObject last = new JSONObject(Host.call("/rekap", starter._getparamvalue("session_id"), new JSONObject().put("areaid", "A01")
                .put("tanggal", log.getJSONObject(1).getString("itgl")).toString())).getJSONArray("data").getJSONObject(0);
        assertEquals("Jl. Medan Merdeka, Jakarta Pusat, Indonesia. | Demam ringan | 0",
                last.getString("address") + " | " + last.getString("kesehatan") + " | " + last.get("workfrom"));
        assertEquals(JKT_LAT + 0.0135, last.getDouble("latt"), 1e-9);
    }

    @Test
    public void aRefusedSessionSendsTheUserToLogin() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        fix(JKT_LAT + 0.0003, JKT_LNG);
        // Replaces the session so that the server refuses the post.
        starter._saveparam("session_id", "ended");
        slide(u);
        Host.until(() -> menu._needlogin && u.isFinishing());
    }

    @Test
    public void aFailedPostSaysSoAndSendsTheDebugLog() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        fix(JKT_LAT + 0.0003, JKT_LNG);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);   // a server that fails every call
        broken.createContext("/", x -> {
            // Records method, path and body of each request for the asserts below.
            asked.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A 500 with no body.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        broken.start();
        try {
            starter._ws_endpoint = "http://127.0.0.1:" + broken.getAddress().getPort();
            slide(u);
            toast("Gagal mengirim absen, cobalah beberapa saat lagi.");
            // Two requests are expected: the failed check-in, then the debug log reporting it.
            Host.until(() -> asked.size() == 2);
        } finally {
            // Stopped in finally so that the port is released even if the wait fails.
            broken.stop(0);
        }
        assertTrue(asked.get(0).startsWith("POST /absensi "));
        assertTrue(asked.get(1).startsWith("POST /debuglog ") && asked.get(1).contains("kirim absen - http not success"));
        // The button is enabled again after a failure.
        assertTrue(u._btncheckin.getObject().isEnabled());
    }

    @Test
    public void anEmptyOtherConditionAndASlideBeforeTheLocationAreRefused() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        // The count beforehand shows that neither refused slide posted anything.
        int logged = log().length();
        utama.processBA.raiseEvent(null, "btncheckin_slidecomplete", true);   // as the slide view raises it (its slider is locked until a fix)
        toast("Mohon tunggu, Masih memuat lokasi...");
        fix(JKT_LAT + 0.0003, JKT_LNG);
        u._radiobutton2.getObject().performClick();
        slide(u);
        toast("'Kondisi lainnya' tidak boleh kosong!");
        assertTrue(u._btncheckin.getObject().isEnabled());
        assertEquals(logged, log().length());
    }

    @Test
    public void aMockLocationIsRefusedAndTheScreenClosesUnlessDebugging() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        utama u = open();
        // In debug mode a mock fix is taken in like any other.
        starter._isdebug = true;
        location().simulateLocation(at(JKT_LAT, JKT_LNG, true));
        Host.until(() -> utama._latitude == JKT_LAT);
        starter._isdebug = false;
        // With debug off a mock fix is refused.
        location().simulateLocation(at(JKT_LAT + 0.0003, JKT_LNG, true));
        toast("Silahkan matikan Fake GPS/Location terlebih dahulu!");
        assertTrue(u.isFinishing());
        // The refused fix never replaced the position taken in earlier.
        assertEquals(JKT_LAT, utama._latitude, 0);
    }

    @Test
    public void withoutGpsThePromptOpensTheLocationSettingsWithoutPermissionTheScreenCloses() throws Exception {
        login("pegawai1", "rahasia1", 7, true);
        // With GPS off the screen prompts first.
        location().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        utama u = Robolectric.buildActivity(utama.class).setup().get();
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button leads to the location settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction());
        });
        // The first screen is closed before the second is built.
        u.finish();

        location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        utama v = Robolectric.buildActivity(utama.class).setup().get();
        for (String p : new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            // Each permission is asked for in turn; the wait ensures this one is requested before
            // it is denied.
            Host.until(() -> shadowOf(v).getLastRequestedPermission() != null
                    && p.equals(shadowOf(v).getLastRequestedPermission().requestedPermissions[0]));
            // -1 is PERMISSION_DENIED.
            v.onRequestPermissionsResult(1, new String[] {p}, new int[] {-1});   // the user says no
        }
        toast("Lokasi Gagal, Allow akses ke GPS");
        assertTrue(v.isFinishing());
    }
}
