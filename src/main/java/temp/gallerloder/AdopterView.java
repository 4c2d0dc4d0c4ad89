package temp.gallerloder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.pnd.gallery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of images or videos (device media or hidden rows). The screens toggle the check boxes
 * themselves through ViewHolder.chk and chkStatus, which is indexed like the list; the boxes show
 * only in selection mode (after a long press).
 */
public class AdopterView extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MediaData> listItem = new ArrayList<MediaData>();
	private boolean[] chkStatus = new boolean[0];
	private ThumbNailLoder thumbNailLoder;
	private FolderThumbnailLoder folderThumbnailLoder;
	private String viewType = "fileview";
	private boolean longClick, specialCheck;

	public AdopterView(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public static class ViewHolder {
		public CheckBox chk;
		ImageView thumb;
		TextView name;
	}

	public int getCount() {
		return listItem.size();
	}

	public Object getItem(int position) {
		return listItem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_cell, parent, false);
			holder = new ViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.cell_thumb);
			holder.chk = (CheckBox) convertView.findViewById(R.id.cell_check);
			holder.name = (TextView) convertView.findViewById(R.id.cell_name);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		MediaData data = listItem.get(position);
		// Folder rows carry their bucket; the files of an opened folder do not, although the view
		// type stays "folderview" then.
		if (viewType.equalsIgnoreCase("folderview") && data.getBucketId() != null) {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(data.getBucketName());
			folderThumbnailLoder.displayThumb(data, holder.thumb);
		} else {
			holder.name.setVisibility(View.GONE);
			thumbNailLoder.displayThumb(data, holder.thumb);
		}
		holder.chk.setChecked(chkStatus[position]);
		holder.chk.setVisibility(longClick ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Takes the screen's flags; on a special select-all page every row of the page starts checked.
	 */
	public void setCheckStatus(boolean[] chkStatus) {
		this.chkStatus = chkStatus;
		if (specialCheck)
			Arrays.fill(chkStatus, true);
	}

	public void setListItem(List<MediaData> listItem) {
		this.listItem = listItem;
	}

	public void setThumbnail(ThumbNailLoder thumbNailLoder) {
		this.thumbNailLoder = thumbNailLoder;
	}

	public void setFolderThumnail(FolderThumbnailLoder folderThumbnailLoder) {
		this.folderThumbnailLoder = folderThumbnailLoder;
	}

	/** "fileview" or "folderview". */
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public void setModeType(boolean normalMode) {
		// Normal and encrypted rows look the same in the grid.
	}

	public void setLongClick(boolean longClick) {
		this.longClick = longClick;
	}

	/** Set before setCheckStatus: true while a page picked for select-all is shown. */
	public void setSpecialCheck(boolean specialCheck) {
		this.specialCheck = specialCheck;
	}

	/** The number of checked rows. */
	public int getSelected() {
		int selected = 0;
		for (boolean b : chkStatus)
			if (b)
				selected++;
		return selected;
	}
}
