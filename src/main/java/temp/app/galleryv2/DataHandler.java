/*
 * Stores the app's lock credentials, feature switches, purchase flags, counters and one-time
 * prompt flags. Each value lives in its own SharedPreferences file, read and written through a
 * get/set pair. Some values are also copied into files that DesEncrypter encrypts: the PINs,
 * patterns, gv, hint, mail, double-door code, the login and purchase flags, the installation time
 * and the break-in image list. setDataInFile writes these copies and getSecutiry reads them back,
 * and the getters differ in which copy they read first. The constructor must run before any
 * credential method, because it fills the static credential paths from the Context's files
 * directory.
 */
package temp.app.galleryv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import temp.gallerloder.DesEncrypter;

public class DataHandler 
{
	/**
	 * Shared by all instances. It encrypts and decrypts each copy file at its own path, with a
	 * ".tmp" companion path beside it; the file at the path is read directly after decryptPassword
	 * returns.
	 */
	private static DesEncrypter desEncrypter = new DesEncrypter();
	/**
	 * Trial length in days. callDelay2 needs strictly more than this many whole days since
	 * installation, so with 5 the first day count that passes is 6.
	 */
	public static int TRAIL_TIME = 5;
	public static int Max_Stealth_Use =5;
	public static int Max_DD_Use = 10;
	public static int Max_Settings_Use =10;
	
	/**
	 * Resolved once, when the class loads, from the external storage root.
	 */
	public static String passfolderpath = Environment.getExternalStorageDirectory().getPath() + "/.Temp/";
	// The PIN, pattern, hint and mail copies live in the app's private storage; the constructor
	// sets their paths from its Context.
	public static String passfolder_primary, passfolder_secondary;
	/**
	 * Folder for the non-credential copy files. Static initializers run in text order, so it must
	 * stay declared above the others_* paths that are built from it; otherwise they would start
	 * with the text "null".
	 */
	public static String passfolder_other = Environment.getExternalStorageDirectory().getPath() + "/.Temp/.or";
	
	/**
	 * These credential paths stay null until a DataHandler is constructed. Because they are
	 * static, each new construction overwrites them for every instance.
	 */
	public static String primary_pin_path;
	public static String primary_pattern_path;
	public static String primary_gv_path;
	public static String primary_hint_qn_path;
	public static String primary_hint_ans_path;
	public static String primary_email_path;
	public static String secondary_pin_path;
	public static String secondary_pattern_path;
	/**
	 * These paths are fixed at class load. Some are written by setters even though the matching
	 * getters read only preferences, for example vibrator, setting lock, stealth mode, complete
	 * protection and the double-door flag.
	 */
	public static String others_user_auto_lock_time = passfolder_other + "/user_auto_lock_time";
	public static String others_last_locked_time = passfolder_other + "/last_locked_time";
	public static String others_user_activate = passfolder_other + "/user_activate";
	public static String others_password_vibrator = passfolder_other + "/password_vibrator";
	public static String others_adv_is_setting_lock = passfolder_other + "/adv_is_setting_lock";
	public static String others_adv_is_stealth_mode = passfolder_other + "/adv_is_stealth_mode";
	public static String others_adv_is_com_prot = passfolder_other + "/adv_is_com_prot";
	public static String others_adv_is_dd = passfolder_other + "/adv_adv_is_dd";
	public static String others_double_door = passfolder_other + "/double_door";
	public static String others_user_default_lock = passfolder_other + "/user_default_lock";
	public static String others_user_login_succesfully = passfolder_other + "/user_login_succesfully";
	public static String other_user_break_in_path = passfolder_other + "/user_break_in_path";
	public static String others_user_login_succesfully2 = passfolder_other + "/FIRSTTIMER";	
	static String others_purchase_apps_lock = passfolder_other + "/purchase_apps_lock";
	public static String others_lock_puchased = passfolder_other + "/purchase_lock_lock";
	public static String others_mode_puchased = passfolder_other + "/purchase_mode_lock";
	public static String others_gallery_puchased = passfolder_other + "/purchase_gallery_lock";
	public static String others_app_shared = passfolder_other + "/app_shared";
	public static String others_normal_purchased = passfolder_other + "/normal_purchased";
	public static String others_installation_time = passfolder_other + "/installation_purchased";
	
	/**
	 * Each of these handles is the last one an accessor fetched. Every accessor fetches its own
	 * handle again from the Context it is given, so none of these fields needs to be set up front.
	 */
	public SharedPreferences pin,app_version;
	SharedPreferences double_door,user_break_in_path,has_break_in;
	SharedPreferences break_in_recheck2,modes_puchased;
	SharedPreferences gallery_puchased,lock_puchased;
	SharedPreferences purchase_apps_lock;
	SharedPreferences default_mode,app_running_state,is_trail_expired,is_pro_user;
    public SharedPreferences inapp_navigation_count, total_enterance_count, inapp_success_count;
	SharedPreferences prompt_show, prompt_show2, show_i,camera_status,rec_status,data_cleaned;
    SharedPreferences show_stealth_expire, show_dd_expire, show_settings_expire,billing_data,hidder_ms;
	SharedPreferences stealth_use_count,dd_use_count,setting_use_count;
	SharedPreferences break_in_recheck,app_lock_prompt,limited_check;
	SharedPreferences show_wc,shown_1,shown_2,shown_3,shown_4,shown_6,shown_7,shown_8,show_again,make_billing_send2, tc_accepted, update_prompt, init_tuto_shown, extra_shown, inapp_restore_status;
	SharedPreferences break_count,timer_ocr,installation_time,user_primary_pin,user_secondary_pin,user_secondary_pattern;
	SharedPreferences user_primary_pattern,user_primary_gv,user_primary_hint_question,user_primary_hint_answer;
	SharedPreferences user_primary_mail,user_default_lock,user_auto_lock_time,last_locked_time;
	SharedPreferences user_activate,password_vibrator,adv_is_setting_lock,adv_is_stealth_mode;
	SharedPreferences adv_is_com_prot,adv_is_dd, adv_is_break_in, adv_is_break_in_count,user_login_succesfully,user_login_succesfully2;
	SharedPreferences normal_mode_purchased,app_shared;
	/**
	 * Kept from the constructor; the accessors below use the Context passed to each call instead.
	 */
	Context ctx;

	public DataHandler(Context c) {
		ctx = c;
		// Both credential folders sit under the app's internal files directory of the Context
		// given here. The last Context passed in decides the paths for every instance.
		passfolder_primary = c.getFilesDir().getPath() + "/.Temp/.pr";
		passfolder_secondary = c.getFilesDir().getPath() + "/.Temp/.se";
		primary_pin_path = passfolder_primary + "/primary_pin";
		primary_pattern_path = passfolder_primary + "/primary_pattern";
		primary_gv_path = passfolder_primary + "/primary_gv";
		primary_hint_qn_path = passfolder_primary + "/primary_hint_qn";
		primary_hint_ans_path = passfolder_primary + "/primary_hint_ans";
		primary_email_path = passfolder_primary + "/primary_email";
		secondary_pin_path = passfolder_secondary + "/secondary_pin";
		secondary_pattern_path = passfolder_secondary + "/secondary_pattern";
	}

