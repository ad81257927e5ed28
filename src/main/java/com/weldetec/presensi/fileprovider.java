package com.weldetec.presensi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the `BA` only once per instance. The sub lookup table `htSubs` is static, so the
	 * first instance fills it through reflection and later instances reuse it. `class_globals`
	 * then runs, either directly in shell mode or as a raised event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.weldetec.presensi.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until `_initialize` runs. After that it holds the folder that every URI from `_getfileuri`
 * points into.
 */
public String _shareddir = "";
public boolean _usefileprovider = false;
public anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
public b4a.example.dateutils _dateutils = null;
public com.weldetec.presensi.main _main = null;
public com.weldetec.presensi.starter _starter = null;
public com.weldetec.presensi.menu _menu = null;
public com.weldetec.presensi.presensi_group _presensi_group = null;
public com.weldetec.presensi.utama _utama = null;
public com.weldetec.presensi.broadcastmsgs _broadcastmsgs = null;
public com.weldetec.presensi.firebasemessaging _firebasemessaging = null;
public com.weldetec.presensi.fmcchjiwa _cacahjiwa = null;
public com.weldetec.presensi.fmcuti _fmcuti = null;
public com.weldetec.presensi.fmmutasi _fmmutasi = null;
public com.weldetec.presensi.fmkgb _fmkgb = null;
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
public String  _class_globals() throws Exception{
_shareddir = "";
_usefileprovider = false;
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * `innerInitialize` must come first, because it runs `_class_globals`, which creates
 * `_runtimepermissions` before it is used below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _phone = null;
String _dirinternal = "";
_phone = new anywheresoftware.b4a.phone.Phone();
 // Below API 24 with writable external storage, plain file:// URIs are used
if (_phone.getSdkVersion()<24 && __c.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
_usefileprovider = __c.False;
_shareddir = _runtimepermissions.GetSafeDirDefaultExternal("shared");
 }else {
_usefileprovider = __c.True;
_dirinternal = __c.File.getDirInternal();
_shareddir = __c.File.Combine(_dirinternal,"shared");
__c.File.MakeDir("",_shareddir);
 };
__c.LogImpl("39109514","Using FileProvider? "+__c.SmartStringFormatter("",(Object)(_usefileprovider)),0);
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _jf = null;
anywheresoftware.b4j.object.JavaObject _jacontext = null;
if (_usefileprovider==__c.False) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = _jo.InitializeStatic("android.net.Uri");
return _jo.RunMethod("parse",new Object[]{(Object)("file://"+__c.File.Combine(_shareddir,_filename))});
 }else {
_jo = new anywheresoftware.b4j.object.JavaObject();
// Builds `new File(parent, child)` from the shared folder and the name, so the name may hold
// subfolders below it.
_jo.InitializeNewInstance("java.io.File",new Object[]{(Object)(_shareddir),(Object)(_filename)});
_jf = new anywheresoftware.b4j.object.JavaObject();
_jacontext = new anywheresoftware.b4j.object.JavaObject();
_jacontext.InitializeContext(ba);
_jf = _jf.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus ".provider", for example "com.weldetec.presensi.provider".
// `getUriForFile` needs a provider registered under that authority whose paths cover `_shareddir`.
return _jf.RunMethod("getUriForFile",new Object[]{(Object)(_jacontext.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_jo.getObject())});
 }
}
public String  _setfileuriontent(anywheresoftware.b4a.objects.IntentWrapper _in,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the same underlying `Intent`, so calling `setData` here changes `_in` itself.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _in.getObject());
_jo.RunMethod("setData",new Object[]{_getfileuri(_filename)});
 // 1 = FLAG_GRANT_READ_URI_PERMISSION
_in.setFlags(__c.Bit.Or(_in.getFlags(),1));
return "";
}
/**
 * Records the sender, then always returns `SubNotFound`, so no sub is ever run through this path.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
