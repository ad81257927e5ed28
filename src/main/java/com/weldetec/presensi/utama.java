/*
 * Runs a location-based check-in screen: it waits for the map, GPS and location permissions, then
 * feeds fused location fixes through a chain that finds the nearest stored area, reverse-geocodes
 * the position and shows the result. The chain runs fl_LocationChanged, then _keterangan, then
 * setKantor, then getAddress. Each fix also refreshes the slide button, whose label and tag depend
 * on the hour and whether the day is a work day. Completing the slide runs doAbsen, which posts
 * the position and form values as JSON and reports success as a boolean. State lives in static
 * fields read through mostCurrent, so handlers assume an instance is current; startup runs
 * onCreate, WaitForLayout, afterFirstLayout, activity_create, then activity_resume.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.ZalleLio.ZalleLio;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.location.AddressWrapper;
import uk.co.martinpearman.b4a.location.GeocoderWrapper;

public class utama extends Activity implements B4AActivity{
	/**
	 * Filled from starter parameters in activity_create and compared with "0" in
	 * _updatecheckinbutton; together with the WFH quota they decide whether WFH check-in stays
	 * disabled.
	 */
	public static String _allow_wfh = "";
	/**
	 * Parsed from parameter strings as double and truncated to int, so "3.0" becomes 3; when
	 * _consumed_wfh reaches _persen_wfh the WFH check-in is blocked.
	 */
	public static int _consumed_wfh;
	public static int _persen_wfh;
	/**
	 * Radius in metres, copied from starter in _globals and compared with _distance in _keterangan
	 * to choose WFO or WFH.
	 */
	public static int _officeradius;
	/**
	 * True while the nearest area lies beyond _officeradius; it starts true in _process_globals,
	 * so the WFH rule applies until the first fix is processed.
	 */
	public static boolean _iswfh;
	/**
	 * 1 when the spinner's first entry is chosen and 0 otherwise; it is sent as "workfrom" in
	 * doAbsen.
	 */
	public static int _workfrommode;
	/**
	 * Holds "sehat" while the first radio button is checked, or the text field's contents while
	 * the second is; it is sent as "kesehatan".
	 */
	public static String _kesehatan = "";
	public static double _longitude;
	public static GPS _gps;
	public static GeocoderWrapper _geocoder;
	public static String _freetap = "";
	/**
	 * Set once the server accepts a check-in; activity_pause then asks presensi_group to refresh
	 * its "rekap" content.
	 */
	public static boolean _checkinsuccess;
	/**
	 * While true, location fixes are ignored and _updatecheckinbutton leaves the button as it is;
	 * it stays true after a successful check-in.
	 */
	public static boolean _checkinbusy;
	public static double _latitude;
	/**
	 * Position fields are written only at the end of fl_LocationChanged; the slide handler treats
	 * an empty string or a 0.0 coordinate as "still loading".
	 */
	public static String _address = "";
	public static String _accuracy = "";
	/**
	 * Reset to 0 in _globals and sent as "fg" with each check-in.
	 */
	public static int _fgflag;
	/**
	 * Makes the map camera animate only for the first fix after _globals.
	 */
	public static boolean _cameraanimated;
	/**
	 * Set after the first _keterangan pass; only that pass may switch the spinner to WFO, so a
	 * later user choice is kept.
	 */
	public static boolean _locationset;
	/**
	 * Distance to the nearest area in whole metres, as set by _keterangan.
	 */
	public static int _distance;
	/**
	 * The instance the static handlers act on; set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set.
	 */
	public static utama mostCurrent;
	/**
	 * afterFirstLayout guards WaitForLayout so setup runs once per creation; isFirst is passed to
	 * activity_create and is true only for the first creation in the process.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	private static boolean processGlobalsRun;
	/**
	 * When true, onPause raises the pause event but keeps this instance current and not marked
	 * paused.
	 */
	public static boolean dontPause;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to a paused, unfinished instance; the next onCreate finishes it so only one
	 * instance is live.
	 */
	public static WeakReference<Activity> previousOne;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; events are
	 * raised and hooks run through it.
	 */
	public static BA processBA; 
	ActivityWrapper _activity;
	BA activityBA;
	ArrayList<B4AMenuItem> menuItems;

	/**
	 * Cached results of subExists lookups, filled on the first key event so later key events skip
	 * the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	public Common __c = null;
	public MapFragmentWrapper.GoogleMapWrapper map = null;
	public MapFragmentWrapper _mapfragment1 = null;
	public SpinnerWrapper _spinner1 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _radiobutton1 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _radiobutton2 = null;
	public EditTextWrapper _edittext1 = null;
	public StringUtils stringUtils = null;
	public PanelWrapper _panel3 = null;
	public StdActionBar actionBar = null;
	public LabelWrapper _lbllokasi = null;
	public LabelWrapper _lblalamat = null;
	public PanelWrapper _pnllokasi = null;
	public PanelWrapper _pnlakurasi = null;
	public LabelWrapper _lblakurasi = null;
	public PanelWrapper _pnlinnerakurasi = null;
	public LabelWrapper _lblketerangan = null;
	public ZalleLio _btncheckin = null;
	public asdraggablebottomcard bottomCard = null;
	public PanelWrapper _pnlbcheader = null;
	public PanelWrapper _pnlbody = null;
	public fusedlocation fusedLocation = null;
	public _tkantor _kantor = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public menu _menu = null;
	public presensi_group _presensi_group = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation builds the process BA and records the display density. Later
		// creations instead finish any older instance still referenced by previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.utama");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density; 
			BALayout.setDeviceScale(deviceScale);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (utama).");
				p.finish();
			}
		}
		// The process stays marked paused until afterFirstLayout, and activityBA is cleared until
		// the new one is built there.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs the setup again for this new instance.
		afterFirstLayout = false; 
		WaitForLayout wl = new WaitForLayout();
		// wl is handed to the starter helper, and a first check is posted after 5 ms only when the
		// helper returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout once
	 * for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root keeps those
			// dimensions when layouts are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// A newer instance may have become current while the layout wait was pending; in that case
		// this one does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.utama");
		// Shared through a weak reference, so the process BA does not by itself keep this activity
		// reachable.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		// Resets the view id counter for the views this instance creates.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Shell mode only: raises SHELL on the first creation, then CREATE with the runtime
		// objects, and re-binds the activity wrapper.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.utama", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// The order matters: process globals from the package's main class, then _globals, which
		// creates every view wrapper that activity_create uses, then the create event.
		initializeProcessGlobals();		
		initializeGlobals();
		BA.LogInfo("** Activity (utama) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may let another instance become current; the resume event is then
		// skipped for this one.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (utama) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu is called by reflection so the menu is rebuilt with items added
		// during activity_create.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action bar home button is enabled only when an activity_actionbarhomeclick
			// handler exists; reflection failures are only printed.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook returning true takes over the menu; with no items, false is returned and no menu
		// is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied to items flagged addToBar.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul; a click raises the name plus "_click",
			// carrying the item title.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home raises activity_actionbarhomeclick, which stops location updates and finishes this
		// screen.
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
		// The event is raised only when a handler for it exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return utama.class;
	}
	/**
	 * Raises activity_keypress. A handler result of false finishes the activity for Back and lets
	 * other keys fall through; true or no result consumes the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res != null && !res) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is posted to the handler and reported as consumed at once;
			// other keys are handled synchronously.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; only false lets the base
			// class handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
		// Does nothing before afterFirstLayout has built _activity, or for an instance that is no
		// longer current.
		if (_activity == null) 
			return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		if (!dontPause) 
			BA.LogInfo("** Activity (utama) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (utama) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing()); 
		// Without dontPause the process is marked paused and mostCurrent cleared, so static
		// handlers must not run until a resume.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// An instance paused without finishing is remembered so the next onCreate can finish it.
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
		// During creation activityBA is still null and afterFirstLayout raises the resume event;
		// later resumes post it through ResumeMessage.
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	/**
	 * Holds the activity weakly and raises activity_resume only if that same activity is still
	 * current when the message runs.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			utama current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (utama) Resume **");
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		// The result is forwarded to the process BA before the hook runs; only the request and
		// result codes reach the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// A grant result of 0 is PERMISSION_GRANTED; one activity_permissionresult event is
			// raised per permission, with its name and a granted flag.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class by reflection; any
			// failure is rethrown unchecked and stops the setup.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public static String _activity_actionbarhomeclick() throws Exception{
// Location updates are stopped before finishing so no further fixes reach the static handlers.
mostCurrent.fusedLocation._stoplocationupdates();
mostCurrent._activity.Finish();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
// Loads the base layout and sets up the bottom card from the activity size. For a 1200 px tall
// activity, the first height value passed is 600 and the last is 800.
mostCurrent._activity.LoadLayout("base_absensi",mostCurrent.activityBA);
mostCurrent.bottomCard._initialize(mostCurrent.activityBA,utama.getObject(),"bc");
mostCurrent.bottomCard._setupcard((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),(float) (mostCurrent._activity.getHeight()/2.0),(float) (mostCurrent._activity.getHeight()-Common.DipToCurrent(5)),(float) (Common.DipToCurrent(30)),(float) (mostCurrent._activity.getWidth()-Common.DipToCurrent(5)),mostCurrent.bottomCard._orientation_middle(),(float) (mostCurrent._activity.getHeight()-(mostCurrent._activity.getHeight()/3.0)));
// The header and body layouts load into the card's own panels; only the header's top corners are
// rounded below.
mostCurrent.bottomCard.getHeaderPanel().LoadLayout("bc_header",mostCurrent.activityBA);
mostCurrent.bottomCard.getBodyPanel().LoadLayout("bc_body",mostCurrent.activityBA);
// round only the two top corners of the header
_setcornerradii((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._pnlbcheader.getObject())),Common.DipToCurrent(15),Common.DipToCurrent(15),Common.DipToCurrent(15),Common.DipToCurrent(15),(float) (0),(float) (0),(float) (0),(float) (0));
// The card is fixed in place, and the slide button stays disabled until a fix has been processed.
mostCurrent.bottomCard.setDraggable(false);
_disable_checkin();
mostCurrent.actionBar.Initialize("bar",mostCurrent.activityBA);
mostCurrent.actionBar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent.actionBar.setShowUpIndicator(true);
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
JavaObject _jo = new JavaObject();
// The title is a RichString with the asset font applied over its whole length, set through
// getActionBar().setTitle by reflection.
_rs.Initialize(BA.ObjectToCharSequence("Rekam Presensi"));
_rs.TypefaceCustom(TypefaceWrapper.LoadFromAssets("MavenPro.ttf"),(int) (0),_rs.getLength());
_jo.InitializeContext(processBA);
_jo.RunMethodJO("getActionBar",(Object[]) Common.Null).RunMethod("setTitle",new Object[]{_rs.getObject()});
mostCurrent._radiobutton1.setChecked(true);
_kesehatan = "sehat";
// Index 0 is WFO and index 1 is WFH; the spinner starts on WFH and disabled, and _keterangan
// enables it only inside the office radius.
mostCurrent._spinner1.setEnabled(false);
mostCurrent._spinner1.Add("WFO");
mostCurrent._spinner1.Add("WFH");
mostCurrent._spinner1.setSelectedIndex((int) (1));
// false makes panel3 visible; it stays up until the first fix hides it.
_setpanelhidden(false);
// The GPS object is used only for getGPSEnabled and the location settings intent in the resume
// flow.
_gps.Initialize("");
// Events from the fused location wrapper arrive with the prefix "fl", so fixes reach
// _fl_locationchanged; geocoder events use "gc".
mostCurrent.fusedLocation._initialize(processBA,"fl",utama.getObject());
_geocoder.Initialize(processBA,"gc");
if (_firsttime) { 
startup._schedulenext();
 };
_allow_wfh = starter._getparamvalue("allow_wfh");
_freetap = starter._getparamvalue("freetap");
// A value that is not numeric throws NumberFormatException here and aborts activity_create.
_persen_wfh = (int) (Double.parseDouble(starter._getparamvalue("persen_wfh")));
_consumed_wfh = (int) (Double.parseDouble(starter._getparamvalue("consumed_wfh")));
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// Any pause ends this screen: updates stop and the activity finishes. After a successful check-in,
// presensi_group rebuilds its menu and reloads "rekap" once it can run.
mostCurrent.fusedLocation._stoplocationupdates();
if (_checkinsuccess) { 
Common.CallSubDelayed2(processBA,presensi_group.getObject(),"buildMenu","rekap");
Common.CallSubDelayed2(processBA,presensi_group.getObject(),"loadContent","rekap");
 };
mostCurrent._activity.Finish();
return "";
}
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Resume flow: waits for the map, then checks GPS, requests the fine and then the coarse location
 * permission, and polls until the fused location wrapper is initialized. It then starts updates
 * and shows the device position on the map.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(utama parent) {
this.parent = parent;
}
utama parent;
int _r = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Suspends until mapfragment1_ready; state 12 then takes the GoogleMap from the fragment.
Common.WaitFor("mapfragment1_ready", utama.processBA, this, null);
this.state = 12;
return;

case 1:
this.state = 4;
if (!utama._gps.getGPSEnabled()) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// With GPS off, a message is shown and, after it is dismissed, the location settings screen opens;
// this run then ends without reaching the permission steps.
Common.MsgboxAsync(BA.ObjectToCharSequence("Silahkan aktifkan GPS pada ponsel anda."),BA.ObjectToCharSequence("GPS"),utama.processBA);
Common.WaitFor("msgbox_result", utama.processBA, this, null);
this.state = 13;
return;

case 4:
this.state = 5;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(utama.processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", utama.processBA, this, null);
this.state = 14;
return;

case 5:
this.state = 8;
if (!_result) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
Common.ToastMessageShow(BA.ObjectToCharSequence("Lokasi Gagal, Allow akses ke GPS"),true);
utama.mostCurrent._activity.Finish();
return;

case 8:
this.state = 11;
// Sleeps 10 ms per round until the fused location wrapper reports it is initialized.
if (!utama.mostCurrent.fusedLocation.IsInitialized()) { 
this.state = 10;
}
continue;

case 10:
this.state = 8;
Common.Sleep(utama.mostCurrent.activityBA,this,(int) (10));
this.state = 16;
return;

case 11:
this.state = -1;
utama.mostCurrent.fusedLocation._startlocationupdates();
utama.mostCurrent.map.setMyLocationEnabled(true);
continue;

case 12:
this.state = 1;
utama.mostCurrent.map = utama.mostCurrent._mapfragment1.GetMap();
continue;

case 13:
this.state = 4;
_r = (Integer) result[0];
Common.StartActivity(utama.processBA,utama._gps.getLocationSettingsIntent());
return;

case 14:
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
// The coarse request's result replaces _result in state 15, so that result decides whether state 5
// closes the screen.
_rp.CheckAndRequest(utama.processBA,"android.permission.ACCESS_COARSE_LOCATION");
Common.WaitFor("activity_permissionresult", utama.processBA, this, null);
this.state = 15;
return;

case 15:
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;

case 16:
this.state = 8;
continue;

default:
continue;
            }
        }
    }
}
public static String _bar_buttonclicked() throws Exception{
mostCurrent.fusedLocation._stoplocationupdates();
mostCurrent._activity.Finish();
return "";
}
public static String _bc_visiblebodyheightchanged(float _visiblebodyheight) throws Exception{
mostCurrent._pnlbody.setHeight((int) (_visiblebodyheight));
return "";
}
public static void  _btncheckin_slidecomplete(boolean _complete) throws Exception{
ResumableSub_btnCheckIn_SlideComplete rsub = new ResumableSub_btnCheckIn_SlideComplete(null,_complete);
rsub.resume(processBA, null);
}
/**
 * Handles a finished slide. It blocks further attempts and checks that a full fix is loaded, and
 * that the text field is filled when the second radio button is checked. It then awaits doAbsen.
 * Each early exit restarts updates, clears _checkinbusy and re-enables the button.
 */
