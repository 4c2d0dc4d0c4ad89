/*
 * Robolectric tests of the pattern page: first setup with a matching redraw and then SetHint,
 * refusal of short or differing patterns, dots revisited in one stroke, unlocking, the idle
 * time-out tick and recovery through the hint answer. draw feeds touch events on MyPatternView,
 * and dots 0 to 8 are stored as digits 1 to 9, so dots 0,1,2,5 become "1236".
 */
package info.androidhive.slidingmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import app.pnd.gallery.NotificationLauncher;
import app.pnd.gallery.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pattern setup, hint, unlock and recovery. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

	Context app = RuntimeEnvironment.getApplication();

	/** Opens the launcher and returns the lock page that it starts. */
	PasswordActivity launch() {
		// Building the launcher starts the lock page, and the page is built from the captured
		// intent so that it gets the launcher's extras.
		NotificationLauncher launcher = Robolectric.buildActivity(NotificationLauncher.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PasswordActivity.class, next).setup().get();
	}

	/** Draws through the given dots (0..8) on the page's pattern view, as a finger would. */
	static void draw(PasswordActivity page, int... dots) {
		PasswordActivity.MyPatternView view = (PasswordActivity.MyPatternView)
				((ViewGroup) page.findViewById(R.id.login_pt_add)).getChildAt(0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < dots.length; i++) {
			touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, dots[i]);
			// Drawing after each touch runs the view's drawing as a screen would between moves.
			view.draw(canvas);
		}
		// The stroke ends with an up event on the last dot, after which the page acts on the
		// pattern.
		touch(view, MotionEvent.ACTION_UP, dots[dots.length - 1]);
	}

	static void touch(PasswordActivity.MyPatternView view, int action, int dot) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				view.vertex_xaxis[dot] + view.vertexWidth, view.vertex_yaxis[dot] + view.vertexHeight, 0));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartSetsPatternThenHint() {
		SetHint.Status = 1; // a fresh process
		PasswordActivity setup = launch();
		assertEquals("Initial Setup", text(setup, R.id.headertext));
		assertEquals("Set your pattern", text(setup, R.id.login_pattern_text));

		// Three dots are refused with a toast, while four dots are asked for again as a redraw.
		draw(setup, 0, 1, 2);
		assertEquals("Drag upto to 4 circle to set your pattern.", ShadowToast.getTextOfLatestToast());
		draw(setup, 0, 1, 2, 5);
		assertEquals("Redraw your lock pattern", text(setup, R.id.login_pattern_text));
		// A matching redraw stores the pattern, dots 0,1,2,5 as "1236", and starts SetHint.
		draw(setup, 0, 1, 2, 5);
		assertEquals("1236", new DataBaseHandler(app).getPattern());
		Intent next = shadowOf(setup).getNextStartedActivity();
		assertEquals(SetHint.class.getName(), next.getComponent().getClassName());

		SetHint hint = Robolectric.buildActivity(SetHint.class, next).setup().get();
		// Each submit with an empty field sets an error on that field, and the question is checked
		// before the answer.
		hint.findViewById(R.id.submit).performClick();
		assertEquals("Hint Question can't be Blank", ((EditText) hint.findViewById(R.id.hintqn)).getError().toString());
		((EditText) hint.findViewById(R.id.hintqn)).setText("Pet?");
		hint.findViewById(R.id.submit).performClick();
		assertEquals("Hint Answer can't be Blank", ((EditText) hint.findViewById(R.id.hintans)).getError().toString());
		((EditText) hint.findViewById(R.id.hintans)).setText("Rex");
		hint.findViewById(R.id.submit).performClick();
		assertEquals("Pet?", new DataBaseHandler(app).getHintqn());
		assertEquals("Rex", new DataBaseHandler(app).getHintans());
		assertEquals(MainActivity.class.getName(),
				shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setupRefusesASecondDrawingThatDiffers() {
		PasswordActivity setup = launch();
		draw(setup, 0, 1, 2, 5);
		// A second drawing over other dots is refused, the prompt returns to the first-drawing
		// text and nothing is stored, "NA" being what is read while no pattern exists.
		draw(setup, 0, 3, 6, 7);
		assertEquals("Wrong Pattern Try Again", ShadowToast.getTextOfLatestToast());
		assertEquals("Draw your lock pattern", text(setup, R.id.login_pattern_text));
		assertEquals("NA", new DataBaseHandler(app).getPattern());
		assertNull(shadowOf(setup).getNextStartedActivity());
	}

	@Test
	public void aStrokeBackAcrossAChosenDotTakesItOnce() {
		PasswordActivity setup = launch();
		// The move from dot 0 to dot 2 passes back over dot 1, and the stored "2136" shows that
		// dot 1 is not added a second time.
		draw(setup, 1, 0, 2, 5);
		draw(setup, 1, 0, 2, 5);
		assertEquals("2136", new DataBaseHandler(app).getPattern());
	}

	/**
	 * Stores the pattern "1236" with a hint question and answer, so the launcher opens the unlock
	 * page rather than the first setup.
	 */
	void stored() {
		DataBaseHandler db = new DataBaseHandler(app);
		db.setPattern("1236");
		db.setHintqn("Pet?");
		db.setHintans("Rex");
	}

	@Test
	public void laterStartUnlocksWithTheRightPatternOnly() {
		stored();
		PasswordActivity lock = launch();
		// System.out is captured during the wrong and the right attempt and restored in finally
		// even when an assertion fails, so the checks after it can search the printed text.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try {
			draw(lock, 0, 3, 6, 7);
			assertEquals("Wrong attempt please try again", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(lock).getNextStartedActivity());
			draw(lock, 0, 1, 2, 5);
		} finally {
			System.setOut(out);
		}
		assertFalse(log.toString().contains("1236")); // the pattern stays out of the log
		// "1478" is the wrong attempt, dots 0,3,6,7.
		assertFalse(log.toString().contains("1478"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void idleTimeOutIsStoredOnlyWhenTicked() {
		stored();
		// Key "4" opens the page directly as an unlock, with a stored time-out of 5 set
		// beforehand.
		Intent unlock = new Intent(app, PasswordActivity.class).putExtra("key", "4");
		new Utils().set_timeout(app, 5);
		PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, unlock).setup().get();
		draw(lock, 0, 1, 2, 5);
		// Without the tick the unlock resets the time-out to 0; after ticking ck_sleep it is
		// stored above zero.
		assertEquals(0, new Utils().get_timeout(app));

		lock = Robolectric.buildActivity(PasswordActivity.class, unlock).setup().get();
		lock.findViewById(R.id.ck_sleep).performClick();
		assertEquals("Ideal Tile Out Active Now", ShadowToast.getTextOfLatestToast());
		draw(lock, 0, 1, 2, 5);
		assertTrue(new Utils().get_timeout(app) > 0);
	}

	@Test
	public void forgotOpensRecoveryWithTheHintQuestion() {
		stored();
		PasswordActivity lock = launch();
		lock.findViewById(R.id.forgotaccess).performClick();
		Intent next = shadowOf(lock).getNextStartedActivity();
		Recovery recovery = Robolectric.buildActivity(Recovery.class, next).setup().get();
		assertEquals("Your hint question is Pet?", text(recovery, R.id.hintquest));
		EditText answer = (EditText) recovery.findViewById(R.id.hintqn);

		// An empty answer only sets a field error and opens no dialog.
		recovery.findViewById(R.id.submit).performClick();
		assertEquals("Please Enter your hint answer here.", answer.getError().toString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		answer.setText("Max");
		recovery.findViewById(R.id.submit).performClick();
		// A wrong answer and the right one are each reported in an alert dialog, and the right one
		// shows the stored pattern.
		assertEquals("Wrong Answer please try again.", message());

		answer.setText("Rex");
		recovery.findViewById(R.id.submit).performClick();
		assertEquals("Your Pattern is 1236", message());
	}

	/**
	 * Reads the message of the newest alert dialog through its shadow.
	 */
	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}
}
