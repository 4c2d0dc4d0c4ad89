/*
 * Routes to the PIN page (PinLock) or the pattern page (PasswordActivity) and passes on the
 * caller's code and package name. The stored default-PIN preference picks the mode unless
 * isforcepin is 1 (PIN) or 2 (pattern). The choice stays in the static mode field after the call.
 */
package app.pnd.gallery;

import android.content.Context;
import android.content.Intent;

import app.ads.Utils;

import info.androidhive.slidingmenu.PasswordActivity;

public class PasswordHander {
	
	public static int MODE_PIN=1,MODE_Pattern=2;
	public static int mode =1;
	
	public static void callPasswordPage(Context context,String packagename,String from,int isforcepin){
	if(new Utils().get_defaultpin(context) ){
		mode = MODE_PIN;
	}else{
		mode = MODE_Pattern;
	}
	
	if(isforcepin==1){
		mode = MODE_PIN;
	}
	if(isforcepin==2){
		mode = MODE_Pattern;
	}
	
		if(mode == MODE_PIN){
		
			Intent intent= new Intent(context, PinLock.class);
		intent.putExtra("data",  from);
		intent.putExtra("appdeatils",  packagename);
		// NEW_TASK lets the start succeed from any Context. Each value is written under two keys,
		// data/key and appdeatils/pkg.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("key", from);
		intent.putExtra("pkg",  packagename);
		
		context.startActivity(intent);
	}else{
		// Only the pattern branch remaps "0" to "4". For example, "0" with pattern mode sends "4",
		// while PIN mode keeps "0".
		if(from.equals("0")){
			from="4";
		}
		Intent intent= new Intent(context, PasswordActivity.class);
		intent.putExtra("data",  from);
		intent.putExtra("appdeatils",  packagename);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("key", from);
		intent.putExtra("pkg",  packagename);
		
		context.startActivity(intent);
	}
	}
}
