package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the lock pattern and the recovery hint (question and answer) as rows of the table
 * "lockdata" (name, value); the pattern reads "NA" and the hint "" until they are set. The
 * stealth flag lives in the preferences of the Context it is given.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

	public DataBaseHandler(Context context) {
		super(context, "lockdata.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE lockdata (name TEXT PRIMARY KEY, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private String get(String name, String def) {
		Cursor c = getReadableDatabase().query("lockdata", new String[] { "value" },
				"name=?", new String[] { name }, null, null, null);
		String value = c.moveToFirst() ? c.getString(0) : def;
		c.close();
		return value;
	}

	private void set(String name, String value) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("value", value);
		getWritableDatabase().insertWithOnConflict("lockdata", null, cv,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public String getPattern() {
		return get("pattern", "NA");
	}

	public void setPattern(String pattern) {
		set("pattern", pattern);
	}

	public String getHintqn() {
		return get("hintqn", "");
	}

	public void setHintqn(String qn) {
		set("hintqn", qn);
	}

	public String getHintans() {
		return get("hintans", "");
	}

	public void setHintans(String ans) {
		set("hintans", ans);
	}

	public boolean get_stealth(Context c) {
		return c.getSharedPreferences("stealth", Context.MODE_PRIVATE).getBoolean("stealth", false);
	}

	public void set_stealth(Context c, boolean state) {
		c.getSharedPreferences("stealth", Context.MODE_PRIVATE).edit().putBoolean("stealth", state).commit();
	}
}