public static class ResumableSub_btnCheckIn_SlideComplete extends BA.ResumableSub {
public ResumableSub_btnCheckIn_SlideComplete(utama parent,boolean _complete) {
this.parent = parent;
this._complete = _complete;
}
utama parent;
boolean _complete;
boolean _hasil = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 21;
if (_complete) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// Marking busy first makes fl_LocationChanged and _updatecheckinbutton ignore activity while the
// check-in is in progress.
utama._checkinbusy = true;
utama._disable_checkin();
utama.mostCurrent.fusedLocation._stoplocationupdates();
continue;

case 4:
this.state = 7;
// location data still incomplete
if (utama._latitude==0.0 || utama._longitude==0.0 || utama._address.equals("") || utama.mostCurrent._lbllokasi.getText().equals("") || utama.mostCurrent._lblalamat.getText().equals("") || utama._accuracy.equals("")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("Mohon tunggu, Masih memuat lokasi..."),false);
utama.mostCurrent.fusedLocation._startlocationupdates();
utama._checkinbusy = false;
utama._enable_checkin();
return;

case 7:
this.state = 14;
// Only the second radio option needs text; whitespace alone counts as empty.
if (utama.mostCurrent._radiobutton2.getChecked()) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 13;
if (utama.mostCurrent._edittext1.getText().trim().equals("")) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence("'Kondisi lainnya' tidak boleh kosong!"),false);
utama.mostCurrent.fusedLocation._startlocationupdates();
utama._checkinbusy = false;
utama._enable_checkin();
return;

