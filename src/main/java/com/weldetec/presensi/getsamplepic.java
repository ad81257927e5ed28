/*
 * Runs a screen that registers three face sample photos, one after another, for the logged-in
 * user. Each slot's click handler takes a picture through the starter service and saves it as a
 * temporary JPEG. It then posts the image as base64 JSON to the web service, and on success locks
 * that slot and unlocks the next one. Sample 1 goes to /findface, which must report exactly one
 * face; samples 2 and 3 go to /facerecognition. Progress is saved as the starter param "samplepic"
 * ("0" to "3"), and activity_create reads it back to restore the slots. The Android lifecycle
 * methods forward into BA events through the static processBA and mostCurrent, which every sub
 * shares.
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
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import ir.arminkh.screencomponentsize.ScreenComponentSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class getsamplepic extends Activity implements B4AActivity{
	/**
	 * The instance that is currently in front. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static subs and the resumable subs reach the views only through
	 * it, so it is null while the screen is paused.
	 */
	public static getsamplepic mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised, and passed as its FirstTime argument;
	 * later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and reused by every later instance; all event
	 * raising and hooks go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance as mostCurrent and
     * does not mark the BA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether the key subs exist; null means not looked up yet, and each is
     * filled on its first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	        public Common __c = null;
		/**
		 * True while a face request is pending. activity_resume shows the blocking progress dialog
		 * again while it is set, and each photo sub clears it when its request ends.
		 */
		public static boolean _analyzing;
/**
 * _globals replaces these view wrappers with empty ones before activity_create loads the layout,
 * so they are not usable before then.
 */
public ImageViewWrapper _imgfoto1 = null;
public ImageViewWrapper _imgfoto2 = null;
public ImageViewWrapper _imgfoto3 = null;
public LabelWrapper _lblfoto1ok = null;
public LabelWrapper _lblfoto2ok = null;
public LabelWrapper _lblfoto3ok = null;
public ButtonWrapper _btndaftar = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public menu _menu = null;
public presensi_group _presensi_group = null;
public utama _utama = null;
public broadcastmsgs _broadcastmsgs = null;
public firebasemessaging _firebasemessaging = null;
public fmcchjiwa _fmcchjiwa = null;
public fmcuti _fmcuti = null;
public fmkgb _fmkgb = null;
public fmmutasi _fmmutasi = null;
public getsampleloc _getsampleloc = null;
public infografik _infografik = null;
public infografik_detil _infografik_detil = null;
public log_transaksi _log_transaksi = null;
public login _login = null;
public mapview _mapview = null;
public msg_detail _msg_detail = null;
public peta_pegawai _peta_pegawai = null;
public psikologi _psikologi = null;
public rating _rating = null;
public rekap _rekap = null;
public sched _sched = null;
public startup _startup = null;
public webbinar _webbinar = null;
public webbinar_detil _webbinar_detil = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first creation builds processBA and loads the handler subs. A later creation reuses
    // it and finishes any other instance still held in previousOne.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.getsamplepic");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (getsamplepic).");
            p.finish();
        }
    }
    // The BA stays marked paused until afterFirstLayout raises resume for this instance.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // 1 = Window.FEATURE_NO_TITLE
    this.getWindow().requestFeature(1);
    // Drops the old activity BA reference; afterFirstLayout installs the new one once the layout
    // has a size.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // The first layout poll is posted here, 5 ms later, only when the starter helper returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}

