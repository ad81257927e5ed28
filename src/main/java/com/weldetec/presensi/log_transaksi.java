/*
 * Shows one month's transaction log in a five-column table, with a month spinner and a year
 * spinner that reload the table when either changes. The Activity lifecycle callbacks are
 * forwarded to a process-wide BA object, processBA. It raises named events such as
 * activity_create, activity_resume and activity_pause, which the static underscore methods answer.
 * Creation waits for the first measured layout through WaitForLayout, then builds activityBA and
 * raises activity_create. That runs ResumableSub_Activity_Create, which loads the views, fills the
 * spinners and columns, and then waits on _drawtable. ResumableSub_drawtable sends an HTTP request
 * for the chosen month and year and turns the JSON reply into table rows. The static flag
 * _isloading and a progress dialog are shared with _activity_resume, and deferred callbacks check
 * the static mostCurrent before acting.
 */
package com.weldetec.presensi;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static, so it outlives each instance; mostCurrent and previousOne decide which
 * instance is live and which one must be finished.
 */
public class log_transaksi extends Activity implements B4AActivity {
    /**
     * Set true in _globals and at the start of every drawtable run, and cleared on both exits of
     * drawtable; _activity_resume reads it to show the progress dialog again while a load is
     * pending.
     */
    public static boolean _isloading;
    /**
     * Reset to false on every onCreate and set true once WaitForLayout sees a measured width, so
     * later WaitForLayout runs stop immediately.
     */
    static boolean afterFirstLayout;
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True only until the first activity_create of the process is raised; it is passed as the
     * first-time argument and then cleared.
     */
    static boolean isFirst = true;
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set; posted
     * runnables compare against it so a replaced instance does nothing.
     */
    public static log_transaksi mostCurrent;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it so only one
     * copy of this screen remains, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once, by the first instance in the process, and reused by every later instance.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public StdActionBar _actionbar = null;
    /**
     * Month spinner; selected index 0..11 maps to month 1..12 when the request is built.
     */
    public SpinnerWrapper _bulan = null;
    /**
     * Year spinner holding the current year and the two before it as strings, parsed back to a
     * number in drawtable.
     */
    public SpinnerWrapper _tahun = null;
    /**
     * Table whose column order (Device, Tgl, Jam, WF, Check) must match the order of the row
     * arrays built in drawtable.
     */
    public b4xtable _table1 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public menu _menu = null;
    public presensi_group _presensi_group = null;
    public utama _utama = null;
    public broadcastmsgs _broadcastmsgs = null;
    public firebasemessaging _firebasemessaging = null;
    public fmcchjiwa _fmc_chjiwa = null;
    public fmcuti _fmc_uti = null;
    public fmkgb _fmc_kgb = null;
    public fmmutasi _fmc_mutasi = null;
    public getsampleloc _getsampleloc = null;
    public getsamplepic _getsamplepic = null;
    public infografik _infografik = null;
    public infografik_detil _infografik_detil = null;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The first instance in the process builds processBA and records the screen density; later
        // instances instead finish any earlier instance still held in previousOne.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.weldetec.presensi",
                    "com.weldetec.presensi.log_transaksi")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = log_transaksi.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (log_transaksi).");
                    activity.finish();
                }
            }
        }
        // Kept paused until afterFirstLayout, so events are not delivered before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activityBA until afterFirstLayout installs this one's.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Cleared so this instance's WaitForLayout runs to completion even if an earlier instance
        // had set the flag.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here only when startFromActivity returns true; the first
        // check comes 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Runs once, after the root layout has a real size, and builds the per-activity BA that view
     * code needs.
     */
    private void afterFirstLayout() {
        // A newer instance may have taken over while the layout wait was pending; this one then
        // does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, log_transaksi.processBA, "com.weldetec.presensi",
                "com.weldetec.presensi.log_transaksi");
        log_transaksi.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter before any views are created for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the activity wrapper is rebuilt
        // before the normal create sequence.
        if (BA.isShellModeRuntimeCheck(log_transaksi.processBA)) {
            if (isFirst) {
                log_transaksi.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = log_transaksi.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.log_transaksi", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) and then activity globals must exist before
        // activity_create, because the create sub uses the spinners, table and action bar made in
        // _globals.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (log_transaksi) Create ")
                .append(isFirst ? "(first time)" : "").append(" **").toString());
        log_transaksi.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The activity_create handler may have finished or replaced this instance, so resume is
        // raised only if it is still current.
        if (this != mostCurrent) {
            return;
        }
        log_transaksi.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (log_transaksi) Resume **");
        log_transaksi.processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection so that menu items added during create
        // are built by onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        // With no items added, false is returned and no menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu1.add(item.title);
            if (item.drawable != null) {
                item1.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
                        // action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased so a click raises "<name>_click" in the form that
            // processBA looks up.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button raises activity_actionbarhomeclick, whose handler finishes the activity;
        // other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu1) {
        super.onPrepareOptionsMenu(menu1);
        // Always returns true, so the menu stays visible whatever the hook does.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu1});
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
        // Raised only when a handler exists, so no event is raised needlessly on every focus
        // change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Passed as the target module to httpjob._initialize, so job completion is routed back to this
     * class.
     */
    public static Class<?> getObject() {
        return log_transaksi.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that consumes the key skips both the event and the default handling.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key is handled asynchronously on newer platforms
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                // The press is consumed now; HandleKeyDelayed later finishes the activity if the
                // handler returns false.
                return true;
            }
            // For other keys the handler runs synchronously; only an explicit false lets the
            // default handling run.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result or true consumes the key; only an explicit false falls through to the
            // default.
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout there is no wrapper and nothing to pause.
        if (_activity == null) {
            return;
        }
        // A stale instance pausing after a newer one took over must not raise activity_pause.
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed so none outlives the paused screen.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (log_transaksi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (log_transaksi) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause set, the process stays unpaused and mostCurrent keeps this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Paused but not finishing, as on rotation or going to the background, so it is remembered
        // for the next onCreate to finish.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed, there is nothing left for a new instance to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout, and afterFirstLayout raises resume itself
        // then; otherwise resume is posted so it runs after this callback returns.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which lands in _globals and creates this instance's view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event; a result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the flag is true only for granted ones.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls main.initializeProcessGlobals by reflection; any failure is wrapped in a
     * RuntimeException and propagates out of afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The up button simply closes this screen.
     */
    public static String _activity_actionbarhomeclick() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * parent is null; the sub's parent.mostCurrent accesses resolve to the static field, so no
     * instance is needed.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    /**
     * When a drawtable load is still waiting on its HTTP job, the progress dialog is shown again
     * on resume.
     */
    public static String _activity_resume() throws Exception {
        if (_isloading) {
            Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading data..."), false);
        }
        return "";
    }

    /**
     * The action bar was initialized with the event prefix "bar", so its button clicks arrive here
     * and close the screen.
     */
    public static String _bar_buttonclicked() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Any month change reloads the table using both the current month and the current year
     * selection.
     */
    public static String _bulan_itemclick(int _position, Object _value) throws Exception {
        _drawtable();
        return "";
    }

    /**
     * Runs the sub until its first wait and returns a wrapper, so a caller can Wait For its
     * complete event; the sub resumes later when the HTTP job ends.
     */
    public static Common.ResumableSubWrapper _drawtable() throws Exception {
        ResumableSub_drawtable sub_drawtable = new ResumableSub_drawtable(null);
        sub_drawtable.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                sub_drawtable);
    }

    /**
     * Fresh wrappers are created for each activity instance; _isloading starts true so the
     * activity_resume raised right after create keeps the dialog up.
     */
    public static String _globals() throws Exception {
        mostCurrent._actionbar = new StdActionBar();
        mostCurrent._bulan = new SpinnerWrapper();
        mostCurrent._tahun = new SpinnerWrapper();
        mostCurrent._table1 = new b4xtable();
        _isloading = true;
        return "";
    }

    /**
     * A year change reloads the table the same way as a month change.
     */
    public static String _tahun_itemclick(int _position, Object _value) throws Exception {
        _drawtable();
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Named target for the complete event that the create sub waits on; it does nothing itself.
     */
    public static void _complete(String _hasil) throws Exception {}

    /**
     * Named target for the jobdone event that drawtable waits on; it does nothing itself.
     */
    public static void _jobdone(httpjob _job) throws Exception {}

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * State machine for activity_create: state 0 does all setup and suspends on drawtable, and
     * state 1 takes its result and ends.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(log_transaksi parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        log_transaksi parent;
        boolean _firsttime;
        RichStringBuilder.RichString _rs = null;
        JavaObject _jo = null;
        int _inttahun = 0;
        int _intbulan = 0;
        String _h = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs one state; a return suspends the sub until resume is called again,
            // and state -1 ends it.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        parent.mostCurrent._activity.LoadLayout("log_transaksi", mostCurrent.activityBA);
                        parent.mostCurrent._actionbar.Initialize("bar", mostCurrent.activityBA);
                        parent.mostCurrent._actionbar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
                        parent.mostCurrent._actionbar.setShowUpIndicator(true);
                        _rs = new RichStringBuilder.RichString();
                        _jo = new JavaObject();
                        _rs.Initialize(BA.ObjectToCharSequence("Log Transaksi"));
                        // The custom font covers the whole title, from index 0 to the string
                        // length.
                        _rs.TypefaceCustom(TypefaceWrapper.LoadFromAssets("MavenPro.ttf"), 0, _rs.getLength());
                        // set the styled title on the native action bar
                        _jo.InitializeContext(processBA);
                        // The styled title is set on the native action bar through JavaObject,
                        // because a RichString is a styled CharSequence that keeps its font there.
                        _jo.RunMethodJO("getActionBar", (Object[]) (Common.Null)).RunMethod("setTitle", new Object[]{(Object) (_rs.getObject())});
                        // The twelve month names are in calendar order, so the list index equals
                        // the month number minus one.
                        parent.mostCurrent._bulan.AddAll(Common.ArrayToList(new String[]{"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"}));
                        _inttahun = DateTime.GetYear(DateTime.getNow());
                        _intbulan = DateTime.GetMonth(DateTime.getNow());
                        // GetMonth gives 1..12; March gives 3, which selects index 2.
                        parent.mostCurrent._bulan.setSelectedIndex((int) (_intbulan - 1));
                        // For current year Y the list is Y, Y-1, Y-2, so only the last three years
                        // can be requested.
                        parent.mostCurrent._tahun.AddAll(Common.ArrayToList(new String[]{BA.NumberToString(_inttahun), BA.NumberToString(_inttahun - 1), BA.NumberToString(_inttahun - (2))}));
                        parent.mostCurrent._table1._addcolumn("Device", parent.mostCurrent._table1._column_type_text);
                        parent.mostCurrent._table1._addcolumn("Tgl", parent.mostCurrent._table1._column_type_text);
                        parent.mostCurrent._table1._addcolumn("Jam", parent.mostCurrent._table1._column_type_text);
                        parent.mostCurrent._table1._addcolumn("WF", parent.mostCurrent._table1._column_type_text);
                        parent.mostCurrent._table1._addcolumn("Check", parent.mostCurrent._table1._column_type_text);
                        // Every column is fixed at 100 dip, converted to pixels for the current
                        // density.
                        parent.mostCurrent._table1._getcolumn("Tgl").Width = Common.DipToCurrent((int) (100));
                        parent.mostCurrent._table1._getcolumn("Jam").Width = Common.DipToCurrent((int) (100));
                        parent.mostCurrent._table1._getcolumn("WF").Width = Common.DipToCurrent((int) (100));
                        parent.mostCurrent._table1._getcolumn("Device").Width = Common.DipToCurrent((int) (100));
                        parent.mostCurrent._table1._getcolumn("Check").Width = Common.DipToCurrent((int) (100));
                        // Suspends until drawtable raises complete; state 1 resumes with its
                        // return value in result[0].
                        Common.WaitFor("complete", processBA, this, _drawtable());
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _h = (String) result[0];
                        break;
                }
            }
        }
    }

    /**
     * State machine for one table load: request, wait for the job, check success and body, parse
     * JSON in a try block, fill rows or force a new login, and always clean up before returning.
     */
    public static class ResumableSub_drawtable extends BA.ResumableSub {
        public ResumableSub_drawtable(log_transaksi parent) {
            this.parent = parent;
        }

        log_transaksi parent;
        int _month = 0;
        int _year = 0;
        httpjob _job = null;
        JSONParser _json = null;
        Map _data = null;
        int _numrows = 0;
        List _listtoadd = null;
        List _listdata = null;
        Map _item = null;
        BA.IterableList group;
        int index;
        int groupLen;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            // The try around the switch redirects an exception to catchState when it is nonzero
            // and records it as the last exception; with catchState 0 it is rethrown.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            // The dialog and flag are set before the request; both exit paths,
                            // states 32 and 22, hide the dialog and clear the flag.
                            Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading data..."), false);
                            _isloading = true;
                            // The selected index is zero based, so index 0 becomes month 1.
                            _month = (int) (parent.mostCurrent._bulan.getSelectedIndex() + 1);
                            // The year string is parsed as a double and truncated to int, so
                            // "2022" becomes 2022.
                            _year = (int) (Double.parseDouble(parent.mostCurrent._tahun.getSelectedItem()));
                            _job = new httpjob();
                            // The job gets an empty name, and its completion goes to the module
                            // given by getObject.
                            _job._initialize(processBA, "", log_transaksi.getObject());
                            // Builds a GET to the starter's endpoint path /transactionlog with
                            // bulan and tahun as query parameters.
                            _job._download2(starter._ws_endpoint + "/transactionlog",
                                    new String[]{"bulan", BA.NumberToString(_month), "tahun", BA.NumberToString(_year)});
                            // The session id kept by starter is sent as a cookie header so the
                            // server can match this session.
                            _job._getrequest().SetHeader("Cookie", "presensi_weldetec=" + starter._getparamvalue("session_id") + "; Path=/; Domain=attendance.example;");
                            // Suspends until jobdone; state 33 resumes with the finished job in
                            // result[0].
                            Common.WaitFor("jobdone", processBA, this, _job);
                            this.state = 33;
                            return;

                        case 33:
                            this.state = 1;
                            _job = (httpjob) result[0];
                            break;

                        case 1:
                            this.state = 32;
                            // A failed job goes to state 31, which shows a connectivity toast; a
                            // successful one goes on to check the body.
                            if (_job._success) {
                                this.state = 3;
                            } else {
                                this.state = 31;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            break;

                        case 4:
                            this.state = 29;
                            // An empty body is treated like a network failure and shows the same
                            // toast at state 28.
                            if ((_job._getstring().equals("") == false)) {
                                this.state = 6;
                            } else {
                                this.state = 28;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            break;

                        case 7:
                            // Try
                            this.state = 26;
                            // Any exception while parsing or filling the rows jumps to state 25
                            // instead of ending the sub.
                            this.catchState = 25;
                            this.state = 9;
                            break;

                        case 9:
                            this.state = 10;
                            this.catchState = 25;
                            _json = new JSONParser();
                            _data = new Map();
                            _json.Initialize(_job._getstring());
                            _data = _json.NextObject();
                            break;

                        case 10:
                            this.state = 23;
                            // Only a status equal to the string "1" counts as success; any other
                            // value goes to state 22 as a rejected session.
                            if ((_data.Get((Object) ("status"))).equals((Object) ("1"))) {
                                this.state = 12;
                            } else {
                                this.state = 22;
                            }
                            break;

                        case 12:
                            this.state = 13;
                            // A row count of 0 skips the loop, but the empty list still reaches
                            // setdata, which clears the table.
                            _numrows = (int) (BA.ObjectToNumber(_data.Get((Object) ("numrows"))));
                            _listtoadd = new List();
                            _listtoadd.Initialize();
                            break;

                        case 13:
                            this.state = 20;
                            if (_numrows > 0) {
                                this.state = 15;
                            }
                            break;

                        case 15:
                            this.state = 16;
                            _listdata = new List();
                            // The "data" value is read as a JSON array of objects and wrapped as a
                            // List for the loop below.
                            _listdata = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get((Object) ("data")));
                            break;

                        case 16:
                            // For Each item In listdata
                            this.state = 19;
                            // The loop runs through states 34, 18 and 35: state 34 checks the
                            // index, 18 adds a row, and 35 advances it, then ends at 19.
                            _item = new Map();
                            group = _listdata;
                            index = 0;
                            groupLen = group.getSize();
                            this.state = 34;
                            break;

                        case 18:
                            this.state = 35;
                            // Row values follow the column order; the key "itgl" feeds the Tgl
                            // column and "WF" is read in upper case.
                            _listtoadd.Add(new String[]{BA.ObjectToString(_item.Get((Object) ("device"))), BA.ObjectToString(_item.Get((Object) ("itgl"))), BA.ObjectToString(_item.Get((Object) ("jam"))), BA.ObjectToString(_item.Get((Object) ("WF"))), BA.ObjectToString(_item.Get((Object) ("check")))});
                            break;

                        case 35:
                            this.state = 34;
                            index++;
                            break;

                        case 34:
                            this.state = 19;
                            if (index < groupLen) {
                                this.state = 18;
                                _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group.Get(index));
                            }
                            break;

                        case 19:
                            this.state = 20;
                            break;

                        case 20:
                            this.state = 23;
                            // Replaces the whole table contents with the rows just built.
                            parent.mostCurrent._table1._setdata(_listtoadd);
                            break;

                        case 22:
                            // session rejected: force a new login
                            this.state = 23;
                            Common.LogImpl("314417952", "session gagal", 0);
                            // Sets the menu module's login flag and closes this screen, so a new
                            // login follows.
                            menu._needlogin = true;
                            parent.mostCurrent._activity.Finish();
                            // This path returns directly rather than passing through state 32, so
                            // it repeats that state's cleanup.
                            _job._release();
                            _isloading = false;
                            Common.ProgressDialogHide();
                            Common.ReturnFromResumableSub(this, Common.Null);
                            return;

                        case 23:
                            this.state = 26;
                            break;

                        case 25:
                            this.state = 26;
                            this.catchState = 0;
                            // The exception is only logged, then flow passes through 26 and 29 to
                            // cleanup, so a parse error shows no toast.
                            Common.LogImpl("314417959", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            break;

                        case 26:
                            this.state = 29;
                            this.catchState = 0;
                            break;

                        case 28:
                            this.state = 29;
                            // Shown when the request succeeded but the body was empty.
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Pastikan anda terhubung jaringan internet."), false);
                            break;

                        case 29:
                            this.state = 32;
                            break;

                        case 31:
                            this.state = 32;
                            // Shown when the HTTP job itself failed.
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Pastikan anda terhubung jaringan internet."), false);
                            break;

                        case 32:
                            this.state = -1;
                            // The common exit releases the job, clears the loading flag, hides the
                            // dialog and returns Null to any waiter on complete.
                            _job._release();
                            _isloading = false;
                            Common.ProgressDialogHide();
                            Common.ReturnFromResumableSub(this, Common.Null);
                            return;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside a try block the exception escapes the sub.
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
     * Posted by onResume; the weak reference keeps a pending message from holding a destroyed
     * activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            log_transaksi mostCurrent = log_transaksi.mostCurrent;
            // Resume is raised only if the instance that posted the message is still the current
            // one.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                log_transaksi.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (log_transaksi) Resume **");
                // The current instance is checked again after logging, before the resume event is
                // raised.
                if (mostCurrent != log_transaksi.mostCurrent) {
                    return;
                }
                log_transaksi.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    /**
     * Runs the activity_keypress handler either directly or later from the handler queue; kc
     * carries the key code for the deferred back-key case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) log_transaksi.processBA.raiseEvent2(log_transaksi.this._activity, false,
                    "activity_keypress", false, keyCode);
            // An explicit false from the handler finishes the activity on the back key, or returns
            // false for other keys; a null or true result consumes the key.
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    log_transaksi.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * One listener per menu item, holding the lowercased event prefix.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the sender of the click event.
            log_transaksi.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then starts afterFirstLayout
     * once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A run that finds the work already done stops without rescheduling.
            if (log_transaksi.afterFirstLayout) {
                return;
            }
            // With no live instance, as after a pause, polling stops.
            if (log_transaksi.mostCurrent == null) {
                return;
            }
            // wait until the layout has been measured
            if (log_transaksi.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the root layout params to the measured size before the views are built.
            log_transaksi.mostCurrent.layout.getLayoutParams().height = log_transaksi.mostCurrent.layout.getHeight();
            log_transaksi.mostCurrent.layout.getLayoutParams().width = log_transaksi.mostCurrent.layout.getWidth();
            log_transaksi.afterFirstLayout = true;
            log_transaksi.mostCurrent.afterFirstLayout();
        }
    }
}
