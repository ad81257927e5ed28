/*
 * Runs the main menu screen: each Android lifecycle callback is handed to processBA under a
 * lower-case event name such as activity_create or activity_resume, and the static underscore
 * methods below carry those names. On creation the screen builds a three-page pager tied to a tab
 * bar, fills in the user's details from starter parameters, and shows the profile photo and a
 * banner carousel. On each resume it asks the server whether today is a working day. It then
 * starts the consumed_wfh, day-summary and message fetches, rebuilds the button list, and checks
 * the login flag, automatic time and notification settings. Every network or dialog step runs in a
 * ResumableSub class whose integer state field picks the next block: WaitFor plus return suspends
 * the step, and the awaited values come back in resume's result array. Handlers reach views
 * through the static mostCurrent instance, and shared flags live in static fields and in starter.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import cyvitia.cyviTia;

import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import ir.arminkh.screencomponentsize.ScreenComponentSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activity class. The first half is lifecycle glue that forwards Android callbacks into
 * processBA. The second half holds the screen's own handlers and the ResumableSub state machines
 * they start.
 */
public class menu extends Activity implements B4AActivity{
	/**
	 * The instance that most recently ran onCreate or onResume. onPause sets it to null unless
	 * dontPause is set. Every static handler below reads views through it, so those handlers need
	 * a live, current instance.
	 */
	public static menu mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width, and reset to false by each
	 * onCreate. While it is true, further posted WaitForLayout runs return at once, so
	 * afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this process raises activity_create, then false.
	 * Being static, it survives activity recreation, so only the first creation passes firstTime =
	 * true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate in the process and kept from then on. Every later instance
	 * reuses it, so process-level state such as the paused flag and the loaded subs outlives
	 * single activity instances.
	 */
	public static BA processBA;
    /**
     * Per-instance. It stays null from onCreate until afterFirstLayout builds it; onResume tests
     * it for null so that it does not post a second resume during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu; while
     * it is null no options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, so at most one menu activity is kept.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it leaves mostCurrent set and does not
     * mark processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. null means not looked up yet; the lookup
     * happens on the first key press and is reused after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * When true, Activity_Resume shows a non-cancellable progress dialog about face verification.
     * Reset to false by _process_globals.
     */
    public static boolean _verifyingface;
    /**
     * When true, Activity_Resume opens the login activity and finishes this one.
     */
    public static boolean _needlogin;
    /**
     * Set from the message field of a successful isharikerja reply in ResumableSub_getharikerja.
     */
    public static boolean _isharikerja;
    /**
     * Guards the welcome toast in Activity_Resume. _globals resets it on every activity creation,
     * so the toast shows once per instance rather than once per resume.
     */
    public static boolean _welcomed;

	/**
	 * Returns the class literal. It is used as the target for StartActivity and CallSubDelayed,
	 * and it is passed to httpjob._initialize and starter._takepicture so that their events name
	 * this module.
	 */
	public static Class<?> getObject() {
		return menu.class;
	}
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else so that WaitForLayout and afterFirstLayout, which compare
        // against mostCurrent, treat this instance as the live one.
        mostCurrent = this;
		// First creation in the process: builds processBA with the application context, loads the
		// subs found on this class, and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldetec.presensi", "com.weldetec.presensi.menu");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menu).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises create and resume, so nothing treats the
        // activity as running during the layout wait.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. requestFeature has
		// to run before setContentView below or the window rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Cleared so that nothing can point at the previous instance's activity BA until
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that a recreated activity waits for its own layout rather than trusting the
		// flag left by an earlier instance.
		afterFirstLayout = false;
        // The layout has no size until Android measures it. The Runnable below keeps checking
        // until it does, and only then runs creation.
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here with a 5 ms delay;
        // otherwise it is only passed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has been measured, then fixes its size and runs
	 * afterFirstLayout. It checks afterFirstLayout first, so a run that is already queued does
	 * nothing once creation has happened.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The activity may have paused, and mostCurrent been cleared, before the first layout
            // pass; in that case there is no instance to finish creating.
            if (mostCurrent == null) {
                return;
            }

			// A width of 0 means the layout has not been measured yet. The runnable reposts itself
			// every 5 ms, so creation might run after three or four tries on a slow first layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so that later layout
			// loads are sized against fixed numbers rather than the wrap or fill rules.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-activity BA and the activity wrapper, resets globals, and raises
	 * activity_create and then activity_resume. That order makes create always run before the
	 * first resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait; only the current one
        // may run creation.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldetec.presensi", "com.weldetec.presensi.menu");
		
