// Stand-in for the B4A runtime's objects.ServiceHelper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** The service side of a service module. */
public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare: no service here runs in the foreground. */
    public static void init() {
    }

    /** Leaves the foreground state, if the service was in it, removing its notification. */
    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /**
     * The starter service is created before anything else runs: activities wait for it (startFromActivity),
     * and the runnables they gave run once its Service_Create has run (runWaitForLayouts).
     */
    public static class StarterHelper {
        private static boolean starterCreated;
        private static boolean starterRequested;
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        /** True when the starter service already runs (the caller goes on); else starts it, queues r and returns false. */
        public static boolean startFromActivity(android.app.Activity activity, BA ba, Runnable r, boolean b4aStarter) {
            if (starterCreated)
                return true;
            Class<?> starter;
            try {
                starter = Class.forName(activity.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                return true;
            }
            synchronized (waitForLayouts) {
                waitForLayouts.add(r);
            }
            if (!starterRequested) {
                starterRequested = true;
                activity.startService(new Intent(activity, starter));
            }
            return false;
        }

        /** Called by the starter at the end of its create: runs the waiting runnables. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> l;
            synchronized (waitForLayouts) {
                l = new ArrayList<Runnable>(waitForLayouts);
                waitForLayouts.clear();
            }
            for (Runnable r : l)
                BA.handler.post(r);
        }

        /** Runs the start handling now when the service is created (true); else the caller queues it (false). */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (processBA == null || !starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            synchronized (waitForLayouts) {
                waitForLayouts.add(r);
            }
            if (starterCreated)
                BA.handler.post(new Runnable() {
                    public void run() {
                        runWaitForLayouts();
                    }
                });
        }

        /** Called by a queued runnable when it has run: the starter counts as created from then on. */
        public static void removeWaitForLayout() {
            starterCreated = true;
        }

        /** The intent that started the service; a receiver's original intent when it came through one. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent")) {
                Parcelable inner = intent.getParcelableExtra("b4a_internal_intent");
                if (inner instanceof Intent)
                    intent = (Intent) inner;
            }
            w.setObject(intent);
            return w;
        }

        /** Starts a service for a receiver. */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
