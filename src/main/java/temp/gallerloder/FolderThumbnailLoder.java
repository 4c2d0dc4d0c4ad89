package temp.gallerloder;

import android.content.Context;

/**
 * Folder covers of the device media: a folder row carries one item of its bucket, so its cover is
 * that item's thumbnail. Kept apart from the file thumbnails, with its own cache and thread.
 */
public class FolderThumbnailLoder extends ThumbNailLoder {
	public FolderThumbnailLoder(Context context) {
		super(context);
	}
}
