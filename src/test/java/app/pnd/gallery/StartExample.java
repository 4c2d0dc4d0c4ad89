/*
 * The start: plays the host's part only (the device's media store stand-in, a few installed launcher
 * apps), launches the manifest's launcher (an alias of NotificationLauncher), follows each activity
 * that it starts and prints what each screen shows. Run it with the README's start command.
 */
package app.pnd.gallery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String pkg : new String[] { "com.example.mail", "com.example.photos", "com.example.chat" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			pm.installPackage(info);
			ComponentName c = new ComponentName(pkg, pkg + ".Main");
			pm.addActivityIfNotPresent(c);
			IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
			f.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(c, f);
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int i = 0; launch != null && i < 10; i++) {
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
			Class<? extends Activity> type = Class.forName(info.targetActivity != null ? info.targetActivity : info.name)
					.asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, launch).setup().get();
			System.out.println("== " + type.getSimpleName() + ": " + screen.getTitle());
			print(screen.getWindow().getDecorView());
			launch = shadowOf(screen).getNextStartedActivity();
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
