package temp.gallerloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.pnd.gallery.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import temp.Utility.Utility;
import temp.datahandler.DBHandler2;

/**
 * Loads grid thumbnails on one worker thread and caches them by row id. In the "Unhide" section the
 * rows are device media (images decoded from their file, videos from the media store); in the "Hide"
 * section they are hidden rows, whose thumbnail bytes DBHandler2 keeps.
 */
public class ThumbNailLoder implements Runnable {
	private Context context;
	private String thumbType = "Image", section = "Unhide";
	private DBHandler2 dbh;
	private final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	// Newest requests first, so the rows on screen load before those scrolled past.
	private final LinkedList<Object[]> queue = new LinkedList<Object[]>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Thread thread;

	public ThumbNailLoder(Context context) {
		this.context = context;
	}

	/**
	 * Shows the cached thumbnail, or the app icon until the worker has one. The view's tag holds the
	 * row id, so a recycled view is not given another row's thumbnail.
	 */
	public void displayThumb(MediaData data, ImageView view) {
		view.setTag(data.getId());
		Bitmap bitmap = cache.get(data.getId());
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		view.setImageResource(R.drawable.ic_launcher);
		synchronized (queue) {
			queue.addFirst(new Object[] { data, view });
			if (thread == null) {
				thread = new Thread(this);
				thread.start();
			}
			queue.notify();
		}
	}

	public void run() {
		try {
			while (true) {
				Object[] job;
				synchronized (queue) {
					while (queue.isEmpty())
						queue.wait();
					job = queue.removeFirst();
				}
				final MediaData data = (MediaData) job[0];
				final ImageView view = (ImageView) job[1];
				if (!data.getId().equals(view.getTag()))
					continue;
				final Bitmap bitmap = load(data);
				if (bitmap == null)
					continue;
				cache.put(data.getId(), bitmap);
				handler.post(new Runnable() {
					public void run() {
						if (data.getId().equals(view.getTag()))
							view.setImageBitmap(bitmap);
					}
				});
			}
		} catch (InterruptedException e) {
		}
	}

	/** Runs on the worker thread; null when there is no thumbnail. */
	private Bitmap load(MediaData data) {
		try {
			if (section.equalsIgnoreCase("Hide")) {
				byte[] thumb = thumbType.equalsIgnoreCase("Video") ? dbh
						.fetchVideoThumb(Long.parseLong(data.getId())) : dbh
						.fetchImageThumb(Long.parseLong(data.getId()));
				return BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
			}
			if (thumbType.equalsIgnoreCase("Video"))
				return MediaStore.Video.Thumbnails.getThumbnail(
						context.getContentResolver(),
						Long.parseLong(data.getId()),
						MediaStore.Video.Thumbnails.MICRO_KIND, null);
			return Utility.decodeSampledBitmapFromResource(data.getPath(), 96, 96);
		} catch (Exception e) {
			return null;
		}
	}

	public void clearCache() {
		cache.clear();
	}

	/** "Image" or "Video". */
	public void setThumbType(String thumbType) {
		this.thumbType = thumbType;
	}

	public void setViewType(String viewType) {
		// Both screens pass "File View", the one grid they have; the thumbnails do not depend on it.
	}

	/** "Unhide" for device media, "Hide" for hidden rows. */
	public void setSection(String section) {
		this.section = section;
	}

	public void setDataBase(DBHandler2 dbh) {
		this.dbh = dbh;
	}

	public void stopThread() {
		synchronized (queue) {
			if (thread != null)
				thread.interrupt();
			thread = null;
			queue.clear();
		}
	}
}
