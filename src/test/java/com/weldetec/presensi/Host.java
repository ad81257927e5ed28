/*
 * Plays the phone and the backend around the app under Robolectric. startServer runs a Python
 * server on the port from the app's settings, with a temporary database. newProcess resets static
 * state the way a restarted process would. until, follow, run and step pump the main looper and
 * build the services and activities the app's intents ask for, because Robolectric only records
 * those intents. call, session and answering let tests reach the server directly or replace one of
 * its paths.
 */
package com.weldetec.presensi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The phone's part, shared by the tests and the start: the server replacement on the port the app's settings name,
 * a fresh process for the app, and building what the app asked Android to start.
 */
public final class Host {
    /**
     * These fields are shared by every test class in the JVM. server and db are replaced by each
     * startServer, and address is the base URL that call uses.
     */
    private static Process server;
    private static File db;
    private static String address;
    /**
     * Holds one service controller per class, so a later start intent for a running service
     * reaches the same instance through onStartCommand instead of creating it again. newProcess
     * empties it.
     */
    private static final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts the server replacement with a new database on the port of setting 62399. */
    public static void startServer() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/settings.properties")) {
            p.load(in);
        }
        address = p.getProperty("62399");
        // replaceAll removes everything up to the last colon, so a value ending in :8080 gives
        // 8080.
        String port = address.replaceAll(".*:", "");
        db = File.createTempFile("server", ".db");
        // The temporary file is used only for a unique name. It is deleted at once, so the server
        // starts with no database file at that path.
        db.delete();
        server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", port, "--db", db.getPath())
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        // Polls for up to about 10 s (100 tries, 100 ms apart) until the port accepts a
        // connection. The first success returns.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", Integer.parseInt(port))) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the server replacement did not start");
    }

    public static void stopServer() throws InterruptedException {
        server.destroy();
        // waitFor after destroy makes sure the process has ended before a restart binds the same
        // port again.
        server.waitFor();
    }

    /** A new app process: the modules' process-wide fields go back to their first values. */
    public static void newProcess() throws Exception {
        services.clear();
        // Only top-level classes compiled from the app's sources are reset. Inner classes (with $)
        // and R are skipped, and within each class only static non-final fields are touched.
        for (File f : new File("target/classes/com/weldetec/presensi").listFiles()) {
            String n = f.getName();
            if (!n.endsWith(".class") || n.contains("$") || n.equals("R.class"))
                continue;
            for (Field fd : Class.forName("com.weldetec.presensi." + n.replace(".class", "")).getDeclaredFields()) {
                if (!Modifier.isStatic(fd.getModifiers()) || Modifier.isFinal(fd.getModifiers()))
                    continue;
                fd.setAccessible(true);
                // A one-element array of the field's type gives that type's default: null, 0 or
                // false. isFirst and firstTime are set to true instead, as on a first start.
                fd.set(null, fd.getName().equals("isFirst") || fd.getName().equals("firstTime") ? Boolean.TRUE : Array.get(Array.newInstance(fd.getType(), 1), 0));
            }
        }
        // The runtime's subs waiting for events, and calls waiting for a module's start, go with the old process.
        ((java.util.List<?>) field("anywheresoftware.b4a.BA$Waits", "waits").get(null)).clear();
        ((java.util.Map<?, ?>) field("anywheresoftware.b4a.BA$Pending", "pending").get(null)).clear();
        // With both flags false, the starter counts as neither created nor requested, as in a new
        // process.
        field("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "starterCreated").set(null, false);
        field("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "starterRequested").set(null, false);
    }

    private static Field field(String cls, String name) throws Exception {
        Field fd = Class.forName(cls).getDeclaredField(name);
        fd.setAccessible(true);
        return fd;
    }

    /** Runs what the main looper has, letting 50 ms pass, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Each try advances the looper clock by 50 ms and also sleeps 50 ms of real time, so both
        // posted delays and network threads move on. 200 tries give the 10 s limit, and the
        // condition is checked once more after the last try.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Builds the services and activities the app asked for, until an activity of the given class is built. */
    public static <T extends Activity> T follow(Class<T> until) throws Exception {
        for (int i = 0; i < 400; i++) {
            Activity built = step();
            // The class must match exactly. Activities of other classes built along the way are
            // left running.
            if (built != null && built.getClass() == until) {
                // One more 50 ms of looper time lets work posted during the new activity's
                // creation run before the activity is returned.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return until.cast(built);
            }
        }
        throw new AssertionError(until.getSimpleName() + " was not started");
    }

    /** Lets the app run for the given steps of 100 ms as the phone would; returns the last activity built. */
    public static Activity run(int steps, Activity last) throws Exception {
        for (int i = 0; i < steps; i++) {
            Activity built = step();
            last = built != null ? built : last;
        }
        return last;
    }

    /** One step of the phone: what the main looper has, then the next service or activity the app asked for. */
    private static Activity step() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Services come first, and one step builds at most one component. So a service started
        // together with an activity is already running before that activity is built.
        Intent s = app.getNextStartedService();
        if (s != null) {
            Class<? extends Service> c = Class.forName(s.getComponent().getClassName()).asSubclass(Service.class);
            // The start is delivered as onStartCommand with no flags and start id 1.
            services.computeIfAbsent(c, k -> Robolectric.buildService(c, s).create()).withIntent(s).startCommand(0, 1);
            return null;
        }
        Intent a = app.getNextStartedActivity();
        // A missing intent, or one with no component such as an implicit intent, is dropped. A
        // real 50 ms pause follows so background calls can finish.
        if (a == null || a.getComponent() == null) {
            Thread.sleep(50);
            return null;
        }
        Class<? extends Activity> c = Class.forName(a.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, with the recorded intent as
        // the activity's own.
        return Robolectric.buildActivity(c, a).setup().get();
    }

    /** Starts the app from its launcher activity, as the phone with a SIM card does. */
    public static Activity launch() {
        // The operator is set again on every launch. A test that wants a different one has to set
        // it after launch and before the looper runs main's check.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class))
                .setSimOperator("51010");
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /** The server replacement's database, to see what it stored. */
    public static File serverDb() {
        return db;
    }

    /** The server replacement anew, with a fresh database. */
    public static void restartServer() throws Exception {
        stopServer();
        startServer();
    }

    /** A request straight to the server replacement, as another phone of the employee makes it; a body makes it a POST. */
    public static String call(String path, String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address + path).openConnection();
        // The session is sent as the presensi_weldetec cookie.
        if (session != null)
            c.setRequestProperty("Cookie", "presensi_weldetec=" + session);
        if (body != null) {
            // setDoOutput makes the connection send a POST; without a body the request stays a
            // GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so a refused request fails the caller instead
        // of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A server on this machine that answers each call to path with the next of answers; the app is pointed at it. */
    public static HttpServer answering(String path, Supplier<String> answers) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which is read back after start to build the
        // endpoint.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext(path, x -> {
            // Every request to the path, whatever its method or body, gets the next answer with
            // status 200.
            byte[] b = answers.get().getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        // Only the module field changes. The caller has to keep the old endpoint, restore it
        // afterwards and stop this server.
        starter._ws_endpoint = "http://127.0.0.1:" + s.getAddress().getPort();
        return s;
    }

    /** A session of the employee from the server replacement, for such requests. */
    public static String session(String user, String password) throws Exception {
        // Logs in with a JSON POST to /login and returns the session_id from the answer.
        return new JSONObject(call("/login", null, new JSONObject().put("userid", user).put("password", password).toString()))
                .getString("session_id");
    }
}
