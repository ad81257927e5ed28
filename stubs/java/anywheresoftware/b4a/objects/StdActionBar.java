// Stand-in for the B4A StdActionBar library (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.app.ActionBar;
import android.widget.ArrayAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The activity's action bar. A tap on the up indicator raises eventName_buttonclicked; a choice
 * in list navigation raises eventName_listitemselected(index, value).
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
		// The activity shell raises activity_actionbarhomeclick for the up indicator; a module that
		// has no such sub gets its ButtonClicked sub called for it.
		Method clicked = ba.htSubs == null ? null : ba.htSubs.get(this.eventName + "_buttonclicked");
		if (clicked != null && !ba.subExists("activity_actionbarhomeclick"))
			ba.htSubs.put("activity_actionbarhomeclick", clicked);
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