        // The shared process object holds the activity BA only through a weak reference, so it
        // does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: the first run raises SHELL, and each creation raises CREATE with the
        // main objects before rebuilding the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.menu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, found by reflection on <package>.main, and then this activity's globals
        // through _globals, run before activity_create. The handlers therefore start with fresh,
        // empty view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menu) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst, which is then cleared, so every later creation in the
        // same process passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start or finish activities, which can change mostCurrent; the resume
		// half is skipped when this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection; any failure is only
        // printed and creation goes on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are kept in insertion order, and onCreateOptionsMenu adds them to the menu in that
	 * order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items it returns false, so no options menu appears.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and above, an item with addToBar is passed 1 through
                    // setShowAsAction by reflection. Reflection failures are printed and the item
                    // is kept.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises <eventname>_click, with the event name lower-cased first so that
			// mixed-case names still reach the lower-case sub.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
 /**
  * Forwards only to the onstart hook; no event sub is raised.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards only to the onstop hook.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * activity_windowfocuschanged is raised only when that sub exists, with the new focus state as
     * its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one menu item. It raises <eventname>_click with the item title as
	 * sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Example: back on API 18 returns true at once, and the keypress sub runs on the next
			// handler turn; whether the activity finishes is decided there.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	/**
	 * Runs activity_keypress for one key code, either posted (run) or inline (runDirectly).
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result from the sub consumes the key. A false result for back
			// finishes the activity. A false result for any other key returns false so that
			// onKeyDown passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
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
public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent, so that later getIntent calls on this activity return it rather than
	// the launching one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there was no create event and
        // there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, mostCurrent becomes null here, so any handler or posted
        // runnable that checks it sees that no activity is active.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept, so that a later onCreate can finish it;
        // a finishing one is left to end by itself.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Drops the remembered instance whether or not it is this one, then runs the ondestroy
        // hook.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume on a later handler turn, but only if the activity it was made for is
      * still mostCurrent by then. The activity is held weakly so that a queued message does not
      * keep it alive.
      */
     private static class ResumeMessage implements Runnable {
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
		public void run() {
            Activity a = activity.get();
             menu mc = mostCurrent;
			// A pause, or a newer instance, between posting and running means this resume is stale
			// and is dropped.
			if (mc == null || mc != a)
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menu) Resume **");
            // Checked again after logging; nothing changes mostCurrent in between here, so in
            // practice the first check decides.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the event named globals, which is _globals below, to rebuild this activity's view
	 * wrappers before each activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the class <package>.main through reflection. Any failure,
     * such as a missing class or method, is rethrown as a RuntimeException and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Bottom tab bar. Its tabs 1 to 3 match pager pages 0 to 2, through _wmenu_tabNclick one way and
 * _ahviewpager1_pagechanged the other.
 */
public wobblemenu _wmenu = null;
public LabelWrapper _lblversi = null;
public ButtonWrapper _btnkeluar = null;
public PanelWrapper _pnlfotoprofil = null;
public ImageViewWrapper _fotoprofil = null;
public ImageViewWrapper _imgprofilkecil = null;
public LabelWrapper _lbluserinfo = null;
/**
 * Banner carousel. initCrousel first fills it with a placeholder and then with the images stored
 * as banner-N.png in the internal directory.
 */
public cyviTia _carouselview1 = null;
public AHViewPager _ahviewpager1 = null;
public AHPageContainer _pagecontainer = null;
public B4XViewWrapper.XUI _xui = null;
public LabelWrapper _lbltgl = null;
public LabelWrapper _lblchkpagi = null;
public LabelWrapper _lblchksore = null;
/**
 * Button list; each entry is one row panel that holds a left and a right button.
 */
public customlistview _lvmenu = null;
/**
 * The following five fields point at the views of the layout loaded last. Each LoadLayout of
 * menu_block or menu_item_tombol rebinds them, so _createmenuitem must fill one button completely
 * before the next layout load.
 */
public PanelWrapper _pnlcontainer1 = null;
public PanelWrapper _pnlcontainer2 = null;
public PanelWrapper _pnltombolmenu = null;
public LabelWrapper _lbltombol = null;
public ImageViewWrapper _imgtombol = null;
public LabelWrapper _lbllate = null;
public LabelWrapper _lblovertime = null;
/**
 * From here on the module fields are never assigned in this file; the code reaches those modules
 * through their static members instead.
 */
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public presensi_group _presensi_group = null;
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
 * Loads the menu layout, adds three tabs and three pager pages, fills the version and user labels,
 * and starts the profile image and carousel setup. On the first creation it also calls
 * startup._schedulenext.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    // The status bar is set up before the layout loads, so that the activity height already
    // includes the status bar area when views are placed.
    _setupstatusbar();
    mostCurrent._activity.LoadLayout("menu", mostCurrent.activityBA);
    // Tab ids 1 to 3, with an icon character from the icon font shown beside each title.
    mostCurrent._wmenu._addtab(1, "Settings", BA.ObjectToString(Common.Chr(61459)),
            (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
    mostCurrent._wmenu._addtab(2, "Home", BA.ObjectToString(Common.Chr(61449)),
            (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
    mostCurrent._wmenu._addtab(3, "Pengguna", BA.ObjectToString(Common.Chr(62144)),
            (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
    // Each page is a transparent panel the size of the pager, holding its own layout. Pages are
    // added in order, so page 0 is mnu_settings, page 1 mnu_main and page 2 mnu_user.
    PanelWrapper _cont1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
            (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
    _cont1.SetLayout(0, 0, mostCurrent._ahviewpager1.getWidth(), mostCurrent._ahviewpager1.getHeight());
    _cont1.setColor(Colors.ARGB(0, 0, 0, 0));
    _cont1.LoadLayout("mnu_settings", mostCurrent.activityBA);
    PanelWrapper _cont2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
            (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
    _cont2.SetLayout(0, 0, mostCurrent._ahviewpager1.getWidth(), mostCurrent._ahviewpager1.getHeight());
    _cont2.setColor(Colors.ARGB(0, 0, 0, 0));
    _cont2.LoadLayout("mnu_main", mostCurrent.activityBA);
    PanelWrapper _cont3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
            (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
    _cont3.SetLayout(0, 0, mostCurrent._ahviewpager1.getWidth(), mostCurrent._ahviewpager1.getHeight());
    _cont3.setColor(Colors.ARGB(0, 0, 0, 0));
    _cont3.LoadLayout("mnu_user", mostCurrent.activityBA);
    // The container must be initialized and filled before it is set on the pager.
    mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
    mostCurrent._pagecontainer.AddPage(_cont1.getObject(), "");
    mostCurrent._pagecontainer.AddPage(_cont2.getObject(), "");
    mostCurrent._pagecontainer.AddPage(_cont3.getObject(), "");
    mostCurrent._ahviewpager1.setPageContainer(mostCurrent._pagecontainer);
    // Opens on page 1, the mnu_main panel, which matches tab 2 "Home" through the +1 offset in
    // _ahviewpager1_pagechanged.
    mostCurrent._ahviewpager1.setCurrentPage(1);
    mostCurrent._lblversi.setText(BA.ObjectToCharSequence("Versi : " + BA.NumberToString(starter._appversioncode)));
    // Four lines taken from starter parameters, in this order: nip, nama, jabatan, areanama.
    mostCurrent._lbluserinfo.setText(BA.ObjectToCharSequence(starter._getparamvalue("nip") + "\n" + starter._getparamvalue("nama")
            + "\n" + starter._getparamvalue("jabatan") + "\n" + starter._getparamvalue("areanama")));
    // Only on the first creation in the process, not after a rotation or recreation.
    if (_firsttime) {
        startup._schedulenext();
    }
    // Both calls return right away: the image may be fetched through a delayed call, and the
    // carousel waits on the network in its own ResumableSub.
    _loadprofilimage();
    _initcrousel();
    return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception {
    // Stops httputils2service on every pause, whatever _userclosed says.
    Common.StopService(processBA, httputils2service.getObject());
    return "";
}
public static void _activity_resume() throws Exception {
    // Starts the resume sequence; this returns as soon as that sequence first waits, on the
    // isharikerja request.
    new ResumableSub_Activity_Resume(null).resume(processBA, null);
}
// Lays out one menu row button: "kiri" fills the left container, anything else the right one.
public static PanelWrapper _createmenuitem(String _side, boolean _createblock, PanelWrapper _panel, String _title,
        Object _tag, String _image) throws Exception {
    // With _createblock set, the row panel is made full width and 80dip tall and menu_block is
    // loaded. The code after this reads _pnlcontainer1 and _pnlcontainer2, so each row must begin
    // with the call that passes true; _loadmenulist always does that on the left button.
    if (_createblock) {
        _panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(80));
        _panel.LoadLayout("menu_block", mostCurrent.activityBA);
    }
    // Button margins are 5% of the container width on each side and 10% of its height at top and
    // bottom. Example: a 400x200 container gives left 20, width 360, top 20 and height 160.
    if (_side.equals("kiri")) {
        mostCurrent._pnlcontainer1.LoadLayout("menu_item_tombol", mostCurrent.activityBA);
        mostCurrent._pnltombolmenu.setLeft((int) (mostCurrent._pnlcontainer1.getWidth() * 5 / 100.0));
        mostCurrent._pnltombolmenu.setWidth((int) (mostCurrent._pnlcontainer1.getWidth()
                - mostCurrent._pnlcontainer1.getWidth() * 10 / 100.0));
        mostCurrent._pnltombolmenu.setTop((int) (mostCurrent._pnlcontainer1.getHeight() * 10 / 100.0));
        mostCurrent._pnltombolmenu.setHeight((int) (mostCurrent._pnlcontainer1.getHeight()
                - mostCurrent._pnlcontainer1.getHeight() * 20 / 100.0));
    } else {
        mostCurrent._pnlcontainer2.LoadLayout("menu_item_tombol", mostCurrent.activityBA);
        mostCurrent._pnltombolmenu.setLeft((int) (mostCurrent._pnlcontainer2.getWidth() * 5 / 100.0));
        mostCurrent._pnltombolmenu.setWidth((int) (mostCurrent._pnlcontainer2.getWidth()
                - mostCurrent._pnlcontainer2.getWidth() * 10 / 100.0));
        mostCurrent._pnltombolmenu.setTop((int) (mostCurrent._pnlcontainer2.getHeight() * 10 / 100.0));
        mostCurrent._pnltombolmenu.setHeight((int) (mostCurrent._pnlcontainer2.getHeight()
                - mostCurrent._pnlcontainer2.getHeight() * 20 / 100.0));
    }
    // The label and icon below belong to the menu_item_tombol just loaded, because that load
    // rebound _lbltombol, _imgtombol and _pnltombolmenu.
    mostCurrent._lbltombol.setText(BA.ObjectToCharSequence(_title));
    // the tag tells _pnltombolmenu_click which screen to open
    mostCurrent._pnltombolmenu.setTag(_tag);
    // The icon sits 5% in from the left, is 15% of the button wide, and has 10% margins top and
    // bottom. The label starts after 10% plus the icon width and takes the rest minus 15%.
    // Example: a 360x160 button gives an icon at left 18, 54 wide and 128 tall, and a label at
    // left 90, 252 wide.
    mostCurrent._imgtombol.setLeft((int) (mostCurrent._pnltombolmenu.getWidth() * 5 / 100.0));
    mostCurrent._imgtombol.setTop((int) (mostCurrent._pnltombolmenu.getHeight() * 10 / 100.0));
    mostCurrent._imgtombol.setHeight((int) (mostCurrent._pnltombolmenu.getHeight()
            - mostCurrent._pnltombolmenu.getHeight() * 20 / 100.0));
    mostCurrent._imgtombol.setWidth((int) (mostCurrent._pnltombolmenu.getWidth() * 15 / 100.0));
    mostCurrent._lbltombol.setLeft((int) (mostCurrent._pnltombolmenu.getWidth() * 10 / 100.0
            + mostCurrent._imgtombol.getWidth()));
    mostCurrent._lbltombol.setWidth((int) ((mostCurrent._pnltombolmenu.getWidth() - mostCurrent._imgtombol.getWidth())
            - mostCurrent._pnltombolmenu.getWidth() * 15 / 100.0));
    mostCurrent._lbltombol.setTop((int) (mostCurrent._pnltombolmenu.getHeight() * 10 / 100.0));
    mostCurrent._lbltombol.setHeight((int) (mostCurrent._pnltombolmenu.getHeight()
            - mostCurrent._pnltombolmenu.getHeight() * 20 / 100.0));
    // The asset image is scaled to the icon's current size while keeping its aspect ratio.
    mostCurrent._imgtombol.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), _image,
            mostCurrent._imgtombol.getWidth(), mostCurrent._imgtombol.getHeight(), true).getObject());
    // Returns the row panel it was given, so that a right-side call can take a left-side call's
    // result as its panel.
    return _panel;
}
public static String _ahviewpager1_pagechanged(int _position) throws Exception {
    // Pager positions start at 0 and tab ids at 1, so page 0 selects tab 1.
    mostCurrent._wmenu._setselectedtab(_position + 1);
    return "";
}
// Only queried on Android 12 and later; older versions are treated as enabled.
public static boolean _isnotificationenabled() throws Exception {
    // On API 31 and above it creates androidx NotificationManagerCompat.from(context) through
    // JavaObject and returns its areNotificationsEnabled result.
    if (Phone.getSdkVersion() >= 31) {
        JavaObject _manager = new JavaObject();
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        return BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _manager.InitializeStatic("androidx.core.app.NotificationManagerCompat")
                        .RunMethod("from", new Object[]{_context.getObject()})))
                .RunMethod("areNotificationsEnabled", (Object[]) Common.Null));
    }
    return true;
}
public static Common.ResumableSubWrapper _askforenablenotifications() throws Exception {
    // Starts the sub and returns its wrapper, so the caller can WaitFor its complete event and
    // receive 1 or -1.
    ResumableSub_AskForEnableNotifications rsub = new ResumableSub_AskForEnableNotifications(null);
    rsub.resume(processBA, null);
    return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String _btnkeluar_click() throws Exception {
    // Finishes the activity; onPause then raises activity_pause with UserClosed true.
    mostCurrent._activity.Finish();
    return "";
}
// True only when both automatic time zone and automatic time are switched on.
public static boolean _isautotimeenabled() throws Exception {
    String _settings;
    // Reads from Settings.Global on API 17 and above and from Settings.System below that. Each
    // getInt defaults to 0, so a missing setting counts as off and the result is false.
    if (Phone.getSdkVersion() >= 17) {
        _settings = "android.provider.Settings.Global";
    } else {
        _settings = "android.provider.Settings.System";
    }
    JavaObject _context = new JavaObject();
    _context.InitializeContext(processBA);
    JavaObject _settingsclass = new JavaObject();
    return 1.0 == BA.ObjectToNumber(_settingsclass.InitializeStatic(_settings).RunMethod("getInt",
            new Object[]{_context.RunMethod("getContentResolver", (Object[]) Common.Null), "auto_time_zone", 0}))
            && 1.0 == BA.ObjectToNumber(_settingsclass.InitializeStatic(_settings).RunMethod("getInt",
            new Object[]{_context.RunMethod("getContentResolver", (Object[]) Common.Null), "auto_time", 0}));
}
/**
 * Returns a _size x _size bitmap of the avatar clipped to a circle, with a ring drawn on top.
 */
public static B4XViewWrapper.B4XBitmapWrapper _tocirclebitmap(B4XViewWrapper.B4XBitmapWrapper _avatar, int _size)
        throws Exception {
    // A non-square image is first cropped to a centred square. Example: 300x200 gives s = 200 and
    // a crop starting at x = 50, y = 0.
    if (_avatar.getWidth() != _avatar.getHeight()) {
        // crop to the centred square first
        int _s = (int) Common.Min(_avatar.getWidth(), _avatar.getHeight());
        _avatar = _avatar.Crop((int) (_avatar.getWidth() / 2.0 - _s / 2.0), (int) (_avatar.getHeight() / 2.0 - _s / 2.0),
                _s, _s);
    }
    B4XCanvas _cvs = new B4XCanvas();
    B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
    // The canvas draws on a panel of the requested size, so its target rect is (0, 0, _size,
    // _size).
    _p.SetLayoutAnimated(0, 0, 0, _size, _size);
    _cvs.Initialize(_p);
    B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
    _path.InitializeOval(_cvs.getTargetRect());
    // Drawing is clipped to the oval while the resized bitmap is painted, and the clip is removed
    // before the ring so that the ring is not cut.
    _cvs.ClipPath(_path);
    // The square source is stretched to _size x _size; keep-ratio is off because both sides are
    // already equal.
    _cvs.DrawBitmap(_avatar.Resize(_size, _size, false).getObject(), _cvs.getTargetRect());
    _cvs.RemoveClip();
    // white ring around the picture
    _cvs.DrawCircle(_cvs.getTargetRect().getCenterX(), _cvs.getTargetRect().getCenterY(),
            (float) (_cvs.getTargetRect().getWidth() / 2.0 - Common.DipToCurrent(2)), -1, false, Common.DipToCurrent(5));
    _cvs.Invalidate();
    B4XViewWrapper.B4XBitmapWrapper _result = _cvs.CreateBitmap();
    // The canvas is released once the bitmap has been taken from it.
    _cvs.Release();
    return _result;
}
public static void _downloadimgprofil() throws Exception {
    // Each of these starts its ResumableSub and returns when that sub first waits; none gives a
    // result back to the caller.
    new ResumableSub_downloadImgProfil(null).resume(processBA, null);
}
public static void _downloadpesan() throws Exception {
    new ResumableSub_downloadPesan(null).resume(processBA, null);
}
public static void _fotoprofil_click() throws Exception {
    new ResumableSub_fotoProfil_Click(null).resume(processBA, null);
}
public static void _getconsumedwfh() throws Exception {
    new ResumableSub_getConsumedWfh(null).resume(processBA, null);
}
/**
 * Returns the wrapper so that Activity_Resume can WaitFor complete and get true or false.
 */
public static Common.ResumableSubWrapper _getharikerja() throws Exception {
    ResumableSub_getharikerja rsub = new ResumableSub_getharikerja(null);
    rsub.resume(processBA, null);
    return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static int _getbannerjml() throws Exception {
    // The banner count stored by initCrousel. An empty string gives 0; otherwise it is parsed as a
    // double and cut to int, so "3" and "3.0" both give 3.
    String _json_count = starter._getparamvalue("banner_jml");
    return !_json_count.equals("") ? (int) Double.parseDouble(_json_count) : 0;
}
public static Common.ResumableSubWrapper _getresume() throws Exception {
    // Returns the wrapper so a caller can wait for the true or false result; Activity_Resume
    // starts it without waiting.
    ResumableSub_getResume rsub = new ResumableSub_getResume(null);
    rsub.resume(processBA, null);
    return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Gives every view field a new empty wrapper before activity_create, so that LoadLayout binds the
 * new activity's views rather than those of an earlier instance.
 */
public static String _globals() throws Exception {
    mostCurrent._wmenu = new wobblemenu();
    mostCurrent._lblversi = new LabelWrapper();
    mostCurrent._btnkeluar = new ButtonWrapper();
    // Reset on each activity creation, which is why the welcome toast shows again after
    // recreation.
    _welcomed = false;
    mostCurrent._pnlfotoprofil = new PanelWrapper();
    mostCurrent._fotoprofil = new ImageViewWrapper();
    mostCurrent._imgprofilkecil = new ImageViewWrapper();
    mostCurrent._lbluserinfo = new LabelWrapper();
    mostCurrent._carouselview1 = new cyviTia();
    mostCurrent._ahviewpager1 = new AHViewPager();
    mostCurrent._pagecontainer = new AHPageContainer();
    mostCurrent._xui = new B4XViewWrapper.XUI();
    mostCurrent._lbltgl = new LabelWrapper();
    mostCurrent._lblchkpagi = new LabelWrapper();
    mostCurrent._lblchksore = new LabelWrapper();
    mostCurrent._lvmenu = new customlistview();
    mostCurrent._pnlcontainer1 = new PanelWrapper();
    mostCurrent._pnlcontainer2 = new PanelWrapper();
    mostCurrent._pnltombolmenu = new PanelWrapper();
    mostCurrent._lbltombol = new LabelWrapper();
    mostCurrent._imgtombol = new ImageViewWrapper();
    mostCurrent._lbllate = new LabelWrapper();
    mostCurrent._lblovertime = new LabelWrapper();
    return "";
}
public static void _initcrousel() throws Exception {
    new ResumableSub_initCrousel(null).resume(processBA, null);
}
public static String _loadmenulist() throws Exception {
    // Clears the list and builds five rows, each with a left and a right button, in a fixed order.
    mostCurrent._lvmenu._clear();
    PanelWrapper _panel = new PanelWrapper();
    _panel.Initialize(mostCurrent.activityBA, "");
    PanelWrapper _panelcont = _createmenuitem("kiri", true, _panel, "Presensi", "presensi", "presensi.png");
    // The first row gets a right-hand Pengumuman button only when the pesan table exists. If it
    // does not, that row holds the left Presensi button alone.
    if (starter._tableexists("pesan")) {
        SQL.ResultSetWrapper _unread = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                starter._database.ExecQuery("select id from pesan where read = 0"));
        // At least one row with read = 0 picks the badge icon instead of the plain one; the result
        // set is closed after the count either way.
        if (_unread.getRowCount() > 0) {
            _panelcont = _createmenuitem("kanan", false, _panelcont, "Pengumuman", "inbox", "mail_menu_badge.png");
        } else {
            _panelcont = _createmenuitem("kanan", false, _panelcont, "Pengumuman", "inbox", "mail_menu.png");
        }
        _unread.Close();
    }
    // Each row panel is added to the list as a B4XView with an empty value.
    mostCurrent._lvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelcont.getObject()), "");
    _panel = new PanelWrapper();
    _panel.Initialize(mostCurrent.activityBA, "");
    // The inner call, which is the left button with a new block, runs first; the row panel it
    // returns is then filled with the right button.
    _panelcont = _createmenuitem("kanan", false, _createmenuitem("kiri", true, _panel, "Webinar", "webbinar", "webbinar.png"),
            "Layanan Kesehatan", "psikologi", "psikologi.png");
    mostCurrent._lvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelcont.getObject()), "");
    _panel = new PanelWrapper();
    _panel.Initialize(mostCurrent.activityBA, "");
    _panelcont = _createmenuitem("kanan", false, _createmenuitem("kiri", true, _panel, "Cuti", "cuti", "cuti.png"),
            "Lapor Mutasi", "mutasi", "mutasi.png");
    mostCurrent._lvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelcont.getObject()), "");
    _panel = new PanelWrapper();
    _panel.Initialize(mostCurrent.activityBA, "");
    _panelcont = _createmenuitem("kanan", false, _createmenuitem("kiri", true, _panel, "Cacah Jiwa", "cch", "cch-jiwa.png"),
            "Kenaikan Gaji Berkala", "kgb", "kgb.png");
    mostCurrent._lvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelcont.getObject()), "");
    _panel = new PanelWrapper();
    _panel.Initialize(mostCurrent.activityBA, "");
    _panelcont = _createmenuitem("kanan", false, _createmenuitem("kiri", true, _panel, "Rating & Feedback", "rating", "star.png"),
            "Infografik", "infografik", "infographic.png");
    mostCurrent._lvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelcont.getObject()), "");
    return "";
}
public static String _loadprofilimage() throws Exception {
    // A stored profil.jpg is shown at once, as a circle in the small view and as a plain resize in
    // the large one. With no file, downloadImgProfil is queued through CallSubDelayed, so it
    // starts after the current event finishes.
    if (File.Exists(File.getDirInternal(), "profil.jpg")) {
        B4XViewWrapper.B4XBitmapWrapper _img = B4XViewWrapper.XUI.LoadBitmap(File.getDirInternal(), "profil.jpg");
        mostCurrent._imgprofilkecil.setBitmap(_tocirclebitmap(_img, mostCurrent._imgprofilkecil.getWidth()).getObject());
        mostCurrent._fotoprofil.setBitmap(Common.LoadBitmapResize(File.getDirInternal(), "profil.jpg",
                mostCurrent._fotoprofil.getWidth(), mostCurrent._fotoprofil.getHeight(), true).getObject());
    } else {
        Common.CallSubDelayed(processBA, getObject(), "downloadImgProfil");
    }
    return "";
}
public static boolean _ispesanexists(int _id) throws Exception {
    // Counts rows with this id; the count comes back as a string and is parsed through a double.
    // Example: "0" gives false and "1" gives true.
    return (int) Double.parseDouble(starter._database.ExecQuerySingleResult2("select count(id) from pesan where id = ?",
            new String[]{BA.NumberToString(_id)})) > 0;
}
public static void _pnltombolmenu_click() throws Exception {
    new ResumableSub_pnlTombolMenu_Click(null).resume(processBA, null);
}
public static String _process_globals() throws Exception {
    // Process-wide flags, all reset to false by this sub.
    _verifyingface = false;
    _needlogin = false;
    _isharikerja = false;
    return "";
}
public static String _setstatusbarlight(boolean _on) throws Exception {
    // Works on the current activity window's decor view.
    JavaObject _w = new JavaObject().InitializeContext(processBA).RunMethodJO("getWindow", (Object[]) Common.Null);
    JavaObject _d = _w.RunMethodJO("getDecorView", (Object[]) Common.Null);
    // Turning it on ORs the flag into the current system UI flags and keeps the others; turning it
    // off writes 0, which clears every flag, not just this one.
    if (_on) {
        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status bar icons)
        _d.RunMethod("setSystemUiVisibility", new Object[]{Bit.Or(8192,
                (int) BA.ObjectToNumber(_d.RunMethod("getSystemUiVisibility", (Object[]) Common.Null)))});
    } else {
        _d.RunMethod("setSystemUiVisibility", new Object[]{0});
    }
    return "";
}
public static String _setupstatusbar() throws Exception {
    // Only on API 21 and above. The window is allowed to draw under the system bars, and the
    // activity height grows by the status bar height, so content laid out to the full height also
    // covers that area.
    if (Phone.getSdkVersion() >= 21) {
        JavaObject _w = new JavaObject().InitializeContext(processBA).RunMethodJO("getWindow", (Object[]) Common.Null);
        // 512 | 134217728 = FLAG_LAYOUT_NO_LIMITS | FLAG_TRANSLUCENT_NAVIGATION
        _w.RunMethod("addFlags", new Object[]{Bit.Or(512, 134217728)});
        // The colour value is passed to setStatusBarColor as it stands.
        _w.RunMethod("setStatusBarColor", new Object[]{16777215});
        _setstatusbarlight(true);
        ScreenComponentSize _s = new ScreenComponentSize();
        mostCurrent._activity.setHeight(mostCurrent._activity.getHeight() + _s.StatusBarHeight());
    }
    return "";
}
/**
 * Each tab id goes to page id minus 1, with animation; the page change then calls
 * _ahviewpager1_pagechanged, which selects the same tab.
 */
