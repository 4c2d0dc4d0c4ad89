/*
 * Robolectric tests that hide images and videos the way the app does, as an encrypted copy or a
 * plain .tpnd file in a hidden folder plus a DBHandler2 row, then run Utility's restore and move
 * methods and check file contents and row counts. Before each test the system, hidden and DCIM
 * folders are made so files can be written there, and after it the database helper is closed. The
 * hideEncrypted helper returns an unsaved Row that a test either inserts itself or passes straight
 * to placeActualFile. A restore that succeeds is expected to remove the hidden file and its row,
 * and one that fails to keep both.
 */
package temp.Utility;

import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import temp.datahandler.DBHandler2;
import temp.gallerloder.AppConstent;
import temp.gallerloder.DesEncrypter;
import temp.myprogress.Row;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Restoring and moving hidden images and videos through Utility, on real rows and files. */
@RunWith(RobolectricTestRunner.class)
public class UtilityHiddenFilesTest {
	/**
	 * JUnit builds a fresh test instance for each test method, so each test opens its own helper,
	 * which close() then releases.
	 */
	private final DBHandler2 db = new DBHandler2(RuntimeEnvironment.getApplication());
	private final DesEncrypter encrypter = new DesEncrypter();
	/**
	 * Ends with a slash so a bare file name can be appended, as in dcim + "u1.jpg".
	 */
	private final String dcim = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";

	@Before
	public void folders() {
		// mkdirs returns false without throwing when the folder already exists, so repeating these
		// calls before every test does not fail.
		new File(AppConstent.SYSTEM_FOLDER_PATH).mkdirs();
		Utility.createFolders();
		new File(dcim).mkdirs();
	}

	@After
	public void close() {
		db.close();
	}

	private static File write(String path, String text) throws Exception {
		// Files.write creates or truncates the file and writes the bytes in the default charset,
		// and read decodes with the same default, so a text written here reads back unchanged.
		return Files.write(new File(path).toPath(), text.getBytes()).toFile();
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	private String data(String name, String path) {
		// Builds the semicolon-separated key=value string stored as a row's Data; the _data path
		// is where the file is expected to appear once restored.
		return "_display_name=" + name + ";_data=" + path + ";datetaken=7;mime_type=image/jpeg";
	}

	/** An encrypted copy in the hidden folder, as GalleryLoderActivity.hideInseneData leaves it. */
	private Row hideEncrypted(String hiddenFolder, String name) throws Exception {
		write(dcim + name, "pixels of " + name);
		encrypter.encryptFile(dcim + name, hiddenFolder + name);
		// The visible original is deleted, so a later read of dcim + name can only pass if a
		// restore wrote the file back.
		new File(dcim + name).delete();
		// The Row is not inserted into the database here; only its Data and SaveType are set.
		Row r = new Row();
		r.Data = data(name, dcim + name);
		r.SaveType = "encryption";
		return r;
	}

	@Test
	public void unhideRestoresEveryHiddenImageAndVideo() throws Exception {
		Row image = hideEncrypted(AppConstent.IMAGE_PATH, "u1.jpg");
		db.createImageRow(image.Data, "encryption", null);
		// normal rows, as GalleryLoderActivity.hideNormalMode leaves them: name.tpnd in the hidden folder
		write(AppConstent.NORMAL_IMAGE_FILE_PATH + "u2.tpnd", "plain u2");
		db.createImageRow(data("u2.jpg", dcim + "u2.jpg"), "normal", null);
		Row video = hideEncrypted(AppConstent.VIDEO_PATH, "u3.mp4");
		db.createVideoRow(video.Data, "encryption", null);
		write(AppConstent.NORMAL_VIDEO_FILE_PATH + "u4.tpnd", "plain u4");
		db.createVideoRow(data("u4.mp4", dcim + "u4.mp4"), "normal", null);

		// Each call works through the rows of its own table; both the encrypted and the normal
		// rows must come back before the tables can be empty.
		Utility.unhideImageData(db, encrypter);
		Utility.unhideVideoData(db, encrypter);

		assertEquals("pixels of u1.jpg", read(dcim + "u1.jpg"));
		assertEquals("plain u2", read(dcim + "u2.jpg"));
		// A normal restore moves the file rather than copying it, so the .tpnd copy must be gone.
		assertFalse(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "u2.tpnd").exists());
		assertEquals("pixels of u3.mp4", read(dcim + "u3.mp4"));
		assertEquals("plain u4", read(dcim + "u4.mp4"));
		assertEquals(0, db.fetchAllImageRows().size());
		assertEquals(0, db.fetchAllVideoRows().size());
	}