case 13:
this.state = 14;
continue;

case 14:
this.state = 15;
// doAbsen returns a wrapper at once; the wait on "complete" resumes at state 22 with its boolean
// result.
Common.WaitFor("complete", utama.processBA, this, utama.doAbsen());
this.state = 22;
return;

case 15:
this.state = 20;
if (!_hasil) { 
this.state = 17;
}else {
this.state = 19;
}
continue;

case 17:
this.state = 20;
Common.ToastMessageShow(BA.ObjectToCharSequence("Gagal mengirim absen, cobalah beberapa saat lagi."),false);
utama.mostCurrent.fusedLocation._startlocationupdates();
utama._checkinbusy = false;
utama._enable_checkin();
continue;

case 19:
this.state = 20;
Common.ToastMessageShow(BA.ObjectToCharSequence("Berhasil mengirim absen."),false);
// After success _checkinbusy stays true and the button stays disabled, so this screen accepts no
// further check-in.
utama._checkinsuccess = true;
utama.mostCurrent.fusedLocation._stoplocationupdates();
utama._disable_checkin();
continue;

case 20:
this.state = 21;
continue;

case 21:
this.state = -1;
continue;

case 22:
this.state = 15;
_hasil = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Disables the slide button and greys it out; _enable_checkin reverses this with a white button on
 * a red slide.
 */