public static String _wmenu_tab1click() throws Exception {
    mostCurrent._ahviewpager1.GotoPage(0, true);
    return "";
}
public static String _wmenu_tab2click() throws Exception {
    mostCurrent._ahviewpager1.GotoPage(1, true);
    return "";
}
public static String _wmenu_tab3click() throws Exception {
    mostCurrent._ahviewpager1.GotoPage(2, true);
    return "";
}
/**
 * These five carry the event names the ResumableSub classes pass to WaitFor: complete,
 * image_available, ion_event, jobdone and msgbox_result. The waiting sub receives the values, so
 * the bodies stay empty.
 */
public static void _complete(boolean _result) throws Exception {
}
public static void _image_available(boolean _success, B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
}
public static void _ion_event(String _methodname, Object[] _args) throws Exception {
}
public static void _jobdone(httpjob _j) throws Exception {
}
public static void _msgbox_result(int _result) throws Exception {
}

/**
 * Opens the screen that matches the tag of the clicked button. Mutasi first asks through a
 * three-button dialog which form to open. An unknown tag shows a toast instead.
 */
public static class ResumableSub_pnlTombolMenu_Click extends BA.ResumableSub {
    public ResumableSub_pnlTombolMenu_Click(menu parent) {
        this.parent = parent;
    }
    menu parent;
    PanelWrapper _pnl = null;
    String _value = "";
    int _h = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // The sender is the button panel that was clicked; its tag was set by
                    // _createmenuitem.
                    _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) Common.Sender(mostCurrent.activityBA));
                    _value = BA.ObjectToString(_pnl.getTag());
                    break;
                case 1:
                    // Each known tag leads to a case that starts one activity and then ends at
                    // state 30. Example: "cch" goes to state 17 and starts fmcchjiwa.
                    state = 30;
                    if (_value.equals("presensi")) {
                        state = 3;
                    } else if (_value.equals("inbox")) {
                        state = 5;
                    } else if (_value.equals("webbinar")) {
                        state = 7;
                    } else if (_value.equals("psikologi")) {
                        state = 9;
                    } else if (_value.equals("rating")) {
                        state = 11;
                    } else if (_value.equals("cuti")) {
                        state = 13;
                    } else if (_value.equals("kgb")) {
                        state = 15;
                    } else if (_value.equals("cch")) {
                        state = 17;
                    } else if (_value.equals("mutasi")) {
                        state = 19;
                    } else if (_value.equals("infografik")) {
                        state = 27;
                    } else {
                        state = 29;
                    }
                    break;
                case 3:
                    state = 30;
                    Common.StartActivity(processBA, presensi_group.getObject());
                    break;
                case 5:
                    state = 30;
                    Common.StartActivity(processBA, broadcastmsgs.getObject());
                    break;
                case 7:
                    state = 30;
                    Common.StartActivity(processBA, webbinar.getObject());
                    break;
                case 9:
                    state = 30;
                    Common.StartActivity(processBA, psikologi.getObject());
                    break;
                case 11:
                    state = 30;
                    Common.StartActivity(processBA, rating.getObject());
                    break;
                case 13:
                    state = 30;
                    Common.StartActivity(processBA, fmcuti.getObject());
                    break;
                case 15:
                    state = 30;
                    Common.StartActivity(processBA, fmkgb.getObject());
                    break;
                case 17:
                    state = 30;
                    Common.StartActivity(processBA, fmcchjiwa.getObject());
                    break;
                case 19:
                    // Shows the three-button dialog and suspends. The result comes back in state
                    // 31, which stores it in _h and goes on to state 20.
                    state = 20;
                    Common.Msgbox2Async(BA.ObjectToCharSequence("Pilih jenis mutasi."), BA.ObjectToCharSequence("Mutasi"),
                            "Masuk", "Batal", "Keluar",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) Common.Null), processBA, true);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 31;
                    return;
                case 20:
                    // Any other result, such as the "Batal" button or a dismissal, goes straight
                    // to state 25 and opens nothing.
                    state = 25;
                    // -2: negative button ("Keluar"), -1: positive button ("Masuk")
                    if (_h == -2) {
                        state = 22;
                    } else if (_h == -1) {
                        state = 24;
                    }
                    break;
                case 22:
                    // fmmutasi's static title and url are set before the activity starts, one pair
                    // per choice.
                    state = 25;
                    fmmutasi._title = "Mutasi Keluar";
                    fmmutasi._url = "https://docs.google.com/forms/d/EXIT_FORM_ID/viewform?edit_requested=true";
                    Common.StartActivity(processBA, fmmutasi.getObject());
                    break;
                case 24:
                    state = 25;
                    fmmutasi._title = "Mutasi Masuk";
                    fmmutasi._url = "https://docs.google.com/forms/d/e/ENTRY_FORM_ID/viewform";
                    Common.StartActivity(processBA, fmmutasi.getObject());
                    break;
                case 25:
                    state = 30;
                    break;
                case 27:
                    state = 30;
                    Common.StartActivity(processBA, infografik.getObject());
                    break;
                case 29:
                    state = 30;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Coming Soon"), true);
                    break;
                // Ends the sub: state -1 makes the next pass through the loop return.
                case 30:
                    state = -1;
                    break;
                // Resume point for the dialog result.
                case 31:
                    state = 20;
                    _h = (Integer) result[0];
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Shows a placeholder banner, then asks the server whether the banners changed. If they did, it
 * replaces banner-N.png in internal storage with the decoded images. Finally it rebuilds the
 * carousel from the stored files. All of it runs in one ResumableSub that waits twice on http
 * jobs.
 */
