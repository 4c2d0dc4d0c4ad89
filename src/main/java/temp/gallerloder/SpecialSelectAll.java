/*
 * Dialog listing "Page 1" to "Page n" for the given page count. A tap passes the zero-based row
 * position to the Listclickresult's finish, and the close button passes "close" to its close. The
 * listener must be set with setlistResult before any tap, since both handlers call it directly.
 */
package temp.gallerloder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.pnd.gallery.R;

/**
 * Page picker shown by HideGalleryData's select-all when there are more hidden rows than one page.
 * A tap on a page reports its index (0 for the first); Close reports "close".
 */
public class SpecialSelectAll extends Dialog {
	private Listclickresult listResult;

	public interface Listclickresult {
		void finish(int page);

		void close(String reason);
	}

	public SpecialSelectAll(Context context, int theme, int pages, int total) {
		super(context, theme);
		setContentView(R.layout.special_select_all);
		((TextView) findViewById(R.id.select_title)).setText("Select all of one page ("
				+ total + " items):");
		// With pages 3 the rows read "Page 1", "Page 2" and "Page 3", and tapping "Page 2" reports
		// 1; total only feeds the title.
		String[] items = new String[pages];
		for (int i = 0; i < pages; i++)
			items[i] = "Page " + (i + 1);
		ListView list = (ListView) findViewById(R.id.page_list);
		list.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listResult.finish(position);
			}
		});
		findViewById(R.id.close_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listResult.close("close");
					}
				});
	}

	public void setlistResult(Listclickresult listResult) {
		this.listResult = listResult;
	}
}
