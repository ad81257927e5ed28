/*
 * Runs a registration screen for a psychological consultation. The Activity half manages the
 * framework lifecycle and forwards Android callbacks as named events through processBA, and the
 * static underscore methods handle those events. Creation waits until the root layout has a size,
 * then raises globals and activity_create, which loads the layouts, builds a three-item menu and
 * starts loadContent. loadContent fetches the user's profile, then fills and locks the form. The
 * date label accepts only a Wednesday or Friday and fills the session spinner, while
 * btnDaftar_Click validates the form, asks the server whether the session has room, and then posts
 * the registration. Handlers reach the views through the static mostCurrent, so they rely on
 * afterFirstLayout having completed for the current instance.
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class psikologi extends Activity implements B4AActivity{
	/**
	 * Instance that the static handlers act on. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set, so it is null while the screen is paused.
	 */
	public static psikologi mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout. Each onCreate resets it, so a recreated
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * activity_create as the first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Cached answer to whether an activity_keypress handler exists. Null means it has not been
	 * looked up yet, and after the first key press it is never queried again.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it and leave a single live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked as running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Process-wide event context. The first onCreate creates it, and every later instance and
     * every static handler reuses it.
     */
    public static BA processBA;
    /**
     * Per-instance context bound to the layout. It stays null until afterFirstLayout runs, and
     * onResume uses that to tell a first start from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the hook subs and records
		// the display density used to scale layouts. Later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.psikologi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (psikologi).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout raises the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the earlier instance's activity context so that nothing targets old views before
        // the new context exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true. wl is also handed
        // to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the root layout has a nonzero width. It then pins the
	 * measured size into the layout params and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second run once the first one has completed, for example when a post arrives
			// late.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so later layout passes
			// keep this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity context, raises the globals and create events, and then the first
	 * resume. It is the point after which views can be loaded and used.
	 */
	private void afterFirstLayout() {
        // A stale instance whose poll finishes after another instance became current does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.psikologi");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the framework is told about this instance before globals run, and SHELL is
        // raised only on the first create of the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.psikologi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals from main are set up by reflection before this class's globals. The
        // globals must exist before activity_create loads layouts into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (psikologi) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create. If another instance became current meanwhile, the
		// resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (psikologi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and higher the options menu is invalidated through reflection, so
        // onCreateOptionsMenu runs again and shows any items added during create.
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
		// Items are kept in the order added, and onCreateOptionsMenu turns each one into an
		// Android menu entry.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // This class defines one, so the up arrow becomes clickable. Both calls go through
            // reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the default items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so flagged items go on the action
				        // bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the framework culture to match handler lookup. For
			// example, an item with event name Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home/up button raises activity_actionbarhomeclick, whose handler here
    // finishes the screen. Other items fall through to the platform.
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
       // The event is raised only when a handler exists, which avoids a lookup miss on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <eventName>_click with the item title as the sender and always reports the click as
	 * handled.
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
     * Class token passed to each httpjob as its event target, so jobdone is routed back to this
     * module.
     */
    public static Class<?> getObject() {
		return psikologi.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher the back key is handled on a later message-loop turn. onKeyDown
			// returns true at once, so the handler's result can only decide whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and a false result lets Android process
				// the key.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A handler that returns null or true consumes the key. False on the back key finishes
			// the activity, and false on any other key returns false to the caller.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// Same rules as key down, except that no key finishes the activity here.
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
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If create has not finished there is no activity context to pause, so nothing happens.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (psikologi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (psikologi) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process as paused and clears mostCurrent, which stops static
        // handlers from targeting this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when the system pauses without finishing, so that a recreated instance
        // can close this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate for finishing by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again so that static handlers target this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised directly, so the handler runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the message runs, so a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            psikologi mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (psikologi) Resume **");
            // Checked again because logging and setActivityPaused come between the first check and
            // the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // The framework delivers the result to whatever started an activity for result, and the
         // hook then sees the request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which _globals handles by creating new wrapper objects for the
     * view fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission raises
		// activity_permissionresult with its name and a granted flag.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
    /**
     * Looks up the main class from the package name by reflection and calls its
     * initializeProcessGlobals. Any failure, including a missing class, is rethrown unchecked and
     * stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StdActionBar actionBar = null;
/**
 * The view wrappers below are filled when layouts containing matching views are loaded, and
 * _globals replaces them on each create.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _svmain = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnjadwal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltanggal = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spndaftaruntuk = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnjeniskelamin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltgllahir = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnpendidikanterakhir = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnstatus = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnagama = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllaporinner = null;
public b4a.example.dateutils _dateutils = null;
public com.weldetec.presensi.main _main = null;
public com.weldetec.presensi.starter _starter = null;
public com.weldetec.presensi.menu _menu = null;
public com.weldetec.presensi.presensi_group _presensi_group = null;
public com.weldetec.presensi.utama _utama = null;
public com.weldetec.presensi.broadcastmsgs _broadcastmsgs = null;
public com.weldetec.presensi.firebasemessaging _firebasemessaging = null;
public com.weldetec.presensi.fmcchjiwa _fmcchjiwa = null;
public com.weldetec.presensi.fmcuti _fmcuti = null;
public com.weldetec.presensi.fmkgb _fmkgb = null;
public com.weldetec.presensi.fmmutasi _fmmutasi = null;
public com.weldetec.presensi.getsampleloc _getsampleloc = null;
public com.weldetec.presensi.getsamplepic _getsamplepic = null;
public com.weldetec.presensi.infografik _infografik = null;
public com.weldetec.presensi.infografik_detil _infografik_detil = null;
public com.weldetec.presensi.log_transaksi _log_transaksi = null;
public com.weldetec.presensi.login _login = null;
public com.weldetec.presensi.mapview _mapview = null;
public com.weldetec.presensi.msg_detail _msg_detail = null;
public com.weldetec.presensi.peta_pegawai _peta_pegawai = null;
public com.weldetec.presensi.rating _rating = null;
public com.weldetec.presensi.rekap _rekap = null;
public com.weldetec.presensi.sched _sched = null;
public com.weldetec.presensi.startup _startup = null;
public com.weldetec.presensi.webbinar _webbinar = null;
public com.weldetec.presensi.webbinar_detil _webbinar_detil = null;
public com.weldetec.presensi.base64encodedecodeimage _base64encodedecodeimage = null;
public com.weldetec.presensi.httputils2service _httputils2service = null;
public com.weldetec.presensi.xuiviewsutils _xuiviewsutils = null;
/**
 * Profile read by loadContent. fillForm and the confirmation message after registration both read
 * it.
 */
public _pprofil _profil = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnamapasien = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnohp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtriwayatmedis = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtkeluhan = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttujuan = null;
/**
 * Menu list whose item values are the strings psikologi, umum and gigi. Those values are what
 * lvMenuKesehatan_ItemClick receives.
 */
public b4a.example3.customlistview _lvmenukesehatan = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlkesehatancontent = null;
/**
 * After buildMenu these two point at the icon views of the last loaded menu item.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
/**
 * Holder for profile strings. Initialize sets every field to an empty string, and the fields stay
 * null until Initialize or loadContent assigns them.
 */
public static class _pprofil{
public boolean IsInitialized;
public String nama;
public String kelamin;
public String hp;
public String tgl_lahir;
public String status_kawin;
public String agama;
public String email;
public void Initialize() {
IsInitialized = true;
nama = "";
kelamin = "";
hp = "";
tgl_lahir = "";
status_kawin = "";
agama = "";
email = "";
}
@Override
 public String toString() {
  // Uses the framework's field-by-field text form of the object.
  return BA.TypeToString(this, false);
}}
public static String  _activity_actionbarhomeclick() throws Exception{
// The home button closes this screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the shell layout, configures the action bar with a custom-font title, then builds the menu
 * and loads the form with the first item selected.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("kesehatan_group",mostCurrent.activityBA);
mostCurrent.actionBar.Initialize("bar",mostCurrent.activityBA);
mostCurrent.actionBar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent.actionBar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
RichStringBuilder.RichString _title = new RichStringBuilder.RichString();
JavaObject _jo = new JavaObject();
_title.Initialize(BA.ObjectToCharSequence("Layanan Kesehatan"));
// The asset font spans the whole title, from 0 to its length.
_title.TypefaceCustom(TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),0,_title.getLength());
_jo.InitializeContext(processBA);
// Sets the styled title on the platform action bar through JavaObject reflection.
_jo.RunMethodJO("getActionBar",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setTitle",new Object[]{(Object)(_title.getObject())});
_buildmenu("psikologi");
_loadcontent("psikologi");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the HTTP service on every pause, whether or not the user is leaving.
anywheresoftware.b4a.keywords.Common.StopService(processBA,httputils2service.getObject());
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bar_buttonclicked() throws Exception{
// The action bar button also closes the screen.
mostCurrent._activity.Finish();
return "";
}
public static void  _btndaftar_click() throws Exception{
// parent is null. The sub reaches views through the static mostCurrent, which Java resolves
// without dereferencing the null reference.
ResumableSub_btnDaftar_Click rsub = new ResumableSub_btnDaftar_Click(null);
// The sub runs until its first wait, and jobdone or msgbox_result resume it later.
rsub.resume(processBA, null);
}
/**
 * Registration flow written as a state machine. Locals are fields so they survive between waits,
 * and the state field decides where each resume continues.
 */
public static class ResumableSub_btnDaftar_Click extends BA.ResumableSub {
public ResumableSub_btnDaftar_Click(com.weldetec.presensi.psikologi parent) {
this.parent = parent;
}
com.weldetec.presensi.psikologi parent;
String _tgl = "";
String _sesi = "";
String _pasien = "";
String _kelamin = "";
String _hp = "";
String _tgl_lahir = "";
String _pendidikan = "";
String _status = "";
String _agama = "";
String _riwayat = "";
String _keluhan = "";
String _tujuan = "";
com.weldetec.presensi.httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _mpostdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jpostdata = null;
boolean _hasil = false;
boolean _isavail = false;
anywheresoftware.b4a.objects.collections.JSONParser _jresp = null;
anywheresoftware.b4a.objects.collections.Map _mresp = null;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume loops through states until a return. A WaitFor records the state to continue
    // from and hands control back to the message loop.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The label still shows its placeholder, so no appointment date has been picked.
if ((parent.mostCurrent._lbltanggal.getText().equals("Tap Untuk Pilih Tanggal"))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// A validation toast returns, and nothing resumes this object, so the flow ends. A new tap starts
// a fresh sub.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Silahkan pilih tanggal terlebih dahulu."),anywheresoftware.b4a.keywords.Common.True);
return;

case 4:
this.state = 5;
// The substring indexes take day 0–2, month 3–5 and year 6–10, so the text must be exactly in
// dd-MM-yyyy form, as lblTanggal_Click writes it.
_tgl = parent.mostCurrent._lbltanggal.getText();
// dd-MM-yyyy to yyyy-MM-dd
_tgl = _tgl.substring((int) (6),(int) (10))+"-"+_tgl.substring((int) (3),(int) (5))+"-"+_tgl.substring((int) (0),(int) (2));
// Session items were added by lblTanggal_Click for the weekday picked.
_sesi = parent.mostCurrent._spnjadwal.GetItem(parent.mostCurrent._spnjadwal.getSelectedIndex());
_pasien = parent.mostCurrent._txtnamapasien.getText();
break;

case 5:
this.state = 8;
// Whitespace-only names count as empty because of trim.
if ((_pasien.trim().equals(""))) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nama Pasien tidak boleh kosong."),anywheresoftware.b4a.keywords.Common.True);
return;

case 8:
this.state = 9;
_kelamin = parent.mostCurrent._spnjeniskelamin.GetItem(parent.mostCurrent._spnjeniskelamin.getSelectedIndex());
_hp = parent.mostCurrent._txtnohp.getText();
break;

case 9:
this.state = 12;
if ((_hp.trim().equals(""))) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nomor HP tidak boleh kosong."),anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 13;
_tgl_lahir = parent.mostCurrent._lbltgllahir.getText();
// Same reordering as the appointment date. It relies on the label holding a full dd-MM-yyyy value
// from the birth date picker or fillForm.
_tgl_lahir = _tgl_lahir.substring((int) (6),(int) (10))+"-"+_tgl_lahir.substring((int) (3),(int) (5))+"-"+_tgl_lahir.substring((int) (0),(int) (2));
_pendidikan = parent.mostCurrent._spnpendidikanterakhir.GetItem(parent.mostCurrent._spnpendidikanterakhir.getSelectedIndex());
_status = parent.mostCurrent._spnstatus.GetItem(parent.mostCurrent._spnstatus.getSelectedIndex());
_agama = parent.mostCurrent._spnagama.GetItem(parent.mostCurrent._spnagama.getSelectedIndex());
// Medical history is not validated, so it may be sent empty.
_riwayat = parent.mostCurrent._txtriwayatmedis.getText();
_keluhan = parent.mostCurrent._txtkeluhan.getText();
break;

case 13:
this.state = 16;
// Complaint and purpose are required, and each is checked after trim.
if ((_keluhan.trim().equals(""))) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keluhan tidak boleh kosong."),anywheresoftware.b4a.keywords.Common.True);
return;

case 16:
this.state = 17;
_tujuan = parent.mostCurrent._txttujuan.getText();
break;

case 17:
this.state = 20;
if ((_tujuan.trim().equals(""))) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tujuan Melakukan Konsultasi Psikologis tidak boleh kosong."),anywheresoftware.b4a.keywords.Common.True);
return;

case 20:
// Check whether the chosen date and session still have room
this.state = 21;
// First request: ask the server whether the chosen date and session still have room.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Checking availability..."));
_j = new com.weldetec.presensi.httpjob();
// The empty job name leaves matching to WaitFor on the job object itself.
_j._initialize(processBA,"",psikologi.getObject());
_mpostdata = new anywheresoftware.b4a.objects.collections.Map();
_mpostdata.Initialize();
// The availability request body carries only date and session, as JSON.
_mpostdata.Put((Object)("tgl"),(Object)(_tgl));
_mpostdata.Put((Object)("sesi"),(Object)(_sesi));
_jpostdata = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jpostdata.Initialize(_mpostdata);
// Both flags start false, so any failure before a status of 1 ends in the connection-failed toast.
_hasil = anywheresoftware.b4a.keywords.Common.False;
_isavail = anywheresoftware.b4a.keywords.Common.False;
_j._poststring(starter._ws_endpoint+"/ispsiavail",_jpostdata.ToString());
// Authenticates with the session id kept by the starter, sent as a cookie header.
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=portal.example;");
_j._getrequest().SetContentType("application/json");
// Suspends until jobdone fires for this job. Resumption at state 50 takes the job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 50;
return;

case 21:
this.state = 28;
// A failed request skips parsing and leaves _hasil false.
if (_j._success) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
_jresp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jresp.Initialize(_j._getstring());
_mresp = new anywheresoftware.b4a.objects.collections.Map();
_mresp = _jresp.NextObject();
break;

case 24:
this.state = 27;
// Only a status of "1" counts as an answered request, and then avail decides whether there is
// room.
if ((_mresp.Get((Object)("status")).equals((Object)("1")))) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
_hasil = anywheresoftware.b4a.keywords.Common.True;
// avail is converted to a boolean, and a false value triggers the full-session notice.
_isavail = BA.ObjectToBoolean(_mresp.Get((Object)("avail")));
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 29;
// The job is released and the dialog hidden on success and failure alike, before any message is
// shown.
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 29:
this.state = 32;
// An unanswered check stops the flow before anything is submitted.
if ((_hasil==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, coba beberapa saat lagi."),anywheresoftware.b4a.keywords.Common.True);
return;

case 32:
this.state = 35;
if ((_isavail==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
// Shows the full-session notice with the original dd-MM-yyyy label text and waits for it to close.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Pendaftaran untuk tanggal "+parent.mostCurrent._lbltanggal.getText()+" dan sesi "+_sesi+" sudah penuh, silahkan pilih tanggal atau sesi lainnya."),BA.ObjectToCharSequence("Pendaftaran"),"Mengerti","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 51;
return;

case 35:
// Submit the registration
this.state = 36;
// Second request: submit the complete registration.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Sending data..."));
_j = new com.weldetec.presensi.httpjob();
_j._initialize(processBA,"",psikologi.getObject());
_mpostdata = new anywheresoftware.b4a.objects.collections.Map();
_mpostdata.Initialize();
// Request keys the server reads. Both dates are sent as yyyy-MM-dd and the spinner choices as
// their display text.
_mpostdata.Put((Object)("tgl"),(Object)(_tgl));
_mpostdata.Put((Object)("sesi"),(Object)(_sesi));
_mpostdata.Put((Object)("nama_pasien"),(Object)(_pasien));
_mpostdata.Put((Object)("kelamin"),(Object)(_kelamin));
_mpostdata.Put((Object)("hp"),(Object)(_hp));
_mpostdata.Put((Object)("tgl_lahir"),(Object)(_tgl_lahir));
_mpostdata.Put((Object)("pendidikan"),(Object)(_pendidikan));
_mpostdata.Put((Object)("status"),(Object)(_status));
_mpostdata.Put((Object)("agama"),(Object)(_agama));
_mpostdata.Put((Object)("riwayat_medis"),(Object)(_riwayat));
_mpostdata.Put((Object)("keluhan"),(Object)(_keluhan));
_mpostdata.Put((Object)("tujuan"),(Object)(_tujuan));
_jpostdata = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jpostdata.Initialize(_mpostdata);
// Reset so that only a status of "1" from this second response counts as success.
_hasil = anywheresoftware.b4a.keywords.Common.False;
_j._poststring(starter._ws_endpoint+"/addpsi",_jpostdata.ToString());
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=portal.example;");
_j._getrequest().SetContentType("application/json");
// Resumption at state 52 takes the finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 52;
return;

case 36:
this.state = 43;
if (_j._success) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_jresp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jresp.Initialize(_j._getstring());
_mresp = new anywheresoftware.b4a.objects.collections.Map();
_mresp = _jresp.NextObject();
break;

case 39:
this.state = 42;
// Same status rule as the availability check.
if ((_mresp.Get((Object)("status")).equals((Object)("1")))) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
_hasil = anywheresoftware.b4a.keywords.Common.True;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 44:
this.state = 49;
// Exactly one of the failure toast or the confirmation dialog follows.
if ((_hasil==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 46;
}else {
this.state = 48;
}
break;

case 46:
this.state = 49;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, coba beberapa saat lagi."),anywheresoftware.b4a.keywords.Common.True);
return;

case 48:
this.state = 49;
// The confirmation reads name and email from _profil, not from the form, so a family registration
// still shows the user's own details.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Yth. "+parent.mostCurrent._profil.nama+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Pendaftaran Layanan Psikologi anda telah tersimpan dan diagendakan pada : "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Tanggal : "+_tgl+anywheresoftware.b4a.keywords.Common.CRLF+"Waktu : "+_sesi+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Informasi selengkapnya akan disampaikan melalui email pada alamat "+parent.mostCurrent._profil.email+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Demikian terima kasih dan salam sehat selalu."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Biro SDM"),BA.ObjectToCharSequence("Pendaftaran"),"Mengerti","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
// After the dialog closes, state 53 finishes the screen.
this.state = 53;
return;

case 49:
this.state = -1;
break;

case 50:
// Resumption point after the availability job, which continues at 21.
this.state = 21;
_j = (com.weldetec.presensi.httpjob) result[0];
break;

case 51:
// After the full-session notice closes the sub returns here without submitting, and nothing
// resumes it again.
this.state = 35;
_h = (Integer) result[0];
return;

case 52:
// Resumption point after the submit job, which continues at 36.
this.state = 36;
_j = (com.weldetec.presensi.httpjob) result[0];
break;

case 53:
this.state = 49;
_h = (Integer) result[0];
// Successful registration closes the form.
parent.mostCurrent._activity.Finish();
break;

default:
break;
    }
}
}
}
/**
 * Rebuilds the three-item menu and highlights the item whose value equals _selected. Any other
 * value leaves all three plain.
 */
public static String  _buildmenu(String _selected) throws Exception{
// Each item loads its own layout, which rebinds imgIcon and lblIcon to that item's views.
mostCurrent._lvmenukesehatan._clear();
PanelWrapper _pnlpsikologi = new PanelWrapper();
_pnlpsikologi.Initialize(mostCurrent.activityBA,"");
// Each item is a third of the screen width by 80 dip. For example, if 100%x is 1080 px, each item
// is 360 px wide.
_pnlpsikologi.SetLayoutAnimated(0,0,0,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0f,mostCurrent.activityBA)/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent(80));
_pnlpsikologi.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
// The psikologi item has its own icon pair, while umum and gigi share the dokter images.
if (_selected.equals("psikologi")) {
// LoadBitmapResize fits the asset to the icon view's current size with the aspect ratio kept,
// which the final True argument requests.
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"psikologi-menu-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"psikologi-menu.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Psikologi"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenukesehatan._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_pnlpsikologi.getObject())),(Object)("psikologi"));
PanelWrapper _pnlumum = new PanelWrapper();
_pnlumum.Initialize(mostCurrent.activityBA,"");
_pnlumum.SetLayoutAnimated(0,0,0,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0f,mostCurrent.activityBA)/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent(80));
_pnlumum.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
if (_selected.equals("umum")) {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"dokter-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"dokter.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Poli Umum"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenukesehatan._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_pnlumum.getObject())),(Object)("umum"));
PanelWrapper _pnlgigi = new PanelWrapper();
_pnlgigi.Initialize(mostCurrent.activityBA,"");
_pnlgigi.SetLayoutAnimated(0,0,0,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0f,mostCurrent.activityBA)/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent(80));
_pnlgigi.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
if (_selected.equals("gigi")) {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"dokter-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"dokter.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
}
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Poli Gigi"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenukesehatan._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_pnlgigi.getObject())),(Object)("gigi"));
return "";
}
public static void  _dialog_result(int _result) throws Exception{
}
/**
 * Locks the fields that come from the profile, while education, history, complaint and purpose
 * stay editable.
 */
public static String  _disableinputs() throws Exception{
mostCurrent._txtnamapasien.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnjeniskelamin.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtnohp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltgllahir.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnstatus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnagama.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _enableinputs() throws Exception{
mostCurrent._txtnamapasien.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spnjeniskelamin.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtnohp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltgllahir.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spnstatus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spnagama.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Any gender code other than L selects the second item. An unknown marital status falls to the
 * first item and an unknown religion to the last.
 */
public static String  _fillform() throws Exception{
// Copies the loaded profile into the form; spinner indexes follow the order items are added in loadContent.
mostCurrent._txtnamapasien.setText(BA.ObjectToCharSequence(mostCurrent._profil.nama));
if (mostCurrent._profil.kelamin.equals("L")) {
mostCurrent._spnjeniskelamin.setSelectedIndex((int) (0));
}else {
mostCurrent._spnjeniskelamin.setSelectedIndex((int) (1));
}
mostCurrent._txtnohp.setText(BA.ObjectToCharSequence(mostCurrent._profil.hp));
mostCurrent._lbltgllahir.setText(BA.ObjectToCharSequence(mostCurrent._profil.tgl_lahir));
// CERAI, DUDA and JANDA all map to the single third status item.
if (mostCurrent._profil.status_kawin.equals("MENIKAH")) {
mostCurrent._spnstatus.setSelectedIndex((int) (1));
}else if(mostCurrent._profil.status_kawin.equals("CERAI") || mostCurrent._profil.status_kawin.equals("DUDA") || mostCurrent._profil.status_kawin.equals("JANDA")) {
mostCurrent._spnstatus.setSelectedIndex((int) (2));
}else {
mostCurrent._spnstatus.setSelectedIndex((int) (0));
}
// Values are matched on the profile's own uppercase spelling, which can differ from the spinner
// text, such as KATHOLIK for Katolik.
if (mostCurrent._profil.agama.equals("ISLAM")) {
mostCurrent._spnagama.setSelectedIndex((int) (0));
}else if(mostCurrent._profil.agama.equals("KATHOLIK")) {
mostCurrent._spnagama.setSelectedIndex((int) (1));
}else if(mostCurrent._profil.agama.equals("PROTESTAN")) {
mostCurrent._spnagama.setSelectedIndex((int) (2));
}else if(mostCurrent._profil.agama.equals("HINDU")) {
mostCurrent._spnagama.setSelectedIndex((int) (3));
}else if(mostCurrent._profil.agama.equals("BUDHA")) {
mostCurrent._spnagama.setSelectedIndex((int) (4));
}else {
mostCurrent._spnagama.setSelectedIndex((int) (5));
}
return "";
}
public static void  _jobdone(com.weldetec.presensi.httpjob _j) throws Exception{
}
/**
 * Replaces each view field with a fresh, uninitialized wrapper on every create. Layouts loaded
 * afterwards bind them to the new instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent.actionBar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._svmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._spnjadwal = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbltanggal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spndaftaruntuk = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnjeniskelamin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lbltgllahir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spnpendidikanterakhir = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnagama = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._pnllaporinner = new anywheresoftware.b4a.objects.PanelWrapper();
// The new profile is not initialized, so its strings stay null until loadContent fills them.
mostCurrent._profil = new _pprofil();
mostCurrent._txtnamapasien = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtnohp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtriwayatmedis = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtkeluhan = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttujuan = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lvmenukesehatan = new b4a.example3.customlistview();
mostCurrent._pnlkesehatancontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static void  _lbltanggal_click() throws Exception{
// Starts the appointment date picker as a resumable sub.
ResumableSub_lblTanggal_Click rsub = new ResumableSub_lblTanggal_Click(null);
rsub.resume(processBA, null);
}
/**
 * Picks an appointment date, accepts only allowed weekdays, and refills the session list to match.
 */
public static class ResumableSub_lblTanggal_Click extends BA.ResumableSub {
public ResumableSub_lblTanggal_Click(com.weldetec.presensi.psikologi parent) {
this.parent = parent;
}
com.weldetec.presensi.psikologi parent;
InputDialog.DateDialog _dlg = null;
Object _sf = null;
int _result = 0;
int _hari = 0;
int _hasil = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dlg = new InputDialog.DateDialog();
// The dialog opens on the current date.
_dlg.setDateTicks(DateTime.getNow());
// ShowAsync returns the sender object that WaitFor matches against the dialog_result event.
_sf = _dlg.ShowAsync("","Pilih Tanggal","OK","BATAL","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 17;
return;
case 17:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 16;
// Any button other than OK ends the sub and leaves the label and sessions unchanged.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_hari = DateTime.GetDayOfWeek(_dlg.getDateTicks());
break;

case 4:
// Registration is only open on Wednesday (4) and Friday (6)
this.state = 15;
if (_hari==4 || _hari==6) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
// The date format is process-wide, so it also applies to later DateTime.Date calls elsewhere.
DateTime.setDateFormat("dd-MM-yyyy");
parent.mostCurrent._lbltanggal.setText(BA.ObjectToCharSequence(DateTime.Date(_dlg.getDateTicks())));
// The list is cleared before refilling, so switching between the two days never accumulates
// entries.
parent.mostCurrent._spnjadwal.Clear();
break;

case 7:
this.state = 12;
if (_hari==4) { 
this.state = 9;
}else if(_hari==6) { 
this.state = 11;
}
break;

case 9:
this.state = 12;
// Wednesday offers four sessions and Friday only the first two.
parent.mostCurrent._spnjadwal.Add("09.00-10.30 WIB");
parent.mostCurrent._spnjadwal.Add("11.00-12.30 WIB");
parent.mostCurrent._spnjadwal.Add("13.00-14.30 WIB");
parent.mostCurrent._spnjadwal.Add("15.00-16.30 WIB");
break;

case 11:
this.state = 12;
parent.mostCurrent._spnjadwal.Add("09.00-10.30 WIB");
parent.mostCurrent._spnjadwal.Add("11.00-12.30 WIB");
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
// A disallowed day shows a notice and keeps any previously chosen date and sessions.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Pendaftaran hanya bisa dilakukan pada hari RABU dan JUMAT."),BA.ObjectToCharSequence("Pendaftaran"),"Mengerti","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 15;
_hasil = (Integer) result[0];
break;

case 15:
this.state = 16;
break;

case 16:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _lbltgllahir_click() throws Exception{
// Starts the birth date picker as a resumable sub.
ResumableSub_lblTglLahir_Click rsub = new ResumableSub_lblTglLahir_Click(null);
rsub.resume(processBA, null);
}
/**
 * Picks a birth date with no weekday restriction and writes it as dd-MM-yyyy.
 */
public static class ResumableSub_lblTglLahir_Click extends BA.ResumableSub {
public ResumableSub_lblTglLahir_Click(com.weldetec.presensi.psikologi parent) {
this.parent = parent;
}
com.weldetec.presensi.psikologi parent;
InputDialog.DateDialog _dlg = null;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dlg = new InputDialog.DateDialog();
_dlg.setDateTicks(DateTime.getNow());
_sf = _dlg.ShowAsync("","Pilih Tanggal","OK","BATAL","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Only OK updates the label.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
DateTime.setDateFormat("dd-MM-yyyy");
parent.mostCurrent._lbltgllahir.setText(BA.ObjectToCharSequence(DateTime.Date(_dlg.getDateTicks())));
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _loadcontent(String _c) throws Exception{
// Starts loading the content panel for the chosen menu value.
ResumableSub_loadContent rsub = new ResumableSub_loadContent(null,_c);
rsub.resume(processBA, null);
}
/**
 * Loads the panel for the chosen menu value. For psikologi it fills the spinners and fetches the
 * profile before the form can be used.
 */
public static class ResumableSub_loadContent extends BA.ResumableSub {
public ResumableSub_loadContent(com.weldetec.presensi.psikologi parent,String _c) {
this.parent = parent;
this._c = _c;
}
com.weldetec.presensi.psikologi parent;
String _c;
com.weldetec.presensi.httpjob _j = null;
boolean _hasil = false;
anywheresoftware.b4a.objects.collections.JSONParser _resp = null;
anywheresoftware.b4a.objects.collections.Map _rd = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clears the panel first, so selecting psikologi again rebuilds the form and its spinners from
// scratch.
parent.mostCurrent._pnlkesehatancontent.RemoveAllViews();
break;

case 1:
this.state = 20;
// A value other than the three known ones goes straight to state 20 and leaves the panel empty.
if ((_c.equals("psikologi"))) { 
this.state = 3;
}else if((_c.equals("umum"))) { 
this.state = 17;
}else if((_c.equals("gigi"))) { 
this.state = 19;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._pnlkesehatancontent.LoadLayout("psikologi_main",mostCurrent.activityBA);
// The form goes into the scroll view's inner panel, and its height is set from pnlLaporInner so
// the whole form can scroll.
parent.mostCurrent._svmain.getPanel().LoadLayout("psikologi_form",mostCurrent.activityBA);
parent.mostCurrent._svmain.getPanel().setHeight(parent.mostCurrent._pnllaporinner.getHeight());
// Order matters here because fillForm and spnDaftarUntuk_ItemClick select by index. Index 0 of
// this spinner means self-registration.
parent.mostCurrent._spndaftaruntuk.Add("Diri Sendiri");
parent.mostCurrent._spndaftaruntuk.Add("Keluarga Inti");
parent.mostCurrent._spnjeniskelamin.Add("Laki-Laki");
parent.mostCurrent._spnjeniskelamin.Add("Perempuan");
parent.mostCurrent._spnpendidikanterakhir.Add("SMA");
parent.mostCurrent._spnpendidikanterakhir.Add("D3");
parent.mostCurrent._spnpendidikanterakhir.Add("S1");
parent.mostCurrent._spnpendidikanterakhir.Add("S2");
parent.mostCurrent._spnpendidikanterakhir.Add("S3");
parent.mostCurrent._spnpendidikanterakhir.Add("Lainnya");
parent.mostCurrent._spnstatus.Add("Lajang");
parent.mostCurrent._spnstatus.Add("Menikah");
parent.mostCurrent._spnstatus.Add("Cerai");
parent.mostCurrent._spnagama.Add("Islam");
parent.mostCurrent._spnagama.Add("Katolik");
parent.mostCurrent._spnagama.Add("Protestan");
parent.mostCurrent._spnagama.Add("Hindu");
parent.mostCurrent._spnagama.Add("Budha");
parent.mostCurrent._spnagama.Add("Lainnya");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."));
_j = new com.weldetec.presensi.httpjob();
_hasil = anywheresoftware.b4a.keywords.Common.False;
_j._initialize(processBA,"",psikologi.getObject());
// The profile is read with a GET request carrying the session cookie.
_j._download(starter._ws_endpoint+"/getprofil");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=portal.example;");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 21;
return;
case 21:
this.state = 4;
_j = (com.weldetec.presensi.httpjob) result[0];
break;

case 4:
this.state = 11;
// A failed request skips parsing and leaves _hasil false.
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_resp = new anywheresoftware.b4a.objects.collections.JSONParser();
_resp.Initialize(_j._getstring());
_rd = new anywheresoftware.b4a.objects.collections.Map();
_rd = _resp.NextObject();
break;

case 7:
this.state = 10;
if ((_rd.Get((Object)("status")).equals((Object)("1")))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_hasil = anywheresoftware.b4a.keywords.Common.True;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// data is a nested JSON object, wrapped as a Map to read the profile fields.
_mapdata = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rd.Get((Object)("data"))));
parent.mostCurrent._profil.nama = BA.ObjectToString(_mapdata.Get((Object)("nama")));
parent.mostCurrent._profil.agama = BA.ObjectToString(_mapdata.Get((Object)("agama")));
parent.mostCurrent._profil.hp = BA.ObjectToString(_mapdata.Get((Object)("hp")));
parent.mostCurrent._profil.kelamin = BA.ObjectToString(_mapdata.Get((Object)("kelamin")));
parent.mostCurrent._profil.status_kawin = BA.ObjectToString(_mapdata.Get((Object)("status_kawin")));
// The server's yyyy-MM-dd value is reordered into the dd-MM-yyyy form that the label and
// btnDaftar_Click expect.
parent.mostCurrent._profil.tgl_lahir = BA.ObjectToString(_mapdata.Get((Object)("tgl_lahir")));
// yyyy-MM-dd to dd-MM-yyyy
parent.mostCurrent._profil.tgl_lahir = parent.mostCurrent._profil.tgl_lahir.substring((int) (8),(int) (10))+"-"+parent.mostCurrent._profil.tgl_lahir.substring((int) (5),(int) (7))+"-"+parent.mostCurrent._profil.tgl_lahir.substring((int) (0),(int) (4));
parent.mostCurrent._profil.email = BA.ObjectToString(_mapdata.Get((Object)("email")));
// With profile data present, the form starts in self-registration mode, locked and filled.
_disableinputs();
_fillform();
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
// The job is released and the dialog hidden whether or not the request succeeded.
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 12:
this.state = 15;
if ((_hasil==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// Without a profile the screen closes rather than showing an empty form.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, coba beberapa saat lagi."),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._activity.Finish();
return;

case 15:
this.state = 20;
break;

case 17:
this.state = 20;
// Neither umum nor gigi has content yet, so both only toast and leave the panel empty.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Coming soon"),anywheresoftware.b4a.keywords.Common.True);
break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Coming soon"),anywheresoftware.b4a.keywords.Common.True);
break;

case 20:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Only psikologi rebuilds the menu and reloads content. umum and gigi toast without changing the
 * highlight or the panel.
 */
public static String  _lvmenukesehatan_itemclick(int _position,Object _value) throws Exception{
if (_value.equals((Object)("psikologi"))) { 
_buildmenu(BA.ObjectToString(_value));
_loadcontent(BA.ObjectToString(_value));
 }else if(_value.equals((Object)("umum"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Coming soon"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_value.equals((Object)("gigi"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Coming soon"),anywheresoftware.b4a.keywords.Common.True);
 }
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Switching to a family member and back refills the fields from the profile, which discards any
 * edits.
 */
public static String  _spndaftaruntuk_itemclick(int _position,Object _value) throws Exception{
// Registering for oneself uses the locked profile data; for a family member the fields are editable.
if (_position==0) { 
_disableinputs();
_fillform();
 }else {
// Enabling keeps the profile values in place for the user to overwrite.
_enableinputs();
 }
return "";
}
}
