/*
 * Posts a notification whenever a broadcast arrives, but only if the flag read through
 * Utils.get_newapp is set. Tapping the notification opens NotificationLauncher, which leads on to
 * the lock page.
 */
package app.pnd.gallery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.Utils;

public class NewInstalled extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		createNotification(context);
	}

	public void createNotification(Context ct) {
		System.out.println("Recver 1");

		if (new Utils().get_newapp(ct)) {
			System.out.println("Recver 12");
			NotificationManager mgr = (NotificationManager) ct
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification note = new Notification(R.drawable.ic_launcher,
					"New App Installed", System.currentTimeMillis());

			// This pending intent will open after notification click
			PendingIntent i = PendingIntent.getActivity(ct, 0, new Intent(ct,
					NotificationLauncher.class), 0);

			note.setLatestEventInfo(ct, "New App Installed",
					"Tap lock this app", i);
			note.flags = Notification.FLAG_AUTO_CANCEL;
			// Because the ID is always 100, a new notification replaces the previous one instead
			// of stacking. FLAG_AUTO_CANCEL removes it once it is tapped.
			mgr.notify(100, note);
		}
	}

}
