// Stand-in for the B4A XUI library's B4XViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** A cross-platform view: any Android view, with the panel members that work on view groups. */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper view() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject((View) getObject());
		return w;
	}

	private ViewGroup group() {
		return (ViewGroup) getObject();
	}

	public int getWidth() {
		return view().getWidth();
	}

	public int getHeight() {
		return view().getHeight();
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored and the layout is set at once, unlike XUI, where a duration
		// above zero animates the change over that many milliseconds.
		view().SetLayout(left, top, width, height);
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		PanelWrapper.loadLayout(group(), name, ba);
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(group().getChildAt(index));
		return w;
	}

	/** The XUI object: makes panels and loads bitmaps. */
	public static class XUI {
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}

		public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(B4XBitmapWrapper.decode(dir, fileName));
			return b;
		}
	}

	/** A bitmap. Crop, Resize and Rotate return new bitmaps. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		static Bitmap decode(String dir, String fileName) throws java.io.IOException {
			try (InputStream in = File.openStream(dir, fileName)) {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new java.io.IOException("Not an image: " + fileName);
				return b;
			}
		}

		private static B4XBitmapWrapper of(Bitmap b) {
			B4XBitmapWrapper w = new B4XBitmapWrapper();
			w.setObject(b);
			return w;
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
			return of(Bitmap.createBitmap(getObject(), left, top, width, height));
		}

		public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.max(1, Math.round(b.getWidth() * scale));
				height = Math.max(1, Math.round(b.getHeight() * scale));
			}
			return of(Bitmap.createScaledBitmap(b, width, height, true));
		}

		public B4XBitmapWrapper Rotate(int degrees) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			Bitmap b = getObject();
			return of(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
