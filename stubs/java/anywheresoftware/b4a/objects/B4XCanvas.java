// Stand-in for the B4A XUI library's B4XCanvas (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Draws on a bitmap the size of a view; the bitmap is the view's background. */
public class B4XCanvas {
	private View target;
	private Bitmap bitmap;
	private Canvas canvas;

	public void Initialize(B4XViewWrapper view) {
		target = (View) view.getObject();
		bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
	}

	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return r;
	}

	public void ClipPath(B4XPath path) {
		canvas.save();
		canvas.clipPath(path.path);
	}

	public void RemoveClip() {
		canvas.restore();
	}

	public void DrawBitmap(Bitmap b, B4XRect dest) {
		canvas.drawBitmap(b, null, dest.rect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, p);
	}

	public void Invalidate() {
		target.invalidate();
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
		w.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, true));
		return w;
	}

	public void Release() {
		canvas = null;
	}

	public static class B4XRect {
		final RectF rect = new RectF();

		public void Initialize(float left, float top, float right, float bottom) {
			rect.set(left, top, right, bottom);
		}

		public float getWidth() {
			return rect.width();
		}

		public float getCenterX() {
			return rect.centerX();
		}

		public float getCenterY() {
			return rect.centerY();
		}
	}

	public static class B4XPath {
		final Path path = new Path();

		public void InitializeOval(B4XRect r) {
			path.reset();
			path.addOval(r.rect, Path.Direction.CW);
		}
	}
}
