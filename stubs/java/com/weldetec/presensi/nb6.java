// Stand-in for the B4X library class NB6 (notification builder), written from how sched and firebasemessaging call it; Android's Notification.Builder does the work.
package com.weldetec.presensi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Builds one notification on a channel: icon, auto cancel, big text, then title, text and the activity it opens. */
public class nb6 {
    private Context ctx;
    private Notification.Builder builder;

    /** importance: "HIGH" or the default. The channel is created (or kept) under channelId. */
    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) {
        ctx = _ba.context;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only "HIGH" is told apart, whereas NB6 also takes "LOW" and "MIN"; this stub turns those
        // into the default importance.
        nm.createNotificationChannel(new NotificationChannel(_channelid, _channelname, "HIGH".equals(_importance)
                ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
        // Channels and this builder constructor need API 26, whereas NB6 also builds notifications
        // on older Android versions.
        builder = new Notification.Builder(ctx, _channelid);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat);
        return this;
    }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) {
        builder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
        return this;
    }

    public nb6 _autocancel(boolean _b) {
        builder.setAutoCancel(_b);
        return this;
    }

    public nb6 _bigtextstyle(Object _title, Object _summary, Object _bigtext) {
        builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(text(_title))
                .setSummaryText(text(_summary)).bigText(text(_bigtext)));
        return this;
    }

    /** activity: the module class the notification opens; tag goes with the intent as "Notification_Tag". */
    public NotificationWrapper _build(Object _title, Object _content, String _tag, Object _activity) {
        Intent in = new Intent(ctx, (Class<?>) _activity);
        in.putExtra("Notification_Tag", _tag);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentTitle(text(_title)).setContentText(text(_content))
                .setContentIntent(PendingIntent.getActivity(ctx, 0, in,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(builder.build());
        return n;
    }

    private static CharSequence text(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }
}
