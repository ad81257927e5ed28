// Stand-in for the B4A runtime's AbsObjectWrapper (written from how the generated code calls it).
package anywheresoftware.b4a;

/** Base of the wrappers: holds the native object; equality and text are the object's. */
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        // Returns null when nothing has been set, whereas the B4A runtime throws an "Object should
        // first be initialized" exception here.
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o (or the object o wraps) into wrapper and returns wrapper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper) o).getObject();
        if (wrapper instanceof ObjectWrapper) {
            ((ObjectWrapper) wrapper).setObject(o);
            return wrapper;
        }
        try {
            for (java.lang.reflect.Method m : wrapper.getClass().getMethods())
                if (m.getName().equals("setObject") && m.getParameterTypes().length == 1) {
                    m.invoke(wrapper, o);
                    return wrapper;
                }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException(wrapper.getClass().getName() + " does not wrap an object.");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper<?>) o).getObject();
        return object == null ? o == null : object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
    }
}
