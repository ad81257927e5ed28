// Stand-in for the B4A runtime's objects.ReceiverHelper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

/** The receiver module instance handling the current broadcast. */
public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
