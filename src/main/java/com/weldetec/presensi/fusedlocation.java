/*
 * Wraps a fused location provider for one callback module. Initialization stores an event name and
 * a callback, then connects the provider with the event prefix flp, whose connection and location
 * events are handled by the flp_ methods below. Starting updates runs a resumable routine that
 * checks the connection once a second and then requests high-accuracy updates, guarded by the
 * active flag that stopping clears. Each new location is passed on to the callback module;
 * initialize must run before start or stop, because it creates the provider.
 */
package com.weldetec.presensi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class fusedlocation extends B4AClass.ImplB4AClass implements BA.SubDelegator {


    public Common __c = null;
    public FusedLocationProviderWrapper _locationprovider = null;
    public boolean _locationupdatesactive = false;
    public Object _callbackmodule = null;
    public String _eventname = "";
    public dateutils dateUtils = null;
    public main mainModule = null;
    public starter starterModule = null;
    public menu menuModule = null;
    public presensi_group _presensi_group = null;
    public utama utamaModule = null;
    public broadcastmsgs broadcastMsgsModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public fmcchjiwa fmcChjiwaModule = null;
    public fmcuti fmcUtiModule = null;
    public fmkgb fmKgbModule = null;
    public fmmutasi fmMutasiModule = null;
    public getsampleloc getSampleLocModule = null;
    public getsamplepic getSamplePicModule = null;
    public infografik infografikModule = null;
    public infografik_detil _infografik_detil = null;
    public log_transaksi _log_transaksi = null;
    public login loginModule = null;
    public mapview mapViewModule = null;
    public msg_detail _msg_detail = null;
    public peta_pegawai _peta_pegawai = null;
    public psikologi psikologiModule = null;
    public rating ratingModule = null;
    public rekap rekapModule = null;
    public sched schedModule = null;
    public startup startupModule = null;
    public webbinar webbinarModule = null;
    public webbinar_detil _webbinar_detil = null;
    public base64encodedecodeimage base64ImageModule = null;
    public httputils2service httpUtilsService = null;
    public xuiviewsutils xuiViewsUtilsModule = null;
    /**
     * Sub lookup table shared by all instances; the first instance to initialize loads it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;


    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance, so calling initialize again keeps the
        // existing context.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.weldetec.presensi.fusedlocation");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        // Both branches run _class_globals, which resets the provider, the updates flag, the callback and the event name.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", fusedlocation.class).invoke(this, new Object[]{null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String  _class_globals() throws Exception{
_locationprovider = new FusedLocationProviderWrapper();
_locationupdatesactive = false;
_callbackmodule = new Object();
_eventname = "";
return "";
}
public LocationRequest  _createlocationrequest() throws Exception{
LocationRequest _lr = new LocationRequest();
_lr.Initialize();
_lr.SetInterval(10000L);
// fastest interval is half of the regular interval
_lr.SetFastestInterval((long) (_lr.GetInterval() / 2.0));
_lr.SetPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
return _lr;
}
public String  _flp_connectionfailed(int _statuscode) throws Exception{
Common.LogImpl("929687809", "Failed to connect to location provider", 0);
return "";
}
public String  _flp_connectionsuccess() throws Exception{
Common.LogImpl("929622273", "Connected to location provider", 0);
return "";
}
public String  _flp_locationchanged(LocationWrapper _location) throws Exception{
// forwards the new location to the callback module as <eventName>_LocationChanged
Common.CallSubNew2(ba, _callbackmodule, _eventname + "_LocationChanged", _location);
return "";
}
/**
 * innerInitialize must come first: it runs _class_globals, which replaces the provider and clears
 * the event name, so values set before it would be lost.
 */
public String  _initialize(BA _ba, String _name, Object _cb) throws Exception{
innerInitialize(_ba);
_eventname = _name;
// The "flp" prefix is what ties the provider's events to the _flp_ methods here.
_locationprovider.Initialize(this.ba, "flp");
_locationprovider.Connect();
// The callback is stored only after Connect; this is safe because the connection events just log,
// and only location changes use the callback.
_callbackmodule = _cb;
return "";
}
/**
 * Swaps the receiver of later location events without touching the provider or an active update
 * request.
 */
public String  _setcallbackmodule(Object _cb) throws Exception{
_callbackmodule = _cb;
return "";
}
/**
 * Returns at once; the request is made later by the resumable routine, possibly after one or more
 * one-second waits.
 */
public void  _startlocationupdates() throws Exception{
new ResumableSub_StartFLP(this).resume(ba, null);
}
public String  _stoplocationupdates() throws Exception{
// A stop with no active updates does nothing; clearing the flag lets a later start request updates
// again.
if (_locationupdatesactive) { 
_locationprovider.RemoveLocationUpdates();
_locationupdatesactive = false;
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * State machine: 1 checks the connection, 3 sleeps, 8 returns to the check, 4 tests the active
 * flag, 6 requests updates, 7 ends at -1.
 */
public static class ResumableSub_StartFLP extends BA.ResumableSub {
    fusedlocation parent;

    public ResumableSub_StartFLP(fusedlocation parent) {
        this.parent = parent;
    }

    // waits (sleeping 1s at a time) until the provider is connected, then requests updates once
    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = 1;
                    break;
                case 1:
                    this.state = 4;
                    if (!parent._locationprovider.IsConnected()) {
                        this.state = 3;
                    }
                    break;
                case 3:
                    this.state = 1;
                    // Sleep schedules the resume; state 8 is set before returning, so the next
                    // resume goes to case 8, which sends control back to the connection check in
                    // state 1.
                    Common.Sleep(parent.getActivityBA(), this, 1000);
                    this.state = 8;
                    return;
                case 4:
                    this.state = 7;
                    // If updates are already active, the routine skips straight to state 7 and
                    // does not request them a second time.
                    if (!parent._locationupdatesactive) {
                        this.state = 6;
                    }
                    break;
                case 6:
                    this.state = 7;
                    // The wrapper's underlying request object is passed; the flag is set right
                    // after so stop knows there is something to remove.
                    parent._locationprovider.RequestLocationUpdates(parent._createlocationrequest().getObject());
                    parent._locationupdatesactive = true;
                    break;
                case 7:
                    this.state = -1;
                    break;
                case 8:
                    this.state = 1;
                    break;
            }
        }
    }
}
}
