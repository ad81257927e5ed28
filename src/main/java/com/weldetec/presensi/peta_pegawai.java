/*
 * Shows employee attendance locations as labelled markers on a Google map, filtered by work area,
 * on top of the runtime's activity lifecycle plumbing. onCreate sets up the process runtime and
 * waits for the first layout pass; afterFirstLayout then raises globals, activity_create and
 * activity_resume through processBA. activity_create reads the local area table into `areas` and
 * the action bar drop-down. Choosing an entry waits for the map, fetches today's attendance over
 * HTTP once into the local absensi table, and draws markers from that table. The static flags
 * loading, dataFetched and resumed are shared by the state machines; loading blocks back and home
 * while a selection is being processed.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class peta_pegawai extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set. The static event handlers below reach views and the activity BA only
	 * through it.
	 */
	public static peta_pegawai mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, and is reset by every onCreate,
	 * so afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised for the first time in this process; it is passed
	 * to that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime, built only by the first onCreate and reused by every later instance,
	 * so it outlives activity recreation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether an activity_keypress handler exists; null means not looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * loading is set true by globals and cleared only at the end of a list selection; while true,
	 * back and home show a toast instead of closing. dataFetched becomes true after a successful
	 * fetch, and later selections reuse the absensi table without a new request.
	 */
	public static boolean loading,dataFetched;
/**
 * False after globals. The first activity_resume only sets it; later resumes see it true and clear
 * and redraw the map.
 */
public static boolean resumed;
 
	
/**
 * One row of the area table. The coordinates stay strings and are parsed with Double.parseDouble
 * only when the area is selected, so a non-numeric value throws NumberFormatException at that
 * point.
 */
