/*
 * Runs the attendance screen: a four-entry menu switches a content panel between a monthly
 * transaction log table, a dashboard pie chart of work-from-home versus work-from-office counts,
 * and a monthly recap table, and a fourth entry starts a capture flow that checks location
 * permission and verifies a selfie before opening the utama activity. The Android lifecycle
 * methods forward to the BA runtime, which raises the lower-case event methods such as
 * activity_create and activity_resume further down. Network loads run as resumable state machines
 * that post to the starter's web-service endpoint with the stored session cookie and wait for
 * jobdone. They share the static flags _loadingdata and _verifyingface, which activity_resume uses
 * to restore the progress dialog. Every view field is reached through the static mostCurrent,
 * which onCreate and onResume set to the live instance.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import torveria.pieChartWrapper;

/**
 * Activity whose lifecycle callbacks feed the BA event runtime and whose static underscore methods
 * are the event handlers it raises.
 */
public class presensi_group extends Activity implements B4AActivity{
	/**
	 * True while a face verification request is pending; activity_resume re-shows the waiting
	 * dialog when it is set, and _process_globals resets it.
	 */
	public static boolean _verifyingface;
	/**
	 * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
	 * process as paused.
	 */
	public static boolean dontPause;
	/**
	 * Live instance, set in onCreate and onResume and cleared in onPause unless dontPause is set;
	 * every static handler dereferences it, so they need it non-null.
	 */
	public static presensi_group mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs only once after each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed on as the
	 * first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing; the next onCreate finishes it so
     * only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Class passed as the event target when starting HTTP jobs and the camera request, so their
     * events come back to this module.
     */
    public static Class<?> getObject() {
		return presensi_group.class;
	}
    /**
     * Cached result of looking up activity_keypress, so the lookup runs once per instance; null
     * means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is built only once; later creations reuse it and instead finish a
		// leftover earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.presensi_group");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density so dip values can be converted to pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (presensi_group).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity context from the shared BA; afterFirstLayout publishes the new
        // one once it exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted 5 ms later only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then copies its measured height
	 * and width into the layout params and runs afterFirstLayout once. It stops early if the first
	 * layout already ran or no instance is current.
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
			// Copying the measured size into the layout params keeps the root at the size it was
			// first laid out with.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while waiting for layout; only the current one
        // proceeds.
        if (this != mostCurrent)
			return;
		// Builds the per-activity BA on top of processBA and publishes it weakly so the shared
		// runtime can reach the live activity.
		activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.presensi_group");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.presensi_group", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through main before the activity globals; _globals then
        // creates the view wrappers that activity_create loads layouts into.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (presensi_group) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raised synchronously: activity_create loads the layout, builds the menu and starts the
        // first content load before the resume below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; then this one skips the
		// resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (presensi_group) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection because it exists only from API 11; it
        // makes Android call onCreateOptionsMenu again with the current menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items queued by addMenuItem; while null, onCreateOptionsMenu reports no menu.
	 */
	private ArrayList<B4AMenuItem> menuItems;

	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new ArrayList<B4AMenuItem>();
		}
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // this screen has one, and it finishes the activity.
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null) 
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is SHOW_AS_ACTION_IF_ROOM, so the item sits in the action bar
                    // when there is space.
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click is raised as the item's lower-cased event name plus _click, with the item
			// title as sender.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar's home/up button; its event finishes this activity.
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

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		public boolean onMenuItemClick(MenuItem item) {
            // Raised from the UI thread with the menu title as sender; the click is always
            // reported as consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order is hooks first, then activity_keypress when it exists, else default handling. On
        // API 18 and later the back key is posted to the message queue and consumed at once, so
        // the handler runs after onKeyDown returns; other keys run the handler synchronously.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            HandleKeyDelayed hk = new HandleKeyDelayed();
            if (hk.runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either directly or from the handler queue; kc carries the key code
     * for the queued case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true handler result consumes the key. False on the back key finishes the
            // activity, so a handler returning false means close; false on any other key falls
            // through to default handling.
            if (res == null || res == true)
                return true;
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
		// Same null-or-true rule as keypress, without any back-key special case.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause when the first layout never completed.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses open message dialogs before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (presensi_group) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (presensi_group) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the instance stays current and the process is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs on the handler after onResume and raises activity_resume only if the instance it was
     * made for is still mostCurrent, checked both before and after unpausing the process, so a
     * resume queued for a replaced instance does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            presensi_group current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (presensi_group) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA runtime handles the result first; hooks get only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
	/**
	 * Raises the globals event, which runs _globals and gives mostCurrent fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant result of 0 is
        // PERMISSION_GRANTED. For example, results 0 and -1 for two permissions raise (first,
        // true) then (second, false). The rekam flow waits on this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
	public StdActionBar actionBar = null;
	/**
	 * Menu list whose item values rekap, rekapitulasi, resume and rekam drive
	 * _lvmenupresensi_itemclick.
	 */
	public customlistview _lvmenupresensi = null;
	/**
	 * _imgicon and _lblicon refer to the icon and label of the menu item layout loaded last;
	 * _buildmenu depends on that.
	 */
	public ImageViewWrapper _imgicon = null;
	public LabelWrapper _lblicon = null;
	/**
	 * Host panel that loadContent empties and refills with one of three layouts.
	 */
	public PanelWrapper _pnlpresensicontent = null;
	/**
	 * _bulan holds the twelve month names with index 0 for January, and _tahun the current year
	 * and the two before it; drawtable reads both.
	 */
	public SpinnerWrapper _bulan = null;
	public SpinnerWrapper _tahun = null;
	/**
	 * Transaction log table with columns Device, Tgl, Jam, WF and Check.
	 */
	public b4xtable _table1 = null;
	/**
	 * Shared load flag: set when a table or dashboard load starts, cleared when it ends, read by
	 * activity_resume to restore the dialog; _globals starts it as true.
	 */
	public static boolean _loadingdata = false;
	/**
	 * Pie chart that getDataAndDraw styles and fills with two slices.
	 */
	public pieChartWrapper _pie = null;
	public LabelWrapper _lbljuduldash = null;
	/**
	 * _rekapbln and _rekaptahun give drawtableRekap its month and year, as _bulan and _tahun do
	 * for drawtable.
	 */
	public SpinnerWrapper _rekapbln = null;
	public SpinnerWrapper _rekaptahun = null;
	public b4xtable _rekaptabel = null;
	public dateutils _dateutils = null;
	/**
	 * References to the program's other modules; this code reads starter (endpoint, session
	 * values, permissions, camera), menu (needlogin flag), utama and base64encodedecodeimage.
	 */
	public main _main = null;
	public starter _starter = null;
	public menu _menu = null;
	public utama _utama = null;
	public broadcastmsgs _broadcastmsgs = null;
	public firebasemessaging _firebasemessaging = null;
	public fmcchjiwa _fmcchjiwa = null;
	public fmcuti _fmcuti = null;
	public fmkgb _fmkgb = null;
	public fmmutasi _fmmutasi = null;
	public getsampleloc _getsampleloc = null;
	public getsamplepic _getsamplepic = null;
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
/**
 * Calls main.initializeProcessGlobals by reflection, building the class name from the package
 * name; any failure, a missing method included, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * The up button finishes this screen, as bar_buttonclicked does.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the presensi_group layout, sets up the action bar with an up indicator and a title in the
 * MavenPro font from assets, then selects the rekap entry. The first-time flag is not read, so
 * every creation rebuilds the menu and reloads the log.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
RichStringBuilder.RichString _s = null;
JavaObject _actionbarjo = null;
mostCurrent._activity.LoadLayout("presensi_group",mostCurrent.activityBA);
mostCurrent.actionBar.Initialize("bar",mostCurrent.activityBA);
mostCurrent.actionBar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent.actionBar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_s = new RichStringBuilder.RichString();
_actionbarjo = new JavaObject();
_s.Initialize(BA.ObjectToCharSequence("Presensi"));
_s.TypefaceCustom(TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),(int) (0),_s.getLength());
_actionbarjo.InitializeContext(processBA);
// The title is set on the framework ActionBar by reflection so the styled RichString keeps its
// typeface.
_actionbarjo.RunMethodJO("getActionBar",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setTitle",new Object[]{(Object)(_s.getObject())});
// The menu is built before the content so the rekap entry shows its selected icon while the log
// table loads.
_buildmenu("rekap");
_loadcontent("rekap");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Re-shows a non-cancellable progress dialog while a face check or data load is still running, so
 * the dialog is back when the screen returns.
 */
public static String  _activity_resume() throws Exception{
if (_verifyingface) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, memverifikasi wajah."),anywheresoftware.b4a.keywords.Common.False);
 };
if (_loadingdata) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _bar_buttonclicked() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds the menu from scratch with four fixed entries in order: rekap (labelled Log),
 * rekapitulasi, resume and rekam. Only the entry whose value equals selected gets its -selected
 * icon; rekam never does, and any other value leaves all four unselected.
 */
public static String  _buildmenu(String _selected) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnr = null;
anywheresoftware.b4a.objects.PanelWrapper _rekap = null;
anywheresoftware.b4a.objects.PanelWrapper _rekapitulasi = null;
anywheresoftware.b4a.objects.PanelWrapper _dashboard = null;
// Clearing first keeps repeated calls from stacking duplicate entries.
mostCurrent._lvmenupresensi._clear();
_rekap = new anywheresoftware.b4a.objects.PanelWrapper();
_rekap.Initialize(mostCurrent.activityBA,"");
// Each entry is a quarter of the activity width wide and 80 dip tall; on a 1080 px wide screen
// that is 270 px, so the four entries span the full width.
_rekap.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)4)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
// Loading the item layout rebinds _imgicon and _lblicon to this panel's views, so the icon and
// label lines below must come after the load.
_rekap.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
if (_selected.equals("rekap")) { 
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rekap-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 }else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rekap.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 };
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Log"));
mostCurrent._lblicon.setTextSize((float) (11));
// The panel is stored with the value rekap, which the item-click handler compares against.
mostCurrent._lvmenupresensi._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_rekap.getObject()))),(Object)("rekap"));
_rekapitulasi = new anywheresoftware.b4a.objects.PanelWrapper();
_rekapitulasi.Initialize(mostCurrent.activityBA,"");
_rekapitulasi.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)4)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
_rekapitulasi.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
if (_selected.equals("rekapitulasi")) { 
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rekapitulasi-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 }else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rekapitulasi.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 };
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Rekapitulasi"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenupresensi._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_rekapitulasi.getObject()))),(Object)("rekapitulasi"));
_dashboard = new anywheresoftware.b4a.objects.PanelWrapper();
_dashboard.Initialize(mostCurrent.activityBA,"");
_dashboard.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)4)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
_dashboard.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
if (_selected.equals("resume")) { 
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dash-selected.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 }else {
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dash.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
 };
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Resume"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenupresensi._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_dashboard.getObject()))),(Object)("resume"));
// The capture entry has no selected state and always shows presensi.png.
_pnr = new anywheresoftware.b4a.objects.PanelWrapper();
_pnr.Initialize(mostCurrent.activityBA,"");
_pnr.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)4)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
_pnr.LoadLayout("presensi_menu_item",mostCurrent.activityBA);
mostCurrent._imgicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"presensi.png",mostCurrent._imgicon.getWidth(),mostCurrent._imgicon.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
mostCurrent._lblicon.setText(BA.ObjectToCharSequence("Rekam"));
mostCurrent._lblicon.setTextSize((float) (11));
mostCurrent._lvmenupresensi._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_pnr.getObject()))),(Object)("rekam"));
return "";
}
/**
 * Changing the month refetches the log table; the load is started without waiting for it.
 */
