// Stand-in for the FusedLocationProvider library's LocationRequest, written from how fusedlocation calls it: how often and how precisely to ask for fixes.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
    /** Priority values as the app passes them. */
    public static final int PRIORITY_HIGH_ACCURACY = 100, PRIORITY_BALANCED_POWER_ACCURACY = 102,
            PRIORITY_NO_POWER = 105;

    /** The settings handed to FusedLocationProviderWrapper.RequestLocationUpdates. */
    public static class Settings {
        /**
         * These defaults differ from a new Play services LocationRequest, which starts at one hour
         * with a ten-minute fastest interval.
         */
        public long interval = 60000, fastestInterval = 10000;
        public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    }

    private Settings settings;

    public void Initialize() {
        settings = new Settings();
    }

    public void SetInterval(long ms) {
        settings.interval = ms;
    }

    public long GetInterval() {
        return settings.interval;
    }

    public void SetFastestInterval(long ms) {
        settings.fastestInterval = ms;
    }

    public void SetPriority(int priority) {
        settings.priority = priority;
    }

    public Settings getObject() {
        return settings;
    }
}
