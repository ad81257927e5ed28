// Stand-in for the B4A runtime's phone.Phone (written from how the generated code calls it).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

/** Device and telephony facts, read from Build and TelephonyManager. */
public class Phone {
    private static TelephonyManager tm() {
        return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String GetSimOperator() {
        return tm().getSimOperator();
    }

    public static String GetNetworkOperatorName() {
        return tm().getNetworkOperatorName();
    }

    /** The network type as a name: GPRS, EDGE, UMTS, HSPA, LTE, NR, ... UNKNOWN. */
    @SuppressWarnings("deprecation")
    public static String GetNetworkType() {
        int t;
        try {
            t = tm().getNetworkType();
        } catch (SecurityException e) {
            t = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        switch (t) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPAP";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR: return "NR";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            // Network types without a case above, such as EVDO_B, EHRPD or IDEN, come out as
            // UNKNOWN in this stub, while B4A's Phone returns their names.
            default: return "UNKNOWN";
        }
    }

    /** The mobile data state: CONNECTED, CONNECTING, SUSPENDED or DISCONNECTED. */
    public static String GetDataState() {
        switch (tm().getDataState()) {
            case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
            default: return "DISCONNECTED";
        }
    }
}
