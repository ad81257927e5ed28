// Stand-in for the B4A runtime's IOnActivityResult (written from how the generated code calls it).
package anywheresoftware.b4a;

import android.content.Intent;

/** Receives the result of BA.startActivityForResult. */
public interface IOnActivityResult {
    void onActivityResult(int resultCode, Intent data);
}
