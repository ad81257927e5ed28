// Stand-in for the B4A runtime's Msgbox (written from how the generated code calls it).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.ArrayList;

/**
 * Keeps the dialogs that are showing so that the activity's onPause can close them
 * ({@link #dismiss}). A dialog closed that way raises no result event.
 */
public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Called by whoever shows a dialog (message boxes, progress dialogs, input dialogs). */
	public static void track(Dialog d) {
		open.removeIf(x -> !x.isShowing());
		open.add(d);
	}

	/** Closes the open message boxes, and the progress dialogs too when includeProgress is true. */
	public static void dismiss(boolean includeProgress) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open)) {
			if (!includeProgress && d instanceof ProgressDialog)
				continue;
			open.remove(d);
			d.setOnDismissListener(null);
			d.setOnCancelListener(null);
			if (d.isShowing())
				d.dismiss();
		}
	}
}
