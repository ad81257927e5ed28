// Stand-in for the B4A runtime's EditTextWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** An EditText; every change of its text raises eventName_textchanged(old, new). */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, true);
		if (ba.subExists(eventName + "_textchanged")) {
			EditText et = getObject();
			et.addTextChangedListener(new TextWatcher() {
				String old = "";

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, eventName + "_textchanged", old, s.toString());
				}
			});
		}
	}
}
