// Stand-in for B4A's GoogleMaps library (MapFragmentWrapper and its map, camera and marker wrappers), written from how utama and peta_pegawai call it: a plain view that keeps the camera and markers it is given and draws the markers on a plain grid.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/** A designer view; once it is on screen it raises <event>_ready, and from then on GetMap returns its map. */
public class MapFragmentWrapper implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private MapView view;
    private boolean ready;

    @Override
    public void _initialize(BA ba, Object activityClass, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        view = new MapView(base.getObject().getContext());
        base.getObject().addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BA.handler.post(new Runnable() {
            public void run() {
                ready = true;
                ba.raiseEvent(MapFragmentWrapper.this, eventName + "_ready");
            }
        });
    }

    /** The map; not initialized before the ready event. */
    public GoogleMapWrapper GetMap() {
        GoogleMapWrapper g = new GoogleMapWrapper();
        if (ready)
            g.setObject(view);
        return g;
    }

    /** Where the map looks: a centre and a zoom level (as Google Maps counts them). */
    public static class CameraPosition {
        public final double latitude, longitude;
        public final float zoom;

        public CameraPosition(double latitude, double longitude, float zoom) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
        }
    }

    public static class Marker {
        public final double latitude, longitude;
        public final String title;
        public final Bitmap icon;
        public String snippet = "";

        Marker(double latitude, double longitude, String title, Bitmap icon) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
            this.icon = icon;
        }
    }

    /** The drawn map: markers placed by Web Mercator around the camera's centre. */
    public static class MapView extends android.view.View {
        public CameraPosition camera = new CameraPosition(0, 0, 2);
        public final ArrayList<Marker> markers = new ArrayList<>();
        public boolean myLocationEnabled;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public MapView(Context c) {
            super(c);
        }

        private double[] world(double lat, double lng, double size) {
            double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
            return new double[]{(lng + 180) / 360 * size, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            canvas.drawColor(0xFFEDE8E0);
            paint.setColor(0xFFD8D2C8);
            for (int x = 0; x < getWidth(); x += 50 * density)
                canvas.drawLine(x, 0, x, getHeight(), paint);
            for (int y = 0; y < getHeight(); y += 50 * density)
                canvas.drawLine(0, y, getWidth(), y, paint);
            double size = 256 * density * Math.pow(2, camera.zoom);
            double[] c = world(camera.latitude, camera.longitude, size);
            paint.setTextSize(12 * density);
            for (Marker m : markers) {
                double[] p = world(m.latitude, m.longitude, size);
                float x = (float) (p[0] - c[0] + getWidth() / 2.0), y = (float) (p[1] - c[1] + getHeight() / 2.0);
                if (m.icon != null) {
                    canvas.drawBitmap(m.icon, x - m.icon.getWidth() / 2f, y - m.icon.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y - 8 * density, 8 * density, paint);
                    paint.setColor(Color.BLACK);
                    // A marker without an icon always shows its title beside a red dot here, while
                    // Google Maps draws its default pin and shows the title only in the info
                    // window when the marker is tapped.
                    canvas.drawText(m.title, x + 10 * density, y, paint);
                }
            }
        }
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<MapView> {
        public void setMyLocationEnabled(boolean b) {
            // Only the flag is stored, and the map never draws anything for it, unlike Google
            // Maps, where enabling it shows the device's current location on the map.
            getObject().myLocationEnabled = b;
        }

        /** Moves the camera to the position over half a second. */
        public void AnimateCamera(final CameraPosition target) {
            final MapView v = getObject();
            final CameraPosition from = v.camera;
            ValueAnimator a = ValueAnimator.ofFloat(0, 1);
            a.setDuration(500);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator an) {
                    float f = (Float) an.getAnimatedValue();
                    v.camera = new CameraPosition(from.latitude + (target.latitude - from.latitude) * f,
                            from.longitude + (target.longitude - from.longitude) * f, from.zoom + (target.zoom - from.zoom) * f);
                    v.invalidate();
                }
            });
            v.camera = target;
            a.start();
        }

        /** Removes every marker. */
        public void Clear() {
            getObject().markers.clear();
            getObject().invalidate();
        }

        /** Adds a marker drawn with the icon (its bottom centre on the point). */
        public MarkerWrapper AddMarker3(double lat, double lng, String title, Bitmap icon) {
            Marker m = new Marker(lat, lng, title, icon);
            getObject().markers.add(m);
            getObject().invalidate();
            MarkerWrapper w = new MarkerWrapper();
            w.setObject(m);
            return w;
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
        public void setSnippet(String s) {
            // The snippet is kept but never drawn, unlike Google Maps, which shows it under the
            // title in the marker's info window when the marker is tapped.
            getObject().snippet = s;
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double lat, double lng, float zoom) {
            setObject(new CameraPosition(lat, lng, zoom));
        }
    }
}
