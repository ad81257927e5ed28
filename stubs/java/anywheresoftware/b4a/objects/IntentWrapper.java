// Stand-in for the B4A runtime's objects.IntentWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;


/** Wraps an android Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An intent with the action and, when uri is not empty, that data uri. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0)
            i.setData(Uri.parse(uri));
        setObject(i);
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    /** Callers put a text or a uri (a Parcelable). */
    public void PutExtra(String name, Object value) {
        if (value instanceof String)
            getObject().putExtra(name, (String) value);
        else
            getObject().putExtra(name, (Parcelable) value);
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }
}
