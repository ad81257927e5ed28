// Stand-in for B4A's JavaObject library (reflection on any Java object), written from how the app calls it.
package anywheresoftware.b4j.object;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Wraps an object (or, after InitializeStatic, a class) and calls its methods and fields by name. */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** The class named, dots allowed before nested class names (android.os.Build.VERSION). */
    static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : classFor(className).getConstructors()) {
            Object[] converted = convert(c.getParameterTypes(), a);
            if (converted != null) {
                try {
                    setObject(c.newInstance(converted));
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
                return this;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " takes " + a.length + " such arguments");
    }

    /** The context of the BA: its module's current activity when there is one, otherwise its own context. */
    public JavaObject InitializeContext(BA ba) {
        Activity a = ba.currentActivity();
        setObject(a != null ? a : ba.context);
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        if (target == null)
            throw new RuntimeException("JavaObject not initialized (calling " + name + ")");
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods()) {
            Object[] converted = m.getName().equals(name) ? convert(m.getParameterTypes(), a) : null;
            if (converted != null)
                return invoke(reachable(m), isStatic ? null : target, converted);
        }
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) { // non-public methods
            for (Method m : c.getDeclaredMethods()) {
                Object[] converted = m.getName().equals(name) ? convert(m.getParameterTypes(), a) : null;
                if (converted != null) {
                    m.setAccessible(true);
                    return invoke(m, isStatic ? null : target, converted);
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " with " + a.length + " such arguments");
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /** The same method as declared by a public class or interface, when m's own class is not public. */
    private static Method reachable(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        for (Class<?> c = m.getDeclaringClass(); c != null; c = c.getSuperclass()) {
            ArrayList<Class<?>> types = new ArrayList<>(Arrays.asList(c.getInterfaces()));
            types.add(0, c);
            for (Class<?> t : types) {
                if (!Modifier.isPublic(t.getModifiers()))
                    continue;
                try {
                    return t.getMethod(m.getName(), m.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    // not declared there
                }
            }
        }
        m.setAccessible(true);
        return m;
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        return field(name).get(getObject() instanceof Class ? null : getObject());
    }

    /** An implementation of the interface whose calls raise prefix_event(methodName, args) on ba and return its result. */
    public Object CreateEvent(BA ba, String interfaceName, String prefix, Object defaultValue) throws ClassNotFoundException {
        return proxy(ba, interfaceName, prefix, defaultValue, false);
    }

    /** Like CreateEvent, but the event is raised later on the main thread and the call returns defaultValue. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String prefix, Object defaultValue) throws ClassNotFoundException {
        return proxy(ba, interfaceName, prefix, defaultValue, true);
    }

    private static Object proxy(final BA ba, String interfaceName, String prefix, final Object defaultValue, final boolean fromUI)
            throws ClassNotFoundException {
        Class<?> iface = classFor(interfaceName);
        final String event = prefix.toLowerCase(java.util.Locale.ROOT) + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    if (method.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return "JavaObject event " + event;
                }
                Object[] a = args == null ? new Object[0] : args;
                Object result = null;
                if (fromUI)
                    ba.raiseEventFromUI(proxy, event, method.getName(), a);
                else
                    result = ba.raiseEvent(proxy, event, method.getName(), a);
                if (result == null)
                    result = defaultValue;
                Class<?> rt = method.getReturnType();
                if (rt == void.class)
                    return null;
                Object[] r = convert(new Class<?>[]{rt}, new Object[]{result});
                if (r != null)
                    return r[0];
                return rt.isPrimitive() ? convert(new Class<?>[]{rt}, new Object[]{0})[0] : null;
            }
        });
    }

    private Field field(String name) throws NoSuchFieldException {
        Class<?> cls = getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return cls.getField(name);
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Exception)
            return (Exception) t;
        throw (Error) t;
    }

    /** The arguments as the parameter types take them (numbers converted between kinds), or null if they don't fit. */
    static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive())
                    return null;
                out[i] = null;
            } else if (!t.isPrimitive() && t.isInstance(a)) {
                out[i] = a;
            } else if (t == boolean.class && a instanceof Boolean) {
                out[i] = a;
            } else if (t == char.class && a instanceof Character) {
                out[i] = a;
            } else if (a instanceof Number && (t.isPrimitive() || Number.class.isAssignableFrom(t))) {
                Number n = (Number) a;
                if (t == int.class || t == Integer.class) out[i] = n.intValue();
                else if (t == long.class || t == Long.class) out[i] = n.longValue();
                else if (t == double.class || t == Double.class) out[i] = n.doubleValue();
                else if (t == float.class || t == Float.class) out[i] = n.floatValue();
                else if (t == short.class || t == Short.class) out[i] = n.shortValue();
                else if (t == byte.class || t == Byte.class) out[i] = n.byteValue();
                else if (t == boolean.class || t == char.class) return null;
                else out[i] = a;
            } else {
                return null;
            }
        }
        return out;
    }
}
