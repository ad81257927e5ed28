// Stand-in for the B4A runtime's ImageViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** An ImageView; a bitmap set in code fills the view unless the layout gave another scale type. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ImageView(ba.context));
			getObject().setScaleType(ImageView.ScaleType.FIT_XY);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}
}
