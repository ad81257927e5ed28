/*
 * Holds the app's custom permission name as a string constant for code references.
 */
package com.weldetec.presensi;

public final class Manifest {

    public static final class permission {

        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.weldetec.presensi.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
