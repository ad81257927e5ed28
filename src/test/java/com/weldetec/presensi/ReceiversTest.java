/*
 * Robolectric tests that drive the app's receivers and services through a simulated phone: boot
 * and alarm broadcasts are sent and the main looper idled, then the scheduled alarm and the posted
 * notifications are read back from the AlarmManager and NotificationManager shadows. The phone's
 * clock only moves forward, so each test steps it through the week in increasing order. Tests that
 * check a notification title first create the starter service and save the name that the reminder
 * title includes. The push test goes through the starter's database, and the location test
 * collects its fixes in the Taker module.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

/** The receivers: startup and sched (reminders), firebasemessaging (pushed messages); and fusedlocation. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime") // DateTime.Now reads the shadow clock
public class ReceiversTest extends AppTest {
    /**
     * The one application all helpers share; the system services fetched from it are the shadows
     * that the asserts read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** That day of 14-20 Dec 2026 (14 = Monday) and time. */
    private static long time(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() also drops seconds and milliseconds, so the same arguments always give the same
        // instant and can be compared exactly with an alarm's trigger time, in the default time
        // zone.
        c.clear();
        c.set(2026, Calendar.DECEMBER, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** Sets the phone's clock (forward only). */
    private static void at(int day, int hour, int minute) {
        // The shadow clock answers false to a backward step, so asserting it makes a wrongly
        // ordered test fail instead of silently keeping the old time.
        assertTrue(SystemClock.setCurrentTimeMillis(time(day, hour, minute)));
    }

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        // Only peeks, so the alarm stays scheduled and later calls see it again until the app
        // schedules another.
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    private void broadcast(Intent i) {
        app.sendBroadcast(i);
        // Receivers run on the main looper, so idling it is what makes the broadcast take effect
        // before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's part when the alarm is due: the clock reaches it and the alarm's broadcast goes out. */
    private void fireAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm a = alarm();
        // The clock is put exactly on the trigger time so that the receiver computes the next
        // reminder from there; firing the 07:00 alarm on day 14 leads to 16:00 the same day.
        assertTrue(SystemClock.setCurrentTimeMillis(a.getTriggerAtMs()));
        // Sends the saved PendingIntent as the alarm manager would; the idle that follows runs the
        // receiver.
        a.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private void starterCreated(String nama) throws Exception {
        // onCreate has to run first: the parameter is saved through the starter's database.
        Robolectric.buildService(starter.class).create();
        starter._saveparam("nama", nama);
    }

    @Test
    public void bootArmsTheReminderAlarm() throws Exception {
        at(14, 5, 10);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm a = alarm();
        // At 05:10 on Monday the first reminder is 07:00 the same day.
        assertEquals(time(14, 7, 0), a.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, a.getType());
        assertEquals(sched.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theNextReminderFollowsTheDayAndHour() throws Exception {
        // An hour equal to a reminder's counts as passed: day 17 at 16:00 leads to day 18 at
        // 07:00, not 16:00. After day 18 at 16:00 the weekend days 19 and 20 are skipped to day 21
        // at 07:00, while earlier on day 18 the afternoon reminder is at 16:30.
        int[][] nowAndNext = { // day, hour -> day, hour, minute
            {16, 5, 16, 7, 0}, {16, 10, 16, 16, 0}, {16, 17, 17, 7, 0}, {17, 16, 18, 7, 0},
            {18, 6, 18, 7, 0}, {18, 15, 18, 16, 30}, {18, 16, 21, 7, 0}, {19, 9, 21, 7, 0}, {20, 23, 21, 7, 0}};
        for (int[] c : nowAndNext) {
            // The rows are in increasing time order because the clock cannot go back.
            at(c[0], c[1], 0);
            broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // The message names the row, so a failure shows which day and hour went wrong.
            assertEquals(c[0] + " " + c[1] + "h", time(c[2], c[3], c[4]), alarm().getTriggerAtMs());
        }
    }

    @Test
    public void theAlarmShowsTheMorningReminderOpeningMainAndArmsTheNext() throws Exception {
        starterCreated("Budi Santoso");
        at(14, 5, 10);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        fireAlarm();
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        // The title carries the name saved at the start, after the morning greeting.
        assertEquals("Selamat Pagi Budi Santoso", shadowOf(n).getBigContentTitle());
        assertEquals("Hi, waktunya absen pagi.", shadowOf(n).getBigText());
        assertEquals(Icon.TYPE_BITMAP, n.getSmallIcon().getType());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(time(14, 16, 0), alarm().getTriggerAtMs());
    }

    @Test
    public void remindersComeOnlyInTheirHours() throws Exception {
        starterCreated("Siti");
        // Each row is day, hour and the expected title, or null where no reminder should show at
        // all.
        Object[][] cases = {{14, 10, null}, {14, 12, "Selamat Siang Siti"}, {15, 16, "Selamat Sore Siti"},
            {18, 17, "Selamat Sore Siti"}, {19, 7, null}};
        for (Object[] c : cases) {
            at((Integer) c[0], (Integer) c[1], 0);
            // Clears the previous row's notification so that get(0) below is this row's.
            app.getSystemService(NotificationManager.class).cancelAll();
            // Sends straight to sched without arming an alarm, as the alarm itself would at that
            // hour.
            broadcast(new Intent(app, sched.class));
            // An empty list maps to null so that the rows expecting nothing compare equal.
            assertEquals(c[0] + " " + c[1] + "h", c[2], notifications().isEmpty() ? null : shadowOf(notifications().get(0)).getBigContentTitle());
        }
    }

    @Test
    public void aPushedMessageIsStoredAndNotifiedOpeningTheMessages() throws Exception {
        starterCreated("Budi Santoso");
        shadowOf(Looper.getMainLooper()).idle(); // its posted SubscribeToTopics: a message to the topic now comes through
        // Shaped like a message pushed to the topic, with its title and body as extras.
        Intent push = new Intent(app, FirebaseNotificationsService.class).putExtra("from", "/topics/lbpbroadcast")
                .putExtra("title", "Libur").putExtra("body", "Kantor tutup besok.");
        Robolectric.buildService(FirebaseNotificationsService.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The message is stored with read set to 0, unread.
        assertEquals("Libur|Kantor tutup besok.|0", starter._database.ExecQuerySingleResult("select judul || '|' || isi || '|' || read from pesan"));
        Notification n = notifications().get(0);
        assertEquals("Libur", shadowOf(n).getContentTitle());
        assertEquals("Kantor tutup besok.", shadowOf(n).getBigText());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(broadcastmsgs.class.getName(), tap.getComponent().getClassName());
        // tapped later, when the app's process has gone: the screen waits for the starter, then shows the message
        Host.newProcess();
        // The screen is built from the very intent the notification would send when tapped.
        broadcastmsgs screen = Robolectric.buildActivity(broadcastmsgs.class, tap).setup().get();
        Host.run(3, screen);
        // Only the end of the first list item is checked: the title and body on their own lines.
        assertTrue(((String) screen.getListView().getItemAtPosition(0)).endsWith("\nLibur\nKantor tutup besok."));
    }

    /** A module that takes the fixes, as utama does: fusedlocation._initialize(processBA, "fl", utama.getObject()). */
    public static class Taker {
        public static BA processBA;
        /**
         * Static and shared across tests, so the test clears it before use.
         */
        static final List<Location> fixes = new ArrayList<>();

        public static void _fl_locationchanged(LocationWrapper location) {
            fixes.add(location.getObject());
        }
    }

    @Test
    public void locationFixesReachTheCallbackUntilStopped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(starter.class).create();
        // A BA for Taker whose subs are loaded, so that the event raised with the "fl" prefix
        // reaches _fl_locationchanged.
        Taker.processBA = new BA(app, null, null, "", Taker.class.getName());
        Taker.processBA.loadHtSubs(Taker.class);
        Taker.fixes.clear();
        fusedlocation fl = new fusedlocation();
        // The starter's BA runs the updates and Taker is the module that receives the callback.
        fl._initialize(starter.processBA, "fl", Taker.class);
        fl._startlocationupdates();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.1958);
        fix.setLongitude(106.8416);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Taker.fixes.size());
        assertEquals(-6.1958, Taker.fixes.get(0).getLatitude(), 1e-9);
        fl._stoplocationupdates();
        // A copy of the same fix after stopping; the count staying at 1 shows that the updates are
        // no longer delivered.
        shadowOf(lm).simulateLocation(new Location(fix));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Taker.fixes.size());
    }
}
