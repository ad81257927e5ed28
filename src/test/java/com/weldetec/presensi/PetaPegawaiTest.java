/*
 * Robolectric tests of the peta_pegawai employee map. checkIns posts two check-ins straight to the
 * server through Host.call and returns the times the server reported. map builds the activity and
 * waits on its static loading flag; titles and areaList then read back the map's markers and the
 * area spinner. The static fields on starter, menu and peta_pegawai outlive a single activity, so
 * each test sets the login, the server or the endpoint before it builds the screen. That is why
 * loginAs or a server change always comes before map().
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.MapFragmentWrapper;

/** The employee map: today's check-ins from /rekap, per area. */
@RunWith(RobolectricTestRunner.class)
public class PetaPegawaiTest extends AppTest {
    /** The seeded employees check in today (in this machine's time zone): Budi at the office, Siti at home; gives their times. */
    private static List<String> checkIns() throws Exception {
        // Each row holds the user, the password, the workfrom flag (1 office, 0 home), the
        // latitude, the longitude and the address.
        String[][] who = {{"pegawai1", "rahasia1", "1", "-6.1958", "106.8417", "Jl. Medan Merdeka"}, {"pegawai2", "rahasia2", "0", "-6.9034", "107.6187", "Jl. Dago"}};
        List<String> times = new ArrayList<>();
        for (String[] w : who) {
            // The JVM's default zone ID is sent so that the server's "today" is the same day the
            // app's query asks for.
            JSONObject r = new JSONObject(Host.call("/absensi", Host.session(w[0], w[1]), new JSONObject().put("latt", w[3])
                    .put("lng", w[4]).put("workfrom", w[2]).put("checkintype", 0).put("timezone", TimeZone.getDefault().getID())
                    .put("address", w[5]).toString()));
            assertEquals("1", r.getString("status"));
            // The greedy leading .* keeps the last HH:MM:SS that has a space on both sides. If
            // there is none, the whole message is kept, and the row comparison in the marker test
            // then fails.
            times.add(r.getString("message").replaceAll(".* (\\d\\d:\\d\\d:\\d\\d) .*", "$1"));
        }
        // The times are in the order of who, Budi first, which is the order the marker test pairs
        // with its rows.
        return times;
    }

    /** Opens the map; it shows " :: Semua :: " first. */
    private static peta_pegawai map() throws Exception {
        peta_pegawai m = Robolectric.buildActivity(peta_pegawai.class).setup().get();
        // setup() returns before the request is answered, so the markers and toasts exist only
        // once loading falls back to false.
        Host.until(() -> !peta_pegawai.loading);
        return m;
    }

    /**
     * Each marker becomes "title / snippet", in the order the map object holds them.
     */
    private static List<String> titles(peta_pegawai m) {
        List<String> t = new ArrayList<>();
        for (MapFragmentWrapper.Marker k : m.googleMap.getObject().markers)
            t.add(k.title + " / " + k.snippet);
        return t;
    }

