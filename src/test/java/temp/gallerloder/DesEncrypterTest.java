/*
 * Round-trips files through DesEncrypter in external storage. It covers encryptFile with
 * decryptFile and with unHide into a stream, the video calls that report to a Myprogress dialog,
 * and empty or missing input. Each test writes its source with write() and reads results back with
 * read(), all in the same directory.
 */
package temp.gallerloder;

import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.pnd.gallery.R;
import temp.myprogress.Myprogress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DesEncrypterTest {
	/**
	 * One instance both encrypts and decrypts, so a round trip needs no shared setup.
	 */
	private final DesEncrypter encrypter = new DesEncrypter();
	/**
	 * The path ends in "/", so file names are appended directly.
	 */
	private final String dir = Environment.getExternalStorageDirectory().getPath() + "/";

	private File write(String name, byte[] bytes) throws Exception {
		File f = new File(dir + name);
		Files.write(f.toPath(), bytes);
		return f;
	}

	private byte[] read(String name) throws Exception {
		return Files.readAllBytes(new File(dir + name).toPath());
	}

	private static byte[] media(int size) {
		byte[] b = new byte[size];
		// Makes a repeatable pattern: byte i is i*31 cut to 8 bits, e.g. i=9 gives 279, stored as
		// 23.
		for (int i = 0; i < size; i++)
			b[i] = (byte) (i * 31);
		return b;
	}

	@Test
	public void encryptedCopiesAreNotTheOriginalAndDecryptBackToIt() throws Exception {
		byte[] original = media(20000);
		write("a.jpg", original);
		assertTrue(encrypter.encryptFile(dir + "a.jpg", dir + "a.hid"));
		// Encrypting leaves the source file unchanged.
		assertArrayEquals(original, read("a.jpg"));
		// Compares only the first original.length bytes, so the check holds whatever the size of
		// the encrypted copy.
		assertFalse(Arrays.equals(original, Arrays.copyOf(read("a.hid"), original.length)));

		encrypter.decryptFile(dir + "a.hid", dir + "a.out");
		assertArrayEquals(original, read("a.out"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// unHide writes the plain bytes to a stream rather than a file.
		encrypter.unHide(dir + "a.hid", out);
		assertArrayEquals(original, out.toByteArray());
	}

	@Test
	public void videoCallsMoveTheProgressDialog() throws Exception {
		byte[] original = media(50000);
		write("v.mp4", original);
		// The dialog is built on the application context; its progress_bar shows what the video
		// calls report.
		Myprogress progress = new Myprogress(RuntimeEnvironment.getApplication(), R.style.Transparent);
		ProgressBar bar = (ProgressBar) progress.findViewById(R.id.progress_bar);

		assertTrue(encrypter.encryptVideoFile(dir + "v.mp4", dir + "v.hid", progress));
		// Progress is posted to the main looper, so it is idled before the bar is read: 100 of a
		// max of 100.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, bar.getProgress());
		assertEquals(100, bar.getMax());

		// Reset to 0, so the 100 read afterwards can only come from unHideVideo.
		bar.setProgress(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		encrypter.unHideVideo(dir + "v.hid", out, progress);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, bar.getProgress());
		assertArrayEquals(original, out.toByteArray());
	}

	@Test
	public void emptyFilesRoundTripAndMissingOnesMakeNoCopy() throws Exception {
		write("empty.jpg", new byte[0]);
		// An empty source still encrypts with true and decrypts to zero bytes.
		assertTrue(encrypter.encryptFile(dir + "empty.jpg", dir + "empty.hid"));
		encrypter.decryptFile(dir + "empty.hid", dir + "empty.out");
		assertEquals(0, read("empty.out").length);

		// A missing source returns false and leaves no output file.
		assertFalse(encrypter.encryptFile(dir + "gone.jpg", dir + "gone.hid"));
		assertFalse(new File(dir + "gone.hid").exists());
	}
}
