// Stand-in for the Geocoder library's GeocoderWrapper, written from how utama calls it; android.location.Geocoder does the work.
package uk.co.martinpearman.b4a.location;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import anywheresoftware.b4a.BA;

/** GetFromLocation looks addresses up off the main thread and raises <event>_geocodedone(AddressWrapper[], tag). */
public class GeocoderWrapper {
    private BA ba;
    private String eventName;
    private Geocoder geocoder;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        geocoder = new Geocoder(ba.context);
    }

    public boolean IsInitialized() {
        return geocoder != null;
    }

    /** The addresses found near the point (none when the lookup fails), at most maxResults. */
    public void GetFromLocation(BA ba, final double latitude, final double longitude, final int maxResults, final Object tag) {
        new Thread(new Runnable() {
            public void run() {
                AddressWrapper[] result;
                try {
                    List<Address> found = geocoder.getFromLocation(latitude, longitude, maxResults);
                    result = new AddressWrapper[found == null ? 0 : found.size()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = new AddressWrapper();
                        result[i].setObject(found.get(i));
                    }
                } catch (Exception e) {
                    BA.LogInfo("Geocoder: " + e);
                    result = new AddressWrapper[0];
                }
                GeocoderWrapper.this.ba.raiseEventFromUI(GeocoderWrapper.this, eventName + "_geocodedone", result, tag);
            }
        }).start();
    }
}
