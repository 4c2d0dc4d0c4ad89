/*
 * A stand-in for the device's media store provider (authority "media"), which Robolectric lacks.
 * Registered by the tests and the start example only (Robolectric.setupContentProvider), never by
 * the app. It keeps the rows of MediaStore.Images/Video/Audio.Media.EXTERNAL_CONTENT_URI
 * (content://media/external/<images|video|audio>/media[/id]) in SQLite.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String table : new String[] { "images", "video", "audio" })
					db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "_display_name TEXT, title TEXT, _data TEXT, datetaken INTEGER, date_added INTEGER, "
							+ "mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** The selection is wrapped in parentheses, as the real store does, so "0==0) GROUP BY (bucket_id" works. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String where = where(uri, selection);
		return db.rawQuery("SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection))
				+ " FROM " + uri.getPathSegments().get(1) + (where == null ? "" : " WHERE (" + where + ")")
				+ (sortOrder == null ? "" : " ORDER BY " + sortOrder), selectionArgs);
	}

	/** Like the store's scanner, the bucket comes from the file's folder. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		File parent = new File(values.getAsString("_data")).getParentFile();
		row.put("bucket_id", String.valueOf(parent.getPath().toLowerCase().hashCode()));
		row.put("bucket_display_name", parent.getName());
		return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, row));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(uri.getPathSegments().get(1), where(uri, selection), selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** Opens the row's _data file, so openInputStream/openOutputStream read and write the media itself. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		Cursor c = query(uri, new String[] { "_data" }, null, null, null);
		try {
			if (!c.moveToFirst())
				throw new FileNotFoundException(uri.toString());
			return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
		} finally {
			c.close();
		}
	}

	/** A row uri (…/media/id) selects that row. */
	private static String where(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 4)
			return selection;
		String id = "_id = " + ContentUris.parseId(uri);
		return selection == null ? id : id + " AND (" + selection + ")";
	}
}
