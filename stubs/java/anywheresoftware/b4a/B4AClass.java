// Stand-in for the B4A runtime's B4AClass (written from how the generated code calls it).
package anywheresoftware.b4a;

/** A B4X class instance: it has its own BA whose events go to the instance. */
public interface B4AClass {
    boolean IsInitialized();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity the instance lives in, while that activity is created; else null. */
        public BA getActivityBA() {
            if (ba == null || ba.sharedProcessBA.activityBA == null)
                return null;
            return ba.sharedProcessBA.activityBA.get();
        }
    }
}
