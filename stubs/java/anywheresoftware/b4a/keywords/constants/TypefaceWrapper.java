// Stand-in for the B4A runtime's TypefaceWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Typefaces: fonts from the app's assets, and the FontAwesome icon font (asset FontAwesome.ttf). */
public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	public static Typeface LoadFromAssets(String fileName) {
		synchronized (loaded) {
			Typeface t = loaded.get(fileName);
			if (t == null) {
				t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
				loaded.put(fileName, t);
			}
			return t;
		}
	}

	public static Typeface getFONTAWESOME() {
		return LoadFromAssets("FontAwesome.ttf");
	}
}
