// Stand-in for Andrew Graham's JpegUtils ExifUtils (written from how the generated code calls it).
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

import anywheresoftware.b4a.objects.streams.File;

/** Reads the EXIF attributes of a JPEG file. */
public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		exif = new ExifInterface(File.Combine(dir, fileName));
	}

	/** The attribute's value as text (e.g. "Orientation" gives "6"), or null when the file has none. */
	public String getAttribute(String tag) {
		return exif.getAttribute(tag);
	}
}