public static String  _bulan_itemclick(int _position,Object _value) throws Exception{
_drawtable();
return "";
}
/**
 * No body; complete is received by the WaitFor calls on the resumable subs.
 */
public static void  _complete(String _hasil) throws Exception{
}
/**
 * Starts the log load and returns a wrapper that callers can WaitFor with complete; the state
 * machine runs synchronously up to its first wait.
 */
public static Common.ResumableSubWrapper  _drawtable() throws Exception{
ResumableSub_drawtable rsub = new ResumableSub_drawtable(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches the transaction log for the month and year picked in the spinners and replaces the table
 * rows. A status of text 1 fills the table, any other status flags menu for login and finishes the
 * screen, an empty body or failed request shows a connection toast, and a parse error is logged.
 * Every path releases the job, clears _loadingdata and hides the dialog.
 */
public static class ResumableSub_drawtable extends BA.ResumableSub {
/**
 * Callers pass null for parent; parent.mostCurrent still works because mostCurrent is static and
 * Java resolves it by the declared type, not through the reference.
 */
public ResumableSub_drawtable(com.weldetec.presensi.presensi_group parent) {
this.parent = parent;
}
com.weldetec.presensi.presensi_group parent;
/**
 * itemGroup, itemIndex and itemCount carry the for-each loop across state switches.
 */
BA.IterableList itemGroup;
int itemCount;
int itemIndex;
int _month = 0;
int _year = 0;
List _listtoadd = null;
Map _item = null;
httpjob _j = null;
JSONParser _json = null;
Map _data = null;
int _numrows = 0;
List _listdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
_loadingdata = anywheresoftware.b4a.keywords.Common.True;
// The spinner index is zero-based and months are one-based: index 0 (Januari) sends bulan 1, index
// 11 sends 12.
_month = (int) (parent.mostCurrent._bulan.getSelectedIndex()+1);
// The year spinner holds plain year text, parsed through double and truncated to int.
_year = (int)(Double.parseDouble(parent.mostCurrent._tahun.getSelectedItem()));
_j = new httpjob();
_j._initialize(processBA,"",presensi_group.getObject());
// Sends bulan and tahun as query parameters of a download from the transaction log endpoint.
_j._download2(parent.mostCurrent._starter._ws_endpoint+"/transactionlog",new String[]{"bulan",BA.NumberToString(_month),"tahun",BA.NumberToString(_year)});
// The session cookie is built from the session_id that starter stores.
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+parent.mostCurrent._starter._getparamvalue("session_id")+"; Path=/; Domain=ess.attendance.example;");
// Suspends until jobdone fires for this job; execution continues at state 33 with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 33;
return;

case 33:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 32;
if (_j._success) { 
this.state = 3;
}else {
this.state = 31;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 29;
if ((_j._getstring()).equals("") == false) { 
this.state = 6;
}else {
this.state = 28;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 26;
// catchState 25 sends any exception raised from here until state 26 to the logging branch instead
// of out of the sub.
this.catchState = 25;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 25;
_json = new JSONParser();
_data = new Map();
_json.Initialize(_j._getstring());
_data = _json.NextObject();
break;

case 10:
this.state = 23;
// Only the string 1 counts as success; any other non-null status, a number included, takes the
// session-failure branch, and a missing status throws and is logged through state 25.
if ((_data.Get((Object)("status"))).equals((Object)("1"))) { 
this.state = 12;
}else {
this.state = 22;
}
break;

case 12:
this.state = 13;
// numrows gates the loop: with 0 rows the table is still set, to an empty list, which clears the
// old rows.
_numrows = (int)(BA.ObjectToNumber(_data.Get((Object)("numrows"))));
_listtoadd = new List();
_listtoadd.Initialize();
break;

case 13:
this.state = 20;
if (_numrows>0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_listdata = new List();
_listdata = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get((Object)("data"))));
break;

case 16:
this.state = 19;
_item = new Map();
// The for-each over data is spread over state 34 (test), 18 (body) and 35 (increment).
itemGroup = _listdata;
itemIndex = 0;
itemCount = itemGroup.getSize();
this.state = 34;
break;

case 34:
this.state = 19;
if (itemIndex < itemCount) {
this.state = 18;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(itemGroup.Get(itemIndex)));}
break;

case 35:
this.state = 34;
itemIndex++;
break;

case 18:
this.state = 35;
// One row per entry, in the same column order as the table: Device, Tgl, Jam, WF, Check.
_listtoadd.Add((Object)(new String[]{BA.ObjectToString(_item.Get((Object)("device"))),BA.ObjectToString(_item.Get((Object)("itgl"))),BA.ObjectToString(_item.Get((Object)("jam"))),BA.ObjectToString(_item.Get((Object)("WF"))),BA.ObjectToString(_item.Get((Object)("check")))}));
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
parent.mostCurrent._table1._setdata(_listtoadd);
break;

case 22:
this.state = 23;
// Session failure: sets menu's needlogin flag, finishes this screen, then performs the same
// cleanup as state 32 and returns at once.
anywheresoftware.b4a.keywords.Common.LogImpl("34849696","session gagal",0);
parent.mostCurrent._menu._needlogin = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
_j._release();
_loadingdata = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, Common.Null);
return;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
this.catchState = 0;
// Logs the caught exception; the table keeps whatever rows it had.
anywheresoftware.b4a.keywords.Common.LogImpl("34849703",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 26:
this.state = 29;
this.catchState = 0;
break;

case 28:
this.state = 29;
// Reached when the request succeeded but the body was empty.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal, Pastikan anda terhubung jaringan internet."),anywheresoftware.b4a.keywords.Common.False);
break;

case 29:
this.state = 32;
break;

case 31:
this.state = 32;
// Reached when the request itself failed.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal, Pastikan anda terhubung jaringan internet."),anywheresoftware.b4a.keywords.Common.False);
break;

case 32:
this.state = -1;
_j._release();
_loadingdata = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, Common.Null);
return;

            }
        }
    catch (Exception e) {
            // With no catch region active the exception escapes the sub; otherwise control moves
            // to the catch state and the exception is kept for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
}
}
}
/**
 * Starts verification of a file in the internal directory; datatype is put in front of the base64
 * text to form a data URI, and the caller passes the JPEG prefix.
 */
