/*
 * Receives a broadcast, asks the package manager which activities can handle that same intent
 * (flags 0), and logs the resulting list held in data.
 */
package app.pnd.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Appp extends BroadcastReceiver {

	List<ResolveInfo> data;
	@Override
	public void onReceive(Context context, Intent intent) {
		data = context.getPackageManager().queryIntentActivities(intent, 0);
	System.out.println("mdata = "+data);
	}

}
