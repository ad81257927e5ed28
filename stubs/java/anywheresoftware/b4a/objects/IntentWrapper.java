// Stand-in for the B4A runtime's objects.IntentWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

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

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof AbsObjectWrapper)
            value = ((AbsObjectWrapper<?>) value).getObject();
        if (value == null)
            i.putExtra(name, (String) null);
        else if (value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof Integer)
            i.putExtra(name, (Integer) value);
        else if (value instanceof Long)
            i.putExtra(name, (Long) value);
        else if (value instanceof Double)
            i.putExtra(name, (Double) value);
        else if (value instanceof Float)
            i.putExtra(name, (Float) value);
        else if (value instanceof Boolean)
            i.putExtra(name, (Boolean) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else if (value instanceof Serializable)
            i.putExtra(name, (Serializable) value);
        else
            i.putExtra(name, String.valueOf(value));
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }
}
