// Stand-in for the B4A runtime's objects.collections.Map (written from how the generated code calls it).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A key-value map keeping insertion order. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public void Initialize() {
        setObject(new LinkedHashMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        java.util.Map m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public Object Remove(Object key) {
        return getObject().remove(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return new ArrayList(getObject().keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList(getObject().values()).get(index);
    }

    public BA.IterableList Keys() {
        List l = new List();
        l.setObject(new ArrayList(getObject().keySet()));
        return l;
    }

    public BA.IterableList Values() {
        List l = new List();
        l.setObject(new ArrayList(getObject().values()));
        return l;
    }
}