public static class ResumableSub_initCrousel extends BA.ResumableSub {
    public ResumableSub_initCrousel(menu parent) {
        this.parent = parent;
    }
    menu parent;
    CanvasWrapper.BitmapWrapper _bmp = null;
    List _blist = null;
    boolean _isok = false;
    httpjob _http = null;
    String _updated = "";
    JSONParser _jparser = null;
    Map _root = null;
    List _imgs = null;
    int _i = 0;
    int _banner_jml = 0;
    File.OutputStreamWrapper _out = null;
    /**
     * Counters for the three loops: deleting old files, writing new files and loading files into
     * the carousel.
     */
    int deleteStep;
    int deleteLimit;
    int writeStep;
    int writeLimit;
    int loadStep;
    int loadLimit;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    // The placeholder from the assets is shown and playing before the first
                    // request, so the carousel is never empty while the network call runs.
                    state = 1;
                    _bmp = new CanvasWrapper.BitmapWrapper();
                    _blist = new List();
                    _blist.Initialize();
                    _bmp.InitializeResize(File.getDirAssets(), "banner-ph.png", mostCurrent._carouselview1.getWidth(),
                            mostCurrent._carouselview1.getHeight(), false);
                    _blist.Add(_bmp.getObject());
                    mostCurrent._carouselview1.setFillColor(Colors.Red);
                    mostCurrent._carouselview1.setImageBitmaps((java.util.List) _blist.getObject());
                    mostCurrent._carouselview1.setAutoPlay(true);
                    mostCurrent._carouselview1.setOrientation(mostCurrent._carouselview1.ORIENTATION_HORIZONTAL);
                    mostCurrent._carouselview1.setSlideInterval(5000);
                    mostCurrent._carouselview1.playCarousel();
                    mostCurrent._carouselview1.SendToBack();
                    mostCurrent._carouselview1.setPageColor(Colors.White);
                    _isok = true;
                    _http = new httpjob();
                    // Initialized with this module, so its jobdone event comes back here; state 45
                    // handles the answer.
                    _http._initialize(processBA, "", menu.getObject());
                    _http._download(starter._ws_endpoint + "/checkbanner");
                    Common.WaitFor("jobdone", processBA, this, _http);
                    state = 45;
                    return;
                case 1:
                    state = 6;
                    // A status other than 1, or no answer, clears _isok. The placeholder then stays,
                    // because state 31 ends the sub before the carousel is rebuilt.
                    if (1.0 == BA.ObjectToNumber(_root.Get("status"))) {
                        state = 3;
                    } else {
                        state = 5;
                    }
                    break;
                case 3:
                    state = 6;
                    _updated = BA.ObjectToString(_root.Get("updated"));
                    break;
                case 5:
                    state = 30;
                    _isok = false;
                    break;
                case 6:
                    // Example: a server "updated" value equal to the stored banner_update goes to
                    // state 30, so nothing is downloaded and the files already stored are shown.
                    state = 30;
                    // only fetch the banners again when the server reports a newer set
                    if (!_updated.equals(starter._getparamvalue("banner_update"))) {
                        state = 8;
                    }
                    break;
                case 8:
                    // The second request reuses the same job object; its answer is handled in
                    // state 46.
                    state = 9;
                    _http._download(starter._ws_endpoint + "/getbanner");
                    Common.WaitFor("jobdone", processBA, this, _http);
                    state = 46;
                    return;
                case 9:
                    state = 29;
                    if (1.0 == BA.ObjectToNumber(_root.Get("status"))) {
                        state = 11;
                    } else {
                        state = 28;
                    }
                    break;
                case 11:
                    // The reply's banners entry is expected to be a list of base64 strings.
                    state = 12;
                    _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("banners"));
                    break;
                case 12:
                    // An empty banners list skips both deleting and writing, and the stored count
                    // and stamp stay as they were.
                    state = 26;
                    if (_imgs.getSize() > 0) {
                        state = 14;
                    }
                    break;
                case 14:
                    // The old count is read before anything is deleted. Example: a stored count of
                    // 3 deletes banner-0.png to banner-2.png.
                    state = 15;
                    _i = 0;
                    _banner_jml = menu._getbannerjml();
                    break;
                case 15:
                    state = 22;
                    if (_banner_jml > 0) {
                        state = 17;
                    }
                    break;
                case 17:
                    state = 18;
                    break;
                case 18:
                    state = 21;
                    deleteStep = 1;
                    deleteLimit = _banner_jml - 1;
                    _i = 0;
                    state = 47;
                    break;
                case 20:
                    state = 48;
                    // Deletes one stored file per pass; state 48 then moves the index on.
                    File.Delete(File.getDirInternal(), "banner-" + BA.NumberToString(_i) + ".png");
                    break;
                case 21:
                    state = 22;
                    break;
                case 22:
                    // Writes entries 0 to size - 1, so four banners become banner-0.png to
                    // banner-3.png.
                    state = 25;
                    writeStep = 1;
                    writeLimit = _imgs.getSize() - 1;
                    _i = 0;
                    state = 49;
                    break;
                case 24:
                    state = 50;
                    // Each entry is decoded from base64 to a bitmap and written as PNG at quality
                    // 100, overwriting any file with the same name.
                    _out = File.OpenOutput(File.getDirInternal(), "banner-" + BA.NumberToString(_i) + ".png", false);
                    base64encodedecodeimage._decodeimage(mostCurrent.activityBA, BA.ObjectToString(_imgs.Get(_i)))
                            .WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                    _out.Close();
                    break;
                case 25:
                    // The count and the update stamp are saved only after every file has been
                    // written, so the next run compares against the set that was actually stored.
                    state = 26;
                    starter._saveparam("banner_jml", BA.NumberToString(_imgs.getSize()));
                    starter._saveparam("banner_update", _updated);
                    break;
                case 26:
                    state = 29;
                    break;
                case 28:
                    state = 29;
                    _isok = false;
                    break;
                case 29:
                    state = 30;
                    break;
                case 30:
                    // Every branch of the request handling reaches this state, so the job is
                    // released on both success and failure.
                    state = 31;
                    _http._release();
                    break;
                case 31:
                    state = 36;
                    if (!_isok) {
                        state = 33;
                    }
                    break;
                case 33:
                    state = 36;
                    return;
                case 36:
                    // The placeholder is dropped and the count is read again, which after a
                    // download gives the new size.
                    state = 37;
                    _blist.Clear();
                    _banner_jml = menu._getbannerjml();
                    break;
                case 37:
                    state = 44;
                    // A count of 0 leads to state 44 with an empty list.
                    if (_banner_jml > 0) {
                        state = 39;
                    }
                    break;
                case 39:
                    state = 40;
                    break;
                case 40:
                    state = 43;
                    loadStep = 1;
                    loadLimit = _banner_jml - 1;
                    _i = 0;
                    state = 51;
                    break;
                case 42:
                    state = 52;
                    // Each stored file is loaded at the carousel's size without keeping its ratio;
                    // the same wrapper is initialized again on each pass and its current bitmap is
                    // added.
                    _bmp.InitializeResize(File.getDirInternal(), "banner-" + BA.NumberToString(_i) + ".png",
                            mostCurrent._carouselview1.getWidth(), mostCurrent._carouselview1.getHeight(), false);
                    _blist.Add(_bmp.getObject());
                    break;
                case 43:
                    state = 44;
                    break;
                case 44:
                    // Sets up the carousel in the same way as the placeholder, this time with the
                    // stored images, and ends the sub.
                    state = -1;
                    mostCurrent._carouselview1.setFillColor(Colors.Red);
                    mostCurrent._carouselview1.setImageBitmaps((java.util.List) _blist.getObject());
                    mostCurrent._carouselview1.setAutoPlay(true);
                    mostCurrent._carouselview1.setOrientation(mostCurrent._carouselview1.ORIENTATION_HORIZONTAL);
                    mostCurrent._carouselview1.setSlideInterval(5000);
                    mostCurrent._carouselview1.playCarousel();
                    mostCurrent._carouselview1.SendToBack();
                    mostCurrent._carouselview1.setPageColor(Colors.White);
                    break;
                case 45:
                    // A failed first request goes to state 5. On success the raw body is kept
                    // briefly in _updated and parsed; state 3 then replaces it with the reply's
                    // updated field.
                    state = 1;
                    _http = (httpjob) result[0];
                    if (!_http._success) {
                        state = 5;
                        break;
                    }
                    _updated = _http._getstring();
                    _jparser = new JSONParser();
                    _jparser.Initialize(_updated);
                    _root = _jparser.NextObject();
                    break;
                case 46:
                    // A failed second request goes to state 28, which clears _isok.
                    state = 9;
                    _http = (httpjob) result[0];
                    if (!_http._success) {
                        state = 28;
                        break;
                    }
                    _jparser.Initialize(_http._getstring());
                    _root = _jparser.NextObject();
                    break;
                case 47:
                    state = 21;
                    // The step is always 1 here, so only the first half of the test applies.
                    // Example: a limit of 2 runs indices 0, 1 and 2, then 3 leaves the loop.
                    if (deleteStep > 0 && _i <= deleteLimit || deleteStep < 0 && _i >= deleteLimit) {
                        state = 20;
                    }
                    break;
                case 48:
                    state = 47;
                    _i = _i + deleteStep;
                    break;
                case 49:
                    state = 25;
                    if (writeStep > 0 && _i <= writeLimit || writeStep < 0 && _i >= writeLimit) {
                        state = 24;
                    }
                    break;
                case 50:
                    state = 49;
                    _i = _i + writeStep;
                    break;
                case 51:
                    state = 43;
                    if (loadStep > 0 && _i <= loadLimit || loadStep < 0 && _i >= loadLimit) {
                        state = 42;
                    }
                    break;
                case 52:
                    state = 51;
                    _i = _i + loadStep;
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Posts the time zone to resume2 and fills the check-in, late, check-out and overtime labels from
 * the reply. It returns true only when the status is "OK"; on any failure the labels keep their
 * old text.
 */