/**
 * Polls every 5 ms until the layout has a nonzero width, then pins its params to the measured size
 * and runs afterFirstLayout once. For example, if width reads 0 on two polls, the third poll
 * (about 15 ms in) proceeds. It stops early when a newer run already finished or no instance is
 * current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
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

/**
 * Builds the activity BA, hands it to the shared process BA as a weak reference and creates the
 * activity wrapper. It then runs the process and module globals, raises activity_create and
 * activity_resume, and finally asks for the menu to be rebuilt. It does nothing for an instance
 * that is no longer current.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.getsamplepic");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids start again from 0 for each new layout.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // Shell mode raises SHELL once per process and CREATE with the context objects, then
    // re-initializes the activity wrapper.
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.getsamplepic", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Globals must run before activity_create, because that event writes to the view wrappers
    // _globals creates.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (getsamplepic) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // A newer instance can become current while activity_create runs; resume is then not raised
    // for this one.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (getsamplepic) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later the options menu is invalidated by reflection, so items added during
    // create appear; a failure is only printed.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/**
 * Creates the list on first use. Adding the same item twice shows it twice, and items appear only
 * when onCreateOptionsMenu runs next.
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
        // Enables the action bar home button only when an activity_actionbarhomeclick sub exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over menu creation completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // With no items added, returning false shows no menu.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    // Items flagged addToBar are passed to setShowAsAction with value 1 by
                    // reflection; failures are printed and the item stays in the overflow menu.
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event name is lower-cased with BA.cul, so an item named "Save" raises save_click.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick; other items go to the base
    // class, since their own listeners raise their events.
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
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

/**
 * Raises "<eventName>_click" from the UI thread, with the item title as the sender, and always
 * reports the click as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

/**
 * Class token that starter._takepicture and httpjob._initialize receive, so their results come
 * back to this module's events.
 */
public static Class<?> getObject() {
    return getsamplepic.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook that returns true consumes the key before any sub sees it.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // 4 = KeyEvent.KEYCODE_BACK, delayed on newer devices
        if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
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
    /**
     * Raises activity_keypress. A null or true result consumes the key. False on back finishes the
     * screen and consumes the key, and false on any other key falls through to the default
     * handling. Example: the sub returns false for keyCode 4, which gives finish() and true.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same rule as key press: null or true consumes the key up, and only false lets the base
        // class handle it.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so later getIntent calls return it and not the one that started the
    // screen.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}

@Override
public void onPause() {
    super.onPause();
    // A pause that comes before afterFirstLayout created _activity has no sub to notify.
    if (_activity == null)
        return;
    // A stale instance that has already been replaced raises nothing.
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (getsamplepic) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (getsamplepic) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    // Clearing mostCurrent here is what makes the resumable subs and static subs stop reaching
    // this instance's views while it is in the background.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A screen paused without finishing is remembered so that a later onCreate can finish it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // Before the first layout activityBA is null, and afterFirstLayout raises the first resume
    // instead; afterwards resume is posted to the handler.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}

/**
 * Posted resume: dropped if another instance became current before it ran. mostCurrent is checked
 * again after logging, before activity_resume is raised with the activity wrapper as sender.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        getsamplepic mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (getsamplepic) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go to processBA first, so waiting subs receive the intent; the hook gets only the
    // two codes.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}

private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

/**
 * Raises one activity_permissionresult per permission, with a flag that is true when the grant
 * result is 0 (granted). For example, two permissions with results 0 and -1 raise events with true
 * and false.
 */
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}

/**
 * Runs main.initializeProcessGlobals by reflection; any failure is rethrown unchecked and stops
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Coroutine for the one-face check. State 0 builds and posts the request, then suspends on
 * jobdone, and resuming enters state 27 with the finished job. A failed job or an empty body shows
 * a connection toast and returns false. Status 1 branches on face_found, while any other status
 * sends the user to login. The boolean result is delivered through ReturnFromResumableSub to the
 * caller waiting on complete.
 */
