/*
 * Runs a long-lived background service that polls the foreground app every 100 ms and opens a
 * password page when that app or activity is in a saved lock list. The lock lists are static,
 * loaded from StoreList in onCreate and replaceable through the static setters. current_package
 * remembers which locked app triggered the page, and password_enable stays false until the
 * foreground moves away from it, so the page is not reopened on every tick of the same visit. A
 * counter kept in Utils loads and shows interstitial ads when it is a multiple of four, through
 * registerads, the adsnow receiver and a "fullads" broadcast. Other receivers track screen state
 * and turn the ongoing foreground notification on or off.
 */
package temp.app.galleryv2;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.ads.Ads;
import app.ads.Utils;
import app.pnd.gallery.NotificationLauncher;
import app.pnd.gallery.PasswordHander;
import app.pnd.gallery.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import temp.applock.smart.StoreList;

public class Lockservice extends Service {

	ActivityManager activityManager;

	public static String running_package, running_package_class;

	String ori = "pott";

	AlarmManager am;

	/**
	 * Read by every timer tick; while false the tick does nothing. It is public and static, so it
	 * can be set from outside this instance.
	 */
	public static boolean screen_is_on = true;
	ComponentName s;
	static Context ctx;

	public static String APP_REGIS = "APP_REGIS";

	public static boolean app_is_running = false;

	public static long last_time = 0;

	/**
	 * Entries are matched as substrings of the running package or class name by check_package;
	 * updatedArrayList and setArrayList swap the list reference rather than copy into it.
	 */
	public static ArrayList<String> locked_app_list = new ArrayList<String>(); // run
	public static ArrayList<String> gallery_lock_list = new ArrayList<String>(); // gallery

	public static Lockservice instance;

	/**
	 * Cleared when the password page is launched and set back only once the foreground leaves
	 * current_package, which keeps the 100 ms timer from relaunching the page for the same app.
	 */
	public static boolean password_enable = true;

	public boolean is_correct_package = false;

	/**
	 * "abpk" acts as the no-match value; check_package and check_package_gallery overwrite it with
	 * the matched name, and the timer restores it after the foreground leaves that app.
	 */
	public String current_package = "abpk";

	NotificationManager nm;
	Notification notification;
	Timer timer;
	Handler handler;
	BroadcastReceiver mReceiver;

	SharedPreferences state, app_list;

	ArrayList<String> stalkList = new ArrayList<String>();

	int ct = 1;

	Ads ads;

	public static Lockservice data() {
		if (instance == null) {
			instance = new Lockservice();
		}
		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		handler = new Handler();
		// ctx is static and is read by the static setArrayList methods, so those must not run
		// before this assignment.
		ctx = getApplicationContext();
		registerOnGoingNotificationBroadcastReceiver();
		app_is_running = new DataHandler(ctx).get_App_Running_State(ctx);
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		state = getSharedPreferences("state", Context.MODE_PRIVATE);
		app_list = getSharedPreferences("app", Context.MODE_PRIVATE);
		registerReciver();
		// A failed load is swallowed; each loader clears the old list before reading, so a failure
		// can leave a lock list empty or null, which check_package and check_package_gallery treat
		// as no match.
		try {
			setArrayList();
			setArrayListGallery();
		} catch (Exception ex) {

		}
		super.onCreate();
	}

	// Start service
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// Restarting cancels any earlier timer first, so repeated start commands leave a single
		// polling timer. ads is assigned after the timer starts, but registerads only posts to the
		// main-thread handler, whose task runs after this method returns, so ads is set by then.
		start_Service();
		ads = new Ads(getBaseContext());
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	public void start_Service() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// Ticks run on the Timer's own thread, starting at once and then every 100 ms at a fixed
		// rate.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				if (screen_is_on) {
					activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