public static Common.ResumableSubWrapper  _faceverif(String _foto,String _datatype) throws Exception{
ResumableSub_faceVerif rsub = new ResumableSub_faceVerif(null,_foto,_datatype);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Sends the stored photo as base64 to the face verification service; completes with True on success.
public static class ResumableSub_faceVerif extends BA.ResumableSub {
public ResumableSub_faceVerif(com.weldetec.presensi.presensi_group parent,String _foto,String _datatype) {
this.parent = parent;
this._foto = _foto;
this._datatype = _datatype;
}
com.weldetec.presensi.presensi_group parent;
String _foto;
String _datatype;
httpjob _j = null;
JSONParser.JSONGenerator _json = null;
JSONParser _json2 = null;
Map _data = null;
boolean _hasil = false;
String _img = "";
Map _result = null;
int _status = 0;
int _verification = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // An answer that does not parse goes to state 20, as an empty one does.
    while (true) {
        try {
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
_hasil = anywheresoftware.b4a.keywords.Common.False;
// The body becomes {"img": prefix + base64 of the file}, so a JPEG is sent as
// data:image/jpeg;base64, followed by its encoding.
_img = _datatype+parent.mostCurrent._base64encodedecodeimage._encodefile(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_foto);
_data.Initialize();
_data.Put((Object)("img"),(Object)(_img));
_json.Initialize(_data);
_j._initialize(processBA,"",presensi_group.getObject());
_j._poststring(parent.mostCurrent._starter._ws_endpoint+"/faceverification",_json.ToString());
// Content type and cookie are set on the request that poststring just created.
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+parent.mostCurrent._starter._getparamvalue("session_id")+"; Path=/; Domain=ess.attendance.example;");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 25;
return;

case 25:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 24;
if (_j._success) { 
this.state = 3;
}else {
this.state = 23;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 21;
if ((_j._getstring()).equals("") == false) { 
this.state = 6;
}else {
this.state = 20;
}
break;

case 6:
this.state = 7;
this.catchState = 20;
_json2.Initialize(_j._getstring());
_result = new Map();
_result = _json2.NextObject();
// status and verification are read as numbers, so either numeric or text values in the JSON are
// accepted.
_status = (int)(BA.ObjectToNumber(_result.Get((Object)("status"))));
_verification = (int)(BA.ObjectToNumber(_result.Get((Object)("verification"))));
break;

case 7:
this.state = 18;
// Parsing is done, so exceptions from here on leave the sub.
this.catchState = 0;
if (_status==1) { 
this.state = 9;
}else {
this.state = 17;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// verification 0 means no match: the user is asked to retake the selfie in good light and the
// result is False; any nonzero value counts as success.
if (_verification==0) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verifikasi Wajah gagal, pastikan anda swafoto di tempat terang dan wajah menghadap kamera, silahkan coba lagi."),anywheresoftware.b4a.keywords.Common.True);
_hasil = anywheresoftware.b4a.keywords.Common.False;
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sukses! Verifikasi berhasil."),anywheresoftware.b4a.keywords.Common.False);
_hasil = anywheresoftware.b4a.keywords.Common.True;
break;

case 15:
this.state = 18;
break;

case 17:
// Any status other than 1 is treated as an expired session: login opens, this screen finishes, and
// the sub completes with False at once, skipping state 24.
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("34784165","session gagal",0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("login"));
parent.mostCurrent._activity.Finish();
_j._release();
Common.ReturnFromResumableSub(this, false);
return;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),anywheresoftware.b4a.keywords.Common.False);
_hasil = anywheresoftware.b4a.keywords.Common.False;
break;

case 21:
this.state = 24;
break;

// Request failure: toast, log the job's error message, result False.
case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Koneksi gagal, silahkan coba lagi."),anywheresoftware.b4a.keywords.Common.False);
_hasil = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("34784180",_j._errormessage,0);
break;

// Common exit for every path except the session failure: releases the job and completes with
// _hasil.
case 24:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
    }
}
}
/**
 * Starts the dashboard load for the given start and end dates; the sub completes with an empty
 * string on success or a message for the caller to toast.
 */
