// Stand-in for the B4A runtime's objects.streams.File (written from how the generated code calls it).
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files by (dir, name). DirAssets is a marker: files there are read from the app's assets through the
 * context's AssetManager. DirInternal is the app's files dir.
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getDirDefaultExternal() {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        return f == null ? getDirInternal() : f.toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean getExternalReadable() {
        String s = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(s) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(s);
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static void MakeDir(String parent, String dir) throws IOException {
        java.io.File f = new java.io.File(parent, dir);
        if (!f.isDirectory() && !f.mkdirs())
            throw new IOException("Cannot create " + f);
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS.equals(dir)) {
            try {
                openAsset(fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        if (ASSETS.equals(dir))
            return false;
        return new java.io.File(dir, fileName).delete();
    }

    public static long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    private static InputStream openAsset(String fileName) throws IOException {
        try {
            return BA.applicationContext.getAssets().open(fileName);
        } catch (FileNotFoundException e) {
            return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
        }
    }

    /** The stream of a file (or asset); the caller closes it. */
    public static InputStream openStream(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir))
            return openAsset(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(openStream(dir, fileName));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        if (ASSETS.equals(dir))
            throw new IOException("Assets are read-only: " + fileName);
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    public static byte[] ReadBytes(String dir, String fileName) throws IOException {
        InputStream in = openStream(dir, fileName);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        return new String(ReadBytes(dir, fileName), StandardCharsets.UTF_8);
    }

    public static void WriteBytes(String dir, String fileName, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        WriteBytes(dir, fileName, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        WriteBytes(dirTarget, fileTarget, ReadBytes(dirSource, fileSource));
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }

        public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
            return getObject().read(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(Math.max(1, startSize)));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
