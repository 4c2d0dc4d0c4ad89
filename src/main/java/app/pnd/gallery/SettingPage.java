/*
 * Settings screen that mirrors stored preferences in checkboxes. onCreate reads each flag from
 * Utils (and the stealth flag from DataBaseHandler) into its checkbox and sets which marker images
 * show; most flags are only written back in onDestroy from the final checkbox states. Notification
 * and stealth are applied at once in their check listeners instead: notification also broadcasts
 * ON_GOING_NOTIFICATION, and stealth confirms through a dialog before disabling the launcher
 * component. The hide-app setting is not saved in onDestroy, since stealthActive and
 * stealthDeactive already store it.
 */
package app.pnd.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.Ads;
import app.ads.DataBaseHandler;
import app.ads.Utils;

import com.gc.materialdesign.views.CheckBox;

import temp.app.galleryv2.Lockservice;

public class SettingPage extends Activity {

	private static final String TAG = "FirstFragment";
	ImageView img1, img2, imgmeha, newimage;
	CheckBox vibration_ck, lollipop_ck, ck_newapp, ck_notification,
			ck_screenlock, ck_fullscreen, ck_reeboot;
	RelativeLayout resetpattern, resethint, rel_lollipop, rel_screen;
	Activity context;
	boolean vib_status;
	Lockservice passwordService;
	CheckBox hide_app, hide_pattern_ck;
	Ads ads;
	Utils utils;
	boolean hide_patt_status;
	LinearLayout adslayout1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utils = new Utils();
		context = this;
		// Created but not referenced anywhere else in this class.
		passwordService = new Lockservice();
		setContentView(R.layout.settings);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		imgmeha = (ImageView) findViewById(R.id.imgmegha);
		newimage = (ImageView) findViewById(R.id.imgnew);
		resetpattern = (RelativeLayout) findViewById(R.id.patternreset);
		resethint = (RelativeLayout) findViewById(R.id.hintrest);
		rel_lollipop = (RelativeLayout) findViewById(R.id.rellollipop);
		rel_screen = (RelativeLayout) findViewById(R.id.relscreenoff);
		vibration_ck = (CheckBox) findViewById(R.id.ck_vibration);
		lollipop_ck = (CheckBox) findViewById(R.id.ck_lollipop);
		ck_newapp = (CheckBox) findViewById(R.id.ck_newapp);
		ck_notification = (CheckBox) findViewById(R.id.ck_notification);
		ck_screenlock = (CheckBox) findViewById(R.id.ck_screenlock);
		ck_fullscreen = (CheckBox) findViewById(R.id.ck_fullscreen);
		ck_reeboot = (CheckBox) findViewById(R.id.ck_reeboot);
		hide_app = (CheckBox) findViewById(R.id.ck_stealth);
		hide_pattern_ck = (CheckBox) findViewById(R.id.ck_hidepassword);
		ads = new Ads(this);

		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
		adslayout1.addView(ads.getBannerAds(SettingPage.this,
				getResources().getString(R.string.ad_unit_id2)));

		utils.get_newimage(context);
		if (utils.get_vibration(context)) {
			vibration_ck.setChecked(true);

		} else {
			vibration_ck.setChecked(false);
		}
		// Turning on lollipop clears the newimage flag before the visibility checks below run, so
		// its marker is already hidden on this same visit.
		if (utils.get_lollipop(context)) {
			lollipop_ck.setChecked(true);
			utils.set_newimage(context, false);
		} else {
			lollipop_ck.setChecked(false);
		}
		// Likewise clears the imgmegha flag, hiding the imgmeha marker.
		if (utils.get_newapp(context)) {
			ck_newapp.setChecked(true);
			utils.set_imgmegha(context, false);
		} else {
			ck_newapp.setChecked(false);
		}
		if (utils.get_notification(context)) {
			ck_notification.setChecked(true);
		} else {
			ck_notification.setChecked(false);
		}
		if (utils.get_fullscreen(context)) {
			ck_fullscreen.setChecked(true);

		} else {
			ck_fullscreen.setChecked(false);
		}
		if (utils.get_screen(context)) {
			ck_screenlock.setChecked(true);

		} else {
			ck_screenlock.setChecked(false);
		}
		if (utils.get_reeboot(context)) {
			ck_reeboot.setChecked(true);

		} else {
			ck_reeboot.setChecked(false);
		}
		// Likewise clears the img2 flag when hidden-pattern is on.
		if (utils.get_pattern_vis(context)) {
			hide_pattern_ck.setChecked(true);
			utils.set_img2(context, false);
		} else {
			hide_pattern_ck.setChecked(false);
		}
		if (new DataBaseHandler(context).get_stealth(context)) {
			hide_app.setChecked(true);

		} else {
			hide_app.setChecked(false);
		}

