/*
 * Signs a user in against the server and keeps the session. onCreate creates or reuses processBA
 * and starts WaitForLayout. It polls until the layout is measured, then calls afterFirstLayout,
 * which builds the activity BA and raises globals, activity_create and activity_resume in order.
 * The button sub posts the trimmed user id and the password as JSON to /login and waits for the
 * job. On status 1 it saves session_id and starts main before finishing this screen.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class login extends Activity implements B4AActivity{
	/**
	 * The instance that events act on. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; checks against it drop work meant for a replaced instance.
	 */
	public static login mostCurrent;
	/**
	 * Shared by all instances. onCreate resets it, and WaitForLayout sets it once the layout has a
	 * size, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as firsttime; it also
	 * gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * There is one per process, made by the first onCreate. Every hook, event, permission result
	 * and activity result passes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means no items.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	        public Common __c = null;
/**
 * These come from the login layout; only the two fields' text is read, at click time.
 */
public EditTextWrapper _txtuserid = null;
public EditTextWrapper _txtpassword = null;
public ButtonWrapper _btnlogin = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA is created once per process and reused by later instances. A new instance that
    // arrives while an older one is alive finishes the older one.
    if (processBA == null) {
        // Built on the application context rather than the activity, so it can outlive this
        // instance.
        processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.login");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (login).");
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
    // When startFromActivity returns true, polling begins after 5 ms. Otherwise nothing is posted
    // here, and polling waits until the helper runs waitForLayout.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}

static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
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
    // The activity BA ties this instance and its layout to processBA. The weak reference shares it
    // without keeping the activity alive.
    activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.login");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids restart from 0 for each activity context.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.login", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, and both come before activity_create, so the
    // view wrappers exist when the layout loads.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (login) Create " + (isFirst ? "(first time)" : "") + " **");
    // isFirst is cleared only after this call, so activity_create sees the value for this create.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create may finish or replace the activity, so resume is raised only if this is
    // still the current instance.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (login) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Asking for the menu again lets items added during activity_create appear.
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
 * Items are only stored here. They appear, in the order added, the next time onCreateOptionsMenu
 * runs.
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
        // The home button is enabled only when an activity_actionbarhomeclick sub exists to
        // receive it.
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
    // Returning false with no items means no menu is shown.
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
    // Only the home button is handled here; added items have their own click listeners.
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
    // The hook's answer is ignored, and the menu is always shown.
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
    // Raised only when the sub exists.
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(MenuItem item) {
        // The item's title becomes the event sender.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

public static Class<?> getObject() {
    return login.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook that returns true takes the key before any sub.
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
            // Other keys, and back before API 18, get the sub's answer at once, and it decides
            // whether the key is consumed.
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
    // Cached like the keypress lookup. A false result here falls through to default handling, for
    // back as well.
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // getIntent returns this new intent from now on.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    // Nothing is raised for a pause that comes before afterFirstLayout built _activity.
    if (_activity == null)
        return;
    // An older instance that pauses after a newer one took over does nothing.
    if (this != mostCurrent)
        return;
    // Message boxes are dismissed before activity_pause is raised.
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (login) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    // With dontPause the event is still raised, but the activity is not marked paused and stays
    // current.
    if (!dontPause) {
        processBA.setActivityPaused(true);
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
    // A destroyed instance leaves no reference for the next onCreate to finish.
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    // Resuming makes this instance current again.
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // Before the first layout activityBA is null, and afterFirstLayout raises the resume itself.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

private static class ResumeMessage implements Runnable {
    /**
     * Weak, so a queued message does not keep a finished activity alive.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        login mc = mostCurrent;
        // The message is dropped if another instance became current after it was posted; this is
        // checked again after logging.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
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
    // Raised with no arguments, after the process globals and before activity_create.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // For example, results {0, -1} for two permissions raise (p0, true) and then (p1, false).
    for (int i = 0; i < permissions.length; i++) {
        // 0 is PackageManager.PERMISSION_GRANTED. One event is raised per permission, in array
        // order.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

public static void initializeProcessGlobals() {
    try {
        // The main class is looked up by package name, and any failure becomes a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Only the layout is loaded, and it supplies the fields and the button.
mostCurrent._activity.LoadLayout("login",mostCurrent.activityBA);
return "";
}
/**
 * Resume and pause do nothing on this screen.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _btnlogin_click() throws Exception{
// Each click runs a new resumable sub up to its wait; the answer resumes it at state 1.
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
/**
 * Runs state 0, which sends the request, and then state 1, which handles the answer; -1 ends it.
 * The fields keep their values across the wait.
 */
public ResumableSub_btnLogin_Click(login parent) {
this.parent = parent;
}
login parent;
httpjob _j = null;
JSONParser.JSONGenerator _json = null;
JSONParser _parser = null;
Map _data = null;
Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 1 is set before sending, so the resume after WaitFor handles the answer.
this.state = 1;
Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading..."));
_j = new httpjob();
_j._initialize(processBA, "", login.getObject());
_json = new JSONParser.JSONGenerator();
_data = new Map();
_data.Initialize();
// The user id is trimmed, but the password is sent exactly as typed, so spaces in it count.
_data.Put("userid", mostCurrent._txtuserid.getText().trim());
_data.Put("password", mostCurrent._txtpassword.getText());
_json.Initialize(_data);
// The body is JSON such as {"userid":"u1","password":"p"}. Only the content type is set, and no
// Cookie header.
_j._poststring(starter._ws_endpoint + "/login", _json.ToString());
_j._getrequest().SetContentType("application/json");
// WaitFor resumes this object with the job as result[0] once jobdone is raised for it.
Common.WaitFor("jobdone", processBA, this, _j);
return;

case 1:
this.state = -1;
_j = (httpjob) result[0];
Common.ProgressDialogHide();
// A failed job is released and ends the sub with a toast, and nothing is stored.
if (!_j._success) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Tidak dapat terhubung ke server."), false);
_j._release();
return;
}
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = _parser.NextObject();
// The job is released after its body is read and before the status is checked.
_j._release();
// A good answer keeps the session and goes back through main's gate.
if (_root.Get("status").equals("1")) {
// The session_id kept here is what other requests send back in their Cookie header.
starter._saveparam("session_id", BA.ObjectToString(_root.Get("session_id")));
Common.StartActivity(processBA, main.getObject());
mostCurrent._activity.Finish();
} else {
// Any other status gets a fixed wrong-credentials toast. The server's message is not shown, and
// the screen stays open.
Common.ToastMessageShow(BA.ObjectToCharSequence("User ID atau password salah."), false);
}
return;
            }
        }
    }
}
/**
 * Left empty: the job reaches the waiting sub through WaitFor.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _globals() throws Exception{
return "";
}
}