public static String  _disable_checkin() throws Exception{
mostCurrent._btncheckin.setEnabled(false);
mostCurrent._btncheckin.setButtonBackgroundColor(Colors.DarkGray);
mostCurrent._btncheckin.setSlideBackgroundColor(Colors.Gray);
return "";
}
/**
 * Starts the sub and returns its wrapper immediately; callers wait on its "complete" event for a
 * boolean.
 */
public static Common.ResumableSubWrapper  doAbsen() throws Exception{
ResumableSub_doAbsen rsub = new ResumableSub_doAbsen(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Posts one check-in and yields true only when the reply parses and its "status" is "1". HTTP
 * failure, an empty body or a parse error are logged, sent via starter._senddebug, and yield
 * false. Any other status flags menu._needlogin and closes the screen.
 */
public static class ResumableSub_doAbsen extends BA.ResumableSub {
public ResumableSub_doAbsen(utama parent) {
this.parent = parent;
}
utama parent;
httpjob _j = null;
JSONParser.JSONGenerator _json = null;
boolean _status = false;
int _checkintype = 0;
Map _data = null;
JSONParser _jsonresult = null;
Map _mapdata = null;
String _apistatus = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_j = new httpjob();
_json = new JSONParser.JSONGenerator();
_status = false;
_checkintype = 0;
_data = new Map();
// panel3 is shown for the whole request and hidden again on every exit path.
utama._setpanelhidden(false);
_j._initialize(utama.processBA,"",utama.getObject());
// The tag is set by _updatecheckinbutton to 0, 1, 2 or 3 according to the hour; a tag not yet set
// would fail this conversion.
_checkintype = (int)(BA.ObjectToNumber(utama.mostCurrent._btncheckin.getTag()));
continue;

case 1:
this.state = 6;
// Spinner index 0 (WFO) gives workfrom 1; any other index gives 0.
if (utama.mostCurrent._spinner1.getSelectedIndex()==0) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 6;
utama._workfrommode = (int) (1);
continue;

case 5:
this.state = 6;
utama._workfrommode = (int) (0);
continue;

case 6:
this.state = 7;
_data.Initialize();
_data.Put("timezone",starter._gettimezone());
_data.Put("latt",utama._latitude);
_data.Put("lng",utama._longitude);
_data.Put("workfrom",utama._workfrommode);
_data.Put("checkintype",_checkintype);
_data.Put("address",utama._address);
_data.Put("kesehatan",utama._kesehatan);
_data.Put("devicetype","0");
_data.Put("accu",utama._accuracy);
_data.Put("fg",utama._fgflag);
_json.Initialize(_data);
// The JSON body is posted to starter's endpoint plus "/absensi"; the session cookie is built from
// the stored session_id parameter.
_j._poststring(starter._ws_endpoint+"/absensi",_json.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"; Path=/; Domain=attendance.example;");
// Suspends until jobdone; state 31 keeps the finished job and logs its body before the success
// check.
Common.WaitFor("jobdone", utama.processBA, this, _j);
this.state = 31;
return;

case 7:
this.state = 30;
if (_j._success) { 
this.state = 9;
}else {
this.state = 29;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 27;
if (!_j._getstring().equals("")) { 
this.state = 12;
}else {
this.state = 26;
}
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 24;
// catchState 23 covers the JSON parsing and the status check below. A malformed body is logged there and the
// result stays false; outside this range catchState is 0 and exceptions propagate.
this.catchState = 23;
this.state = 15;
continue;

case 15:
this.state = 16;
this.catchState = 23;
Common.LogImpl("36553658",_j._getstring(),0);
_jsonresult = new JSONParser();
_jsonresult.Initialize(_j._getstring());
_mapdata = new Map();
_mapdata = _jsonresult.NextObject();
_apistatus = BA.ObjectToString(_mapdata.Get("status"));
continue;

case 16:
this.state = 21;
// Any status other than "1" is treated as an ended session; this branch releases the job and
// returns early with false.
if (_apistatus.equals("1")) { 
this.state = 18;
}else {
this.state = 20;
}
continue;

case 18:
this.state = 21;
_status = true;
continue;

case 20:
this.state = 21;
Common.LogImpl("36553667","session gagal : "+_j._getstring(),0);
menu._needlogin = true;
utama.mostCurrent._activity.Finish();
utama._setpanelhidden(true);
_j._release();
Common.ReturnFromResumableSub(this, _status);
return;

case 21:
this.state = 24;
continue;

case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("36553674",BA.ObjectToString(Common.LastException(utama.mostCurrent.activityBA)),0);
starter._senddebug("kirim absen - try catch",BA.ObjectToString(Common.LastException(utama.mostCurrent.activityBA)),starter._getparamvalue("userid"),starter._getparamvalue("session_id"));
continue;

case 24:
this.state = 27;
this.catchState = 0;
continue;

case 26:
this.state = 27;
Common.LogImpl("36553678",_j._errormessage,0);
starter._senddebug("kirim absen - response kosong",_j._errormessage,starter._getparamvalue("userid"),starter._getparamvalue("session_id"));
continue;

case 27:
this.state = 30;
continue;

case 29:
this.state = 30;
Common.LogImpl("36553682",_j._errormessage,0);
starter._senddebug("kirim absen - http not success",_j._errormessage,starter._getparamvalue("userid"),starter._getparamvalue("session_id"));
continue;

case 30:
this.state = -1;
utama._setpanelhidden(true);
_j._release();
Common.ReturnFromResumableSub(this, _status);
return;

case 31:
this.state = 7;
_j = (httpjob) result[0];
Common.LogImpl("36553654",_j._getstring(),0);
continue;

default:
continue;
                }
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            utama.processBA.setLastException(e);
        }
    }
}
}
public static String _edittext1_textchanged(String _oldtext,String _newtext) throws Exception{
// Keeps _kesehatan equal to the field's text as it is edited.
_kesehatan = _newtext;
return "";
}
public static String  _enable_checkin() throws Exception{
mostCurrent._btncheckin.setEnabled(true);
mostCurrent._btncheckin.setButtonBackgroundColor(Colors.White);
// The slide background is crimson, RGB 220, 20, 60.
mostCurrent._btncheckin.setSlideBackgroundColor(Colors.RGB((int) (220),(int) (20),(int) (60)));
return "";
}
public static void _fl_locationchanged(LocationWrapper _location1) throws Exception{
ResumableSub_fl_LocationChanged rsub = new ResumableSub_fl_LocationChanged(null,_location1);
rsub.resume(processBA, null);
}
/**
 * Handles one fix while no check-in is running. Updates stop during processing and restart at the
 * end, so fixes do not overlap. Mock fixes close the screen unless starter._isdebug is set. The
 * map moves once, the labels fill from _keterangan, the button refreshes and the position fields
 * update.
 */