		ck_notification.setOncheckListener(new CheckBox.OnCheckListener() {

			@Override
			public void onCheck(boolean isChecked) {
				if (isChecked) {
					utils.set_notification(context, true);
				} else {
					utils.set_notification(context, false);
				}

				// Sent after the flag is stored, so a receiver reading it sees the new value.
				getApplicationContext().sendBroadcast(new Intent("ON_GOING_NOTIFICATION"));
			}
		});
		hide_app.setOncheckListener(new CheckBox.OnCheckListener() {

			@Override
			public void onCheck(boolean isChecked) {
				// Checking only prompts; the dialog's answer decides whether stealth is turned on.
				if (isChecked) {
					showPrompt(
							"Do you want to hide APP LOCK icon from your device applications."
									+ "After Hiding you can only launch this "
									+ "application by dialing *111#"
					, context);
				} else {
					stealthDeactive(context);
				}
			}
		});

		// On Samsung devices the lollipop and screen rows are hidden, but their checkboxes are
		// still saved in onDestroy.
		if (Utils.is_samsung) {
			rel_lollipop.setVisibility(View.GONE);
			rel_screen.setVisibility(View.GONE);
		}
		// Each marker image shows only while its Utils flag is still set.
		if (!utils.get_img1(context)) {
			img1.setVisibility(View.INVISIBLE);
		}
		if (!utils.get_img2(context)) {
			img2.setVisibility(View.INVISIBLE);
		}
		if (!utils.get_imgmegha(context)) {
			imgmeha.setVisibility(View.INVISIBLE);
		}
		if (!utils.get_newimage(context)) {
			newimage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Saves each checkbox's final state, so changes are kept only when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (vibration_ck.isChecked()) {
			utils.set_vibration(context, true);
		} else {
			utils.set_vibration(context, false);
		}
		if (lollipop_ck.isChecked()) {
			utils.set_lollipop(context, true);
		} else {
			utils.set_lollipop(context, false);
		}
		if (ck_newapp.isChecked()) {
			utils.set_newapp(context, true);
		} else {
			utils.set_newapp(context, false);
		}
		if (ck_fullscreen.isChecked()) {
			utils.set_fullscreen(context, true);
		} else {
			utils.set_fullscreen(context, false);
		}
		if (ck_screenlock.isChecked()) {
			utils.set_screen(context, true);
		} else {
			utils.set_screen(context, false);
		}
		if (ck_notification.isChecked()) {
			utils.set_notification(context, true);
		} else {
			utils.set_notification(context, false);
		}
		if (ck_reeboot.isChecked()) {
			utils.set_reeboot(context, true);
		} else {
			utils.set_reeboot(context, false);
		}
		if (hide_pattern_ck.isChecked()) {
			utils.set_pattern_vis(context, true);
		} else {
			utils.set_pattern_vis(context, false);
		}

	}

	public void showPrompt(String msg, Context ct) {
		AlertDialog prompt = new AlertDialog.Builder(ct).create();
		prompt.setTitle("Confirmation");
		prompt.setMessage(msg);
		// Yes turns stealth on, re-checks the box and clears the img1 flag so that marker stays
		// hidden.
		prompt.setButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dia, int which) {

				stealthActive();
				hide_app.setChecked(true);
				utils.set_img1(context, false);
				dia.dismiss();
			}
		});

		prompt.setButton2("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
				hide_app.setChecked(false);
			}
		});
		// Back or a tap outside answers NO as well.
		prompt.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dia) {
				hide_app.setChecked(false);
			}
		});

		prompt.show();

	}

	/**
	 * DEFAULT restores the launcher component's manifest state, bringing the icon back;
	 * DONT_KILL_APP keeps the process running.
	 */
	public void stealthDeactive(Context context) {
		ComponentName componentToEnable = new ComponentName(
				Utils.current_package, Utils.current_launcher);

		context.getPackageManager().setComponentEnabledSetting(
				componentToEnable,
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				PackageManager.DONT_KILL_APP);

		new DataBaseHandler(context).set_stealth(context, false);
	}

	public void stealthActive() {
		ComponentName componentToDisable = new ComponentName(
				Utils.current_package, Utils.current_launcher);

		// Disabling the launcher component hides the app icon
		context.getPackageManager().setComponentEnabledSetting(
				componentToDisable, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

		new DataBaseHandler(context).set_stealth(context, true);
	}

}
