package temp.gallerloder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.pnd.gallery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List of audio files or folders with a check box per row. chkStatus is indexed like the full list
 * even while the search filter shows only some rows. A row's box updates the selection count, the
 * "selected/total" text and the select-all box.
 */
public class AudioAdopter extends BaseAdapter implements Filterable {
	private LayoutInflater inflater;
	private List<MediaData> listItem = new ArrayList<MediaData>();
	/** Positions in listItem of the rows shown: all, or those whose title matches the search. */
	private List<Integer> shown = new ArrayList<Integer>();
	private boolean[] chkStatus = new boolean[0];
	private int selected;
	private TextView countText, hideEncryption;
	private CheckBox selectAll;
	private boolean specialCheck;

	public AudioAdopter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return shown.size();
	}

	public Object getItem(int position) {
		return listItem.get(shown.get(position));
	}

	/** The row's position in the full list, which the search filter does not change. */
	public long getItemId(int position) {
		return shown.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.audio_row, parent, false);
		final int index = shown.get(position);
		((TextView) convertView.findViewById(R.id.row_title)).setText(listItem
				.get(index).getName());
		CheckBox chk = (CheckBox) convertView.findViewById(R.id.row_check);
		chk.setChecked(chkStatus[index]);
		chk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkStatus[index] = ((CheckBox) v).isChecked();
				selected += chkStatus[index] ? 1 : -1;
				countText.setText(selected + "/" + listItem.size());
				if (selectAll != null)
					selectAll.setChecked(selected == listItem.size());
				// As with the select-all box, hiding with encryption is off while every row is
				// checked.
				if (hideEncryption != null)
					hideEncryption.setEnabled(selected < listItem.size());
			}
		});
		return convertView;
	}

	/** Keeps the rows whose title starts with the typed text, ignoring case; empty text shows all. */
	public Filter getFilter() {
		return filter;
	}

	// One filter, so that a newer search cancels the pending older one.
	private Filter filter = new Filter() {
		protected FilterResults performFiltering(CharSequence constraint) {
			List<Integer> found = new ArrayList<Integer>();
			String text = constraint.toString().toLowerCase();
			for (int i = 0; i < listItem.size(); i++)
				if (listItem.get(i).getName().toLowerCase().startsWith(text))
					found.add(i);
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			shown = (List<Integer>) results.values;
			notifyDataSetChanged();
		}
	};

	/**
	 * Takes the screen's flags and restarts the count; on a special select-all page every row of
	 * the page starts checked.
	 */
	public void setCheckStatus(boolean[] chkStatus) {
		this.chkStatus = chkStatus;
		Arrays.fill(chkStatus, specialCheck);
		selected = specialCheck ? chkStatus.length : 0;
	}

	public void setListItem(List<MediaData> listItem) {
		this.listItem = listItem;
		shown = new ArrayList<Integer>();
		for (int i = 0; i < listItem.size(); i++)
			shown.add(i);
	}

	public void settype(String viewType) {
		// Files and folders show the same row: a title and a check box.
	}

	public void setModeType(boolean normalMode) {
		// Normal and encrypted rows look the same in the list.
	}

	public void setCountText(TextView countText) {
		this.countText = countText;
	}

	public void setHideEncryption(TextView hideEncryption) {
		this.hideEncryption = hideEncryption;
	}

	public void setSelectAll(CheckBox selectAll) {
		this.selectAll = selectAll;
	}

	/** Set before setCheckStatus: true while a page picked for select-all is shown. */
	public void setSpecialCheck(boolean specialCheck) {
		this.specialCheck = specialCheck;
	}

	public int getSelected() {
		return selected;
	}

	/** For the screens' select-all boxes, which set chkStatus themselves. */
	public void setSelected(int selected) {
		this.selected = selected;
	}
}
