/*
 * Fills the screen with a WebView that loads _url under the title _title. Both are static and read
 * only in onCreate, so they must be set before the activity starts.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// The transfer report form: the menu sets the title and the form's address before it opens this.
public class fmmutasi extends Activity {
    public static String _title = "";
    public static String _url = "";

    public static Class<?> getObject() {
        return fmmutasi.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(_title);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(_url);
    }
}
