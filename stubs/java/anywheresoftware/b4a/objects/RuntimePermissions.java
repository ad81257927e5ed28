// Stand-in for the B4A runtime's objects.RuntimePermissions (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Dangerous permissions. CheckAndRequest raises activity_permissionresult (permission, granted) on the
 * calling module: at once (posted) when granted or when no activity can ask, else after the user answers
 * (the activity's onRequestPermissionsResult raises it).
 */
public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.currentActivity();
        if (Check(permission) || a == null) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
                    new Object[]{permission, Check(permission)});
            return;
        }
        a.requestPermissions(new String[]{permission}, 1);
    }

    /** A folder for the app's files on external storage (internal storage when there is none). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        if (f == null)
            f = BA.applicationContext.getFilesDir();
        if (subFolder != null && subFolder.length() > 0) {
            f = new java.io.File(f, subFolder);
            f.mkdirs();
        }
        return f.toString();
    }
}
