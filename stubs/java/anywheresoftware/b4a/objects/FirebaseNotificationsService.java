// Stand-in for B4A's FirebaseNotifications service (Firebase Cloud Messaging), written from how firebasemessaging uses it: a plain service that hands a pushed message to the app's firebasemessaging receiver and keeps the subscribed topics.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A push arrives as an intent to this service: its extras are the message data, "from" may name "/topics/<topic>",
 * "token" carries a new registration token. Messages to topics the app has not subscribed to are dropped; the rest go
 * to the receiver <package>.firebasemessaging.
 */
public class FirebaseNotificationsService extends Service {
    static final String ACTION = "b4a_firebasemessaging";
    static final String PREFS = "firebase_topics";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = new Bundle(intent.getExtras());
            String from = extras.getString("from", "");
            boolean wanted = !from.startsWith("/topics/") || topics(this).contains(from.substring(8));
            extras.remove("from");
            if (wanted) {
                Intent out = new Intent(ACTION);
                out.setClassName(this, getPackageName() + ".firebasemessaging");
                String token = extras.getString("token");
                if (token != null)
                    out.putExtra("token", token);
                else
                    out.putExtra("message", extras);
                sendBroadcast(out);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static Set<String> topics(Context ctx) {
        return new HashSet<>(ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet("topics", new HashSet<String>()));
    }

    /** The app's side: raises <event>_messagearrived(RemoteMessageWrapper) and <event>_tokenrefresh(token). */
    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        }

        /** Returns true if the intent came from this service (and its event was raised). */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || !ACTION.equals(intent.getAction()))
                return false;
            if (intent.hasExtra("token")) {
                ba.raiseEvent(this, eventName + "_tokenrefresh", intent.getStringExtra("token"));
                return true;
            }
            Bundle b = intent.getBundleExtra("message");
            if (b == null)
                return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.setObject(b);
            ba.raiseEvent(this, eventName + "_messagearrived", m);
            return true;
        }

        /**
         * Only the topic set stored on the device changes, unlike the Firebase library, which
         * subscribes the device with Firebase Cloud Messaging so that the server sends it that
         * topic's messages.
         */
        public void SubscribeToTopic(String topic) {
            Set<String> t = topics(BA.applicationContext);
            t.add(topic);
            save(t);
        }

        public void UnsubscribeFromTopic(String topic) {
            Set<String> t = topics(BA.applicationContext);
            t.remove(topic);
            save(t);
        }

        private void save(Set<String> t) {
            BA.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("topics", t).apply();
        }
    }

    /** A received message: its data as key/value strings. */
    public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            for (String k : getObject().keySet()) {
                Object v = getObject().get(k);
                m.Put(k, v == null ? "" : String.valueOf(v));
            }
            return m;
        }
    }
}
