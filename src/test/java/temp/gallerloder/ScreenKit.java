package temp.gallerloder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.pnd.gallery.R;
import temp.Utility.Utility;
import temp.datahandler.DBHandler2;
import temp.myprogress.Row;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Host side and screen steps shared by the Screen* tests. */
class ScreenKit {
	static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	static final Map<Activity, ActivityController<?>> screens = new HashMap<Activity, ActivityController<?>>();

	/** The device's media store, empty external storage with the app's folders; AsyncTasks run in place. */
	static void host() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File storage = new File(AppConstent.SYSTEM_FOLDER_PATH).getParentFile();
		if (storage.exists())
			Files.walk(storage.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		storage.mkdirs();
		Utility.createFolders();
	}

	/** A real file in external storage ("folder/name" is its text), listed in the media store. */
	static File media(Uri table, String folder, String name, String mime, long date) throws Exception {
		File f = new File(new File(AppConstent.SYSTEM_FOLDER_PATH).getParent(), folder + "/" + name);
		f.getParentFile().mkdirs();
		write(f, folder + "/" + name);
		ContentValues v = new ContentValues();
		v.put("_display_name", name);
		v.put("_data", f.getPath());
		v.put("mime_type", mime);
		v.put("datetaken", date);
		v.put("date_added", date);
		RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
		return f;
	}

	static void write(File f, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes());
		out.close();
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	static String decrypt(File f) throws Exception {
		File plain = File.createTempFile("plain", null);
		new DesEncrypter().decryptFile(f.getPath(), plain.getPath());
		return read(plain);
	}

	/** Rows of a media store table whose _data is path (all rows for null). */
	static int count(Uri table, String path) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, null,
				path == null ? null : "_data = ?", path == null ? null : new String[] { path }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Hidden image rows of the save type (all for null). */
	static List<Row> imageRows(String savetype) {
		DBHandler2 db = new DBHandler2(RuntimeEnvironment.getApplication());
		List<Row> rows = savetype == null ? db.fetchAllImageRows() : db.fetchAllImageRows(savetype);
		db.close();
		return rows;
	}

	static <T extends Activity> T open(Class<T> type, String mediaType, Boolean normal) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mediaType", mediaType);
		if (normal != null)
			i.putExtra("Mode_Type", normal);
		return start(type, i);
	}

	/** Starts the screen that a started, as the system would. */
	static <T extends Activity> T follow(Activity a, Class<T> type) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return start(type, i);
	}

	private static <T extends Activity> T start(Class<T> type, Intent i) {
		ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
		screens.put(c.get(), c);
		return settle(c.get());
	}

	static void close(Activity a) {
		screens.get(a).pause().stop().destroy();
	}

	/** Runs the screen's posted work and lays it out again. */
	static <T extends Activity> T settle(T a) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return a;
	}

	static View row(Activity a, int list, int pos) {
		AbsListView v = (AbsListView) a.findViewById(list);
		return v.getChildAt(pos - v.getFirstVisiblePosition());
	}

	static void longPress(Activity a, int pos) {
		AbsListView v = (AbsListView) a.findViewById(R.id.gridView1);
		v.getOnItemLongClickListener().onItemLongClick(v, row(a, R.id.gridView1, pos), pos, pos);
		settle(a);
	}

	static void tap(Activity a, int list, int pos) {
		((AbsListView) a.findViewById(list)).performItemClick(row(a, list, pos), pos, ((AbsListView) a.findViewById(list)).getItemIdAtPosition(pos));
		settle(a);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle(a);
	}

	/** A finger on the view and off again (the mode bar and type tabs act on touches). */
	static void touch(Activity a, int id) {
		View v = a.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		settle(a);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Presses Ok on the result dialog that the last task showed. */
	static void ok(Activity a) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Ok", ((TextView) d.findViewById(R.id.button_continue)).getText().toString());
		d.findViewById(R.id.button_continue).performClick();
		settle(a);
	}

	/** Hides every listed item of the type from the gallery screen, encrypted or not, and presses Ok. */
	static GalleryLoderActivity hideAll(String mediaType, boolean encrypted, int rows) {
		GalleryLoderActivity g = open(GalleryLoderActivity.class, mediaType, null);
		if (encrypted)
			click(g, R.id.drawer_button);
		longPress(g, 0);
		for (int i = 1; i < rows; i++)
			tap(g, R.id.gridView1, i);
		click(g, encrypted ? R.id.unhideencryption : R.id.hide_unhide_text);
		ok(g);
		return g;
	}
}
