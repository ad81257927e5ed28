// Stand-in for the FusedLocationProvider library's FusedLocationProviderWrapper (Play services' fused location), written from how fusedlocation calls it; LocationManager does the work.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

/**
 * Connect raises <event>_connectionsuccess (or <event>_connectionfailed(code) when the device has no location service);
 * while updates are requested each fix raises <event>_locationchanged(LocationWrapper).
 */
public class FusedLocationProviderWrapper {
    public static final int CONNECTION_FAILED_NO_SERVICE = 1;
    private BA ba;
    private String eventName;
    private LocationManager manager;
    private boolean connected;
    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            LocationWrapper w = new LocationWrapper();
            w.setObject(location);
            ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged", w);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
    }

    public void Connect() {
        manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
        connected = manager != null;
        if (connected)
            ba.raiseEventFromUI(this, eventName + "_connectionsuccess");
        else
            ba.raiseEventFromUI(this, eventName + "_connectionfailed", CONNECTION_FAILED_NO_SERVICE);
    }

    public boolean IsConnected() {
        return connected;
    }

    /** High accuracy asks the GPS and the network; other priorities the network (or whatever passes by). */
    public void RequestLocationUpdates(LocationRequest.Settings request) {
        String[] providers = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : request.priority == LocationRequest.PRIORITY_NO_POWER ? new String[]{LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String p : providers)
            if (manager.getAllProviders().contains(p))
                manager.requestLocationUpdates(p, request.fastestInterval, 0, listener, Looper.getMainLooper());
    }

    public void RemoveLocationUpdates() {
        if (manager != null)
            manager.removeUpdates(listener);
    }
}
