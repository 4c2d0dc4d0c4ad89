/*
 * Static helpers that keep media files and their records in step. Each hidden item's record is a
 * semicolon-separated key=value string, such as "_display_name=a.jpg;_data=/x/a.jpg;". getData and
 * the other parsers read these strings, and the move methods write them back in the same form.
 * Files go to folders under AppConstent paths with a ".tpnd" extension, or are encrypted there.
 * The unhide methods bring each file back to its stored _data path and delete the row only when
 * that works. moveImageFile and moveVideoFile share the static fields filecount, newname and
 * isexits with fileExitsinFolder to pick a free name, so these calls must not overlap.
 */
package temp.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import temp.breakin.ViewImageGallery;
import temp.datahandler.DBHandler2;
import temp.gallerloder.AppConstent;
import temp.gallerloder.DesEncrypter;
import temp.myprogress.Row;

/**
 * Every method is static and the class keeps no per-instance state.
 */
public class Utility 
{
	
	/**
	 * Next number that fileExitsinFolder puts in "(n)" when a name is taken; the move loops reset
	 * it to 0 after each collision.
	 */
	static int filecount=0;
	/**
	 * Last candidate name found by fileExitsinFolder; after a collision it holds the name to use,
	 * and the move loops clear it.
	 */
	static String newname="";
	/**
	 * Set by fileExitsinFolder once any collision is seen; it stays true through its recursion
	 * until a move loop resets it.
	 */
	static boolean isexits=false;

	
	public static void hideKeyBoard(Activity activity, View v) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A flags value of 0 hides the keyboard whatever way it was opened; v only supplies the
		// window token.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);		
	}
	
	
		     /**
		      * All twelve constants below hold the same text, "Done".
		      */
		     public static final String SINGLE_VIDEO_HIDE="Done";
	         public static final String MULTIPLE_VIDEO_HIDE="Done";
	         public static final String SINGLE_VIDEO_UNHIDE="Done";
	         public static final String MULTIPLE_VIDEO_UNHIDE="Done";
             public static final String SINGLE_AUDIO_HIDE="Done";
		     public static final String MULTIPLE_AUDIO_HIDE="Done";
		     public static final String SINGLE_AUDIO_UNHIDE="Done";
		     public static final String MULTIPLE_AUDIO_UNHIDE="Done";
		     public static final String SINGLE_IMAGE_HIDE= "Done";
		     public static final String MULTIPLE_IMAGE_HIDE= "Done";
		     public static final String SINGLE_IMAGE_UNHIDE= "Done";
		     public static final String MULTIPLE_IMAGE_UNHIDE= "Done";
		
		
		public static void deleteImageFromMedia(ContentResolver contentResolver,
				String id) {

			// The id is appended as the last path segment, so the URI names one MediaStore row and
			// the null selection deletes only that row.
			Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,id);
			contentResolver.delete(uri, null, null);
		}

		public static void deleteVideoFromMedia(ContentResolver contentResolver,
				String id) {

			Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,id);
			contentResolver.delete(uri, null, null);
		}

		public static void deleteAudioFromMedia(ContentResolver contentResolver,
				String id) {

			Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id);
			contentResolver.delete(uri, null, null);
		}
		
		
		/**Convert normal string into ContentValues with key value pairs**/
		public static ContentValues splitData(String data) {
			// A null data gives an empty ContentValues; a trailing ";" adds no entry because split
			// drops trailing empty strings.
			ContentValues contentValues = new ContentValues();
			if(data != null)
			{
				String[] keyList = data.split(";");
				String[] pair;
				String  keyName,keyValue;
				for(int i=0;i<keyList.length;i++) {
					if(keyList[i] != null) {
						pair = keyList[i].split("=");
						keyName = pair[0];
						// Each pair must contain "=". An entry without it makes pair[1] throw
						// ArrayIndexOutOfBoundsException. "<NOTHING>" is stored as an empty
						// string. A later duplicate key overwrites the earlier one.
						if(pair[1] != null && !pair[1].equals("<NOTHING>")) 
						{
							keyValue = pair[1];

						}else{
							keyValue = "";
						}   
						contentValues.put(keyName, keyValue);

					}
				}

			}
			return contentValues;  
		}

		/** this method can show Alert string on UI*/
		public static void showPrompt(Context context, String msg)
		{
			AlertDialog prompt = new AlertDialog.Builder(context).create();

			prompt.setTitle("Note:");
			prompt.setMessage(msg);

			// The button only dismisses the dialog; nothing else is run on OK.
			prompt.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			prompt.show();
		}
		
		/**Media scanner status is not checked; always reports that no scan is in progress.**/
		public static boolean isMediaScannerScanning(ContentResolver cr)
		{
			return false;

		}
		/** Returns the value stored under the given key in semicolon separated key=value data, or null */
		public static String getData(String data,String required) {
			// A null data throws NullPointerException. The first entry whose key matches wins.
			// "a=b=c" gives "b", and an entry "key=" gives null, the same as a missing key,
			// because split drops the empty value.
			String[] keyList  = data.split(";");
			String[] pair;
			String value = null;
			for(int i=0;i<keyList.length;i++) {
				pair = keyList[i].split("=");
				if(pair.length>1 && pair[0].equals(required)) {
					value = pair[1];
					break;
				}
			}
		
			return value;
		}
	
		
		public static ArrayList<String> getContactHideData(String data,String requried) {
			ArrayList<String> metaData = new ArrayList<String >();
			// Without any ";" the result is null, not an empty list.
			if(data.indexOf(";") != -1) {
				String[] keyList  = data.split(";");
				String[] pair;
				String value = "";
				String[] keyName = new String[keyList.length];
				String[] keyValue = new String[keyList.length];
				for(int i=0;i<keyList.length;i++) {
					pair = keyList[i].split("=");
					keyName[i] =pair[0];
					// Only an entry with exactly one "=" keeps its value, so "k", "k=" and "k=a=b"
					// all become "k=".
					if(pair.length==2) {
						keyValue[i] =pair[1];
					}else {
						keyValue[i] ="";
					}
					// Entries build up in value until one has the requested key; that group then
					// becomes one list item. For "n=1;name=A;n=2;name=B;" with "name" the result
					// is ["n=1;name=A;", "n=2;name=B;"], and entries after the last match are
					// dropped.
					value += keyName[i]+"="+keyValue[i]+";";
					if(keyName[i].equals(requried)) {
						metaData.add(value);
						value = "";
					}	
				}
				return metaData;
			}
			return null;
		}
		
	   public static ArrayList<String[]> getDataFromList(String data) {
			// Null when data has no ";"; otherwise the list has exactly two arrays of the same
			// length, keys at index 0 and values at the same positions at index 1.
			if(data.indexOf(";") != -1) {
				String[] keyList  = data.split(";");
				String[] pair;
				String[] keyName = new String[keyList.length];
				String[] keyValue = new String[keyList.length];
				for(int i=0;i<keyList.length;i++) {
					pair = keyList[i].split("=");
					keyName[i] =pair[0];
					if(pair.length==2) {
						keyValue[i] =pair[1];
					}else {
						keyValue[i] ="";
					}
				}
				ArrayList<String[]> list = new ArrayList<String[]>();
				list.add(keyName);
				list.add(keyValue);
				return list;
			}
			return null;
		}	
		
		public static String getCurrentTime() {
			// "HH" is the 24 hour clock, so 01:00 and 13:00 give different text.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			return dateFormat.format(new Date());
		}
		
		/**Bitmap to byte[] converted!!**/
		public static byte[] bitmaptoByteArray(Bitmap bmp) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 0 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 0, stream);
			return stream.toByteArray();
		}
		
		/**
		 * Create file folder path in the path of root
		 */
		public static void createFolders()
		{	
			
			// Each folder is checked and made with mkdir, which creates only the last path
			// element; the results of mkdir are not checked.
			File systemFolder = new File(AppConstent.SYSTEM_FOLDER_PATH);
			if (!systemFolder.exists()) 
			{
				systemFolder.mkdir();

			}
			/** this folder is used for store image file**/
			File imageFolder = new File(AppConstent.IMAGE_PATH);
			if (!imageFolder.exists()) 
			{
				imageFolder.mkdir();

			}
			/** this folder is used for store audio file**/
			File audioFolder = new File(AppConstent.AUDIO_PATH);
			if (!audioFolder.exists()) 
			{
				audioFolder.mkdir();

			}
			/** this folder is used for store video file**/
			File videoFolder = new File(AppConstent.VIDEO_PATH);
			if (!videoFolder.exists()) {
				videoFolder.mkdir();

			}
			
			File lastUnhideFolder = new File(AppConstent.LAST_UNHIDE_PATH);
			if (!lastUnhideFolder.exists()) {
				lastUnhideFolder.mkdir();

			}
			
			File normalFolder= new File(AppConstent.NORMAL_FILE_PATH);
			if (!normalFolder.exists()) {
				normalFolder.mkdir();

			}
			
			File normalImageFolder = new File(AppConstent.NORMAL_IMAGE_FILE_PATH);
			if (!normalImageFolder.exists()) {
				normalImageFolder.mkdir();

			}
			
		    File normalVideoFolder = new File(AppConstent.NORMAL_VIDEO_FILE_PATH);
			if (!normalVideoFolder.exists()) {
				normalVideoFolder.mkdir();
			}
			
			File normalAudioFolder = new File(AppConstent.NORMAL_AUDIO_FILE_PATH);
			if (!normalAudioFolder.exists()) {
				normalAudioFolder.mkdir();

			}
			
			File firstTimeFolder = new File(AppConstent.FIRST_TIME_USER);
			if (!firstTimeFolder.exists()) {
				firstTimeFolder.mkdir();

			}
			
			File recoveryFolder = new File(AppConstent.RECOVERY_PATH);
			if (!recoveryFolder.exists()) {
				recoveryFolder.mkdir();

			}
			
			File breakinFolder = new File(ViewImageGallery.imagepath2);
			if (!breakinFolder.exists()) {
				breakinFolder.mkdir();
			}
	}
	
	/** rename file with oldname to new name */
	public static boolean renameFile(String path, String name, String extension)
	 { 
		boolean isrename= false; 
		String firstname= stripExtension(name, "."); 
		 if(path!=null){ 
			 File f= new File(path); 
			 if(f.exists()){ 
				 // The file stays in its own directory and only its name changes. For path
				 // "/x/a.jpg", name "b.png" and extension ".tpnd", it becomes "/x/b.tpnd". A null
				 // or missing path gives false.
				 File f1= new File(f.getParent(),firstname+extension);
				 isrename = f.renameTo(f1); 
				 } 
			 } 
		return isrename; 
	 }
	
	/** change path to new path */
	public static String changePath(String path, String name, String extension) {
		// An empty string comes back when the file at path does not exist. Otherwise, for
		// "/x/a.jpg", "b.jpg" and ".jpg", the result is "/x/b.jpg".
		String savePath = "";
		File f = new File(path);
		if (f.exists()) 
		{
			String parent = f.getParent();
			String firstname=stripExtension(name, ".");
			savePath = parent + "/" + firstname + extension;	
		}
		return savePath;
	}
	
	public static String changeFolderPath(String changepath, String name, String extension) {
		
		String firstname=stripExtension(name, "."); 
		// Joins with "/" and does not check that the folder exists.
		return changepath+"/"+firstname+extension;
	 }
	 
	/** if file is exits in given location then it return true*/
	public static boolean isFileExits(String path){
		return new File(path).exists();
	}
	
	/** removes everything from the last occurrence of value, e.g. the extension of a filename**/
	public static String stripExtension(String text,String value)
	{
		String finaltext; 
		if (text == null) { 
			finaltext= null; 
			} else { 
				// Only the last match is cut. For "photo.old.jpg" with "." the result is
				// "photo.old", and text without value comes back unchanged.
				int pos= text.lastIndexOf(value); 
				if (pos != -1){ 
					finaltext= text.substring(0, pos); 
					} else { 
						finaltext= text; 
						} 
				} 
		return finaltext; 
	}

	/** It return extension of file with dot*/
	public static String getExtension(String s) {
		String ext = null;
		// For "IMG.JPG" the result is ".jpg". A name without a dot gives null, and a null s throws
		// NullPointerException.
		int i = s.lastIndexOf('.');
		if (i == -1)
			ext = null;
		else
			ext = s.substring(i).toLowerCase();
		return ext;
	}
	
	public static String removeHifen(String s) {
		String data = null;
		if (s != null) {
			char[] ch = s.toCharArray();
			StringBuffer strbfr = new StringBuffer();
			for (int i = 0; i < s.length(); i++) { 
				// Only hyphens and spaces are dropped, so "+1 555-0100" becomes "+15550100"; a
				// null s gives null.
				if(ch[i]!='-' && ch[i]!=' ')
				{
					strbfr.append(ch[i]);
				} 
			}
			data = strbfr.toString();
		} 
		return data;
	}
	
	
	public static List<String> fetchHiddenContactList(DBHandler2 db) {

		ArrayList<String> hidecontact= new ArrayList<String>();
		// Only rows whose Data has a data1 value are included; the rest are skipped.
		List<Row> dblist= db.fetchAllNumRows();
		if(dblist.size()>0 ) {
			for(int i=0;i< dblist.size();i++)
			{
				Row r= dblist.get(i);
				String num= Utility.getData(r.Data, "data1");
				if(num!=null) {
					hidecontact.add(num);
				} 
			}
		} 
		System.out.println("<<<hidelist="+hidecontact);
        return hidecontact;

	}
	
	public static boolean isNumberMatch(String incomeing, List<String> hidelist) 
	{
		boolean bmatch = false;
		// Only the last ten characters are compared, so "+915551234567" and "5551234567" match. A
		// null incomeing throws NullPointerException.
		if(incomeing.length() >= 10)
			incomeing = incomeing.substring(incomeing.length()-10, incomeing.length());

		for(int i=0;i<hidelist.size();i++) 
		{
			// Entries are shortened in place, so the caller's list is changed for later use.
			if(hidelist.get(i).length() >= 10)
			hidelist.set(i,hidelist.get(i).substring(hidelist.get(i).length()-10 ,hidelist.get(i).length()));
			if(hidelist.get(i).equalsIgnoreCase(incomeing)) 
			{
				System.out.println("<<< Number is match");
				bmatch=true;
				break;
			}
		}
		return bmatch;
	}
	
	/**returns true if the file extension belongs to the given data type (IMAGE, VIDEO or AUDIO)**/
	public static boolean isrequridType(String f,String datatype)
	{
	// getExtension lower-cases the extension, so ".JPG" counts as an image. An unknown datatype or
	// a name without a dot gives false. ".mp4" counts for both VIDEO and AUDIO.
	String ext= getExtension(f);
	
	if(ext!= null && datatype.equalsIgnoreCase("IMAGE")){ 
		 if(ext.equals(".jpg") || ext.equals(".png") || ext.equals(".bmp")|| ext.equals(".gif") || ext.equals(".tif") || ext.equals(".jpeg") || ext.equals(".tiff"))
			 return true;
		 }else if( ext!= null && datatype.equalsIgnoreCase("VIDEO")){ 
			 if(ext.equalsIgnoreCase(".mp4") || ext.equalsIgnoreCase(".avi") || ext.equalsIgnoreCase(".3gp")|| ext.equalsIgnoreCase(".wmv")
					 ||ext.equalsIgnoreCase(".asf") || ext.equalsIgnoreCase(".3g2") || ext.equalsIgnoreCase(".asp")|| ext.equalsIgnoreCase(".asx")
					 || ext.equalsIgnoreCase(".flv")|| ext.equalsIgnoreCase(".mov") || ext.equalsIgnoreCase(".mpg")|| ext.equalsIgnoreCase(".rm"))
				 return true;
		 }else if( ext!= null && datatype.equalsIgnoreCase("AUDIO")){
			 if(ext.equals(".wav") || ext.equals(".mp3") || ext.equals(".mp4")|| ext.equals(".amr") 
					 ||ext.equals(".wma") || ext.equals(".m4a") ||ext.equals(".aif")|| ext.equals(".iff") 
					 ||ext.equals(".m3u") || ext.equals(".mid")||ext.equals(".mpa")|| ext.equals(".ra"))
				 return true;
		 }
	     return false;
	}
	
	public static void unhideImageData(DBHandler2 dbh, DesEncrypter encrypter) {
		// The rows are read once before the loop, so rows deleted inside it do not shift the
		// indexes.
		List<Row> hiddenRows = dbh.fetchAllImageRows();
		Row r;
		boolean restored;
		for (int i = 0; i < hiddenRows.size(); i++) {
			r = hiddenRows.get(i);
			// The SaveType field holds the hiding mode. "encryption" rows are decrypted back, and any
			// other value means a plain renamed file. The row is deleted only when the restore
			// worked, so a failed one keeps the record of its hidden file.
			if (r.SaveType.equalsIgnoreCase("encryption")) {
				restored = placeActualFile(r, encrypter);
			} else {
				restored = unhideNormalModeImage(r);
			}
			if (restored)
				dbh.deleteImageRow(r._Id);
		}
	}
	      
	/**
	 * Decrypts IMAGE_PATH + display name into the path stored under _data, then deletes the hidden
	 * copy, and returns whether that worked. A missing key gives null, and new File(null) throws,
	 * which the catch turns into false. The streams are not closed here.
	 */
	public static boolean placeActualFile(Row r, DesEncrypter encrypter) {

		try {
			FileInputStream inputStream;
			FileOutputStream outputStream;
			String filePath, name;
			File actualFile, hiddenFile;

			filePath = Utility.getData(r.Data, "_data");
			name = Utility.getData(r.Data, "_display_name");
			actualFile = new File(filePath);
			// Opening the output first creates or empties the target at _data before the hidden
			// copy is known to exist.
			outputStream = new FileOutputStream(actualFile);
			hiddenFile = new File(AppConstent.IMAGE_PATH + name);
			inputStream = new FileInputStream(hiddenFile);

			encrypter.decryptFile(inputStream, outputStream);
			// The original is back in place, so the hidden copy is deleted.
			hiddenFile.delete();
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}
	
	public static boolean unhideNormalModeImage(Row r) {
		String dataName = getData(r.Data, "_display_name");
		String dataPath = getData(r.Data, "_data");
		String extension = getExtension(dataName);
		// The hidden copy is NORMAL_IMAGE_FILE_PATH plus the base name plus ".tpnd". It moves back
		// under the display name. For "a.jpg" stored at "/x/a.jpg" it returns to "/x/a.jpg". The
		// trailing "/" is needed because moveFile's copy fallback joins folder and name without a
		// separator.
		return Utility.moveFile(AppConstent.NORMAL_IMAGE_FILE_PATH + stripExtension(dataName, ".") + ".tpnd", dataName, extension, new File(dataPath).getParent() + "/");
	}

	public static void unhideVideoData(DBHandler2 dbh, DesEncrypter encrypter) {
		// Same flow as unhideImageData, using the video rows, VIDEO_PATH and
		// NORMAL_VIDEO_FILE_PATH.
		List<Row> hiddenRows = dbh.fetchAllVideoRows();
		Row r;
		boolean restored;
		for (int i = 0; i < hiddenRows.size(); i++) {
			r = hiddenRows.get(i);
			if (r.SaveType.equalsIgnoreCase("encryption")) {
				restored = placeActualFileVideo(r, encrypter);
			} else {
				restored = unhideNormalModeVideo(r);
			}
			if (restored)
				dbh.deleteVideoRow(r._Id);
		}
	}

	public static boolean placeActualFileVideo(Row r, DesEncrypter encrypter) {

		try {
			FileInputStream inputStream;
			FileOutputStream outputStream;
			String filePath, name;
			File actualFile, hiddenFile;

			filePath = Utility.getData(r.Data, "_data");
			name = Utility.getData(r.Data, "_display_name");
			actualFile = new File(filePath);
			outputStream = new FileOutputStream(actualFile);
			// Same steps as placeActualFile, but the hidden copy is read from VIDEO_PATH.
			hiddenFile = new File(AppConstent.VIDEO_PATH + name);
			inputStream = new FileInputStream(hiddenFile);

			encrypter.decryptFile(inputStream, outputStream);
			// The original is back in place, so the hidden copy is deleted.
			hiddenFile.delete();
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	public static boolean unhideNormalModeVideo(Row r) {
		String dataName = getData(r.Data, "_display_name");
		String dataPath = getData(r.Data, "_data");
		String extension = getExtension(dataName);
		// Same as unhideNormalModeImage, but the hidden copy is under NORMAL_VIDEO_FILE_PATH.
		return Utility.moveFile(AppConstent.NORMAL_VIDEO_FILE_PATH + stripExtension(dataName, ".") + ".tpnd", dataName, extension, new File(dataPath).getParent() + "/");

	}
	
	public static void moveImageFile(DBHandler2 dbh) {
		// Only rows saved in "normal" mode are moved. A row without _data is skipped, and the row
		// is rewritten only when the move worked.
		List<Row> normalHidden = dbh.fetchAllImageRows("normal");
		Row r;
		if (normalHidden.size() > 0) {
			for (int i = 0; i < normalHidden.size(); i++) {
				r = normalHidden.get(i);
				String dataName = getData(r.Data, "_display_name");
				String dataPath = getData(r.Data, "_data");
				String extension = getExtension(dataName);
				if (dataPath != null) {
					String originalPath = changePath(dataPath, dataName,
							extension);

					// When the .tpnd name is taken, the free name found by fileExitsinFolder
					// replaces dataName, and both the stored path and the hidden file use it. The
					// shared fields are then reset so the next row starts counting from 0.
					if (fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH,
							dataName)) {
						dataName = newname;
						originalPath = changePath(dataPath, dataName, extension);
						newname = "";
						filecount = 0;
						isexits = false;
					}
					long rowid = r._Id;
					String data = getImageDataToStore(r, originalPath, dataName);
					// The file moves under NORMAL_IMAGE_FILE_PATH as base name plus ".tpnd". For
					// "a.jpg" the file is named "a.tpnd".
					boolean isrename = moveFile(dataPath, dataName, ".tpnd",AppConstent.NORMAL_IMAGE_FILE_PATH);
					if (isrename) {
						dbh.updateImageRow(data, "normal", rowid);
					}
				}
			}
		}

	}
	
	
	
	private static String getImageDataToStore(Row r, String originalpath,String name) {
		// Builds the same key=value form that getData reads; a missing datetaken or mime_type is
		// written as the text "null".
		return "_display_name=" + name + ";_data=" + originalpath+ ";datetaken="+ Utility.getData(r.Data, "datetaken")+ ";mime_type="+ Utility.getData(r.Data, "mime_type");
	}

	public static void moveVideoFile(DBHandler2 dbh) {
		// Same flow as moveImageFile, for video rows and NORMAL_VIDEO_FILE_PATH.
		List<Row> normalHidden = dbh.fetchAllVideoRows("normal");
		Row r;
		if (normalHidden.size() > 0) {
			for (int i = 0; i < normalHidden.size(); i++) {
				r = normalHidden.get(i);
				String dataName = getData(r.Data, "_display_name");
				String dataPath = getData(r.Data, "_data");
				String extension = getExtension(dataName);
				if (dataPath != null) {
					String originalPath = changePath(dataPath, dataName,
							extension);

					if (fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH,
							dataName)) {
						dataName = newname;
						originalPath = changePath(dataPath, dataName,
								extension);
						newname = "";
						filecount = 0;
						isexits = false;
					}
					long rowid = r._Id;
					String data = getVideoDataToStore(r, originalPath, dataName);
					boolean isrename = moveFile(dataPath, dataName, ".tpnd",
							AppConstent.NORMAL_VIDEO_FILE_PATH);
					if (isrename) {
						dbh.updateVideoRow(data, "normal", rowid);
					}
				}
			}
		}

	}

	private static String getVideoDataToStore(Row r, String originalpath,
			String name) {
		// Same record layout as getImageDataToStore, so both kinds of row are read back the same
		// way.
		return "_display_name=" + name + ";_data=" + originalpath
				+ ";datetaken="
				+ Utility.getData(r.Data, "datetaken") + ";mime_type="
				+ Utility.getData(r.Data, "mime_type");
	}
	
	private static boolean fileExitsinFolder(String fldpath, String name) {
		String firstname = Utility.stripExtension(name, ".");
		// If "a.tpnd" and "a(0).tpnd" both exist, the first check tries "a(0).jpg". The next
		// recursion then builds on that base, so newname ends as "a(0)(1).jpg". The method returns
		// true if any collision was seen.
		if (isFileExits(fldpath + firstname + ".tpnd")) {
			isexits = true;
			String extension = Utility.getExtension(name);
			String baseName = Utility.stripExtension(name, ".");
			String candidate = baseName + "(" + filecount + ")" + extension;
			filecount++;
			newname = candidate;
			// keep numbering until a free name is found
			fileExitsinFolder(fldpath, candidate);
		}
		return isexits;
	}
	
	public static String[] parseSemiColomnFile(String path)
	{   
		// A file that cannot be read gives null instead of an empty array.
		String data= readFile(path);
		if(data == null)
			return null;
		
		return data.split(";");
	}
	
	public static String readFile(String path) {
		String data = null;
		File f;
		FileInputStream inputStream = null;
		try {
			f = new File(path);
			inputStream = new FileInputStream(f);
			// The buffer is sized from available() and filled in one read. The bytes are decoded
			// with the platform default charset. Any failure, such as a missing file, gives null.
			byte[] reader = new byte[inputStream.available()];
			while (inputStream.read(reader) > 0) {}
			data = new String(reader);
		
		} catch (Exception e) {
		
		} finally {
		
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

				}
			}
		}
		return data;
	}
	
	public static void writeFile(String data, String path) {

		FileOutputStream fout;
		try {

			 // An existing file is overwritten. Any failure, including a null data, is swallowed
			 // and nothing is reported to the caller.
			 fout = new FileOutputStream(path);
             fout.write(data.getBytes());
             fout.flush();
             fout.close();        
		} 
        catch (Exception e) {
		} 
    }
	
	/**return size of sd card data**/
	public static long getAvailableExternalMemorySize()
	{
		long availableBlocks,blockSize,freeMemory;
            if((DBHandler2.isSdCardPresent())) 
            {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
                // The result is in whole megabytes, rounded down. For 500000 free blocks of 4096
                // bytes it is 2048000000 / 1048576 = 1953.
                freeMemory =     (availableBlocks * blockSize)/ (1024 * 1024);
                return freeMemory;
               
            } else {
                return 0;
            }
	  
    }
	
	 
	/** move the file into changepath under the new name */
	public static boolean moveFile(String path, String name, String extension,String changepath)
	 { 
		boolean isrename= false; 
		String firstname= stripExtension(name, "."); 
		 if(path!=null){ 
			 File f= new File(path); 
			 if(f.exists()){ 
				 File dir=new File(changepath);
				 // mkdirs creates any missing parent folders too.
				 if(!dir.exists())
				 {
					 dir.mkdirs();
				 }
				 File f1= new File(changepath,firstname+extension);
				 System.out.println("<<<filepath="+path);
				 // renameTo is tried first. It can fail, for example across storage volumes, and
				 // then the file is copied and the source deleted only after a full copy. The copy
				 // joins changepath and name with no separator, so changepath must end with "/" to
				 // match the rename target.
				 isrename = f.renameTo(f1);
				 if(!isrename)
				 {
					isrename=copyFileToHiddenpath(path, changepath+firstname+extension);
					if(isrename)
						new File(path).delete();
				 }
				 System.out.println("<<<rename="+isrename);
			 } 
		 } 
		return isrename; 
	 }

	 public static boolean copyFileToHiddenpath(String path,String finalpath)
		{
			boolean flag= false;
			try {
				FileInputStream fileInputStream;
				FileOutputStream fileOutputStream;
				File f1 = null;
				int length;
				 f1=new File(path);
				fileInputStream=new FileInputStream(f1);
				 f1=new File(finalpath);
				 fileOutputStream=new FileOutputStream(f1);
				 // Copies in 4 KB chunks and overwrites any file at finalpath. True is returned
				 // only when every chunk has been written, and any exception gives false.
				 byte[] buf = new byte[1024*4];
			
		           while ((length = fileInputStream.read(buf)) > 0){
		               fileOutputStream.write(buf, 0, length);
		           }
		           fileOutputStream.flush();
		           fileOutputStream.close();
		           fileInputStream.close();
		           flag=true;
			     
				} catch (Exception e) {
					e.printStackTrace();
				}
			return flag;
		}
	 
	 public static Bitmap decodeSampledBitmapFromResource(String path,int reqWidth, int reqHeight) {
			Bitmap myBitmap = null;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size into options, without allocating pixels;
			// the second pass decodes with the computed sample size. The file is opened twice
			// because a stream cannot be rewound here.
			options.inJustDecodeBounds = true;

			try {
					System.out.println("<<123 bitmap");
				FileInputStream in = new FileInputStream(new File(path));
				BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e) {
				System.out.println("<<123 bitmap exception");
				e.printStackTrace();
			}
			options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);

			options.inJustDecodeBounds = false;
			try {
				FileInputStream in = new FileInputStream(new File(path));
				myBitmap = BitmapFactory.decodeStream(in, null,options);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return myBitmap;
		}
	 
	 public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) 
	 {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// For a 4000x3000 image and a 1000x1000 request, the ratios are 4 and 3, so the result is
		// 3. An image already within the request gives 1.
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) 
		{

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width/ (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}	
 
	
}
