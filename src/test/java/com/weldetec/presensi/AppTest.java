package com.weldetec.presensi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** What the app's tests stand on: the server replacement for each class, a new app process for each test. */
public abstract class AppTest {
    /** Starts the app, which lands on the login screen, and logs in there as the user would. */
    static login logIn(String user, String password) throws Exception {
        Host.launch();
        login screen = Host.follow(login.class);
        screen._txtuserid.setText(user);
        screen._txtpassword.setText(password);
        screen._btnlogin.getObject().performClick();
        return screen;
    }
}
