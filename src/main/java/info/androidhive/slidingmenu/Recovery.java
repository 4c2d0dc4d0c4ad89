/*
 * Lets a user who forgot the lock pattern recover it by answering the stored hint question.
 * onCreate makes the window full-screen and untitled, then shows the question read from
 * DataBaseHandler. A submit click runs check_hint_blank first, compares the typed answer with the
 * stored one, and passes the result to showPrompt: either the stored pattern or a retry message.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import app.pnd.gallery.R;

public class Recovery extends Activity {

	EditText hintans;
	TextView userhint;
	Button submit;
	DataBaseHandler dataBaseHandler;
	/**
	 * Static, so every instance shares one value; nothing in this class reads or writes it.
	 */
	public static int Status = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = Utils.brihtness_value;

		setContentView(R.layout.recovery);

		userhint = (TextView) findViewById(R.id.hintquest);
		hintans = (EditText) findViewById(R.id.hintqn);
		submit = (Button) findViewById(R.id.submit);

		dataBaseHandler = new DataBaseHandler(getApplicationContext());

		// The question is read once here, so a change made while this screen is open shows only
		// after it is recreated.
		userhint.setText("Your hint question is " + dataBaseHandler.getHintqn());

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (check_hint_blank(hintans.getText().toString())) {
					// String.equals is exact and case-sensitive with no trimming, so a stored
					// "Blue" does not match "blue" or "Blue ".
					if (hintans.getText().toString()
							.equals(dataBaseHandler.getHintans())) {
						showPrompt("Your Pattern is "
								+ dataBaseHandler.getPattern(),
								"Password Recovered");
					} else {
						showPrompt("Wrong Answer please try again.", "");
					}
				}
			}
		});
	}

	public boolean check_hint_blank(String ans_text) {
		boolean status = true;
		// Text made only of spaces, such as "   ", trims to "" and counts as blank; the field gets
		// an error and no dialog opens.
		if (ans_text.trim().equals("") || ans_text == null) {
			status = false;
			hintans.setError("Please Enter your hint answer here.");
		}
		return status;
	}

	public void showPrompt(String msg, String title) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		// Concatenating with "" turns a null title into the text "null"; the wrong-answer call
		// passes "", which leaves the title empty.
		prompt.setTitle("" + title);
		prompt.setMessage(msg);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		prompt.show();
	}
}
