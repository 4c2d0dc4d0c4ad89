package temp.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.Utils;
import app.pnd.gallery.NotificationLauncher;

/**
 * Screen off pauses Lockservice's polling and, with the screen-lock setting on, re-arms the
 * prompt so a locked app asks again when the screen comes back; screen on and user present resume
 * the polling. Boot starts Lockservice when the reboot setting is on. Dialing *111# opens the app
 * through its launcher (the way in while the icon is hidden) and cancels the call.
 */
public class LockReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			Lockservice.screen_is_on = false;
			if (new Utils().get_screen(context)) {
				Lockservice.password_enable = true;
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
			Lockservice.screen_is_on = true;
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			if (new Utils().get_reeboot(context)) {
				context.startService(new Intent(context, Lockservice.class));
			}
		} else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
			// The number as the call goes on; once cancelled here, the same receiver registered
			// again by Lockservice reads null and does not open the app twice.
			if ("*111#".equals(getResultData())) {
				Intent launcher = new Intent(context, NotificationLauncher.class);
				launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launcher);
				setResultData(null);
			}
		}
	}
}