public static class ResumableSub_fl_LocationChanged extends BA.ResumableSub {
public ResumableSub_fl_LocationChanged(utama parent,LocationWrapper _location1) {
this.parent = parent;
this._location1 = _location1;
}
utama parent;
LocationWrapper _location1;
JavaObject _jo = null;
boolean _ismock = false;
MapFragmentWrapper.CameraPositionWrapper _cam = null;
String _hasil = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 15;
if (!utama._checkinbusy) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
utama.mostCurrent.fusedLocation._stoplocationupdates();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _location1.getObject());
// isFromMockProvider is called on the platform Location object through JavaObject reflection.
_ismock = BA.ObjectToBoolean(_jo.RunMethod("isFromMockProvider",(Object[]) Common.Null));
continue;

case 4:
this.state = 7;
if (_ismock && !starter._isdebug) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("Silahkan matikan Fake GPS/Location terlebih dahulu!"),true);
utama.mostCurrent._activity.Finish();
return;

case 7:
this.state = 8;
_cam = new MapFragmentWrapper.CameraPositionWrapper();
// Zoom level 17 centred on the fix; the camera moves only on the first fix.
_cam.Initialize(_location1.getLatitude(),_location1.getLongitude(),(float) (17));
continue;

case 8:
this.state = 11;
if (!utama._cameraanimated) { 
this.state = 10;
}
continue;

case 10:
this.state = 11;
utama.mostCurrent.map.AnimateCamera(_cam.getObject());
utama._cameraanimated = true;
continue;

case 11:
this.state = 14;
// Sleeps 10 ms per round until the geocoder is initialized.
if (!utama._geocoder.IsInitialized()) { 
this.state = 13;
}
continue;

case 13:
this.state = 11;
Common.Sleep(utama.mostCurrent.activityBA,this,(int) (10));
this.state = 16;
return;

case 14:
this.state = 15;
Common.WaitFor("complete", utama.processBA, this, utama._keterangan(_location1));
this.state = 17;
return;

case 15:
this.state = -1;
continue;

case 16:
this.state = 11;
continue;

case 17:
this.state = 15;
_hasil = (String) result[0];
// _kantor.alamat holds the reverse-geocoded address of the current position, which getAddress
// filled during setKantor.
utama.mostCurrent._lblalamat.setText(BA.ObjectToCharSequence(utama.mostCurrent._kantor.alamat));
utama.mostCurrent._lblketerangan.setText(BA.ObjectToCharSequence(_hasil));
// Accuracy is rounded to whole metres, so 12.6 becomes "13"; the label then reads "13m | "
// followed by the timezone.
utama._accuracy = BA.NumberToString(Common.Round(_location1.getAccuracy()));
utama.mostCurrent._lbllokasi.setText(BA.ObjectToCharSequence(BA.NumberToString(_location1.getLatitude())+", "+BA.NumberToString(_location1.getLongitude())));
utama.mostCurrent._lblakurasi.setText(BA.ObjectToCharSequence(utama._accuracy+"m | "+starter._gettimezone()));
utama._adjustlabelheights();
utama._setpanelhidden(true);
utama._updatecheckinbutton();
// The position fields are written only after every label is set, which lets the slide handler
// treat empty values as "still loading".
utama._latitude = _location1.getLatitude();
utama._longitude = _location1.getLongitude();
utama._address = utama.mostCurrent._lblalamat.getText();
utama.mostCurrent.fusedLocation._startlocationupdates();
continue;

