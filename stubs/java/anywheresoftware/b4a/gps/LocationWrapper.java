// Stand-in for B4A's GPS library Location object (LocationWrapper), written from how utama and fusedlocation use it; android.location.Location does the work.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() {
        setObject(new Location(""));
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public void setLatitude(double v) {
        getObject().setLatitude(v);
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public void setLongitude(double v) {
        getObject().setLongitude(v);
    }

    public float getAccuracy() {
        return getObject().getAccuracy();
    }

    /** Metres from this location to the other. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