					// On KITKAT and later the first entry of getRunningAppProcesses is used, and
					// its process name fills both running_package and running_package_class, so
					// gallery entries are compared against a process name on this path.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						
						List<ActivityManager.RunningAppProcessInfo> processes = activityManager
								.getRunningAppProcesses();
						// only the first listed process is considered
						Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
						if (iterator.hasNext()) {
							ActivityManager.RunningAppProcessInfo processInfo = iterator.next();

							String processName = processInfo.processName;

							// A process name is taken only after getOccurance sees it in the
							// foreground on five ticks in a row, about half a second at this rate;
							// until then the previous values stay.
							if (getOccurance(processName, processInfo)) {
								running_package = processName;
								running_package_class = processName;
							}

						}

					} else {
						try {
							// A failure here leaves runningTasks as it was on the previous tick.
							runningTasks = activityManager.getRunningTasks(5);
						} catch (Exception r) {

						}

						if (runningTasks != null && runningTasks.size() > 0) {
							running_package = runningTasks.get(0).baseActivity
									.getPackageName(); // get the current
														// running package
							running_package_class = runningTasks.get(0).topActivity
									.getClassName(); // get
														// the
														// class
														// name
														// of
														// the
														// package
														// which
														// is
														// running
						}
					}

					// The substring check runs on both the package and the class name, while the
					// gallery list needs an exact match on the class name.
					if ((check_package(running_package) || check_package(running_package_class))
							|| check_package_gallery()) { // check the running_package has matched with any one of the locked app list package name or locked class name
						// The page is skipped while app_is_running is set or while the foreground
						// package equals Utils.current_package.
						if (password_enable && !app_is_running && !running_package.equals(Utils.current_package)) {
							if (show_password_dialog(getApplicationContext())) {
								// isIdeal is true within five minutes of the time stored by
								// Utils.set_timeout, and then the page is not opened.
								if (!isIdeal()) {
									// Cleared before launching so later ticks on the same app do
									// not open the page again.
									password_enable = false;
									PasswordHander.callPasswordPage(
											Lockservice.this, running_package,
											"0", 0);
									
									
									if(showTop())
									{
										// When the visit count is a multiple of four, an
										// interstitial is loaded here and shown by adsnow when the
										// "fullads" broadcast is sent on leaving the app. Example:
										// count 8 loads, count 9 does not.
										if (new Utils().get_count(ctx) % 4 == 0) {
											registerads();
										}
									}
								}
							}
						}
					}
					// Leaving is detected when neither the package nor the class equals the
					// remembered current_package and the foreground is not Utils.current_package.
					if (!password_enable && !running_package.equals(current_package) && 
							!running_package_class.equals(current_package) &&!running_package.equals(Utils.current_package) ) {
						password_enable = true;
						if(showTop())
						{
							if (new Utils().get_count(ctx) % 4 == 0) {
								Intent in = new Intent("fullads");
								ctx.sendBroadcast(in);

							}

							// The count grows by one per completed visit; the show check above
							// runs before this increment, so load and show use the same count
							// value for one visit.
							int count = new Utils().get_count(ctx);
							count++;
							new Utils().set_count(ctx, count);
						}
						// Restoring the no-match value keeps the next comparison from matching the
						// old app.
						current_package = "abpk";
					}

				}

			}
		}, 0, 100);

	}

	/**
	 * Registered only by registerads; it shows the loaded interstitial when "fullads" arrives and
	 * unregisters itself, so each registration leads to at most one show.
	 */
	BroadcastReceiver adsnow = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("Onrec <<<<<<<<<<<<<<<");
			ads.showFullAds(getApplicationContext());
			unregisterReceiver(this);
		}
	};

	// Stops the polling and lets go of the service's receivers.
	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		unregisterReceiver(mReceiver);
		getBaseContext().unregisterReceiver(onGoingNotification);
		try {
			unregisterReceiver(adsnow); // registered only while an ad waits for its broadcast
		} catch (IllegalArgumentException e) {
		}
		super.onDestroy();
	}

	public void setTrue(boolean flag) {
		password_enable = flag;
	}

	List<ActivityManager.RunningTaskInfo> runningTasks;

	/**
	 * Matches when the given name contains any locked entry as a substring, e.g. entry
	 * "com.example" matches "com.example:remote". It records running_package even when called with
	 * the class name.
	 */
	public boolean check_package(String package_name) {

		if (locked_app_list != null && package_name != null)

		{
			for (int i = 0; i < locked_app_list.size(); i++) {
				if (package_name.contains(locked_app_list.get(i))) {
					current_package = running_package;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exact match of running_package_class against the gallery list; the matched class becomes
	 * current_package.
	 */
	public boolean check_package_gallery() {

		if (gallery_lock_list != null) {
			if (gallery_lock_list.contains(running_package_class)) {
				current_package = running_package_class;
				return true;
			}

		}
		return false;
	}

	public static void updatedArrayList(ArrayList<String> alist) {
		locked_app_list = alist;
	}

	public static void updatedArrayListGallery(ArrayList<String> alist) {
		gallery_lock_list = alist;
	}

	/**
	 * Clears the list currently referenced, which also empties it for any holder of that reference
	 * from getLockedAppList, then replaces it with the list stored under "GlobalAppList". Needs
	 * ctx set by onCreate.
	 */
	public static void setArrayList() {
		locked_app_list.clear();
		locked_app_list = StoreList.dSerailizedArrayList(ctx, "GlobalAppList");
	}

	/**
	 * Same as setArrayList, for the "GlobalAppListGallery" key.
	 */
	public static void setArrayListGallery() {
		gallery_lock_list.clear();
		gallery_lock_list = StoreList.dSerailizedArrayList(ctx, "GlobalAppListGallery");
	}

	// To reset time interval after auto lock time.
	public void setTimeZero(Context ctx) {
		// Stores the current time through DataHandler as the auto lock time interval; a null
		// context does nothing.
		if (ctx != null) {
			new DataHandler(ctx).setAutoLockTimeInterval(ctx,System.currentTimeMillis());
			System.out.println("Time differ setting zero");
		}
	}

	/**
	 * Always returns true, so it never holds back the password page in the timer.
	 */
	public boolean show_password_dialog(Context ctx) {
		System.out.println("ask me 1");
		return true;

	}

	public void setAppIsRunning(boolean flag) {
		System.out.println("setting app is running " + flag);
		app_is_running = flag;

	}

	public boolean getAppIsRunning() {
		return app_is_running;
	}

	public static ArrayList<String> getLockedAppList() {
		return locked_app_list;

	}

	public static ArrayList<String> getGalleryLockList() {
		return gallery_lock_list;

	}

	public void registerReciver() {
		// LockReciver gets outgoing call, screen on, screen off, boot and user present broadcasts;
		// any registration error is swallowed.
		try {
			{
				IntentFilter filter = new IntentFilter(
						Intent.ACTION_NEW_OUTGOING_CALL);
				filter.addAction(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_BOOT_COMPLETED);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				filter.addAction(Intent.ACTION_USER_PRESENT);

				mReceiver = new LockReciver();
				registerReceiver(mReceiver, filter);

			}
		} catch (Exception ex) {

		}
	}
	
	
	//register broadcast recivers
	
	private void registerads() {
		// The post moves the receiver registration and ad load from the timer thread to the thread
		// of the handler made in onCreate, the main thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				IntentFilter intentFilter = new IntentFilter("fullads");
				getBaseContext().registerReceiver(adsnow, intentFilter);

				ads.loadInterstitial(getApplicationContext());
			}
		});
	}
	
	private boolean showTop()
	{

		return true;
	}
	
	//check Ideal
	
	private boolean isIdeal()
	{
		
		// Example: a stored time 3 minutes ago gives diff 180000 ms and minute 3, below the limit
		// of 5, so true; 4 min 59 s truncates to 4 and is still true; at 5 minutes or more the
		// stored time is reset to 0, so later calls return false until it is set again. A stored
		// value of 0 or less yields false.
		boolean st = false;
		
		long timetodisply_diff = new Utils().get_timeout(ctx); 
		
		
		if(timetodisply_diff>0)
		{
			long now = System.currentTimeMillis();
			long diff = now - timetodisply_diff;
			long app_launched_pertime_limit = 5;
			
			long minute = diff / (1000 * 60);
			
			System.out.println("Diffrence is "+minute);
			
			if(minute < app_launched_pertime_limit )
			{
				st = true;
			}else
			{
				new Utils().set_timeout(ctx,0);	
			}
			
		}
	
		return st;
	}
	
	
	private void registerOnGoingNotificationBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter("ON_GOING_NOTIFICATION");
		getBaseContext().registerReceiver(onGoingNotification, intentFilter);
	}
	
	
	public void createNotification(Context ct) {
		// When Utils.get_notification is on, the service goes to the foreground with notification
		// id 1, and tapping the notification opens NotificationLauncher; otherwise the foreground
		// state and its notification are removed.
		if (new Utils().get_notification(ctx)) {
		    NotificationManager nm = (NotificationManager) ct
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification note = new Notification(R.drawable.ic_launcher,
					"App Lock", System.currentTimeMillis());

			// Defining Notification info
			PendingIntent i = PendingIntent.getActivity(ct, 0, new Intent(ct,
					NotificationLauncher.class), 0);
			note.setLatestEventInfo(ct, "App Lock", "Lock Protection active",
					i);
		
			startForeground(1, note);
		} else {

			stopForeground(true);
		}

	}
	
	BroadcastReceiver onGoingNotification = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the ON_GOING_NOTIFICATION action, compared ignoring case, rebuilds or removes
			// the notification.
			if (intent.getAction().equalsIgnoreCase("ON_GOING_NOTIFICATION")) {
				createNotification(context);
			}
		}
	};
	
	ArrayList<String> arrayList = new ArrayList<String>();
	
	private boolean getoccurance(String data, ActivityManager.RunningAppProcessInfo cuurent_state) {
		 System.out.println("Check Got OCrnce " + data+" cuurent_state "+ cuurent_state);
		if(data==null) arrayList = new ArrayList<String>();
		if (cuurent_state.importanceReasonCode != 100 || cuurent_state.importanceReasonCode!=0) {
			arrayList.clear();
		}
		if (arrayList.contains(data)) {
			arrayList.add(data);
		}  else {
			arrayList.clear();
			arrayList.add(data);
		}
		if (arrayList.size() > 4) {
			arrayList.clear();
			return true;
		}
		
		return false;

	
	}
	
	
	
	ArrayList<String> sightings = new ArrayList<String>();
	/**
	 * Counts consecutive ticks on which the same name is seen as a foreground process with
	 * importance reason code 0. Any other state, or a new name, restarts the list with just this
	 * name. Example: the same foreground name on five ticks gives sizes 1 to 5; the fifth returns
	 * true and clears the list, so counting starts over.
	 */
	private boolean getOccurance(String data, ActivityManager.RunningAppProcessInfo current_state) {
		 
		if(data==null) sightings = new ArrayList<String>();
		if (current_state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND||current_state.importanceReasonCode!=0) {
			sightings.clear();
		}
		if (sightings.contains(data)) {
			sightings.add(data);
		} else {
			sightings.clear();
			sightings.add(data);
		}
		if (sightings.size() > 4) {
			sightings.clear();
			return true;
		}
		return false;	
		
	}

}