default:
continue;
            }
        }
    }
}
public static Common.ResumableSubWrapper  getAddress(double _slatt,double _slng) throws Exception{
ResumableSub_getAddress rsub = new ResumableSub_getAddress(null,_slatt,_slng);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reverse-geocodes one result. It joins each non-null part from thoroughfare through postal code
 * with ", " and ends with the country and a ".", returning "-" when no address comes back. For
 * example, thoroughfare "A", locality "B" and country "C" give "A, B, C.", while a null country
 * leaves a trailing ", ".
 */
public static class ResumableSub_getAddress extends BA.ResumableSub {
public ResumableSub_getAddress(utama parent,double _slatt,double _slng) {
this.parent = parent;
this._slatt = _slatt;
this._slng = _slng;
}
utama parent;
double _slatt;
double _slng;
AddressWrapper[] _addresses = null;
Object _tag = null;
String _stralamat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// wait until the geocoder is ready
if (!utama._geocoder.IsInitialized()) { 
this.state = 3;
}
continue;

case 3:
this.state = 1;
Common.Sleep(utama.mostCurrent.activityBA,this,(int) (10));
this.state = 36;
return;

case 4:
this.state = 5;
// Asks for at most one address and waits for gc_geocodedone, which returns the address array and
// the tag.
utama._geocoder.GetFromLocation(utama.processBA,_slatt,_slng,(int) (1),"");
Common.WaitFor("gc_geocodedone", utama.processBA, this, null);
this.state = 37;
return;

case 5:
this.state = 35;
if (_addresses.length>=1) { 
this.state = 7;
}else {
this.state = 34;
}
continue;

case 7:
this.state = 8;
continue;

case 8:
this.state = 11;
if (_addresses[0].getThoroughfare()!= null) { 
this.state = 10;
}
continue;

case 10:
this.state = 11;
_stralamat = _stralamat+_addresses[0].getThoroughfare()+", ";
continue;

case 11:
this.state = 14;
if (_addresses[0].getSubThoroughfare()!= null) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
_stralamat = _stralamat+_addresses[0].getSubThoroughfare()+", ";
continue;

case 14:
this.state = 17;
if (_addresses[0].getSubLocality()!= null) { 
this.state = 16;
}
continue;

case 16:
this.state = 17;
_stralamat = _stralamat+_addresses[0].getSubLocality()+", ";
continue;

case 17:
this.state = 20;
if (_addresses[0].getLocality()!= null) { 
this.state = 19;
}
continue;

case 19:
this.state = 20;
_stralamat = _stralamat+_addresses[0].getLocality()+", ";
continue;

case 20:
this.state = 23;
if (_addresses[0].getSubAdminArea()!= null) { 
this.state = 22;
}
continue;

case 22:
this.state = 23;
_stralamat = _stralamat+_addresses[0].getSubAdminArea()+", ";
continue;

case 23:
this.state = 26;
if (_addresses[0].getAdminArea()!= null) { 
this.state = 25;
}
continue;

case 25:
this.state = 26;
_stralamat = _stralamat+_addresses[0].getAdminArea()+", ";
continue;

case 26:
this.state = 29;
if (_addresses[0].getPostalCode()!= null) { 
this.state = 28;
}
continue;

case 28:
this.state = 29;
_stralamat = _stralamat+_addresses[0].getPostalCode()+", ";
continue;

case 29:
this.state = 32;
if (_addresses[0].getCountryName()!= null) { 
this.state = 31;
}
continue;

case 31:
this.state = 32;
_stralamat = _stralamat+_addresses[0].getCountryName()+".";
continue;

case 32:
this.state = 35;
continue;

case 34:
this.state = 35;
_stralamat = "-";
continue;

case 35:
this.state = -1;
Common.ReturnFromResumableSub(this, _stralamat);
return;

case 36:
this.state = 1;
continue;

case 37:
this.state = 5;
_addresses = (AddressWrapper[]) result[0];
_tag = result[1];
// The address text starts empty here so the parts below can be appended.
_stralamat = "";
continue;

default:
continue;
            }
        }
    }
}
// distance in meters, rounded
public static long  distanceBetween(double _src_latt,double _src_lng,double _target_latt,double _target_lng) throws Exception{
// Uses platform Location.distanceTo, so 1234.6 m comes out as 1235.
LocationWrapper _src = new LocationWrapper();
LocationWrapper _target = new LocationWrapper();
_src.Initialize();
_target.Initialize();
_src.setLatitude(_src_latt);
_src.setLongitude(_src_lng);
_target.setLatitude(_target_latt);
_target.setLongitude(_target_lng);
return Common.Round(_src.DistanceTo(_target.getObject()));
}
/**
 * Runs at every creation, before activity_create, and resets per-screen state, so a reopened
 * screen animates the camera again and may reselect WFO.
 */
