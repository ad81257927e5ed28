// Stand-in for the B4A runtime's CompoundButtonWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

/**
 * Check boxes and radio buttons. A change of the checked state raises
 * eventName_checkedchange(checked). Radio buttons that share a parent panel form one group.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, true);
		boolean raise = ba.subExists(eventName + "_checkedchange");
		getObject().setOnCheckedChangeListener((b, checked) -> {
			if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) b.getParent();
				for (int i = 0; i < parent.getChildCount(); i++) {
					View v = parent.getChildAt(i);
					if (v != b && v instanceof RadioButton)
						((RadioButton) v).setChecked(false);
				}
			}
			if (raise)
				ba.raiseEvent(b, eventName + "_checkedchange", checked);
		});
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	}
}