public static Common.ResumableSubWrapper  _getdataanddraw(String _startdate,String _enddate) throws Exception{
ResumableSub_getDataAndDraw rsub = new ResumableSub_getDataAndDraw(null,_startdate,_enddate);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Loads the dashboard detail and fills the pie chart with the WFH/WFO counts of the user's area.
public static class ResumableSub_getDataAndDraw extends BA.ResumableSub {
public ResumableSub_getDataAndDraw(com.weldetec.presensi.presensi_group parent,String _startdate,String _enddate) {
this.parent = parent;
this._startdate = _startdate;
this._enddate = _enddate;
}
com.weldetec.presensi.presensi_group parent;
String _startdate;
String _enddate;
BA.IterableList detailGroup;
int detailCount;
int detailIndex;
String _hasil = "";
httpjob _j = null;
Map _datamap = null;
JSONParser.JSONGenerator _json = null;
JSONParser _resjson = null;
Map _mapdata = null;
List _detildata = null;
Map _detil = null;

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
// _hasil stays empty unless the connection fails; loadContent toasts it only when it is not empty.
_hasil = "";
_j = new httpjob();
_j._initialize(processBA,"",presensi_group.getObject());
_datamap = new Map();
_datamap.Initialize();
_datamap.Put((Object)("startdate"),(Object)(_startdate));
_datamap.Put((Object)("enddate"),(Object)(_enddate));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_datamap);
// Chart styling is applied before the request, so it is in place even when no data arrives.
parent.mostCurrent._pie.setTheLegendPosition("LEFT_OF_CHART");
parent.mostCurrent._pie.setTheLegendColor(Colors.Black);
parent.mostCurrent._pie.setTheLegendTextSize((float) (12));
parent.mostCurrent._pie.setLegendTitle("Work From");
parent.mostCurrent._pie.setDrawHoleEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pie.setPieColors(new int[]{Colors.RGB((int) (138),(int) (216),(int) (63)),Colors.RGB((int) (0),(int) (113),(int) (156))});
_j._initialize(processBA,"",presensi_group.getObject());
// Posts {"startdate": ..., "enddate": ...} as JSON to the dashboard detail endpoint.
_j._poststring(parent.mostCurrent._starter._ws_endpoint+"/dashdetail",_json.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+parent.mostCurrent._starter._getparamvalue("session_id")+"; Path=/; Domain=ess.attendance.example;");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 33;
return;

case 33:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 32;
if (_j._success) { 
this.state = 3;
}else {
this.state = 31;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 29;
if ((_j._getstring()).equals("") == false) { 
this.state = 6;
}else {
this.state = 28;
}
break;

case 6:
this.state = 7;
// Logs the raw response body before it is parsed.
anywheresoftware.b4a.keywords.Common.LogImpl("35046316",_j._getstring(),0);
break;

case 7:
this.state = 26;
this.catchState = 25;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 25;
_resjson = new JSONParser();
_resjson.Initialize(_j._getstring());
_mapdata = new Map();
_mapdata = _resjson.NextObject();
_resjson.Initialize(_j._getstring());
_mapdata = _resjson.NextObject();
break;

case 10:
this.state = 23;
// Same status rule as drawtable: only the string 1 succeeds.
if ((_mapdata.Get((Object)("status"))).equals((Object)("1"))) { 
this.state = 12;
}else {
this.state = 22;
}
break;

case 12:
this.state = 13;
_detildata = new List();
_detildata = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapdata.Get((Object)("data"))));
break;

