/*
 * Shows a 3×3 pattern grid that either records a new unlock pattern or checks a drawn one against
 * the stored pattern, with banner ads around it. onCreate reads the mode from the "key" intent
 * extra into the static CURRENT_STATUS and adds a MyPatternView. That view turns touches into an
 * ordered list of cell indices in the shared drawnCells, using getMiddleSelection to insert cells
 * a stroke passes over. On lift it calls reset, which encodes the cells as a digit string. Setup
 * and reset modes need the same string twice before goNext saves it, while unlock modes compare
 * once with the stored pattern and goNext then moves on.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.Ads;
import app.ads.DataBaseHandler;
import app.ads.Utils;
import app.pnd.gallery.R;

import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;

public class PasswordActivity extends Activity {

	/**
	 * 1= Setup
	 * 2= Unlock Pattern
	 * 3= Reset Password
	 * 4= Unlock Pattern with idle timeout option
	 */
	public static int CURRENT_STATUS = 1;
	/**
	 * Title at the top of the screen: the locked app's name, or a fixed text for setup and reset.
	 */
	TextView header_text;
	String store_pin;
	Utils utils;
	Ads ads;
	LinearLayout adslayout1, adslayout2;
	/**
	 * When true, selected circles and connecting lines are not drawn, so the pattern stays
	 * invisible while it is traced.
	 */
	boolean hide_pattern;
	TextView forogotaccess;
	Vibrator vibrator;
	boolean vibration;
	/**
	 * Length in milliseconds of the vibration played each time a new cell joins the pattern.
	 */
	int vib_sec = 45;
	boolean view_is_added = false;

	/**
	 * Counts strokes in the current attempt: 1 after the first drawing, 2 after the confirming
	 * one; it is set back to 0 whenever an attempt fails.
	 */
	int entered_times = 0;
	String entered_pin_1, entered_pin_2;
	ProgressDialog pDialog;

	/**
	 * Digit string built from the last stroke, one digit per cell, cell index plus one, so cells
	 * 0..8 become '1'..'9'.
	 */
	String lock_data = "";
	RelativeLayout header_layout;
	
	int count = 1;
	/**
	 * Cell indices of the stroke in progress, in drawing order, with grid numbering 0 1 2 / 3 4 5
	 * / 6 7 8; read by getMiddleSelection and filled by MyPatternView.
	 */
	ArrayList<Integer> drawnCells = new ArrayList<Integer>();

	int rand;

	// pattern where this pattern will be compare with pattern drawn by user
	ArrayList<Integer> matchList = new ArrayList<Integer>();
	ArrayList<Integer> temparrayList = new ArrayList<Integer>();
	LinearLayout login_pattern_add;
	Canvas macanvas;

	Canvas myCanvas;
	MyPatternView myPatternView;
	TextView login_pattern_text;
	/**
	 * Stroke width for lines; onCreate replaces the default with 2% of the display height.
	 */
	public float draw_width = 60;
	/**
	 * Package whose icon and label are shown in the header; overwritten from Utils and then from
	 * the "pkg" extra when present.
	 */
	String current_package="app.pnd.chatall";
	ImageView adsimage;
	public static boolean set_primary_pattern = true;
	ImageView removeads;
	DataBaseHandler dataBaseHandler;
	ImageView appicon;
	/**
	 * Set by the idle-timeout checkbox; goNext in mode 4 stores the current time as the timeout
	 * only when it is true.
	 */
	public boolean is_ideal=false;
	RelativeLayout ideallayout;
	TextView adstext;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		utils = new Utils();
		// Window flags and requestWindowFeature have to be set before setContentView, as Android
		// will not accept a window feature once content has been added.
		if (utils.get_fullscreen(PasswordActivity.this)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = Utils.brihtness_value;

		setContentView(R.layout.v2_loginpattern);

		removeads = (ImageView) findViewById(R.id.removeads);
		// The remove-ads button opens a store listing, so it is hidden when Utils reports a
		// Samsung build.
		if (Utils.is_samsung) {
			removeads.setVisibility(View.GONE);
		}
		removeads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				rateUs(PasswordActivity.this, "pnd.app.vault_pro");
			}
		});
		CheckBox sleep = (CheckBox) findViewById(R.id.ck_sleep);
		sleep.setOncheckListener(new CheckBox.OnCheckListener() {
			
			@Override
			public void onCheck(boolean check) {
				// Checking the box only records the choice; unchecking also clears any stored
				// timeout at once by writing 0.
				if(check){
					is_ideal=true;
					Toast.makeText(PasswordActivity.this, "Ideal Tile Out Active Now",
							Toast.LENGTH_LONG).show();
				}else{
					is_ideal=false;
					utils.set_timeout(PasswordActivity.this, 0);
					
				}
				Toast.makeText(PasswordActivity.this, "Ideal Tile Out Active Now",
						Toast.LENGTH_LONG);
				
			}
			
		});
		
		adsimage = (ImageView) findViewById(R.id.adsimage);
		adstext = (TextView) findViewById(R.id.adstext);
		current_package = Utils.current_package;
		utils = new Utils();
		hide_pattern = utils.get_pattern_vis(PasswordActivity.this);
		vibration = utils.get_vibration(PasswordActivity.this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		ads = new Ads(PasswordActivity.this);

		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
		// The first-run flag is cleared right after it is read, so the first-time ad unit is shown
		// on the very first launch only.
		if (utils.get_ISFIRSTTIME(getApplicationContext())) {
			System.out.println("Is first timer");
			utils.set_ISFIRSTTIME(getApplicationContext(), false);
			adslayout1.addView(ads.getBannerAds(PasswordActivity.this,getResources().getString(R.string.ad_unit_id_firsttime)));
		} else {
			System.out.println("Is first timer NOOOOOO");
			adslayout1.addView(ads.getBannerAds(PasswordActivity.this,getResources().getString(R.string.ad_unit_id)));
		}
		adslayout2 = (LinearLayout) findViewById(R.id.adsbanner2);

		forogotaccess = (TextView) findViewById(R.id.forgotaccess);
		appicon = (ImageView) findViewById(R.id.appicon);

		dataBaseHandler = new DataBaseHandler(getApplicationContext());
		// A missing extras bundle, a missing "key" or a non-numeric value all throw and land in
		// the catch, which chooses the mode from storage instead.
		try {
			CURRENT_STATUS = Integer.parseInt(getIntent().getExtras()
					.getString("key").toString());
		} catch (Exception t) {
			// A stored pattern of "NA" is treated as no pattern yet, so setup (1) runs; any other
			// stored value leads to unlock (2).
			if(dataBaseHandler.getPattern().equals("NA")){
				CURRENT_STATUS=1;
			}else{
				CURRENT_STATUS=2;
			}
		}
		// When there is no "pkg" extra the exception is ignored and current_package keeps the
		// value taken from Utils.
		try {
			current_package = getIntent().getExtras().getString("pkg")
					.toString();
		} catch (Exception e) {
		}
		System.out.println("Currnt pkg " + current_package);
		System.out.println("Current status " + CURRENT_STATUS);
		header_layout = (RelativeLayout) findViewById(R.id.headerlayout);

		header_text = (TextView) findViewById(R.id.headertext);

		final android.view.Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Integer arithmetic here, for example a 1280-pixel-high display gives 2560 / 100 = 25.
		draw_width = (display2.getHeight() * 2) / 100;

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		LinearLayout layout = (LinearLayout) findViewById(R.id.title_bar);

		android.view.Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int height = display.getHeight();

		login_pattern_text = (TextView) findViewById(R.id.login_pattern_text);

		login_pattern_add = (LinearLayout) findViewById(R.id.login_pt_add);

		System.out.println(" CURRENT_STATUS " + CURRENT_STATUS);

		// The idle-timeout row starts hidden and is shown again only in mode 4 below.
		ideallayout=(RelativeLayout)findViewById(R.id.ideallayout2);
			ideallayout.setVisibility(View.GONE);
		// Mode 1, first setup: no recovery link and no ads under the grid, since there is no
		// pattern yet to recover.
		if (CURRENT_STATUS == 1) {
			forogotaccess.setVisibility(View.GONE);
			login_pattern_text.setText("Set your pattern");
			// setAppIcon writes the app's label into header_text, so the fixed "Initial Setup"
			// title is set after it to take its place.
			this.setAppIcon(current_package, this.appicon, this.header_text,true);
			header_text.setText("Initial Setup");
			
			adsimage.setVisibility(View.GONE);
			adstext.setVisibility(View.GONE);
			removeads.setVisibility(View.GONE);
		}

		// Mode 2, plain unlock: shows the locked app's icon and name and adds the second banner.
		if (CURRENT_STATUS == 2) {
			header_text.setText("Enter you security pattern");
			setAppIcon(current_package, appicon, header_text,true);

			
			if(showTop()){
				adslayout2.addView(ads.getBannerAds(getApplicationContext() ,getResources().getString(R.string.ad_unit_id2)));
			}
		}

		// Mode 3, password reset: showName is false, so the header reads "Password Reset" rather
		// than the app name.
		if (CURRENT_STATUS == 3) {
			header_text.setText("Password Reset");
			forogotaccess.setVisibility(View.GONE);
			login_pattern_text.setText("Draw your new Pattern");
			setAppIcon(current_package, appicon, header_text, false);

			
			if(showTop()){
				adslayout2.addView(ads.getBannerAds(getApplicationContext() ,getResources().getString(R.string.ad_unit_id2)));
			}
			adsimage.setVisibility(View.GONE);
			adstext.setVisibility(View.GONE);
			removeads.setVisibility(View.GONE);
		}

		// Mode 4, unlock with the idle-timeout checkbox visible; the header keeps the app name
		// that setAppIcon writes.
		if (CURRENT_STATUS == 4) {
			ideallayout=(RelativeLayout)findViewById(R.id.ideallayout2);
			ideallayout.setVisibility(View.VISIBLE);
			setAppIcon(current_package, appicon, header_text,true);

			
			if(showTop()){
				adslayout2.addView(ads.getBannerAds(getApplicationContext() ,getResources().getString(R.string.ad_unit_id2)));
			}
		}

		// The grid view is added last, after the mode has been decided, because its drawing and
		// reset logic read CURRENT_STATUS and the text views set up above.
		login_pattern_add.addView(new MyPatternView(getApplicationContext()));

		forogotaccess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Recovery.class);
				startActivity(intent);
			}
		});
		setFull();
	}

	public void showPrompt(String msg) {

		System.out.println("show prompt");

		AlertDialog prompt = new AlertDialog.Builder(PasswordActivity.this)
				.create();
		System.out.println("setting title");
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		prompt.show();

	}

	/**
	 * Given the cell just touched and the last cell in drawnCells, returns as a string the cell
	 * lying straight between them if it is not drawn yet, otherwise "nodata". For example, last
	 * cell 0 and current 8 return "4", and last 6 and current 2 also return "4". Adjacent pairs,
	 * knight moves and pairs whose middle is already drawn all give "nodata". drawnCells must not
	 * be empty, as the last element is read without a size check.
	 */
	public String getMiddleSelection(int current_data) {

		System.out.println("getting to check " + current_data);
		System.out.println("getting to check  size " + drawnCells.size());

		ArrayList<Integer> alldata = drawnCells;
		if (current_data == 0) {
			// Check 2, 6 ,8
			if (alldata.get(alldata.size() - 1) == 2) {
				if (!alldata.contains(1)) {
					return "1";
				}
			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!alldata.contains(3)) {
					return "3";
				}
			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!alldata.contains(4)) {
					return "4";
				}
			}
		} else if (current_data == 3) {
			// Check 5 ,
			if (alldata.get(alldata.size() - 1) == 5) {
				if (!(alldata.contains(4))) {// 4
					return "4";
				}
			}

		} else if (current_data == 6) {
			// check 2 , 8, 0
			System.out.println("Locked data 2");
			if (alldata.get(alldata.size() - 1) == 0) {
				if (!(alldata.contains(3))) {
					return "3";
				}

			} else if (alldata.get(alldata.size() - 1) == 2) {
				if (!(alldata.contains(4))) {
					return "4";
				}

			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!(alldata.contains(7))) {
					return "7";
				}

			}

		} else if (current_data == 1) {
			// check for 7
			if (alldata.get(alldata.size() - 1) == 7) {
				if (!(alldata.contains(4))) {
					return "4";
				}

			}
		} else if (current_data == 7) {
			// check for 1
			if (alldata.get(alldata.size() - 1) == 1) {
				if (!(alldata.contains(4))) {
					return "4";
				}

			}
		} else if (current_data == 2) {
			// Check 0 ,6 , 8
			if (alldata.get(alldata.size() - 1) == 0) {

				if (!(alldata.contains(1))) {// 1
					return "1";
				}

			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!(alldata.contains(4))) {// 4
					return "4";
				}
			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!(alldata.contains(5))) {// 5
					return "5";
				}

			}

		} else if (current_data == 5) {
			// check 3

			if (alldata.get(alldata.size() - 1) == 3) {
				if (!(alldata.contains(4))) {// 4
					return "4";
				}

			}
		}
		else if (current_data == 8) {
			// check 0, 2, 6

			if (alldata.get(alldata.size() - 1) == 0) {
				if (!(alldata.contains(4))) {// 4
					return "4";
				}

			} else if (alldata.get(alldata.size() - 1) == 2) {
				if (!(alldata.contains(5))) {// 5
					return "5";
				}

			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!(alldata.contains(7))) {// 7
					return "7";
				}

			}

		}

		return "nodata";

	}

	/**
	 * Ends a successful attempt: the pattern-enabled flag is set to "on", then the mode decides
	 * what happens. Mode 1 saves the pattern and opens SetHint, mode 2 opens MainActivity, mode 3
	 * saves the pattern and shows a toast, and mode 4 writes the idle timeout and closes.
	 * store_pin is only read in modes 1 and 3, where entered_pin_1 holds the confirmed pattern.
	 */
	public void goNext() {
		System.out.println("Current Go Next " + CURRENT_STATUS);
		store_pin = entered_pin_1;
		setpatternEnabele(true);
		if (CURRENT_STATUS == 1) {
			DataBaseHandler dbh=new DataBaseHandler(getApplicationContext());
			dbh.setPattern(store_pin);

			finish();
			Intent it = new Intent(getApplicationContext(), SetHint.class);
			startActivity(it);

		}

		if (CURRENT_STATUS == 2) {
			finish();
			Intent it = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(it);
		}

		if (CURRENT_STATUS == 3) {
			DataBaseHandler dbh=new DataBaseHandler(getApplicationContext());
			dbh.setPattern(store_pin);
			finish();
			Toast.makeText(getApplicationContext(),
					"Passwrod reset sucessfully", Toast.LENGTH_LONG).show();

		}
		
		if (CURRENT_STATUS == 4) {
			finish();
			// With idle mode on, the current time is saved as the timeout start; otherwise 0
			// clears any saved timeout.
			if(is_ideal){
				utils.set_timeout(PasswordActivity.this, System.currentTimeMillis());
			}else{
				
				utils.set_timeout(PasswordActivity.this, 0);
			}
			
		}

	}
	
	/**
	 * Writes "on" or "off" under the key "pattern_enable" in a private preferences file; commit
	 * writes synchronously before returning.
	 */
	public void setpatternEnabele(boolean status){
		SharedPreferences prefs = getSharedPreferences("pattern_enable", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if(status){
			editor.putString("pattern_enable", "on");
		}else{
			editor.putString("pattern_enable", "off");
		}
		
		editor.commit();
	}

	/**
	 * In mode 4, Back sends the user to the home screen before this activity finishes, instead of
	 * returning to whatever started the lock. In every mode Back finishes the activity and is
	 * reported as not handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(CURRENT_STATUS==4){
				Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addCategory(Intent.CATEGORY_HOME);
                getApplicationContext().startActivity(startMain); 
				
			}
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	/*
	 * Shows the app's icon and, when showName is set, its name;
	 * otherwise the reset title.
	 */
	public void setAppIcon(String packageName, ImageView image, TextView tv,boolean showName) {
		// If the package is not installed, the exception is ignored and the icon and text keep
		// their current values.
		try {

			final ApplicationInfo ai = getPackageManager().getApplicationInfo(
					packageName, 0);
			final PackageManager packageManager = getPackageManager();

			Drawable icon = packageManager.getApplicationIcon(ai);
			image.setBackgroundDrawable(icon);

			final CharSequence name = packageManager.getApplicationLabel(ai);
			if(showName){
				tv.setText(name+"");
			}else{
				tv.setText("Password Reset");
			}

		} catch (PackageManager.NameNotFoundException e) {
			
		}
	}

	/**
	 * The banner's lifecycle follows the activity's, so resume, pause and destroy are each passed
	 * on to Ads.
	 */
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ads.onDestroyBanner();
	}

	/**
	 * Draws the 3×3 grid and tracks the touch. Touch handlers only store the pointer in tx and ty
	 * and call invalidate, and all hit testing and cell selection take place inside onDraw. A
	 * stroke starts when the pointer first lands on a circle (isEndPoint), and touchUp then hands
	 * the collected cells to reset.
	 */
	public class MyPatternView extends View {

		/**
		 * 0 1 2 3 4 5 6 7 8
		 */

		// vertex x and y axis

		public MyPatternView(Context context) {
			super(context);
			// Field initializers such as bitmap and unselected_circle run before this constructor
			// body, so both are ready when they are read here.
			myCanvas = new Canvas(bitmap);

			display = getWindowManager().getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
			// Half the circle bitmap's size; vertex_xaxis and vertex_yaxis hold top-left corners,
			// and adding these halves gives a circle's center.
			vertexWidth = unselected_circle.getWidth() / 2;
			vertexHeight = unselected_circle.getHeight() / 2;
			// Three columns around a quarter, a half and three quarters of the width, each with a
			// fixed offset. For width 720 the columns start at 160 - vertexWidth, 370 -
			// vertexWidth and 570 - vertexWidth.
			vertex_xaxis = new float[] { width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					((width / 2) + width / 4) - vertexWidth + 30,

					width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					((width / 2) + width / 4) - vertexWidth + 30,

					width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					((width / 2) + width / 4) - vertexWidth + 30, };
			// Three rows at height/8, height/8 + height/6 and height/4 + height/5, each shifted up
			// by half a circle. For height 1280 they start at about 160, 373 and 576, minus
			// vertexHeight.
			vertex_yaxis = new float[] { height / 8 - vertexHeight,
					height / 8 - vertexHeight, height / 8 - vertexHeight,

					height / 8 + height / 6 - vertexHeight,
					height / 8 + height / 6 - vertexHeight,
					height / 8 + height / 6 - vertexHeight,

					height / 4 + height / 5 - vertexHeight,
					height / 4 + height / 5 - vertexHeight,
					height / 4 + height / 5 - vertexHeight };
			setPattern = new int[9];

			vertex_boolean = new boolean[vertex_xaxis.length];
			paint = new Paint();

			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);

			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(draw_width);

		}
		/** used to display circle on view **/
		Bitmap selected_circle = BitmapFactory.decodeResource(getResources(),
				R.drawable.onpwd);
		Bitmap unselected_circle = BitmapFactory.decodeResource(getResources(),
				R.drawable.offpwd);

		/** used as to get current x,y axis on view **/

		Display display;
		float width, height; // define as display size.

		float vertexWidth, vertexHeight;// define as radious of circle /imageview
		// which is to be draw in view.

		float[] vertex_xaxis; // here i'm define vertex to draw circle.
		float[] vertex_yaxis; // here i'm define vertex as imageview to draw
		// circle

		// used to draw exact x,y axis on view according to vertex and line position
		float tempX, tempY, startX, startY, endX, endY, moveX, moveY;
		/**
		 * Used to know which position is selected and unseleted. false means
		 * unselected true means selected
		 **/
		boolean[] vertex_boolean;

		/**
		 * initial pattern with first time set to 0 along with vertex axis
		 **/
		int[] setPattern;

		Paint paint;
		/**
		 * -100 keeps the pointer off the grid, so no circle is hit until a real touch arrives.
		 */
		float tx = -100, ty = -100;
		int tempVertex;
		Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

		/**
		 * Each frame first draws every circle as unselected. Before a stroke starts, it looks for
		 * the first circle under the pointer and begins the stroke there. Once a stroke is active,
		 * it adds each newly entered circle along with any cell skipped over, or draws a live line
		 * from the last cell to the finger. Finally it joins the centers of all drawn cells in
		 * order.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			macanvas = canvas;
			canvas.drawBitmap(bitmap, 0, 0, paint);

			for (int i = 0; i < vertex_xaxis.length; i++) {
				canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
						vertex_yaxis[i], paint);
			}

			if (!isEndPoint) {
				for (int i = 0; i < 9; i++) {
					// here check where, i'm touch to identify to draw or to
					// select spot
					if (tx >= vertex_xaxis[i]
							&& tx <= (vertex_xaxis[i] + unselected_circle
									.getWidth())) {
						if (ty >= vertex_yaxis[i]
								&& ty <= (vertex_yaxis[i] + unselected_circle
										.getHeight())) {

							// tempVertex remembers the last selected cell; the live line and the
							// midpoint test both start from it.
							tempVertex = i;
							vertex_boolean[i] = true;
							isEndPoint = true;
							// get center of spot
							startX =tempX = vertex_xaxis[i] + vertexWidth;
							startY =tempY = vertex_yaxis[i] + vertexHeight;
							System.out.println("adding here 1 ");
							if(!drawnCells.contains(i)){
								drawnCells.add(i);
							}

						}
					}

					// The second pass draws selected circles over the unselected ones drawn at the
					// top of onDraw, unless the pattern is hidden.
					if (vertex_boolean[i]) {
						if (!hide_pattern) {
							canvas.drawBitmap(selected_circle, vertex_xaxis[i],
									vertex_yaxis[i], paint);
						}
					} else {
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					}
				}
			} else {
				for (int i = 0; i < 9; i++) {
					if (tx >= vertex_xaxis[i]
							&& tx <= (vertex_xaxis[i] + unselected_circle
									.getWidth())) {
						if (ty >= vertex_yaxis[i]
								&& ty <= (vertex_yaxis[i] + unselected_circle
										.getHeight())) {
							// Hitting On Spot
							if (setPattern[i] == 0 && !vertex_boolean[i]) { // Spot not yet selected: check for a spot in between
								// Midpoint of the last and current circles; only an exact float
								// match with a vertex counts. For width 720 the midpoint of
								// columns 0 and 2 is 365 - vertexWidth, five pixels short of
								// column 1, so getMiddleSelection below is what adds skipped cells
								// by index.
								float secX = (vertex_xaxis[tempVertex] + vertex_xaxis[i]) / 2;
								float secY = (vertex_yaxis[tempVertex] + vertex_yaxis[i]) / 2;
								for (int j = 0; j < 9; j++) {
									if (secX == vertex_xaxis[j]
											&& secY == vertex_yaxis[j]) {
										if (!drawnCells.contains(j)) {
											drawnCells.add(j);
										}
										vertex_boolean[j] = true;
										setPattern[j] = 1;
										break;
									}
								}
							System.out.println("adding here 2 ");

								setPattern[i] = 1;
								vertex_boolean[i] = true;
								tempX = endX = vertex_xaxis[i] + vertexWidth;
								tempY = endY = vertex_yaxis[i] + vertexHeight;
								startX = vertex_xaxis[tempVertex]
										+ vertexWidth;
								startY = vertex_yaxis[tempVertex]
										+ vertexHeight;
								tempVertex = i;
							}
							// A cell enters drawnCells at most once, with a vibration if enabled.
							if(!drawnCells.contains(i)){
								
								if(vibration){
									vibrator.vibrate(vib_sec);
								}
								System.out.println("Locked getting data");
								// getMiddleSelection returns the literal "nodata", and equal
								// string literals are the same interned object, so this reference
								// check matches that result.
								if(getMiddleSelection(i)=="nodata"){
									
									drawnCells.add(i);
								}else{
									// The skipped middle cell is marked and inserted before the
									// current cell to keep path order: last 0, then current 2,
									// gives ..., 0, 1, 2.
									vertex_boolean[Integer.parseInt(getMiddleSelection(i))]=true;
									drawnCells.add(Integer.parseInt(getMiddleSelection(i)));
									drawnCells.add(i);
									System.out.println("printing data");
								}
							}

						} else {
							// The pointer is inside this circle's column but outside its row, so
							// only the rubber-band line from the last cell to the finger is drawn.
							moveX = tx;
							moveY = ty;
							paint.setColor(Color.rgb(255, 255, 204));
							if (!hide_pattern) {
								canvas.drawLine(tempX, tempY, moveX, moveY,
										paint);
							}
						}
					} else {
						moveX = tx;
						moveY = ty;
						paint.setColor(Color.rgb(255, 255, 204));
						if (!hide_pattern) {
							canvas.drawLine(tempX, tempY, moveX, moveY, paint);
						}
					}

					if (vertex_boolean[i]) {
						if (!hide_pattern) {
							canvas.drawBitmap(selected_circle, vertex_xaxis[i],
									vertex_yaxis[i], paint);
						}
					} else {
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					}
				}
			}
			// Joins consecutive cells by their centers; two or more cells are needed for a
			// segment.
			int size = drawnCells.size();
			if (size > 1) {
				for (int i = 0; i < size - 1; i++) {
					if (!hide_pattern) {
						canvas.drawLine(vertex_xaxis[drawnCells.get(i)]
								+ vertexWidth, vertex_yaxis[drawnCells.get(i)]
								+ vertexHeight,

						vertex_xaxis[drawnCells.get(i + 1)] + vertexWidth,
								vertex_yaxis[drawnCells.get(i + 1)]
										+ vertexHeight, paint);
					}
				}
			}

		}

		boolean isEndPoint, isReset;

		/**
		 * Runs when a stroke ends. It encodes drawnCells as lock_data, for example cells 0, 4, 8
		 * as "159". In modes 1 and 3 the first stroke is kept if it has more than three digits,
		 * which means at least four cells, and the second must equal it. Any other mode compares
		 * once with the stored pattern. Every path then clears the stroke state for the next
		 * drawing.
		 */
		private void reset() {

			lock_data = "";
			for (int i = 0; i < drawnCells.size(); i++) {
				temparrayList.add(drawnCells.get(i) + 1);
				lock_data += drawnCells.get(i) + 1;
			}
			System.out.println("Locked data set");

			temparrayList.clear();
			entered_times++;
			if (entered_times == 1) {
				// A stroke of fewer than four cells sets the counter back to 0, so the next stroke
				// counts as a first entry again.
				if (CURRENT_STATUS == 1 || CURRENT_STATUS == 3) {
					entered_pin_1 = lock_data;
					if(entered_pin_1.length()>3){
						login_pattern_text.setText("Redraw your lock pattern");
					}else{
						entered_times=0;
						Toast.makeText(getApplicationContext(), "Drag upto to 4 circle to set your pattern.", Toast.LENGTH_LONG).show();
					}

				} else {
					System.out.println("Checking the pattern");
					// On a match goNext finishes the activity; on a mismatch the counter goes back
					// to 0 so the next stroke is checked afresh.
					if(dataBaseHandler.getPattern().equals(lock_data)){
											
						goNext();
					}else{
						entered_times=0;
						Toast.makeText(getApplicationContext(), "Wrong attempt please try again", Toast.LENGTH_LONG).show();
						
					}
				}

			
			}

			// Only modes 1 and 3 reach a second stroke, since the unlock branch either finishes or
			// sets the counter back to 0.
			if (entered_times == 2) {
				entered_pin_2 = lock_data;
				System.out.println("Current entered_pin_1");
				System.out.println("Current entered_pin_2");

				if (entered_pin_1.equals(entered_pin_2)) {
					
					goNext();
				} else {
					// On a mismatch both entries are cleared and the user starts again from the
					// first drawing.
					entered_times = 0;
					entered_pin_1 = "";
					entered_pin_2 = "";
					Toast.makeText(getApplicationContext(),
							"Wrong Pattern Try Again", Toast.LENGTH_LONG)
							.show();
					login_pattern_text.setText("Draw your lock pattern");

				}
			}
			
			// Coordinates return to the off-grid sentinel and all selections are cleared, so the
			// next stroke starts from nothing.
			tempX = tempY = moveX = moveY = startX = startY = endX = endY = -100;
			drawnCells.clear();
			setPattern = new int[9];
			isEndPoint = false;
			for (int i = 0; i < vertex_boolean.length; i++) {
				vertex_boolean[i] = false;
			}

		}

		/** matching of pattern **/
		private boolean isPass() {
			int size = drawnCells.size();
			int maxSize = matchList.size();
			if (size == maxSize) {
				for (int i = 0; i < size; i++) {
					if (matchList.get(i) != drawnCells.get(i)) {
						return false;
					}
				}
			} else {
				return false;
			}
			return true;

		}

		private void touchStart(float x, float y) {
			tx = x;
			ty = y;
		}

		private void touchMove(float x, float y) {
			tx = x;
			ty = y;

		}

		/**
		 * Only a stroke that has touched at least one circle is evaluated; lifting the finger
		 * without hitting any circle leaves the state as it is.
		 */
		private void touchUp() {

			System.out.println("On Touch Up "+isEndPoint);
			if (isEndPoint) {
				tx = -100;
				ty = -100;
				reset();
				
				invalidate();
			}
		}

		/**
		 * Returning true keeps move and up events coming after the down. A cancelled gesture is
		 * ended like a lift, so the cells drawn so far are still evaluated.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStart(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touchMove(x, y);
				
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touchUp();
								
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				System.out.println("In To action can");
				touchUp();
				invalidate();
				break;
			default:
				break;
			}
			return true;
		}

	}

	private void setFull() {
	}

	class Load extends AsyncTask<String, Integer, Integer> {

		ProgressDialog pDialog;

		@Override
		protected Integer doInBackground(String... params) {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			pDialog.cancel();
		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PasswordActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

	}

	/**
	 * Opens the Play Store listing for the given package; FLAG_ACTIVITY_NEW_TASK lets the start
	 * succeed with any Context passed in.
	 */
	@SuppressWarnings("deprecation")
	public void rateUs(Context c, String pak) {
		Intent browserIntent = new Intent(
				"android.intent.action.VIEW",
				Uri.parse("https://play.google.com/store/apps/details?id="
						+ pak));
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(browserIntent);
	}
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	private boolean showTop() {
		return true;
	}
}
