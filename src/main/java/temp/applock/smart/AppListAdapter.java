/*
 * Backs a list of installed apps with a check box per row, where checking a row marks that app for
 * locking. Two parallel structures are indexed by the app's position in the full list: locklist
 * holds a package name or "unlock", and chkStatus mirrors it as booleans. firstindex maps a
 * filtered row to that full-list position; getIndex sets it during getFilterResult, and it becomes
 * part of each check box id. lockListItem must be called before setListItems, which sizes
 * chkStatus from locklist. The contact and phone rows named by AppLockActivity are checked and
 * unchecked together.
 */
package temp.applock.smart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.pnd.gallery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import temp.app.galleryv2.DataHandler;

public class AppListAdapter extends BaseAdapter {
	private List<App> mApps;
	private ArrayList<String> locklist;
	private LayoutInflater mInflater;

	private Drawable mStdImg;
	private Map<String, Drawable> mIcons;
	public static int max_applock_limit = 9;
	Context mContext;
	int firstindex = 0;
	int selection = 0;
	private boolean[] chkStatus;
	DataHandler dataHandler;

	public AppListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mStdImg = context.getResources().getDrawable(R.drawable.ic_launcher);
		dataHandler = new DataHandler(mContext);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.v2_app_row, null);

			holder = new AppViewHolder();
			holder.mTitle = (TextView) convertView.findViewById(R.id.apptitle);
			holder.mIcon = (ImageView) convertView.findViewById(R.id.appicon);
			holder.chk = (CheckBox) convertView.findViewById(R.id.checkBox1);

			convertView.setTag(holder);
		} else
			holder = (AppViewHolder) convertView.getTag();

		if (chkStatus[firstindex + position])
			holder.chk.setChecked(true);
		else {
			holder.chk.setChecked(false);
		}
		// The check box id is the full-list index, which the click listener uses to index
		// chkStatus and locklist and, minus firstindex, mApps.
		holder.chk.setId(firstindex + position);

		App app = mApps.get(position);

		holder.setTitle(app.getTitle());
		if (mIcons != null && mIcons.get(app.getPackageName()) != null)
			holder.setIcon(mIcons.get(app.getPackageName()));
		else
			holder.setIcon(mStdImg);

		// A new listener is attached on each bind, so a recycled row acts on the app now shown in
		// it.
		holder.chk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked()) {

					// selection counts checked rows; checkContactAndPhone adds one more when
					// phone_id is positive, so checking either paired row adds 2.
					selection++;
					System.out.println("Contatc id "
							+ AppLockActivity.contact_id);
					System.out.println("Contatc cur " + v.getId());

					// && binds tighter than ||, so a contact_id match triggers checkContactAndPhone()
					// whether or not both ids are positive.
					if (v.getId() == AppLockActivity.contact_id
							|| v.getId() == ((AppLockActivity.phone_id))
							&& (AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {
						checkContactAndPhone();

					}

					else {
						cb.setChecked(true);
						chkStatus[v.getId()] = true;
						// The package name goes into the full-list slot, while mApps is indexed by
						// filtered position, hence the subtraction. Example: with firstindex 12,
						// row 0 has id 12 and reads mApps.get(0).
						locklist.set(v.getId(),
								mApps.get(v.getId() - firstindex)
										.getPackageName());

						System.out.println("<<listsize=" + locklist.size());

					}
				} else if (v.getId() == AppLockActivity.contact_id
						|| v.getId() == AppLockActivity.phone_id
						&& (AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {

					selection--;
					uncheckContactAndPhone();

				} else {
					selection--;
					cb.setChecked(false);
					chkStatus[v.getId()] = false;
					// The "unlock" marker, rather than removal, keeps locklist aligned with
					// chkStatus positions.
					locklist.set(v.getId(), "unlock");

				}

			}
		});

		return convertView;
	}

	public void setListItems(List<App> list) {
		mApps = list;
		selection = 0;
		// chkStatus takes locklist's length, so lockListItem must run first; with no locklist it
		// is empty.
		if (locklist != null)
			chkStatus = new boolean[locklist.size()];
		else
			chkStatus = new boolean[0];
		;
		// Only slots from firstindex onward are seeded; any entry other than "unlock", compared
		// ignoring case, starts checked.
		for (int i = firstindex; i < chkStatus.length; i++) {
			if (!locklist.get(i).equalsIgnoreCase("unlock")) {
				chkStatus[i] = true;
			}

		}
	}

	public void lockListItem(ArrayList<String> mlockList) {

		locklist = mlockList;

	}

	public void setIcons(Map<String, Drawable> icons) {
		mIcons = icons;
	}

	public Map<String, Drawable> getIcons() {
		return mIcons;
	}

	public class AppViewHolder {
		private TextView mTitle;
		private ImageView mIcon;
		private CheckBox chk;

		public void setTitle(String title) {
			mTitle.setText(title);
		}

		public void setIcon(Drawable icon) {
			if (icon != null)
				mIcon.setImageDrawable(icon);
		}
	}

	/**
	 * Returns the run of apps whose titles start with the constraint, ignoring case, beginning at
	 * the first match and stopping at the first non-match, so it expects mlList sorted by title.
	 * Example: titles Calc, Camera, Chrome with "ca" give Calc and Camera. Calling it also updates
	 * the firstindex field through getIndex.
	 */
	public List<App> getFilterResult(List<App> mlList, CharSequence contraint) {

		int firstindex = getIndex(mlList, contraint.toString());
		String prefix = "";
		List<App> matches = new ArrayList<App>();

		for (int m = firstindex; m < mlList.size(); m++) {

			// A title no longer than the constraint is compared whole, so it matches only if it
			// equals the constraint ignoring case.
			if (mlList.get(m).getTitle().length() > contraint.length()) {
				prefix = mlList.get(m).getTitle()
						.substring(0, contraint.length());
			} else {
				prefix = mlList.get(m).getTitle();
			}

			if (prefix.equalsIgnoreCase(contraint.toString())) {
				matches.add(mlList.get(m));
			} else
				break;
		}

		return matches;

	}

	/**
	 * Writes the field firstindex, not a local, so later getView calls map filtered rows to
	 * full-list positions. With no match it stays 0.
	 */
	private int getIndex(List<App> mlList, String contraint) {

		firstindex = 0;
		for (int i = 0; i < mlList.size(); i++) {

			if (mlList.get(i).getTitle().toUpperCase()
					.startsWith(contraint.toUpperCase())) {
				firstindex = i;

				break;
			}

		}
		return firstindex;
	}

	public int getCount() {
		return mApps.size();
	}

	public Object getItem(int position) {

		return mApps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public boolean[] getArrayCk() {

		return chkStatus;
	}

	/**
	 * Adds the size of the saved "GlobalAppList" to smss, not counting com.android.settings.
	 * Example: smss 2 and a saved list of 5 that includes settings return 6.
	 */
	public int getAppData(int smss) {

		ArrayList<String> locked_app_list = new ArrayList<String>();
		locked_app_list = StoreList.dSerailizedArrayList(mContext,
				"GlobalAppList");
		
		if (locked_app_list != null) {
			smss += locked_app_list.size();
			if (locked_app_list.contains("com.android.settings")) {
				smss -=1;
			}
		}
		System.out.println("<<<selected="+smss);
		return smss;
	}

	
	/**
	 * Checks both paired rows by full-list index, reading package names from
	 * AppLockActivity.installedApps, and skips any id of 0 or less. notifyDataSetChanged redraws
	 * so the other row's check box updates.
	 */
	public void checkContactAndPhone()
	{
		if(AppLockActivity.contact_id>0){
			chkStatus[AppLockActivity.contact_id] = true;
			locklist.set(AppLockActivity.contact_id, AppLockActivity.installedApps.get(AppLockActivity.contact_id).getPackageName());
		}
		if(AppLockActivity.phone_id>0){
			selection++;
			chkStatus[AppLockActivity.phone_id] = true;
			locklist.set(AppLockActivity.phone_id, AppLockActivity.installedApps.get(AppLockActivity.phone_id).getPackageName());
		}
		
		notifyDataSetChanged();
		
	}
	
	
	/**
	 * Reverses checkContactAndPhone(): unchecks both rows and resets their locklist entries to "unlock".
	 */
	public void uncheckContactAndPhone()
	{
		if(AppLockActivity.contact_id>0){
			chkStatus[AppLockActivity.contact_id] = false;
			locklist.set(AppLockActivity.contact_id, "unlock");
		}
		if(AppLockActivity.phone_id>0){
			// Matches the extra increment made in checkContactAndPhone.
			selection--;
			chkStatus[AppLockActivity.phone_id] = false;
			locklist.set(AppLockActivity.phone_id, "unlock");
		}
		
		notifyDataSetChanged();
		
	}

}
