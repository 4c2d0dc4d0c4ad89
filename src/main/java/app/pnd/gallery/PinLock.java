/*
 * Shows a numeric keypad that either sets a new PIN or unlocks by matching the stored one.
 * onCreate picks the mode from the "key" extra, or from whether a PIN is stored, loads the stored
 * PIN, wires the keypad in initView and then adjusts the layout and title. Keypad taps go through
 * mClick to onPinClicked, which keeps the digits in passwordHolder and rewrites the text field
 * from them. In unlock modes the field's TextWatcher closes the screen once the text equals the
 * stored PIN. In set modes the Continue button runs an enter-then-confirm exchange before saving
 * through DataHandler.
 */
package app.pnd.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.Ads;
import app.ads.Utils;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.Recovery;
import info.androidhive.slidingmenu.SetHint;

import java.util.ArrayList;

import temp.app.galleryv2.DataHandler;

public class PinLock extends Activity {

	/**
	 * Digits typed so far, in order; the text field is always rebuilt from this list, so edits
	 * must go through it rather than the field.
	 */
	ArrayList<Integer> passwordHolder = new ArrayList<Integer>();
	TextView back, cross, ok, zero, one, two, three, four, five, six, seven,
			eight, nine, default_pin_txt, appName;
	EditText password;
	/**
	 * Replaced in onCreate by the PIN read from DataHandler before any comparison happens.
	 */
	String orignalpassword = "12345";
	/**
	 * Screen mode: PIN_FROM_SETUP or PIN_FROM_PASSWORD show the set-PIN flow; PIN_FROM_APP_LAUNCH
	 * or "0" show the unlock flow.
	 */
	String CURRENT_PIN_FROM = PIN_FROM_PASSWORD;
	String current_package = Utils.current_package;
	/**
	 * True while the first entry of a new PIN is awaited, false once it is waiting for the
	 * confirmation entry.
	 */
	boolean isFirst;
	String firstPassword = "", secondPassword = "";
	private SurfaceView surfaceView;
	LinearLayout adslayout2;
	Ads ads;
	private int totalIncorrectPasswords;
	public static final int INCORRECT_PASSWORD_LIMIT = 3;
	public static final String PINLOCK_INTENT_KEY = "from";
	public static final String PINLOCK_INTENT_SET = "set";
	public static final String PINLOCK_INTENT_UNLOCK = "unlock";
	public static final String PIN_FROM_APP_LAUNCH = "2";
	public static final String PIN_FROM_PASSWORD = "3";
	public static final String PIN_FROM_SETUP = "1";
	public static final String PIN_FROM_KEY = "pagefrom";
	/**
	 * Kept apart from the codes 0-9 (digits), 10 (OK) and 11 (delete) that onPinClicked also
	 * receives.
	 */
	private final int CROSS_LONG_PRESS = 12;

