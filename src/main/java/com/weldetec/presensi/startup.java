/*
 * Reschedules a wake-up broadcast to the "sched" receiver each time this receiver fires. onReceive
 * builds the shared processBA on the first broadcast in the process, then raises the
 * receiver_receive event with an IntentWrapper around the incoming intent. The handler logs and
 * calls _schedulenext. _schedulenext reads the current weekday and hour and picks exactly one next
 * time: 7:00, 16:00 or 16:30 on a workday, or 7:00 on the next Monday-to-Friday day. State kept
 * across receives lives in the static processBA, mostCurrent and firstTime fields.
 */
package com.weldetec.presensi;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class startup extends android.content.BroadcastReceiver{
    /**
     * Static, so one BA instance serves every later onReceive in the process; it stays null until
     * the first broadcast arrives.
     */
    public static anywheresoftware.b4a.BA processBA;
    static startup mostCurrent;
    /**
     * True only until the first receive event has been raised in this process, so the handler sees
     * firstTime as true once per process.
     */
    private static boolean firstTime = true;
    private anywheresoftware.b4a.objects.ReceiverHelper _receiver;
public Common __c = null;
public ReceiverHelper receiverHelper = null;
public dateutils dateUtils = null;
public main main = null;
public starter starter = null;
public menu menu = null;
public presensi_group _presensi_group = null;
public utama utama = null;
public broadcastmsgs broadcastMsgs = null;
public firebasemessaging firebaseMessaging = null;
public fmcchjiwa fmcChjiwa = null;
public fmcuti fmcUti = null;
public fmkgb fmKgb = null;
public fmmutasi fmMutasi = null;
public getsampleloc getSampleLoc = null;
public getsamplepic getSamplePic = null;
public infografik infografik = null;
public infografik_detil _infografik_detil = null;
public log_transaksi _log_transaksi = null;
public login login = null;
public mapview mapView = null;
public msg_detail _msg_detail = null;
public peta_pegawai _peta_pegawai = null;
public psikologi psikologi = null;
public rating rating = null;
public rekap rekap = null;
public sched sched = null;
public webbinar webbinar = null;
public webbinar_detil _webbinar_detil = null;
public base64encodedecodeimage base64EncodeDecodeImage = null;
public httputils2service httpUtils2Service = null;
public xuiviewsutils xuiViewsUtils = null;

    public static Class<?> getObject() {
        return startup.class;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
        // Points at the latest instance, since Android may create a new receiver object for each
        // broadcast.
        mostCurrent = this;
        if (processBA == null) {
			processBA = new anywheresoftware.b4a.BA(context, null, null, anywheresoftware.b4a.BA.SharedProcessBA.ModuleType.RECEIVER, "com.weldetec.presensi.startup");
			if (BA.isShellModeRuntimeCheck(processBA))
				processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                // Runs main's initializeProcessGlobals by reflection before any event is raised;
                // any failure is rethrown unchecked, so onReceive stops without scheduling
                // anything.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs so raiseEvent can dispatch receiver_receive to
            // _receiver_receive by name.
            processBA.loadHtSubs(this.getClass());
            
        }
        _receiver = new anywheresoftware.b4a.objects.ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null,true,"CREATE",true, "com.weldetec.presensi.startup", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (startup) Receive " + (firstTime ? "(first time)" : "") + " ***");
 
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.setObject(intent);
        processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        // Cleared only after the event has been raised, so the handler for the first broadcast
        // still gets true.
        firstTime = false;
	}
public static String  _process_globals() throws Exception{
 return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("322282241","startup receiver running",0);
_schedulenext();
return "";
}
public static String  _schedulenext() throws Exception{
int _hari = 0;
int _hour = 0;
_hari = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// GetHour gives 0 to 23; the branches below cover every weekday and hour, so each call schedules
// exactly one alarm.
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 // day of week: 1 = Sunday ... 7 = Saturday; 2..6 are Monday to Friday
if (_hari>=2 && _hari<=6) { 
// Before 7:00 on a workday the alarm goes to 7:00 the same day, e.g. Monday at 5:40 gives Monday
// 7:00, because TimeParse keeps today's date.
if (_hour<=6) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347785","work day set pagi ",0);
// The final True asks for the broadcast to be delivered even while the device is asleep.
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.TimeParse("7:00:00"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_hour>=7 && _hour<16 && _hari>=2 && _hari<=5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347791","work day set sore selasa - kamis",0);
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.TimeParse("16:00:00"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_hour>=7 && _hour<16 && _hari==6) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347794","work day set sore jumat",0);
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.TimeParse("16:30:00"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_hour>=16 && _hari>=2 && _hari<=5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347797","work day set tomorrow",0);
// DateTime.Date formats with the "dd/MM/yyyy" pattern set above, and DateTimeParse reads the date
// back with that same pattern, so the setDateFormat call must stay ahead of this. Adding a day
// gives tomorrow at 7:00.
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay),"7:00:00"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_hour>=16 && _hari==6) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347801","jumat set senin",0);
// Friday plus 3 days gives Monday at 7:00.
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*3)),"7:00:00"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else if(_hari==7) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347806","sabtu set senin",0);
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*2)),"7:00:00"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_hari==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("322347810","minggu set senin",0);
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,"sched",anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay),"7:00:00"),anywheresoftware.b4a.keywords.Common.True);
 };
// Returns an empty string like the other subs; the result is not used by _receiver_receive.
return "";
}
}
