// Stand-in for the B4A runtime's TextViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** The text members shared by labels, buttons and edit texts. Text size is in sp. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
}
