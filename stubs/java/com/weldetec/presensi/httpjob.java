// Stand-in for the B4X library class HttpJob (OkHttpUtils2), written from how the app's modules call it.
package com.weldetec.presensi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.HttpUrl;

/** One HTTP request: set up with _download/_download2/_poststring, sent by httputils2service, answered with jobdone. */
public class httpjob {
    public BA ba = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    private byte[] response = new byte[0];

    /** ba: the BA of the module that waits for jobdone; target: that module. */
    public String _initialize(BA _ba, String _name, Object _target) {
        // _target is ignored and jobdone is raised on this BA, whereas in OkHttpUtils2 the event
        // goes to the given target module.
        this.ba = _ba;
        this._jobname = _name;
        return "";
    }

    public String _download(String _link) {
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _req.InitializeGet(_link);
        httputils2service._submitjob(this);
        return "";
    }

    /** GET with the query built from name/value pairs (encoded). */
    public String _download2(String _link, String[] _parameters) {
        HttpUrl.Builder url = HttpUrl.get(_link).newBuilder();
        for (int i = 0; i + 1 < _parameters.length; i += 2)
            url.addQueryParameter(_parameters[i], _parameters[i + 1]);
        return _download(url.build().toString());
    }

    public String _poststring(String _link, String _text) {
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _req.InitializePost2(_link, _text.getBytes(StandardCharsets.UTF_8));
        httputils2service._submitjob(this);
        return "";
    }

    /** The request, still open to headers and content type until the job is sent (after the caller's sub returns). */
    public OkHttpClientWrapper.OkHttpRequest _getrequest() {
        return _req;
    }

    /** The response body as UTF-8 text ("" when there was none). */
    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        Bitmap bmp = BitmapFactory.decodeByteArray(response, 0, response.length);
        if (bmp == null)
            throw new RuntimeException("Error loading bitmap (" + _jobname + ")");
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(bmp);
        return b;
    }

    public String _release() {
        // Only drops the bytes held in memory, whereas OkHttpUtils2 keeps the response in a
        // temporary file and deletes that file here.
        response = new byte[0];
        return "";
    }

    /** Called by httputils2service on the main thread when the request has ended. */
    void complete(boolean success, byte[] body, String error) {
        _success = success;
        response = body == null ? new byte[0] : body;
        _errormessage = error == null ? "" : error;
    }
}