public static String  _globals() throws Exception{
mostCurrent.map = new MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._mapfragment1 = new MapFragmentWrapper();
mostCurrent._spinner1 = new SpinnerWrapper();
mostCurrent._radiobutton1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent.stringUtils = new StringUtils();
_locationset = false;
_cameraanimated = false;
_checkinbusy = false;
_checkinsuccess = false;
mostCurrent._panel3 = new PanelWrapper();
mostCurrent.actionBar = new StdActionBar();
mostCurrent._lbllokasi = new LabelWrapper();
mostCurrent._lblalamat = new LabelWrapper();
mostCurrent._pnllokasi = new PanelWrapper();
mostCurrent._pnlakurasi = new PanelWrapper();
mostCurrent._lblakurasi = new LabelWrapper();
mostCurrent._pnlinnerakurasi = new PanelWrapper();
mostCurrent._lblketerangan = new LabelWrapper();
_workfrommode = (int) (0);
mostCurrent._btncheckin = new ZalleLio();
_fgflag = 0;
mostCurrent.bottomCard = new asdraggablebottomcard();
mostCurrent._pnlbcheader = new PanelWrapper();
mostCurrent._pnlbody = new PanelWrapper();
// The radius is read from starter here, so a changed value takes effect the next time the screen
// is created.
_officeradius = starter._officeradius;
_distance = 0;
mostCurrent.fusedLocation = new fusedlocation();
_allow_wfh = "";
_freetap = "";
_persen_wfh = 0;
_consumed_wfh = 0;
mostCurrent._kantor = new _tkantor();
return "";
}
public static Common.ResumableSubWrapper  _keterangan(LocationWrapper _a) throws Exception{
ResumableSub_keterangan rsub = new ResumableSub_keterangan(null,_a);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Awaits setKantor, then rounds the nearest area's distance and builds a description. Within the
 * radius it sets WFO, enables the spinner and sets mode 1, selecting WFO only on the first pass.
 * Outside, it forces WFH, mode 0 and a disabled spinner. It returns the description.
 */
public static class ResumableSub_keterangan extends BA.ResumableSub {
public ResumableSub_keterangan(utama parent,LocationWrapper _a) {
this.parent = parent;
this._a = _a;
}
utama parent;
LocationWrapper _a;
String _hasil = "";
boolean _st = false;
String _jarakkerjastr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = "";
Common.WaitFor("complete", utama.processBA, this, utama._setkantor(_a.getLatitude(),_a.getLongitude()));
this.state = 16;
return;

case 1:
this.state = 6;
if (utama._distance>=1000) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 6;
// From 1000 m upward the distance shows in km to two decimals with a comma: 1534 becomes 1.53 and
// then "1,53 km"; below that, 850 shows as "850 m".
_jarakkerjastr = BA.NumberToString(Common.Round2(utama._distance/1000.0,(int) (2)))+" km";
_jarakkerjastr = _jarakkerjastr.replace(".",",");
continue;

case 5:
this.state = 6;
_jarakkerjastr = BA.NumberToString(utama._distance)+" m";
continue;

case 6:
this.state = 15;
// Equal to the radius still counts as inside, so with a radius of 100 a distance of 100 m is WFO.
if (utama._distance<=utama._officeradius) { 
this.state = 8;
}else {
this.state = 14;
}
continue;

case 8:
this.state = 9;
_hasil = "Anda berada pada lokasi kerja (WFO) "+utama.mostCurrent._kantor.nama;
utama._iswfh = false;
continue;

case 9:
this.state = 12;
if (!utama._locationset) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
utama.mostCurrent._spinner1.setSelectedIndex((int) (0));
continue;

case 12:
this.state = 15;
utama.mostCurrent._spinner1.setEnabled(true);
utama._workfrommode = (int) (1);
continue;

case 14:
this.state = 15;
_hasil = "Anda bekerja dari rumah (WFH), jarak dengan lokasi kerja anda yaitu "+utama.mostCurrent._kantor.nama+" yang berjarak "+_jarakkerjastr;
utama._iswfh = true;
utama.mostCurrent._spinner1.setSelectedIndex((int) (1));
utama.mostCurrent._spinner1.setEnabled(false);
utama._workfrommode = (int) (0);
continue;

case 15:
this.state = -1;
utama._locationset = true;
Common.ReturnFromResumableSub(this, _hasil);
return;

case 16:
this.state = 1;
_st = (Boolean) result[0];
// jarak is already whole metres from setKantor; rounding keeps it as an int in _distance.
utama._distance = (int) (Common.Round(utama.mostCurrent._kantor.jarak));
_jarakkerjastr = "";
continue;

default:
continue;
            }
        }
    }
}
/**
 * true hides panel3 and false shows it; it is shown while a check-in request runs and before the
 * first fix is processed.
 */
public static String  _setpanelhidden(boolean _flag) throws Exception{
if (_flag) { 
mostCurrent._panel3.setVisible(false);
 }else {
mostCurrent._panel3.setVisible(true);
 };
return "";
}
/**
 * Process-level state, reset once per process rather than per screen; _iswfh starts true.
 */
public static String  _process_globals() throws Exception{
_geocoder = new GeocoderWrapper();
_gps = new GPS();
_address = "";
_latitude = 0;
_longitude = 0;
_kesehatan = "";
_accuracy = "";
_iswfh = true;
_gps = new GPS();
return "";
}
public static String  _radiobutton1_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
// Choosing the first option resets kesehatan to "sehat". With the second option, kesehatan is the
// text field's and follows its changes.
mostCurrent._edittext1.setEnabled(false);
_kesehatan = "sehat";
 };
return "";
}
public static String  _radiobutton2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
// Switching to the second option takes the field's current text at once; later edits follow
// through _edittext1_textchanged.
mostCurrent._edittext1.setEnabled(true);
_kesehatan = mostCurrent._edittext1.getText();
 };
return "";
}
/**
 * Sizes both labels to their measured text height and places lblalamat 10 dip below lblketerangan.
 * With lblketerangan at top 100 px and 60 px tall, at density 2, lblalamat's top becomes 180.
 */
public static String  _adjustlabelheights() throws Exception{
float _addrh = 0f;
float _descrh = 0f;
_addrh = mostCurrent.stringUtils.MeasureMultilineTextHeight(mostCurrent._lblalamat.getObject(),BA.ObjectToCharSequence(mostCurrent._lblalamat.getText()));
_descrh = mostCurrent.stringUtils.MeasureMultilineTextHeight(mostCurrent._lblketerangan.getObject(),BA.ObjectToCharSequence(mostCurrent._lblketerangan.getText()));
mostCurrent._lblketerangan.setHeight((int) (_descrh));
mostCurrent._lblalamat.setHeight((int) (_addrh));
mostCurrent._lblalamat.setTop((int) (mostCurrent._lblketerangan.getTop()+_descrh+Common.DipToCurrent((int) (10))));
return "";
}
// radii are x/y pairs: top-left, top-right, bottom-right, bottom-left
public static String  _setcornerradii(ConcreteViewWrapper _view,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _bottomrightx,float _bottomrighty,float _bottomleftx,float _bottomlefty) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getBackground());
// A null background fails both instanceof checks, so views without a background are left alone;
// the radii are applied through reflection.
if (_view.getBackground() instanceof Drawable || _view.getBackground() instanceof GradientDrawable) { 
_jo.RunMethod("setCornerRadii",new Object[]{new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_bottomrightx,_bottomrighty,_bottomleftx,_bottomlefty}});
 };
return "";
}
/**
 * Starts the sub and returns its wrapper at once; the caller waits for "complete" and receives
 * true.
 */