	/**
	 * commit() writes the preference synchronously, before the encrypted copy is made. The
	 * preference is therefore saved even when the file write fails, since setSecurity swallows its
	 * own errors.
	 */
	public void setPrimaryPIN(Context context, String pass_pin) {
		user_primary_pin = context.getSharedPreferences("primary_pin",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_pin.edit();
		editor.putString("primary_pin", pass_pin);
		editor.commit();
		setDataInFile(primary_pin_path, pass_pin);
	}

	/**
	 * Preferences are read first. If they hold no value, or hold "no data" in any letter case, the
	 * encrypted file is read. When that read produced a value, setPrimaryPIN stores it back in
	 * both places, so later calls are served from preferences.
	 */
	public String getPrimaryPIN(Context context) {
		user_primary_pin = context.getSharedPreferences("primary_pin",Context.MODE_PRIVATE);
		String pin = user_primary_pin.getString("primary_pin", "no data");
		if (pin.equalsIgnoreCase("no data")) {
			String ext_pin = getSecutiry(primary_pin_path);
			if (ext_pin != "" && ext_pin != "no data") {
				setPrimaryPIN(context, ext_pin);
			}
			// The file result is returned even when it was not copied back. When both stores are
			// empty the caller gets the text "no data", not null, and must test for that.
			pin = ext_pin;
		}
		return pin;
	}

	/**
	 * Same two-step write as setPrimaryPIN: the "secondary_pin" preferences file first, then the
	 * encrypted copy in the secondary folder.
	 */
	public void setSecondaryPIN(Context context, String pass_pin) {
		user_secondary_pin = context.getSharedPreferences("secondary_pin",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_secondary_pin.edit();
		editor.putString("secondary_pin", pass_pin);
		editor.commit();
		setDataInFile(secondary_pin_path, pass_pin);
	}

	/**
	 * Same preferences-first lookup as getPrimaryPIN, with setSecondaryPIN restoring a value that
	 * was found only in the file.
	 */
	public String getSecondaryPIN(Context context) {
		user_secondary_pin = context.getSharedPreferences("secondary_pin",Context.MODE_PRIVATE);
		String pin = user_secondary_pin.getString("secondary_pin", "no data");
		if (pin.equalsIgnoreCase("no data")) {
			String ext_pin = getSecutiry(secondary_pin_path);
			if (ext_pin != "" && ext_pin != "no data") {
				setSecondaryPIN(context, ext_pin);
			}
			pin = ext_pin;
		}
		return pin;
	}

	/**
	 * Stores the pattern as text under "secondary_pattern", then copies it to the secondary
	 * folder.
	 */
	public void setSecondaryPattern(Context context, String pat) {
		user_secondary_pattern = context.getSharedPreferences("secondary_pattern",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_secondary_pattern.edit();
		editor.putString("secondary_pattern", pat);
		editor.commit();
		setDataInFile(secondary_pattern_path, pat);
	}

	/**
	 * Preferences first, then file; a value found only in the file is written back to both stores
	 * through setSecondaryPattern.
	 */
	public String getSecondaryPattern(Context context) {
		user_secondary_pattern = context.getSharedPreferences("secondary_pattern",
				Context.MODE_PRIVATE);
		String pattern = user_secondary_pattern.getString("secondary_pattern",
				"no data");
		if (pattern.equalsIgnoreCase("no data")) {
			String extpattern = getSecutiry(secondary_pattern_path);
			if (extpattern != "" && extpattern != "no data") {
				setSecondaryPattern(context, extpattern);
			}
			pattern = extpattern;
		}
		return pattern;
	}

	/**
	 * Same two-step write, using the "primary_pattern" preferences file and the primary folder.
	 */
	public void setPrimaryPattern(Context context, String pat) {
		user_primary_pattern = context.getSharedPreferences("primary_pattern",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_pattern.edit();
		editor.putString("primary_pattern", pat);
		editor.commit();
		setDataInFile(primary_pattern_path, pat);
	}

	/**
	 * Same fallback as the other credential getters: "no data" comes back when neither store holds
	 * a pattern.
	 */
	public String getPrimaryPattern(Context context) {
		user_primary_pattern = context.getSharedPreferences("primary_pattern",
				Context.MODE_PRIVATE);
		String pattern = user_primary_pattern.getString("primary_pattern",
				"no data");
		if (pattern.equalsIgnoreCase("no data")) {
			String extpattern = getSecutiry(primary_pattern_path);
			if (extpattern != "" && extpattern != "no data") {
				setPrimaryPattern(context, extpattern);
			}
			pattern = extpattern;
		}
		return pattern;
	}

	/**
	 * Writes the gv value to "primary_gv" and to its encrypted copy.
	 */
	public void setPrimaryGV(Context context, String pass_gv) {
		user_primary_gv = context.getSharedPreferences("primary_gv",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_gv.edit();
		editor.putString("primary_gv", pass_gv);
		editor.commit();
		setDataInFile(primary_gv_path, pass_gv);
	}

	/**
	 * Falls back to the file only when preferences report "no data", then restores the value into
	 * preferences.
	 */
	public String getPrimaryGV(Context context) {
		user_primary_gv = context.getSharedPreferences("primary_gv",
				Context.MODE_PRIVATE);
		String gv = user_primary_gv.getString("primary_gv", "no data");
		if (gv.equalsIgnoreCase("no data")) {
			String extPrimary = getSecutiry(primary_gv_path);
			if (extPrimary != "" && extPrimary != "no data") {
				setPrimaryGV(context, extPrimary);
			}
			gv = extPrimary;
		}
		return gv;
	}

	/**
	 * The question is stored under the key "primary_hint" and copied to primary_hint_qn_path.
	 */
	public void setHintQuestion(Context context, String hq) {
		user_primary_hint_question = context.getSharedPreferences("primary_hint",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_hint_question.edit();
		editor.putString("primary_hint", hq);
		editor.commit();
		setDataInFile(primary_hint_qn_path, hq);
	}

	/**
	 * Unlike the PIN getters, this reads the file first and uses preferences only when the file
	 * reports "no data". Each getSecutiry call is a full decrypt, read and re-encrypt cycle, and
	 * this method can run up to three of them.
	 */
	public String getHintQuestion(Context context) {
		String hintQ = "no data";
		if (getSecutiry(primary_hint_qn_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_hint_qn_path) == null) {
			user_primary_hint_question = context.getSharedPreferences("primary_hint",
					Context.MODE_PRIVATE);
			hintQ = user_primary_hint_question.getString("primary_hint",
					"no data");
		} else {
			hintQ = getSecutiry(primary_hint_qn_path);
		}
		return hintQ;
	}

	/**
	 * The answer goes into its own preferences file, "primary_ans", separate from the question.
	 */
	public void setHintAnswer(Context context, String ans) {
		user_primary_hint_answer = context.getSharedPreferences("primary_ans",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_hint_answer.edit();
		editor.putString("primary_ans", ans);
		editor.commit();
		setDataInFile(primary_hint_ans_path, ans);
	}

	/**
	 * Reads the file first, the same way as getHintQuestion. Preferences are read only when the
	 * file is missing, empty or unreadable, because each of those cases comes back as "no data".
	 */
	public String getHintAnswer(Context context) {
		String hintANs = "no data";
		if (getSecutiry(primary_hint_ans_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_hint_ans_path) == null) {
			user_primary_hint_answer = context.getSharedPreferences("primary_ans",
					Context.MODE_PRIVATE);
			hintANs = user_primary_hint_answer.getString("primary_ans", "no data");
		} else {
			hintANs = getSecutiry(primary_hint_ans_path);
		}
		return hintANs;
	}

	/**
	 * The address is kept under "mail_id" and in the encrypted primary_email file.
	 */
	public void setMailId(Context context, String mail) {
		user_primary_mail = context.getSharedPreferences("mail_id",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_mail.edit();
		editor.putString("mail_id", mail);
		editor.commit();
		setDataInFile(primary_email_path, mail);
	}

	/**
	 * Reads the file first and falls back to preferences. getSecutiry already turns its own
	 * failures into "no data", so the catch below handles only exceptions thrown outside it.
	 */
	public String getMailId(Context context) {
		System.out.println("State 888 ");
		String mailId = "no data";
		System.out.println("State 88888 A " + getSecutiry(primary_email_path));
		if (getSecutiry(primary_email_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_email_path) == null) {
			System.out.println("State 888 internal");
			user_primary_mail = context.getSharedPreferences("mail_id",
					Context.MODE_PRIVATE);
			mailId = user_primary_mail.getString("mail_id", "no data");
		} else {
			try {
				System.out.println("State 8 B ");
				mailId = getSecutiry(primary_email_path);
			} catch (Exception ex) {
				user_primary_mail = context.getSharedPreferences("mail_id",
						Context.MODE_PRIVATE);
				mailId = user_primary_mail.getString("mail_id", "no data");
			}
		}
		return mailId;
	}
	/**
	 * Stored only in preferences; there is no encrypted copy for this value.
	 */
	public void setDefaultLock(Context context, String lock) {
		user_default_lock = context.getSharedPreferences("default_lock",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_default_lock.edit();
		editor.putString("default_lock", lock);
		editor.commit();
	}

	/**
	 * Returns "pin" until a lock type has been stored.
	 */
	public String getDefaultLock(Context context) {
		user_default_lock = context.getSharedPreferences("default_lock",
				Context.MODE_PRIVATE);
		String lock = user_default_lock.getString("default_lock", "pin");
		return lock;
	}

	/**
	 * Stored as an int with no file copy. The stored value is the only record, and the getter
	 * returns 0 when it is absent.
	 */
	public void setAutoLockTime(Context context, int autolock) {
		System.out.println("Auto lock set " + autolock);
		user_auto_lock_time = context.getSharedPreferences("auto_lock",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_auto_lock_time.edit();
		editor.putInt("auto_lock", autolock);
		editor.commit();
	}

	/**
	 * The preference is read twice, once for the log line and once for the result. Both reads
	 * return 0 when nothing is stored.
	 */
	public int getAutoLockTime(Context context) {
		user_auto_lock_time = context.getSharedPreferences("auto_lock",
				Context.MODE_PRIVATE);
		System.out.println("Auto lock get "
				+ user_auto_lock_time.getInt("auto_lock", 0));
		return user_auto_lock_time.getInt("auto_lock", 0);
	}
	
	
	/**
	 * The long value is kept in its own "auto_lock_interval" preferences file, although the handle
	 * field it uses is named last_locked_time.
	 */
	public void setAutoLockTimeInterval(Context context, long d)
	{
		last_locked_time = context.getSharedPreferences("auto_lock_interval",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = last_locked_time.edit();
		editor.putLong("auto_lock_interval", d);
		editor.commit();
	}

	/**
	 * Returns 0 when no interval has been stored.
	 */
	public long getAutoLockTimeInterval(Context context) 
	{
		last_locked_time = context.getSharedPreferences("auto_lock_interval",
				Context.MODE_PRIVATE);
		return last_locked_time.getLong("auto_lock_interval", 0);
	}
	
	
	/**
	 * The time is saved in preferences and also as decimal text in the file. For example, 86400000
	 * is written as "86400000", which getAPPinstallationTime parses back with Long.parseLong.
	 */
	public void setAPPinstallationTime(Context context, long time)
	{
		installation_time = context.getSharedPreferences(
				"installation_time", Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = installation_time.edit();
		editor.putLong("installation_time", time);
		editor.commit();
		setDataInFile(others_installation_time , time+"");
	}

	/**
	 * Reads the file first. If the file reports "no data", the preference is used, and it defaults
	 * to 0 when never set; getCountDownDay then counts days from the epoch. Any exception,
	 * including a parse failure on file text that is not a number, returns the current time, so
	 * getCountDownDay gives 0.
	 */
	public long getAPPinstallationTime(Context context) 
	{
		System.out.println("Test ");
		long timeInstalled = 0;
		try {
			if (getSecutiry(others_installation_time).equalsIgnoreCase("no data") || getSecutiry(others_installation_time) == null)
			{
				installation_time = context.getSharedPreferences(
						"installation_time", Context.MODE_WORLD_WRITEABLE);
				timeInstalled = installation_time.getLong("installation_time",  0);
			} 
			else
			{
				// The file is read a second time here. If that read now reports "no data", the
				// current time is returned instead of parsing.
				if(getSecutiry(others_installation_time).equalsIgnoreCase("no data") || getSecutiry(others_installation_time) == null)
				{
					timeInstalled=System.currentTimeMillis();
				}
				else
				{
					timeInstalled = Long.parseLong(getSecutiry(others_installation_time));
				}
			}
		} catch (Exception e) {
			timeInstalled =  System.currentTimeMillis();
		}
		
		return  timeInstalled;
	}
	
	/**
	 * Stored only in preferences, under "active".
	 */
	public void setActivateState(Context context, boolean active)
	{
		user_activate = context.getSharedPreferences("active",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_activate.edit();
		editor.putBoolean("active", active);
		editor.commit();
	}

	/**
	 * Defaults to false, so the state counts as inactive until setActivateState(true) has been
	 * called.
	 */
	public boolean getActivateState(Context context)
	{
		user_activate = context.getSharedPreferences("active",Context.MODE_PRIVATE);
		boolean lock = user_activate.getBoolean("active", false);
		return lock;
	}
	
	/**
	 * Also written to the file as "true" or "false", but getVibrator reads only preferences.
	 */
	public void setVibrator(Context context,boolean status)
	{
		password_vibrator = context.getSharedPreferences("vibrator",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = password_vibrator.edit();
		editor.putBoolean("vibrator", status);
		editor.commit();
		setDataInFile(others_password_vibrator ,status+"");
	}

	/**
	 * Defaults to true, so vibration is on until it is switched off.
	 */
	public boolean getVibrator(Context context)
	{
		password_vibrator = context.getSharedPreferences("vibrator",Context.MODE_PRIVATE);
		boolean status = password_vibrator.getBoolean("vibrator", true);
		return status;
	}
	
	/**
	 * Written to preferences and to the file; getIsSettingLock reads preferences only.
	 */
	public void setIsSettingLock(Context context,boolean status)
	{
		adv_is_setting_lock = context.getSharedPreferences("adv_set",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_setting_lock.edit();
		editor.putBoolean("adv_set", status);
		editor.commit();
		setDataInFile(others_adv_is_setting_lock ,status+"");
	}
	
	/**
	 * Defaults to false when no setting lock value has been stored.
	 */
	public boolean getIsSettingLock(Context context)
	{
		adv_is_setting_lock = context.getSharedPreferences("adv_set",Context.MODE_PRIVATE);
		boolean status = adv_is_setting_lock.getBoolean("adv_set", false);
		return status;
	}
	
	/**
	 * Writes the stealth flag to both stores; the getter below consults only preferences.
	 */
	public void setIsStealthMode(Context context,boolean status)
	{
		adv_is_stealth_mode = context.getSharedPreferences("adv_stealth",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_stealth_mode.edit();
		editor.putBoolean("adv_stealth", status);
		editor.commit();
		setDataInFile(others_adv_is_stealth_mode ,status + "");
	}
	
	/**
	 * Defaults to false.
	 */
	public boolean getIsStealthMode(Context context)
	{
		adv_is_stealth_mode = context.getSharedPreferences("adv_stealth",Context.MODE_PRIVATE);
		boolean status = adv_is_stealth_mode.getBoolean("adv_stealth", false);
		return status;
	}

	/**
	 * Writes the flag to both stores; the getter reads preferences only.
	 */
	public void setIsCompleteProtection(Context context,boolean status)
	{
		adv_is_com_prot = context.getSharedPreferences("adv_comp_pro",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_com_prot.edit();
		editor.putBoolean("adv_comp_pro", status);
		editor.commit();
		setDataInFile(others_adv_is_com_prot , status+"");
	}
	
	/**
	 * Defaults to true, unlike the other advanced switches.
	 */
	public boolean getIsCompleteProtection(Context context)
	{
		adv_is_com_prot = context.getSharedPreferences("adv_comp_pro",Context.MODE_PRIVATE);
		boolean status = adv_is_com_prot.getBoolean("adv_comp_pro", true);
		return status;
	}
	
	/**
	 * Kept only in preferences; no encrypted copy is made.
	 */
	public void setBreakInAlert(Context context,boolean status)
	{
		adv_is_break_in = context.getSharedPreferences("adv_is_break_in",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_break_in.edit();
		editor.putBoolean("adv_is_break_in", status);
		editor.commit();
	}
	
	/**
	 * Defaults to false.
	 */
	public boolean getBreakInAlert(Context context)
	{
		adv_is_break_in = context.getSharedPreferences("adv_is_break_in",Context.MODE_PRIVATE);
		boolean status = adv_is_break_in.getBoolean("adv_is_break_in", false);
		return status;
	}
	
	
	/**
	 * Preferences only; the int is stored exactly as passed.
	 */
	public void setBreakInAlertCount(Context context,int status)
	{
		adv_is_break_in_count = context.getSharedPreferences("adv_is_break_in_count",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_break_in_count.edit();
		editor.putInt("adv_is_break_in_count", status);
		editor.commit();
	}

	
	/**
	 * Returns 3 until a count has been stored.
	 */
	public int getBreakInAlertCount(Context context)
	{
		adv_is_break_in_count = context.getSharedPreferences("adv_is_break_in_count",Context.MODE_PRIVATE);
		int status = adv_is_break_in_count.getInt("adv_is_break_in_count", 3);
		return status;
	}
	
	
	/**
	 * The flag goes to preferences and to the file as "true" or "false"; getIsLogined reads the
	 * file first.
	 */
	public void setIsLogined(Context context,boolean status)
	{
		user_login_succesfully = context.getSharedPreferences("is_login",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_login_succesfully.edit();
		editor.putBoolean("is_login", status);
		editor.commit();
		System.out.println("<<<data=" + status);
		setDataInFile(others_user_login_succesfully , status + "");
	}

	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case, so any other file text
	 * reads as false. Preferences are used only when the file reports "no data".
	 */
	public boolean getIsLogined(Context context)
	{
		boolean status = false;
		if (getSecutiry(others_user_login_succesfully).equalsIgnoreCase("no data") || getSecutiry(others_user_login_succesfully) == null) 
		{
			user_login_succesfully = context.getSharedPreferences("is_login",Context.MODE_PRIVATE);
			status = user_login_succesfully.getBoolean("is_login", false);
		} 
		else
	    {
			status = Boolean.parseBoolean(getSecutiry(others_user_login_succesfully));
		}
		return status;

	}
	
	/**
	 * A second login flag, kept only in preferences under "is_login2".
	 */
	public void setIsLogined2(Context context,boolean status)
	{
		user_login_succesfully2 = context.getSharedPreferences("is_login2",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_login_succesfully2.edit();
		editor.putBoolean("is_login2", status);
		editor.commit();
	}

	/**
	 * Defaults to false.
	 */
	public boolean getIsLogined2(Context context)
	{
		user_login_succesfully2 = context.getSharedPreferences("is_login2",Context.MODE_PRIVATE);
		boolean status = user_login_succesfully2.getBoolean("is_login2", false);
		return status;
	}
	
	/**
	 * p + "" turns a null code into the text "null" in the file. Because getDoubleDoor reads the
	 * file first, that text is what it returns.
	 */
	public void setDoubdleDoor(Context context,String p)
	{
		double_door = context.getSharedPreferences("double_door",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = double_door.edit();
		editor.putString("double_door", p);
		editor.commit();
		setDataInFile(others_double_door , p+"");
	}
	
	/**
	 * Reads the file first, then the "double_door" preferences; returns "no data" when both are
	 * empty.
	 */
	public String getDoubleDoor(Context context)
	{
		String pin = "no data";
		if (getSecutiry(others_double_door).equalsIgnoreCase("no data")
				|| getSecutiry(others_double_door) == null) {
			double_door = context.getSharedPreferences("double_door",Context.MODE_PRIVATE);
			pin = double_door.getString("double_door", "no data");
		} else {
			pin = getSecutiry(others_double_door);
		}
		return pin;
	}
	
	/**
	 * Writes the double-door switch to both stores; getIsDoubleDoor reads only preferences.
	 */
	public void setIsDoubleDoor(Context context,boolean status)
	{
		adv_is_dd = context.getSharedPreferences("adv_dd",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adv_is_dd.edit();
		editor.putBoolean("adv_dd", status);
		editor.commit();
		setDataInFile(others_adv_is_dd , status+"");
	}

	/**
	 * Defaults to false.
	 */
	public boolean getIsDoubleDoor(Context context)
	{
		adv_is_dd = context.getSharedPreferences("adv_dd",Context.MODE_PRIVATE);
		boolean status = adv_is_dd.getBoolean("adv_dd", false);
		return status;
	}
	
	/**
	 * Writes the flag to preferences and as "true" or "false" to the file.
	 */
	public void setNormalPurchased(Context context,boolean status)
	{
		normal_mode_purchased = context.getSharedPreferences("normal_mode_purchased",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = normal_mode_purchased.edit();
		editor.putBoolean("normal_mode_purchased", status);
		editor.commit();
		setDataInFile(others_normal_purchased, status + "");
	}

	/**
	 * File first, parsed with Boolean.parseBoolean; preferences only when the file reports "no
	 * data", with false as the default.
	 */
	public boolean getNormalPurchased(Context context)
	{
		boolean status = false;
		if (getSecutiry(others_normal_purchased).equalsIgnoreCase("no data") || getSecutiry(others_normal_purchased) == null)
		{
			normal_mode_purchased = context.getSharedPreferences("normal_mode_purchased",Context.MODE_WORLD_WRITEABLE);
			status = normal_mode_purchased.getBoolean("normal_mode_purchased", false);
			
		}
		else
	   {
			status = Boolean.parseBoolean(getSecutiry(others_normal_purchased));
		}
		return status;
	}
	
	/**
	 * Preferences only, default false.
	 */
	public void setDataClened(Context c,boolean check)
	{
		data_cleaned = c.getSharedPreferences("data_cleaned",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data_cleaned.edit();
		editor.putBoolean("data_cleaned", check);
		editor.commit();
	}

	public boolean getDataClened(Context c)
	{
		data_cleaned = c.getSharedPreferences("data_cleaned",Context.MODE_PRIVATE);
		boolean check = data_cleaned.getBoolean("data_cleaned", false);
		return check;
	}
	/**
	 * Preferences only, stored under "tc_accepted".
	 */
	public void set_tc_accepted(Context c,boolean auto_update)
	{
		tc_accepted = c.getSharedPreferences("tc_accepted",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tc_accepted.edit();
		editor.putBoolean("tc_accepted", auto_update);
		editor.commit();
	}

	/**
	 * Returns false until acceptance has been stored.
	 */
	public boolean get_tc_accepted(Context c)
	{
		tc_accepted = c.getSharedPreferences("tc_accepted",Context.MODE_PRIVATE);
		boolean auto_update = tc_accepted.getBoolean("tc_accepted", false);
		return auto_update;
	}
	
	/**
	 * Writes the value's bytes in the platform default charset, the same charset new
	 * String(byte[]) uses in getSecutiry. It then encrypts the file using the ".tmp" companion
	 * path. Returns true once the plain write has succeeded, even if encryption throws afterwards.
	 * Every exception is swallowed.
	 */
	private static boolean setSecurity(String pin, String path) {
		FileOutputStream os = null;
		boolean is_successfull = false;
		try {
			// Opening the stream truncates the existing content, so the file then holds only this
			// value.
			os = new FileOutputStream(path);
			os.write(pin.getBytes());
			is_successfull = true;
			desEncrypter.encripytPassword(path, path + ".tmp");
		} catch (Exception ex) {
		} finally {
			// The stream is flushed and closed whether the write or the encryption threw or not;
			// errors while closing are ignored.
			if (os != null) {
				try {
					os.flush();
					os.close();
				} catch (IOException e) {
				}
			}
		}
		return is_successfull;
	}

	// The backing file is kept encrypted; it is decrypted for reading and encrypted again afterwards.
	private synchronized String getSecutiry(String path) {
		// Returns "no data" for an empty file and for any exception, such as a missing file or a
		// failed decrypt or read, so callers treat that one text as "absent". The method is
		// synchronized on this instance, so two reads through the same DataHandler do not overlap
		// their decrypt, read and re-encrypt cycles.
		String pin = "no data";
		FileInputStream is = null;
		try {
			desEncrypter.decryptPassword(path, path + ".tmp");
			File f = new File(path);
			is = new FileInputStream(f);
			// available() sizes the buffer to the whole local file. An empty file gives a
			// zero-length buffer and takes the else branch.
			byte[] reader = new byte[is.available()];
			if (reader.length > 0) {
				// Each read fills the same buffer starting at index 0, and the loop stops when the
				// stream reports end of file.
				while (is.read(reader) != -1) {

				}
				pin = new String(reader);
				// Re-encrypts the file only after its content has been read.
				desEncrypter.encripytPassword(path, path + ".tmp");
			}
			else
			{
				return "no data";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("State 8 AJ " + ex);
			return "no data";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		System.out.println("State 8 AK");
		return pin;
	}

	/**
	 * Creates any missing parent folders, such as the .Temp/.or folder on the first write. It then
	 * seeds the file with the text "no data", which getSecutiry treats as absent. Any exception is
	 * ignored.
	 */
	public void createExtenalFile(String file_path) {
		 try
		 {
			 FileOutputStream os = null;
			 File filePath = new File(file_path);
			 filePath.getParentFile().mkdirs();
			 os = new FileOutputStream(filePath);
			 	os.write("no data".getBytes());
	            os.close();
		 }
		 catch(Exception e){}
		
	}

	/**
	 * Both branches end with the same encrypted write. A missing file is first created together
	 * with its folders. The result of setSecurity is not passed on, so callers are not told
	 * whether the copy was written.
	 */
	public void setDataInFile(String file_path, String vale) {
		File f = new File(file_path);
		if (f.exists()) {
			setSecurity(vale, file_path);
		} else {
			createExtenalFile(file_path);
			setSecurity(vale, file_path);
		}
	}
	/**
	 * Writes the mode-bundle flag to the world-writeable preferences and to the purchase_mode_lock
	 * file.
	 */
	public void setModeBundlePurched(Context context,boolean status)
	{
		modes_puchased = context.getSharedPreferences("modes_puchased",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = modes_puchased.edit();
		editor.putBoolean("modes_puchased", status);
		editor.commit();
		setDataInFile(others_mode_puchased ,status + "");		
	}

	/**
	 * Reads the file first and parses it; preferences, defaulting to false, are read only when the
	 * file reports "no data".
	 */
	public boolean getModeBundlePurched(Context context)
	{
		boolean status = false;
		if (getSecutiry(others_mode_puchased).equalsIgnoreCase("no data") || getSecutiry(others_mode_puchased) == null) 
		{
			modes_puchased = context.getSharedPreferences("modes_puchased",Context.MODE_WORLD_WRITEABLE);
			status = modes_puchased.getBoolean("modes_puchased", false);	
		} 
		else
		{          
			status = Boolean.parseBoolean(getSecutiry(others_mode_puchased));
		}
		return status;		
	}

	
	/**
	 * Writes the gallery-bundle flag to both stores as "true" or "false".
	 */
	public void setGalleryBundlePurched(Context context,boolean status)
	{
		gallery_puchased = context.getSharedPreferences("gallery_puchased",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = gallery_puchased.edit();
		editor.putBoolean("gallery_puchased", status);
		editor.commit();
		setDataInFile(others_gallery_puchased ,status + "");
	}

	/**
	 * Same file-first lookup as getModeBundlePurched, using the gallery file and its preferences.
	 */
	public boolean getGalleryBundlePurched(Context context)
	{
		boolean status = false;
		if (getSecutiry(others_gallery_puchased).equalsIgnoreCase("no data")|| getSecutiry(others_gallery_puchased) == null) 
		{
			gallery_puchased = context.getSharedPreferences("gallery_puchased",Context.MODE_WORLD_WRITEABLE);
			status = gallery_puchased.getBoolean("gallery_puchased", false);
		} 
		else 
		{
			status = Boolean.parseBoolean(getSecutiry(others_gallery_puchased));
		}
		return status;		
	}

	/**
	 * Writes the lock-bundle flag to both stores.
	 */
	public void setLockBundlePurched(Context context,boolean status)
	{
		
		lock_puchased = context.getSharedPreferences("lock_puchased",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = lock_puchased.edit();
		editor.putBoolean("lock_puchased", status);
		editor.commit();
		setDataInFile(others_lock_puchased ,status + "");
	}

	/**
	 * File first, then preferences; returns false when neither holds a value.
	 */
	public boolean getLockBundlePurched(Context context) 
	{		
		boolean status = false;
		if (getSecutiry(others_lock_puchased).equalsIgnoreCase("no data") || getSecutiry(others_lock_puchased) == null)
		{
			lock_puchased = context.getSharedPreferences("lock_puchased",Context.MODE_WORLD_WRITEABLE);
			status = lock_puchased.getBoolean("lock_puchased", false);
		} 
		else 
		{
			status = Boolean.parseBoolean(getSecutiry(others_lock_puchased));
		}
		return status;		
	}
	/**
	 * Whole days since installation, truncated, at 86400000 ms per day. For example, an install 36
	 * hours ago gives 129600000 / 86400000 = 1. An installation time in the future gives 0 or a
	 * negative count.
	 */
	public long getCountDownDay(Context ctx) 
	{
		long timeInstalled = getAPPinstallationTime(ctx);
		long different = (System.currentTimeMillis() - timeInstalled) / 86400000;
		System.out.println("diffrence " + different);
		return different;
	}
	
	/**
	 * True while the mode bundle has not been purchased.
	 */
	public boolean isModeBundleEnable(Context ctx)
	{
		return !getModeBundlePurched(ctx);
	}
	
	/**
	 * True while the lock bundle has not been purchased.
	 */
	public boolean isLockBundleEnable(Context ctx)
	{
		return !getLockBundlePurched(ctx);
	}
	
	/**
	 * True while the gallery bundle has not been purchased.
	 */
	public boolean isGalleryBundleEnable(Context ctx)
	{
		return !getGalleryBundlePurched(ctx);
	}
	
	public boolean purchasedGallery(Context ctx)
	{
		return getGalleryBundlePurched(ctx);
	}
	
	/**
	 * True once at least `days` whole days have passed and none of the three bundles is purchased.
	 * For example, days 3 with a count of 3 gives true, but any bought bundle makes it false. Each
	 * bundle check runs its own file reads.
	 */
	public boolean callDelay(Context ctx,int days) 
	{
		long day = getCountDownDay(ctx);
		boolean display = true;
		display = day >= days
				&& !DataHandler.this.getLockBundlePurched(ctx)
				&& !DataHandler.this.getGalleryBundlePurched(ctx)
				&& !DataHandler.this.getModeBundlePurched(ctx);
		return display;
	}

	/**
	 * Same rule as callDelay, except the day count must exceed TRAIL_TIME. A count of exactly 5
	 * gives false and 6 gives true.
	 */
	public boolean callDelay2(Context ctx) 
	{
		long day = getCountDownDay(ctx);
		boolean display = true;
		display = day > TRAIL_TIME  && !DataHandler.this.getLockBundlePurched(ctx)
				&& !DataHandler.this.getGalleryBundlePurched(ctx)
				&& !DataHandler.this.getModeBundlePurched(ctx);
		return display;
	}
	
	/**
	 * Flags 1, 2, 3, 4 and 6 use preferences files named "N_shown", while 7 and 8 use "shown_7"
	 * and "shown_8". Values stored under one naming are not visible under the other.
	 */
	public void set_1_shown(Context c,boolean state)
	{
		shown_1 = c.getSharedPreferences("1_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_1.edit();
		editor.putBoolean("1_shown", state);
		editor.commit();
	}

	/**
	 * Defaults to false until set_1_shown stores true.
	 */
	public boolean get_1_shown(Context c)
	{
		shown_1 = c.getSharedPreferences("1_shown",Context.MODE_PRIVATE);
		boolean state = shown_1.getBoolean("1_shown", false);
		return state;
	}

	public void set_2_shown(Context c,boolean state)
	{
		shown_2 = c.getSharedPreferences("2_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_2.edit();
		editor.putBoolean("2_shown", state);
		editor.commit();
	}

	public boolean get_2_shown(Context c)
	{
		shown_2 = c.getSharedPreferences("2_shown",Context.MODE_PRIVATE);
		boolean state = shown_2.getBoolean("2_shown", false);
		return state;
	}

	public void set_3_shown(Context c,boolean state)
	{
		shown_3 = c.getSharedPreferences("3_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_3.edit();
		editor.putBoolean("3_shown", state);
		editor.commit();
	}

	public boolean get_3_shown(Context c)
	{
		shown_3 = c.getSharedPreferences("3_shown",Context.MODE_PRIVATE);
		boolean state = shown_3.getBoolean("3_shown", false);
		return state;
	}

	public void set_4_shown(Context c,boolean state)
	{
		shown_4 = c.getSharedPreferences("4_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_4.edit();
		editor.putBoolean("4_shown", state);
		editor.commit();
	}

	public boolean get_4_shown(Context c)
	{
		shown_4 = c.getSharedPreferences("4_shown",Context.MODE_PRIVATE);
		boolean state = shown_4.getBoolean("4_shown", false);
		return state;
	}

	public void set_6_shown(Context c,boolean state)
	{
		shown_6 = c.getSharedPreferences("6_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_6.edit();
		editor.putBoolean("6_shown", state);
		editor.commit();
	}

	public boolean get_6_shown(Context c)
	{
		shown_6 = c.getSharedPreferences("6_shown",Context.MODE_PRIVATE);
		boolean state = shown_6.getBoolean("6_shown", false);
		return state;
	}

	/**
	 * This flag uses the name "shown_7" for both its file and its key, unlike "1_shown" to
	 * "6_shown".
	 */
	public void set_7_shown(Context c,boolean state)
	{
		shown_7 = 	c.getSharedPreferences("shown_7",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_7.edit();
		editor.putBoolean("shown_7", state);
		editor.commit();
	}

	public boolean get_7_shown(Context c)
	{
		shown_7 = c.getSharedPreferences("shown_7",Context.MODE_PRIVATE);
		boolean state = shown_7.getBoolean("shown_7", false);
		return state;
	}

	public void set_8_shown(Context context, boolean state)
	{
		shown_8 = context.getSharedPreferences("shown_8", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shown_8.edit();
		editor.putBoolean("shown_8", state);
		editor.commit();
	}

	public boolean get_8_shown(Context context)
	{
		shown_8 = context.getSharedPreferences("shown_8", Context.MODE_PRIVATE);
		boolean state = shown_8.getBoolean("shown_8", false);
		return state;
	}

	/**
	 * Preferences only, default false on read.
	 */
	public void setShowWC(Context context, boolean state)
	{
		show_wc = context.getSharedPreferences("show_wc", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = show_wc.edit();
		editor.putBoolean("show_wc", state);
		editor.commit();
	}

	public boolean getShowWC(Context c)
	{
		show_wc = c.getSharedPreferences("show_wc",Context.MODE_PRIVATE);
		boolean state = show_wc.getBoolean("show_wc", false);
		return state;
	}

	/**
	 * Stored under "show_again".
	 */
	public void set_show_again(Context c,boolean state)
	{
		show_again = c.getSharedPreferences("show_again",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = show_again.edit();
		editor.putBoolean("show_again", state);
		editor.commit();
	}

	/**
	 * Defaults to true, so the prompt counts as wanted until it is turned off.
	 */
	public boolean get_show_again(Context c)
	{
		show_again = c.getSharedPreferences("show_again",Context.MODE_PRIVATE);
		boolean state = show_again.getBoolean("show_again", true);
		return state;
	}
	
	/**
	 * Stored as free text; no check is made against the lock types used elsewhere.
	 */
	public void set_Default_Mode(Context c,String mode)
	{
		default_mode = c.getSharedPreferences("default_mode",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = default_mode.edit();
		editor.putString("default_mode", mode);
		editor.commit();
	}

	/**
	 * Returns "pin" when nothing has been stored, matching the getDefaultLock default.
	 */
	public String get_Default_Mode(Context c)
	{
		default_mode = c.getSharedPreferences("default_mode",Context.MODE_PRIVATE);
		String mode = default_mode.getString("default_mode", "pin");
		return mode;
	}
	
	/**
	 * Preferences only.
	 */
	public void set_App_Running_State(Context c,boolean state)
	{
		app_running_state = c.getSharedPreferences("app_running_state",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_running_state.edit();
		editor.putBoolean("app_running_state", state);
		editor.commit();
	}

	public boolean get_App_Running_State(Context c)
	{
		app_running_state = c.getSharedPreferences("app_running_state",Context.MODE_PRIVATE);
		boolean state = app_running_state.getBoolean("app_running_state",false);
		return state;
	}
	
	/**
	 * Stored in world-writeable mode, like the purchase and count values.
	 */
	public void set_is_trail_expired(Context c,boolean state)
	{
		is_trail_expired = c.getSharedPreferences("is_trail_expired",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = is_trail_expired.edit();
		editor.putBoolean("is_trail_expired", state);
		editor.commit();
	}

	/**
	 * Defaults to false.
	 */
	public boolean get_is_trail_expired(Context c)
	{
		is_trail_expired = c.getSharedPreferences("is_trail_expired",Context.MODE_WORLD_WRITEABLE);
		boolean state = is_trail_expired.getBoolean("is_trail_expired",false);
		return state;
	}
	
	/**
	 * Preferences only; unlike the bundle flags, this flag has no encrypted copy.
	 */
	public void set_is_pro_user(Context c,boolean state)
	{
		is_pro_user = c.getSharedPreferences("is_pro_user",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = is_pro_user.edit();
		editor.putBoolean("is_pro_user", state);
		editor.commit();
	}

	public boolean get_is_pro_user(Context c)
	{
		is_pro_user = c.getSharedPreferences("is_pro_user",Context.MODE_WORLD_WRITEABLE);
		boolean state = is_pro_user.getBoolean("is_pro_user",false);
		return state;
	}
	
	/**
	 * Stores the whole count; any increment happens in the caller, through a get followed by a
	 * set.
	 */
	public void set_total_enterance_count(Context context,int state)
	{
		total_enterance_count = context.getSharedPreferences("total_enterance_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = total_enterance_count.edit();
		editor.putInt("total_enterance_count", state);
		editor.commit();
	}

	/**
	 * Returns 0 when no count has been stored.
	 */
	public int get_total_enterance_count(Context context)
	{
		total_enterance_count = context.getSharedPreferences("total_enterance_count",Context.MODE_WORLD_WRITEABLE);
		int state = total_enterance_count.getInt("total_enterance_count",0);
		return state;
	}
	
	/**
	 * Preferences only, stored as an int.
	 */
	public void set_inapp_navigation_count(Context context,int state)
	{
		inapp_navigation_count = context.getSharedPreferences("inapp_navigation_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = inapp_navigation_count.edit();
		editor.putInt("inapp_navigation_count", state);
		editor.commit();
	}

	public int get_inapp_navigation_count(Context context)
	{
		inapp_navigation_count = context.getSharedPreferences("inapp_navigation_count",Context.MODE_WORLD_WRITEABLE);
		int state = inapp_navigation_count.getInt("inapp_navigation_count",0);
		return state;
	}
	
	/**
	 * Preferences only, stored as an int; the getter returns 0 when absent.
	 */
	public void set_inapp_success_count(Context context,int state)
	{
		inapp_success_count = context.getSharedPreferences("inapp_success_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = inapp_success_count.edit();
		editor.putInt("inapp_success_count", state);
		editor.commit();
	}

	public int get_inapp_success_count(Context context)
	{
		inapp_success_count = context.getSharedPreferences("inapp_success_count",Context.MODE_WORLD_WRITEABLE);
		int state = inapp_success_count.getInt("inapp_success_count",0);
		return state;
	}
	
	/**
	 * Flag kept in its own "prompt_show" file.
	 */
	public void set_prompt_shown(Context c,boolean state)
	{
		prompt_show = c.getSharedPreferences("prompt_show",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prompt_show.edit();
		editor.putBoolean("prompt_show", state);
		editor.commit();
	}

	public boolean get_prompt_shown(Context c)
	{
		prompt_show = c.getSharedPreferences("prompt_show",Context.MODE_PRIVATE);
		boolean state = prompt_show.getBoolean("prompt_show",false);
		return state;
	}
	
	/**
	 * A separate flag in "prompt_show2", independent of prompt_show.
	 */
	public void set_prompt_shown2(Context c,boolean state)
	{
		prompt_show2 = c.getSharedPreferences("prompt_show2",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prompt_show2.edit();
		editor.putBoolean("prompt_show2", state);
		editor.commit();
	}

	public boolean get_prompt_shown2(Context c)
	{
		prompt_show2 = c.getSharedPreferences("prompt_show2",Context.MODE_PRIVATE);
		boolean state = prompt_show2.getBoolean("prompt_show2",false);
		return state;
	}
	
	/**
	 * Stored under "show_i".
	 */
	public void set_show_I(Context c,boolean state)
	{
		show_i = c.getSharedPreferences("show_i",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = show_i.edit();
		editor.putBoolean("show_i", state);
		editor.commit();
	}

	/**
	 * Defaults to true, unlike most flags here.
	 */
	public boolean get_show_I(Context c)
	{
		show_i = c.getSharedPreferences("show_i",Context.MODE_PRIVATE);
		boolean state = show_i.getBoolean("show_i",true);
		return state;
	}
	
	/**
	 * The counter is stored exactly as passed; the getter returns 0 until the first set.
	 */
	public void set_stealth_use_count(Context c,int state)
	{
		stealth_use_count = c.getSharedPreferences("stealth_use_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = stealth_use_count.edit();
		editor.putInt("stealth_use_count", state);
		editor.commit();
	}

	public int get_stealth_use_count(Context c)
	{
		stealth_use_count = c.getSharedPreferences("stealth_use_count",Context.MODE_WORLD_WRITEABLE);
		int state = stealth_use_count.getInt("stealth_use_count",0);
		return state;
	}
	
	/**
	 * Same int storage as the stealth counter, under "dd_use_count".
	 */
	public void set_dd_use_count(Context c,int state)
	{
		dd_use_count = c.getSharedPreferences("dd_use_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = dd_use_count.edit();
		editor.putInt("dd_use_count", state);
		editor.commit();
	}

	public int get_dd_use_count(Context c)
	{
		dd_use_count = c.getSharedPreferences("dd_use_count",Context.MODE_WORLD_WRITEABLE);
		int state = dd_use_count.getInt("dd_use_count",0);
		return state;
	}
	
	/**
	 * The preferences file and key are "setting_use_count", while the method name uses "settings".
	 */
	public void set_settings_use_count(Context c,int state)
	{
		setting_use_count = c.getSharedPreferences("setting_use_count",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = setting_use_count.edit();
		editor.putInt("setting_use_count", state);
		editor.commit();
	}

	public int get_settings_use_count(Context c)
	{
		setting_use_count = c.getSharedPreferences("setting_use_count",Context.MODE_WORLD_WRITEABLE);
		int state = setting_use_count.getInt("setting_use_count",0);
		return state;
	}
	
	/**
	 * Static, so it needs no instance or constructor call. Returns the stored "hide" value from
	 * the "LongClickPrompt" file, or false when it was never set.
	 */
	public static boolean isLongClickPromptShow(Context c)
	{
		SharedPreferences sp = c.getSharedPreferences("LongClickPrompt", Context.MODE_PRIVATE);
		boolean b = sp.getBoolean("hide", false);	
		return b;
	}
	
	/**
	 * Writes the same "hide" key that isLongClickPromptShow reads.
	 */
	public static void setLongClickPrompt(Context c,boolean b)
	{
		SharedPreferences sp = c.getSharedPreferences("LongClickPrompt", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("hide", b);
		ed.commit();
	}
	
	
	/**
	 * Preferences only, default false on read.
	 */
	public void set_show_stealth_expire(Context c,boolean state)
	{
		show_stealth_expire = c.getSharedPreferences("show_stealth_expire",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = show_stealth_expire.edit();
		editor.putBoolean("show_stealth_expire", state);
		editor.commit();
	}

	public boolean get_show_stealth_expire(Context c)
	{
		show_stealth_expire = c.getSharedPreferences("show_stealth_expire",Context.MODE_WORLD_WRITEABLE);
		boolean state = show_stealth_expire.getBoolean("show_stealth_expire",false);
		return state;
	}
	
	/**
	 * Preferences only, stored under "show_dd_expire".
	 */
	public void set_show_dd_expire(Context c,boolean state)
	{
		show_dd_expire = c.getSharedPreferences("show_dd_expire",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = show_dd_expire.edit();
		editor.putBoolean("show_dd_expire", state);
		editor.commit();
	}

	public boolean get_show_dd_expire(Context c)
	{
		show_dd_expire = c.getSharedPreferences("show_dd_expire",Context.MODE_WORLD_WRITEABLE);
		boolean state = show_dd_expire.getBoolean("show_dd_expire",false);
		return state;
	}
	
	/**
	 * Preferences only, stored under "show_settings_expire".
	 */
	public void set_show_settings_expire(Context c,boolean state)
	{
		show_settings_expire = c.getSharedPreferences("show_settings_expire",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = show_settings_expire.edit();
		editor.putBoolean("show_settings_expire", state);
		editor.commit();
	}

	public boolean get_show_settings_expire(Context c)
	{
		show_settings_expire = c.getSharedPreferences("show_settings_expire",Context.MODE_WORLD_WRITEABLE);
		boolean state = show_settings_expire.getBoolean("show_settings_expire",false);
		return state;
	}
	
	/**
	 * Despite the "2" in its name, it writes the same "extra_shown" entry that get_extra_shown
	 * reads.
	 */
	public void set_extra_shown2(Context context, boolean state)
	{
		extra_shown = context.getSharedPreferences("extra_shown", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = extra_shown.edit();
		editor.putBoolean("extra_shown", state);
		editor.commit();
	}

	public boolean get_extra_shown(Context context)
	{
		extra_shown = context.getSharedPreferences("extra_shown", Context.MODE_PRIVATE);
		boolean state = extra_shown.getBoolean("extra_shown", false);
		return state;
	}
	
	/**
	 * Stores the version text as given.
	 */
	public void set_app_version(Context c,String version)
	{
		app_version = c.getSharedPreferences("app_version",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_version.edit();
		editor.putString("app_version", version);
		editor.commit();
	}

	/**
	 * Returns "1.0" when no version has been stored.
	 */
	public String get_app_version(Context c)
	{
		app_version = c.getSharedPreferences("app_version",Context.MODE_PRIVATE);
		String version = app_version.getString("app_version","1.0");
		return version;
	}
	
	/**
	 * Preferences only; the getter returns 0 when absent.
	 */
	public void set_Timer_ocr(Context c,int value)
	{
		timer_ocr = c.getSharedPreferences("timer_ocr",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = timer_ocr.edit();
		editor.putInt("timer_ocr", value);
		editor.commit();
	}

	public int get_Timer_ocr(Context c)
	{
		timer_ocr = c.getSharedPreferences("timer_ocr",Context.MODE_PRIVATE);
		int value = timer_ocr.getInt("timer_ocr", 0);
		return value;
	}
	
	public void set_Camera_status(Context c,boolean state)
	{
		camera_status = c.getSharedPreferences("camera_status",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = camera_status.edit();
		editor.putBoolean("camera_status", state);
		editor.commit();
	}

	public boolean get_Camera_status(Context c)
	{
		camera_status = c.getSharedPreferences("camera_status",Context.MODE_PRIVATE);
		boolean state = camera_status.getBoolean("camera_status", false);
		return state;
	}
	
	
	/**
	 * Stores the count as given; the getter returns 0 until set.
	 */
	public void set_break_count(Context c,int count)
	{
		break_count = c.getSharedPreferences("break_count",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = break_count.edit();
		editor.putInt("break_count", count);
		editor.commit();
	}

	public int get_break_count(Context c)
	{
		break_count = c.getSharedPreferences("break_count",Context.MODE_PRIVATE);
		int count = break_count.getInt("break_count", 0);
		return count;
	}
	
	/**
	 * Flag kept under "has_break_in", default false.
	 */
	public void set_is_Break_in(Context c,boolean state)
	{
		has_break_in = c.getSharedPreferences("has_break_in",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = has_break_in.edit();
		editor.putBoolean("has_break_in", state);
		editor.commit();
	}

	public boolean get_is_Break_in(Context c)
	{
		has_break_in = c.getSharedPreferences("has_break_in",Context.MODE_PRIVATE);
		boolean state = has_break_in.getBoolean("has_break_in", false);
		return state;
	}
	
	
	/**
	 * Handle shared by the four image-path methods below.
	 */
	SharedPreferences image_path;
	/**
	 * Puts the new entry in front of the existing "#"-separated list. With "c" and a stored
	 * "a#b#", the result is "c#a#b#". With no stored list, the result is "c#".
	 */
	public void set_image_path(Context c,String paths)
	{
		String old_paths = get_image_path(c);
		// Null only when neither the file nor the preferences hold a list, because get_image_path
		// returns the file text whenever the file has content.
		if(old_paths==null)
		{
			 paths =  paths +"#";
		}
		else
		{
			paths =  paths +"#"+old_paths;
		}
		// Collapses doubled separators. For example, passing "c#" in front of "a#" gives "c##a#",
		// which becomes "c#a#".
		paths  = paths.replace("##", "#");
		image_path = c.getSharedPreferences("image_path",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = image_path.edit();
		// Lists of three characters or fewer are dropped. For example, "ab" becomes "ab#", which
		// is 3 characters long, so nothing is written to either store.
		if(paths!=null && paths.length()>3)
		{
			editor.putString("image_path", paths);
			editor.commit();
			setDataInFile(other_user_break_in_path,paths+ "");
		}			
	}
	
	/**
	 * Replaces the whole list instead of prepending to it. It applies the same "##" cleanup and
	 * the same more-than-three-characters rule as set_image_path.
	 */
	public void set_image_update(Context c,String paths)
	{
		paths  = paths.replace("##", "#");
		image_path = c.getSharedPreferences("image_path",Context.MODE_PRIVATE);
		System.out.println("array new data =  "+paths);
		SharedPreferences.Editor editor = image_path.edit();
		if(paths!=null && paths.length()>3)
		{	
			editor.putString("image_path", paths);
			editor.commit();
			setDataInFile(other_user_break_in_path,paths +"");
		}
	}
	
	
	/**
	 * Writes without any length check, so among the image-path setters only this one can store a
	 * short or empty list.
	 */
	public void set_image_reset(Context c,String paths)
	{
		image_path = c.getSharedPreferences("image_path",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = image_path.edit();
		editor.putString("image_path", paths);
		editor.commit();
		setDataInFile(other_user_break_in_path,paths+ "");
	}

	/**
	 * Reads the file first and returns its text whenever it holds anything but "no data".
	 * Preferences are used otherwise, and they give null when absent.
	 */
	public String get_image_path(Context c)
	{
		String paths = null;
		
		if (getSecutiry(other_user_break_in_path).equalsIgnoreCase("no data") || getSecutiry(other_user_break_in_path) == null) 
		{
			image_path = c.getSharedPreferences("image_path",Context.MODE_PRIVATE);
			paths = image_path.getString("image_path", null);
		} 
		else
		{
			if (getSecutiry(other_user_break_in_path).equalsIgnoreCase("no data")) 
	        {
			
			}
			paths =getSecutiry(other_user_break_in_path);
		}
		
		return paths;
	}
	
	/**
	 * Preferences only, default false.
	 */
	public void set_recStatus(Context c,boolean state)
	{
		rec_status = c.getSharedPreferences("rec_status",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = rec_status.edit();
		editor.putBoolean("rec_status", state);
		editor.commit();
	}

	public boolean get_recStatus(Context c)
	{
		rec_status = c.getSharedPreferences("rec_status",Context.MODE_PRIVATE);
		boolean state = rec_status.getBoolean("rec_status", false);
		return state;
	}
	
	/**
	 * The flag is stored under "make_billing_send2", the same name as its preferences file.
	 */
	public void set_billing_send_status(Context c,boolean auto_update)
	{
		make_billing_send2 = c.getSharedPreferences("make_billing_send2",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = make_billing_send2.edit();
		editor.putBoolean("make_billing_send2", auto_update);
		editor.commit();
	}

	public boolean get_billing_send_status(Context c)
	{
		make_billing_send2 = c.getSharedPreferences("make_billing_send2",Context.MODE_WORLD_WRITEABLE);
		boolean auto_update = make_billing_send2.getBoolean("make_billing_send2", false);
		return auto_update;
	}
	
	/**
	 * Preferences only, default false.
	 */
	public void set_inapp_restore_status(Context context, boolean auto_update)
	{
		inapp_restore_status = context.getSharedPreferences("inapp_restore_status",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = inapp_restore_status.edit();
		editor.putBoolean("inapp_restore_status", auto_update);
		editor.commit();
	}

	public boolean get_inapp_restore_status(Context context)
	{
		inapp_restore_status = context.getSharedPreferences("inapp_restore_status",Context.MODE_WORLD_WRITEABLE);
		boolean auto_update = inapp_restore_status.getBoolean("inapp_restore_status", false);
		return auto_update;
	}
	
	/**
	 * Stores the billing text unchanged.
	 */
	public void set_billing_data(Context c,String auto_update)
	{
		billing_data = c.getSharedPreferences("billing_data",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = billing_data.edit();
		editor.putString("billing_data", auto_update);
		editor.commit();
	}

	/**
	 * Returns "NA" when no billing text has been stored.
	 */
	public String get_billing_data(Context c)
	{
		billing_data = c.getSharedPreferences("billing_data",Context.MODE_WORLD_WRITEABLE);
		String auto_update = billing_data.getString("billing_data", "NA");
		return auto_update;
	}

	
	/**
	 * Preferences only, default false.
	 */
	public void set_breakin_recheck(Context c,boolean state)
	{
		break_in_recheck = c.getSharedPreferences("break_in_recheck",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = break_in_recheck.edit();
		editor.putBoolean("break_in_recheck", state);
		editor.commit();
	}

	public boolean get_breakin_recheck(Context c)
	{
		break_in_recheck = c.getSharedPreferences("break_in_recheck",Context.MODE_PRIVATE);
		boolean state = break_in_recheck.getBoolean("break_in_recheck", false);
		return state;
	}
	
	
	/**
	 * A second, independent recheck flag with its own file.
	 */
	public void set_breakin_recheck2(Context c,boolean state)
	{
		break_in_recheck2 = c.getSharedPreferences("break_in_recheck2", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = break_in_recheck2.edit();
		editor.putBoolean("break_in_recheck2", state);
		editor.commit();
	}

	public boolean get_breakin_recheck2(Context c)
	{
		break_in_recheck2 = c.getSharedPreferences("break_in_recheck2",Context.MODE_PRIVATE);
		boolean state = break_in_recheck2.getBoolean("break_in_recheck2", false);
		return state;
	}
	
	
	/**
	 * Preferences only, default false.
	 */
	public void set_app_lock_prompt(Context c,boolean state)
	{
		app_lock_prompt = c.getSharedPreferences("app_lock_prompt",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_lock_prompt.edit();
		editor.putBoolean("app_lock_prompt", state);
		editor.commit();
	}

	public boolean get_app_lock_prompt(Context c)
	{
		app_lock_prompt = c.getSharedPreferences("app_lock_prompt",Context.MODE_PRIVATE);
		boolean state = app_lock_prompt.getBoolean("app_lock_prompt", false);
		return state;
	}
	
	/**
	 * Stored under "hidder_ms", which differs in spelling from the method name.
	 */
	public void set_hider_ms(Context c,boolean state)
	{
		hidder_ms = c.getSharedPreferences("hidder_ms",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = hidder_ms.edit();
		editor.putBoolean("hidder_ms", state);
		editor.commit();
	}

	public boolean get_hider_ms(Context c)
	{
		hidder_ms = c.getSharedPreferences("hidder_ms",Context.MODE_PRIVATE);
		boolean state = hidder_ms.getBoolean("hidder_ms", false);
		return state;
	}
	
	/**
	 * Preferences only, default false.
	 */
	public void set_init_tuto_shown(Context context, boolean state)
	{
		init_tuto_shown = context.getSharedPreferences("init_tuto_shown",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = init_tuto_shown.edit();
		editor.putBoolean("init_tuto_shown", state);
		editor.commit();
	}

	public boolean get_init_tuto_shown(Context context)
	{
		init_tuto_shown = context.getSharedPreferences("init_tuto_shown",Context.MODE_PRIVATE);
		boolean state = init_tuto_shown.getBoolean("init_tuto_shown", false);
		return state;
	}
	
	/**
	 * Preferences only, default false.
	 */
	public void set_update_prompt(Context context, boolean state)
	{
		update_prompt = context.getSharedPreferences("update_prompt",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = update_prompt.edit();
		editor.putBoolean("update_prompt", state);
		editor.commit();
	}

	public boolean get_update_prompt(Context context)
	{
		update_prompt = context.getSharedPreferences("update_prompt",Context.MODE_PRIVATE);
		boolean state = update_prompt.getBoolean("update_prompt", false);
		return state;
	}
	
	/**
	 * A separate "pin" preferences entry with no encrypted copy, independent of the primary and
	 * secondary PIN stores above.
	 */
	public void set_pin(Context c,String s)
	{
		pin = c.getSharedPreferences("pin",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pin.edit();
		editor.putString("pin", s);
		editor.commit();
	}

	/**
	 * Returns "NA" when nothing has been stored.
	 */
	public String get_pin(Context c)
	{
		pin = c.getSharedPreferences("pin",Context.MODE_PRIVATE);
		return pin.getString("pin", "NA");
	}
}
