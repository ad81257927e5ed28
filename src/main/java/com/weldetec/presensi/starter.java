/*
 * Runs as the app's starter service: it sets up the process-wide runtime, opens the local SQLite
 * database and exposes shared helpers that other modules call for camera capture, session and
 * version checks, area and operator list sync, root and emulator checks, debug reports and alarm
 * scheduling. Android lifecycle callbacks are passed through processBA as named events
 * (service_create, service_start, service_taskremoved) to the underscore methods. Most network
 * helpers are resumable state machines: they start an httpjob, park on Wait For jobdone, then
 * resume to parse JSON, write the param, area or operator tables and return a numeric code. The
 * static fields hold state that other modules share, and _service_create must have run before
 * anything touches _database or _fileprovider.
 */
package com.weldetec.presensi;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.datasteam.b4a.system.superuser.SuShell;

import java.lang.reflect.Method;

public class starter extends Service {

	/**
	 * Broadcast entry point: it starts the starter service and, when an intent arrived, passes it
	 * along under the b4a_internal_intent extra so the service start can see the original
	 * broadcast.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
	/**
	 * Last created instance; _service_start reaches the ServiceHelper through it, so it must be
	 * set before any start event is raised.
	 */
	static starter mostCurrent;
	/**
	 * One BA for the whole process, created only on the first onCreate and reused when the service
	 * is created again, so static state and loaded subs outlive a single service instance.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only on the first create in this process are the runtime built, main's process globals
        // initialized by reflection and the event sub table loaded; a later create skips all of
        // this.
        if (processBA == null) {
            processBA = new BA(this, null, null, "", "com.weldetec.presensi.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Any reflection failure is rethrown unchecked, so the service stops here instead
                // of running with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs, which handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Calls _service_create, which opens the database and initializes the file provider.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand so both paths share one start
		// handling.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the start, it runs handleStart through the runnable; otherwise
    	// the runnable below is registered with addWaitForLayout, and when it runs it clears the
    	// paused flag, raises service_create again, handles the start and removes its wait entry.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android does not recreate the service after killing it unless a new
		// start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Looks up the sub loaded by loadHtSubs; when the module has no service_start, the start
    	// does nothing more than log.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {	
    		// A sub that takes a parameter gets the start intent wrapped by the helper;
    		// _service_start declares one, so this branch is the one taken here.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no event is raised, so _service_destroy is not reached from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Base URL for every web-service call in this module; each helper appends a path such as
 * /updatedata or /getversion.
 */
public static String _ws_endpoint = "";
/**
 * Set true by checksession on status "1" and false on any other status; a failed request leaves it
 * unchanged.
 */
public static boolean _is_logged_in;
/**
 * Filled by checkupdate from the server's download field.
 */
public static String _downloadurl = "";
public static int _appversioncode;
public static boolean _isready;
public static boolean _isdebug;
public static int _officeradius;
public static int _thumbsize;
public static Phone _phone;
public static RuntimePermissions _rp;
/**
 * Shared SQLite connection, opened by _initdatabase during service create; holds the area,
 * operator, absensi, pesan and param tables.
 */
public static SQL _database;
/**
 * Supplies _shareddir and content URIs for the camera output file; initialized in _service_create.
 */
public static fileprovider _fileprovider;
/**
 * Name of the camera output file inside the provider's shared directory; it is deleted before each
 * capture.
 */
public static String _tempfilename = "";
/**
 * Holds the IOnActivityResult proxy built in _startactivityforresult for the pending camera
 * request.
 */
public static Object _activityevent;
public dateutils _dateutils = null;
public main _main = null;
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
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static void  _ion_event(String _name,Object[] _args) throws Exception{
}
/**
 * Camera capture as a state machine: each case sets the next state before break, and a return
 * after Wait For parks it until ion_event resumes it. catchState names the state run when a step
 * throws: 29 guards the whole flow, 25 only the decoding of the result.
 */
public static class ResumableSub_TakePicture extends BA.ResumableSub {
public ResumableSub_TakePicture(starter parent, int _targetwidth, int _targetheight, Object _target) {
this.parent = parent;
this._targetwidth = _targetwidth;
this._targetheight = _targetheight;
this._target = _target;
}
starter parent;
int _targetwidth;
int _targetheight;
Object _target;
IntentWrapper _i = null;
Object _u = null;
String _methodname = "";
Object[] _args = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
IntentWrapper _in = null;
ExifUtils _exif = null;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = new IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deleting first means a file found after capture was written by this capture, not left from an
// earlier one.
File.Delete(_fileprovider._shareddir,_tempfilename);
_u = _fileprovider._getfileuri(_tempfilename);
// The URI goes under the output extra so the camera app writes the full-size image into the shared
// file.
_i.PutExtra("output",_u);
break;

case 1:
this.state = 30;
this.catchState = 29;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 29;
// The result comes back as an ion_event whose arguments are the callback method name and its
// argument array, caught by the Wait For below.
_startactivityforresult(_i,_target);
Common.WaitFor("ion_event", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 4;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// Starts uninitialized; if the result is not OK or decoding fails it stays that way, so
// Image_Available receives false.
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
break;

case 4:
this.state = 27;
// -1 is Activity.RESULT_OK
if (-1.0==BA.ObjectToNumber(_args[0])) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 26;
this.catchState = 25;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 25;
_in = new IntentWrapper();
// args[1] is the returned Intent, kept for the thumbnail fallback.
_in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
break;

case 10:
this.state = 23;
// The full file takes priority; only when the camera wrote no file is the small bitmap in the data
// extra used, and with neither the bitmap stays uninitialized.
if (File.Exists(_fileprovider._shareddir,_tempfilename)) { 
this.state = 12;
}else if(_in.HasExtra("data")) { 
this.state = 22;
}
break;

case 12:
this.state = 13;
_exif = new ExifUtils();
_exif.Initialize(_fileprovider._shareddir,_tempfilename);
// Samples within a square bounded by the larger target side: for 640 by 480 it loads within 640 by
// 640, then case 20 resizes to 640 by 480 keeping the aspect ratio.
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.LoadBitmapSample(_fileprovider._shareddir,_tempfilename,(int) (Common.Max(_targetwidth,_targetheight)),(int) (Common.Max(_targetwidth,_targetheight))).getObject());
Common.LogImpl("","Orientation: "+_exif.getAttribute("Orientation"),0);
break;

case 13:
this.state = 20;
// EXIF Orientation values 3, 6 and 8 map to indexes 0, 1 and 2 and rotate by 180, 90 and 270
// degrees; any other value, including a missing tag, skips rotation and goes straight to the
// resize.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
this.state = 15;
break;
}
case 1: {
this.state = 17;
break;
}
case 2: {
this.state = 19;
break;
}
}
break;

