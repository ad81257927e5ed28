/*
 * Base class for the app's Robolectric tests. Each test class gets its own server replacement
 * process with a new database, and each test gets a reset app process. After every test it waits
 * until OkHttp has no running or queued calls and the main looper is idle. Subclasses start the
 * app through logIn or loginAs, then use Host to build each activity the app asks Android to
 * start.
 */
package com.weldetec.presensi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** What the app's tests stand on: the server replacement for each class, a new app process for each test. */
public abstract class AppTest {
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

    /** Waits until every call the app made is answered and handled, before the next test's app starts. */
    @After
    public void quiet() throws Exception {
        // Both the HTTP dispatcher and the looper have to be empty here. Otherwise an answer
        // handled after the next test's newProcess would write into fields that were just reset.
        Host.until(() -> OkHttpClientWrapper.getClient().dispatcher().runningCallsCount() == 0
                && OkHttpClientWrapper.getClient().dispatcher().queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts the app, which lands on the login screen, and logs in there as the user would. */
    static login logIn(String user, String password) throws Exception {
        Host.launch();
        login screen = Host.follow(login.class);
        screen._txtuserid.setText(user);
        screen._txtpassword.setText(password);
        screen._btnlogin.getObject().performClick();
        return screen;
    }

    /** Logs in through main's gate, which sends an employee with no samples yet to getsamplepic. */
    static getsamplepic loginAs(String user, String password) throws Exception {
        logIn(user, password);
        return Host.follow(getsamplepic.class);
    }
}