	public PinLock() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.pinlock);
		utils = new Utils();

		tvBack = (TextView) findViewById(R.id.tv_back);
		adslayout2 = (LinearLayout) findViewById(R.id.adsbanner2);
		startMillis = System.currentTimeMillis();

		forgotaccess = (TextView) findViewById(R.id.forgotaccess);
		title = (TextView) findViewById(R.id.tv_screenTitle);
		forgotaccess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("On Click ");

				Intent intent = new Intent(getApplicationContext(),
						Recovery.class);
				startActivity(intent);
			}

		});

		ads = new Ads(PinLock.this);

		CURRENT_PIN_FROM = PIN_FROM_SETUP;
		// A missing "key" extra makes getExtras() return null and the chain throw, so the mode
		// falls back to setup when get_pin reports "NA" and to unlock otherwise.
		try {
			CURRENT_PIN_FROM = getIntent().getExtras().getString("key")
					.toString();
		} catch (Exception e) {

			if (new DataHandler(getApplicationContext()).get_pin(
					getApplicationContext()).equals("NA")) {
				CURRENT_PIN_FROM = PIN_FROM_SETUP;
			} else {
				CURRENT_PIN_FROM = PIN_FROM_APP_LAUNCH;
			}

		}
		// Without a "pkg" extra the package shown keeps the Utils.current_package default.
		try {
			current_package = getIntent().getExtras().getString("pkg")
					.toString();

		} catch (Exception e) {
		}
		System.out.println("CURRENT_PIN_FROM  " + CURRENT_PIN_FROM
				+ " current_package  " + current_package);

		orignalpassword = new DataHandler(getApplicationContext())
				.get_pin(getApplicationContext());
		// initView must run before setSpecificView, because the layout methods write to password
		// and back, which initView looks up.
		initView();

		setSpecificView();

		// Runs last, so when the package resolves its label replaces the title set by the layout
		// methods.
		setIconName(current_package);

	}

	private void setSpecificView() {
		if (CURRENT_PIN_FROM.equals(PIN_FROM_SETUP)
				|| CURRENT_PIN_FROM.equals(PIN_FROM_PASSWORD)) {
			setPasswordLayout();
		} else {
			unLockLayout();
		}

	}

	/**
	 * Unlock mode hides the back row and is the only mode that loads a banner into adslayout2.
	 */
	private void unLockLayout() {
		title.setText("Enter PIN");
		tvBack.setVisibility(View.GONE);
		password.setHintTextColor(getResources().getColor(R.color.dark_grey));
		password.setHint("Please enter your password");
		adslayout2.addView(ads.getBannerAds(PinLock.this,
				getResources().getString(R.string.ad_unit_id)));
	}

	/**
	 * Relabels the back button as Continue and arms the two-step entry by setting isFirst.
	 */
	private void setPasswordLayout() {
		adslayout2.setVisibility(View.GONE);
		title.setText("Enter New PIN");
		back.setText("Continue");
		password.setHint("Please enter your new password");
		isFirst = true;
		findViewById(R.id.tv_back_layout).setVisibility(View.VISIBLE);
		forgotaccess.setVisibility(View.GONE);

	}

	View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v.getId() == one.getId()) {
				onPinClicked(1);
			} else if (v.getId() == two.getId()) {
				onPinClicked(2);
			} else if (v.getId() == three.getId()) {
				onPinClicked(3);
			} else if (v.getId() == four.getId()) {
				onPinClicked(4);
			} else if (v.getId() == five.getId()) {
				onPinClicked(5);
			} else if (v.getId() == six.getId()) {
				onPinClicked(6);
			} else if (v.getId() == seven.getId()) {
				onPinClicked(7);
			} else if (v.getId() == eight.getId()) {
				onPinClicked(8);
			} else if (v.getId() == nine.getId()) {
				onPinClicked(9);
			} else if (v.getId() == zero.getId()) {
				onPinClicked(0);
			} else if (v.getId() == ok.getId()) {
				onPinClicked(10);

			} else if (v.getId() == cross.getId()) {
				onPinClicked(11);

			} else if (v.getId() == back.getId()) {

				// In unlock modes this button only closes the screen.
				if (CURRENT_PIN_FROM.equalsIgnoreCase(PIN_FROM_APP_LAUNCH)
						|| CURRENT_PIN_FROM.equalsIgnoreCase("0")) {
					finish();
				} else {

					// First press checks length and keeps the entry, then clears both the field
					// and passwordHolder so the same keypad collects the confirmation.
					if (isFirst) {
						String pass = password.getText().toString();
						if (validatePassword(pass)) {
							back.setText("Confirm");
							firstPassword = pass;
							password.setText("");
							passwordHolder.clear();
							isFirst = false;
						}

					} else {
						secondPassword = password.getText().toString();
						// Only when both entries agree is the PIN stored; on a mismatch the
						// confirmation stays in the field and the user can edit and press again.
						if (firstPassword.equalsIgnoreCase(secondPassword)) {
							new DataHandler(getApplicationContext()).set_pin(
									getApplicationContext(), firstPassword);
							showToast("password set successfully");
							// Only the first-time setup continues to SetHint; a PIN change just
							// closes.
							if (CURRENT_PIN_FROM.equals(PIN_FROM_SETUP)) {
								startActivity(new Intent(
										getApplicationContext(), SetHint.class));
							}
							finish();

						} else {
							showToast("Password doesnot match");
						}
					}
				}
			}
		}
	};

	private void initView() {
		one = (TextView) findViewById(R.id.tv_pin_1);
		two = (TextView) findViewById(R.id.tv_pin_2);
		three = (TextView) findViewById(R.id.tv_pin_3);
		four = (TextView) findViewById(R.id.tv_pin_4);
		five = (TextView) findViewById(R.id.tv_pin_5);
		six = (TextView) findViewById(R.id.tv_pin_6);
		seven = (TextView) findViewById(R.id.tv_pin_7);
		eight = (TextView) findViewById(R.id.tv_pin_8);
		nine = (TextView) findViewById(R.id.tv_pin_9);
		zero = (TextView) findViewById(R.id.tv_pin_0);
		ok = (TextView) findViewById(R.id.tv_pin_ok);
		cross = (TextView) findViewById(R.id.tv_pin_x);
		back = (TextView) findViewById(R.id.tv_back);
		password = (EditText) findViewById(R.id.et_password);
		password.addTextChangedListener(new TextWatcher() {

			// Fires on every setText from onPinClicked, so the match is checked after each key
			// press, with no OK press needed.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// In unlock mode the activity closes as soon as the typed PIN matches
				if (CURRENT_PIN_FROM.equals("0")
						|| CURRENT_PIN_FROM.equals(PIN_FROM_APP_LAUNCH)) {
					String current = s + "";
					System.out.println("watcher current");
					if (current.equals(orignalpassword)) {
						System.out.println("watcher stage 3");

						if (CURRENT_PIN_FROM.equals("0")) {
							System.out.println("watcher stage 4");
							finish();
						} else {
							System.out.println("watcher stage 5");
							finish();
							startActivity(new Intent(getApplicationContext(),
									MainActivity.class));
						}
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The keypad is the only input, so the soft keyboard is hidden now and again whenever the
		// field is tapped.
		final InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(password.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				im.hideSoftInputFromWindow(password.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		cross.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onPinClicked(CROSS_LONG_PRESS);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		one.setOnClickListener(mClick);
		two.setOnClickListener(mClick);
		three.setOnClickListener(mClick);
		four.setOnClickListener(mClick);
		five.setOnClickListener(mClick);
		six.setOnClickListener(mClick);
		seven.setOnClickListener(mClick);
		eight.setOnClickListener(mClick);
		nine.setOnClickListener(mClick);
		zero.setOnClickListener(mClick);
		cross.setOnClickListener(mClick);
		ok.setOnClickListener(mClick);
		back.setOnClickListener(mClick);

	}

	/**
	 * Example: "123" is rejected with a toast, while "1234" passes.
	 */
	private boolean validatePassword(String pass) {
		boolean status = true;
		if (pass.length() < 4) {
			showToast("Password should be at least 4 character");
			status = false;
		}

		return status;
	}

	/**
	 * Example: taps 1,2,3 give [1,2,3] and "123"; a cross tap removes the last digit, giving "12";
	 * a long press on cross empties the list. The field is rebuilt after every code, OK included,
	 * and the cursor moved to the end.
	 */
	private void onPinClicked(int value) {

		switch (value) {
		case CROSS_LONG_PRESS:
			if (passwordHolder != null)
				passwordHolder.clear();
			break;
		case 10:
			onClickOK();
			break;
		case 11:
			onClearView();
			break;
		default:
			passwordHolder.add(value);
		}
		String pass = "";
		for (int val : passwordHolder) {
			pass += val;
		}
		password.setText(pass);

		password.append("");
		password.setSelection(password.getText().length());
	}

	private void onClickOK() {
		sendtohome();
	}

	private void onClearView() {

		// Empty list is left unchanged, so delete on an empty field does nothing.
		if (passwordHolder != null && passwordHolder.size() > 0) {
			passwordHolder.remove(passwordHolder.size() - 1);
		}

	}

	private void showToast(String message) {

		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the user to the home screen, not to whatever lies beneath this screen, and
		// then closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			getApplicationContext().startActivity(i);
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	TextView tvBack;
	Utils utils;
	TextView title, forgotaccess;
	public long startMillis;

	/**
	 * Any failure, such as an unknown package name, is swallowed, leaving the title and icon as
	 * they were.
	 */
	private void setIconName(String packagename) {

		try {
			ApplicationInfo applicationInfo = getPackageManager()
					.getApplicationInfo(packagename, 0);

			PackageManager packageManager = getPackageManager();
			Drawable icon = packageManager.getApplicationIcon(applicationInfo);

			title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null,
					null);

			CharSequence name = packageManager
					.getApplicationLabel(applicationInfo);

			title.setText("" + name);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ads.onResumeBanner();

	}

	@Override
	protected void onPause() {
		super.onPause();
		ads.onPauseBanner();

	}

	/**
	 * Starts the launcher's home screen as a new task without closing this activity.
	 */
	private void sendtohome() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		getApplicationContext().startActivity(i);
	}

	private void recovery() {
		Intent intent = new Intent(getApplicationContext(), Recovery.class);
		startActivity(intent);
	}

}
