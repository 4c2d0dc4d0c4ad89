/*
 * Checks that moving items from the normal hidden list into encrypted mode hides them encrypted,
 * and that a clashing name still works. Each test builds media files whose content is their own
 * relative path, hides them, opens the normal hidden screen, selects an item and presses the move
 * button. The first test checks the files, the stored rows, the counter and the encrypted grid.
 * The second test also unhides the moved item.
 */
package temp.gallerloder;

import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.pnd.gallery.R;
import temp.myprogress.Row;

import static org.junit.Assert.*;
import static temp.gallerloder.ScreenKit.*;

/** Moving normal hidden items to encrypted mode (nomal_to_insene). */
@RunWith(RobolectricTestRunner.class)
public class ScreenMoveTest {
	@Before
	public void setUp() throws Exception {
		host();
	}

	@Test
	public void movingEncryptsTheSelectedItemsAndTheyShowUnderEncryptedMode() throws Exception {
		media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM", "a.jpg", "image/jpeg", 1000);
		media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM", "b.jpg", "image/jpeg", 2000);
		GalleryLoderActivity g = hideAll("IMAGE", false, 2);
		click(g, R.id.normal_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		// Position 1 is a.jpg, the earlier hidden of the two, which is why only a.jpg is expected
		// under encryption afterwards.
		longPress(h, 1);
		click(h, R.id.nomal_to_insene);

		assertFalse(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "a.tpnd").exists());
		assertEquals("DCIM/a.jpg", decrypt(new File(AppConstent.IMAGE_PATH + "a.jpg")));
		List<Row> moved = imageRows("encryption");
		assertEquals(1, moved.size());
		assertTrue(moved.get(0).Data.contains("_display_name=a.jpg"));
		ok(h);
		// After the move one item remains in the normal list and none is selected.
		assertEquals("0/1", text(h, R.id.count_image));
		touch(h, R.id.encryption_hidden);
		GridView grid = (GridView) h.findViewById(R.id.gridView1);
		assertEquals(1, grid.getCount());
		assertEquals("a.jpg", ((MediaData) grid.getItemAtPosition(0)).getName());
	}

	/** A moved item whose name is taken gets name(0).ext in its own folder, and unhides there. */
	@Test
	public void aMovedClashingNameKeepsItsFolderAndUnhidesThere() throws Exception {
		media(IMAGES, "Dogs", "whiskers.jpg", "image/jpeg", 1000);
		hideAll("IMAGE", true, 1);
		// Dogs/whiskers.jpg is already encrypted, so this second whiskers.jpg clashes with it when
		// moved.
		File cats = media(IMAGES, "Cats", "whiskers.jpg", "image/jpeg", 2000);
		GalleryLoderActivity g = hideAll("IMAGE", false, 1);
		click(g, R.id.normal_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		longPress(h, 0);
		click(h, R.id.nomal_to_insene);
		ok(h);
		File moved = new File(cats.getParent(), "whiskers(0).jpg");
		// The trailing ';' in the match keeps a longer path that merely starts with this one from
		// counting.
		assertEquals(1, imageRows("encryption").stream().filter(r -> r.Data.contains("_data=" + moved.getPath() + ";")).count());

		touch(h, R.id.encryption_hidden);
		GridView grid = (GridView) h.findViewById(R.id.gridView1);
		// Both whiskers items now show under encryption in no fixed order, so the position is
		// found by name.
		int pos = "whiskers(0).jpg".equals(((MediaData) grid.getItemAtPosition(0)).getName()) ? 0 : 1;
		longPress(h, pos);
		click(h, R.id.hide_unhide_text);
		// The content is still the Cats path, which shows the restored file is the moved one and
		// not the Dogs copy.
		assertEquals("Cats/whiskers.jpg", read(moved));
	}
}
