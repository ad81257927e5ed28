// Stand-in for the B4A runtime's ButtonWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

/** A button; its Click event comes from ViewWrapper. */
public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Button(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