public static class ResumableSub_faceCount extends BA.ResumableSub {
public ResumableSub_faceCount(getsamplepic parent,String _foto,int _sample,String _datatype) {
this.parent = parent;
this._foto = _foto;
this._sample = _sample;
this._datatype = _datatype;
}
getsamplepic parent;
String _foto;
int _sample;
String _datatype;
httpjob _j = null;
String _img = "";
JSONParser.JSONGenerator _json = null;
JSONParser _json2 = null;
Map _data = null;
boolean _hasil = false;
Map _result = null;
int _status = 0;
int _face_found = 0;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_j = new httpjob();
_json = new JSONParser.JSONGenerator();
_json2 = new JSONParser();
_data = new Map();
_hasil = false;
// The caller's prefix (here "data:image/jpeg;base64,") is joined to the base64 text of the file in
// the internal folder, forming the img value.
_img = _datatype+base64encodedecodeimage._encodefile(mostCurrent.activityBA,File.getDirInternal(),_foto);
_data.Initialize();
_data.Put("img",_img);
_data.Put("samplepic",_sample);
_json.Initialize(_data);
_j._initialize(processBA,"",getsamplepic.getObject());
// Body is {"img": ..., "samplepic": n}; the session id read from the starter params goes in the
// Cookie header.
_j._poststring(starter._ws_endpoint+"/findface",_json.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=portal.example;");
// The state is set after WaitFor because this call returns; the next resume call enters state 27
// with the job in result[0].
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 27;
return;
case 1:
this.state = 26;
if (_j._success) { 
this.state = 3;
continue;
}
this.state = 25;
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 23;
// An empty reply body counts as a connection failure, the same as a failed job.
if (_j._getstring().equals("") == false) { 
this.state = 6;
continue;
}
this.state = 22;
continue;

case 6:
this.state = 7;
_json2.Initialize(_j._getstring());
_result = new Map();
_result = _json2.NextObject();
// Any status other than 1 is treated as a rejected session.
_status = (int)(BA.ObjectToNumber(_result.Get("status")));
continue;

case 7:
this.state = 20;
if (_status==1) { 
this.state = 9;
continue;
}
this.state = 19;
continue;

case 9:
this.state = 10;
_face_found = (int)(BA.ObjectToNumber(_result.Get("face_found")));
continue;

case 10:
this.state = 17;
if (_face_found==0) { 
this.state = 12;
continue;
}
// Case trace: face_found 0 leads to state 12 and false; 2 or more leads to state 14 and false; any
// other value, 1 included, reaches state 16 and true.
if (_face_found>1) { 
this.state = 14;
continue;
}
this.state = 16;
continue;

case 12:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence("Wajah tidak ditemukan, silahkan coba lagi."),Common.True);
_hasil = Common.False;
continue;

case 14:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence("Wajah lebih dari satu, hanya satu wajah yang dapat di register, silahkan coba lagi."),Common.True);
_hasil = Common.False;
continue;

case 16:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence("Sukses! Wajah ditemukan."),Common.False);
_hasil = Common.True;
continue;

case 17:
this.state = 20;
continue;

case 19:
// session rejected by the server: back to login
this.state = 20;
Common.LogImpl("312779561","session gagal",0);
Common.StartActivity(processBA,"login");
// Returns false straight from here without passing through the common end state.
mostCurrent._activity.Finish();
Common.ReturnFromResumableSub(this, false);
return;

case 20:
this.state = 23;
continue;

case 22:
this.state = 23;
Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),Common.False);
_hasil = Common.False;
continue;

case 23:
this.state = 26;
continue;

case 25:
this.state = 26;
Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),Common.False);
_hasil = Common.False;
continue;

// Every outcome except the session one converges here: the job is released and _hasil is returned.
case 26:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

case 27:
this.state = 1;
_j = (httpjob) result[0];
// The reply body is logged before it is evaluated.
Common.LogImpl("312779536",_j._getstring(),0);
continue;

default:
continue;
}
}
}
}

/**
 * Same request protocol and outcome paths as the face count, posted to /facerecognition. After
 * status 1 it reads recognize: 0 fails with a toast, and any other value succeeds.
 */
