/*
 * Creates or updates the hint question and answer used for pattern recovery, saving both through
 * DataBaseHandler. The static Status, parsed from the "key" intent extra, picks the mode. With 2,
 * the current question and answer appear as field hints and the button reads DONE. With 1, a
 * successful save also opens MainActivity. Each save needs check_hint_blank to pass before both
 * values are stored and the activity finishes.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import app.pnd.gallery.R;

public class SetHint extends Activity {

	EditText hintqn, hintans;
	Button submit;
	DataBaseHandler dataBaseHandler;
	/**
	 * Static, so a value parsed on one launch carries over to a later launch whose "key" extra is
	 * missing or unusable; it starts at 1.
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

		setContentView(R.layout.hint);

		hintqn = (EditText) findViewById(R.id.hintqn);
		hintans = (EditText) findViewById(R.id.hintans);
		submit = (Button) findViewById(R.id.submit);

		dataBaseHandler = new DataBaseHandler(getApplicationContext());
		try {
			// The extra must be a String holding a number, such as "2"; a missing extra or text
			// such as "abc" throws here.
			Status = Integer.parseInt(getIntent().getExtras().getString("key")
					.toString());
		} catch (Exception e) {
			// missing or non-numeric extra keeps the previous status
		}

		System.out.println("Current inttent   " + Status);

		// Any other number, such as 3, gets neither the hints nor the MainActivity launch.
		if (Status == 2) {
			hintqn.setHint(dataBaseHandler.getHintqn());
			hintans.setHint(dataBaseHandler.getHintans());
			submit.setText("DONE");
		}

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (check_hint_blank(hintqn.getText().toString(), hintans
						.getText().toString())) {

					dataBaseHandler.setHintqn(hintqn.getText().toString());
					dataBaseHandler.setHintans(hintans.getText().toString());

					// finish() only schedules the close, so the lines below still run and setup
					// mode still starts MainActivity.
					finish();

					if (Status == 1) {
						Intent it = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(it);
					}

				}
			}
		});
	}

	/**
	 * The question is checked first, so when both are blank only the question field gets an error;
	 * true needs both to be non-blank after trimming.
	 */
	public boolean check_hint_blank(String qn_text, String ans_text) {
		boolean status = true;
		if (qn_text.trim().equals("") || qn_text == null) {
			status = false;
			hintqn.setError("Hint Question can't be Blank");
		} else if (ans_text.trim().equals("") || ans_text == null) {
			status = false;
			hintans.setError("Hint Answer can't be Blank");
		}

		return status;
	}

	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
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