case 15:
this.state = 20;
_bmp = _bmp.Rotate(180);
break;

case 17:
this.state = 20;
_bmp = _bmp.Rotate(90);
break;

case 19:
this.state = 20;
_bmp = _bmp.Rotate(270);
break;

case 20:
this.state = 23;
_bmp = _bmp.Resize(_targetwidth,_targetheight,true);
break;

case 22:
this.state = 23;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _in.getObject());
// Reads getExtras().get("data") from the returned Intent through JavaObject calls.
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _jo.RunMethodJO("getExtras",(Object[])(Common.Null)).RunMethod("get",new Object[]{"data"}));
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
this.catchState = 29;
// Decoding errors are only logged; flow continues to case 27, so the callback still fires,
// typically with false.
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
break;

case 26:
this.state = 27;
this.catchState = 29;
break;

case 27:
this.state = 30;
// Image_Available on the target receives whether a bitmap was produced and the bitmap;
// CallSubDelayed3 runs it after the current event has finished.
Common.CallSubDelayed3(processBA,_target,"Image_Available",_bmp.IsInitialized(),_bmp);
break;

case 29:
this.state = 30;
this.catchState = 0;
// Failures outside decoding, such as no activity able to handle the capture intent, end here and
// report false with a null bitmap.
Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),true);
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
Common.CallSubDelayed3(processBA,_target,"Image_Available",false,Common.Null);
break;

case 30:
this.state = -1;
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise
            // control jumps to the handler state with the exception stored for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