public static class ResumableSub_getResume extends BA.ResumableSub {
    public ResumableSub_getResume(menu parent) {
        this.parent = parent;
    }
    menu parent;
    boolean _hasil = false;
    httpjob _j = null;
    Map _pm = null;
    JSONParser.JSONGenerator _pj = null;
    JSONParser _jsonresult = null;
    Map _mdata = null;
    String _status = "";
    Map _resume = null;
    String _pagi = "";
    String _siang = "";
    String _sore = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;
                case 0:
                    state = 1;
                    // The default result; only the "OK" branch sets it to true.
                    _hasil = false;
                    _j = new httpjob();
                    _j._initialize(processBA, "", menu.getObject());
                    _pm = new Map();
                    _pm.Initialize();
                    _pm.Put("tz", starter._gettimezone());
                    _pj = new JSONParser.JSONGenerator();
                    _pj.Initialize(_pm);
                    _j._poststring(starter._ws_endpoint + "/resume2", _pj.ToString());
                    // The session id from the starter params is sent as the presensi_weldetec cookie.
                    // The other authenticated requests here set the same header.
                    _j._getrequest().SetHeader("Cookie", "presensi_weldetec=" + starter._getparamvalue("session_id")
                            + "; Path=/; Domain=attendance.example;");
                    _j._getrequest().SetContentType("application/json");
                    // Resumes in state 30, which logs the raw body before the result is tested.
                    Common.WaitFor("jobdone", processBA, this, _j);
                    state = 30;
                    return;
                case 1:
                    state = 29;
                    if (_j._success) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    _jsonresult = new JSONParser();
                    _jsonresult.Initialize(_j._getstring());
                    _mdata = _jsonresult.NextObject();
                    _status = BA.ObjectToString(_mdata.Get("status"));
                    break;
                case 4:
                    state = 28;
                    // Any other status goes to state 28 with _hasil still false.
                    if (_status.equals("OK")) {
                        state = 6;
                    }
                    break;
                case 6:
                    state = 7;
                    _hasil = true;
                    _resume = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mdata.Get("data"));
                    break;
                case 7:
                    state = 12;
                    // Each field that is missing or null shows "-" in its label.
                    if (_resume.Get("check_in") == null) {
                        state = 9;
                    } else {
                        state = 11;
                    }
                    break;
                case 9:
                    state = 12;
                    mostCurrent._lblchkpagi.setText(BA.ObjectToCharSequence("-"));
                    break;
                case 11:
                    state = 12;
                    // The first five characters are kept. Example: "07:45:12" shows "07:45"; a
                    // value shorter than five characters would throw here.
                    _pagi = BA.ObjectToString(_resume.Get("check_in")).substring(0, 5);
                    mostCurrent._lblchkpagi.setText(BA.ObjectToCharSequence(_pagi));
                    break;
                case 12:
                    state = 17;
                    if (_resume.Get("late") == null) {
                        state = 14;
                    } else {
                        state = 16;
                    }
                    break;
                case 14:
                    state = 17;
                    mostCurrent._lbllate.setText(BA.ObjectToCharSequence("-"));
                    break;
                case 16:
                    state = 17;
                    _siang = BA.ObjectToString(_resume.Get("late"));
                    // " m" is appended to the value as sent. Example: 12 shows "12 m".
                    _siang = _siang + " m";
                    mostCurrent._lbllate.setText(BA.ObjectToCharSequence(_siang));
                    break;
                case 17:
                    state = 22;
                    if (_resume.Get("check_out") == null) {
                        state = 19;
                    } else {
                        state = 21;
                    }
                    break;
                case 19:
                    state = 22;
                    mostCurrent._lblchksore.setText(BA.ObjectToCharSequence("-"));
                    break;
                case 21:
                    state = 22;
                    _sore = BA.ObjectToString(_resume.Get("check_out")).substring(0, 5);
                    mostCurrent._lblchksore.setText(BA.ObjectToCharSequence(_sore));
                    break;
                case 22:
                    state = 27;
                    if (_resume.Get("overtime") == null) {
                        state = 24;
                    } else {
                        state = 26;
                    }
                    break;
                case 24:
                    state = 27;
                    mostCurrent._lblovertime.setText(BA.ObjectToCharSequence("-"));
                    break;
                case 26:
                    state = 27;
                    // _sore is reused here for the overtime text.
                    _sore = BA.ObjectToString(_resume.Get("overtime"));
                    _sore = _sore + " m";
                    mostCurrent._lblovertime.setText(BA.ObjectToCharSequence(_sore));
                    break;
                case 27:
                    state = 28;
                    break;
                case 28:
                    state = 29;
                    break;
                case 29:
                    // The job is released on every path, and the result goes to whoever waits on
                    // complete.
                    state = -1;
                    _j._release();
                    Common.ReturnFromResumableSub(this, _hasil);
                    return;
                case 30:
                    state = 1;
                    _j = (httpjob) result[0];
                    Common.LogImpl("32883597", _j._getstring(), 0);
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Posts today's date to isharikerja. On a status of "1" it stores the reply's message in
 * menu._isharikerja and returns true; otherwise it returns false.
 */