public static class _tarea{
public boolean IsInitialized;
public String id;
public String nama;
public String latt;
public String lng;
public void Initialize() {
IsInitialized = true;
id = "";
nama = "";
latt = "";
lng = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * mostCurrent, so a message left over after another instance took over does nothing.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			peta_pegawai current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (peta_pegawai) Resume **");
            // mostCurrent is checked again after logging, and the event is skipped if it changed
            // in between.
            if (current != mostCurrent)
			    return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation builds the runtime and records the display density. Any later
        // creation reuses it and finishes an earlier, still-live instance instead.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.peta_pegawai");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (peta_pegawai).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has built the activity BA and raised the create and
        // resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared activity BA is cleared until afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, wl is also posted after
        // 5 ms to begin polling the layout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the measured size into its
	 * layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// wait until the layout has been measured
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
	 * Order matters here. The activity BA and wrapper must exist before process globals, then
	 * globals (which create the view wrappers and flags), then activity_create, and only then the
	 * first activity_resume. That first resume is raised here directly, because activityBA was
	 * still null when onResume ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.peta_pegawai");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance's layout will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.peta_pegawai", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Delegates to main.initializeProcessGlobals by reflection; any failure there is rethrown
        // unchecked.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (peta_pegawai) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can replace or finish this instance; if another instance became current
		// meanwhile, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (peta_pegawai) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu, so items added during activity_create appear. It is called
        // through reflection, and errors are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item. onCreateOptionsMenu returns false, meaning no
		// menu, while it is still null.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection failures are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home or up arrow in the action bar is routed to activity_actionbarhomeclick instead of
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is forwarded only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return peta_pegawai.class;
	}
    /**
     * Key handling through activity_keypress. A null or true result consumes the key; false for
     * back finishes the activity. For example, while loading is false, back returns false here and
     * the activity closes; while loading is true, the handler shows a toast and returns true, so
     * the activity stays.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is reported handled at once and decided later on the
			// handler thread, so the platform's default back action never runs for it.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached in the same way as onKeySubExist; a null or true result from activity_keyup
		// consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses before afterFirstLayout (when _activity is still null) or on an instance that is
        // no longer current are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (peta_pegawai) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (peta_pegawai) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the runtime stays unpaused and
        // mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a replacement instance can
        // finish it in onCreate.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to the runtime first; the hook receives only the request and result
        // codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission. A grant result of 0 is
    // PackageManager.PERMISSION_GRANTED, so the second argument is true exactly when that
    // permission was granted.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
      
}

    public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Map fragment from the loaded layout. Its GetMap is polled until initialized before any map work
 * is done.
 */
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment2 = null;
/**
 * Panel toggled by _setpanelvisible: shown when a list selection starts and hidden when it
 * finishes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
/**
 * Assigned from the fragment in the MapFragment2_ready state machine; the list-selection and
 * resume state machines poll its IsInitialized every 100 ms.
 */
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper googleMap = null;
public anywheresoftware.b4a.objects.StdActionBar actionBar = null;
/**
 * Key 0 maps to the string "*". Keys 1 to n hold _tarea objects in query row order, matching the
 * drop-down positions.
 */
public anywheresoftware.b4a.objects.collections.Map areas = null;
public b4a.example.dateutils dateUtils = null;
public com.weldetec.presensi.main main = null;
public com.weldetec.presensi.starter starter = null;
public com.weldetec.presensi.menu menu = null;
public com.weldetec.presensi.presensi_group _presensi_group = null;
public com.weldetec.presensi.utama utama = null;
public com.weldetec.presensi.broadcastmsgs broadcastMsgs = null;
public com.weldetec.presensi.firebasemessaging firebaseMessaging = null;
public com.weldetec.presensi.fmcchjiwa fmcChjiwa = null;
public com.weldetec.presensi.fmcuti fmcUti = null;
public com.weldetec.presensi.fmkgb fmKgb = null;
public com.weldetec.presensi.fmmutasi fmMutasi = null;
public com.weldetec.presensi.getsampleloc getSampleLoc = null;
public com.weldetec.presensi.getsamplepic getSamplePic = null;
public com.weldetec.presensi.infografik infografik = null;
public com.weldetec.presensi.infografik_detil _infografik_detil = null;
public com.weldetec.presensi.log_transaksi _log_transaksi = null;
public com.weldetec.presensi.login login = null;
public com.weldetec.presensi.mapview mapView = null;
public com.weldetec.presensi.msg_detail _msg_detail = null;
public com.weldetec.presensi.psikologi psikologi = null;
public com.weldetec.presensi.rating rating = null;
public com.weldetec.presensi.rekap rekap = null;
public com.weldetec.presensi.sched sched = null;
public com.weldetec.presensi.startup startup = null;
public com.weldetec.presensi.webbinar webbinar = null;
public com.weldetec.presensi.webbinar_detil _webbinar_detil = null;
public com.weldetec.presensi.base64encodedecodeimage base64EncodeDecodeImage = null;
public com.weldetec.presensi.httputils2service httpUtils2Service = null;
public com.weldetec.presensi.xuiviewsutils xuiViewsUtils = null;
/**
 * Closes the activity only while nothing is loading; otherwise it shows a toast asking the user to
 * wait.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
if (loading==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Masih memuat, mohon tunggu."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Loads the layout, switches the action bar to list navigation and fills the drop-down and `areas`
 * in step. For example, with three area rows the list has four entries and areas has keys 0 to 3,
 * so choosing position 2 yields the second row.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.weldetec.presensi.peta_pegawai._tarea _area = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst = null;
anywheresoftware.b4a.objects.collections.List _l = null;
mostCurrent._activity.LoadLayout("peta_pegawai",mostCurrent.activityBA);
mostCurrent.actionBar.Initialize("bar",mostCurrent.activityBA);
mostCurrent.actionBar.setNavigationMode(StdActionBar.NAVIGATION_MODE_LIST);
mostCurrent.actionBar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.actionBar.setSubtitle(BA.ObjectToCharSequence("Tap marker untuk info"));
mostCurrent.areas.Initialize();
// key 0 is the "all areas" entry at the top of the list
mostCurrent.areas.Put(0,"*");
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Add((Object)(" :: Semua :: "));
_rst = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Reads every area from the shared starter database, in whatever order SQLite returns the rows.
_rst = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), com.weldetec.presensi.starter._database.ExecQuery("select areaid,nama,latt,lng from area"));
_rst.setPosition(0);
{
// With zero rows the limit is -1, the loop is skipped, and only the all-areas entry is offered.
final int limit21 = _rst.getRowCount()-1;
for (int i = 0 ; i <= limit21; i++) {
_l.Add((Object)(_rst.GetString("nama")));
_area = new com.weldetec.presensi.peta_pegawai._tarea();
_area.Initialize();
_area.id = _rst.GetString("areaid");
_area.nama = _rst.GetString("nama");
_area.latt = _rst.GetString("latt");
_area.lng = _rst.GetString("lng");
// Offset by one because key 0 is taken by the all-areas entry.
mostCurrent.areas.Put(i+1,_area);
_rst.NextRow();
 }
};
_rst.Close();
mostCurrent.actionBar.SetListItems(_l);
return "";
}
/**
 * Back returns false when idle, and HandleKeyDelayed then finishes the activity. While loading it
 * shows a toast and returns true so the activity stays. Other keys return false and get default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (loading==anywheresoftware.b4a.keywords.Common.False) { 
return false;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Masih memuat, mohon tunggu."),anywheresoftware.b4a.keywords.Common.False);
return true;
 }
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Starts the resume state machine. It runs on its own and returns at its first Sleep.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Shows every visible loading indicator found among the views' tags. It then waits in 100 ms steps
 * until the fragment's map is initialized. On the first resume it only sets resumed; on later ones
 * it clears the map and re-runs the MapFragment2_ready state machine. No parent is passed, so all
 * state is reached through mostCurrent.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.weldetec.presensi.peta_pegawai parent) {
this.parent = parent;
}
com.weldetec.presensi.peta_pegawai parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper view = null;
b4xloadingindicator indicator = null;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//for
this.state = 8;
view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group1 = mostCurrent._activity.GetAllViewsRecursive();
index1 = 0;
groupLen1 = group1.getSize();
this.state = 21;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// Only views whose tag is a loading indicator and which are visible are shown; any other view is
// skipped.
if (view.getTag() instanceof b4xloadingindicator && view.getVisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
indicator = (b4xloadingindicator)(view.getTag());
indicator._show();
break;

case 7:
this.state = 22;
break;

case 8:
//wait until the map fragment has its map
this.state = 11;
if (!mostCurrent._mapfragment2.GetMap().IsInitialized()) { 
this.state = 10;
}
break;

case 10:
this.state = 8;
// Sleep resumes this machine later in state 23, which returns to 8 to test the map again; the
// state set just above is overwritten before returning.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 23;
return;

case 11:
this.state = 20;
// resumed is false only on the first resume after globals, so that pass leaves the map as is.
if (resumed) { 
this.state = 13;
}else {
this.state = 19;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if (mostCurrent.googleMap.IsInitialized()) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// Clears the map and reacquires googleMap from the fragment, which wipes any markers already
// drawn.
mostCurrent.googleMap.Clear();
_mapfragment2_ready();
break;

case 17:
this.state = 20;
break;

case 19:
this.state = 20;
resumed = anywheresoftware.b4a.keywords.Common.True;
break;

case 20:
this.state = -1;
break;

case 21:
this.state = 8;
if (index1 < groupLen1) {
this.state = 3;
view = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View)(group1.Get(index1))));}
break;

case 22:
this.state = 21;
index1++;
break;

case 23:
this.state = 8;
break;

default:
break;
            }
        }
    }
}
/**
 * Same rule as the home click: the activity closes only when nothing is loading.
 */
public static String  _bar_buttonclicked() throws Exception{
if (loading==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Masih memuat, mohon tunggu."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static void  _bar_listitemselected(int _index,String _value) throws Exception{
ResumableSub_bar_ListItemSelected rsub = new ResumableSub_bar_ListItemSelected(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Waits for googleMap to be ready, shows panel4 and sets loading. It then either fetches today's
 * data for the all-areas entry (position 0) or zooms to one area. Either way it draws markers from
 * the absensi table, and always ends by hiding panel4 and clearing loading. Area selections never
 * request data themselves, so with dataFetched false they leave the map unchanged.
 */
public static class ResumableSub_bar_ListItemSelected extends BA.ResumableSub {
public ResumableSub_bar_ListItemSelected(com.weldetec.presensi.peta_pegawai parent,int _index,String _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
com.weldetec.presensi.peta_pegawai parent;
int _index;
String _value;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
String _tanggal = "";
boolean _hasil = false;
com.weldetec.presensi.peta_pegawai._tarea _area = null;
double _mylatt = 0;
double _mylng = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//wait until the map is ready
this.state = 4;
if (!mostCurrent.googleMap.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 32;
return;

case 4:
this.state = 5;
_setpanelvisible(anywheresoftware.b4a.keywords.Common.False);
// From here until state 31, back and home are refused with a toast.
loading = anywheresoftware.b4a.keywords.Common.True;
break;

case 5:
this.state = 31;
if (mostCurrent.googleMap.IsInitialized()) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
// Sets the process-wide date format, so the request date is sent as yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
_tanggal = DateTime.Date(DateTime.getNow());
break;

case 8:
this.state = 30;
if (_index==0) { 
this.state = 10;
}else {
this.state = 25;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 20;
if (!dataFetched) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("318939918","get absensi",0);
// Waits for the "complete" event of the getdata state machine; its boolean result arrives in state
// 33 as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _getdata("*",_tanggal));
this.state = 33;
return;

case 14:
this.state = 19;
if (_hasil) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
// Set only when the fetch succeeded, so a failed fetch is retried on the next all-areas selection.
dataFetched = anywheresoftware.b4a.keywords.Common.True;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
if (dataFetched) {
this.state = 22;
}
break;

case 22:
this.state = 23;
// Fixed camera target at zoom 10 for the all-areas view; markers are drawn for every absensi row.
_cp.Initialize(-6.195812,106.841655,10.0f);
_addmarkers(mostCurrent.googleMap,_cp,"*");
break;

case 23:
this.state = 30;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 29;
if (dataFetched) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_area = new com.weldetec.presensi.peta_pegawai._tarea();
_area.Initialize();
// The freshly initialized _tarea is replaced by the stored object for this list position, whose
// coordinates become the camera target.
_area = (com.weldetec.presensi.peta_pegawai._tarea)(mostCurrent.areas.Get(_index));
_mylatt = Double.parseDouble(_area.latt);
_mylng = Double.parseDouble(_area.lng);
_cp.Initialize(_mylatt,_mylng,10.0f);
_addmarkers(mostCurrent.googleMap,_cp,_area.id);
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
break;

case 31:
this.state = -1;
// Passing True hides panel4; this runs on every path that reaches the end, including when no
// markers were drawn.
_setpanelvisible(anywheresoftware.b4a.keywords.Common.True);
loading = anywheresoftware.b4a.keywords.Common.False;
break;

case 32:
this.state = 1;
break;

case 33:
this.state = 14;
_hasil = (Boolean) result[0];
break;

default:
break;
            }
        }
    }
}
/**
 * Redraws the map from the local absensi table, either every row for "*" or only rows whose areaid
 * matches. It always clears the map first and animates the camera to cp at the end, even when no
 * rows match and the "no data" toast is shown.
 */
public static String  _addmarkers(anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _map,anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp,String _areaid) throws Exception{
String _qry = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst = null;
String[] _qrp = null;
String _workfrom = "";
// For "*" the query runs with this zero-length argument array and no where clause.
_qrp = new String[0];
Arrays.fill(_qrp,"");
if ((_areaid).equals("*")) { 
_qry = "";
 }else {
_qrp = new String[]{_areaid};
_qry = " where areaid = ? ";
 };
_rst = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rst = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), com.weldetec.presensi.starter._database.ExecQuery2("select nama,nick,latt,lng,jam,address,workfrom from absensi "+_qry,_qrp));
_rst.setPosition(0);
_map.Clear();
if (_rst.getRowCount()>0) { 
{
final int limit8 = _rst.getRowCount()-1;
for (int i = 0 ; i <= limit8; i++) {
// A workfrom value of "0" is labelled WFH; any other value is labelled WFO.
if (_rst.GetString("workfrom").equals("0")) { 
_workfrom = "WFH";
 }else {
_workfrom = "WFO";
 };
// The label is "nick | mode time". For example, nick X, workfrom "0" and jam 07:30 give "X | WFH
// 07:30". The marker title is nama, the snippet is address, and both coordinates are parsed from
// strings.
_map.AddMarker3(Double.parseDouble(_rst.GetString("latt")),Double.parseDouble(_rst.GetString("lng")),_rst.GetString("nama"),_createmarkericon(_rst.GetString("nick")+" | "+_workfrom+" "+_rst.GetString("jam")).getObject()).setSnippet(_rst.GetString("address"));
_rst.NextRow();
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tidak ada data."),anywheresoftware.b4a.keywords.Common.False);
 };
_rst.Close();
_map.AnimateCamera(_cp.getObject());
return "";
}
/**
 * Starts the fetch state machine and returns its wrapper, so the caller can wait for its
 * "complete" event.
 */
public static Common.ResumableSubWrapper  _getdata(String _areaid,String _tanggal) throws Exception{
ResumableSub_getdata rsub = new ResumableSub_getdata(null,_areaid,_tanggal);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Posts {areaid, tanggal} as JSON to the starter endpoint plus "/rekap", with the session id sent
 * as a cookie. It waits for jobdone, then replaces the absensi table with the returned items. The
 * result is true only when that replacement committed. A failed request, an empty body, a parse
 * error or a rejected session all return false.
 */
public static class ResumableSub_getdata extends BA.ResumableSub {
public ResumableSub_getdata(com.weldetec.presensi.peta_pegawai parent,String _areaid,String _tanggal) {
this.parent = parent;
this._areaid = _areaid;
this._tanggal = _tanggal;
}
com.weldetec.presensi.peta_pegawai parent;
String _areaid;
String _tanggal;
httpjob _j = null;
JSONParser _json = null;
boolean _hasil = false;
JSONParser.JSONGenerator _data2send = null;
Map _map2send = null;
Map _root = null;
List _idata = null;
Map _item = null;
BA.IterableList group24;
int index24;
int groupLen24;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_j = new httpjob();
_json = new JSONParser();
_hasil = false;
_j._initialize(processBA, "", peta_pegawai.getObject());
_data2send = new JSONParser.JSONGenerator();
_map2send = new Map();
_map2send.Initialize();
_map2send.Put("areaid", _areaid);
_map2send.Put("tanggal", _tanggal);
_data2send.Initialize(_map2send);
// The request is created here, before the content type and cookie are set on it.
_j._poststring(com.weldetec.presensi.starter._ws_endpoint + "/rekap", _data2send.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie", "presensi_weldetec=" + com.weldetec.presensi.starter._getparamvalue("session_id") + "; Path=/; Domain=portal.example;");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 27;
return;

case 1:
this.state = 26;
if (_j._success) {
this.state = 3;
}else {
this.state = 25;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 23;
// An empty response body skips parsing and ends with a false result.
if (!_j._getstring().equals("")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
//try
this.state = 22;
this.catchState = 21;
this.state = 9;
break;

case 9:
this.state = 10;
// Parse or lookup errors from here jump to state 21, which logs the exception and finishes with a
// false result.
this.catchState = 21;
_json.Initialize(_j._getstring());
_root = new Map();
_root = _json.NextObject();
break;

case 10:
this.state = 19;
// status is compared as a string, so only the string "1" counts as success; any other value is
// treated as a rejected session.
if (_root.Get("status").equals("1")) {
this.state = 12;
}else {
this.state = 18;
}
break;

case 12:
this.state = 13;
_idata = new List();
_idata = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("data"));
com.weldetec.presensi.starter._database.ExecNonQuery("delete from absensi");
// All inserts share one transaction, committed in state 16 after the last row. An exception from
// here on ends it in state 30.
com.weldetec.presensi.starter._database.BeginTransaction();
this.catchState = 30;
break;

case 13:
//for
this.state = 16;
_item = new Map();
group24 = _idata;
index24 = 0;
groupLen24 = group24.getSize();
this.state = 28;
break;

case 15:
this.state = 29;
// Fourteen values in fixed positional order, which must match the absensi column order; a key
// missing from an item is inserted as null.
com.weldetec.presensi.starter._database.ExecNonQuery2("insert into absensi values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        Common.ArrayToList(new Object[]{_item.Get("nip"), _item.Get("nama"),
        _item.Get("nick"), _item.Get("jabatan"), _item.Get("areaid"),
        _item.Get("areanama"), _item.Get("timezone"), _item.Get("jam"),
        _item.Get("tgl"), _item.Get("latt"), _item.Get("lng"),
        _item.Get("workfrom"), _item.Get("address"), _item.Get("kesehatan")}));
break;

case 16:
this.state = 19;
com.weldetec.presensi.starter._database.TransactionSuccessful();
com.weldetec.presensi.starter._database.EndTransaction();
_hasil = true;
break;

case 18:
//the server rejected the session
this.state = 19;
Common.LogImpl("319136547", "session gagal", 0);
// A rejected session flags the menu module to require login, closes this activity and returns
// false, releasing the job here because state 26 is skipped.
com.weldetec.presensi.menu._needlogin = true;
mostCurrent._activity.Finish();
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
this.catchState = 0;
Common.LogImpl("319136554", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
break;

case 22:
this.state = 23;
this.catchState = 0;
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
Common.LogImpl("319136558", _j._errormessage, 0);
break;

case 26:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

case 27:
this.state = 1;
_j = (httpjob) result[0];
break;

case 30:
this.state = 21;
this.catchState = 21;
// Ending the transaction without TransactionSuccessful rolls back the inserts made so far, then
// the error is logged in state 21.
com.weldetec.presensi.starter._database.EndTransaction();
break;

case 28:
this.state = 16;
if (index24 < groupLen24) {
this.state = 15;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group24.Get(index24));
}
break;

case 29:
this.state = 28;
index24++;
break;

default:
break;
            }
        }
        catch (Exception e) {
            // An exception with no catch state set propagates. Otherwise it is stored as the last
            // exception and execution resumes at the recorded catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
/**
 * Draws a marker bitmap: a shadowed white label with the text, a thin vertical line, and a red dot
 * ringed in white near the bottom edge. It sizes the bitmap from the text measured in MavenPro at
 * 12. For example, text 60 px wide and 14 px high at density 1 gives a 71 by 64 px bitmap.
 */
public static CanvasWrapper.BitmapWrapper  _createmarkericon(String _pegawai) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _marker = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
float _w = 0f;
float _h = 0f;
_marker = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// A 2 by 2 dip bitmap exists only to get a canvas that can measure the text.
_marker.InitializeMutable(Common.DipToCurrent(2),Common.DipToCurrent(2));
_cv.Initialize2(_marker.getObject());
_w = _cv.MeasureStringWidth(_pegawai,TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),12.0f);
_h = _cv.MeasureStringHeight(_pegawai,TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),12.0f);
// Resize returns a new bitmap sized to the text plus padding, without keeping the aspect ratio, so
// the canvas must be reinitialized on it next.
_marker = _marker.Resize(Common.DipToCurrent(11)+_w,Common.DipToCurrent(50)+_h,anywheresoftware.b4a.keywords.Common.False);
_cv.Initialize2(_marker.getObject());
_cv.setAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_cv.DrawLine((float) (_marker.getWidth()/2.0),Common.DipToCurrent(10),(float) (_marker.getWidth()/2.0),Common.DipToCurrent(55),Colors.ARGB(150,0,0,0),Common.DipToCurrent(1));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// shadow first, then the white label box on top of it
_d.Initialize(Colors.ARGB(100,0,0,0),Common.DipToCurrent(5));
_r.Initialize(Common.DipToCurrent(1),Common.DipToCurrent(1),(int) (Common.DipToCurrent(11)+_w),(int) (Common.DipToCurrent(11)+_h));
_cv.DrawDrawable(_d.getObject(),_r.getObject());
_d.Initialize(Colors.White,Common.DipToCurrent(5));
_r.Initialize(0,0,(int) (Common.DipToCurrent(10)+_w),(int) (Common.DipToCurrent(10)+_h));
_cv.DrawDrawable(_d.getObject(),_r.getObject());
_cv.DrawText(mostCurrent.activityBA,_pegawai,(float) (_marker.getWidth()/2.0),Common.DipToCurrent(15),TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),12.0f,Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
// The white circle of radius 4 dip is drawn first, so the red circle of radius 3 dip inside it
// leaves a 1 dip white ring.
_cv.DrawCircle((float) (_marker.getWidth()/2.0),_marker.getHeight()-Common.DipToCurrent(5),Common.DipToCurrent(4),Colors.White,anywheresoftware.b4a.keywords.Common.True,0.0f);
_cv.DrawCircle((float) (_marker.getWidth()/2.0),_marker.getHeight()-Common.DipToCurrent(5),Common.DipToCurrent(3),Colors.Red,anywheresoftware.b4a.keywords.Common.True,0.0f);
return _cv.getBitmap();
}
/**
 * Raised before activity_create for each new instance, so every instance starts with fresh
 * wrappers, loading set true, and no fetched data.
 */
public static String  _globals() throws Exception{
mostCurrent._mapfragment2 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.googleMap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
peta_pegawai.resumed = false;
peta_pegawai.loading = true;
mostCurrent.actionBar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent.areas = new anywheresoftware.b4a.objects.collections.Map();
peta_pegawai.dataFetched = false;
return "";
}
public static void  _mapfragment2_ready() throws Exception{
ResumableSub_MapFragment2_ready rsub = new ResumableSub_MapFragment2_ready(null);
rsub.resume(processBA, null);
}
/**
 * Assigns googleMap from the fragment and waits in 100 ms steps until it is initialized. Any
 * exception is logged with its message and ends the machine.
 */
public static class ResumableSub_MapFragment2_ready extends BA.ResumableSub {
public ResumableSub_MapFragment2_ready(com.weldetec.presensi.peta_pegawai parent) {
this.parent = parent;
}
com.weldetec.presensi.peta_pegawai parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
mostCurrent.googleMap = mostCurrent._mapfragment2.GetMap();
break;

case 4:
this.state = 7;
if (!mostCurrent.googleMap.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 11;
return;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("318874395","Error : "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 10:
this.state = -1;
this.catchState = 0;
break;

case 11:
this.state = 4;
break;

default:
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}

/**
 * Empty handlers carrying the names of the events awaited with WaitFor; the waiting state machines
 * receive those events' arguments in result.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The argument works inversely to the name: True hides panel4 and False shows it.
 */
public static String  _setpanelvisible(boolean _panelhide) throws Exception{
if (_panelhide) { 
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