    /**
     * A depth-first search returns the first Spinner under v, or null if there is none. The area
     * test takes that first spinner as the area list.
     */
    private static Spinner areaList(View v) {
        if (v instanceof Spinner)
            return (Spinner) v;
        // The instanceof check in the loop condition makes a plain View skip the loop and fall
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Spinner s = areaList(((ViewGroup) v).getChildAt(i));
            if (s != null)
                return s;
        }
        return null;
    }

    @Test
    public void theAreaListComesFromTableArea() throws Exception {
        loginAs("pegawai1", "rahasia1");
        peta_pegawai m = map();
        Spinner s = areaList(m.getWindow().getDecorView());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            items.add(String.valueOf(s.getAdapter().getItem(i)));
        // Index 0 is the all-areas entry and the area names follow it. The navigation indexes used
        // below match this order.
        assertEquals(List.of(" :: Semua :: ", "Kantor Pusat Jakarta", "Kantor Wilayah Bandung"), items);
    }

    @Test
    public void semuaPutsAMarkerPerEmployeeCheckedInToday() throws Exception {
        List<String> times = checkIns();
        loginAs("pegawai1", "rahasia1");
        peta_pegawai m = map();
        assertEquals(List.of("Budi Santoso / Jl. Medan Merdeka", "Siti Aminah / Jl. Dago"), titles(m));
        // each marker's label is drawn from its absensi row: nick | WFO/WFH (workfrom 1/0) time
        List<String> rows = new ArrayList<>();
        // Ordering by nama puts Budi before Siti, the order checkIns posted them in, so
        // times.get(0) and times.get(1) line up with these rows. try-with-resources closes the
        // cursor.
        try (Cursor c = starter._database.ExecQuery("select nick, workfrom, jam from absensi order by nama").getObject()) {
            while (c.moveToNext())
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        assertEquals(List.of("Budi 1 " + times.get(0), "Siti 0 " + times.get(1)), rows);
    }

    @Test
    public void anotherAreaShowsOnlyItsEmployees() throws Exception {
        checkIns();
        loginAs("pegawai1", "rahasia1");
        peta_pegawai m = map();
        // Index 2 is Kantor Wilayah Bandung, so only Siti's Jl. Dago marker should remain.
        m.getActionBar().setSelectedNavigationItem(2);
        // The camera must also reach latitude -6.914744 within 1e-9. That value differs from
        // Siti's -6.9034, so the camera is not centred on her marker.
        Host.until(() -> titles(m).equals(List.of("Siti Aminah / Jl. Dago")) && Math.abs(m.googleMap.getObject().camera.latitude + 6.914744) < 1e-9);
        m.getActionBar().setSelectedNavigationItem(1);
        Host.until(() -> titles(m).equals(List.of("Budi Santoso / Jl. Medan Merdeka")));
    }

    @Test
    public void noCheckInSaysTidakAdaData() throws Exception {
        // The restart comes before the login, so the login is fresh and no check-in exists for
        // today.
        Host.restartServer();
        loginAs("pegawai1", "rahasia1");
        peta_pegawai m = map();
        assertEquals("Tidak ada data.", ShadowToast.getTextOfLatestToast());
        assertTrue(titles(m).isEmpty());
    }

    @Test
    public void backWhileLoadingIsHeldWithItsMessage() throws Exception {
        loginAs("pegawai1", "rahasia1");
        // a server that takes the request and never answers keeps the map loading
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Port 0 takes a free port. The socket accepts connections but the test never reads or
            // answers them, so the request hangs.
            starter._ws_endpoint = "http://127.0.0.1:" + silent.getLocalPort();
            peta_pegawai m = Robolectric.buildActivity(peta_pegawai.class).setup().get();
            // The wait is for loading to become true, so that Back arrives while the request is
            // still pending.
            Host.until(() -> peta_pegawai.loading);
            m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Host.until(() -> ShadowToast.showedToast("Masih memuat, mohon tunggu."));
            // The key press is swallowed with the toast and the activity is not finishing.
            assertFalse(m.isFinishing());
        }
    }

    @Test
    public void anAnswerWithoutItsRowsLeavesNoTransactionOpen() throws Exception {
        loginAs("pegawai1", "rahasia1");
        // This server answers /rekap with status "1" and no rows.
        HttpServer rowless = Host.answering("/rekap", () -> "{\"status\":\"1\"}");
        try {
            map();
        } finally {
            // The server stops in finally with no delay, so a failed map() does not leave it
            // listening.
            rowless.stop(0);
        }
        // what the app writes next is committed at once: no transaction is left to end
        assertThrows(IllegalStateException.class, starter._database::EndTransaction);
    }

    @Test
    public void aRefusedSessionSendsTheUserToLogin() throws Exception {
        loginAs("pegawai1", "rahasia1");
        // The restart comes after the login, so the session the app holds is the one the server
        // refuses.
        Host.restartServer();
        peta_pegawai m = map();
        assertTrue(m.isFinishing());
        assertTrue(menu._needlogin);
    }
}
