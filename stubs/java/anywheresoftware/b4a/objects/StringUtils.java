// Stand-in for the B4A StringUtils library (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/** Text measuring. */
public class StringUtils {
	/** The height the text needs in the label, wrapped at the label's width (less its padding). */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		LabelWrapper w = new LabelWrapper();
		w.setObject(label);
		int width = Math.max(1, w.getWidth() - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
				.setIncludePad(label.getIncludeFontPadding()).build();
		return l.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
	}
}