public static void  _jobdone(httpjob _j) throws Exception{
}
public static void  _listener_event(String _methodname,Object[] _args) throws Exception{
}
public static String  _service_create() throws Exception{
_fileprovider._initialize(processBA);
// The database must be open before any param is read; SubscribeToTopics is called delayed so it
// runs after service creation finishes.
_initdatabase();
Common.CallSubDelayed(processBA,firebasemessaging.getObject(),"SubscribeToTopics");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves automatic foreground mode on each start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static void  _takepicture(int _targetwidth,int _targetheight,Object _callback) throws Exception{
// Runs synchronously up to the first Wait For and returns; the caller learns the outcome only
// through Image_Available on the callback module.
new ResumableSub_TakePicture(null,_targetwidth,_targetheight,_callback).resume(processBA, null);
}
// Returns the processBA field of the module class whose string form ("class ...") is passed in.
public static Object  _getba(Object _module) throws Exception{
JavaObject _jo = new JavaObject();
// For example "class com.example.main" becomes "com.example.main", whose static processBA is then
// read.
_jo.InitializeStatic(BA.ObjectToString(_module).substring(6));
return _jo.GetField("processBA");
}
public static String  _startactivityforresult(IntentWrapper _i,Object _target) throws Exception{
JavaObject _jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba(_target));
// The prefix ion makes results arrive as ion_event, which TakePicture waits for.
_activityevent = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
// Invoked on the target module's BA, so that module's activity launches the camera and receives
// the result.
_jo.RunMethod("startActivityForResult",new Object[]{_activityevent,_i.getObject()});
return "";
}
public static String  _allowmainthreadnetwork() throws Exception{
JavaObject _sdk = null;
JavaObject _b = null;
JavaObject _p = null;
_sdk = new JavaObject();
_sdk.InitializeStatic("android.os.Build.VERSION");
// StrictMode is touched only when SDK_INT is above 9; otherwise nothing changes.
if ((double)(BA.ObjectToNumber(_sdk.GetField("SDK_INT")))>9) { 
_b = new JavaObject();
_p = new JavaObject();
// Builds a permitAll thread policy and applies it to the calling thread, which lets network calls
// run on that thread.
_p = _b.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(Common.Null)).RunMethodJO("permitAll",(Object[])(Common.Null)).RunMethodJO("build",(Object[])(Common.Null));
_b.InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_p.getObject()});
 };
