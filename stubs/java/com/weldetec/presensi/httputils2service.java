// Stand-in for the B4X library service HttpUtils2Service (OkHttpUtils2), written from how httpjob and the app's modules use it.
package com.weldetec.presensi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Sends httpjobs through okhttp3 and raises jobdone (sender: the job) on the job's BA when each ends. */
public class httputils2service extends Service {

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    /** Sends the job once the caller's current sub has returned, so headers and content type set after the call still apply. */
    public static void _submitjob(final httpjob job) {
        BA.handler.post(new Runnable() {
            public void run() {
                send(job);
            }
        });
    }

    private static void send(final httpjob job) {
        try {
            OkHttpClientWrapper.getClient().newCall(job._req.build()).enqueue(new Callback() {
                public void onResponse(Call call, Response response) {
                    try {
                        byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                        String error = response.isSuccessful() ? "" : (body.length > 0 ? new String(body, "UTF-8")
                                : response.code() + " " + response.message());
                        done(job, response.isSuccessful(), body, error);
                    } catch (IOException e) {
                        done(job, false, null, e.toString());
                    } finally {
                        response.close();
                    }
                }

                public void onFailure(Call call, IOException e) {
                    done(job, false, null, e.toString());
                }
            });
        } catch (RuntimeException e) {
            done(job, false, null, e.toString());
        }
    }

    private static void done(final httpjob job, final boolean success, final byte[] body, final String error) {
        BA.handler.post(new Runnable() {
            public void run() {
                job.complete(success, body, error);
                job.ba.raiseEvent(job, "jobdone", job);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
