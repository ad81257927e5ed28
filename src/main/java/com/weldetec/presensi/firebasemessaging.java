/*
 * Receives broadcast intents and passes each one to a Firebase messaging wrapper. When a message
 * arrives, it shows it as a notification and stores its title and body in the SQLite table
 * `pesan`. `onReceive` creates the shared `processBA` once, then raises `receiver_receive` with a
 * first-time flag. `_receiver_receive` initializes the wrapper with the event prefix `fm` only on
 * the first call, opens `main.db` on every call and hands the intent on. The `fm_` subs handle
 * what the wrapper raises. The static `db`, wrapper, `processBA`, `mostCurrent` and `firstTime`
 * are shared by all receiver instances in the process.
 */
package com.weldetec.presensi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.sql.SQL;

public class firebasemessaging extends android.content.BroadcastReceiver {
    /**
     * The instance that received most recently. `_fm_messagearrived` uses it to reach
     * `_broadcastmsgs`.
     */
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ReceiverHelper _receiver;
    public static SQL db;
    public static FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessagewrapper;
    /**
     * Static, so it is true only for the first receive in the process. It is cleared once that
     * receive has been handled.
     */
    private static boolean firstTime = true;
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ReceiverHelper _rm = null;
public b4a.example.dateutils _dateutils = null;
public com.weldetec.presensi.main _main = null;
public com.weldetec.presensi.starter _starter = null;
public com.weldetec.presensi.menu _menu = null;
public com.weldetec.presensi.presensi_group _presensi_group = null;
public com.weldetec.presensi.utama _utama = null;
public com.weldetec.presensi.broadcastmsgs _broadcastmsgs = null;
public com.weldetec.presensi.fmcchjiwa _cacahjiwa = null;
public com.weldetec.presensi.fmcuti _fmcuti = null;
public com.weldetec.presensi.fmkgb _fmkgb = null;
public com.weldetec.presensi.fmmutasi _fmmutasi = null;
public com.weldetec.presensi.getsampleloc _getsampleloc = null;
public com.weldetec.presensi.getsamplepic _getsamplepic = null;
public com.weldetec.presensi.infografik _grafik = null;
public com.weldetec.presensi.infografik_detil _infografik_detil = null;
public com.weldetec.presensi.log_transaksi _log_transaksi = null;
public com.weldetec.presensi.login _login = null;
public com.weldetec.presensi.mapview _mapview = null;
public com.weldetec.presensi.msg_detail _msg_detail = null;
public com.weldetec.presensi.peta_pegawai _peta_pegawai = null;
public com.weldetec.presensi.psikologi _psikologi = null;
public com.weldetec.presensi.rating _rating = null;
public com.weldetec.presensi.rekap _rekap = null;
public com.weldetec.presensi.sched _sched = null;
public com.weldetec.presensi.startup _startup = null;
public com.weldetec.presensi.webbinar _webbinar = null;
public com.weldetec.presensi.webbinar_detil _webbinar_detil = null;
public com.weldetec.presensi.base64encodedecodeimage _base64encodedecodeimage = null;
public com.weldetec.presensi.httputils2service _httputils2service = null;
public com.weldetec.presensi.xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
		return firebasemessaging.class;
	}
    @Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
        mostCurrent = this;
        // A null `processBA` means this is the first receive in the process. It runs `main`'s
        // process globals through reflection, and any failure there is rethrown unchecked, which
        // aborts the receive.
        if (processBA == null) {
		    processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.weldetec.presensi.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Maps sub names to methods so that `raiseEvent` can find `receiver_receive`.
            processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldetec.presensi.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper in = new anywheresoftware.b4a.objects.IntentWrapper();
        in.setObject(intent);
        processBA.raiseEvent(null, "receiver_receive", firstTime, in);
        // Cleared only after the event has been raised, so the handler still sees true on the
        // first receive. Later receives skip wrapper initialization.
        firstTime = false;
		
	}


/**
 * Needs `db` to be open, which `_receiver_receive` does first. The name is bound as a parameter.
 * The query matches any schema object in `sqlite_master` with that name, and any matching row
 * gives true.
 */
public static boolean _tableexists(String _tablename) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
boolean _exists = false;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), db.ExecQuery2("select name from sqlite_master where name=?",new String[]{_tablename}));
_exists = _rs.getRowCount()>0;
_rs.Close();
return _exists;
}
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
com.weldetec.presensi.nb6 _nb = null;
anywheresoftware.b4a.objects.CSBuilder _cd = null;
anywheresoftware.b4a.keywords.Common.LogImpl("39699329","Message arrived",0);
anywheresoftware.b4a.keywords.Common.LogImpl("39699330","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_message.GetData().getObject())),0);
 // Show the message as a notification and store it in the pesan table
if (_tableexists("pesan")) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Loads a 24dip square icon from assets and keeps its aspect ratio.
_b = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"single-icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.True);
_nb = new com.weldetec.presensi.nb6();
// Uses channel `default`, titled with the app label, at HIGH importance. Auto-cancel removes the
// notification once it is tapped.
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._smallicon(_b)._autocancel(anywheresoftware.b4a.keywords.Common.True);
_cd = new anywheresoftware.b4a.objects.CSBuilder();
_nb._bigtextstyle(_message.GetData().Get((Object)("title")),_cd.Initialize().BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence("")).PopAll().getObject(),_message.GetData().Get((Object)("body")));
// Every message is posted with the fixed id 1, so a newer message takes the place of the one shown
// before. The notification targets the `broadcastmsgs` component.
_nb._build(_message.GetData().Get((Object)("title")),"","tag",mostCurrent._broadcastmsgs.getObject()).Notify((int) (1));
// Title and body go in as bound values, so quotes in the message text cannot break the SQL.
db.ExecNonQuery2("insert into pesan (judul,isi) values (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_message.GetData().Get((Object)("title")),_message.GetData().Get((Object)("body"))}));
 };
return "";
}
/**
 * Only logs the new token; it is not stored or sent anywhere.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("39568257","TokenRefresh: "+_token,0);
return "";
}
public static String  _process_globals() throws Exception{
_firebasemessagewrapper = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
db = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Example: on the first receive, the wrapper is initialized with `fm`, `main.db` is opened and
 * created if absent, and the intent is handled. On later receives, only the open and the hand-off
 * run.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_firebasemessagewrapper.Initialize(processBA,"fm");};
db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.db",anywheresoftware.b4a.keywords.Common.True);
_firebasemessagewrapper.HandleIntent(_intent.getObject());
return "";
}
/**
 * Relies on `_firebasemessagewrapper` having been initialized, which only the first
 * `_receiver_receive` does.
 */
public static String  _subscribetotopics() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("39437185","subs topic",0);
_firebasemessagewrapper.SubscribeToTopic("lbpbroadcast");
return "";
}
/**
 * Leaves the same `lbpbroadcast` topic that `_subscribetotopics` joins, and needs the same
 * initialized wrapper.
 */
public static String  _unsubscribefromtopics() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("39502721","un-subs topic",0);
_firebasemessagewrapper.UnsubscribeFromTopic("lbpbroadcast");
return "";
}
}
