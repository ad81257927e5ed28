// Stand-in for the B4A runtime's B4AActivity (written from how the generated code calls it).
package anywheresoftware.b4a;

/** What every generated activity implements: it keeps the menu items that Activity.AddMenuItem adds. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
