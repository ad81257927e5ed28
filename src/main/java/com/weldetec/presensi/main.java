/*
 * Starts the app's launch screen and connects the Android activity lifecycle to the BA event
 * runtime. onCreate sets up the process-wide BA and then polls until the layout has a size.
 * afterFirstLayout builds the activity BA, runs the globals and raises activity_create. That event
 * drives a resumable sub, which awaits each starter check in turn, then opens login, menu or
 * getsamplepic and finishes this screen. The static mostCurrent field marks the live instance, and
 * callbacks compare against it to ignore stale instances.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Properties;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true;
	 * WaitForLayout, afterFirstLayout, onPause and ResumeMessage all compare it with the instance
	 * at hand.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by every onCreate; once WaitForLayout sets it to true, any poll still posted
	 * returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed as
	 * that event's firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means activity_keypress has not been looked up yet; after the first key event it holds
     * the cached answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	        public Common __c = null;
public dateutils _dateutils = null;
public starter _starter = null;
public menu _menu = null;
public login _login = null;
public getsamplepic _getsamplepic = null;
public httputils2service _httputils2service = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA is created once per process and reused by later instances. A new instance that
    // arrives while an older one is alive finishes the older one.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.main");
        processBA.loadHtSubs(this.getClass());
        // The display density is read once per process, when processBA is first created.
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
            p.finish();
        }
    }
    // Events stay paused until afterFirstLayout has built the activity context.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // 1 = Window.FEATURE_NO_TITLE
    this.getWindow().requestFeature(1);
    // This is cleared so no event targets an old activity context until afterFirstLayout sets the
    // new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // The first poll is posted here only when startFromActivity returns true; waitForLayout is
    // also handed to that call.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}

static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        // After onPause clears mostCurrent, polling stops without posting again.
        if (mostCurrent == null)
            return;
        // This polls every 5 ms until the layout has a width. The measured size is then fixed into
        // the layout params before the activity is built.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}

private void afterFirstLayout() {
    // A newer instance may have replaced this one during the wait; only mostCurrent continues.
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.main");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids restart from 0 for each activity context that is built.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, and both come before activity_create, so the
    // view wrappers exist when the layout loads.
    initializeProcessGlobals();
    // Unlike process globals, activity globals run again for every instance that reaches its first
    // layout.
    initializeGlobals();

    BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create may finish or replace the activity, so resume is raised only if this is
    // still the current instance.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            // This is called through reflection, and any failure is only printed.
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/**
 * Items only become menu entries in onCreateOptionsMenu; the list stays null until the first add,
 * which that method treats as having no menu.
 */
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The home button is enabled through reflection only when activity_actionbarhomeclick
        // exists; onOptionsItemSelected then routes android.R.id.home to that sub.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over the menu entirely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // With no collected items, false is returned and no options menu is shown.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Event names are lowercased with BA.cul; a click raises "<name>_click".
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's answer is ignored here, and true is always returned so that the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
}

protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}

protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}