public static class ResumableSub_faceVerif extends BA.ResumableSub {
public ResumableSub_faceVerif(getsamplepic parent,String _foto,int _sample,String _datatype) {
this.parent = parent;
this._foto = _foto;
this._sample = _sample;
this._datatype = _datatype;
}
getsamplepic parent;
String _foto;
int _sample;
String _datatype;
httpjob _j = null;
String _img = "";
JSONParser.JSONGenerator _json = null;
JSONParser _json2 = null;
Map _data = null;
Map _result = null;
boolean _hasil = false;
int _status = 0;
int _recognize = 0;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_j = new httpjob();
_json = new JSONParser.JSONGenerator();
_json2 = new JSONParser();
_data = new Map();
_hasil = false;
// Same payload as the face count: the prefix plus the base64 file, with the sample number.
_img = _datatype+base64encodedecodeimage._encodefile(mostCurrent.activityBA,File.getDirInternal(),_foto);
_data.Initialize();
_data.Put("img",_img);
_data.Put("samplepic",_sample);
_json.Initialize(_data);
_j._initialize(processBA,"",getsamplepic.getObject());
_j._poststring(starter._ws_endpoint+"/facerecognition",_json.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=portal.example;");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 25;
return;
case 1:
this.state = 24;
if (_j._success) { 
this.state = 3;
continue;
}
this.state = 23;
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 21;
if (_j._getstring().equals("") == false) { 
this.state = 6;
continue;
}
this.state = 20;
continue;

case 6:
this.state = 7;
_json2.Initialize(_j._getstring());
_result = new Map();
_result = _json2.NextObject();
_status = (int)(BA.ObjectToNumber(_result.Get("status")));
continue;

case 7:
this.state = 18;
if (_status==1) { 
this.state = 9;
continue;
}
this.state = 17;
continue;

case 9:
this.state = 10;
_recognize = (int)(BA.ObjectToNumber(_result.Get("recognize")));
continue;

case 10:
this.state = 15;
// Example: recognize 0 leads to state 12 and false, while 1 or any nonzero value leads to state 14
// and true.
if (_recognize==0) { 
this.state = 12;
continue;
}
this.state = 14;
continue;

case 12:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence("Verifikasi Wajah gagal, pastikan anda swafoto di tempat terang dan wajah menghadap kamera, silahkan coba lagi."),Common.True);
_hasil = Common.False;
continue;

case 14:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence("Sukses! Verifikasi berhasil."),Common.False);
_hasil = Common.True;
continue;

case 15:
this.state = 18;
continue;

case 17:
// session rejected by the server: back to login
this.state = 18;
Common.LogImpl("312714022","session gagal",0);
Common.StartActivity(processBA,"login");
mostCurrent._activity.Finish();
Common.ReturnFromResumableSub(this, false);
return;

case 18:
this.state = 21;
continue;

case 20:
this.state = 21;
Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),Common.False);
_hasil = Common.False;
continue;

case 21:
this.state = 24;
continue;

case 23:
this.state = 24;
Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),Common.False);
_hasil = Common.False;
continue;

case 24:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

case 25:
this.state = 1;
_j = (httpjob) result[0];
Common.LogImpl("312714001",_j._getstring(),0);
continue;

default:
continue;
}
}
}
}

/**
 * Coroutine for slot 1. It takes a 125 dip square picture and waits for image_available. On
 * success it writes regis_temp.jpg and awaits _facecount for sample 1 behind a blocking dialog. A
 * true result locks slot 1 and opens slot 2. A failed capture ends at once, and no file or dialog
 * is made.
 */
public static class ResumableSub_imgFoto1_Click extends BA.ResumableSub {
public ResumableSub_imgFoto1_Click(getsamplepic parent) {
this.parent = parent;
}
getsamplepic parent;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
boolean _hasil = false;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;
case 0:
// capture a photo through the starter service and wait for Image_Available
this.state = 1;
starter._takepicture(Common.DipToCurrent(125),Common.DipToCurrent(125),getsamplepic.getObject());
Common.WaitFor("image_available", processBA, this, null);
this.state = 9;
break;
case 1:
this.state = 8;
// A failed capture jumps to the end state and skips saving, the dialog and cleanup.
if (_success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
// Overwrites any earlier temp file (append false) at JPEG quality 80.
_out = File.OpenOutput(File.getDirInternal(),"regis_temp.jpg",Common.False);
_bmp.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, menganalisa wajah."),Common.False);
getsamplepic._analyzing = Common.True;
// the first sample only has to contain exactly one face
Common.WaitFor("complete", processBA, this, getsamplepic._facecount("regis_temp.jpg",1,"data:image/jpeg;base64,"));
this.state = 10;
return;

case 4:
this.state = 7;
if (_hasil) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
mostCurrent._imgfoto1.setEnabled(Common.False);
mostCurrent._lblfoto1ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._imgfoto1.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto1.getWidth(),mostCurrent._imgfoto1.getHeight()).getObject());
mostCurrent._imgfoto2.setEnabled(Common.True);
// Persisting progress lets activity_create restore slot states when the screen is opened again.
starter._saveparam("samplepic",BA.NumberToString(1));
continue;

