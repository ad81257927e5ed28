// Stand-in for the SuperUser library's SuShell, written from how starter calls it: is there an su binary on this device.
package com.datasteam.b4a.system.superuser;

import java.io.File;

public class SuShell {
    private static final String[] PLACES = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    /** True when an su binary sits in one of the places Android roots put it. */
    public static boolean DeviceRooted() {
        for (String p : PLACES)
            if (new File(p).exists())
                return true;
        return false;
    }
}
