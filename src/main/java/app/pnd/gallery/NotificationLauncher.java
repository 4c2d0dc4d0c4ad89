/*
 * Opens the lock page for Utils.current_package and finishes at once. An empty hint question sends
 * code "1" and any other value sends "2". Force code 0 lets the stored default mode choose between
 * PIN and pattern.
 */
package app.pnd.gallery;

import android.app.Activity;
import android.os.Bundle;

import app.ads.DataBaseHandler;
import app.ads.Utils;

public class NotificationLauncher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBaseHandler dbc = new DataBaseHandler(getApplicationContext());

		String hintQuestion = dbc.getHintqn();

		if (hintQuestion.equals("")) {
			PasswordHander.callPasswordPage(this, Utils.current_package, "1", 0);
		} else {
			PasswordHander.callPasswordPage(this, Utils.current_package, "2", 0);
		}
		finish();
	}
}
