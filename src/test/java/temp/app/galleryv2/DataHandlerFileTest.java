/*
 * Robolectric tests for DataHandler's PIN, pattern, hint and mail values, which are kept both in
 * named SharedPreferences and in encrypted files whose paths DataHandler exposes as static fields.
 * The forget helper clears a preference so the getter has to fall back to the encrypted file. The
 * tests check that the file never holds the plain value, that a file that was never encrypted is
 * not taken as the value, and that a ContextWrapper sees every preference opened in private mode
 * while the files stay under getFilesDir rather than external storage.
 */
package temp.app.galleryv2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DataHandler keeps its protected values in private preferences and encrypted files in private storage. */
@RunWith(RobolectricTestRunner.class)
public class DataHandlerFileTest {
	private final Context c = RuntimeEnvironment.getApplication();
	private final DataHandler dh = new DataHandler(c);

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	private void forget(String pref) {
		// Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the next getter already sees
		// the cleared preference.
		c.getSharedPreferences(pref, 0).edit().clear().commit();
	}

	@Test
	public void valuesStayEncryptedInTheirFilesAndComeBackWhenThePreferenceIsGone() throws Exception {
		dh.setPrimaryPIN(c, "1234");
		dh.setPrimaryPattern(c, "1-2-5-9");
		dh.setHintQuestion(c, "first pet?");
		// Checks only that the plain text does not appear among the file's bytes.
		assertFalse(read(DataHandler.primary_pin_path).contains("1234"));
		assertFalse(read(DataHandler.primary_pattern_path).contains("1-2-5-9"));
		assertFalse(read(DataHandler.primary_hint_qn_path).contains("first pet"));
		forget("primary_pin");
		forget("primary_pattern");
		forget("primary_hint");
		// With all three preferences cleared, each value can only come from its encrypted file.
		assertEquals("1234", dh.getPrimaryPIN(c));
		assertEquals("1-2-5-9", dh.getPrimaryPattern(c));
		assertEquals("first pet?", dh.getHintQuestion(c));
		// reading decrypts through the temporary file and encrypts the backing file again
		assertFalse(read(DataHandler.primary_pin_path).contains("1234"));
		// A second read after clearing again shows the file still decrypts once the first read has
		// rewritten it.
		forget("primary_pin");
		assertEquals("1234", dh.getPrimaryPIN(c));
	}

	@Test
	public void missingPlainOrEmptyFilesFallBackToThePreference() throws Exception {
		new File(DataHandler.primary_pin_path).delete();
		forget("primary_pin");
		// With both the file and the preference gone, the getter returns the literal "no data".
		assertEquals("no data", dh.getPrimaryPIN(c));

		// a file that was never encrypted is not read as the value, and is left as it is
		dh.setHintAnswer(c, "rex");
		// Written after setHintAnswer, so the preference still holds "rex" while the file holds
		// unencrypted bytes.
		FileOutputStream os = new FileOutputStream(DataHandler.primary_hint_ans_path);
		os.write("plain".getBytes());
		os.close();
		assertEquals("rex", dh.getHintAnswer(c));
		assertEquals("plain", read(DataHandler.primary_hint_ans_path));

		// an empty value decrypts to nothing, so the preference answers
		dh.setMailId(c, "");
		// Set and read back through the same DataHandler without clearing, so "" is the expected
		// result.
		assertEquals("", dh.getMailId(c));
	}

	@Test
	public void secretsStayOutOfOtherAppsReach() {
		final List<Integer> modes = new ArrayList<Integer>();
		// Records the mode of every getSharedPreferences call, then delegates to the real context
		// unchanged.
		Context recording = new ContextWrapper(c) {
			@Override
			public SharedPreferences getSharedPreferences(String name, int mode) {
				modes.add(mode);
				return super.getSharedPreferences(name, mode);
			}
		};
		dh.set_pin(recording, "2580");
		dh.setPrimaryPIN(recording, "1234");
		dh.setHintAnswer(recording, "rex");
		// Exactly three opens, one per setter call, each in MODE_PRIVATE.
		assertEquals(Arrays.asList(Context.MODE_PRIVATE, Context.MODE_PRIVATE, Context.MODE_PRIVATE), modes);
		assertTrue(new File(c.getFilesDir(), ".Temp/.pr/primary_pin").exists());
		// The encrypted files must be in app-private storage, with nothing made under external
		// storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), ".Temp/.pr").exists());
	}
}
