// Stand-in for the B4A runtime's objects.collections.JSONParser (written from how the generated code calls it).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Reads JSON (over org.json) into Maps and Lists of java.util.Map / java.util.List / values. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((java.util.Map) toJava(new JSONObject(tokener)));
        return m;
    }

    static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            LinkedHashMap m = new LinkedHashMap();
            for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, toJava(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList l = new ArrayList(ja.length());
            for (int i = 0; i < ja.length(); i++)
                l.add(toJava(ja.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    /** Writes a Map as JSON text. */
    public static class JSONGenerator {
        private JSONObject root;

        public void Initialize(Map map) {
            root = new JSONObject(map.getObject());
        }

        public String ToString() {
            return root.toString();
        }
    }
}
