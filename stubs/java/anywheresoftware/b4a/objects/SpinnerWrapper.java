// Stand-in for the B4A runtime's SpinnerWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/**
 * A Spinner over a list of strings. A choice made by the user raises
 * eventName_itemclick(position, value); a selection set in code raises nothing.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private final ArrayList<String> items = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/** The position the spinner is known to show; a selection elsewhere comes from the user. */
	private int known = -1;

	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, true);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == known)
					return;
				known = position;
				ba.raiseEvent(getObject(), SpinnerWrapper.this.eventName + "_itemclick", position, items.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		items.add(item);
		adapter.notifyDataSetChanged();
		if (known == -1)
			getObject().setSelection(known = 0);
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List list) {
		for (int i = 0; i < list.getSize(); i++)
			Add(String.valueOf(list.Get(i)));
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
		known = -1;
	}

	public String GetItem(int index) {
		return items.get(index);
	}

	public int getSize() {
		return items.size();
	}

	public void setSelectedIndex(int index) {
		known = index;
		getObject().setSelection(index);
	}

	public int getSelectedIndex() {
		return items.isEmpty() ? -1 : getObject().getSelectedItemPosition();
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : items.get(i);
	}
}
