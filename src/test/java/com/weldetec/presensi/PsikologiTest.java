/*
 * Robolectric tests of the psikologi health-service screen. It has three menu entries, only the
 * first working. The form is filled from the logged-in profile, and the date must be a Wednesday
 * or Friday, with the sessions offered depending on that day. Each required field is refused in a
 * fixed order, and a booked date and session is saved and refused to the next booking. open logs
 * in and builds the screen, waiting until the profile fills the patient name. pick drives the date
 * dialog, and answer waits for a message box with given words and presses OK. WED, FRI and TUE are
 * computed once per class from today's date.
 */
package com.weldetec.presensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health-service screen: its menu and the psychology consultation form. */
@RunWith(RobolectricTestRunner.class)
public class PsikologiTest extends AppTest {
    /** A Wednesday and a Friday at least two days ahead (on any clock of the server's zone), and a Tuesday. */
    private static final LocalDate WED = LocalDate.now().plusDays(2).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY)),
            FRI = WED.plusDays(2), TUE = WED.minusDays(1);

    /** Logs pegawai1 in through the app, then opens the screen as the menu's tile does; waits for the profile. */
    private psikologi open() throws Exception {
        loginAs("pegawai1", "rahasia1");
        return openAgain();
    }

    private psikologi openAgain() throws Exception {
        psikologi p = Robolectric.buildActivity(psikologi.class).setup().get();
        // The profile arrives after setup(), and a non-empty patient name shows that it has been
        // applied.
        Host.until(() -> p._txtnamapasien.getText().length() > 0);
        return p;
    }

    /** Taps the label, sets the date picker to the day and presses OK. */
    private static void pick(View label, LocalDate day) throws Exception {
        label.performClick();
        // The latest dialog is taken as the one the tap just opened. It holds a DatePicker as its
        // view.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(d)).getView();
        // DatePicker months are 0-based, so 15 March becomes updateDate(year, 2, 15).
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dismissal lets the screen's date handler run before the caller reads the
        // label or the spinner.
        Host.until(() -> !d.isShowing());
    }

    /** Waits for a message box whose text holds the words, presses its button and gives its text. */
    private static String answer(String words) throws Exception {
        // The box must be showing and contain the words, because an older dialog can still be the
        // latest one.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(words));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String text = String.valueOf(shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the button triggers, such as finishing the screen,
        // before the text is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return text;
    }

    private static String ddMMyyyy(LocalDate d) {
        // The date label uses dd-MM-yyyy.
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void theHealthMenuOffersPsikologiAndTheTwoPoliclinicsAreComingSoon() throws Exception {
        psikologi p = open();
        assertEquals(3, p._lvmenukesehatan._getsize());
        String[] labels = {"Psikologi", "Poli Umum", "Poli Gigi"};
        for (int i = 0; i < 3; i++)
            assertEquals(labels[i], ((android.widget.TextView) ((android.view.ViewGroup) p._lvmenukesehatan._getpanel(i).getObject()).getChildAt(1)).getText().toString());
        for (int i = 1; i < 3; i++) {
            // Toasts are reset so that a toast left from the previous entry cannot pass the check.
            ShadowToast.reset();
            ((View) ((View) p._lvmenukesehatan._getpanel(i).getObject()).getParent()).performClick();
            assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theFormIsFilledFromTheProfile() throws Exception {
        psikologi p = open();
        assertEquals("Budi Santoso", p._txtnamapasien.getText());
        assertEquals("081234567801", p._txtnohp.getText());
        assertEquals("01-01-1985", p._lbltgllahir.getText());
        assertEquals("Laki-Laki", p._spnjeniskelamin.getSelectedItem());
        assertEquals("Menikah", p._spnstatus.getSelectedItem());
        assertEquals("Islam", p._spnagama.getSelectedItem());
        // The name comes from the profile and cannot be edited.
        assertFalse(p._txtnamapasien.getEnabled());
    }

    @Test
    public void theDateTakesOnlyWednesdayOrFridayAndOffersThatDaysSessions() throws Exception {
        psikologi p = open();
        pick(p._lbltanggal.getObject(), TUE);
        // A Tuesday is refused with a message box, and the label goes back to its prompt.
        assertEquals("Pendaftaran hanya bisa dilakukan pada hari RABU dan JUMAT.", answer("RABU"));
        assertEquals("Tap Untuk Pilih Tanggal", p._lbltanggal.getText());
        pick(p._lbltanggal.getObject(), FRI);
        assertEquals(ddMMyyyy(FRI), p._lbltanggal.getText());
        // A Friday offers two sessions and a Wednesday offers four, the last being 15.00-16.30
        // WIB.
        assertEquals(2, p._spnjadwal.getSize());
        pick(p._lbltanggal.getObject(), WED);
        assertEquals(4, p._spnjadwal.getSize());
        assertEquals("15.00-16.30 WIB", p._spnjadwal.GetItem(3));
    }

    @Test
    public void eachEmptyRequiredFieldIsRefusedWithItsMessage() throws Exception {
        psikologi p = open();
        // The checks run in order: date, name, phone, complaint, goal. Each click shows only the
        // first failing message.
        View daftar = p.findViewById(R.id.btnDaftar);
        daftar.performClick();
        assertEquals("Silahkan pilih tanggal terlebih dahulu.", ShadowToast.getTextOfLatestToast());
        pick(p._lbltanggal.getObject(), WED);
        // A single space is refused like an empty name.
        p._txtnamapasien.setText(" ");
        daftar.performClick();
        assertEquals("Nama Pasien tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        p._txtnamapasien.setText("Budi Santoso");
        p._txtnohp.setText("");
        daftar.performClick();
        assertEquals("Nomor HP tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        p._txtnohp.setText("081234567801");
        daftar.performClick();
        assertEquals("Keluhan tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        p._txtkeluhan.setText("Sulit tidur");
        daftar.performClick();
        assertEquals("Tujuan Melakukan Konsultasi Psikologis tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedSessionIsSavedAndRefusedToTheNextBooking() throws Exception {
        psikologi p = open();
        pick(p._lbltanggal.getObject(), WED);
        p._txtkeluhan.setText("Sulit tidur");
        p._txttujuan.setText("Konsultasi");
        p.findViewById(R.id.btnDaftar).performClick();
        String done = answer("Yth.");
        // The confirmation shows the date as LocalDate's ISO yyyy-MM-dd, not the label's
        // dd-MM-yyyy. It names the first session, left as the spinner's default, and the profile's
        // e-mail.
        assertTrue(done, done.startsWith("Yth. Budi Santoso") && done.contains("Tanggal : " + WED) && done.contains("Waktu : 09.00-10.30 WIB")
                && done.contains("budi@presensi.example"));
        assertTrue(p.isFinishing());

        // The same login is reused. The same date and default session are then refused as full,
        // and the screen stays open.
        psikologi next = openAgain();
        pick(next._lbltanggal.getObject(), WED);
        next._txtkeluhan.setText("Cemas");
        next._txttujuan.setText("Konsultasi");
        next.findViewById(R.id.btnDaftar).performClick();
        assertEquals("Pendaftaran untuk tanggal " + ddMMyyyy(WED) + " dan sesi 09.00-10.30 WIB sudah penuh, silahkan pilih tanggal atau sesi lainnya.",
                answer("penuh"));
        assertFalse(next.isFinishing());
    }
}
