// Stand-in for the B4A runtime's ButtonWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.widget.Button;

/** A button; its Click event comes from ViewWrapper. */
public class ButtonWrapper extends TextViewWrapper<Button> {
}