case 13:
this.state = 20;
_detil = new Map();
detailGroup = _detildata;
detailIndex = 0;
detailCount = detailGroup.getSize();
this.state = 34;
break;

case 34:
this.state = 20;
if (detailIndex < detailCount) {
this.state = 15;
_detil = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(detailGroup.Get(detailIndex)));}
break;

case 35:
this.state = 34;
detailIndex++;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// Only the entry whose nama equals starter's areanama is charted; when none matches, nothing is
// charted and the result is still empty.
if ((_detil.Get((Object)("nama"))).equals((Object)(parent.mostCurrent._starter._getparamvalue("areanama")))) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
// Example: wfh 3 and wfo 7 give slices 3.0 and 7.0 with legend texts WFH : 3 and WFO : 7.
parent.mostCurrent._pie.setChartData(new float[]{(float)(BA.ObjectToNumber(_detil.Get((Object)("wfh")))),(float)(BA.ObjectToNumber(_detil.Get((Object)("wfo"))))});
parent.mostCurrent._pie.setLegendText(new String[]{"WFH : "+BA.ObjectToString(_detil.Get((Object)("wfh"))),"WFO : "+BA.ObjectToString(_detil.Get((Object)("wfo")))});
parent.mostCurrent._pie.setValueTextColor(Colors.Black);
parent.mostCurrent._pie.setPieData((int) (2));
// Jumping to state 20 leaves the loop after the first match.
this.state = 20;
break;

case 19:
this.state = 35;
break;

case 20:
this.state = 23;
break;

// Session failure returns the still empty _hasil, so loadContent shows no toast; needlogin is set
// and the screen finishes.
case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("35046375","session gagal",0);
parent.mostCurrent._menu._needlogin = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
this.catchState = 0;
// A parse error is logged and _hasil stays empty, so the caller shows nothing.
anywheresoftware.b4a.keywords.Common.LogImpl("35046382",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 26:
this.state = 29;
this.catchState = 0;
break;

// An empty body and a failed request both return the same connection message.
case 28:
this.state = 29;
_hasil = "Koneksi gagal, silahkan coba lagi";
break;

case 29:
this.state = 32;
break;

case 31:
this.state = 32;
_hasil = "Koneksi gagal, silahkan coba lagi";
break;

case 32:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
}
}
}
/**
 * Runs on each activity creation through initializeGlobals and replaces every view wrapper with a
 * new, uninitialized one before the layouts load into them; it also sets _loadingdata to true.
 */
public static String  _globals() throws Exception{
mostCurrent.actionBar = new StdActionBar();
mostCurrent._lvmenupresensi = new customlistview();
mostCurrent._imgicon = new ImageViewWrapper();
mostCurrent._lblicon = new LabelWrapper();
mostCurrent._pnlpresensicontent = new PanelWrapper();
mostCurrent._bulan = new SpinnerWrapper();
mostCurrent._tahun = new SpinnerWrapper();
mostCurrent._table1 = new b4xtable();
_loadingdata = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pie = new pieChartWrapper();
mostCurrent._lbljuduldash = new LabelWrapper();
mostCurrent._rekapbln = new SpinnerWrapper();
mostCurrent._rekaptahun = new SpinnerWrapper();
mostCurrent._rekaptabel = new b4xtable();
return "";
}
public static void  _image_available(boolean _success,B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
}
/**
 * No body; jobdone is received by the WaitFor calls in the loaders.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Returns no wrapper, so callers cannot wait for the content to finish loading.
 */
public static void  _loadcontent(String _c) throws Exception{
ResumableSub_loadContent rsub = new ResumableSub_loadContent(null,_c);
rsub.resume(processBA, null);
}
/**
 * Clears the content panel and loads one of three views by name: rekap builds the log table and
 * awaits drawtable, resume loads the dashboard and awaits getDataAndDraw for today, rekapitulasi
 * builds the recap table and awaits drawtableRekap. There is no catch region here, so an exception
 * leaves the sub.
 */
