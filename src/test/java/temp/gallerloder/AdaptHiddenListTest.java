/*
 * Robolectric tests of HideGalleryData's grid of hidden media. Each test seeds image or video rows
 * through DBHandler2, opens the screen and checks the row order, the thumbnails, the mode and type
 * tabs, the empty state and selection mode. The static helpers await, grid and name are also
 * imported by other test classes. The mode bar and the type tabs act on touch events, so those
 * steps go through touch() rather than click().
 */
package temp.gallerloder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import app.pnd.gallery.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import temp.Utility.Utility;
import temp.datahandler.DBHandler2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static temp.gallerloder.ScreenKit.*;

/** The hidden media list, its thumbnails, empty state, mode bar and type tabs. */
@RunWith(RobolectricTestRunner.class)
public class AdaptHiddenListTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own handler on the
	 * application context.
	 */
	DBHandler2 dbh = new DBHandler2(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		host();
	}

	/** Runs the main looper until done holds: thumbnails and the audio search have threads of their own. */
	static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times. Each round sleeps 10 ms of real time so worker threads can
		// progress, then advances the paused main looper by 20 ms so their posted results run. In
		// all it waits about 5 s of real time.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// The condition is checked once more, so the test fails if it never held within the
		// rounds.
		assertTrue(done.call());
	}

	static GridView grid(Activity page) {
		return (GridView) page.findViewById(R.id.gridView1);
	}

	static String name(Activity page, int i) {
		// i indexes the adapter's items, not the laid-out children.
		return ((MediaData) grid(page).getAdapter().getItem(i)).getName();
	}

	/**
	 * The data string is ";"-separated key=value pairs. The stored thumbnail is thumbWidth pixels
	 * wide and 4 high, so a test can tell by width whose thumbnail an ImageView shows.
	 */
	void image(String name, String date, String savetype, int thumbWidth) {
		dbh.createImageRow("_display_name=" + name + ";_data=/sdcard/" + name + ";datetaken=" + date
				+ ";mime_type=image/png", savetype,
				Utility.bitmaptoByteArray(Bitmap.createBitmap(thumbWidth, 4, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void listsHiddenItemsOfTypeAndModeNewestFirstWithThumbnails() throws Exception {
		image("a.png", "1000", "normal", 5);
		image("b.png", "3000", "normal", 6);
		image("c.png", "2000", "normal", 7);
		// This row is saved in encryption mode and the next one is a video, so neither should
		// appear in the normal image list.
		image("secret.png", "4000", "encryption", 8);
		dbh.createVideoRow("_display_name=clip.mp4;_data=/sdcard/clip.mp4;datetaken=500;mime_type=video/mp4",
				"normal", null);
		HideGalleryData page = open(HideGalleryData.class, "IMAGE", true);
		// Only the three normal images count; the encrypted image and the video are left out.
		assertEquals(3, grid(page).getAdapter().getCount());
		// Rows are newest datetaken first: b (3000), c (2000), a (1000).
		assertEquals("b.png", name(page, 0));
		assertEquals("c.png", name(page, 1));
		assertEquals("a.png", name(page, 2));
		// the thumbnail kept with b.png's row replaces the placeholder
		final ImageView thumb = (ImageView) row(page, R.id.gridView1, 0).findViewById(R.id.cell_thumb);
		// Thumbnails arrive from another thread; width 6 identifies b.png's own bitmap rather than
		// the placeholder or another row's thumbnail.
		await(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 6);

		// The encryption tab swaps in the encryption-mode rows; the normal tab brings back the
		// three normal images.
		touch(page, R.id.encryption_hidden);
		assertEquals(1, grid(page).getAdapter().getCount());
		assertEquals("secret.png", name(page, 0));
		touch(page, R.id.normal_hidden);
		assertEquals(3, grid(page).getAdapter().getCount());
		// The video tab lists the one video row, within normal mode.
		touch(page, R.id.video_button);
		assertEquals(1, grid(page).getAdapter().getCount());
		assertEquals("clip.mp4", name(page, 0));
		close(page);
	}

	@Test
	public void emptyListSaysSoAndItsButtonOpensTheGallery() throws Exception {
		HideGalleryData page = open(HideGalleryData.class, "IMAGE", true);
		// With no hidden rows, the no-data layout is shown, with the image-specific message.
		assertTrue(page.findViewById(R.id.no_data_layout).isShown());
		assertEquals(page.getString(R.string.no_image_text), text(page, R.id.textView1));
		click(page, R.id.button_add);
		// The add button opens the gallery for the same media type and finishes the hidden screen.
		assertEquals("IMAGE", follow(page, GalleryLoderActivity.class).getIntent().getStringExtra("mediaType"));
		assertTrue(page.isFinishing());
	}

	/** The boxes show only in selection mode; a long press starts it and back ends it. */
	@Test
	public void longPressShowsTheBoxesAndBackHidesThem() throws Exception {
		image("a.png", "1000", "normal", 5);
		image("b.png", "2000", "normal", 5);
		HideGalleryData page = open(HideGalleryData.class, "IMAGE", true);
		// Before selection mode the cell's box is GONE.
		assertEquals(View.GONE, row(page, R.id.gridView1, 1).findViewById(R.id.cell_check).getVisibility());
		longPress(page, 1);
		CheckBox box = (CheckBox) row(page, R.id.gridView1, 1).findViewById(R.id.cell_check);
		assertEquals(View.VISIBLE, box.getVisibility());
		// The long-pressed row becomes the first selection, so the counter reads 1/2.
		assertTrue(box.isChecked());
		assertEquals("1/2", text(page, R.id.count_image));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back is handled through posted work, which settle runs before the boxes are read again.
		settle(page);
		assertEquals(View.GONE, row(page, R.id.gridView1, 1).findViewById(R.id.cell_check).getVisibility());
		// Leaving selection mode also clears every check, so the adapter counts 0 selected.
		assertEquals(0, ((AdopterView) grid(page).getAdapter()).getSelected());
		close(page);
	}
}