public static class ResumableSub_getharikerja extends BA.ResumableSub {
    public ResumableSub_getharikerja(menu parent) {
        this.parent = parent;
    }
    menu parent;
    httpjob _j = null;
    boolean _hasil = false;
    String _tgl = "";
    Map _pm = null;
    JSONParser.JSONGenerator _pj = null;
    JSONParser _rj = null;
    Map _md = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;
                case 0:
                    state = 1;
                    _j = new httpjob();
                    _hasil = false;
                    _j._initialize(processBA, "", menu.getObject());
                    // Sets the shared DateTime format to yyyy-MM-dd. Activity_Resume sets its own
                    // format again before it formats the date label.
                    DateTime.setDateFormat("yyyy-MM-dd");
                    _tgl = DateTime.Date(DateTime.getNow());
                    _pm = new Map();
                    _pm.Initialize();
                    _pm.Put("tgl", _tgl);
                    _pj = new JSONParser.JSONGenerator();
                    _pj.Initialize(_pm);
                    _j._poststring(starter._ws_endpoint + "/isharikerja", _pj.ToString());
                    _j._getrequest().SetContentType("application/json");
                    _j._getrequest().SetHeader("Cookie", "presensi_weldetec=" + starter._getparamvalue("session_id")
                            + "; Path=/; Domain=attendance.example;");
                    Common.WaitFor("jobdone", processBA, this, _j);
                    state = 9;
                    return;
                case 1:
                    state = 8;
                    if (_j._success) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    _rj = new JSONParser();
                    _rj.Initialize(_j._getstring());
                    _md = _rj.NextObject();
                    break;
                case 4:
                    state = 7;
                    // Only a status equal to "1" counts as success; anything else returns false
                    // and leaves _isharikerja unchanged.
                    if (_md.Get("status").equals("1")) {
                        state = 6;
                    }
                    break;
                case 6:
                    state = 7;
                    _hasil = true;
                    menu._isharikerja = BA.ObjectToBoolean(_md.Get("message"));
                    break;
                case 7:
                    state = 8;
                    break;
                // The job is released on every path, and _hasil goes back to the waiting
                // Activity_Resume.
                case 8:
                    state = -1;
                    _j._release();
                    Common.ReturnFromResumableSub(this, _hasil);
                    return;
                case 9:
                    state = 1;
                    _j = (httpjob) result[0];
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Fetches consumed_wfh and, on status 1, stores it rounded in the starter parameters. Nothing is
 * returned and no label is changed here.
 */
public static class ResumableSub_getConsumedWfh extends BA.ResumableSub {
    public ResumableSub_getConsumedWfh(menu parent) {
        this.parent = parent;
    }
    menu parent;
    httpjob _j = null;
    JSONParser _parser = null;
    Map _root = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    _j = new httpjob();
                    _j._initialize(processBA, "", menu.getObject());
                    _j._download(starter._ws_endpoint + "/consumed_wfh");
                    Common.WaitFor("jobdone", processBA, this, _j);
                    state = 9;
                    return;
                case 1:
                    state = 8;
                    if (_j._success) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    _parser = new JSONParser();
                    _parser.Initialize(_j._getstring());
                    _root = _parser.NextObject();
                    break;
                case 4:
                    state = 7;
                    if (1.0 == BA.ObjectToNumber(_root.Get("status"))) {
                        state = 6;
                    }
                    break;
                case 6:
                    state = 7;
                    // Example: 2.6 is rounded to 3 and stored as "3".
                    starter._saveparam("consumed_wfh", BA.NumberToString(Common.Round(BA.ObjectToNumber(_root.Get("consumed_wfh")))));
                    break;
                case 7:
                    state = 8;
                    break;
                case 8:
                    // Releases the job on success and failure alike and ends the sub.
                    state = -1;
                    _j._release();
                    break;
                case 9:
                    state = 1;
                    _j = (httpjob) result[0];
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Captures a new face photo through starter._takepicture at the large view's size. The result
 * arrives with the image_available event as a success flag and a bitmap.
 */
public static class ResumableSub_fotoProfil_Click extends BA.ResumableSub {
    public ResumableSub_fotoProfil_Click(menu parent) {
        this.parent = parent;
    }
    menu parent;
    boolean _success = false;
    B4XViewWrapper.B4XBitmapWrapper _bmp = null;
    File.OutputStreamWrapper _out = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    starter._takepicture(mostCurrent._fotoprofil.getWidth(), mostCurrent._fotoprofil.getHeight(), menu.getObject());
                    Common.WaitFor("image_available", processBA, this, null);
                    state = 5;
                    return;
                case 1:
                    state = 4;
                    // Failure or cancellation leaves profil.jpg and both views as they were.
                    if (_success) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    // The photo overwrites profil.jpg as JPEG at quality 95, and both views are
                    // then reloaded from that file. The small view gets a plain resize here, not
                    // the _tocirclebitmap output.
                    _out = File.OpenOutput(File.getDirInternal(), "profil.jpg", false);
                    _bmp.WriteToStream(_out.getObject(), 95, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                    _out.Close();
                    mostCurrent._fotoprofil.setBitmap(Common.LoadBitmapResize(File.getDirInternal(), "profil.jpg",
                            mostCurrent._fotoprofil.getWidth(), mostCurrent._fotoprofil.getHeight(), true).getObject());
                    mostCurrent._imgprofilkecil.setBitmap(Common.LoadBitmapResize(File.getDirInternal(), "profil.jpg",
                            mostCurrent._imgprofilkecil.getWidth(), mostCurrent._imgprofilkecil.getHeight(), true).getObject());
                    break;
                case 4:
                    state = -1;
                    break;
                case 5:
                    // Resume point: result[0] is the success flag and result[1] the bitmap.
                    state = 1;
                    _success = (Boolean) result[0];
                    _bmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
                    break;
                default:
                    break;
            }
        }
    }
}