public static class ResumableSub_loadContent extends BA.ResumableSub {
public ResumableSub_loadContent(com.weldetec.presensi.presensi_group parent,String _c) {
this.parent = parent;
this._c = _c;
}
com.weldetec.presensi.presensi_group parent;
String _c;
int _inttahun = 0;
int _intbulan = 0;
String _h = "";
String _bln = "";
String _thn = "";
String _tgl = "";
String _hasil = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
parent.mostCurrent._pnlpresensicontent.RemoveAllViews();
break;

case 1:
this.state = 12;
// switchObjectToInt maps rekap, resume and rekapitulasi to 0, 1 and 2; a name matching none leaves
// state 12, so the panel stays empty.
switch (BA.switchObjectToInt(_c,"rekap","resume","rekapitulasi")) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 11;
break;
}
}
break;

case 3:
this.state = 12;
parent.mostCurrent._pnlpresensicontent.LoadLayout("log_transaksi",parent.mostCurrent.activityBA);
// The new layout rebinds _bulan, _tahun and _table1, so the spinners and columns are filled on
// fresh views each time.
parent.mostCurrent._bulan.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Januari","Februari","Maret","April","Mei","Juni","Juli","Agustus","September","Oktober","November","Desember"}));
_inttahun = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_intbulan = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// GetMonth is one-based and the spinner zero-based, so month m selects index m-1.
parent.mostCurrent._bulan.setSelectedIndex((int) (_intbulan-1));
// With current year Y the year spinner lists Y, Y-1 and Y-2, newest first.
parent.mostCurrent._tahun.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_inttahun),BA.NumberToString((_inttahun-1)),BA.NumberToString((_inttahun-2))}));
parent.mostCurrent._table1._addcolumn("Device",parent.mostCurrent._table1._column_type_text);
parent.mostCurrent._table1._addcolumn("Tgl",parent.mostCurrent._table1._column_type_text);
parent.mostCurrent._table1._addcolumn("Jam",parent.mostCurrent._table1._column_type_text);
parent.mostCurrent._table1._addcolumn("WF",parent.mostCurrent._table1._column_type_text);
parent.mostCurrent._table1._addcolumn("Check",parent.mostCurrent._table1._column_type_text);
parent.mostCurrent._table1._getcolumn("Tgl").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
parent.mostCurrent._table1._getcolumn("Jam").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
parent.mostCurrent._table1._getcolumn("WF").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
parent.mostCurrent._table1._getcolumn("Device").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
parent.mostCurrent._table1._getcolumn("Check").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
// Waits for drawtable to complete; its result is null and lands in _h.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._drawtable());
this.state = 13;
return;

case 13:
this.state = 12;
_h = (String) result[0];
break;

case 5:
this.state = 6;
parent.mostCurrent._pnlpresensicontent.LoadLayout("dash",parent.mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
_loadingdata = anywheresoftware.b4a.keywords.Common.True;
// DateTime's date format is shared process-wide; it is switched to MMMM for the month name, yyyy
// for the year and finally yyyy-MM-dd for the request dates, where it stays.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MMMM");
_bln = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_thn = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent.mostCurrent._lbljuduldash.setText(BA.ObjectToCharSequence("RESUME PRESENSI PEGAWAI "+parent.mostCurrent._starter._getparamvalue("areanama")+" BULAN "+_bln+" "+_thn));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_tgl = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Start and end are both today's date, so the dashboard covers a single day.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._getdataanddraw(_tgl,_tgl));
this.state = 14;
return;

case 14:
this.state = 6;
_hasil = (String) result[0];
break;

case 6:
this.state = 9;
// Only a non-empty result is a message to show.
if ((_hasil).equals("") == false) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_hasil),anywheresoftware.b4a.keywords.Common.True);
break;

case 9:
this.state = 12;
// Clears the loading flag and dialog set at the start of this case; getDataAndDraw does not touch
// them itself.
_loadingdata = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 11:
this.state = 12;
parent.mostCurrent._pnlpresensicontent.LoadLayout("rekapitulasi",parent.mostCurrent.activityBA);
parent.mostCurrent._rekapbln.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Januari","Februari","Maret","April","Mei","Juni","Juli","Agustus","September","Oktober","November","Desember"}));
_inttahun = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_intbulan = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent.mostCurrent._rekapbln.setSelectedIndex((int) (_intbulan-1));
parent.mostCurrent._rekaptahun.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_inttahun),BA.NumberToString((_inttahun-1)),BA.NumberToString((_inttahun-2))}));
parent.mostCurrent._rekaptabel._addcolumn("TGL",parent.mostCurrent._rekaptabel._column_type_text);
parent.mostCurrent._rekaptabel._addcolumn("IN",parent.mostCurrent._rekaptabel._column_type_text);
parent.mostCurrent._rekaptabel._addcolumn("OUT",parent.mostCurrent._rekaptabel._column_type_text);
parent.mostCurrent._rekaptabel._addcolumn("LATE",parent.mostCurrent._rekaptabel._column_type_text);
parent.mostCurrent._rekaptabel._addcolumn("OVERTIME",parent.mostCurrent._rekaptabel._column_type_text);
parent.mostCurrent._rekaptabel._getcolumn("TGL").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
// IN and OUT are wider, 180 dip, because each cell holds a time, a work-from value and a distance.
parent.mostCurrent._rekaptabel._getcolumn("IN").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180));
parent.mostCurrent._rekaptabel._getcolumn("OUT").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180));
parent.mostCurrent._rekaptabel._getcolumn("LATE").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
parent.mostCurrent._rekaptabel._getcolumn("OVERTIME").Width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._drawtablerekap());
this.state = 15;
return;

case 15:
this.state = 12;
_h = (String) result[0];
break;

