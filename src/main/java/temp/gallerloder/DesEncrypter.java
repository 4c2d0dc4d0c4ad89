package temp.gallerloder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import temp.Utility.Utility;
import temp.myprogress.Myprogress;

/**
 * DES cipher with the app's fixed key, for hidden files, streams and DataHandler's backing files.
 * Every call closes the streams it is given.
 */
public class DesEncrypter 
{
	private static final SecretKeySpec KEY = new SecretKeySpec("pNdG@l1k".getBytes(), "DES");

	/**
	 * Runs in through the cipher into out and closes both. With a progress dialog its maximum is
	 * set to 100 and the percentage of total bytes done is shown.
	 */
	private void crypt(int mode, InputStream in, OutputStream out, Myprogress progress, long total) throws Exception {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			if (progress != null)
				progress.setMax(100);
			byte[] buf = new byte[1024 * 8];
			long done = 0;
			int length;
			while ((length = in.read(buf)) > 0) {
				byte[] part = cipher.update(buf, 0, length);
				if (part != null)
					out.write(part);
				done += length;
				if (progress != null)
					progress.setProgress((int) (done * 100 / total));
			}
			out.write(cipher.doFinal());
			out.flush();
		} finally {
			in.close();
			out.close();
		}
	}

	/** Writes an encrypted copy of path to finalpath; the original stays. */
	public boolean encryptFile(String path, String finalpath) {
		return encryptVideoFile(path, finalpath, null);
	}

	public boolean encryptVideoFile(String path, String finalpath, Myprogress progress) {
		try {
			crypt(Cipher.ENCRYPT_MODE, new FileInputStream(path), new FileOutputStream(finalpath), progress, new File(path).length());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void decryptFile(String path, String finalpath) throws Exception {
		crypt(Cipher.DECRYPT_MODE, new FileInputStream(path), new FileOutputStream(finalpath), null, 0);
	}

	public void decryptFile(InputStream in, OutputStream out) throws Exception {
		crypt(Cipher.DECRYPT_MODE, in, out, null, 0);
	}

	/** Writes the original bytes of the encrypted file path into out. */
	public void unHide(String path, OutputStream out) throws Exception {
		unHideVideo(path, out, null);
	}

	public void unHideVideo(String path, OutputStream out, Myprogress progress) throws Exception {
		crypt(Cipher.DECRYPT_MODE, new FileInputStream(path), out, progress, new File(path).length());
	}

	/** Plain copy, used to open a normal mode file under a temporary name. */
	public boolean copyFileToHiddenpath(String path, String finalpath) {
		return Utility.copyFileToHiddenpath(path, finalpath);
	}

	/** Encrypts the file at path in place, through tempPath. */
	public void encripytPassword(String path, String tempPath) throws Exception {
		crypt(Cipher.ENCRYPT_MODE, new FileInputStream(path), new FileOutputStream(tempPath), null, 0);
		new File(tempPath).renameTo(new File(path));
	}

	/** Decrypts the file at path in place, through tempPath; a file that is not encrypted throws and stays as it is. */
	public void decryptPassword(String path, String tempPath) throws Exception {
		crypt(Cipher.DECRYPT_MODE, new FileInputStream(path), new FileOutputStream(tempPath), null, 0);
		new File(tempPath).renameTo(new File(path));
	}
}
