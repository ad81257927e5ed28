// Stand-in for the B4A runtime's ConcreteViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.view.View;

/** A wrapper over any view, as the generated code uses it for views it got from elsewhere. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