case 12:
this.state = -1;
break;

            }
    }

}
}
/**
 * Runs the click handling as a resumable sub without returning a wrapper.
 */
public static void  _lvmenupresensi_itemclick(int _index,Object _value) throws Exception{
ResumableSub_lvMenuPresensi_ItemClick rsub = new ResumableSub_lvMenuPresensi_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Dispatches on the clicked entry's value. rekap, resume and rekapitulasi rebuild the menu with
 * that entry selected and reload the content. rekam asks for fine location, shows an explanation
 * dialog, then either takes a selfie, saves it, waits for verification and opens utama on success,
 * or opens utama straight away when starter's isdebug is set. A value matching none of these does
 * nothing.
 */
public static class ResumableSub_lvMenuPresensi_ItemClick extends BA.ResumableSub {
public ResumableSub_lvMenuPresensi_ItemClick(com.weldetec.presensi.presensi_group parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
com.weldetec.presensi.presensi_group parent;
int _index;
Object _value;
String _permission = "";
boolean _result = false;
int _hasil = 0;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
boolean _ihasil = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
break;

case 1:
this.state = 28;
if (_value.equals((Object)("rekam"))) { 
this.state = 3;
}else if(_value.equals((Object)("rekap"))) { 
this.state = 23;
}else if(_value.equals((Object)("resume"))) { 
this.state = 25;
}else if(_value.equals((Object)("rekapitulasi"))) { 
this.state = 27;
}
break;

case 3:
this.state = 4;
// Requests fine location through starter's permission helper and waits for the
// activity_permissionresult event raised by onRequestPermissionsResult.
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 29;
return;

case 29:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal mendapatkan ijin menggunakan Location!"),anywheresoftware.b4a.keywords.Common.False);
// A denied permission ends the flow here; no dialog, camera or verification step runs.
return;

case 7:
this.state = 8;
// Single-button informational dialog; the button pressed is stored, and every result leads to the
// next step.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("ESS membutuhkan verifikasi wajah untuk mengakses menu ini."),BA.ObjectToCharSequence("Verifikasi wajah"),"Mengerti","","",anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"presensi.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True), processBA, false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 30;
return;

case 30:
this.state = 8;
_hasil = (Integer) result[0];
break;

case 8:
this.state = 21;
// When starter's isdebug is true the camera and verification steps are skipped.
if (parent.mostCurrent._starter._isdebug==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}else {
this.state = 20;
}
break;

case 10:
this.state = 11;
// Asks starter to capture a 125 by 125 dip image and report it through image_available to this
// activity.
parent.mostCurrent._starter._takepicture(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (125)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (125)),presensi_group.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("image_available", processBA, this, null);
this.state = 31;
return;

case 31:
this.state = 11;
_success = (Boolean) result[0];
_bmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
break;

case 11:
this.state = 18;
// A failed capture skips saving and verification and ends the flow.
if (_success) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_out = new File.OutputStreamWrapper();
// Overwrites verif_temp.jpg in the internal directory (append false) with the photo as JPEG at
// quality 80.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"verif_temp.jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),(Bitmap.CompressFormat)(BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG")));
_out.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu, menganalisa wajah."),anywheresoftware.b4a.keywords.Common.False);
// The flag lets activity_resume restore the waiting dialog if the screen is paused during
// verification.
_verifyingface = anywheresoftware.b4a.keywords.Common.True;
// The data-URI prefix matches the JPEG format written above.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._faceverif("verif_temp.jpg","data:image/jpeg;base64,"));
this.state = 32;
return;

case 32:
this.state = 14;
_ihasil = (Boolean) result[0];
break;

case 14:
this.state = 17;
if (_ihasil) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// utama opens only after a successful verification.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("utama"));
break;

case 17:
this.state = 18;
// Cleanup runs whether verification passed or failed: the temp file is deleted, the dialog hidden
// and the flag cleared.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"verif_temp.jpg");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_verifyingface = anywheresoftware.b4a.keywords.Common.False;
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
// isdebug path: opens utama without any face check.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._utama.getObject()));
break;

case 21:
this.state = 28;
break;

case 23:
this.state = 28;
_buildmenu("rekap");
_loadcontent("rekap");
break;

case 25:
this.state = 28;
_buildmenu("resume");
_loadcontent("resume");
break;

case 27:
this.state = 28;
_buildmenu("rekapitulasi");
_loadcontent("rekapitulasi");
break;

case 28:
this.state = -1;
break;

            }
    }

}
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Runs once per process and clears the verification flag.
 */
public static String  _process_globals() throws Exception{
_verifyingface = false;
return "";
}
/**
 * Changing the recap month refetches the recap table without waiting for it.
 */
public static String  _rekapbln_itemclick(int _position,Object _value) throws Exception{
_drawtablerekap();
return "";
}
/**
 * Starts the recap load and returns a wrapper that loadContent waits on with complete.
 */
