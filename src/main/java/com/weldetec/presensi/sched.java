/*
 * Runs as a broadcast receiver that shows attendance reminders and sets the alarm for its own next
 * run. Each broadcast goes through onReceive, which prepares the shared process state once and
 * then raises the receive event handled by _receiver_receive. That handler opens the local
 * database, loads the notification icon, schedules the next alarm, reads the user's name from the
 * param table and posts a greeting that depends on the hour and weekday. All state is static, so
 * the database and icon loaded in one run are what _getparamvalue and _shownotification rely on.
 */
package com.weldetec.presensi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class sched extends BroadcastReceiver {
public static SQL _database;
public static CanvasWrapper.BitmapWrapper _singleicon;
private static boolean firstTime = true;
static sched mostCurrent;
public static BA processBA;
private ReceiverHelper _receiver;
public Common __c = null;
public ReceiverHelper _receiverhelper = null;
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
public startup _startup = null;
public webbinar _webbinar = null;
public webbinar_detil _webbinar_detil = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
    return sched.class;
}

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast in a process finds processBA null, so it builds the process context,
        // runs the main module's process-global initialisation through reflection and loads the
        // event handlers. Any reflection failure is rethrown unchecked and ends the receive.
        mostCurrent = this;
        if (sched.processBA == null) {
            if (BA.isShellModeRuntimeCheck(sched.processBA = new BA(context, null, null,
                    BA.SharedProcessBA.ModuleType.RECEIVER, "com.weldetec.presensi.sched"))) {
                sched.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            sched.processBA.loadHtSubs(getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(sched.processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.sched", processBA, _receiver,
                    Common.Density);
        }
        sched.processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (sched) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.setObject(intent);
        // firstTime is true only for the first broadcast since the class was loaded and is cleared
        // after the event is raised.
        sched.processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        firstTime = false;
    }

public static String _process_globals() throws Exception {
_singleicon = new CanvasWrapper.BitmapWrapper();
_database = new SQL();
return "";
}

public static String _receiver_receive(boolean _firsttime, IntentWrapper _intent) throws Exception {
// The database must be opened here before _getparamvalue queries it, and the icon must be loaded
// before _shownotification uses it.
_database.Initialize(File.getDirInternal(), "main.db", true);
_singleicon = Common.LoadBitmapResize(File.getDirAssets(), "single-icon.png", Common.DipToCurrent(24), Common.DipToCurrent(24), true);
// day of week: 1 = Sunday ... 7 = Saturday
int _day = DateTime.GetDayOfWeek(DateTime.getNow());
int _hour = DateTime.GetHour(DateTime.getNow());
DateTime.setDateFormat("dd/MM/yyyy");
// The next alarm is scheduled before any notification check, so a run that shows nothing still
// sets up the following run.
_schedulenextalarm();
String _nama = _getparamvalue("nama");
// Windows use whole hours: morning covers 6:00 to 7:59 on Monday to Friday. The noon window, 12:00
// to 13:59, has no weekday check, and the evening text is shown Monday to Thursday and, in the
// next branch, on Friday.
if (_hour >= 6 && _hour <= 7 && _day >= 2 && _day <= 6) {
_shownotification("Selamat Pagi " + _nama, "Hi, waktunya absen pagi.");
} else if (_hour >= 12 && _hour < 14) {
_shownotification("Selamat Siang " + _nama, "Hi, absen siang maksimal pukul 13:00.");
} else if (_hour >= 16 && _hour < 18 && _day >= 2 && _day <= 5) {
_shownotification("Selamat Sore " + _nama, "Hi, waktunya absen sore.");
} else if (_hour >= 16 && _hour < 18 && _day == 6) {
_shownotification("Selamat Sore " + _nama, "Hi, waktunya absen sore.");
} else {
Common.LogImpl("321954584", "not notif", 0);
}
return "";
}

// Schedules this receiver for the next attendance reminder.
public static String _schedulenextalarm() throws Exception {
int _day = DateTime.GetDayOfWeek(DateTime.getNow());
int _hour = DateTime.GetHour(DateTime.getNow());
// Setting the date format makes DateTime.Date and DateTime.DateTimeParse below write and read the
// same dd/MM/yyyy string.
DateTime.setDateFormat("dd/MM/yyyy");
if (_day >= 2 && _day <= 6) { // Monday - Friday
// On a weekday up to 6:59 the alarm is 7:00 today, because TimeParse takes today's date. Example:
// Tuesday at 10:00 skips this branch and gets 16:00 today; Friday at 10:00 gets 16:30.
if (_hour <= 6) {
Common.LogImpl("322151177", "work day set pagi ", 0);
Common.StartReceiverAt(processBA, "sched", DateTime.TimeParse("7:00:00"), true);
} else if (_hour >= 7 && _hour < 16 && _day >= 2 && _day <= 5) {
Common.LogImpl("322151183", "work day set sore selasa - kamis", 0);
Common.StartReceiverAt(processBA, "sched", DateTime.TimeParse("16:00:00"), true);
} else if (_hour >= 7 && _hour < 16 && _day == 6) {
Common.LogImpl("322151186", "work day set sore jumat", 0);
Common.StartReceiverAt(processBA, "sched", DateTime.TimeParse("16:30:00"), true);
} else if (_hour >= 16 && _day >= 2 && _day <= 5) {
Common.LogImpl("322151189", "work day set tomorrow", 0);
// Adds one day. The date string is then reparsed so the time lands at 7:00 on that
// day.
Common.StartReceiverAt(processBA, "sched", DateTime.DateTimeParse(DateTime.Date(DateTime.getNow() + DateTime.TicksPerDay), "7:00:00"), true);
} else if (_hour >= 16 && _day == 6) { // Friday
Common.LogImpl("322151193", "jumat set senin", 0);
// Adds three days, so Friday moves to Monday at 7:00.
Common.StartReceiverAt(processBA, "sched", DateTime.DateTimeParse(DateTime.Date(DateTime.getNow() + DateTime.TicksPerDay * 3), "7:00:00"), true);
}
} else if (_day == 7) { // Saturday
Common.LogImpl("322151198", "sabtu set senin", 0);
// Adds two days, so Saturday moves to Monday at 7:00.
Common.StartReceiverAt(processBA, "sched", DateTime.DateTimeParse(DateTime.Date(DateTime.getNow() + DateTime.TicksPerDay * 2), "7:00:00"), true);
} else if (_day == 1) { // Sunday
Common.LogImpl("322151202", "minggu set senin", 0);
// Sunday plus one day gives Monday at 7:00.
Common.StartReceiverAt(processBA, "sched", DateTime.DateTimeParse(DateTime.Date(DateTime.getNow() + DateTime.TicksPerDay), "7:00:00"), true);
}
return "";
}

// Returns the stored value for the key, inserting an empty entry if it does not exist yet.
public static String _getparamvalue(String _key) throws Exception {
// The count comes back as text, so it is parsed as a double and then cast to int before the check.
int _count = (int) Double.parseDouble(_database.ExecQuerySingleResult2("select count(value) from param where key = ?", new String[]{_key}));
String _value = "";
if (_count > 0) {
_value = _database.ExecQuerySingleResult2("select value from param where key = ?", new String[]{_key});
} else {
// A missing key is stored with an empty value, so later calls find it. For "nama" that empty value
// makes the greeting read "Selamat Pagi " with no name.
_database.ExecNonQuery2("insert into param values (?,?)", Common.ArrayToList(new String[]{_key, ""}));
}
return _value;
}

public static String _shownotification(String _title, String _content) throws Exception {
nb6 _n = new nb6();
// Uses the "default" channel with the app label and the "HIGH" setting, the icon loaded in
// _receiver_receive, and auto-cancel when tapped.
_n._initialize(processBA, "default", B4AApplication.getLabelName(), "HIGH")._smallicon(_singleicon)._autocancel(true);
_n._bigtextstyle(_title, new CSBuilder().Initialize().BackgroundColor(Colors.Red).Append(BA.ObjectToCharSequence("")).PopAll().getObject(), _content);
// The notification is built with the main activity as its target and posted with the fixed id 1 on
// every call.
_n._build(_title, "", "tag", main.getObject()).Notify(1);
return "";
}
}
