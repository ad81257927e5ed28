// Stand-in for the ScreenComponentSize library, written from how menu and getsamplepic call it: the status bar's height from the system's own dimension.
package ir.arminkh.screencomponentsize;

import android.content.res.Resources;

public class ScreenComponentSize {
    /** The status bar's height in pixels (0 if the system names no such dimension). */
    public int StatusBarHeight() {
        Resources r = Resources.getSystem();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? r.getDimensionPixelSize(id) : 0;
    }
}