return "";
}
public static String  _gettimezone() throws Exception{
JavaObject _jo = new JavaObject();
// Returns the device's default time-zone ID, such as Europe/Berlin.
return BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("java.util.TimeZone").RunMethod("getDefault",(Object[])(Common.Null)))).RunMethod("getID",(Object[])(Common.Null)));
}
public static Common.ResumableSubWrapper  _checkisemu() throws Exception{
// The sub runs until its first wait or its end; the wrapper lets the caller Wait For its boolean
// result.
ResumableSub_checkisemu rsub = new ResumableSub_checkisemu(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true when the SIM operator has no row in operator; since getOperList fills that table,
 * the result is true for any device while the table is empty.
 */
public static class ResumableSub_checkisemu extends BA.ResumableSub {
public ResumableSub_checkisemu(starter parent) {
this.parent = parent;
}
starter parent;
boolean _hasil = false;
String _simoper = "";
SQL.ResultSetWrapper _dataset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = false;
_simoper = Phone.GetSimOperator();
_dataset = new SQL.ResultSetWrapper();
// The operator code is bound as a parameter and matched exactly against nama.
_dataset = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _database.ExecQuery2("select * from operator where nama = ?",new String[]{_simoper}));
break;

case 1:
this.state = 4;
// a SIM operator missing from the operator table marks the device as an emulator
if (_dataset.getRowCount()<=0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_hasil = true;
break;

case 4:
this.state = -1;
// The cursor is closed before the result is returned.
_dataset.Close();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _checkisroot() throws Exception{
ResumableSub_checkisroot rsub = new ResumableSub_checkisroot(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * True when SuShell.DeviceRooted reports a rooted device; the SuShell instance is not used
 * further.
 */
public static class ResumableSub_checkisroot extends BA.ResumableSub {
public ResumableSub_checkisroot(starter parent) {
this.parent = parent;
}
starter parent;
boolean _hasil = false;
SuShell _su = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = false;
_su = new SuShell();
break;

case 1:
this.state = 4;
if (SuShell.DeviceRooted()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_hasil = true;
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _checksession() throws Exception{
ResumableSub_checksession rsub = new ResumableSub_checksession(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Validates the stored session with the server and refreshes the user profile: 0 when the request
 * fails, 1 when status is not "1", 2 when the session is valid and the profile was saved.
 */
public static class ResumableSub_checksession extends BA.ResumableSub {
public ResumableSub_checksession(starter parent) {
this.parent = parent;
}
starter parent;
int _hasil = 0;
httpjob _j = null;
JSONParser _json = null;
Map _topdata = null;
Map _data = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = 0;
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
// POSTs an empty body; the session travels only in the cookie read from the param table.
_j._poststring(_ws_endpoint+"/updatedata","");
_j._getrequest().SetContentType("application/json");
// With no stored session_id, _getparamvalue creates an empty entry and the cookie carries an empty
// value.
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 1;
_j = (httpjob) result[0];
Common.LogImpl("",_j._getstring(),0);
break;

case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
_json = new JSONParser();
_json.Initialize(_j._getstring());
_topdata = new Map();
_topdata = _json.NextObject();
break;

case 4:
this.state = 9;
// status must be the JSON string "1": a numeric 1 parses to a number, does not equal the string
// and yields 1.
if (_topdata.Get("status").equals("1")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_saveparam("samplepic",BA.ObjectToString(_topdata.Get("samplepic")));
_saveparam("allow_wfh",BA.ObjectToString(_topdata.Get("allow_wfh")));
_saveparam("persen_wfh",BA.ObjectToString(_topdata.Get("persen_wfh")));
// consumed_wfh is rounded before storing, so 2.6 is saved as "3".
_saveparam("consumed_wfh",BA.NumberToString(Common.Round(BA.ObjectToNumber(_topdata.Get("consumed_wfh")))));
_data = new Map();
// Profile fields come from the nested data object, each stored in param under the same key.
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _topdata.Get("data"));
_saveparam("userid",BA.ObjectToString(_data.Get("userid")));
_saveparam("nip",BA.ObjectToString(_data.Get("nip")));
_saveparam("nama",BA.ObjectToString(_data.Get("nama")));
_saveparam("nick",BA.ObjectToString(_data.Get("nick")));
_saveparam("jabatan",BA.ObjectToString(_data.Get("jabatan")));
_saveparam("areaid",BA.ObjectToString(_data.Get("areaid")));
_saveparam("areanama",BA.ObjectToString(_data.Get("areanama")));
_saveparam("area_latt",BA.ObjectToString(_data.Get("area_latt")));
_saveparam("area_lng",BA.ObjectToString(_data.Get("area_lng")));
_saveparam("freetap",BA.ObjectToString(_data.Get("freetap")));
_saveparam("home_latt",BA.ObjectToString(_data.Get("home_latt")));
_saveparam("home_lng",BA.ObjectToString(_data.Get("home_lng")));
_saveparam("eselon",BA.ObjectToString(_data.Get("eselon")));
_is_logged_in = true;
_hasil = 2;
break;

case 8:
this.state = 9;
_is_logged_in = false;
_hasil = 1;
break;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
_hasil = 0;
break;

case 12:
this.state = -1;
// The job is released on every path before the result is returned.
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _checkupdate() throws Exception{
ResumableSub_checkupdate rsub = new ResumableSub_checkupdate(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Compares the server version with the installed version code: a failed request gives 0, equal
 * gives 1, a newer server version gives 2, an older one also gives 1. With installed 12, server 13
 * gives 2 and 12 or 11 gives 1.
 */
public static class ResumableSub_checkupdate extends BA.ResumableSub {
public ResumableSub_checkupdate(starter parent) {
this.parent = parent;
}
starter parent;
int _hasil = 0;
httpjob _j = null;
JSONParser _json = null;
Map _data = null;
int _cloudver = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = 0;
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download(_ws_endpoint+"/getversion");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 15;
return;
case 15:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 14;
if (_j._success) { 
this.state = 3;
}else {
this.state = 13;
}
break;

case 3:
this.state = 4;
_json = new JSONParser();
_json.Initialize(_j._getstring());
_data = new Map();
_data = _json.NextObject();
_cloudver = (int) (BA.ObjectToNumber(_data.Get("version")));
// Stored whenever the request succeeds, even when no update is needed.
_downloadurl = BA.ObjectToString(_data.Get("download"));
break;

case 4:
this.state = 11;
if (_appversioncode==_cloudver) { 
this.state = 6;
}else if(_cloudver>_appversioncode) { 
this.state = 8;
}else {
this.state = 10;
}
break;

case 6:
this.state = 11;
_hasil = 1;
break;

case 8:
this.state = 11;
_hasil = 2;
break;

case 10:
this.state = 11;
_hasil = 1;
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
_hasil = 0;
break;

case 14:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _fixconnection() throws Exception{
ResumableSub_fixConnection rsub = new ResumableSub_fixConnection(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Asks Play services to update the security provider and waits for its listener callback; both
 * outcomes are only logged and the sub returns true.
 */
public static class ResumableSub_fixConnection extends BA.ResumableSub {
public ResumableSub_fixConnection(starter parent) {
this.parent = parent;
}
starter parent;
JavaObject _jo = null;
JavaObject _context = null;
Object _listener = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_jo = new JavaObject();
_jo.InitializeStatic("com.google.android.gms.security.ProviderInstaller");
_context = new JavaObject();
_context.InitializeContext(processBA);
// The thread policy is relaxed before the install starts.
_allowmainthreadnetwork();
// With prefix listener the callbacks arrive as listener_event on the UI thread, which the Wait For
// below catches.
_listener = _jo.CreateEventFromUI(processBA,"com.google.android.gms.security.ProviderInstaller.ProviderInstallListener","listener",Common.Null);
Common.LogImpl("","Installing security provider if needed...",0);
_jo.RunMethod("installIfNeededAsync",new Object[]{_context.getObject(),_listener});
Common.WaitFor("listener_event", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 1:
this.state = 6;
// Any callback other than onProviderInstalled is treated as failure and its first argument is
// logged.
if (_methodname.equals("onProviderInstalled")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.LogImpl("","Provider installed successfully",0);
break;

case 5:
this.state = 6;
Common.LogImpl("","Error installing provider: "+BA.ObjectToString(_args[0]),0);
break;

case 6:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _getarealist() throws Exception{
ResumableSub_getArealist rsub = new ResumableSub_getArealist(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Rebuilds the area table from the server, with the user's own area from param first and then each
 * item in data: 0 when the request fails, 1 when status is not "1", 2 when rebuilt.
 */
public static class ResumableSub_getArealist extends BA.ResumableSub {
public ResumableSub_getArealist(starter parent) {
this.parent = parent;
}
starter parent;
BA.IterableList _items;
int _itemcount;
int _itemindex;
int _hasil = 0;
httpjob _j = null;
JSONParser _jsonhasil = null;
Map _topdata = null;
List _data = null;
Map _item = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = 0;
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download(_ws_endpoint+"/getarealist");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 16;
if (_j._success) { 
this.state = 3;
}else {
this.state = 15;
}
break;

case 3:
this.state = 4;
_jsonhasil = new JSONParser();
_jsonhasil.Initialize(_j._getstring());
_topdata = new Map();
_topdata = _jsonhasil.NextObject();
break;

case 4:
this.state = 13;
if (_topdata.Get("status").equals("1")) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
// Existing rows are removed first, so afterwards the table holds only the user's area and the
// latest server list.
_database.ExecNonQuery("delete from area");
_data = new List();
_data = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _topdata.Get("data"));
_database.BeginTransaction();
// The user's own area is inserted from stored params, so it is present even when data is empty.
_database.ExecNonQuery2("insert into area (areaid,nama,latt,lng) values (?,?,?,?)",Common.ArrayToList(new Object[]{starter._getparamvalue("areaid"),starter._getparamvalue("areanama"),starter._getparamvalue("area_latt"),starter._getparamvalue("area_lng")}));
break;

case 7:
this.state = 10;
_item = new Map();
// States 18, 9 and 19 form a for-each loop: 18 tests the index and loads the item, 9 inserts it,
// 19 increments and goes back.
_items = _data;
_itemindex = 0;
_itemcount = _items.getSize();
this.state = 18;
break;

case 18:
this.state = 10;
if (_itemindex < _itemcount) {
this.state = 9;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get(_itemindex));
}
break;

case 19:
this.state = 18;
_itemindex++;
break;

case 9:
this.state = 19;
_database.ExecNonQuery2("insert into area (areaid,nama,latt,lng) values (?,?,?,?)",Common.ArrayToList(new Object[]{_item.Get("areaid"),_item.Get("nama"),_item.Get("latt"),_item.Get("lng")}));
break;

case 10:
this.state = 13;
// Committed only after every item has been inserted.
_database.TransactionSuccessful();
_database.EndTransaction();
_hasil = 2;
break;

case 12:
this.state = 13;
_hasil = 1;
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
_hasil = 0;
break;

case 16:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
/**
 * Same flow as getArealist, for the operator table; here data is a plain list of operator names.
 */
public static Common.ResumableSubWrapper  _getoperlist() throws Exception{
ResumableSub_getOperList rsub = new ResumableSub_getOperList(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getOperList extends BA.ResumableSub {
public ResumableSub_getOperList(starter parent) {
this.parent = parent;
}
starter parent;
BA.IterableList _items;
int _itemcount;
int _itemindex;
int _hasil = 0;
httpjob _j = null;
JSONParser _jsonhasil = null;
Map _topdata = null;
List _data = null;
String _item = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_hasil = 0;
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download(_ws_endpoint+"/getoperlist");
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+starter._getparamvalue("session_id")+"");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 16;
if (_j._success) { 
this.state = 3;
}else {
this.state = 15;
}
break;

case 3:
this.state = 4;
_jsonhasil = new JSONParser();
_jsonhasil.Initialize(_j._getstring());
_topdata = new Map();
_topdata = _jsonhasil.NextObject();
break;

case 4:
this.state = 13;
if (_topdata.Get("status").equals("1")) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
_database.ExecNonQuery("delete from operator");
_data = new List();
_data = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _topdata.Get("data"));
_database.BeginTransaction();
break;

case 7:
this.state = 10;
_items = _data;
_itemindex = 0;
_itemcount = _items.getSize();
this.state = 18;
break;

case 18:
this.state = 10;
if (_itemindex < _itemcount) {
this.state = 9;
_item = BA.ObjectToString(_items.Get(_itemindex));
}
break;

case 19:
this.state = 18;
_itemindex++;
break;

case 9:
this.state = 19;
// One row per name; checkisemu matches the SIM operator against these rows.
_database.ExecNonQuery2("insert into operator (nama) values (?)",Common.ArrayToList(new Object[]{_item}));
break;

case 10:
this.state = 13;
_database.TransactionSuccessful();
_database.EndTransaction();
_hasil = 2;
break;

case 12:
this.state = 13;
_hasil = 1;
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
_hasil = 0;
break;

case 16:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, _hasil);
return;

            }
        }
    }
}
/**
 * Fire-and-forget: the caller gets no result, and the response is only logged.
 */
public static void  _senddebug(String _event,String _msg,String _userid,String _token) throws Exception{
new ResumableSub_senddebug(null,_event,_msg,_userid,_token).resume(processBA, null);
}
/**
 * Builds a JSON report of device and network details plus the given event, message and user id,
 * POSTs it to /debuglog and logs the error message and body of the response.
 */
public static class ResumableSub_senddebug extends BA.ResumableSub {
public ResumableSub_senddebug(starter parent, String _event, String _msg, String _userid, String _token) {
this.parent = parent;
this._event = _event;
this._msg = _msg;
this._userid = _userid;
this._token = _token;
}
starter parent;
String _event;
String _msg;
String _userid;
String _token;
Phone _p = null;
Map _debug = null;
JSONParser.JSONGenerator _json = null;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.LogImpl("","send debug",0);
_p = new Phone();
_debug = new Map();
_debug.Initialize();
_debug.Put("manufacturer",Phone.getManufacturer());
_debug.Put("model",Phone.getModel());
_debug.Put("product",Phone.getProduct());
_debug.Put("operator",Phone.GetNetworkOperatorName());
_debug.Put("simoperator",Phone.GetSimOperator());
_debug.Put("nettype",Phone.GetNetworkType());
_debug.Put("sdk",Phone.getSdkVersion());
_debug.Put("datastate",Phone.GetDataState());
_debug.Put("event",_event);
_debug.Put("msg",_msg);
_debug.Put("userid",_userid);
_json = new JSONParser.JSONGenerator();
_json.Initialize(_debug);
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._poststring(_ws_endpoint+"/debuglog",_json.ToString());
_j._getrequest().SetContentType("application/json");
// The cookie comes from the token argument; the param table is not read here.
_j._getrequest().SetHeader("Cookie","presensi_weldetec="+_token+"");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 1;
return;

case 1:
this.state = -1;
_j = (httpjob) result[0];
Common.LogImpl("",_j._errormessage,0);
Common.LogImpl("",_j._getstring(),0);
Common.LogImpl("","send debug done",0);
_j._release();
break;

            }
        }
    }
}
/**
 * Opens main.db in the internal directory, creating the file when absent, and creates each missing
 * table with its indexes in one transaction; a failure is logged, not thrown, so service_create
 * continues.
 */
public static String  _initdatabase() throws Exception{
Common.LogImpl("","init db",0);
_database.Initialize(File.getDirInternal(),"main.db",true);
try { _database.BeginTransaction();
// Each table is created only when _tableexists finds nothing with its name, so existing data
// survives repeated starts.
if (!_tableexists("area")) { 
_database.ExecNonQuery("CREATE TABLE area (\n\t\t \tareaid    varchar(20) Not Null,\n\t\t \tnama      varchar(200),\n\t\t \tlatt      varchar(100) DEFAULT 0,\n\t\t \tlng       varchar(100) DEFAULT 0,\n\t\t \tdistance  bigint DEFAULT 0,\n\t\t \tPRIMARY KEY (areaid) \n\t\t \t)");
_database.ExecNonQuery("CREATE INDEX area_idx_distance01\n\t\t \tON area\n\t\t \t(distance)");
 };
if (!_tableexists("operator")) { 
_database.ExecNonQuery("CREATE TABLE operator (\n\t\t \tnama    varchar(10) Not Null,\n\t\t \tPRIMARY KEY (nama) \n\t\t \t)");
_database.ExecNonQuery("CREATE INDEX operator_idx_nama01\n\t\t \tON operator\n\t\t \t(nama)");
 };
if (!_tableexists("absensi")) { 
_database.ExecNonQuery(" CREATE TABLE absensi (\n\t\t  \tnip        varchar(30) NOT NULL,\n\t\t  \tnama       varchar(100),\n\t\t  \tnick       varchar(100),\n\t\t  \tjabatan    varchar(300),\n\t\t  \tareaid     varchar(20),\n\t\t  \tareanama   varchar(200),\n\t\t  \ttimezone   varchar(100),\n\t\t  \tjam        time,\n\t\t  \ttgl        date,\n\t\t  \tlatt       varchar(50),\n\t\t  \tlng        varchar(50),\n\t\t  \tworkfrom   smallint,\n\t\t  \taddress    varchar(300),\n\t\t  \tkesehatan  varchar(100),\n\t\t  \tPRIMARY KEY (nip)\n\t\t\t)");
_database.ExecNonQuery("CREATE INDEX absensi_idx_areaid01\n\t\t  \tON absensi\n\t\t  \t(areaid)");
_database.ExecNonQuery("CREATE INDEX absensi_idx_nama01\n\t\t  \tON absensi\n\t\t  \t(nama)");
 };
if (!_tableexists("pesan")) { 
// tgl defaults to local time at insert and read starts at 0.
_database.ExecNonQuery("CREATE TABLE pesan (\n\t\t  \tid     integer NOT NULL PRIMARY KEY,\n\t\t  \ttgl    timestamp NOT NULL DEFAULT (datetime('now','localtime')),\n\t\t  \tjudul  varchar(200),\n\t\t  \tisi    varchar(500),\n  \t\t  \tread   smallint NOT NULL DEFAULT 0\n\t\t\t);");
_database.ExecNonQuery("CREATE INDEX pesan_idx_read01\n  \t\t\tON pesan\n  \t\t\t(read);");
 };
if (!_tableexists("param")) { 
_database.ExecNonQuery("CREATE TABLE param (\n\t\t\t\tkey\t\tvarchar(50) NOT NULL PRIMARY KEY,\n\t\t\t\tvalue\tvarchar(500)\n\t\t\t);");
_database.ExecNonQuery("CREATE INDEX param_idx_key01 ON param (key);");
 };
_database.TransactionSuccessful();
_database.EndTransaction();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Sets the initial values of the process globals; the endpoint and temp file name come from
 * main._xorwithappkey.
 */
public static String  _process_globals() throws Exception{
_appversioncode = B4AApplication.getVersionCode();
_isready = false;
_ws_endpoint = main._xorwithappkey(new byte[]{},62399);
_thumbsize = 200;
_officeradius = 100;
_downloadurl = "";
_phone = new Phone();
_rp = new RuntimePermissions();
_database = new SQL();
_fileprovider = new fileprovider();
_tempfilename = main._xorwithappkey(new byte[]{},836705);
_activityevent = new Object();
_is_logged_in = false;
return "";
}
// Returns the stored value for the key, creating an empty entry when none exists.
public static String  _getparamvalue(String _nkey) throws Exception{
// count(value) counts non-null values for the key; the result string is parsed as a double and
// truncated to int.
int _sudah = (int) (Double.parseDouble(_database.ExecQuerySingleResult2("select count(value) from param where key = ?",new String[]{_nkey})));
String _value = "";
if (_sudah>0) { 
_value = _database.ExecQuerySingleResult2("select value from param where key = ?",new String[]{_nkey});
 }else {
// The first read of an unknown key stores it with an empty value and returns "", so a later
// _saveparam takes the update path.
_database.ExecNonQuery2("insert into param values (?,?)",Common.ArrayToList(new String[]{_nkey,""}));
 };
return _value;
}
public static String  _saveparam(String _nkey,String _nvalue) throws Exception{
// Saving nip twice leaves one row holding the second value: an existing key is updated, a new key
// is inserted.
int _sudah = (int) (Double.parseDouble(_database.ExecQuerySingleResult2("select count(value) from param where key = ?",new String[]{_nkey})));
if (_sudah>0) { 
_database.ExecNonQuery2("update param set value = ? where key = ?",Common.ArrayToList(new String[]{_nvalue,_nkey}));
 }else {
_database.ExecNonQuery2("insert into param values (?,?)",Common.ArrayToList(new String[]{_nkey,_nvalue}));
 };
return "";
}
// Schedules the next run of the sched receiver according to the current day and hour.
public static String  _schedulenext() throws Exception{
int _day = 0;
int _hour = 0;
// GetDayOfWeek follows java.util.Calendar numbering, 1 for Sunday through 7 for Saturday, so 2 to
// 6 are Monday to Friday.
_day = DateTime.GetDayOfWeek(DateTime.getNow());
_hour = DateTime.GetHour(DateTime.getNow());
// DateTime.Date and DateTimeParse below format and parse dates with this pattern, so the date
// string survives the round trip.
DateTime.setDateFormat("dd/MM/yyyy");
if (_day>=2 && _day<=6) { 
if (_hour<=6) { 
Common.LogImpl("","work day set pagi ",0);
// Before 07:00 on a weekday the receiver is set for 07:00 today; the last argument lets it start
// while the device sleeps.
Common.StartReceiverAt(processBA,"sched",DateTime.TimeParse("7:00:00"),true);
 }else if(_hour>=7 && _hour<16 && _day>=2 && _day<=5) { 
Common.LogImpl("","work day set sore selasa - kamis",0);
Common.StartReceiverAt(processBA,"sched",DateTime.TimeParse(""),true);
 }else if(_hour>=7 && _hour<16 && _day==6) { 
Common.LogImpl("","work day set sore jumat",0);
Common.StartReceiverAt(processBA,"sched",DateTime.TimeParse(""),true);
 }else if(_hour>=16 && _day>=2 && _day<=5) { 
Common.LogImpl("","work day set tomorrow",0);
// Monday to Thursday from 16:00 schedules 07:00 on the next day.
Common.StartReceiverAt(processBA,"sched",DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()+DateTime.TicksPerDay),"7:00:00"),true);
 }else if(_hour>=16 && _day==6) { 
Common.LogImpl("","jumat set senin",0);
// Friday from 16:00 adds three days: Friday 17:00 schedules Monday 07:00.
Common.StartReceiverAt(processBA,"sched",DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()+DateTime.TicksPerDay*3),"7:00:00"),true);
 };
 }else if(_day==7) { 
Common.LogImpl("","sabtu set senin",0);
// Saturday adds two days and Sunday below adds one, both landing on Monday 07:00.
Common.StartReceiverAt(processBA,"sched",DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()+DateTime.TicksPerDay*2),"7:00:00"),true);
 }else if(_day==1) { 
Common.LogImpl("","minggu set senin",0);
Common.StartReceiverAt(processBA,"sched",DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()+DateTime.TicksPerDay),"7:00:00"),true);
 };
return "";
}
public static boolean  _tableexists(String _tablename) throws Exception{
SQL.ResultSetWrapper _res = null;
_res = new SQL.ResultSetWrapper();
// Looks the name up in sqlite_master; the cursor is closed before the boolean is returned.
_res = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _database.ExecQuery2("select name from sqlite_master where name=?",new String[]{_tablename}));
boolean _exists = _res.getRowCount()>0;
_res.Close();
return _exists;
}
}
