/*
 * Checks the adapters and a thumbnail loader directly, without an activity. It covers the folder
 * cell's label, the select-all start state and decoding a device image's thumbnail. The item
 * helper gives a row a bucket name only when it has a bucket id, so a row can stand for either a
 * folder or a plain file. Thumbnail loaders run threads of their own, so each test that starts one
 * calls stopThread at its end.
 */
package temp.gallerloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.pnd.gallery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static temp.gallerloder.AdaptHiddenListTest.await;

/** The rules the adapters rest on: folder cells, the pages picked for select-all, device thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class AdaptRulesTest {

	Context app = RuntimeEnvironment.getApplication();

	static MediaData item(String id, String name, String bucketId, String path) {
		MediaData data = new MediaData();
		data.setId(id);
		data.setName(name);
		data.setBucketId(bucketId);
		// A null bucket id leaves the bucket name null too, as for a file inside an opened folder.
		data.setBucketName(bucketId == null ? null : "Camera");
		data.setPath(path);
		return data;
	}

	/** In folder view a bucket row shows its name; the files of an opened folder do not. */
	@Test
	public void folderRowsShowTheirBucketNameAndFilesDoNot() {
		AdopterView adapter = new AdopterView(app);
		adapter.setListItem(Arrays.asList(item("1", "a.jpg", "77", "/x/a.jpg"), item("2", "b.jpg", null, "/x/b.jpg")));
		// The check array has one flag per listed item.
		adapter.setCheckStatus(new boolean[2]);
		ThumbNailLoder files = new ThumbNailLoder(app);
		FolderThumbnailLoder folders = new FolderThumbnailLoder(app);
		adapter.setThumbnail(files);
		adapter.setFolderThumnail(folders);
		// Both thumbnail loaders are set before getView, and the view type is "folderview".
		adapter.setViewType("folderview");
		// A null convertView with a FrameLayout parent makes the adapter build a new cell.
		TextView name = (TextView) adapter.getView(0, null, new FrameLayout(app)).findViewById(R.id.cell_name);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("Camera", name.getText().toString());
		name = (TextView) adapter.getView(1, null, new FrameLayout(app)).findViewById(R.id.cell_name);
		assertEquals(View.GONE, name.getVisibility());
		// Stops the loader threads so they do not run on after the test.
		files.stopThread();
		folders.stopThread();
	}

	/** Every row of a page picked for select-all starts checked; otherwise none does. */
	@Test
	public void aPagePickedForSelectAllStartsChecked() {
		AdopterView grid = new AdopterView(app);
		// The flag is set before the array is passed in; a fresh all-false array of 3 then counts
		// as 3 selected.
		grid.setSpecialCheck(true);
		grid.setCheckStatus(new boolean[3]);
		assertEquals(3, grid.getSelected());
		AudioAdopter list = new AudioAdopter(app);
		list.setSpecialCheck(true);
		list.setCheckStatus(new boolean[3]);
		assertEquals(3, list.getSelected());
		// With the flag off, the same fresh array counts as 0 selected; both adapter types follow
		// this rule.
		list.setSpecialCheck(false);
		list.setCheckStatus(new boolean[3]);
		assertEquals(0, list.getSelected());
	}

	/** A device image's thumbnail is decoded from its file, off the UI thread. */
	@Test
	public void deviceImageThumbnailComesFromItsFile() throws Exception {
		File file = new File(app.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		// A 9×6 PNG; width 9 tells the decoded file apart from any placeholder.
		Bitmap.createBitmap(9, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ThumbNailLoder loder = new ThumbNailLoder(app);
		loder.setSection("Unhide");
		// The "Unhide" section with "Image" type makes the loader read a device file rather than a
		// stored thumbnail.
		loder.setThumbType("Image");
		final ImageView view = new ImageView(app);
		loder.displayThumb(item("5", "photo.png", null, file.getPath()), view);
		// The loader works on its own thread, so the test polls until the ImageView holds the
		// file's bitmap.
		await(() -> ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 9);
		loder.stopThread();
	}
}
