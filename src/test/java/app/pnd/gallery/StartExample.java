/*
 * The start: plays the host's part only (the device's media store stand-in, a few installed launcher
 * apps), launches the manifest's launcher (an alias of NotificationLauncher), follows each activity
 * that it starts and prints what each screen shows. Run it with the README's start command.
 */
package app.pnd.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mediastore.MediaStoreProvider;

import temp.applock.smart.AppLockListTest;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		AppLockListTest.install("com.example.mail", "Mail");
		AppLockListTest.install("com.example.photos", "Photos");
		AppLockListTest.install("com.example.chat", "Chat");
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
