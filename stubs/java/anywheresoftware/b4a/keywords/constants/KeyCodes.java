// Stand-in for the B4A runtime's keywords.constants.KeyCodes (written from how the generated code calls it).
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

/** Key codes of the keypress events. */
public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