public static Common.ResumableSubWrapper  _drawtablerekap() throws Exception{
ResumableSub_drawtableRekap rsub = new ResumableSub_drawtableRekap(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches the monthly recap for the recap spinners and fills the recap table with one formatted
 * row per day. Status, failure and cleanup handling match drawtable; unlike drawtable, there is no
 * numrows check and month and year go out as a JSON body.
 */
public static class ResumableSub_drawtableRekap extends BA.ResumableSub {
public ResumableSub_drawtableRekap(com.weldetec.presensi.presensi_group parent) {
this.parent = parent;
}
com.weldetec.presensi.presensi_group parent;
BA.IterableList itemGroup;
int itemCount;
int itemIndex;
int _month = 0;
int _year = 0;
httpjob _j = null;
JSONParser.JSONGenerator _js = null;
Map _md = null;
JSONParser _json = null;
Map _data = null;
List _listtoadd = null;
List _listdata = null;
Map _item = null;
String _checkin = "";
String _checkout = "";
String _late = "";
String _overtime = "";
String _tgl = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
_loadingdata = anywheresoftware.b4a.keywords.Common.True;
_month = (int) (parent.mostCurrent._rekapbln.getSelectedIndex()+1);
_year = (int)(Double.parseDouble(parent.mostCurrent._rekaptahun.getSelectedItem()));
_j = new httpjob();
_j._initialize(processBA,"",presensi_group.getObject());
_js = new JSONParser.JSONGenerator();
_md = new Map();
_md.Initialize();
// bln and tahun are sent as JSON numbers; spinner index 2 gives bln 3.
_md.Put((Object)("bln"),(Object)(_month));
_md.Put((Object)("tahun"),(Object)(_year));
_js.Initialize(_md);
_j._poststring(parent.mostCurrent._starter._ws_endpoint+"/rekapitulasi",_js.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+parent.mostCurrent._starter._getparamvalue("session_id")+"; Path=/; Domain=ess.attendance.example;");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 53;
return;

case 53:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 52;
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 51;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 49;
if ((_j._getstring()).equals("") == false) { 
this.state = 6;
}else {
this.state = 48;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 46;
this.catchState = 45;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 45;
_json = new JSONParser();
_data = new Map();
_json.Initialize(_j._getstring());
_data = _json.NextObject();
break;

case 10:
this.state = 43;
if ((_data.Get((Object)("status"))).equals((Object)("1"))) { 
this.state = 12;
}else {
this.state = 42;
}
break;

case 12:
this.state = 13;
_listtoadd = new List();
_listtoadd.Initialize();
_listdata = new List();
_listdata = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get((Object)("data"))));
break;

case 13:
this.state = 40;
_item = new Map();
itemGroup = _listdata;
itemIndex = 0;
itemCount = itemGroup.getSize();
this.state = 54;
break;

case 54:
this.state = 40;
if (itemIndex < itemCount) {
this.state = 15;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(itemGroup.Get(itemIndex)));}
break;

case 55:
this.state = 54;
itemIndex++;
break;

case 15:
this.state = 16;
_checkin = BA.ObjectToString(_item.Get((Object)("check_in")));
break;

case 16:
this.state = 21;
// A check_in whose text is null becomes a dash; otherwise the cell joins time, work-from and
// distance, so 07:30, WFO and 12 give 07:30 | WFO | 12m.
if (_checkin.equals("null")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_checkin = "-";
break;

case 20:
this.state = 21;
_checkin = BA.ObjectToString(_item.Get((Object)("check_in")))+" | "+BA.ObjectToString(_item.Get((Object)("ci_wf")))+" | "+BA.ObjectToString(_item.Get((Object)("ci_distance")))+"m";
break;

case 21:
this.state = 22;
_checkout = BA.ObjectToString(_item.Get((Object)("check_out")));
break;

case 22:
this.state = 27;
// Same rule for check_out, using co_wf and co_distance.
if (_checkout.equals("null")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
_checkout = "-";
break;

case 26:
this.state = 27;
_checkout = BA.ObjectToString(_item.Get((Object)("check_out")))+" | "+BA.ObjectToString(_item.Get((Object)("co_wf")))+" | "+BA.ObjectToString(_item.Get((Object)("co_distance")))+"m";
break;

case 27:
this.state = 28;
_late = BA.ObjectToString(_item.Get((Object)("late")));
break;

case 28:
this.state = 33;
// late gets a mnt suffix, so 15 becomes 15mnt; a null value becomes a dash, and overtime below
// follows the same rule.
if (_late.equals("null")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
_late = "-";
break;

case 32:
this.state = 33;
_late = BA.ObjectToString(_item.Get((Object)("late")))+"mnt";
break;

case 33:
this.state = 34;
_overtime = BA.ObjectToString(_item.Get((Object)("overtime")));
break;

case 34:
this.state = 39;
if (_overtime.equals("null")) { 
this.state = 36;
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_overtime = "-";
break;

case 38:
this.state = 39;
_overtime = BA.ObjectToString(_item.Get((Object)("overtime")))+"mnt";
break;

case 39:
this.state = 55;
// tgl must have at least ten characters; a shorter value throws inside the catch region, so state
// 45 logs it and the table is not updated.
_tgl = BA.ObjectToString(_item.Get((Object)("tgl")));
// reorder yyyy-MM-dd into dd/MM/yyyy
_tgl = _tgl.substring((int) (8),(int) (10))+"/"+_tgl.substring((int) (5),(int) (7))+"/"+_tgl.substring((int) (0),(int) (4));
// Row order matches the columns TGL, IN, OUT, LATE, OVERTIME.
_listtoadd.Add((Object)(new String[]{_tgl,_checkin,_checkout,_late,_overtime}));
break;

case 40:
this.state = 43;
// Replaces all rows; an empty data list clears the table.
parent.mostCurrent._rekaptabel._setdata(_listtoadd);
break;

case 42:
this.state = 43;
anywheresoftware.b4a.keywords.Common.LogImpl("35242944","session gagal",0);
parent.mostCurrent._menu._needlogin = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
_j._release();
_loadingdata = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, Common.Null);
return;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("35242951",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 46:
this.state = 49;
this.catchState = 0;
break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal, Pastikan anda terhubung jaringan internet."),anywheresoftware.b4a.keywords.Common.False);
break;

case 49:
this.state = 52;
break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal, Pastikan anda terhubung jaringan internet."),anywheresoftware.b4a.keywords.Common.False);
break;

case 52:
this.state = -1;
_j._release();
_loadingdata = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, Common.Null);
return;

            }
        }
    catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
}
}
}
/**
 * Changing the recap year refetches the recap table.
 */
public static String  _rekaptahun_itemclick(int _position,Object _value) throws Exception{
_drawtablerekap();
return "";
}
/**
 * Changing the year refetches the log table.
 */
public static String  _tahun_itemclick(int _position,Object _value) throws Exception{
_drawtable();
return "";
}
}
