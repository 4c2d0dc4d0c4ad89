package temp.gallerloder;

import android.os.Environment;

/** Folders of the app under external storage; Utility.createFolders makes them in this order. */
public class AppConstent 
{
	public static final String SYSTEM_FOLDER_PATH = Environment.getExternalStorageDirectory().getPath() + "/.gallerylock/";
	/** encrypted files, stored under their display name */
	public static final String IMAGE_PATH = SYSTEM_FOLDER_PATH + ".image/";
	public static final String VIDEO_PATH = SYSTEM_FOLDER_PATH + ".video/";
	public static final String AUDIO_PATH = SYSTEM_FOLDER_PATH + ".audio/";
	/** callers add "/" and the file name */
	public static final String LAST_UNHIDE_PATH = SYSTEM_FOLDER_PATH + ".lastunhide";
	/** normal mode files, stored as base name + ".tpnd" */
	public static final String NORMAL_FILE_PATH = SYSTEM_FOLDER_PATH + ".normal/";
	public static final String NORMAL_IMAGE_FILE_PATH = NORMAL_FILE_PATH + ".image/";
	public static final String NORMAL_VIDEO_FILE_PATH = NORMAL_FILE_PATH + ".video/";
	public static final String NORMAL_AUDIO_FILE_PATH = NORMAL_FILE_PATH + ".audio/";
	public static final String FIRST_TIME_USER = SYSTEM_FOLDER_PATH + ".firsttime";
	public static final String RECOVERY_PATH = SYSTEM_FOLDER_PATH + ".recovery";
}
