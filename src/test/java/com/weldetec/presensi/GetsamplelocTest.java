/*
 * Takes a new employee through the three face samples and on to getsampleloc. It checks that
 * saving is held back until a location fix arrives, and that the fix is then shown. It also checks
 * that the location is stored both as local params and on the server, and that a later start gets
 * it back from the server.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** getsampleloc: the home location of an employee the server has none for. */
@RunWith(RobolectricTestRunner.class)
public class GetsamplelocTest extends AppTest {
    @Test
    public void aNewEmployeeSavesTheHomeLocationAndGoesOnToTheMenu() throws Exception {
        getsamplepic g = loginAs("pegawai3", "rahasia3");
        byte[] face = GetsamplepicTest.picture(0x30);
        GetsamplepicTest.shoot(g, g._imgfoto1.getObject(), face);
        GetsamplepicTest.shoot(g, g._imgfoto2.getObject(), face);
        GetsamplepicTest.shoot(g, g._imgfoto3.getObject(), face);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        g._btndaftar.getObject().performClick();
        getsampleloc l = Host.follow(getsampleloc.class);

        // Tapping save with no fix yet only answers with the waiting toast.
        l._btnsimpan.getObject().performClick();
        assertEquals("Mohon tunggu, Masih memuat lokasi...", ShadowToast.getTextOfLatestToast());
        Location home = new Location(LocationManager.GPS_PROVIDER);
        home.setLatitude(-6.25);
        home.setLongitude(106.75);
        // The simulated fix at -6.25, 106.75 is what the label then shows as "-6.25, 106.75" and
        // what is kept as home_latt and home_lng.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(home);
        Host.until(() -> getsampleloc._located);
        assertEquals("-6.25, 106.75", l._lbllokasi.getText());
        l._btnsimpan.getObject().performClick();
        Host.follow(menu.class);
        assertEquals("-6.25", starter._getparamvalue("home_latt"));
        // The server's own record is read with a separate session, so the longitude being there
        // shows the save reached the server and not just the params.
        JSONObject data = new JSONObject(Host.call("/updatedata", Host.session("pegawai3", "rahasia3"), "{}")).getJSONObject("data");
        assertEquals(106.75, data.getDouble("home_lng"), 0);

        // the next start goes straight to the menu, with the location from the server
        starter._saveparam("home_lng", "null");
        Host.newProcess();
        Host.launch();
        Host.follow(menu.class);
        assertEquals("106.75", starter._getparamvalue("home_lng"));
    }
}
