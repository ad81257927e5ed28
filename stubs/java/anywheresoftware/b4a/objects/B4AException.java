// Stand-in for the B4A runtime's objects.B4AException (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an exception (LastException, Application_Error). */
public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Throwable t = getObject();
        while (t != null && t.getMessage() == null && t.getCause() != null)
            t = t.getCause();
        return t == null ? null : t.getMessage();
    }
}
