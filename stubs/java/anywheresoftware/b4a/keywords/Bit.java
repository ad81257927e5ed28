// Stand-in for the B4A runtime's keywords.Bit (written from how the generated code calls it).
package anywheresoftware.b4a.keywords;

/** Bitwise operations on ints. */
public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }
}