case 7:
this.state = 8;
// Runs whether the check passed or not, so the temp file is removed and the dialog and flag are
// cleared.
File.Delete(File.getDirInternal(),"regis_temp.jpg");
Common.ProgressDialogHide();
getsamplepic._analyzing = Common.False;
continue;

case 8:
this.state = -1;
continue;

case 9:
this.state = 1;
// image_available delivers the success flag first and the bitmap second.
_success = (Boolean) result[0];
_bmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
continue;

case 10:
this.state = 4;
_hasil = (Boolean) result[0];
continue;

default:
continue;
}
return;
}
}
}

/**
 * Same flow as slot 1 for sample 2, verified through _faceverif; success locks slot 2, opens slot
 * 3 and saves progress "2".
 */
public static class ResumableSub_imgFoto2_Click extends BA.ResumableSub {
public ResumableSub_imgFoto2_Click(getsamplepic parent) {
this.parent = parent;
}
getsamplepic parent;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
boolean _hasil = false;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;
case 0:
this.state = 1;
starter._takepicture(Common.DipToCurrent(125),Common.DipToCurrent(125),getsamplepic.getObject());
Common.WaitFor("image_available", processBA, this, null);
this.state = 9;
break;
case 1:
this.state = 8;
if (_success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"regis_temp.jpg",Common.False);
_bmp.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, menganalisa wajah."),Common.False);
getsamplepic._analyzing = Common.True;
// Sample 2 is verified with face recognition instead of a face count.
Common.WaitFor("complete", processBA, this, getsamplepic._faceverif("regis_temp.jpg",2,"data:image/jpeg;base64,"));
this.state = 10;
return;

case 4:
this.state = 7;
if (_hasil) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
mostCurrent._imgfoto2.setEnabled(Common.False);
mostCurrent._lblfoto2ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._imgfoto2.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto2.getWidth(),mostCurrent._imgfoto2.getHeight()).getObject());
mostCurrent._imgfoto3.setEnabled(Common.True);
starter._saveparam("samplepic",BA.NumberToString(2));
continue;

case 7:
this.state = 8;
File.Delete(File.getDirInternal(),"regis_temp.jpg");
Common.ProgressDialogHide();
getsamplepic._analyzing = Common.False;
continue;

case 8:
this.state = -1;
continue;

case 9:
this.state = 1;
_success = (Boolean) result[0];
_bmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
continue;

case 10:
this.state = 4;
_hasil = (Boolean) result[0];
continue;

default:
continue;
}
return;
}
}
}

/**
 * Same flow for sample 3. Success locks all three slots, saves progress "3", enables the continue
 * button and also stores the bitmap as profil.jpg.
 */
