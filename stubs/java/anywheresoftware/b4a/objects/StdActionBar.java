// Stand-in for the B4A StdActionBar library (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.app.ActionBar;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The activity's action bar (a tap on its up indicator is the activity shell's activity_actionbarhomeclick); a
 * choice in list navigation raises eventName_listitemselected(index, value).
 */
public class StdActionBar {
	public static final int NAVIGATION_MODE_STANDARD = ActionBar.NAVIGATION_MODE_STANDARD;
	public static final int NAVIGATION_MODE_LIST = ActionBar.NAVIGATION_MODE_LIST;
	private BA ba;
	private String eventName;
	private ActionBar bar;

	public void Initialize(String eventName, BA ba) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		bar = ba.currentActivity().getActionBar();
	}

	public void setNavigationMode(int mode) {
		bar.setNavigationMode(mode);
	}

	public void setShowUpIndicator(boolean show) {
		bar.setDisplayHomeAsUpEnabled(show);
		bar.setHomeButtonEnabled(show);
	}

	public void setSubtitle(CharSequence subtitle) {
		bar.setSubtitle(subtitle);
	}

	public void SetListItems(List items) {
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < items.getSize(); i++)
			texts.add(String.valueOf(items.Get(i)));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(bar.getThemedContext(), android.R.layout.simple_spinner_item, texts);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bar.setListNavigationCallbacks(adapter, (position, id) -> {
			ba.raiseEvent(this, eventName + "_listitemselected", position, texts.get(position));
			return true;
		});
	}
}
