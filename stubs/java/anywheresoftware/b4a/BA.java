// Stand-in for the B4A runtime's BA (written from how the generated code calls it).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * One BA per module (processBA), per created activity (activityBA, sharing the processBA's subs and
 * SharedProcessBA) and per B4X class instance (eventsTarget = the instance). A sub is a method named
 * "_" + lower-case name; raiseEvent finds it in htSubs. Waits registered by Common.WaitFor are kept
 * here and get the event before the sub does.
 */
public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final String className;
    public Object eventsTarget;
    public BALayout vg;
    public Activity activity;
    public Service service;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this(context, vg, processBA, (SharedProcessBA.ModuleType) null, className);
    }

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        init(context);
        this.context = context;
        this.vg = vg;
        this.className = className;
        this.processBA = processBA;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Service)
            service = (Service) context;
        if (processBA != null) {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        } else {
            sharedProcessBA = new SharedProcessBA(type != null ? type : moduleTypeOf(className));
        }
    }

    /** The BA of a B4X class instance: events go to the instance's subs. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        init(ba.context);
        this.context = ba.context;
        this.vg = ba.vg;
        this.activity = ba.activity;
        this.service = ba.service;
        this.processBA = ba.processBA != null ? ba.processBA : ba;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    private static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application)
                applicationContext = (Application) app;
            packageName = (app != null ? app : context).getPackageName();
        }
        if (handler.getLooper() != Looper.getMainLooper())
            handler = new Handler(Looper.getMainLooper());
    }

    private static SharedProcessBA.ModuleType moduleTypeOf(String className) {
        try {
            Class<?> c = Class.forName(className);
            if (Activity.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.ACTIVITY;
            if (Service.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.SERVICE;
            if (BroadcastReceiver.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.RECEIVER;
        } catch (ClassNotFoundException e) {
            // not a module class
        }
        return SharedProcessBA.ModuleType.CLASS;
    }

    public static class SharedProcessBA {
        public enum ModuleType {ACTIVITY, SERVICE, RECEIVER, CLASS}

        public final ModuleType moduleType;
        public WeakReference<BA> activityBA;
        public volatile boolean isActivityPaused;
        public Exception lastException;
        final ArrayList<Runnable> whenResumed = new ArrayList<Runnable>();

        public SharedProcessBA(ModuleType moduleType) {
            this.moduleType = moduleType;
        }
    }

    // ---- subs and events ----

    public void loadHtSubs(Class<?> cls) {
        htSubs = subsOf(cls);
    }

    private static final HashMap<Class<?>, HashMap<String, Method>> subsCache = new HashMap<Class<?>, HashMap<String, Method>>();

    /** The subs of a module class: every method "_name", keyed by the lower-case name. */
    public static synchronized HashMap<String, Method> subsOf(Class<?> cls) {
        HashMap<String, Method> m = subsCache.get(cls);
        if (m != null)
            return m;
        m = new HashMap<String, Method>();
        for (Method method : cls.getDeclaredMethods()) {
            String n = method.getName();
            if (n.length() < 2 || n.charAt(0) != '_' || method.isSynthetic())
                continue;
            String key = n.substring(1).toLowerCase(cul);
            if (!m.containsKey(key) || Modifier.isPublic(method.getModifiers())) {
                method.setAccessible(true);
                m.put(key, method);
            }
        }
        subsCache.put(cls, m);
        return m;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(final Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              final Object... params) {
        final String ev = event.toLowerCase(cul);
        if (!allowDuringPause && isActivityPaused() && sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY) {
            // An activity that is paused gets its events when it resumes.
            runWhenResumed(new Runnable() {
                public void run() {
                    raiseEvent2(sender, true, ev, throwErrorIfMissingSub, params);
                }
            });
            return null;
        }
        if (Waits.resume(this, ev, sender, params))
            return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
                senderHolder.set(sender);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(ev);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + ev + " was not found.");
                return null;
            }
            return invokeSub(m, Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    /** Calls a sub with the given arguments (null = none). Exceptions of the sub are rethrown unchecked. */
    public static Object invokeSub(Method m, Object target, Object[] params) {
        try {
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("Sub " + m.getName() + " cannot take the arguments given.", e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        raiseEventFromDifferentThread(sender, null, 0, event, false, params);
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                                final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
        return null;
    }

    /** Runs the module's hook sub of that name when there is one; true when it says it took over. */
    public boolean runHook(String hookName, Object target, Object[] args) {
        if (htSubs == null)
            return false;
        Method m = htSubs.get(hookName.toLowerCase(cul));
        if (m == null)
            return false;
        Object r = invokeSub(m, Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        return Boolean.TRUE.equals(r);
    }

    // ---- pause state ----

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (!value) {
            ArrayList<Runnable> todo;
            synchronized (sharedProcessBA.whenResumed) {
                todo = new ArrayList<Runnable>(sharedProcessBA.whenResumed);
                sharedProcessBA.whenResumed.clear();
            }
            for (Runnable r : todo)
                handler.post(r);
            if (processBA == null)
                Pending.moduleReady(className);
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** Runs r now when this module is not a paused activity, else once it resumes. */
    public void runWhenResumed(Runnable r) {
        if (sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY && sharedProcessBA.isActivityPaused) {
            synchronized (sharedProcessBA.whenResumed) {
                sharedProcessBA.whenResumed.add(r);
            }
        } else
            r.run();
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /** The live activity of this module: its own, or the one of the current activityBA. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    // ---- activity results ----

    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1;

    public void startActivityForResult(final IOnActivityResult callback, Intent intent) {
        Activity a = currentActivity();
        if (a == null) {
            handler.post(new Runnable() {
                public void run() {
                    callback.onActivityResult(Activity.RESULT_CANCELED, null);
                }
            });
            return;
        }
        int code;
        synchronized (resultCallbacks) {
            code = nextRequestCode++ & 0xffff;
            resultCallbacks.put(code, callback);
        }
        a.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb;
        synchronized (resultCallbacks) {
            cb = resultCallbacks.remove(requestCode);
        }
        if (cb != null)
            cb.onActivityResult(resultCode, data);
    }

    // ---- logging and conversions ----

    public static void LogInfo(String msg) {
        Log(msg);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg == null ? "null" : msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub; the B4A runtime answers true when the app runs under its
        // rapid debugger's shell.
        return false;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number: " + o);
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new java.math.BigDecimal(d).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    /** Index of the first value equal to o (numbers compare by value), -1 when none. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (o == null ? v == null : o.equals(v))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean clazz) {
        return "[" + (clazz ? "class " : "") + o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o)) + "]";
    }

    // ---- nested types ----

    /** A sub that waits: generated ResumableSub_X classes move through states in resume. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        /** Set by Common.ReturnFromResumableSub. */
        public boolean completed;
        public Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** The waits registered by Common.WaitFor. */
    public static class Waits {
        static final class Wait {
            final BA ba;
            final String event;
            final Object filter;
            final ResumableSub rs;

            Wait(BA ba, String event, Object filter, ResumableSub rs) {
                this.ba = ba;
                this.event = event;
                this.filter = filter;
                this.rs = rs;
            }
        }

        private static final ArrayList<Wait> waits = new ArrayList<Wait>();

        public static void add(BA ba, String event, Object senderFilter, ResumableSub rs) {
            synchronized (waits) {
                for (Iterator<Wait> it = waits.iterator(); it.hasNext(); )
                    if (it.next().rs == rs)
                        it.remove();
                waits.add(new Wait(ba, event.toLowerCase(cul), senderFilter, rs));
            }
        }

        private static boolean sameModule(BA a, BA b) {
            return a == b || (a.eventsTarget == b.eventsTarget && a.className != null && a.className.equals(b.className));
        }

        /** Resumes the first sub waiting for this event on this module (and sender); true if one did. */
        static boolean resume(BA ba, String event, Object sender, Object[] params) {
            Wait found = null;
            synchronized (waits) {
                for (Wait w : waits) {
                    if (!w.event.equals(event) || !sameModule(w.ba, ba))
                        continue;
                    if (w.filter != null && w.filter != sender)
                        continue;
                    found = w;
                    break;
                }
                if (found != null)
                    waits.remove(found);
            }
            if (found == null)
                return false;
            resumeSub(found.ba, found.rs, params);
            return true;
        }

        /** Delivers the "complete" event of rs to whoever waits for it. */
        public static boolean complete(ResumableSub rs, Object value) {
            Wait found = null;
            synchronized (waits) {
                for (Wait w : waits)
                    if (w.filter == rs && w.event.equals("complete")) {
                        found = w;
                        break;
                    }
                if (found != null)
                    waits.remove(found);
            }
            if (found == null)
                return false;
            resumeSub(found.ba, found.rs, new Object[]{value});
            return true;
        }

        public static void resumeSub(BA ba, ResumableSub rs, Object[] params) {
            try {
                rs.resume(ba, params == null ? new Object[0] : params);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls waiting for a module that is being started (CallSubDelayed to a module not created yet). */
    public static class Pending {
        private static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();

        public static void add(String className, Runnable r) {
            synchronized (pending) {
                ArrayList<Runnable> l = pending.get(className);
                if (l == null)
                    pending.put(className, l = new ArrayList<Runnable>());
                l.add(r);
            }
        }

        static void moduleReady(String className) {
            ArrayList<Runnable> l;
            synchronized (pending) {
                l = pending.remove(className);
            }
            if (l != null)
                for (Runnable r : l)
                    handler.post(r);
        }
    }

    // ---- annotations used by the library wrappers ----

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Author {
        String value();
    }
}
