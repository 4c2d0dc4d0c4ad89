/*
 * Checks GalleryDataManager.getTotalFolderFile, which sums the file counts of the folders flagged
 * true in a boolean array. The folder helper inserts files into the media store provider and
 * records each folder with the bucket id the store gave its last file. The folder list and the
 * flag array therefore line up by index.
 */
package temp.gallerloder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GalleryDataManagerTest {
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
	private final List<MediaData> folders = new ArrayList<MediaData>();

	/** Adds media files to the store and their folder to the folder list. */
	private void folder(Uri table, String path, int files) {
		Uri row = null;
		for (int i = 0; i < files; i++) {
			ContentValues v = new ContentValues();
			v.put("_data", path + "/f" + i + ".x");
			// files must be at least 1, since the bucket id is read from the last inserted row.
			row = cr.insert(table, v);
		}
		Cursor c = cr.query(row, new String[] { "bucket_id" }, null, null, null);
		c.moveToFirst();
		MediaData folder = new MediaData();
		folder.setBucketId(c.getString(0));
		folder.setPath(path);
		c.close();
		folders.add(folder);
	}

	@Test
	public void totalFolderFileCountsTheFilesOfTheCheckedFoldersOnly() {
		// This test calls no host(), so it registers the media store provider itself.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		folder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM", 3);
		folder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures", 2);
		folder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Download", 4);
		boolean[] checked = { true, false, true };
		// DCIM and Download are flagged, Pictures is not: 3 + 4 = 7.
		assertEquals(7, GalleryDataManager.getTotalFolderFile(checked, folders, cr, "IMAGE"));

		// Cleared so the audio folders line up with the new flags from index 0.
		folders.clear();
		folder(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Music", 2);
		folder(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Ring", 1);
		// Only Music is flagged: 2 files; the media type selects the audio table.
		assertEquals(2, GalleryDataManager.getTotalFolderFile(new boolean[] { true, false }, folders, cr, "AUDIO"));
	}
}
