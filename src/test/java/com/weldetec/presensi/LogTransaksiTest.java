/*
 * Checks the monthly log screen after one check-in made for pegawai2 with PresensiGroupTest's
 * helpers. The screen opens on the current month, lists exactly that one row, and empties when the
 * year selector moves to the year before.
 */
package com.weldetec.presensi;

import static com.weldetec.presensi.PresensiGroupTest.checkIn;
import static com.weldetec.presensi.PresensiGroupTest.rows;
import static com.weldetec.presensi.PresensiGroupTest.session;
import static com.weldetec.presensi.PresensiGroupTest.today;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** log_transaksi: the monthly log. */
@RunWith(RobolectricTestRunner.class)
public class LogTransaksiTest extends AppTest {
    @Test
    public void theMonthsLogIsShownForTheMonthAndYearChosen() throws Exception {
        session("pegawai2", "rahasia2");
        checkIn(1, 0);
        log_transaksi lt = Robolectric.buildActivity(log_transaksi.class).setup().get();
        Host.until(() -> !log_transaksi._isloading);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), lt._bulan.getSelectedIndex());
        List<List<String>> shown = rows(lt.getWindow().getDecorView());
        assertEquals(1, shown.size());
        // The third column, a time, is copied from the shown row itself because the test cannot
        // know the exact check-in time. The other four columns must match exactly.
        assertEquals(Arrays.asList("Android", today("yyyy-MM-dd"), shown.get(0).get(2), "WFH", "Check In Siang"), shown.get(0));

        // the same month a year before
        lt._tahun.getObject().setSelection(1);
        // The wait covers both the reload after the new selection and its empty result.
        Host.until(() -> rows(lt.getWindow().getDecorView()).isEmpty() && !log_transaksi._isloading);
    }
}