public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The event is raised only when its sub exists, so focus changes cost nothing otherwise.
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(MenuItem item) {
        // The item's title is passed as the event sender.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

public static Class<?> getObject() {
    return main.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook returning true consumes the key before any sub is consulted.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    // The sub lookup is cached after the first key event.
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // 4 = KeyEvent.KEYCODE_BACK, delayed on newer devices
        if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
            // The key is consumed now. The finish happens later, when the posted handler gets
            // false from the sub.
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            // On older devices, and for every key other than back, the sub runs synchronously and
            // its result decides whether the key is consumed.
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}

private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        // The activity wrapper is the sender and the key code is the only argument.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null or true result consumes the key. False on back finishes the activity; false on
        // any other key falls through to default handling.
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == 4) {
            finish();
            return true;
        }
        return false;
    }
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        // This follows the same null-or-true rule as keypress, but a false result on back does not
        // finish the activity.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes later getIntent calls return this newest one.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    // A pause that comes before the first layout has built _activity raises no event.
    if (_activity == null)
        return;
    // An older instance that pauses after a newer one took over does nothing.
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    // With dontPause the event is still raised, but the activity is not marked paused and stays
    // current.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending ResumeMessage runs and layout polls do nothing.
        mostCurrent = null;
    }

    // The reference is kept only when not finishing, so the next onCreate can finish this instance
    // if it survives.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Once destroyed, this instance is no longer a candidate for the next onCreate to finish.
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    // Setting this first lets the ResumeMessage check below match this instance.
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // Before the first layout activityBA is null, and afterFirstLayout raises the resume itself.
    if (activityBA != null) {
        // The resume event runs in a later handler turn rather than inside onResume.
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // The snapshot is compared both before and after logging, because mostCurrent can change
        // in between.
        main mc = mostCurrent;
        // The message is dropped if another instance became current after it was posted; this is
        // checked again after logging.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // processBA gets the result first. The hook then receives only the two codes, not the intent.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}

private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // grantResults is read at the same index, so it must be at least as long as permissions.
    for (int i = 0; i < permissions.length; i++) {
        // 0 is PackageManager.PERMISSION_GRANTED. One event is raised per permission, in array
        // order.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so if one throws, later calls do not retry any of them.
    if (processGlobalsRun)
        return;
    processGlobalsRun = true;
    try {
        // Every module's process globals run once per process, before any of its subs.
        starter._process_globals();
        startup._process_globals();
        sched._process_globals();
        firebasemessaging._process_globals();
        menu._process_globals();
        utama._process_globals();
        presensi_group._process_globals();
        getsamplepic._process_globals();
        log_transaksi._process_globals();
        psikologi._process_globals();
        peta_pegawai._process_globals();
    } catch (Exception e) {
        // The checked exception is wrapped so that callers such as afterFirstLayout need no throws
        // clause.
        throw new RuntimeException(e);
    }
}

/**
 * Returns the setting kept under the number n in the assets file settings.properties (the
 * server's address, the camera's temp file name). The bytes are not used: nothing is decoded.
 */
public static String _xorwithappkey(byte[] _b, int _n) {
    // The file is loaded again on every call. For example, _n = 5 looks up key "5". A missing key
    // yields an empty string, and a failed open or read throws RuntimeException.
    Properties p = new Properties();
    try (java.io.InputStream in = BA.applicationContext.getAssets().open("settings.properties")) {
        p.load(in);
    } catch (java.io.IOException e) {
        throw new RuntimeException(e);
    }
    return p.getProperty(String.valueOf(_n), "");
}

/**
 * _firsttime is not used. The sub starts with a null parent and runs to its first WaitFor, and
 * this method returns an empty string while the sub carries on later.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null);
rsub.resume(processBA, null);
return "";
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent) {
this.parent = parent;
}
main parent;
/**
 * These fields persist across resumes, so state 20 can show the text set in an earlier state.
 */
String _refusal = "";
String _samples = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The gate: each starter check is awaited before the next one starts. A refusal shows its
    // message in state 20, then the screen closes.
    while (true) {
        // Each case sets the next state before it waits and then returns. The runtime calls resume
        // again with the awaited result. A continue moves straight to another state without
        // waiting.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 1 does not read the result of this call.
Common.WaitFor("complete", processBA, this, starter._fixconnection());
return;

case 1:
this.state = 2;
Common.WaitFor("complete", processBA, this, starter._checkisroot());
return;

case 2:
this.state = 3;
// result[0] is the Boolean passed when checkisroot completes; true jumps to the refusal at state
// 20.
if ((Boolean) result[0]) {
_refusal = "Perangkat yang di-root tidak dapat menggunakan aplikasi ini.";
this.state = 20;
continue;
}
Common.WaitFor("complete", processBA, this, starter._checkupdate());
return;

case 3:
this.state = 5;
// Only 2 brings up the update prompt; any other value continues to the session check in state 5.
if ((Integer) result[0] == 2) {
this.state = 4;
// The dialog is given a null icon and the final false argument; its answer comes back through
// msgbox_result into state 4.
Common.Msgbox2Async(BA.ObjectToCharSequence("Versi baru tersedia. Unduh sekarang?"), BA.ObjectToCharSequence("Update"),
        "Unduh", "", "Nanti", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
Common.WaitFor("msgbox_result", processBA, this, null);
return;
}
continue;

case 4:
this.state = 5;
// -1 is the positive button: the download address opens and the gate ends here.
if ((Integer) result[0] == -1) {
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW", starter._downloadurl);
Common.StartActivity(processBA, _i.getObject());
// Finish is called on the current instance, and state 5 stays set but is never reached.
mostCurrent._activity.Finish();
return;
}
continue;

case 5:
this.state = 6;
Common.WaitFor("complete", processBA, this, starter._checksession());
return;

case 6:
this.state = 7;
// 2: a valid session, 1: none (login), 0: the server could not be reached.
if ((Integer) result[0] == 0) {
_refusal = "Tidak dapat terhubung ke server.";
this.state = 20;
continue;
}
if ((Integer) result[0] == 1) {
// With no session, login opens and this screen closes; the remaining checks do not run.
Common.StartActivity(processBA, login.getObject());
mostCurrent._activity.Finish();
return;
}
// A valid session (2, or any value other than 0 and 1) continues to the operator list.
Common.WaitFor("complete", processBA, this, starter._getoperlist());
return;

case 7:
this.state = 8;
Common.WaitFor("complete", processBA, this, starter._checkisemu());
return;

case 8:
this.state = 9;
if ((Boolean) result[0]) {
_refusal = "Aplikasi tidak dapat digunakan di emulator.";
this.state = 20;
continue;
}
Common.WaitFor("complete", processBA, this, starter._getarealist());
return;

case 9:
// Setting -1 first makes any later resume return at once.
this.state = -1;
// Three face samples must be stored before the menu opens.
_samples = starter._getparamvalue("samplepic");
// For example, "3" opens menu and "2" opens getsamplepic; a value that is not numeric makes
// Integer.parseInt throw NumberFormatException out of resume.
if (Integer.parseInt(_samples) >= 3) {
Common.StartActivity(processBA, menu.getObject());
} else {
Common.StartActivity(processBA, getsamplepic.getObject());
}
mostCurrent._activity.Finish();
return;

case 20:
this.state = 21;
Common.MsgboxAsync(BA.ObjectToCharSequence(_refusal), BA.ObjectToCharSequence("Presensi"), processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
return;

case 21:
this.state = -1;
// The screen closes whichever button dismissed the refusal dialog.
mostCurrent._activity.Finish();
return;
            }
        }
    }
}
public static void  _complete(Object _result) throws Exception{
}
public static String  _msgbox_result(int _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * initializeGlobals raises this under the name globals; it sets nothing.
 */
public static String  _globals() throws Exception{
return "";
}
}
