package temp.gallerloder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video.VideoColumns;

import java.util.List;

import temp.datahandler.DBHandler2;

/** Media store projections and counts for the gallery screens. */
public class GalleryDataManager 
{
	/** id, display name, data path, date taken, mime, bucket id, bucket name */
	public static final String[] projectionImage = { ImageColumns._ID, ImageColumns.DISPLAY_NAME, ImageColumns.DATA,
			ImageColumns.DATE_TAKEN, ImageColumns.MIME_TYPE, ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME };
	public static final String[] projectionVideo = { VideoColumns._ID, VideoColumns.DISPLAY_NAME, VideoColumns.DATA,
			VideoColumns.DATE_TAKEN, VideoColumns.MIME_TYPE, VideoColumns.BUCKET_ID, VideoColumns.BUCKET_DISPLAY_NAME };
	/** id, display name, data path, date added, mime */
	public static final String[] projectionAudio = { AudioColumns._ID, AudioColumns.DISPLAY_NAME, AudioColumns.DATA,
			AudioColumns.DATE_ADDED, AudioColumns.MIME_TYPE };

	/**
	 * Number of files in the checked folders: images and videos by bucket id, audio by the folder
	 * path as prefix, as GalleryLoderActivity.hidefolderData walks them.
	 */
	public static int getTotalFolderFile(boolean[] chkStatus, List<MediaData> folders, ContentResolver cr, String mediaType) {
		int total = 0;
		for (int i = 0; i < chkStatus.length; i++) {
			if (chkStatus[i]) {
				Cursor c;
				if (mediaType.equalsIgnoreCase("AUDIO"))
					c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { AudioColumns._ID },
							"_data LIKE ?", new String[] { folders.get(i).getPath() + "%" }, null);
				else {
					Uri uri = mediaType.equalsIgnoreCase("IMAGE") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
							: MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					c = cr.query(uri, new String[] { ImageColumns._ID }, "bucket_id = ?",
							new String[] { folders.get(i).getBucketId() }, null);
				}
				if (c != null) {
					total += c.getCount();
					c.close();
				}
			}
		}
		return total;
	}

	/** Hidden images of that save type once the selected ones are added. */
	public static int getImagehideData(int selected, DBHandler2 dbh, String savetype) {
		return selected + dbh.fetchAllImageRows(savetype).size();
	}

	public static int getVideohideData(int selected, DBHandler2 dbh, String savetype) {
		return selected + dbh.fetchAllVideoRows(savetype).size();
	}
}