public static Common.ResumableSubWrapper  _setkantor(double _currentlatt,double _currentlng) throws Exception{
ResumableSub_setKantor rsub = new ResumableSub_setKantor(null,_currentlatt,_currentlng);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// updates each area's distance, then picks the nearest one as the office
public static class ResumableSub_setKantor extends BA.ResumableSub {
public ResumableSub_setKantor(utama parent,double _currentlatt,double _currentlng) {
this.parent = parent;
this._currentlatt = _currentlatt;
this._currentlng = _currentlng;
}
utama parent;
double _currentlatt;
double _currentlng;
int limit4;
int step4;
SQL _sql = null;
SQL.CursorWrapper _curs = null;
int _i = 0;
long _j = 0L;
String _ialamat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_sql = starter._database;
_curs = new SQL.CursorWrapper();
_curs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("select * from area"));
// All distance updates happen in one transaction, committed in state 4 before the ordered query
// reads them.
starter._database.BeginTransaction();
continue;

case 1:
this.state = 4;
this.step4 = 1;
// The loop runs over indexes 0 to rowCount minus 1, so three rows give 0, 1 and 2.
this.limit4 = (int) (_curs.getRowCount()-1);
_i = (int) (0);
this.state = 5;
continue;

case 3:
this.state = 6;
_curs.setPosition(_i);
_j = utama.distanceBetween(_currentlatt,_currentlng,_curs.GetDouble("latt"),_curs.GetDouble("lng"));
// Each row's distance is stored as rounded metres, keyed by its areaid.
_sql.ExecNonQuery2("update area set distance = ? where areaid = ?",Common.ArrayToList(new Object[]{_j,_curs.GetString("areaid")}));
continue;

case 4:
this.state = -1;
_sql.TransactionSuccessful();
_sql.EndTransaction();
_curs.Close();
// After ascending sort the first row is the nearest area, and its values are copied into _kantor.
_curs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("select * from area order by distance ASC"));
_curs.setPosition((int) (0));
utama.mostCurrent._kantor.latt = _curs.GetDouble("latt");
utama.mostCurrent._kantor.lng = _curs.GetDouble("lng");
utama.mostCurrent._kantor.nama = _curs.GetString("nama");
utama.mostCurrent._kantor.jarak = _curs.GetInt("distance");
_curs.Close();
// The address is looked up for the current position, not for the area, and becomes _kantor.alamat.
Common.WaitFor("complete", utama.processBA, this, utama.getAddress(_currentlatt,_currentlng));
this.state = 7;
return;

case 5:
this.state = 4;
if ((this.step4 > 0 && _i <= this.limit4) || (this.step4 < 0 && _i >= this.limit4)) { 
this.state = 3;
}
continue;

case 6:
this.state = 5;
_i = _i + this.step4;
continue;

case 7:
this.state = -1;
_ialamat = (String) result[0];
utama.mostCurrent._kantor.alamat = _ialamat;
Common.ReturnFromResumableSub(this, true);
return;

default:
continue;
            }
        }
    }
}
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
// The spinner value "WFO" sets mode 1; any other value sets 0.
if (_value.equals("WFO")) { 
_workfrommode = (int) (1);
 }else {
_workfrommode = (int) (0);
 };
return "";
}
/**
 * Skipped while a check-in runs. The hour is read by formatting now with pattern "H", which also
 * changes the global date format. On a work day, 6–10 gives tag 0, 11–12 tag 1, 13–17 tag 2 and
 * 18–23 tag 3, so hour 12 gives tag 1. On other days, 6–23 gives tag 3. Earlier hours disable the
 * button.
 */
public static String  _updatecheckinbutton() throws Exception{
int _hour = 0;
if (!_checkinbusy) { 
DateTime.setDateFormat("H");
_hour = (int) (Double.parseDouble(DateTime.Date(DateTime.getNow())));
if (menu._isharikerja) { 
if (_hour>=6 && _hour<11) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("Check In Pagi"));
mostCurrent._btncheckin.setTag(0);
_enable_checkin();
 }else if(_hour>=11 && _hour<13) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("Check In Siang"));
mostCurrent._btncheckin.setTag(1);
_enable_checkin();
 }else if(_hour>=13 && _hour<18) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("Check Out Sore"));
mostCurrent._btncheckin.setTag(2);
_enable_checkin();
 }else if(_hour>=18 && _hour<24) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("ABSEN LEMBUR"));
mostCurrent._btncheckin.setTag(3);
_enable_checkin();
 }else {
_disable_checkin();
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("BELUM BISA ABSEN"));
 };
 }else {
if (_hour>=6 && _hour<12) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("Check In Lembur"));
mostCurrent._btncheckin.setTag(3);
_enable_checkin();
 }else if(_hour>=12 && _hour<=23) { 
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("Check Out Lembur"));
mostCurrent._btncheckin.setTag(3);
_enable_checkin();
 }else {
_disable_checkin();
mostCurrent._btncheckin.setText(BA.ObjectToCharSequence("BELUM BISA ABSEN"));
 };
 };
// WFH check-in is blocked when not allowed or the WFH quota is used up
if (_freetap.equals("0") && _iswfh && (_allow_wfh.equals("0") || _consumed_wfh>=_persen_wfh)) { 
_disable_checkin();
 };
 };
return "";
}
/**
 * These empty handlers carry the event names that the resumable subs wait for with WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _complete(boolean _complete) throws Exception{
}
public static void  _gc_geocodedone(AddressWrapper[] _addresses,Object _tag) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _mapfragment1_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Holds the nearest area from setKantor: its coordinates, name and distance in metres, plus
 * alamat, the reverse-geocoded address of the current position. Initialize sets numbers to zero
 * and strings to empty.
 */
public static class _tkantor {
public boolean IsInitialized;
public String alamat;
public int jarak;
public double latt;
public double lng;
public String nama;

public void Initialize() {
IsInitialized = true;
latt = 0.0;
lng = 0.0;
nama = "";
alamat = "";
jarak = 0;
}

@Override
public String toString() {
// Formats the fields through BA.TypeToString.
return BA.TypeToString(this, false);
}
}
}
