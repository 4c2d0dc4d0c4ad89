package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.pnd.gallery.PasswordSettingPage;
import app.pnd.gallery.R;
import app.pnd.gallery.SettingPage;

import temp.Utility.Utility;
import temp.app.galleryv2.Lockservice;
import temp.applock.smart.AppLockActivity;
import temp.gallerloder.HideGalleryData;

/**
 * The screen reached after unlocking: it shows the app-lock list, makes the app's folders and
 * starts the lock service. The menu opens the hidden photos, videos and audios, the settings, the
 * password settings and the hint change.
 */
public class MainActivity extends Activity {

	private static final String[] MENU = { "Photos", "Videos", "Audios", "Settings", "Password Settings", "Change hint" };
	private static final String[] MEDIA = { "IMAGE", "VIDEO", "AUDIO" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Utility.createFolders();
		startService(new Intent(this, Lockservice.class));
		getFragmentManager().beginTransaction().replace(R.id.frame_container, new AppLockActivity()).commit();
	}

	/** Back from the hidden-media screens, which keep the lock service quiet while they are open. */
	@Override
	protected void onResume() {
		super.onResume();
		new Lockservice().setAppIsRunning(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < MENU.length; i++) {
			menu.add(0, i, i, MENU[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Intent intent;
		if (id < MEDIA.length) {
			intent = new Intent(this, HideGalleryData.class);
			intent.putExtra("Mode_Type", true);
			intent.putExtra("mediaType", MEDIA[id]);
		} else if (id == 3) {
			intent = new Intent(this, SettingPage.class);
		} else if (id == 4) {
			intent = new Intent(this, PasswordSettingPage.class);
		} else {
			intent = new Intent(this, SetHint.class);
			intent.putExtra("key", "2");
		}
		startActivity(intent);
		return true;
	}
}
