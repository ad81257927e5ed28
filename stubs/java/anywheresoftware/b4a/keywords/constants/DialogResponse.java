// Stand-in for the B4A runtime's keywords.constants.DialogResponse (written from how the generated code calls it).
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

/** The button a dialog was closed with (msgbox_result / dialog_result). */
public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
