// Stand-in for the B4X code module Base64EncodeDecodeImage, written from how getsamplepic, presensi_group and menu call it; android.util.Base64 does the work.
package com.weldetec.presensi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class base64encodedecodeimage {

    /** The file's bytes as one line of Base64. */
    public static String _encodefile(BA _ba, String _dir, String _filename) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(new java.io.File(_dir, _filename))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The image a Base64 string holds (a leading "data:...;base64," is skipped). */
    public static B4XViewWrapper.B4XBitmapWrapper _decodeimage(BA _ba, String _base64) {
        String s = _base64;
        int comma = s.indexOf(',');
        if (s.startsWith("data:") && comma > 0)
            s = s.substring(comma + 1);
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bmp == null)
            throw new IllegalArgumentException("Not an image");
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bmp);
        return b;
    }
}