/**
 * Downloads messages, inserts those whose id is not yet stored into the pesan table, and then
 * switches the first row's Pengumuman icon to the badge image when any message is unread.
 */
public static class ResumableSub_downloadPesan extends BA.ResumableSub {
    public ResumableSub_downloadPesan(menu parent) {
        this.parent = parent;
    }
    menu parent;
    httpjob _j = null;
    JSONParser _jp = null;
    Map _root = null;
    List _pesans = null;
    Map _pesan = null;
    BA.IterableList pesanGroup;
    int pesanIndex;
    int pesanCount;
    int _jr = 0;
    ImageViewWrapper _v = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _j._initialize(processBA, "", menu.getObject());
                        _j._download(starter._ws_endpoint + "/getmessage");
                        _j._getrequest().SetHeader("Cookie", "presensi_weldetec=" + starter._getparamvalue("session_id")
                                + "; Path=/; Domain=attendance.example;");
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 27;
                        return;
                    case 1:
                        state = 22;
                        if (_j._success) {
                            // A failed request goes straight to the unread count at state 22, so
                            // the badge still follows what the local database already holds.
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 21;
                        // From here to state 20, any exception while parsing or inserting is
                        // caught, stored as the last exception and logged in state 20; the sub
                        // then goes on to the unread count.
                        catchState = 20;
                        state = 6;
                        break;
                    case 6:
                        state = 7;
                        catchState = 20;
                        _jp = new JSONParser();
                        _jp.Initialize(_j._getstring());
                        _root = _jp.NextObject();
                        break;
                    case 7:
                        state = 18;
                        // Only a status equal to "1" leads to storing messages.
                        if (_root.Get("status").equals("1")) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        _pesans = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("data"));
                        break;
                    case 10:
                        state = 17;
                        // Walks the data list by index; the count is taken once before the loop.
                        _pesan = new Map();
                        pesanGroup = _pesans;
                        pesanIndex = 0;
                        pesanCount = pesanGroup.getSize();
                        state = 28;
                        break;
                    case 12:
                        state = 13;
                        break;
                    case 13:
                        state = 16;
                        // store only messages that are not in the local database yet
                        if (!menu._ispesanexists((int) BA.ObjectToNumber(_pesan.Get("id")))) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        // Inserts id, tgl, judul and isi; the read column is not given here.
                        starter._database.ExecNonQuery2("insert into pesan (id,tgl,judul,isi) values (?,?,?,?)",
                                Common.ArrayToList(new Object[]{_pesan.Get("id"), _pesan.Get("tgl"), _pesan.Get("judul"),
                                        _pesan.Get("isi")}));
                        break;
                    case 16:
                        state = 29;
                        break;
                    case 17:
                        state = 18;
                        break;
                    case 18:
                        state = 21;
                        break;
                    case 20:
                        state = 21;
                        catchState = 0;
                        Common.LogImpl("33014677", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                        break;
                    case 21:
                        state = 22;
                        catchState = 0;
                        break;
                    case 22:
                        state = 23;
                        // The unread count comes back as a string and is parsed through a double.
                        _jr = (int) Double.parseDouble(starter._database.ExecQuerySingleResult("select count(id) from pesan where read = 0"));
                        break;
                    case 23:
                        state = 26;
                        if (_jr > 0) {
                            state = 25;
                        }
                        break;
                    case 25:
                        state = 26;
                        // A first row without this tile, as in a menu made anew while this download ran
                        // and not built yet, goes to state 26; its _loadmenulist shows the badge.
                        catchState = 26;
                        // icon of the "Pengumuman" button in the first menu row
                        _v = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                                (ImageView) mostCurrent._lvmenu._getpanel(0).GetView(1).GetView(0).GetView(1).getObject());
                        // The badge icon is loaded from the assets at the view's current size,
                        // keeping its ratio.
                        _v.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "mail_menu_badge.png", _v.getWidth(),
                                _v.getHeight(), true).getObject());
                        break;
                    case 26:
                        // Releases the job and ends; every path, including the caught ones, passes
                        // through here.
                        state = -1;
                        catchState = 0;
                        _j._release();
                        break;
                    case 27:
                        state = 1;
                        _j = (httpjob) result[0];
                        break;
                    case 28:
                        // Each pass loads the next message map; once the index reaches the count,
                        // the loop goes to state 17.
                        state = 17;
                        if (pesanIndex < pesanCount) {
                            state = 12;
                            _pesan = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) pesanGroup.Get(pesanIndex));
                        }
                        break;
                    case 29:
                        state = 28;
                        pesanIndex++;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}

/**
 * Downloads the profile picture, stores it as profil.jpg and shows it as a circle in the small
 * view and plain in the large one. Any exception while saving or showing deletes the file, so the
 * next _loadprofilimage downloads it again.
 */
