package temp.breakin;

import android.os.Environment;

public class ViewImageGallery 
{
	/** folder of the break-in pictures, made by Utility.createFolders */
	public static String imagepath2 = Environment.getExternalStorageDirectory().getPath() + "/.gallerylock/.breakin/";
}
