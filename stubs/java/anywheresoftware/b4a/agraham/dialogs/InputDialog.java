// Stand-in for Andrew Graham's Dialogs library InputDialog (written from how the generated code calls it).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

/** Input dialogs. */
public class InputDialog {
	/**
	 * A date picker in a dialog. ShowAsync returns the dialog; when it closes, dialog_result is
	 * raised with that dialog as sender and the button (DialogResponse.POSITIVE, CANCEL or
	 * NEGATIVE; CANCEL when it is cancelled). DateTicks is then the picked day at 00:00 local time.
	 */
	public static class DateDialog {
		private long dateTicks = System.currentTimeMillis();

		public void setDateTicks(long ticks) {
			dateTicks = ticks;
		}

		public long getDateTicks() {
			return dateTicks;
		}

		public Object ShowAsync(String message, String title, String positive, String cancel, String negative, final BA ba,
				Bitmap icon, boolean cancelable) {
			Activity a = ba.currentActivity();
			Context c = a != null ? a : ba.context;
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(dateTicks);
			final DatePicker picker = new DatePicker(c);
			picker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
			AlertDialog.Builder b = new AlertDialog.Builder(c).setView(picker).setCancelable(cancelable);
			if (message.length() > 0)
				b.setMessage(message);
			if (title.length() > 0)
				b.setTitle(title);
			if (icon != null)
				b.setIcon(new BitmapDrawable(c.getResources(), icon));
			final AlertDialog[] dialog = new AlertDialog[1];
			final boolean[] answered = new boolean[1];
			DialogInterface.OnClickListener click = (d, which) -> {
				answered[0] = true;
				if (which == DialogResponse.POSITIVE)
					dateTicks = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTimeInMillis();
				ba.raiseEvent(dialog[0], "dialog_result", which);
			};
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			b.setOnCancelListener(d -> {
				if (!answered[0]) {
					answered[0] = true;
					ba.raiseEvent(dialog[0], "dialog_result", DialogResponse.CANCEL);
				}
			});
			dialog[0] = b.create();
			dialog[0].show();
			Msgbox.track(dialog[0]);
			return dialog[0];
		}
	}
}
