/*
 * Settings screen for the app lock. It shows a banner ad, two rows that open the PIN or pattern
 * setup page, and a row that switches the default lock mode. currentmodepin is read once from the
 * stored preference and then kept in step by the toggle, so the labels and the next tap follow the
 * last switch made here. A switch is refused, with a redirect to the setup page, while the target
 * credential still reads "NA".
 */
package app.pnd.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.Ads;
import app.ads.DataBaseHandler;
import app.ads.Utils;

import temp.app.galleryv2.DataHandler;

public class PasswordSettingPage extends Activity {
	Ads ads;
	LinearLayout adslayout1;
	DataBaseHandler dataBaseHandler;
	LinearLayout changepattern, changepin,pmodeparent ;
	boolean currentmodepin;
	TextView pmode1,pmode2;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_pwd);

		ads = new Ads(this);
		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
		adslayout1.addView(ads.getBannerAds(PasswordSettingPage.this,
				getResources().getString(R.string.ad_unit_id2)));

		dataBaseHandler = new DataBaseHandler(PasswordSettingPage.this);
		// This value is cached when the screen is created. A preference change made elsewhere is
		// not seen until the activity is recreated.
		currentmodepin =  new Utils().get_defaultpin(PasswordSettingPage.this);
		
		
		pmode1 = (TextView) findViewById(R.id.pwdmode1);
		pmode2 = (TextView) findViewById(R.id.pwdmode2);
		
		changepin = (LinearLayout) findViewById(R.id.changepin);
		changepattern = (LinearLayout) findViewById(R.id.changepattern);
		pmodeparent = (LinearLayout) findViewById(R.id.pmodeparent);
		

		changepin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Code "3" with force 1 always opens the PIN page, whatever the default mode is.
				// The pattern row below uses force 2 instead.
				PasswordHander.callPasswordPage(PasswordSettingPage.this,
						Utils.current_package, "3", 1);
			}
		});

		changepattern.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PasswordHander.callPasswordPage(PasswordSettingPage.this,
						Utils.current_package, "3", 2);

			}
		});

		pmodeparent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(currentmodepin){
					//current mode is PIN so changing to pattern mode.
				
					if(dataBaseHandler.getPattern().equalsIgnoreCase("NA")){
						PasswordHander.callPasswordPage(PasswordSettingPage.this,
								Utils.current_package, "3", 2);
						Toast.makeText(getApplicationContext(), "Please set your lock Pattern first",Toast.LENGTH_LONG).show();
						
						
					}else{
						pmode1.setText("Set PIN Lock as your default Lock");
						pmode2.setText("Currently Pattern Lock mode is enabled");
						new Utils().set_defaultpin(getApplicationContext(),false);
						currentmodepin=false;
						Toast.makeText(getApplicationContext(), "Pattern Lock Enabled ",Toast.LENGTH_LONG).show();
						

					}
					
				}else{
					//current mode is Pattern so changing to PIN  mode.
					
					if(new DataHandler(getApplicationContext()).get_pin(getApplicationContext()).equalsIgnoreCase("NA")){
						PasswordHander.callPasswordPage(PasswordSettingPage.this,
								Utils.current_package, "3", 1);
						Toast.makeText(getApplicationContext(), "Please set your lock PIN first",Toast.LENGTH_LONG).show();
						
						
					}else{
						pmode1.setText("Set Pattern Lock as your default Lock");
						pmode2.setText("Currently PIN  Lock mode is enabled");
						// The preference, the cached flag and the labels all change together, so
						// the next tap switches back to pattern.
						new Utils().set_defaultpin(getApplicationContext(),true);
						currentmodepin=true;
						Toast.makeText(getApplicationContext(), "PIN Lock Enabled ",Toast.LENGTH_LONG).show();
					
					}
					
					
				}
				
			}
		});
		
		
		
		//Changes as per set mode.
		
		if(currentmodepin){
			pmode1.setText("Set Pattern Lock as your default Lock");
			pmode2.setText("Currently PIN  Lock mode is enabled");
		}else {
			pmode1.setText("Set PIN Lock as your default Lock");
			pmode2.setText("Currently Pattern Lock mode is enabled");

		}
		
	}
}
