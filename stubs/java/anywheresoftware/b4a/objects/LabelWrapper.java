// Stand-in for the B4A runtime's LabelWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** A label: a TextView. */
public class LabelWrapper extends TextViewWrapper<TextView> {
}
