/*
 * Stores records of hidden media in a SQLite database, with one table each for images, videos and
 * audio plus one for numbers. Every public method names a table and hands over to a private
 * helper, so the tables share one insert, update, delete and query path. fetchRows turns each
 * result row into a Row, and thumbnails are read by id on their own, so lists never load the
 * blobs. The helpers ask SQLiteOpenHelper for the database on each call, and it opens the database
 * once and then returns the same connection.
 */
package temp.datahandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import temp.myprogress.Row;

/**
 * Rows of hidden media. Each row keeps the "key=value;" data of the item, its save type
 * ("normal" or "encryption") and, for images and videos, a thumbnail. The number table keeps
 * hidden contact numbers as "data1=number;" rows.
 */
public class DBHandler2 extends SQLiteOpenHelper 
{
	private static final String DATABASE_NAME = "hidedata.db";
	/**
	 * Raising this makes SQLiteOpenHelper run onUpgrade on existing databases before their first
	 * use.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String IMAGE_TABLE = "image";
	private static final String VIDEO_TABLE = "video";
	private static final String AUDIO_TABLE = "audio";
	private static final String NUM_TABLE = "number";

	public DBHandler2(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps ids from being reused after a delete, so ordering by _id gives the
		// order in which rows were made.
		db.execSQL("CREATE TABLE " + IMAGE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, savetype TEXT, thumb BLOB)");
		db.execSQL("CREATE TABLE " + VIDEO_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, savetype TEXT, thumb BLOB)");
		// Audio has no thumb column, so its rows are made with a null thumb and fetchThumb must
		// not be given this table.
		db.execSQL("CREATE TABLE " + AUDIO_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, savetype TEXT)");
		db.execSQL("CREATE TABLE " + NUM_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * True only for MEDIA_MOUNTED; storage mounted read-only gives false.
	 */
	public static boolean isSdCardPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * insert gives -1 on failure. A null thumb is left out, which leaves the column NULL and lets
	 * the same helper fill the audio table.
	 */
	private boolean createRow(String table, String data, String savetype, byte[] thumb) {
		ContentValues values = new ContentValues();
		values.put("data", data);
		values.put("savetype", savetype);
		if (thumb != null)
			values.put("thumb", thumb);
		return getWritableDatabase().insert(table, null, values) != -1;
	}

	/**
	 * Changes data and savetype only, keeping the thumbnail; returns true when a row with that id
	 * was found.
	 */
	private boolean updateRow(String table, String data, String savetype, long rowId) {
		ContentValues values = new ContentValues();
		values.put("data", data);
		values.put("savetype", savetype);
		return getWritableDatabase().update(table, values, "_id = ?", new String[] { rowId + "" }) > 0;
	}

	private void deleteRow(String table, long rowId) {
		getWritableDatabase().delete(table, "_id = ?", new String[] { rowId + "" });
	}

	/** Rows in the order they were made; a null selection gives every row. */
	private List<Row> fetchRows(String table, String selection, String[] args) {
		List<Row> rows = new ArrayList<Row>();
		// The number table has no savetype column, so NULL is read in its place to keep three
		// columns, and SaveType is then null.
		String columns = NUM_TABLE.equals(table) ? "_id, data, NULL" : "_id, data, savetype";
		// The selection's ? marks must match args. For example, table image, selection "savetype =
		// ?" and args {"normal"} run SELECT _id, data, savetype FROM image WHERE savetype = ?
		// ORDER BY _id; a null selection goes with null args.
		Cursor c = getReadableDatabase().rawQuery("SELECT " + columns + " FROM " + table
				+ (selection == null ? "" : " WHERE " + selection) + " ORDER BY _id", args);
		while (c.moveToNext()) {
			Row r = new Row();
			r._Id = c.getLong(0);
			r.Data = c.getString(1);
			r.SaveType = c.getString(2);
			rows.add(r);
		}
		c.close();
		return rows;
	}

	private List<Row> fetchRows(String table, String savetype) {
		return fetchRows(table, "savetype = ?", new String[] { savetype });
	}

	/** The row with that id, or null when there is none. */
	private Row fetchRow(String table, long rowId) {
		// _id is the primary key, so the list holds at most one row.
		List<Row> rows = fetchRows(table, "_id = ?", new String[] { rowId + "" });
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The thumbnail kept with the row, or null when there is none. */
	private byte[] fetchThumb(String table, long rowId) {
		byte[] thumb = null;
		Cursor c = getReadableDatabase().rawQuery("SELECT thumb FROM " + table + " WHERE _id = ?", new String[] { rowId + "" });
		if (c.moveToFirst())
			thumb = c.getBlob(0);
		c.close();
		return thumb;
	}

	public boolean createImageRow(String data, String savetype, byte[] thumb) {
		return createRow(IMAGE_TABLE, data, savetype, thumb);
	}

	public boolean createVideoRow(String data, String savetype, byte[] thumb) {
		return createRow(VIDEO_TABLE, data, savetype, thumb);
	}

	public boolean createAudioRow(String data, String savetype) {
		return createRow(AUDIO_TABLE, data, savetype, null);
	}

	public List<Row> fetchAllImageRows() {
		return fetchRows(IMAGE_TABLE, null, null);
	}

	public List<Row> fetchAllImageRows(String savetype) {
		return fetchRows(IMAGE_TABLE, savetype);
	}

	public List<Row> fetchAllVideoRows() {
		return fetchRows(VIDEO_TABLE, null, null);
	}

	public List<Row> fetchAllVideoRows(String savetype) {
		return fetchRows(VIDEO_TABLE, savetype);
	}

	public List<Row> fetchAllAudioRows(String savetype) {
		return fetchRows(AUDIO_TABLE, savetype);
	}

	public List<Row> fetchAllNumRows() {
		return fetchRows(NUM_TABLE, null, null);
	}

	public Row fetchImageRow(long rowId) {
		return fetchRow(IMAGE_TABLE, rowId);
	}

	public Row fetchVideoRow(long rowId) {
		return fetchRow(VIDEO_TABLE, rowId);
	}

	public Row fetchAudioRow(long rowId) {
		return fetchRow(AUDIO_TABLE, rowId);
	}

	public byte[] fetchImageThumb(long rowId) {
		return fetchThumb(IMAGE_TABLE, rowId);
	}

	public byte[] fetchVideoThumb(long rowId) {
		return fetchThumb(VIDEO_TABLE, rowId);
	}

	public boolean updateImageRow(String data, String savetype, long rowId) {
		return updateRow(IMAGE_TABLE, data, savetype, rowId);
	}

	public boolean updateVideoRow(String data, String savetype, long rowId) {
		return updateRow(VIDEO_TABLE, data, savetype, rowId);
	}

	public boolean updateAudioRow(String data, String savetype, long rowId) {
		return updateRow(AUDIO_TABLE, data, savetype, rowId);
	}

	public void deleteImageRow(long rowId) {
		deleteRow(IMAGE_TABLE, rowId);
	}

	public void deleteVideoRow(long rowId) {
		deleteRow(VIDEO_TABLE, rowId);
	}

	public void deleteAudioRow(long rowId) {
		deleteRow(AUDIO_TABLE, rowId);
	}
}
