/*
 * Shows, in a plain list, the file paths that the last unhide of one media type restored. It picks
 * the file from the "mediaType" extra, splits it on ";" through Utility.parseSemiColomnFile and
 * keeps only the non-empty entries.
 */
package temp.gallerloder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.pnd.gallery.R;

import java.util.ArrayList;

import temp.Utility.Utility;

/**
 * "Last Unhidden": lists the paths that HideGalleryData's last unhide of the type ("mediaType")
 * restored, from the ";"-separated file that its setUnhidePath writes.
 */
public class LastUnhideGallery extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_unhide_gallery);
		String mediaType = getIntent().getExtras().getString("mediaType");
		// Image is the fallback, so any mediaType other than VIDEO or AUDIO reads the image file.
		String file = "unhidepathImage.txt";
		if (mediaType.equalsIgnoreCase("VIDEO"))
			file = "unhidepathVideo.txt";
		else if (mediaType.equalsIgnoreCase("AUDIO"))
			file = "unhidepathAudio.txt";
		ArrayList<String> paths = new ArrayList<String>();
		String[] data = Utility.parseSemiColomnFile(AppConstent.LAST_UNHIDE_PATH + "/" + file);
		// A null result, or one made only of empty pieces, leaves the list empty, so the
		// empty_text view shows instead.
		if (data != null)
			for (int i = 0; i < data.length; i++)
				if (data[i].length() > 0)
					paths.add(data[i]);
		ListView list = (ListView) findViewById(R.id.unhide_list);
		list.setEmptyView(findViewById(R.id.empty_text));
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, paths));
	}
}
