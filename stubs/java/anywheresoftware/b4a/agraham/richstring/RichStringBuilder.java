// Stand-in for Andrew Graham's RichString library (written from how the generated code calls it).
package anywheresoftware.b4a.agraham.richstring;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Styled text. */
public class RichStringBuilder {
	/** A text whose ranges can be given styles; getObject() is the styled CharSequence. */
	public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		/** Shows the characters from start up to (not including) end in the typeface. */
		public void TypefaceCustom(Typeface typeface, int start, int end) {
			getObject().setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public int getLength() {
			return getObject().length();
		}
	}
}