	@Test
	public void placeActualFileKeepsTheRestoredFileAndDeletesTheHiddenCopy() throws Exception {
		// placeActualFile works from the Row alone, so no database row is needed for this test.
		Utility.placeActualFile(hideEncrypted(AppConstent.IMAGE_PATH, "p1.jpg"), encrypter);
		Utility.placeActualFileVideo(hideEncrypted(AppConstent.VIDEO_PATH, "p2.mp4"), encrypter);
		assertEquals("pixels of p1.jpg", read(dcim + "p1.jpg"));
		assertFalse(new File(AppConstent.IMAGE_PATH + "p1.jpg").exists());
		assertEquals("pixels of p2.mp4", read(dcim + "p2.mp4"));
		assertFalse(new File(AppConstent.VIDEO_PATH + "p2.mp4").exists());
	}

	@Test
	public void aRestoreThatFailsKeepsTheHiddenCopyAndItsRow() throws Exception {
		Row r = hideEncrypted(AppConstent.IMAGE_PATH, "k1.jpg");
		// Replacing the encrypted copy with plain text makes the k1 restore unusable; the test
		// expects that file and its image row to stay.
		write(AppConstent.IMAGE_PATH + "k1.jpg", "not encrypted");
		db.createImageRow(r.Data, "encryption", null);
		// a normal row whose hidden file is missing
		db.createVideoRow(data("k2.mp4", dcim + "k2.mp4"), "normal", null);

		Utility.unhideImageData(db, encrypter);
		Utility.unhideVideoData(db, encrypter);

		// Both failures are expected to leave their rows: one image row and one video row remain.
		assertTrue(new File(AppConstent.IMAGE_PATH + "k1.jpg").exists());
		assertEquals(1, db.fetchAllImageRows().size());
		assertEquals(1, db.fetchAllVideoRows().size());
	}

	@Test
	public void moveFilesTakeOldNormalRowsIntoTheHiddenFolders() throws Exception {
		// Older normal rows keep the .tpnd file in DCIM itself, with _data pointing at it.
		write(dcim + "m1.tpnd", "plain m1");
		db.createImageRow(data("m1.jpg", dcim + "m1.tpnd"), "normal", null);
		write(dcim + "m2.tpnd", "plain m2");
		db.createVideoRow(data("m2.mp4", dcim + "m2.tpnd"), "normal", null);

		Utility.moveImageFile(db);
		Utility.moveVideoFile(db);

		// After the move the file sits in the hidden folder under the same name, and _data is
		// rewritten to the visible name with its real extension, e.g. dcim + "m1.tpnd" becomes
		// dcim + "m1.jpg".
		assertEquals("plain m1", read(AppConstent.NORMAL_IMAGE_FILE_PATH + "m1.tpnd"));
		assertFalse(new File(dcim + "m1.tpnd").exists());
		assertEquals(data("m1.jpg", dcim + "m1.jpg"), db.fetchAllImageRows("normal").get(0).Data);
		assertEquals("plain m2", read(AppConstent.NORMAL_VIDEO_FILE_PATH + "m2.tpnd"));
		assertEquals(data("m2.mp4", dcim + "m2.mp4"), db.fetchAllVideoRows("normal").get(0).Data);
	}

	@Test
	public void aNameClashInTheHiddenFolderNumbersTheMovedFile() throws Exception {
		// The hidden folder already has c1.tpnd, so the moved file must not overwrite it.
		write(AppConstent.NORMAL_IMAGE_FILE_PATH + "c1.tpnd", "already hidden");
		write(dcim + "c1.tpnd", "plain c1");
		db.createImageRow(data("c1.jpg", dcim + "c1.tpnd"), "normal", null);

		Utility.moveImageFile(db);

		assertEquals("already hidden", read(AppConstent.NORMAL_IMAGE_FILE_PATH + "c1.tpnd"));
		// The moved file takes a "(0)" suffix before its extension, and the row's display name and
		// path take the same suffix.
		assertEquals("plain c1", read(AppConstent.NORMAL_IMAGE_FILE_PATH + "c1(0).tpnd"));
		assertEquals(data("c1(0).jpg", dcim + "c1(0).jpg"), db.fetchAllImageRows("normal").get(0).Data);
	}
}
