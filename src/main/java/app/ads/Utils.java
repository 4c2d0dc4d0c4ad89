/*
 * Reads and writes the app's settings in one private preferences file. Each public pair is a
 * getter and setter for a single key and goes through prefs, which opens that file again on every
 * call. So a new Utils() anywhere sees the same values, and the object itself holds nothing. The
 * static fields are shared across the process and can be changed from any class.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

/**
 * The app's own settings (SharedPreferences "utils", one key per setting) and its static names.
 * The "new" badges (img1, img2, imgmegha, newimage) and ISFIRSTTIME start true; every other
 * setting starts off, so the pattern is the default lock until the PIN is chosen.
 */
public class Utils {

	/**
	 * Public and not final: whatever a caller assigns here is seen by every class until the
	 * process ends.
	 */
	public static String current_package = "app.pnd.gallery";
	public static String current_launcher = "app.pnd.gallery.Launcher";
	public static boolean is_samsung = false;
	/**
	 * BRIGHTNESS_OVERRIDE_NONE (-1) leaves the window at the system brightness until a value is
	 * assigned.
	 */
	public static float brihtness_value = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

	private SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("utils", Context.MODE_PRIVATE);
	}

	/**
	 * def is returned only when the key has never been written; a key stored with another type
	 * makes getBoolean throw.
	 */
	private boolean get(Context c, String key, boolean def) {
		return prefs(c).getBoolean(key, def);
	}

	/**
	 * commit writes synchronously, so the value is on disk before the setter returns and a read
	 * right after sees it.
	 */
	private void set(Context c, String key, boolean value) {
		prefs(c).edit().putBoolean(key, value).commit();
	}

	public boolean get_newapp(Context c) {
		return get(c, "newapp", false);
	}

	public void set_newapp(Context c, boolean state) {
		set(c, "newapp", state);
	}

	public boolean get_defaultpin(Context c) {
		return get(c, "defaultpin", false);
	}

	public void set_defaultpin(Context c, boolean state) {
		set(c, "defaultpin", state);
	}

	public boolean get_vibration(Context c) {
		return get(c, "vibration", false);
	}

	public void set_vibration(Context c, boolean state) {
		set(c, "vibration", state);
	}

	public boolean get_lollipop(Context c) {
		return get(c, "lollipop", false);
	}

	public void set_lollipop(Context c, boolean state) {
		set(c, "lollipop", state);
	}

	public boolean get_newimage(Context c) {
		return get(c, "newimage", true);
	}

	public void set_newimage(Context c, boolean state) {
		set(c, "newimage", state);
	}

	public boolean get_imgmegha(Context c) {
		return get(c, "imgmegha", true);
	}

	public void set_imgmegha(Context c, boolean state) {
		set(c, "imgmegha", state);
	}

	public boolean get_notification(Context c) {
		return get(c, "notification", false);
	}

	public void set_notification(Context c, boolean state) {
		set(c, "notification", state);
	}

	public boolean get_fullscreen(Context c) {
		return get(c, "fullscreen", false);
	}

	public void set_fullscreen(Context c, boolean state) {
		set(c, "fullscreen", state);
	}

	public boolean get_screen(Context c) {
		return get(c, "screen", false);
	}

	public void set_screen(Context c, boolean state) {
		set(c, "screen", state);
	}

	/**
	 * The stored key is spelled "reeboot"; changing the spelling makes installs that already saved
	 * it read false again.
	 */
	public boolean get_reeboot(Context c) {
		return get(c, "reeboot", false);
	}

	public void set_reeboot(Context c, boolean state) {
		set(c, "reeboot", state);
	}

	public boolean get_pattern_vis(Context c) {
		return get(c, "pattern_vis", false);
	}

	public void set_pattern_vis(Context c, boolean state) {
		set(c, "pattern_vis", state);
	}

	public boolean get_img1(Context c) {
		return get(c, "img1", true);
	}

	public void set_img1(Context c, boolean state) {
		set(c, "img1", state);
	}

	public boolean get_img2(Context c) {
		return get(c, "img2", true);
	}

	public void set_img2(Context c, boolean state) {
		set(c, "img2", state);
	}

	public boolean get_ISFIRSTTIME(Context c) {
		return get(c, "ISFIRSTTIME", true);
	}

	public void set_ISFIRSTTIME(Context c, boolean state) {
		set(c, "ISFIRSTTIME", state);
	}

	/**
	 * 0 until a timeout is stored.
	 */
	public long get_timeout(Context c) {
		return prefs(c).getLong("timeout", 0);
	}

	public void set_timeout(Context c, long time) {
		prefs(c).edit().putLong("timeout", time).commit();
	}

	/**
	 * 0 until a count is stored; the caller passes the new count to set_count, and nothing here
	 * adds to it.
	 */
	public int get_count(Context c) {
		return prefs(c).getInt("count", 0);
	}

	public void set_count(Context c, int count) {
		prefs(c).edit().putInt("count", count).commit();
	}
}