public static class ResumableSub_imgFoto3_Click extends BA.ResumableSub {
public ResumableSub_imgFoto3_Click(getsamplepic parent) {
this.parent = parent;
}
getsamplepic parent;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
boolean _hasil = false;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;
case 0:
this.state = 1;
starter._takepicture(Common.DipToCurrent(125),Common.DipToCurrent(125),getsamplepic.getObject());
Common.WaitFor("image_available", processBA, this, null);
this.state = 9;
break;
case 1:
this.state = 8;
if (_success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"regis_temp.jpg",Common.False);
_bmp.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, menganalisa wajah."),Common.False);
getsamplepic._analyzing = Common.True;
Common.WaitFor("complete", processBA, this, getsamplepic._faceverif("regis_temp.jpg",3,"data:image/jpeg;base64,"));
this.state = 10;
return;

case 4:
this.state = 7;
if (_hasil) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
mostCurrent._imgfoto3.setEnabled(Common.False);
mostCurrent._imgfoto2.setEnabled(Common.False);
mostCurrent._imgfoto1.setEnabled(Common.False);
mostCurrent._lblfoto3ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._imgfoto3.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto3.getWidth(),mostCurrent._imgfoto3.getHeight()).getObject());
starter._saveparam("samplepic",BA.NumberToString(3));
mostCurrent._btndaftar.setEnabled(Common.True);
mostCurrent._btndaftar.setText(BA.ObjectToCharSequence("LANJUT"));
// the last verified sample is also kept as the profile photo
_out = File.OpenOutput(File.getDirInternal(),"profil.jpg",Common.False);
// The profile copy is written at quality 95, while the temp file for the request used 80.
_bmp.WriteToStream(_out.getObject(),95,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
continue;

case 7:
this.state = 8;
File.Delete(File.getDirInternal(),"regis_temp.jpg");
Common.ProgressDialogHide();
getsamplepic._analyzing = Common.False;
continue;

case 8:
this.state = -1;
continue;

case 9:
this.state = 1;
_success = (Boolean) result[0];
_bmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
continue;

case 10:
this.state = 4;
_hasil = (Boolean) result[0];
continue;

default:
continue;
}
return;
}
}
}

/**
 * Empty body; the resumable subs wait on the complete event name.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Sets up the status bar, loads the layout, then restores slots from the saved samplepic param.
 * "0" opens slot 1. "1" marks slot 1 done and opens slot 2. "2" marks slots 1 and 2 done and opens
 * slot 3. "3" or any other value matches no branch.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_setupstatusbar();
mostCurrent._activity.LoadLayout("getsamplepic",mostCurrent.activityBA);
// The param is compared as text, so only the exact strings "0", "1" and "2" match.
if ((starter._getparamvalue("samplepic")).equals(BA.NumberToString(0))) { 
mostCurrent._imgfoto1.setEnabled(Common.True);
 };
if ((starter._getparamvalue("samplepic")).equals(BA.NumberToString(1))) { 
mostCurrent._imgfoto1.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto1.getWidth(),mostCurrent._imgfoto1.getHeight()).getObject());
mostCurrent._lblfoto1ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._imgfoto2.setEnabled(Common.True);
 };
if ((starter._getparamvalue("samplepic")).equals(BA.NumberToString(2))) { 
mostCurrent._imgfoto1.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto1.getWidth(),mostCurrent._imgfoto1.getHeight()).getObject());
mostCurrent._imgfoto2.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"photo-done.png",mostCurrent._imgfoto2.getWidth(),mostCurrent._imgfoto2.getHeight()).getObject());
mostCurrent._lblfoto2ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._lblfoto1ok.setText(BA.ObjectToCharSequence("OK"));
mostCurrent._imgfoto3.setEnabled(Common.True);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Shows the blocking dialog again if a face request is still pending after the screen comes back.
 */
public static String  _activity_resume() throws Exception{
if (_analyzing) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, menganalisa wajah."),Common.False);
 };
return "";
}
/**
 * Goes to the menu only when neither home_latt nor home_lng is the literal text "null"; otherwise
 * it opens getsampleloc. For example, home_lng "null" leads to getsampleloc. The screen finishes
 * on either path, and menu._needlogin is cleared first.
 */