public static class ResumableSub_downloadImgProfil extends BA.ResumableSub {
    public ResumableSub_downloadImgProfil(menu parent) {
        this.parent = parent;
    }
    menu parent;
    httpjob _j = null;
    B4XViewWrapper.B4XBitmapWrapper _bmp = null;
    File.OutputStreamWrapper _out = null;
    B4XViewWrapper.B4XBitmapWrapper _img = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("32424833", "down profil pic", 0);
                        _j = new httpjob();
                        _j._initialize(processBA, "imgprofil", menu.getObject());
                        _j._download(starter._ws_endpoint + "/imgprofil");
                        _j._getrequest().SetHeader("Cookie", "presensi_weldetec=" + starter._getparamvalue("session_id")
                                + "; Path=/; Domain=attendance.example;");
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 11;
                        return;
                    case 1:
                        // A failed request skips saving and only releases the job.
                        state = 10;
                        if (_j._success) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        catchState = 8;
                        state = 6;
                        break;
                    case 6:
                        state = 9;
                        catchState = 8;
                        _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) _j._getbitmap().getObject());
                        // The downloaded bitmap overwrites profil.jpg as JPEG at quality 100.
                        _out = File.OpenOutput(File.getDirInternal(), "profil.jpg", false);
                        _bmp.WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                        _out.Close();
                        // The small view's bitmap is loaded from the file at that view's size and
                        // then cut into a circle of its width.
                        _img = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) Common.LoadBitmapResize(File.getDirInternal(), "profil.jpg",
                                        mostCurrent._imgprofilkecil.getWidth(), mostCurrent._imgprofilkecil.getHeight(), true).getObject());
                        mostCurrent._imgprofilkecil.setBitmap(menu._tocirclebitmap(_img, mostCurrent._imgprofilkecil.getWidth()).getObject());
                        mostCurrent._fotoprofil.setBitmap(Common.LoadBitmapResize(File.getDirInternal(), "profil.jpg",
                                mostCurrent._fotoprofil.getWidth(), mostCurrent._fotoprofil.getHeight(), true).getObject());
                        break;
                    case 8:
                        state = 9;
                        catchState = 0;
                        // Removes a file that may be partly written, then logs the exception.
                        File.Delete(File.getDirInternal(), "profil.jpg");
                        Common.LogImpl("32424852", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                        break;
                    case 9:
                        state = 10;
                        catchState = 0;
                        break;
                    case 10:
                        // The job is released on every path.
                        state = -1;
                        _j._release();
                        break;
                    case 11:
                        state = 1;
                        _j = (httpjob) result[0];
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}

// Opens the app's notification settings; returns 1 once the settings screen reports back, -1 if it could not be opened.
public static class ResumableSub_AskForEnableNotifications extends BA.ResumableSub {
    public ResumableSub_AskForEnableNotifications(menu parent) {
        this.parent = parent;
    }
    menu parent;
    IntentWrapper _in = null;
    String _methodname = "";
    Object[] _args = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 6;
                        catchState = 5;
                        state = 3;
                        break;
                    case 3:
                        state = 6;
                        catchState = 5;
                        // Builds the app notification settings intent, with this package as the
                        // extra, and launches it as a new task.
                        _in = new IntentWrapper();
                        _in.Initialize("android.settings.APP_NOTIFICATION_SETTINGS", "");
                        // FLAG_ACTIVITY_NEW_TASK
                        _in.setFlags(268435456);
                        _in.PutExtra("android.provider.extra.APP_PACKAGE", B4AApplication.getPackageName());
                        // startActivityForResult is called through a JavaObject wrapper of
                        // processBA, with an IOnActivityResult event proxy named "ion". The result
                        // comes back as the ion_event event, with a method name and arguments.
                        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), processBA);
                        _jo.RunMethod("startActivityForResult", new Object[]{_jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null), _in.getObject()});
                        Common.WaitFor("ion_event", processBA, this, null);
                        state = 7;
                        return;
                    case 5:
                        // Any exception while building or launching the intent returns -1 to the
                        // waiting caller.
                        state = 6;
                        catchState = 0;
                        Common.ReturnFromResumableSub(this, -1);
                        return;
                    case 6:
                        state = -1;
                        catchState = 0;
                        break;
                    case 7:
                        // Returns 1 whatever the arguments hold; only the fact that the screen
                        // reported back matters.
                        state = 6;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    default:
                        break;
                }
            } catch (Exception e) {
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}

/**
 * Runs on every resume. It waits for the working-day check and finishes the activity if that
 * fails. It then starts the background fetches and rebuilds the date and button list, honours the
 * login flag, greets once, and outside debug mode asks for automatic time and notifications.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
    public ResumableSub_Activity_Resume(menu parent) {
        this.parent = parent;
    }
    menu parent;
    boolean _h = false;
    String _itgl = "";
    int _result = 0;
    IntentWrapper _i = null;
    int _naskingstatus = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Waits for _getharikerja; state 25 stores its true or false result in _h.
                    Common.WaitFor("complete", processBA, this, menu._getharikerja());
                    state = 25;
                    return;
                case 1:
                    state = 4;
                    if (!_h) {
                        state = 3;
                    }
                    break;
                case 3:
                    // With no server answer the user gets a toast and the activity finishes; none
                    // of the fetches or checks below run.
                    state = 4;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Tidak dapat menghubungi server, coba beberapa saat lagi."), true);
                    mostCurrent._activity.Finish();
                    return;
                case 4:
                    // The three fetches are started without waiting for them. _downloadpesan stops
                    // at its first request, and _loadmenulist builds the row its badge update
                    // looks for in this same step, before that request can come back.
                    state = 5;
                    menu._getconsumedwfh();
                    menu._getresume();
                    menu._downloadpesan();
                    // Sets the shared DateTime format for the date label, replacing the one
                    // _getharikerja set.
                    DateTime.setDateFormat("E, dd MMM yyyy");
                    _itgl = DateTime.Date(DateTime.getNow());
                    mostCurrent._lbltgl.setText(BA.ObjectToCharSequence(_itgl));
                    menu._loadmenulist();
                    break;
                case 5:
                    state = 8;
                    // When _needlogin is set, the login activity starts and this one finishes; the
                    // checks below are not reached.
                    if (menu._needlogin) {
                        state = 7;
                    }
                    break;
                case 7:
                    state = 8;
                    Common.StartActivity(processBA, login.getObject());
                    mostCurrent._activity.Finish();
                    return;
                case 8:
                    state = 11;
                    if (!menu._welcomed) {
                        state = 10;
                    }
                    break;
                case 10:
                    state = 11;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Selamat datang " + starter._getparamvalue("nama")
                            + " selamat beraktifitas."), false);
                    menu._welcomed = true;
                    break;
                case 11:
                    state = 14;
                    if (menu._verifyingface) {
                        state = 13;
                    }
                    break;
                case 13:
                    state = 14;
                    // Shows a non-cancellable progress dialog; nothing in this sequence hides it.
                    Common.ProgressDialogShow2(mostCurrent.activityBA,
                            BA.ObjectToCharSequence("Mohon tunggu, memverifikasi wajah."), false);
                    break;
                case 14:
                    state = 21;
                    // In debug builds the automatic time check is skipped, but the notification
                    // check still runs.
                    if (!starter._isdebug) {
                        state = 16;
                    }
                    break;
                case 16:
                    state = 17;
                    break;
                case 17:
                    state = 20;
                    if (!menu._isautotimeenabled()) {
                        state = 19;
                    }
                    break;
                case 19:
                    // After any dialog button, state 26 opens the date settings screen and then
                    // goes on to the notification check.
                    state = 20;
                    Common.MsgboxAsync(BA.ObjectToCharSequence("Silahkan aktifkan setting otomatis waktu\nAutomatic Time dan Automatic Timezone pada device anda."),
                            BA.ObjectToCharSequence(""), processBA);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 26;
                    return;
                case 20:
                    state = 21;
                    break;
                case 21:
                    state = 24;
                    if (!menu._isnotificationenabled()) {
                        state = 23;
                    }
                    break;
                case 23:
                    // After the dialog, state 27 starts _askforenablenotifications and waits for
                    // it; its 1 or -1 is stored in _naskingstatus in state 28.
                    state = 24;
                    Common.MsgboxAsync(BA.ObjectToCharSequence("Silahkan aktifkan notifikasi untuk ESS pada device anda."),
                            BA.ObjectToCharSequence(""), processBA);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 27;
                    return;
                case 24:
                    state = -1;
                    break;
                case 25:
                    // Resume point for the working-day check.
                    state = 1;
                    _h = (Boolean) result[0];
                    break;
                case 26:
                    // The button pressed is stored but does not change what happens next: the date
                    // settings screen always opens.
                    state = 20;
                    _result = (Integer) result[0];
                    _i = new IntentWrapper();
                    _i.Initialize("android.settings.DATE_SETTINGS", "");
                    Common.StartActivity(processBA, _i.getObject());
                    break;
                case 27:
                    state = 24;
                    _result = (Integer) result[0];
                    Common.WaitFor("complete", processBA, this, menu._askforenablenotifications());
                    state = 28;
                    return;
                case 28:
                    state = 24;
                    _naskingstatus = (Integer) result[0];
                    break;
                default:
                    break;
            }
        }
    }
}
}
