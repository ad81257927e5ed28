// Stand-in for Play services' ProviderInstaller, written from how starter reflects it: makes sure a TLS security provider is there, then tells the listener on the main thread.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import javax.net.ssl.SSLContext;

public class ProviderInstaller {
    /** Error code given to onProviderInstallFailed when no TLS provider can be had. */
    public static final int ERROR_NO_TLS_PROVIDER = 8;

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    /** The platform's own provider serves: the listener hears onProviderInstalled if it offers TLS, else the failure. */
    public static void installIfNeededAsync(Context context, final ProviderInstallListener listener) {
        boolean ok;
        try {
            // Only checks that the platform offers TLS, whereas Play services' ProviderInstaller
            // installs its own updated security provider.
            SSLContext.getInstance("TLS");
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        final boolean installed = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (installed)
                    listener.onProviderInstalled();
                else
                    listener.onProviderInstallFailed(ERROR_NO_TLS_PROVIDER, null);
            }
        });
    }
}
