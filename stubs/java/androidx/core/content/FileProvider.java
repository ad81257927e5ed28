// Stand-in for androidx.core's FileProvider, written from how fileprovider.java reflects it: content:// uris for the folders named in the provider's FILE_PROVIDER_PATHS xml, and the provider that serves them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/** content://<authority>/<name>/<path below the root> for each files-path root of the xml. */
public class FileProvider extends ContentProvider {

    /** The content uri of file; throws if no root of the authority's provider holds it. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve " + file, e);
        }
        // Reads and parses the provider's xml again on every call, while androidx caches the
        // parsed roots per authority.
        for (java.util.Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath;
            try {
                rootPath = root.getValue().getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
                String rest = path.substring(rootPath.length());
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath(Uri.encode(root.getKey()) + Uri.encode(rest, "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    /** The roots, by name, that the provider's FILE_PROVIDER_PATHS xml declares. */
    static LinkedHashMap<String, File> roots(Context context, String authority) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null)
            throw new IllegalArgumentException("No provider with authority " + authority);
        LinkedHashMap<String, File> roots = new LinkedHashMap<>();
        try (XmlResourceParser xml = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            if (xml == null)
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            for (int type; (type = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (type != XmlPullParser.START_TAG)
                    continue;
                String name = xml.getAttributeValue(null, "name"), sub = xml.getAttributeValue(null, "path");
                // androidx also maps root-path, cache-path, external-path and the other path tags,
                // but this stub ignores every tag except files-path.
                if ("files-path".equals(xml.getName()) && name != null)   // the only kind res/xml/provider_paths.xml names
                    roots.put(name, sub == null || sub.isEmpty() ? context.getFilesDir() : new File(context.getFilesDir(), sub));
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return roots;
    }

    /** The file a uri of this provider names. */
    private File fileOf(Uri uri) throws FileNotFoundException {
        String p = uri.getEncodedPath();
        int slash = p.indexOf('/', 1);
        String name = Uri.decode(slash < 0 ? p.substring(1) : p.substring(1, slash));
        File root = roots(getContext(), uri.getAuthority()).get(name);
        // An unknown root gives FileNotFoundException here, whereas androidx throws
        // IllegalArgumentException.
        if (root == null)
            throw new FileNotFoundException("Unknown root " + name);
        File f = new File(root, slash < 0 ? "" : Uri.decode(p.substring(slash + 1)));
        try {
            // A path that leaves its root gives FileNotFoundException here, whereas androidx
            // throws SecurityException; the root folder itself is also refused here.
            if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + "/"))
                throw new FileNotFoundException("Outside the root: " + uri);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return f;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f;
        try {
            f = fileOf(uri);
        } catch (FileNotFoundException e) {
            // A uri that cannot be resolved gives a null cursor here, whereas androidx lets its
            // exception through.
            return null;
        }
        String[] cols = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor c = new MatrixCursor(cols, 1);
        Object[] row = new Object[cols.length];
        for (int i = 0; i < cols.length; i++)
            row[i] = OpenableColumns.DISPLAY_NAME.equals(cols[i]) ? f.getName() : OpenableColumns.SIZE.equals(cols[i]) ? f.length() : null;
        c.addRow(row);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // androidx throws UnsupportedOperationException here.
        return null; // files are written by path, not inserted
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // androidx throws UnsupportedOperationException here.
        return 0; // no rows to update
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // androidx deletes the file and returns 1 when it did, but this stub never deletes
        // anything.
        return 0; // files are deleted by path
    }
}
