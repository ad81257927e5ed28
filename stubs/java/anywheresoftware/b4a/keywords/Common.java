// Stand-in for the B4A runtime's keywords.Common (written from how the generated code calls it).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/** The B4A keywords. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Colors Colors = new Colors();
    public static final Bit Bit = new Bit();
    public static final B4AApplication Application = new B4AApplication();

    /** A view made by the designer from a custom type. */
    public interface DesignerCustomView {
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);

        void _initialize(BA ba, Object activityClass, String EventName);
    }

    // ---- logging, numbers, text ----

    public static void LogImpl(String id, String message, int color) {
        // The id and color are ignored and only the message is logged, unlike B4A, where
        // LogColor's color and the id that links the entry to its code reach the IDE's logs.
        BA.Log(message);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /** percentage of the activity's width (of the screen when the layout has no size yet). */
    public static int PerXToCurrent(float percentage, BA ba) {
        int w = ba != null && ba.vg != null ? ba.vg.getWidth() : 0;
        if (w <= 0)
            w = (ba != null ? ba.context : BA.applicationContext).getResources().getDisplayMetrics().widthPixels;
        return (int) (w * percentage / 100);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Round2(double d, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(d * f) / f;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** Formats with at least minInts integer digits and at most maxFracs fraction digits, with grouping. */
    public static String NumberFormat(double number, int minInts, int maxFracs) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minInts);
        nf.setMaximumFractionDigits(maxFracs);
        return nf.format(number);
    }

    /** The $format{value}$ of smart strings: "" plain, "date", "time", "datetime", or "minInts.maxFracs". */
    public static String SmartStringFormatter(String format, Object value) {
        String f = format == null ? "" : format.toLowerCase(BA.cul).trim();
        if (f.length() == 0) {
            if (value instanceof Number)
                return BA.NumberToString(((Number) value).doubleValue());
            return String.valueOf(value);
        }
        if (f.equals("date"))
            return anywheresoftware.b4a.keywords.DateTime.Date((long) BA.ObjectToNumber(value));
        if (f.equals("time"))
            return anywheresoftware.b4a.keywords.DateTime.Time((long) BA.ObjectToNumber(value));
        if (f.equals("datetime")) {
            long t = (long) BA.ObjectToNumber(value);
            return anywheresoftware.b4a.keywords.DateTime.Date(t) + " " + anywheresoftware.b4a.keywords.DateTime.Time(t);
        }
        // Any other format, such as "xml", reaches parseInt here and throws NumberFormatException,
        // unlike B4A's smart strings, where $xml{...}$ escapes the value for XML.
        String[] parts = f.split("\\.");
        int minInts = Integer.parseInt(parts[0]);
        int maxFracs = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return NumberFormat(BA.ObjectToNumber(value), minInts, maxFracs);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    // ---- UI ----

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static ProgressDialog progressDialog;

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = ba.currentActivity();
        if (a == null || a.isFinishing())
            return;
        progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        anywheresoftware.b4a.Msgbox.track(progressDialog);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Shows a message box; raises msgbox_result (DialogResponse value) when it closes. Returns the dialog, the event's sender. */
    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Activity a = ba.currentActivity();
        Context c = a != null ? a : ba.context;
        AlertDialog.Builder b = new AlertDialog.Builder(c);
        b.setMessage(message);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        if (icon != null && icon.getObject() != null)
            b.setIcon(new BitmapDrawable(c.getResources(), icon.getObject()));
        final AlertDialog[] dialog = new AlertDialog[1];
        final boolean[] answered = new boolean[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answered[0] = true;
                ba.raiseEvent(dialog[0], "msgbox_result", which);
            }
        };
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.setCancelable(cancelable);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                if (!answered[0]) {
                    answered[0] = true;
                    ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL);
                }
            }
        });
        dialog[0] = b.create();
        dialog[0].show();
        anywheresoftware.b4a.Msgbox.track(dialog[0]);
        return dialog[0];
    }

    // ---- resumable subs ----

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** Parks rs until event is raised on ba's module (from senderFilter, if not null); rs then resumes with the event's arguments. */
    public static void WaitFor(String event, BA ba, final BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper)
            senderFilter = ((ResumableSubWrapper) senderFilter).getObject();
        if (senderFilter instanceof BA.ResumableSub && "complete".equals(event.toLowerCase(BA.cul))) {
            final BA.ResumableSub done = (BA.ResumableSub) senderFilter;
            if (done.completed) {
                BA.handler.post(new Runnable() {
                    public void run() {
                        BA.Waits.resumeSub(ba, rs, new Object[]{done.returnValue});
                    }
                });
                return;
            }
        }
        BA.Waits.add(ba, event, senderFilter, rs);
    }

    /** Resumes rs after ms milliseconds on the main looper (once its activity is resumed, if it is paused). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                Runnable r = new Runnable() {
                    public void run() {
                        BA.Waits.resumeSub(ba, rs, new Object[0]);
                    }
                };
                if (ba != null)
                    ba.runWhenResumed(r);
                else
                    r.run();
            }
        }, Math.max(0, ms));
    }

    /** Ends rs with value: the sub waiting for its "complete" event gets value. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        rs.completed = true;
        rs.returnValue = value;
        BA.handler.post(new Runnable() {
            public void run() {
                BA.Waits.complete(rs, value);
            }
        });
    }

    // ---- calling subs of other modules ----

    private static Class<?> moduleClass(Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String) {
            String name = (String) component;
            if (name.startsWith("class "))
                name = name.substring(6);
            try {
                return Class.forName(name.contains(".") ? name : BA.packageName + "." + name.toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Module not found: " + component, e);
            }
        }
        return null;
    }

    /** The BA that raises the subs of component: a module's processBA or a class instance's own BA. */
    private static BA targetBA(Object component) {
        if (component instanceof BA)
            return (BA) component;
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        Class<?> cls = moduleClass(component);
        try {
            if (cls != null)
                return (BA) cls.getField("processBA").get(null);
            for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField("ba");
                    f.setAccessible(true);
                    return (BA) f.get(component);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private static Context contextOf(BA ba) {
        Activity a = ba == null ? null : ba.currentActivity();
        return a != null ? a : BA.applicationContext;
    }

    private static void deliver(final BA caller, final Object component, final String sub, final Object[] args, final Object sender) {
        final BA t = targetBA(component);
        Class<?> cls = moduleClass(component);
        if (cls != null && Activity.class.isAssignableFrom(cls)) {
            Activity live = t == null ? null : t.currentActivity();
            if (t == null) {
                BA.Pending.add(cls.getName(), new Runnable() {
                    public void run() {
                        deliver(caller, component, sub, args, sender);
                    }
                });
                StartActivity(caller, cls);
                return;
            }
            if (t.isActivityPaused() && (live == null || live.isFinishing()))
                StartActivity(caller, cls);
            t.raiseEvent2(sender, false, sub, false, args);
        } else if (cls != null && Service.class.isAssignableFrom(cls) && t == null) {
            BA.Pending.add(cls.getName(), new Runnable() {
                public void run() {
                    deliver(caller, component, sub, args, sender);
                }
            });
            StartService(caller, cls);
        } else if (t != null) {
            t.raiseEvent2(sender, false, sub, false, args);
        } else if (cls != null) {
            callStatic(cls, sub, args);
        }
    }

    private static Object callStatic(Class<?> cls, String sub, Object[] args) {
        Method m = BA.subsOf(cls).get(sub.toLowerCase(BA.cul));
        if (m == null)
            return null;
        return BA.invokeSub(m, null, args);
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        final Object sender = ba == null ? null : ba.eventsTarget;
        BA.handler.post(new Runnable() {
            public void run() {
                deliver(ba, component, sub, args, sender);
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[]{arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, new Object[]{arg1, arg2});
    }

    private static Object callSubNow(BA ba, Object component, String sub, Object[] args) {
        BA t = targetBA(component);
        if (t == null) {
            Class<?> cls = moduleClass(component);
            return cls == null || Activity.class.isAssignableFrom(cls) ? null : callStatic(cls, sub, args);
        }
        if (t.sharedProcessBA.moduleType == BA.SharedProcessBA.ModuleType.ACTIVITY && t.isActivityPaused())
            return null;
        return t.raiseEvent2(ba == null ? null : ba.eventsTarget, true, sub, false, args);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSubNow(ba, component, sub, new Object[]{arg});
    }

    // ---- starting components ----

    /** Starts an activity given as an Intent, a module class or a module name. */
    public static void StartActivity(BA ba, Object activity) {
        Context c = contextOf(ba);
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) activity).getObject() instanceof Intent)
            i = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
        else
            i = new Intent(c, moduleClass(activity));
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        Context c = BA.applicationContext;
        Intent i = service instanceof Intent ? (Intent) service : new Intent(c, moduleClass(service));
        c.startService(i);
    }

    public static void StopService(BA ba, Object service) {
        Context c = BA.applicationContext;
        c.stopService(new Intent(c, moduleClass(service)));
    }

    /** Sends the receiver module a broadcast at the given time (ms since epoch) through AlarmManager. */
    public static void StartReceiverAt(BA ba, Object receiver, long time, boolean duringSleep) {
        Context c = BA.applicationContext;
        Class<?> cls = moduleClass(receiver);
        Intent i = new Intent(c, cls);
        PendingIntent pi = PendingIntent.getBroadcast(c, cls.getName().hashCode(), i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        am.setAndAllowWhileIdle(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }
}
