/*
 * Shows a bare activity titled "Webinar"; getObject gives other screens the class they pass when
 * starting it.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.os.Bundle;

// A screen that other screens open; its content is outside this app's sources, so it shows its title.
public class webbinar extends Activity {
    public static Class<?> getObject() {
        return webbinar.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Webinar");
    }
}
