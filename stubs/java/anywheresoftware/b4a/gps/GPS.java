// Stand-in for B4A's GPS library GPS object, written from how utama uses it (is the GPS on, and the screen to switch it on); LocationManager does the work.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
    /**
     * eventName is ignored and this stub never raises events, unlike B4A's GPS, whose Initialize
     * names the LocationChanged handlers.
     */
    public void Initialize(String eventName) {
    }

    public boolean getGPSEnabled() {
        LocationManager lm = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The intent of the system screen where location is switched on. */
    public Intent getLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
