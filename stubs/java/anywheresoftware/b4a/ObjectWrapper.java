// Stand-in for the B4A runtime's ObjectWrapper (written from how the generated code calls it).
package anywheresoftware.b4a;

/** A B4A type that wraps one native object. */
public interface ObjectWrapper<T> {
    T getObject();

    void setObject(T object);
}
