/*
 * Tests the menu against the server replacement. The class first stores three face samples for two
 * seeded employees so that login leads to the menu, and every test turns automatic time on.
 * Helpers read params and labels, count the server's answers from its log, and use the centre
 * pixel of a shown image to tell a picture from its placeholder. Other helpers find menu tiles by
 * row and side. The tests cover the home figures, an unreachable server, banners, messages and
 * their badge, the profile photo, tabs and pages, tile targets, settings prompts and a lost
 * session.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen, reached by logging in as a seeded employee who has three face samples. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

    @BeforeClass
    public static void faces() throws Exception {
        // three face samples each, so that the gate leads to the menu
        seedFaces("pegawai1", "rahasia1");
        seedFaces("pegawai2", "rahasia2");
    }

    @Before
    public void automaticTime() {
        // the phone sets its time and time zone by itself
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 1);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time_zone", 1);
    }

    private static void seedFaces(String user, String password) throws Exception {
        String sid = Host.session(user, password);
        // The same bundled image is sent, base64-encoded in img, as each of samples 1 to 3 through
        // /findface.
        String png = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("src/main/assets/presensi.png")));
        for (int n = 1; n <= 3; n++)
            Host.call("/findface", sid, new JSONObject().put("img", png).put("samplepic", n).toString());
    }

    /** Starts the app and logs in; the gate then opens the menu. */
    private static menu loginToMenu(String user, String password) throws Exception {
        logIn(user, password);
        return Host.follow(menu.class);
    }

    /** The user leaves the menu and comes back to it. */
    private static void leaveAndReturn(menu m) {
        // Instrumentation runs the activity's onPause and onResume without recreating it, which is
        // enough to make the menu ask the server again.
        Instrumentation i = ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation");
        i.callActivityOnPause(m);
        i.callActivityOnResume(m);
    }

    /**
     * Wraps the checked exception, so the call can be used inside the BooleanSupplier lambdas
     * given to until.
     */
    private static String param(String key) {
        try {
            return starter._getparamvalue(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String text(LabelWrapper l) {
        return String.valueOf(l.getText());
    }

    @Test
    public void theHomePageShowsTheEmployeeAndTodaysAttendance() throws Exception {
        String sid = Host.session("pegawai1", "rahasia1"), tz = TimeZone.getDefault().getID();
        // Two records for today, with check-in types 0 and 2, are posted in the phone's time zone
        // before login, so the menu has times to show.
        for (int type : new int[] {0, 2})
            Host.call("/absensi", sid, new JSONObject().put("latt", -6.195812).put("lng", 106.841655).put("workfrom", 1)
                    .put("checkintype", type).put("timezone", tz).toString());
        menu m = loginToMenu("pegawai1", "rahasia1");
        // Text in the overtime label is the sign these tests use that today's figures have been
        // shown.
        Host.until(() -> text(m._lblovertime).length() > 0);
        assertEquals("198501012010011001\nBudi Santoso\nAnalis Kepegawaian\nKantor Pusat Jakarta", text(m._lbluserinfo));
        assertEquals("Versi : " + starter._appversioncode, text(m._lblversi));
        assertEquals(new SimpleDateFormat("E, dd MMM yyyy").format(new Date()), text(m._lbltgl));
        JSONObject today = new JSONObject(Host.call("/resume2", sid, new JSONObject().put("tz", tz).toString())).getJSONObject("data");
        // Expected values come from asking /resume2 directly. Times are cut to their first five
        // characters, so 08:12:34 shows as 08:12. late and overtime show as "<n> m", or "-" when
        // the server sends none.
        assertEquals(today.getString("check_in").substring(0, 5), text(m._lblchkpagi));
        assertEquals(today.getString("check_out").substring(0, 5), text(m._lblchksore));
        assertEquals(today.has("late") ? today.get("late") + " m" : "-", text(m._lbllate));
        assertEquals(today.has("overtime") ? today.get("overtime") + " m" : "-", text(m._lblovertime));
        String tgl = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(new JSONObject(Host.call("/isharikerja", sid, new JSONObject().put("tgl", tgl).toString()))
                .getBoolean("message"), menu._isharikerja);
        // each return to the menu asks the server again; the WFH count is kept as a param
        starter._saveparam("consumed_wfh", "");
        leaveAndReturn(m);
        // The param was emptied beforehand, so a non-empty value proves the return wrote it. The
        // server's number is rounded, so 2.0 is stored as "2".
        Host.until(() -> !param("consumed_wfh").isEmpty());
        assertEquals(String.valueOf(Math.round(new JSONObject(Host.call("/consumed_wfh", sid, null)).getDouble("consumed_wfh"))),
                starter._getparamvalue("consumed_wfh"));
    }

    /** The calls to path that the server replacement has answered so far (from its log). */
    private static int served(String path) {
        try {
            // Requiring a space on each side of the path stops, for example, /getbanner from being
            // counted on lines for other paths.
            return (int) Files.readAllLines(Paths.get("target/server.log")).stream().filter(l -> l.contains(" " + path + " ")).count();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the server has answered path n times and the app has handled every answer. */
    private void settled(String path, int n) throws Exception {
        Host.until(() -> served(path) >= n);
        // quiet is AppTest's after-test wait, reused here so the app has also handled every answer
        // it received.
        quiet();
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static Bitmap bitmap(Object imageView) {
        Drawable d = ((ImageView) imageView).getDrawable();
        return d == null ? null : ((BitmapDrawable) d).getBitmap();
    }

    /** The colour at the middle of the picture an image view shows (0: none); the placeholder art is one colour each. */
    private static int shown(Object imageView) {
        Bitmap b = bitmap(imageView);
        return b == null ? 0 : centre(b);
    }

    private static int asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return centre(BitmapFactory.decodeStream(in));
        }
    }

    /** Tile side (0 left, 1 right) of menu row; its children are the label and the icon. */
    private static ViewGroup tile(menu m, int row, int side) {
        // The row panel, then the side's panel, then that panel's first view, which is the tile
        // itself.
        return (ViewGroup) m._lvmenu._getpanel(row).GetView(side).GetView(0).getObject();
    }

    private static Intent opened() {
        // Idling first lets a click that posts its startActivity run before the list is read. Only
        // the next unread intent is returned, or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void whenTheServerCannotBeReachedTheMenuSaysSoAndCloses() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        Host.until(() -> text(m._lblovertime).length() > 0);
        // Nothing is expected to listen on port 1 of the loopback, so the calls made on return
        // fail.
        starter._ws_endpoint = "http://127.0.0.1:1";
        leaveAndReturn(m);
        Host.until(m::isFinishing);
        assertEquals("Tidak dapat menghubungi server, coba beberapa saat lagi.", ShadowToast.getTextOfLatestToast());
        // a menu opened then asks for the banners in vain and keeps its placeholder
        menu again = Robolectric.buildActivity(menu.class).setup().get();
        Host.until(again::isFinishing);
        quiet();
        // Each placeholder is a single colour, so matching centre pixels means the carousel still
        // shows banner-ph.png.
        assertEquals(asset("banner-ph.png"), shown(again._carouselview1.getObject().getImageView()));
    }

    @Test
    public void withoutAttendanceTodayTheFourTimesShowADash() throws Exception {
        menu m = loginToMenu("pegawai2", "rahasia2");
        Host.until(() -> text(m._lblovertime).length() > 0);
        for (LabelWrapper l : new LabelWrapper[] {m._lblchkpagi, m._lbllate, m._lblchksore, m._lblovertime})
            assertEquals("-", text(l));
    }

    @Test
    public void theCarouselShowsThePlaceholderThenTheServersBannersWhenTheyChanged() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        String updated = new JSONObject(Host.call("/checkbanner", null, null)).getString("updated");
        // The wait lasts until the menu has stored the server's updated stamp. Then the kept
        // banner count and banner-0.png are checked against what /getbanner sends.
        Host.until(() -> param("banner_update").equals(updated));
        File banner = new File(m.getFilesDir(), "banner-0.png");
        assertEquals("1", param("banner_jml"));
        String sent = new JSONObject(Host.call("/getbanner", null, null)).getJSONArray("banners").getString(0);
        byte[] png = Base64.getDecoder().decode(sent);
        // The decoded banner, the saved file and the carousel must share a centre colour, and it
        // must differ from the placeholder's.
        int colour = centre(BitmapFactory.decodeByteArray(png, 0, png.length));
        assertEquals(colour, centre(BitmapFactory.decodeFile(banner.getPath())));
        Host.until(() -> shown(m._carouselview1.getObject().getImageView()) == colour);
        assertTrue(colour != asset("banner-ph.png"));
        // the next start, with the server's set newer than the kept one
        quiet();
        // An older stamp makes the server's set count as changed, so exactly one more /getbanner
        // is expected.
        starter._saveparam("banner_update", "lama");
        int fetched = served("/getbanner");
        ActivityController<menu> next = Robolectric.buildActivity(menu.class).create().start().resume();
        // the window's first layout, by hand, then one task at a time: what activity_create shows comes before any answer
        View window = next.get().getWindow().getDecorView();
        // A fixed 360 by 640 layout gives the views their size, because the controller has not
        // been made visible yet.
        window.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 360, 640);
        // Runs one posted task at a time, at most 500, and stops at the first bitmap the carousel
        // shows.
        for (int i = 0; i < 500 && (next.get()._carouselview1 == null || bitmap(next.get()._carouselview1.getObject().getImageView()) == null); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(asset("banner-ph.png"), shown(next.get()._carouselview1.getObject().getImageView()));
        // Only now does the activity become visible. until then runs the looper freely, so the
        // banner answer can replace the placeholder.
        next.visible();
        Host.until(() -> param("banner_update").equals(updated) && shown(next.get()._carouselview1.getObject().getImageView()) == colour);
        assertEquals(fetched + 1, served("/getbanner"));
    }

    @Test
    public void messagesAreStoredBadgeTheTileShowsThemNewestFirstAndOnceReadTheyAreNotStoredAgain() throws Exception {
        JSONArray sent = new JSONObject(Host.call("/getmessage", Host.session("pegawai1", "rahasia1"), null)).getJSONArray("data");
        // The count is taken after the direct call above, which is logged too.
        int asked = served("/getmessage");
        menu m = loginToMenu("pegawai1", "rahasia1");
        settled("/getmessage", asked + 1);
        assertEquals("Pengumuman", ((TextView) tile(m, 0, 1).getChildAt(0)).getText().toString());
        assertEquals(asset("mail_menu_badge.png"), shown(tile(m, 0, 1).getChildAt(1)));
        // The seed holds two unread messages, and the tile's icon is the badge version while any
        // message is unread.
        assertEquals("2", starter._database.ExecQuerySingleResult("select count(id) from pesan where read = 0"));
        tile(m, 0, 1).performClick();
        // The intent the tile started builds the list screen, which shows each message as date,
        // title and body on three lines.
        ListView list = Robolectric.buildActivity(broadcastmsgs.class, opened()).setup().get().getListView();
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            JSONObject p = sent.getJSONObject(1 - i);   // the seed's second message is the newer
            assertEquals(p.getString("tgl") + "\n" + p.getString("judul") + "\n" + p.getString("isi"), list.getItemAtPosition(i));
        }
        leaveAndReturn(m);
        settled("/getmessage", asked + 2);
        // Opening the list marked both messages read, so the fetch on return does not store them
        // as unread again and the icon loses its badge.
        assertEquals(asset("mail_menu.png"), shown(tile(m, 0, 1).getChildAt(1)));
        assertEquals("0", starter._database.ExecQuerySingleResult("select count(id) from pesan where read = 0"));
        starter._database.ExecNonQuery("delete from pesan");
        list = Robolectric.buildActivity(broadcastmsgs.class).setup().get().getListView();
        // With the table emptied, the list shows a single placeholder row.
        assertEquals("Belum ada pengumuman.", list.getItemAtPosition(0));
    }

    @Test
    public void messagesAnsweredOnceTheMenuIsMadeAnewLeaveTheBadgeToItsList() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        quiet();
        leaveAndReturn(m);
        // the phone's steps, one at a time, until the menu has asked for its messages again
        okhttp3.Dispatcher calls = OkHttpClientWrapper.getClient().dispatcher();
        // Steps the looper one task at a time, with a real 5 ms pause for OkHttp's threads, until
        // a /getmessage call is running or queued. It stops after 2000 tasks at most.
        for (int i = 0; i < 2000 && java.util.stream.Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .noneMatch(c -> c.request().url().encodedPath().equals("/getmessage")); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the phone is turned: the menu is made anew, and has no rows yet when that answer is handled
        ActivityController<menu> turned = Robolectric.buildActivity(menu.class).create();
        // After create alone the new menu has no rows, and quiet lets the pending /getmessage
        // answer be handled while that is so.
        quiet();
        turned.start().resume().visible();
        Host.until(() -> turned.get()._lvmenu._getsize() == 5);
        // Once the list has its five rows, the message tile still carries the badge from that
        // earlier answer.
        assertEquals(asset("mail_menu_badge.png"), shown(tile(turned.get(), 0, 1).getChildAt(1)));
    }

    @Test
    public void theProfilePhotoIsDownloadedOnceShownRoundAndRetakenWithTheCamera() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        File photo = new File(m.getFilesDir(), "profil.jpg");
        Host.until(() -> photo.exists() && bitmap(m._imgprofilkecil.getObject()) != null);
        // the small view shows the photo drawn over a square canvas of its width by _tocirclebitmap (which clips it to a
        // circle: legacy graphics, needed on Arm, keep a record of the drawing but no pixels)
        Bitmap small = bitmap(m._imgprofilkecil.getObject());
        int w = m._imgprofilkecil.getWidth();
        assertEquals(w, small.getWidth());
        assertEquals(w, small.getHeight());
        assertTrue(shadowOf(shadowOf(small).getCreatedFromBitmap()).getDescription().contains("at (0.0,0.0) with height=" + w + ".0 and width=" + w + ".0"));
        // The large view shows the stored photo's own pixels, not a circle drawing.
        assertEquals(centre(BitmapFactory.decodeFile(photo.getPath())), shown(m._fotoprofil.getObject()));
        quiet();
        int downloads = served("/imgprofil");
        menu again = Robolectric.buildActivity(menu.class).setup().get();
        assertTrue(bitmap(again._imgprofilkecil.getObject()) != null);
        quiet();
        // A second menu with profil.jpg already on disk shows the photo without another /imgprofil
        // request.
        assertEquals(downloads, served("/imgprofil"));
        again._fotoprofil.getObject().performClick();
        // Tapping the large photo asks for the camera with an output uri, so the photo can be
        // retaken.
        Intent camera = opened();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        assertTrue(camera.hasExtra("output"));
    }

    @Test
    public void theTabsAndPagesFollowEachOtherAndEachTileOpensItsScreen() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        Host.until(() -> m._lvmenu._getsize() == 5);
        // Pages count from 0 and tabs from 1, so the middle page 1 goes with tab 2, and page 2
        // goes with tab 3.
        assertEquals(1, m._ahviewpager1.getCurrentPage());
        assertEquals(2, m._wmenu._selectedtab);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) m.findViewById(R.id.wMenu)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, m._ahviewpager1.getCurrentPage());
        assertEquals(1, m._wmenu._selectedtab);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, m._ahviewpager1.getCurrentPage());
        assertEquals(3, m._wmenu._selectedtab);
        // a swipe to the right goes back one page, and its tab follows
        View pager = ((ViewGroup) m.findViewById(R.id.AHViewPager1)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 240}})
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], e[1], 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, m._ahviewpager1.getCurrentPage());
        assertEquals(2, m._wmenu._selectedtab);
        // Tiles are listed in order, two per row: index i is row i/2, side i%2. Index 5 is row 2,
        // right side, the mutasi tile, which opens a dialog and is covered below.
        String[] screens = {"presensi_group", "broadcastmsgs", "webbinar", "psikologi", "fmcuti", null, "fmcchjiwa", "fmkgb",
                "rating", "infografik"};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null)
                continue;
            tile(m, i / 2, i % 2).performClick();
            assertEquals("com.weldetec.presensi." + screens[i], opened().getComponent().getClassName());
        }
        String[][] mutasi = {{"Mutasi Masuk", "ENTRY_FORM_ID"}, {"Mutasi Keluar", "EXIT_FORM_ID"}};
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        // Positive opens Mutasi Masuk and negative opens Mutasi Keluar, each with its form id in
        // the url. Neutral starts nothing and ends the loop.
        for (int b = 0; b < 3; b++) {
            tile(m, 2, 1).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Pilih jenis mutasi.", shadowOf(d).getMessage().toString());
            d.getButton(buttons[b]).performClick();
            Intent i = opened();
            if (b == 2) {
                assertNull(i);   // Batal
                break;
            }
            fmmutasi screen = Robolectric.buildActivity(fmmutasi.class, i).setup().get();
            assertEquals(mutasi[b][0], screen.getTitle().toString());
            assertTrue(fmmutasi._url.contains(mutasi[b][1]));
        }
    }

    @Test
    public void withAutomaticTimeOrNotificationsOffThePromptsOpenTheirSettings() throws Exception {
        // Turning auto_time off after automaticTime, and notifications off, brings up two prompts
        // in this order. Each prompt's positive button opens its own settings screen.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        loginToMenu("pegawai1", "rahasia1");
        String[] prompts = {"Silahkan aktifkan setting otomatis waktu\nAutomatic Time dan Automatic Timezone pada device anda.",
                "Silahkan aktifkan notifikasi untuk ESS pada device anda."};
        String[] settings = {"android.settings.DATE_SETTINGS", "android.settings.APP_NOTIFICATION_SETTINGS"};
        Intent i = null;
        for (int p = 0; p < 2; p++) {
            String prompt = prompts[p];
            Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && prompt.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            i = opened();
            assertEquals(settings[p], i.getAction());
        }
        // The notification settings intent names the app's own package.
        assertEquals("com.weldetec.presensi", i.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void aLostSessionSendsTheUserToLogin() throws Exception {
        menu m = loginToMenu("pegawai1", "rahasia1");
        Host.until(() -> text(m._lblovertime).length() > 0);
        // Setting the flag directly and then returning to the menu is enough for the menu to
        // finish and open login.
        menu._needlogin = true;
        leaveAndReturn(m);
        Host.until(m::isFinishing);
        assertEquals("com.weldetec.presensi.login", opened().getComponent().getClassName());
    }
}
