// Stand-in for the B4A runtime's objects.drawable.CanvasWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/** Draws on a mutable bitmap. */
public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;
    private final Paint paint = new Paint();

    /** Draws on bitmap (which must be mutable). */
    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }

    public void setAntiAlias(boolean value) {
        paint.setAntiAlias(value);
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawDrawable(Drawable drawable, Rect dest) {
        drawable.setBounds(dest);
        drawable.draw(canvas);
    }

    private Paint textPaint(Typeface typeface, float textSize) {
        Paint p = new Paint(paint);
        p.setTypeface(typeface);
        p.setTextSize(textSize * Common.Density);
        return p;
    }

    /** Text size is in dip units, as the text sizes of views. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = textPaint(typeface, textSize);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        return textPaint(typeface, textSize).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        Rect r = new Rect();
        textPaint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** A rectangle: left, top, right, bottom. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    /** Wraps a Bitmap loaded from (dir, file) or made mutable. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static Bitmap decode(InputStream in, BitmapFactory.Options o, String dir, String fileName) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in, null, o);
            if (b == null)
                throw new IOException("Not a bitmap: " + fileName + " (" + dir + ")");
            return b;
        }

        /** Loads with subsampling so that the bitmap is not much larger than maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = File.openStream(dir, fileName);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 1;
            if (maxWidth > 0 && maxHeight > 0)
                while (bounds.outWidth / (o.inSampleSize * 2) >= maxWidth && bounds.outHeight / (o.inSampleSize * 2) >= maxHeight)
                    o.inSampleSize *= 2;
            in = File.openStream(dir, fileName);
            try {
                setObject(decode(in, o, dir, fileName));
            } finally {
                in.close();
            }
        }

        /** Loads then scales to width x height (to fit inside it when keepAspectRatio). */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            InitializeSample(dir, fileName, width, height);
            if (width > 0 && height > 0)
                setObject(scaled(getObject(), width, height, keepAspectRatio));
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
        }

        private static Bitmap scaled(Bitmap b, float width, float height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * r;
                height = b.getHeight() * r;
            }
            return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
        }

        /** A new bitmap scaled to width x height; a mutable copy so that a canvas can draw on it. */
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            BitmapWrapper w = new BitmapWrapper();
            Bitmap b = scaled(getObject(), width, height, keepAspectRatio);
            w.setObject(b.isMutable() ? b : b.copy(Bitmap.Config.ARGB_8888, true));
            return w;
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