public static String  _btndaftar_click() throws Exception{
menu._needlogin = Common.False;
if ((starter._getparamvalue("home_latt")).equals("null") == false && (starter._getparamvalue("home_lng")).equals("null") == false) { 
Common.StartActivity(processBA,menu.getObject());
mostCurrent._activity.Finish();
 }else {
Common.StartActivity(processBA,getsampleloc.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Starts the coroutine, which runs synchronously up to its first WaitFor, and returns a wrapper
 * that callers wait on for complete; the parent passed in is null.
 */
public static Common.ResumableSubWrapper  _facecount(String _foto,int _sample,String _datatype) throws Exception{
ResumableSub_faceCount rsub = new ResumableSub_faceCount(null,_foto,_sample,_datatype);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _faceverif(String _foto,int _sample,String _datatype) throws Exception{
ResumableSub_faceVerif rsub = new ResumableSub_faceVerif(null,_foto,_sample,_datatype);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Replaces the view wrappers of the current instance with fresh, uninitialized ones.
 */
public static String  _globals() throws Exception{
mostCurrent._imgfoto1 = new ImageViewWrapper();
mostCurrent._imgfoto2 = new ImageViewWrapper();
mostCurrent._imgfoto3 = new ImageViewWrapper();
mostCurrent._lblfoto1ok = new LabelWrapper();
mostCurrent._lblfoto2ok = new LabelWrapper();
mostCurrent._lblfoto3ok = new LabelWrapper();
mostCurrent._btndaftar = new ButtonWrapper();
return "";
}
/**
 * Empty body; the click subs wait on the image_available event name.
 */
public static void  _image_available(boolean _success,B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
}
/**
 * Each click starts a new coroutine; nothing here stops a second one while a request is running,
 * except the disabled state and dialog set elsewhere.
 */
public static void  _imgfoto1_click() throws Exception{
ResumableSub_imgFoto1_Click rsub = new ResumableSub_imgFoto1_Click(null);
rsub.resume(processBA, null);
}
public static void  _imgfoto2_click() throws Exception{
ResumableSub_imgFoto2_Click rsub = new ResumableSub_imgFoto2_Click(null);
rsub.resume(processBA, null);
}
public static void  _imgfoto3_click() throws Exception{
ResumableSub_imgFoto3_Click rsub = new ResumableSub_imgFoto3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Empty body; the request coroutines wait on the jobdone event name.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Resets the pending-request flag once per process.
 */
public static String  _process_globals() throws Exception{
_analyzing = Common.False;
return "";
}
/**
 * Enabling ORs the 0x2000 flag into the current decor view visibility and keeps the other bits;
 * disabling sets visibility to 0, which clears every flag.
 */
public static String  _setlightstatusbar(boolean _enable) throws Exception{
JavaObject _window = null;
JavaObject _decorview = null;
_window = new JavaObject();
_decorview = new JavaObject();
_window.InitializeContext(processBA);
_window = _window.RunMethodJO("getWindow",(Object[])(Common.Null));
_decorview = _window.RunMethodJO("getDecorView",(Object[])(Common.Null));
if (_enable) { 
// 0x2000 = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
_decorview.RunMethod("setSystemUiVisibility",new Object[]{(Object)(Bit.Or(0x2000,(int) (BA.ObjectToNumber(_decorview.RunMethod("getSystemUiVisibility",(Object[])(Common.Null))))))});
 }else {
_decorview.RunMethod("setSystemUiVisibility",new Object[]{(Object)(0)});
 };
return "";
}
public static String  _setupstatusbar() throws Exception{
JavaObject _window = null;
// On API 21 and later it adds window flags, sets the status bar color, turns on light status bar
// icons and makes the activity taller.
if (new Phone().getSdkVersion()>=21) { 
_window = new JavaObject();
_window.InitializeContext(processBA);
_window = _window.RunMethodJO("getWindow",(Object[])(Common.Null));
_window.RunMethod("addFlags",new Object[]{(Object)(Bit.Or(0x00000200,0x08000000))});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(0xffffff)});
_setlightstatusbar(Common.True);
ScreenComponentSize _size = new ScreenComponentSize();
// The activity is made taller by the status bar height reported by ScreenComponentSize.
mostCurrent._activity.setHeight((int) (mostCurrent._activity.getHeight()+_size.StatusBarHeight()));
 };
return "";
}
}
