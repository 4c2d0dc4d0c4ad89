/*
 * Listens for the "mig.applock.smart.startstop" action and checks whether Lockservice is running.
 * isMyServiceRunning walks the system's running services and returns true on the first whose class
 * name equals the given name, else false.
 */
package temp.applock.smart;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import temp.app.galleryv2.Lockservice;

public class Watcher extends BroadcastReceiver {
	 public static boolean isMyServiceRunning(Context context,String servicename) {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (servicename.equals(service.service.getClassName())){
				return true;
				}
			}
			 return false;
			}
	@Override
	public void onReceive(Context ctx, Intent intent) {
		if(intent.getAction().equalsIgnoreCase("mig.applock.smart.startstop"))
		{
	        isMyServiceRunning(ctx, Lockservice.class.getName());
	
	    } 
		
		
		}

}
