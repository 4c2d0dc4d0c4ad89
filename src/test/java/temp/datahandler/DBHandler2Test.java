/*
 * Robolectric tests of DBHandler2's separate image, video and audio tables, whose rows hold a Data
 * string and a SaveType and are fetched per table, optionally filtered by SaveType. Rows are read,
 * updated and deleted by id, and an id with no row gives null from a fetch and false from an
 * update. GalleryDataManager's counters are also expected to add the matching row count to the
 * number passed in.
 */
package temp.datahandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import temp.gallerloder.GalleryDataManager;
import temp.myprogress.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHandler2Test {
	private final DBHandler2 db = new DBHandler2(RuntimeEnvironment.getApplication());

	@After
	public void close() {
		db.close();
	}

	private static String data(String name) {
		// Same key=value format the hidden-file rows use, with a fixed DCIM path and datetaken.
		return "_display_name=" + name + ";_data=/sdcard/DCIM/" + name + ";datetaken=1;mime_type=image/jpeg";
	}

	@Test
	public void rowsAreFoundByTypeAndSaveTypeReadByIdUpdatedAndDeleted() {
		// Only image and video rows take the third byte-array argument.
		assertTrue(db.createImageRow(data("a.jpg"), "normal", new byte[] { 1 }));
		assertTrue(db.createImageRow(data("b.jpg"), "encryption", new byte[] { 2 }));
		assertTrue(db.createVideoRow(data("c.mp4"), "encryption", new byte[] { 3 }));
		assertTrue(db.createAudioRow(data("d.mp3"), "normal"));

		assertEquals(2, db.fetchAllImageRows().size());
		List<Row> enc = db.fetchAllImageRows("encryption");
		assertEquals(1, enc.size());
		assertEquals(data("b.jpg"), enc.get(0).Data);
		assertEquals("encryption", enc.get(0).SaveType);
		assertEquals(0, db.fetchAllVideoRows("normal").size());
		assertEquals(data("c.mp4"), db.fetchAllVideoRows().get(0).Data);
		assertEquals(1, db.fetchAllAudioRows("normal").size());
		assertEquals(0, db.fetchAllAudioRows("encryption").size());

		long id = enc.get(0)._Id;
		assertEquals(data("b.jpg"), db.fetchImageRow(id).Data);
		assertTrue(db.updateImageRow(data("b(0).jpg"), "normal", id));
		assertEquals(data("b(0).jpg"), db.fetchImageRow(id).Data);
		assertEquals(2, db.fetchAllImageRows("normal").size());
		// 0 plus two normal image rows gives 2; 3 plus one encrypted video row gives 4.
		assertEquals(2, GalleryDataManager.getImagehideData(0, db, "normal"));
		assertEquals(4, GalleryDataManager.getVideohideData(3, db, "encryption"));

		// Deleting by id removes just that row and leaves the normal image row a.jpg.
		db.deleteImageRow(id);
		db.deleteAudioRow(db.fetchAllAudioRows("normal").get(0)._Id);
		assertEquals(1, db.fetchAllImageRows().size());
		assertEquals(0, db.fetchAllAudioRows("normal").size());
	}

	@Test
	public void missingRowsGiveNullAndUpdateNothing() {
		db.createVideoRow(data("e.mp4"), "normal", null);
		// One past the only video row's id, so no video row has it, and the audio table is empty.
		long gone = db.fetchAllVideoRows().get(0)._Id + 1;
		assertNull(db.fetchVideoRow(gone));
		assertNull(db.fetchAudioRow(gone));
		assertFalse(db.updateVideoRow(data("f.mp4"), "encryption", gone));
		// Deleting a missing id throws nothing and leaves the existing row in place.
		db.deleteVideoRow(gone);
		assertEquals(1, db.fetchAllVideoRows("normal").size());
	}
}
