/*
 * Lists the device's images, videos or audio from the MediaStore, lets the user select files or
 * whole folders, and hides the selection on a worker thread. getGalleryData and refereshMediaData
 * fill mDataList and a parallel chkStatus array, and the click listeners and the select-all box
 * toggle that array. hideDataClick starts HideData, whose background step walks chkStatus. In
 * normal mode each file is moved to a .tpnd name under a per-type folder; in encryption mode
 * DesEncrypter writes it into the app folder. Either way a row is written through DBHandler2 and
 * the MediaStore entry is removed. MEDIA_DATA, viewType, isFolderClick and savetype together pick
 * the branch at every step, and the Waiting task reloads the list after a fixed pause.
 */
package temp.gallerloder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.Ads;
import app.pnd.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import temp.Utility.CustomView;
import temp.Utility.Utility;
import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.Lockservice;
import temp.datahandler.DBHandler2;
import temp.myprogress.Myprogress;

/**
 * All adapters, listeners and hide routines index into one list, mDataList. Any position kept in
 * chkStatus, or passed to showImage, playVideo, playAudio or the hide helpers, is a position in
 * that list, so each reload makes older positions meaningless.
 */
public class GalleryLoderActivity extends Activity {
	/**
	 * Ids passed to showDialog and dismissDialog; onCreateDialog builds the matching dialog the
	 * first time each id is shown.
	 */
	public static final int DIALOG_BACKUP_PROGRESS = 0;
	public static final int DIALOG_WAITING_PROGRESS = 1;
	/**
	 * Handed to the thumbnail loader as its section in getGalleryData.
	 */
	private static final String SECTION_TYPE = "Unhide";
	/**
	 * Static, so its value survives this activity and is shared by every instance. While it is
	 * true, the media button only reports whether the scanner is still running and does not
	 * reload.
	 */
	public static boolean CHECK_FOR_MEDIA_SCANNING = false;
	Ads ads;
	LinearLayout adslayout1;
	private TextView image_text, video_text, audio_text, hide_encryption,
			hide_unhide_text, count_text, count_text_gallery, file_text,
			folder_text;
	private Button image_button, video_button, audio_button, normal_hidden,
			encryption_hidden, drawer_button, media_button, file_view_button,
			folder_view_button, file_folder_switcher, do_mediascanning;
	/**
	 * MEDIA_DATA is compared case-insensitively against IMAGE, VIDEO and AUDIO everywhere.
	 * THUMB_TYPE is only given to the thumbnail loaders, which are used for the grid.
	 */
	private String MEDIA_DATA = "IMAGE", THUMB_TYPE = "Image";
	/**
	 * Either normal or encryption; hideDrawer and showDrawer set it. hideData uses it to choose
	 * move or encrypt, and it is also stored with every database row.
	 */
	public String savetype = "normal";
	private EditText searching;
	private DBHandler2 dbh;
	private CheckBox select_all;
	private FrameLayout drawer_layout;
	private GridView mgGridView;
	private ListView mglistView;
	private RelativeLayout root_layout;
	/**
	 * The grid adapter for images and videos; maudioAdopter backs the list view used for audio.
	 */
	private AdopterView mAdopterView;
	private List<MediaData> mDataList;
	/**
	 * Either fileview or folderview; viewChangListner sets it and both reload methods branch on
	 * it.
	 */
	private String viewType = "fileview";
	private ThumbNailLoder thumbNailLoder;
	private FolderThumbnailLoder folderThumbnailLoder;
	/**
	 * Selection mode, entered by a long press on the grid. While it is true, a tap toggles an
	 * item's check box instead of opening the item; the reload methods turn it off again.
	 */
	private boolean islongclick;
	/**
	 * Starts false and is flipped by hideDrawer (true) and showDrawer (false). The adapters
	 * receive it as their mode, and hideDataClick uses it to decide whether the encryption limits
	 * apply.
	 */
	public boolean NORMAL_HIDE_DATA;
	private DesEncrypter encrypter;
	/**
	 * hideDataClick changes it to hide, so onResume pauses only until the first hide is started in
	 * this instance.
	 */
	private String action = "hide1";
	private LinearLayout audio_layout, file_layout, folder_layout,
			hide_dissable, file_folder_layout;
	DataHandler dataHandler;
	private Myprogress myprogress;
	private AudioAdopter maudioAdopter;
	private ProgressDialog progressDialog;
	/**
	 * One flag per mDataList entry. It is reallocated on every reload, so its length always
	 * matches the list loaded at that time, and it stays null until the first load finishes.
	 */
	boolean[] chkStatus;
	/**
	 * fileMoved and infoInserted pass results between steps of the encryption routine. Each one is
	 * reset to false as soon as it has been consumed, so the next item starts from false.
	 */
	public boolean fileMoved = false;
	public boolean infoInserted = false;
	/**
	 * For images and videos this holds a MediaStore bucket id. For audio it holds a directory
	 * path, which onFolderClick uses as a LIKE prefix.
	 */
	private String bucketid = "";
	/**
	 * Set by the name-collision helpers to the first free file name they find; the empty string
	 * means the original name was free.
	 */
	String newname = "";

	/**
	 * Handles taps on file rows, and on folder contents once a folder has been opened. Outside
	 * selection mode it opens the tapped item with the system viewer through its MediaStore id.
	 * For audio, the adapter's row id, not the position, is used as the list index.
	 */
	AdapterView.OnItemClickListener onFileItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The toggle keeps checkedCount equal to the number of true flags. For example, with 3
			// items and two of them checked, the counter reads 2/3.
			if (islongclick) {
				AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view
						.getTag();
				if (!holder.chk.isChecked()) {
					checkedCount++;
					holder.chk.setChecked(true);
					chkStatus[position] = true;
				} else {
					checkedCount--;
					holder.chk.setChecked(false);
					chkStatus[position] = false;
					// Unchecking any single item means not everything is selected any more, so the
					// select-all box is cleared as well.
					select_all.setChecked(false);
				}
				count_text_gallery.setText(checkedCount + "/" + mDataList.size());
			} else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				showImage(position);
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				playVideo(position);
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				playAudio((int) id);
			}
		}
	};

	/**
	 * Handles taps on folder rows. In selection mode it toggles the folder like a file; otherwise
	 * it opens the folder.
	 */
	AdapterView.OnItemClickListener onFolderItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (islongclick) {
				AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view
						.getTag();
				if (!holder.chk.isChecked()) {
					checkedCount++;
					holder.chk.setChecked(true);
					chkStatus[position] = true;
				} else {
					checkedCount--;
					holder.chk.setChecked(false);
					chkStatus[position] = false;
					select_all.setChecked(false);
				}
				count_text_gallery.setText(checkedCount + "/" + mDataList.size());
			} else {
				// audio folders are identified by their directory path
				if (MEDIA_DATA.equalsIgnoreCase("AUDIO"))
					bucketid = mDataList.get((int) id).getPath();
				else
					bucketid = mDataList.get(position).getBucketId();
				// isFolderClick must be set before refereshMediaData runs, because that method
				// picks its folder-contents branch from this flag and switches the tap listener to
				// onFileItem.
				isFolderClick = true;
				refereshMediaData();
			}
		}
	};

	TextWatcher searchText = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Filters the audio adapter as the user types. init registers this watcher only when
			// the activity starts in audio mode.
			maudioAdopter.getFilter().filter(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	View.OnClickListener viewChangListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The folder button, or the switcher from file view, selects folder view; the rest file
			// view. The chosen view type is then reloaded.
			if (v == folder_view_button || v == file_folder_switcher
					&& !viewType.equalsIgnoreCase("folderview")) {
				viewType = "folderview";
			} else {
				viewType = "fileview";
			}
			Utility.hideKeyBoard(GalleryLoderActivity.this, v);
			// getGalleryData also resets isFolderClick, so switching between the two views always
			// leaves an opened folder.
			getGalleryData();
		}
	};

	/**
	 * The media tab reloads the list. The other two tabs open HideGalleryData, with Mode_Type true
	 * for normal-hidden items and false for encrypted ones, then finish this activity.
	 */
	View.OnClickListener tabButton = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == media_button) {
				// While a scan is pending, each press asks whether the scanner is still running.
				// The press that finds the scan done only clears the flag, so the list is reloaded
				// on the next press.
				if (CHECK_FOR_MEDIA_SCANNING) {
					if (Utility.isMediaScannerScanning(getContentResolver())) {
						System.out.println("Media scanning true");
						Toast.makeText(GalleryLoderActivity.this,
								"MEDIA SCANNING RUNNING", Toast.LENGTH_SHORT)
								.show();
					} else {
						System.out.println("Media scanning false");
						CHECK_FOR_MEDIA_SCANNING = false;
					}
				} else {
					getGalleryData();
				}
			} else if (v == normal_hidden) {
				Intent intent = new Intent(GalleryLoderActivity.this,
						HideGalleryData.class);
				intent.putExtra("Mode_Type", true);
				intent.putExtra("mediaType", MEDIA_DATA);
				startActivity(intent);
				finish();
			} else if (v == encryption_hidden) {
				Intent intent = new Intent(GalleryLoderActivity.this,
						HideGalleryData.class);
				intent.putExtra("Mode_Type", false);
				intent.putExtra("mediaType", MEDIA_DATA);
				startActivity(intent);
				finish();
			}
		}
	};

	/**
	 * On ACTION_DOWN the pressed button selects the media type and highlights its label; on
	 * ACTION_UP the list is reloaded with that type. Returning false lets the button go on with
	 * its own touch handling.
	 */
	View.OnTouchListener mediaChange = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == image_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "IMAGE";
					THUMB_TYPE = "Image";
					image_text.setTextColor(getResources().getColor(
							R.color.solid_green));
					audio_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					video_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					select_all.setVisibility(View.VISIBLE);
					count_text_gallery.setVisibility(View.VISIBLE);
					// The image and video cases break out of the switch at once; the audio case
					// reaches the shared break below.
					break;
				}
				if (v == video_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "VIDEO";
					THUMB_TYPE = "Video";
					image_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					audio_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					video_text.setTextColor(getResources().getColor(
							R.color.solid_green));
					select_all.setVisibility(View.VISIBLE);
					count_text_gallery.setVisibility(View.VISIBLE);
					break;
				}
				if (v == audio_button) {
					audio_layout.setVisibility(View.VISIBLE);
					MEDIA_DATA = "AUDIO";
					image_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					audio_text.setTextColor(getResources().getColor(
							R.color.solid_green));
					video_text.setTextColor(getResources().getColor(
							R.color.deep_white));
					// For audio, the select-all box keeps its space but is hidden, and the grid
					// counter is removed; the audio counter is count_text inside audio_layout.
					select_all.setVisibility(View.INVISIBLE);
					count_text_gallery.setVisibility(View.GONE);
				}
				break;
			case MotionEvent.ACTION_UP:
				getGalleryData();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (v != image_button && v != video_button) {
				}
				break;
			default:
				break;
			}
			// Runs for every touch event the button receives, not only for down and up.
			Utility.hideKeyBoard(GalleryLoderActivity.this, v);
			return false;
		}
	};

	View.OnClickListener hide_button_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The hide text first calls hideDrawer, which forces normal mode (savetype normal)
			// before hiding. The encryption text keeps the mode that showDrawer set.
			if (v == hide_unhide_text) {
				hideDrawer();
				hideDataClick();
			} else if (v == hide_encryption) {
				hideDataClick();
			}
			Utility.hideKeyBoard(GalleryLoderActivity.this, v);
		}
	};

	View.OnClickListener selectAll = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			// A null chkStatus means no list has been loaded yet, so the box is pushed back to
			// unchecked and nothing else happens.
			if (chkStatus != null) {
				if (cb.isChecked()) {
					// Selecting everything disables the encryption action and shows hide_dissable.
					// For example, with 12 items both counters read 12/12 and checkedCount becomes
					// 12.
					hide_dissable.setVisibility(View.VISIBLE);
					hide_encryption.setEnabled(false);
					for (int i = 0; i < chkStatus.length; i++)
						chkStatus[i] = true;
					count_text_gallery.setText(mDataList.size() + "/"
							+ mDataList.size());
					count_text.setText(mDataList.size() + "/"
							+ mDataList.size());
					// The audio adapter keeps its own selection count, and hideDataClick reads it,
					// so it is updated here as well as checkedCount.
					maudioAdopter.setSelected(mDataList.size());
					checkedCount = mDataList.size();
				} else {
					for (int i = 0; i < chkStatus.length; i++)
						chkStatus[i] = false;
					count_text_gallery.setText("0/" + mDataList.size());
					count_text.setText("0/" + mDataList.size());
					maudioAdopter.setSelected(0);
					hide_dissable.setVisibility(View.GONE);
					hide_encryption.setEnabled(true);
					checkedCount = 0;
				}
				// Only the adapter that is currently on screen is told to redraw.
				if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
					mAdopterView.notifyDataSetChanged();
				else
					maudioAdopter.notifyDataSetChanged();
			} else {
				cb.setChecked(false);
			}
			Utility.hideKeyBoard(GalleryLoderActivity.this, v);
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// init reads MEDIA_DATA and the audio adapter, so the intent's mediaType extra and the
		// adapters must be in place before init runs. The starting intent has to carry extras with
		// a mediaType.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.gallery_dataads);
		ads = new Ads(this);
		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
		adslayout1.addView(ads.getBannerAds(this,
				getResources().getString(R.string.ad_unit_id)));
		new Lockservice().setAppIsRunning(true);
		dataHandler = new DataHandler(this);
		dbh = new DBHandler2(this);
		mgGridView = (GridView) findViewById(R.id.gridView1);
		mglistView = (ListView) findViewById(R.id.listView1);
		mAdopterView = new AdopterView(this);
		maudioAdopter = new AudioAdopter(this);
		thumbNailLoder = new ThumbNailLoder(this);
		folderThumbnailLoder = new FolderThumbnailLoder(this);
		encrypter = new DesEncrypter();
		MEDIA_DATA = getIntent().getExtras().getString("mediaType");
		init();
		// hide_encryption is only found inside init, so it can be handed to the audio adapter only
		// after init.
		maudioAdopter.setHideEncryption(hide_encryption);
		try {
			// The first load is postponed: Waiting shows a wait dialog, sleeps two seconds off the
			// UI thread, then calls getGalleryData. Until then mDataList and chkStatus are still
			// null.
			new Waiting().execute("load");

		} catch (Exception e) {
		}

		// Only the grid gets a long-press listener. It toggles the pressed item, enters selection
		// mode and shows the select-all box. Returning true consumes the press, so no tap is
		// delivered for it.
		mgGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
				if (!holder.chk.isChecked()) {
					checkedCount++;
					holder.chk.setChecked(true);
					chkStatus[pos] = true;
				} else {
					checkedCount--;
					holder.chk.setChecked(false);
					chkStatus[pos] = false;
					select_all.setChecked(false);

				}
				select_all.setVisibility(View.VISIBLE);
				islongclick = true;
				mAdopterView.setLongClick(true);
				mAdopterView.notifyDataSetChanged();
				count_text_gallery.setText(checkedCount + "/" + mDataList.size());
				return true;
			}

		});
	}

	/**
	 * Full reload: clears the counters and thumbnail caches, leaves any opened folder, and loads
	 * either the folder list or the file list for the current media type. It then rebinds the
	 * matching adapter and ends with selection mode off and the search text cleared.
	 */
	private void getGalleryData() {
		checkedCount = 0;
		thumbNailLoder.clearCache();
		folderThumbnailLoder.clearCache();
		isFolderClick = false;
		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			mgGridView.setVisibility(View.VISIBLE);
			mglistView.setVisibility(View.GONE);
			if (viewType.equalsIgnoreCase("folderview")) {
				mgGridView.setOnItemClickListener(onFolderItem);
				// In the grid, folder view lists one row per MediaStore bucket.
				mDataList = getGalleryFolderData(MEDIA_DATA);
			} else if (viewType.equalsIgnoreCase("fileview")) {
				mgGridView.setOnItemClickListener(onFileItem);
				mDataList = getGalleryData(MEDIA_DATA);
			}
			// A fresh flag array sized to the new list, because the old flags point to positions
			// that no longer exist.
			chkStatus = new boolean[mDataList.size()];
			mAdopterView.setCheckStatus(chkStatus);
			mAdopterView.setListItem(mDataList);
			thumbNailLoder.setThumbType(THUMB_TYPE);
			thumbNailLoder.setViewType("File View");
			thumbNailLoder.setSection(SECTION_TYPE);
			mAdopterView.setThumbnail(thumbNailLoder);
			folderThumbnailLoder.setThumbType(THUMB_TYPE);
			mAdopterView.setFolderThumnail(folderThumbnailLoder);
			mAdopterView.setViewType(viewType);
			mAdopterView.setModeType(NORMAL_HIDE_DATA);
			
			// setAdapter rebinds the grid; refereshMediaData only notifies the adapter that is
			// already bound.
			mgGridView.setAdapter(mAdopterView);
		} else {
			mgGridView.setVisibility(View.GONE);
			mglistView.setVisibility(View.VISIBLE);
			if (viewType.equalsIgnoreCase("folderview")) {
				mglistView.setOnItemClickListener(onFolderItem);
				// Audio folders come from getAudioFolderData, which groups files by their parent
				// directory instead of by bucket.
				mDataList = getAudioFolderData();
			} else {
				mglistView.setOnItemClickListener(onFileItem);
				mDataList = getGalleryData(MEDIA_DATA);
			}
			chkStatus = new boolean[mDataList.size()];
			maudioAdopter.setCheckStatus(chkStatus);
			maudioAdopter.settype(viewType);
			maudioAdopter.setModeType(NORMAL_HIDE_DATA);
			maudioAdopter.setListItem(mDataList);
			mglistView.setAdapter(maudioAdopter);
		}
		islongclick = false;
		mAdopterView.setLongClick(islongclick);
		select_all.setVisibility(View.GONE);
		count_text_gallery.setText("0/" + mDataList.size());
		count_text.setText("0/" + mDataList.size());
		select_all.setChecked(false);
		searching.getText().clear();
	}

	/**
	 * Lighter reload used after hiding and for Back in selection mode. Unlike getGalleryData it
	 * keeps isFolderClick, so an opened folder is reloaded in place through onFolderClick. If
	 * viewType matches none of the branches, mDataList is left as it was.
	 */
	private void refereshMediaData() {
		checkedCount = 0;
		thumbNailLoder.clearCache();
		folderThumbnailLoder.clearCache();
		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			mgGridView.setVisibility(View.VISIBLE);
			mglistView.setVisibility(View.GONE);
			if (viewType.equalsIgnoreCase("folderview") && !isFolderClick)
				mDataList = getGalleryFolderData(MEDIA_DATA);
			else if (viewType.equalsIgnoreCase("fileview"))
				mDataList = getGalleryData(MEDIA_DATA);
			else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
				// Inside an opened folder, taps must open files, so the folder listener is
				// replaced with the file listener here.
				mgGridView.setOnItemClickListener(onFileItem);
				mDataList = onFolderClick(bucketid);
			}
			chkStatus = new boolean[mDataList.size()];
			mAdopterView.setCheckStatus(chkStatus);
			mAdopterView.setListItem(mDataList);
			mAdopterView.setViewType(viewType);

			mAdopterView.notifyDataSetChanged();
		} else {
			mgGridView.setVisibility(View.GONE);
			mglistView.setVisibility(View.VISIBLE);
			if (viewType.equalsIgnoreCase("folderview") && !isFolderClick)
				mDataList = getAudioFolderData();
			else if (viewType.equalsIgnoreCase("fileview"))
				mDataList = getGalleryData(MEDIA_DATA);
			else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
				mglistView.setOnItemClickListener(onFileItem);
				mDataList = onFolderClick(bucketid);
			}
			chkStatus = new boolean[mDataList.size()];
			maudioAdopter.setCheckStatus(chkStatus);
			maudioAdopter.settype(viewType);
			maudioAdopter.setListItem(mDataList);
			maudioAdopter.setModeType(NORMAL_HIDE_DATA);
			maudioAdopter.notifyDataSetChanged();

		}
		islongclick = false;
		mAdopterView.setLongClick(islongclick);
		count_text_gallery.setText("0/" + mDataList.size());
		count_text.setText("0/" + mDataList.size());
		select_all.setVisibility(View.GONE);
		select_all.setChecked(false);
		searching.getText().clear();
	}

	/**
	 * Loads the files of one folder. Images and videos are matched by bucket_id and ordered newest
	 * first. Audio is matched with _data LIKE path%, so a folder /m/a also yields files such as
	 * /m/a/x.mp3 and /m/a/live/y.mp3, ordered by display name.
	 */
	private List<MediaData> onFolderClick(String bucketid) {
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		Cursor galCursor = null;
		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage,
						"bucket_id = ?", new String[] { bucketid },
						MediaStore.Images.Media.DATE_TAKEN + " DESC");

			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo,
						"bucket_id = ?", new String[] { bucketid },
						MediaStore.Video.Media.DATE_TAKEN + " DESC");
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionAudio,
						"_data LIKE ?",
						new String[] { bucketid + "%" },
						MediaStore.Audio.Media.DISPLAY_NAME);
			}
			// The first five projection columns are read as id, name, path, date and mime. Any
			// exception, including a null cursor, is swallowed, and the rows read so far are
			// returned.
			galCursor.moveToFirst();
			for (int i = 0; i < galCursor.getCount(); i++) {
				MediaData galData = new MediaData();
				galData.setId(galCursor.getString(0));
				galData.setName(galCursor.getString(1));
				galData.setPath(galCursor.getString(2));
				galData.setDate(galCursor.getString(3));
				galData.setMime(galCursor.getString(4));
				gallerydata.add(galData);
				galCursor.moveToNext();
			}
		} catch (Exception e) {

		} finally {
			if (galCursor != null) {
				galCursor.close();
			}
		}
		return gallerydata;
	}

	/**
	 * Builds one pseudo-folder per distinct parent directory of the audio files, in cursor order.
	 * For example, files /m/a/1.mp3, /m/b/2.mp3 and /m/a/3.mp3 give two entries: id 1 with path
	 * /m/a and id 2 with path /m/b.
	 */
	private List<MediaData> getAudioFolderData() {
		Cursor cursor = null;
		List<MediaData> mediaFolder = new ArrayList<MediaData>();
		ArrayList<String> folderList = new ArrayList<String>();
		try {
			cursor = this.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media.DATA }, null, null,

					null);
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				File file = new File(path);
				String dir = file.getParent();
				// Both branches add the same kind of entry; the first one covers the empty list.
				// The id is a 1-based running count rather than a MediaStore id. The date is the
				// lastModified time, in milliseconds, of the first file found in that directory.
				if (folderList.size() <= 0) {
					MediaData mediaData = new MediaData();
					mediaData.setId((mediaFolder.size() + 1) + "");
					mediaData.setName(file.getParentFile().getName());
					mediaData.setPath(dir);
					mediaData.setDate(file.lastModified() + "");
					mediaFolder.add(mediaData);
					folderList.add(dir);
				} else if (folderList.size() > 0 && !folderList.contains(dir)) {
					MediaData mediaData = new MediaData();
					mediaData.setId((mediaFolder.size() + 1) + "");
					mediaData.setName(file.getParentFile().getName());
					mediaData.setPath(dir);
					mediaData.setDate(file.lastModified() + "");
					mediaFolder.add(mediaData);
					folderList.add(dir);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return mediaFolder;
	}

	/**
	 * Returns one row per bucket for images or videos. Any other type, including AUDIO, yields an
	 * empty list.
	 */
	private List<MediaData> getGalleryFolderData(String mediadata) {
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		Cursor galCursor = null;
		try {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				// The provider wraps the selection in parentheses, so the clause becomes WHERE
				// (0==0) GROUP BY (bucket_id) and returns a single row for each bucket.
				String where = "0==0";
				where += ") GROUP BY (" + MediaStore.Images.Media.BUCKET_ID;
				galCursor = this.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage, where,
						null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				String where = "0==0";
				where += ") GROUP BY (" + MediaStore.Video.Media.BUCKET_ID;
				galCursor = this.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo, where,
						null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			}
			if (galCursor != null) {
				galCursor.moveToFirst();
				for (int i = 0; i < galCursor.getCount(); i++) {
					MediaData galData = new MediaData();
					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					galData.setPath(galCursor.getString(2));
					galData.setDate(galCursor.getString(3));
					galData.setMime(galCursor.getString(4));
					// Columns 5 and 6 are read as bucket id and bucket name, so the projection
					// must place them there.
					galData.setBucketId(galCursor.getString(5));
					galData.setBucketName(galCursor.getString(6));
					gallerydata.add(galData);
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (galCursor != null) {
				galCursor.close();
			}
		}
		return gallerydata;
	}

	/**
	 * Loads every item of one media type: images and videos newest first, audio by display name.
	 * An unknown type leaves the cursor null and returns an empty list.
	 */
	private List<MediaData> getGalleryData(String mediadata) {
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		Cursor galCursor = null;
		try {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage, null, null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo, null, null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (mediadata.equalsIgnoreCase("AUDIO")) {
				galCursor = this.getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionAudio, null, null,
						MediaStore.Audio.Media.DISPLAY_NAME);
			}
			if (galCursor != null) {
				galCursor.moveToFirst();
				for (int i = 0; i < galCursor.getCount(); i++) {
					MediaData galData = new MediaData();
					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					galData.setPath(galCursor.getString(2));
					galData.setDate(galCursor.getString(3));
					galData.setMime(galCursor.getString(4));
					gallerydata.add(galData);
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (galCursor != null) {
				galCursor.close();
			}
		}
		return gallerydata;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
	 * All three share mDataList, chkStatus, selected and myprogress with the activity.
	 */
	class HideData extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			hideData();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog creates myprogress through onCreateDialog, so it must come before setMax.
			// For an unopened folder list, the maximum is the total file count of the selected
			// folders; otherwise it is the adapter's selected count.
			showDialog(DIALOG_BACKUP_PROGRESS);
			if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				if (viewType.equalsIgnoreCase("folderview") && !isFolderClick)
					myprogress
							.setMax(GalleryDataManager.getTotalFolderFile(
									chkStatus, mDataList,
									getContentResolver(), MEDIA_DATA));
				else
					myprogress.setMax(maudioAdopter.getSelected());

			} else if (viewType.equalsIgnoreCase("folderview") && !isFolderClick)
				myprogress.setMax(GalleryDataManager.getTotalFolderFile(
						chkStatus, mDataList, getContentResolver(), MEDIA_DATA));
			else
				myprogress.setMax(mAdopterView.getSelected());
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			int MAX;
			if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				// selected counts the files the worker processed. Both branches use it alike, and
				// it is what the result message reports.
				MAX = selected;
				myprogress.setProgress(MAX);
			} else {
				MAX = selected;
				myprogress.setProgress(MAX);
			}
			try {
				// A dismiss failure is ignored so that the result prompt still appears.
				dismissDialog(DIALOG_BACKUP_PROGRESS);
			} catch (Exception e) {
			}
			hidePrompt(MAX, false);

		}

	}

	/**
	 * Runs on the worker thread and goes through chkStatus. In normal mode each selected file, or
	 * each file in each selected folder, is moved to a .tpnd file. In encryption mode each
	 * selected image, video or audio is encrypted into the app folder.
	 */
	private void hideData() {
		// selected is reset for each run. In folder mode hidefolderData increments it once per
		// file, so it can exceed the number of checked rows.
		selected = 0;
		for (int i = 0; i < chkStatus.length; i++) {
			if (chkStatus[i]) {
				if (savetype.equalsIgnoreCase("normal")) {
					if (viewType.equalsIgnoreCase("fileview") || isFolderClick) {
						// The progress value is the number of files finished before this one.
						myprogress.setProgress(selected);
						selected++;
						hideNormalMode(i, MEDIA_DATA);
					} else if (viewType.equalsIgnoreCase("folderview")
							&& !isFolderClick) {
						hidefolderData(i);
					}
				} else {
					// This branch only shows a Toast, which needs the UI thread, so it is posted
					// there from this worker thread.
					if (mAdopterView.getSelected() >= 15
							&& maudioAdopter.getSelected() >= 15) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(GalleryLoderActivity.this,
										"Cannot hide more then 15 Photos at a time.",
										Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						if (MEDIA_DATA.equalsIgnoreCase("IMAGE")
								|| MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
							myprogress.setProgress(selected);
							selected++;
							hideInseneData(i, MEDIA_DATA);
						} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
							selected++;
							hideInseneData(i, MEDIA_DATA);
						}
					}

				}
			}
		}
	}

	/**
	 * Encrypts one list entry. It takes a thumbnail (the launcher icon if none is found), finds a
	 * free target name, encrypts the file and writes a database row. Only after both succeed does
	 * it delete the MediaStore row and the source file.
	 */
	private void hideInseneData(int index, String mediadata) {
		String actualdataPath = "", data;
		byte[] thumb;
		Bitmap thumbdata = null;
		if (mediadata.equalsIgnoreCase("IMAGE")
				|| mediadata.equalsIgnoreCase("VIDEO")) {
			thumbdata = saveThumNail(Integer.parseInt(mDataList.get(index)
					.getId()), mediadata);
			if (thumbdata == null)
				thumbdata = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
		}
		// The source path is read before checkFileExits, because renameFile rewrites the entry's
		// path to the new name while the source file is still at the old path.
		actualdataPath = mDataList.get(index).getPath();
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			checkFileExits(AppConstent.IMAGE_PATH, index, mDataList.get(index)
					.getName());
			thumb = Utility.bitmaptoByteArray(thumbdata);
			// Built after the collision check, so the stored name and path carry any new name.
			data = getImageDataToStore(index);
			fileMoved = encrypter.encryptFile(actualdataPath,
					AppConstent.IMAGE_PATH + mDataList.get(index).getName());
			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createImageRow(data, savetype, thumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (infoInserted) {
				infoInserted = false;
				getContentResolver().delete(
						Uri.withAppendedPath(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								mDataList.get(index).getId()), null, null);
				new File(actualdataPath).delete();
			}
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			checkFileExits(AppConstent.VIDEO_PATH, index, mDataList.get(index)
					.getName());
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = getVideoDataToStore(index);
			fileMoved = encrypter.encryptVideoFile(actualdataPath,
					AppConstent.VIDEO_PATH + mDataList.get(index).getName(),
					myprogress);
			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createVideoRow(data, savetype, thumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (infoInserted) {
				infoInserted = false;
				getContentResolver().delete(
						Uri.withAppendedPath(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								mDataList.get(index).getId()), null, null);
				new File(actualdataPath).delete();
			}
		} else if (mediadata.equalsIgnoreCase("AUDIO")) {
			checkFileExits(AppConstent.AUDIO_PATH, index, mDataList.get(index)
					.getName());
			data = getAudioDataToStore(index);
			fileMoved = encrypter.encryptFile(actualdataPath,
					AppConstent.AUDIO_PATH + mDataList.get(index).getName());
			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createAudioRow(data, savetype);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// For audio, a failed row insert removes the encrypted copy again, so the source
				// is kept and no orphan copy remains.
				if (!infoInserted)
					new File(AppConstent.AUDIO_PATH
							+ mDataList.get(index).getName()).delete();
			}
			if (infoInserted) {
				infoInserted = false;
				getContentResolver().delete(
						Uri.withAppendedPath(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								mDataList.get(index).getId()), null, null);
				new File(actualdataPath).delete();
			}
		}
	}

	/**
	 * Suffix counter shared by the three collision helpers; it is reset to 0 once a free name has
	 * been found.
	 */
	private int filecount = 0;

	/**
	 * Recursive search for a free name in fldpath. Each step builds a candidate from the current
	 * name's base, so the suffixes stack: a taken base a gives a(0), and if that is taken too,
	 * a(0)(1). When a name is free and newname is set, the list entry is renamed to it.
	 */
	private void checkFileExits(String fldpath, int index, String name) {
		if (Utility.isFileExits(fldpath + name)) {
			String extension = Utility.getExtension(name);
			String baseName = Utility.stripExtension(name, ".");
			String candidate = baseName + "(" + filecount + ")" + extension;
			filecount++;
			newname = candidate;
			checkFileExits(fldpath, index, candidate);
		} else {
			if (newname != "") {
				renameFile(index, newname);
				newname = "";
				filecount = 0;
			}
		}
	}

	/**
	 * Same search as checkFileExits, but it tests for base plus .tpnd, the name the normal-mode
	 * move produces.
	 */
	private void checkFileExitsnormal(String fldpath, int index, String name) {
		String firstname = Utility.stripExtension(name, ".");
		if (Utility.isFileExits(fldpath + firstname + ".tpnd")) {
			String extension = Utility.getExtension(name);
			String baseName = Utility.stripExtension(name, ".");
			String candidate = baseName + "(" + filecount + ")" + extension;
			filecount++;
			newname = candidate;
			checkFileExitsnormal(fldpath, index, candidate);
		} else {
			if (newname != "") {
				renameFile(index, newname);
				newname = "";
				filecount = 0;
			}
		}
	}

	/**
	 * Edits the list's own MediaData object in place. The id, mime and date setters store back
	 * their current values, and only the name and the path (rebuilt by Utility.changePath) change.
	 */
	private void renameFile(int index, String name) {
		MediaData mdata;
		String npath, extension = Utility.getExtension(name);
		npath = Utility.changePath(mDataList.get(index).getPath(), name,
				extension);
		mdata = mDataList.get(index);
		mdata.setId(mDataList.get(index).getId());
		mdata.setName(name);
		mdata.setPath(npath);
		mdata.setMime(mDataList.get(index).getMime());
		mdata.setDate(mDataList.get(index).getDate());
		mDataList.set(index, mdata);
	}

	/**
	 * Builds the metadata text for a row as key=value pairs joined by semicolons, keyed by
	 * MediaStore column names, for example
	 * _display_name=a.jpg;_data=/x/a.jpg;datetaken=...;mime_type=image/jpeg.
	 */
	private String getImageDataToStore(int index) {
		return MediaStore.MediaColumns.DISPLAY_NAME + "="
				+ mDataList.get(index).getName() + ";"
				+ MediaStore.MediaColumns.DATA + "="
				+ mDataList.get(index).getPath() + ";"
				+ MediaStore.Images.ImageColumns.DATE_TAKEN + "="
				+ mDataList.get(index).getDate() + ";"
				+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
				+ mDataList.get(index).getMime();
	}

	/**
	 * Audio records carry no date taken. The image MIME_TYPE key is the same mime_type string.
	 */
	private String getAudioDataToStore(int index) {
		return MediaStore.MediaColumns.DISPLAY_NAME + "="
				+ mDataList.get(index).getName() + ";"
				+ MediaStore.MediaColumns.DATA + "="
				+ mDataList.get(index).getPath() + ";"
				+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
				+ mDataList.get(index).getMime();
	}

	private String getVideoDataToStore(int index) {
		return MediaStore.MediaColumns.DISPLAY_NAME + "="
				+ mDataList.get(index).getName() + ";"
				+ MediaStore.MediaColumns.DATA + "="
				+ mDataList.get(index).getPath() + ";"
				+ MediaStore.Video.VideoColumns.DATE_TAKEN + "="
				+ mDataList.get(index).getDate() + ";"
				+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
				+ mDataList.get(index).getMime();
	}

	/**
	 * Normal mode for one list entry: find a free .tpnd name, move the file into the per-type
	 * folder, then write a row and remove the MediaStore entry. The source path and id are
	 * captured before the collision check, which may rename the entry.
	 */
	private void hideNormalMode(int index, String mediadata) {
		String dataName, dataPath, data, id;
		Bitmap thumbdata = null;
		byte[] thumb;
		dataName = mDataList.get(index).getName();
		dataPath = mDataList.get(index).getPath();
		id = mDataList.get(index).getId();
		if (mediadata.equalsIgnoreCase("IMAGE")
				|| mediadata.equalsIgnoreCase("VIDEO")) {
			thumbdata = saveThumNail(Integer.parseInt(mDataList.get(index)
					.getId()), mediadata);
			if (thumbdata == null)
				thumbdata = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
		}
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			checkFileExitsnormal(AppConstent.NORMAL_IMAGE_FILE_PATH, index,
					dataName);
			// The name is read again because checkFileExitsnormal may have renamed the entry.
			dataName = mDataList.get(index).getName();
			fileMoved = Utility.moveFile(dataPath, dataName, ".tpnd",
					AppConstent.NORMAL_IMAGE_FILE_PATH);
		} else if (mediadata.equalsIgnoreCase("AUDIO")) {
			checkFileExitsnormal(AppConstent.NORMAL_AUDIO_FILE_PATH, index,
					dataName);
			dataName = mDataList.get(index).getName();
			fileMoved = Utility.moveFile(dataPath, dataName, ".tpnd",
					AppConstent.NORMAL_AUDIO_FILE_PATH);
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			checkFileExitsnormal(AppConstent.NORMAL_VIDEO_FILE_PATH, index,
					dataName);
			dataName = mDataList.get(index).getName();
			fileMoved = Utility.moveFile(dataPath, dataName, ".tpnd",
					AppConstent.NORMAL_VIDEO_FILE_PATH);
		}
		// The row and the MediaStore deletion happen only if the move reported success; a failed
		// move leaves both untouched.
		if (fileMoved && mediadata.equalsIgnoreCase("IMAGE")) {
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = MediaStore.MediaColumns.DISPLAY_NAME + "="
					+ mDataList.get(index).getName() + ";"
					+ MediaStore.MediaColumns.DATA + "="
					+ mDataList.get(index).getPath() + ";"
					+ MediaStore.Images.ImageColumns.DATE_TAKEN + "="
					+ mDataList.get(index).getDate() + ";"
					+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
					+ mDataList.get(index).getMime();
			dbh.createImageRow(data, savetype, thumb);
			Utility.deleteImageFromMedia(getContentResolver(), id);
		} else if (fileMoved && mediadata.equalsIgnoreCase("AUDIO")) {
			data = MediaStore.MediaColumns.DISPLAY_NAME + "="
					+ mDataList.get(index).getName() + ";"
					+ MediaStore.MediaColumns.DATA + "="
					+ mDataList.get(index).getPath() + ";"
					+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
					+ mDataList.get(index).getMime();
			dbh.createAudioRow(data, savetype);
			Utility.deleteAudioFromMedia(getContentResolver(), id);
		} else if (fileMoved && mediadata.equalsIgnoreCase("VIDEO")) {
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = MediaStore.MediaColumns.DISPLAY_NAME + "="
					+ mDataList.get(index).getName() + ";"
					+ MediaStore.MediaColumns.DATA + "="
					+ mDataList.get(index).getPath() + ";"
					+ MediaStore.Video.VideoColumns.DATE_TAKEN + "="
					+ mDataList.get(index).getDate() + ";"
					+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
					+ mDataList.get(index).getMime();
			dbh.createVideoRow(data, savetype, thumb);
			Utility.deleteVideoFromMedia(getContentResolver(), id);
		}
	}

	/**
	 * Asks MediaStore for a MICRO_KIND thumbnail by numeric id. Any exception yields null, and
	 * every caller replaces null with the launcher icon.
	 */
	private Bitmap saveThumNail(int id, String mediadata) {
		Bitmap bitmap = null;
		try {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(
						getContentResolver(), id,
						MediaStore.Images.Thumbnails.MICRO_KIND, null);
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				bitmap = MediaStore.Video.Thumbnails.getThumbnail(
						getContentResolver(), id,
						MediaStore.Images.Thumbnails.MICRO_KIND, null);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * The three open methods build a content URI from the entry's MediaStore id and hand it to
	 * whatever app handles ACTION_VIEW for it.
	 */
	private void showImage(int index) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				mDataList.get(index).getId()));
		startActivity(intent);
	}

	private void playAudio(int index) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				mDataList.get(index).getId()));
		startActivity(intent);
	}

	private void playVideo(int index) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				mDataList.get(index).getId()));
		startActivity(intent);
	}

	/**
	 * Hides every file in folder i of the folder list, in normal mode. Unlike file mode, it leaves
	 * mDataList alone: any new name and path live only in locals and go into the row. The move
	 * still reads the original path from column 2.
	 */
	private void hidefolderData(int i) {
		Bitmap thumbdata = null;
		byte[] thumb;
		Cursor folderCursor = null;
		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				folderCursor = this.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage,
						"bucket_id = ?",
						new String[] { mDataList.get(i).getBucketId() }, null);
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				folderCursor = this.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo,
						"bucket_id = ?",
						new String[] { mDataList.get(i).getBucketId() }, null);
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				folderCursor = this.getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionAudio,
						"_data LIKE ?",
						new String[] { mDataList.get(i).getPath() + "%" },
						null);
			}
			// A null cursor or any other exception ends this folder silently, and the files
			// already moved stay hidden.
			folderCursor.moveToFirst();
			for (int k = 0; k < folderCursor.getCount(); k++) {
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")
						|| MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					// Column 0 is read as the MediaStore id, both for the thumbnail and for the
					// later deletion.
					thumbdata = saveThumNail(folderCursor.getInt(0), MEDIA_DATA);
					if (thumbdata == null)
						thumbdata = BitmapFactory.decodeResource(
								getResources(), R.drawable.ic_launcher);
				}
				String name = folderCursor.getString(1), extension;
				String path = folderCursor.getString(2);
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH, name);
					// fileExitsinFolder leaves its result in newname without renaming anything, so
					// this caller applies it and resets both shared fields.
					if (newname != "") {
						name = newname;
						extension = Utility.getExtension(name);
						path = Utility.changePath(path, name, extension);
						newname = "";
						filecount = 0;
					}
					fileMoved = Utility.moveFile(folderCursor.getString(2),
							name, ".tpnd", AppConstent.NORMAL_IMAGE_FILE_PATH);
				} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
					fileExitsinFolder(AppConstent.NORMAL_AUDIO_FILE_PATH, name);
					if (newname != "") {
						name = newname;
						extension = Utility.getExtension(name);
						path = Utility.changePath(path, name, extension);
						newname = "";
						filecount = 0;
					}
					fileMoved = Utility.moveFile(folderCursor.getString(2),
							name, ".tpnd", AppConstent.NORMAL_AUDIO_FILE_PATH);
				} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH, name);
					if (newname != "") {
						name = newname;
						extension = Utility.getExtension(name);
						path = Utility.changePath(path, name, extension);
						newname = "";
						filecount = 0;
					}
					fileMoved = Utility.moveFile(folderCursor.getString(2),
							name, ".tpnd", AppConstent.NORMAL_VIDEO_FILE_PATH);
				}
				String data;
				if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					thumb = Utility.bitmaptoByteArray(thumbdata);
					data = MediaStore.MediaColumns.DISPLAY_NAME + "=" + name + ";"
							+ MediaStore.MediaColumns.DATA + "=" + path + ";"
							+ MediaStore.Images.ImageColumns.DATE_TAKEN + "="
							+ folderCursor.getString(3) + ";"
							+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
							+ folderCursor.getString(4);
					dbh.createImageRow(data, savetype, thumb);
					Utility.deleteImageFromMedia(getContentResolver(),
							folderCursor.getString(0));
				} else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					thumb = Utility.bitmaptoByteArray(thumbdata);
					data = MediaStore.MediaColumns.DISPLAY_NAME + "=" + name + ";"
							+ MediaStore.MediaColumns.DATA + "=" + path + ";"
							+ MediaStore.Video.VideoColumns.DATE_TAKEN + "="
							+ folderCursor.getString(3) + ";"
							+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
							+ folderCursor.getString(4);
					dbh.createVideoRow(data, savetype, thumb);
					Utility.deleteVideoFromMedia(getContentResolver(),
							folderCursor.getString(0));
				} else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
					data = MediaStore.MediaColumns.DISPLAY_NAME + "=" + name + ";"
							+ MediaStore.MediaColumns.DATA + "=" + path + ";"
							+ MediaStore.Images.ImageColumns.MIME_TYPE + "="
							+ folderCursor.getString(4);
					dbh.createAudioRow(data, savetype);
					Utility.deleteAudioFromMedia(getContentResolver(),
							folderCursor.getString(0));
				}
				// Progress and selected advance once per file, whether or not its move succeeded.
				myprogress.setProgress(selected);
				selected++;
				folderCursor.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			if (folderCursor != null) {
				folderCursor.close();
			}
		}
	}

	/**
	 * Written by the worker thread in hideData and hidefolderData, and read on the UI thread in
	 * HideData.onPostExecute.
	 */
	int selected = 0;

	/**
	 * Same stacking-suffix search as checkFileExitsnormal, but it only records the free name in
	 * newname and leaves renaming and reset to its caller.
	 */
	private void fileExitsinFolder(String fldpath, String name) {

		String firstname = Utility.stripExtension(name, ".");
		if (Utility.isFileExits(fldpath + firstname + ".tpnd")) {
			String extension = Utility.getExtension(name);
			String baseName = Utility.stripExtension(name, ".");
			String candidate = baseName + "(" + filecount + ")" + extension;
			filecount++;
			newname = candidate;
			fileExitsinFolder(fldpath, candidate);
		}
	}

	@Override
	protected void onResume() {
		// Blocks the UI thread for one second on resume once a list is loaded, but only while no
		// hide has been started.
		if (mDataList != null) {
			if (action.equalsIgnoreCase("hide1")) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops both thumbnail loader threads and closes the database helper before the activity
		// goes away.
		thumbNailLoder.stopThread();
		folderThumbnailLoder.stopThread();
		dbh.close();
		super.onDestroy();
	}

	/**
	 * Static, so it is shared across instances; getGalleryData clears it and onFolderItem sets it.
	 */
	public static boolean isFolderClick = false;

	/**
	 * Back inside an opened folder goes back to the folder list with a full reload; Back in
	 * selection mode refreshes, which clears the selection. Both cases consume the key and keep
	 * the activity open, and all other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("On key ddddddd");
		if (viewType.equalsIgnoreCase("folderview") && isFolderClick
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			getGalleryData();
		} else if (islongclick && keyCode == KeyEvent.KEYCODE_BACK) {
			refereshMediaData();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * A count of 0 shows no dialog, so nothing is reloaded after an empty run. For images, one
	 * item and many items get the same message.
	 */
	private void hidePrompt(int MAX, boolean show_cancel) {
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			if (MAX == 1)
				setMediaDialog(MAX + " " + "Done", show_cancel);
			else if (MAX > 1)
				setMediaDialog(MAX + " " + "Done", show_cancel);

		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			if (MAX == 1)
				setMediaDialog(MAX + " " + "Done", show_cancel);
			else if (MAX > 1)
				setMediaDialog(MAX + " " + "Videos hidden successfully.", show_cancel);
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			if (MAX == 1)
				setMediaDialog(MAX + " " + "Done", show_cancel);
			else if (MAX > 1)
				setMediaDialog(MAX + " " + "Audios hidden successfully.", show_cancel);
		}
	}

	/**
	 * A non-cancelable result dialog. Ok starts Waiting with referesh, which reloads through
	 * refereshMediaData and keeps an opened folder; Cancel only dismisses.
	 */
	private void setMediaDialog(String msg, boolean showCancel) {
		final CustomView customMenu = new CustomView(this,
				R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, showCancel);
		customMenu.show();
		customMenu.setCancelable(false);
		customMenu.setDialogResult(new CustomView.OnMyDialogResult() {
			@Override
			public void finish(String result) {
				if (result.equalsIgnoreCase("Ok")) {
					new Waiting().execute("referesh");
					customMenu.dismiss();
				}
				if (result.equalsIgnoreCase("Cancel")) {
					customMenu.dismiss();
				}
			}
		});

	}

	/**
	 * Looks up the views and attaches the listeners, then highlights the label for the starting
	 * media type. It needs setContentView, MEDIA_DATA and maudioAdopter to be ready first.
	 */
	private void init() {
		do_mediascanning = (Button) findViewById(R.id.do_mediaScanning);
		hide_dissable = (LinearLayout) findViewById(R.id.hide_dissable);
		root_layout = (RelativeLayout) findViewById(R.id.root_layout);
		media_button = (Button) findViewById(R.id.media_button);
		normal_hidden = (Button) findViewById(R.id.normal_hidden);
		encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
		media_button.setOnClickListener(tabButton);
		normal_hidden.setOnClickListener(tabButton);
		encryption_hidden.setOnClickListener(tabButton);
		image_text = (TextView) findViewById(R.id.image_text);
		audio_text = (TextView) findViewById(R.id.audio_text);
		video_text = (TextView) findViewById(R.id.video_text);
		image_button = (Button) findViewById(R.id.image_button);
		audio_button = (Button) findViewById(R.id.audio_button);
		video_button = (Button) findViewById(R.id.video_button);
		image_button.setOnTouchListener(mediaChange);
		audio_button.setOnTouchListener(mediaChange);
		video_button.setOnTouchListener(mediaChange);
		file_text = (TextView) findViewById(R.id.file_text);
		folder_text = (TextView) findViewById(R.id.folder_text);
		file_text.setTextColor(getResources().getColor(R.color.solid_green));
		folder_text.setTextColor(getResources().getColor(R.color.deep_white));
		count_text_gallery = (TextView) findViewById(R.id.count_image);
		count_text_gallery.setTextColor(getResources()
				.getColor(R.color.deep_white));
		audio_layout = (LinearLayout) findViewById(R.id.audio_layout);
		count_text = (TextView) findViewById(R.id.count_text);
		count_text.setTextColor(getResources().getColor(R.color.deep_white));
		maudioAdopter.setCountText(count_text);
		searching = (EditText) findViewById(R.id.search_edit);
		audio_layout.setVisibility(View.GONE);
		select_all = (CheckBox) findViewById(R.id.Button_select_all);
		select_all.setVisibility(View.GONE);
		select_all.setOnClickListener(selectAll);
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			THUMB_TYPE = "Image";
			image_button.setBackgroundResource(R.drawable.ic_launcher);
			image_text.setTextColor(getResources()
					.getColor(R.color.solid_green));
			count_text_gallery.setVisibility(View.VISIBLE);
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			THUMB_TYPE = "Video";
			video_text.setTextColor(getResources()
					.getColor(R.color.solid_green));
			count_text_gallery.setVisibility(View.VISIBLE);
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			THUMB_TYPE = "Audio";
			audio_text.setTextColor(getResources()
					.getColor(R.color.solid_green));
			audio_layout.setVisibility(View.VISIBLE);
			// The search watcher is attached only here, when the activity starts in audio mode.
			searching.addTextChangedListener(searchText);
			select_all.setVisibility(View.INVISIBLE);
			count_text_gallery.setVisibility(View.GONE);
		}
		file_folder_switcher = (Button) findViewById(R.id.file_folder_switcher);
		hide_unhide_text = (TextView) findViewById(R.id.hide_unhide_text);
		hide_unhide_text.setText(R.string.hide_button_text);
		hide_unhide_text.setOnClickListener(hide_button_click);
		file_folder_layout = (LinearLayout) findViewById(R.id.linearLayout4);
		file_folder_layout.setVisibility(View.VISIBLE);
		file_layout = (LinearLayout) findViewById(R.id.file_button_layout);
		folder_layout = (LinearLayout) findViewById(R.id.folder_button_layout);
		file_view_button = (Button) findViewById(R.id.file_button);
		file_view_button.setBackgroundResource(R.drawable.ic_launcher);
		folder_view_button = (Button) findViewById(R.id.folder_button);
		file_view_button.setOnClickListener(viewChangListner);
		folder_view_button.setOnClickListener(viewChangListner);
		file_folder_switcher.setOnClickListener(viewChangListner);
		drawer_button = (Button) findViewById(R.id.drawer_button);
		drawer_layout = (FrameLayout) findViewById(R.id.drawer_layout);
		hide_encryption = (TextView) findViewById(R.id.unhideencryption);
		hide_encryption.setOnClickListener(hide_button_click);

		{// for Hide text color change
			// Applies the hidecolor state list to both hide labels; if loading fails, they keep
			// their default colours.
			try {
				XmlResourceParser parser = getResources().getXml(
						R.color.hidecolor);
				ColorStateList colors = ColorStateList.createFromXml(
						getResources(), parser);
				parser.close();
				hide_unhide_text.setTextColor(colors);
				hide_encryption.setTextColor(colors);
			} catch (Exception e) {

			}
		}

		// Toggling the drawer also toggles the hide mode: an open drawer means encryption mode, a
		// closed drawer means normal mode.
		drawer_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawer_layout.isShown()) {
					hideDrawer();
				} else {
					showDrawer();
				}
			}
		});

		do_mediascanning.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Until the user has ticked "don't show again", the note dialog appears first.
				// After that, the button only marks a scan as pending.
				if (!dataHandler.get_hider_ms(getApplicationContext())) {
					showMediaScanNote();

				} else {
					CHECK_FOR_MEDIA_SCANNING = true;
				}

			}
		});
	}

	/**
	 * Normal mode: the file and folder controls come back, so folders can be hidden as a whole.
	 */
	private void hideDrawer() {
		drawer_button.setBackgroundResource(R.drawable.ic_launcher);
		drawer_layout.setVisibility(View.GONE);
		file_folder_layout.setVisibility(View.VISIBLE);
		file_layout.setVisibility(View.VISIBLE);
		folder_layout.setVisibility(View.VISIBLE);
		file_folder_switcher.setVisibility(View.VISIBLE);
		NORMAL_HIDE_DATA = true;
		savetype = "normal";
	}

	/**
	 * Encryption mode: the file and folder controls are hidden, so encryption works on whichever
	 * view is already showing.
	 */
	private void showDrawer() {
		drawer_button.setBackgroundResource(R.drawable.ic_launcher);
		drawer_layout.setVisibility(View.VISIBLE);
		file_folder_layout.setVisibility(View.GONE);
		file_layout.setVisibility(View.INVISIBLE);
		folder_layout.setVisibility(View.INVISIBLE);
		file_folder_switcher.setVisibility(View.INVISIBLE);
		NORMAL_HIDE_DATA = false;
		savetype = "encryption";
	}

	/**
	 * Number of true flags set by grid taps, long presses and select-all; both reload methods
	 * reset it to 0.
	 */
	int checkedCount = 0;

	private void hideDataClick() {
		if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			// The start check uses the adapter's own selected count rather than checkedCount, and
			// needs a non-empty list.
			if (maudioAdopter.getSelected() > 0 && mDataList.size() > 0) {
				// In normal mode hiding always starts. In encryption mode the selected count is
				// compared against a per-type limit first, and a count over the limit starts
				// nothing for images and videos.
				if (!NORMAL_HIDE_DATA) {
					if (maudioAdopter.getSelected() > 65656565)
						Toast.makeText(this,
								"Cannot hide more than 5 Audios at a time.",
								Toast.LENGTH_SHORT).show();
					else {
						action = "hide";
						new HideData().execute("");
					}
				} else {
					action = "hide";
					new HideData().execute("");
				}
			} else {
				Toast.makeText(this, "Please select some data.",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
				if (!NORMAL_HIDE_DATA) {
					if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
						if (mAdopterView.getSelected() <= 5555454) {
							action = "hide";
							new HideData().execute("");
						}
					} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
						if (mAdopterView.getSelected() <= 1656565) {
							action = "hide";
							new HideData().execute("");
						}
					} else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
						if (GalleryDataManager.getImagehideData(
								mAdopterView.getSelected(), dbh, "encryption") <= 1000000) {
							action = "hide";
							new HideData().execute("");
						}
					} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
						if (GalleryDataManager.getVideohideData(
								mAdopterView.getSelected(), dbh, "encryption") <= 1000000) {
							action = "hide";
							new HideData().execute("");
						}
					}
				} else {
					action = "hide";
					new HideData().execute("");
				}
			} else {
				Toast.makeText(this, "Please select some data.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs only the first time each id is shown, so myprogress is assigned on the first HideData
	 * run and reused after that. Each dialog is non-cancelable.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAITING_PROGRESS:
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("Wait");
			progressDialog.setMessage("Processing...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			dialog = progressDialog;
			break;
		case DIALOG_BACKUP_PROGRESS:
			myprogress = new Myprogress(this, R.style.Transparent);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			dialog = myprogress;
			break;
		}
		return dialog;
	}

	/**
	 * Waits two seconds off the UI thread behind a wait dialog and passes its argument through.
	 * The argument load triggers a full reload; any other value clears the thumbnail cache and
	 * refreshes in place.
	 */
	private class Waiting extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_WAITING_PROGRESS);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog(DIALOG_WAITING_PROGRESS);
			if (result.equals("load"))
				getGalleryData();
			else {
				thumbNailLoder.clearCache();
				refereshMediaData();
			}
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
			}
			return params[0];
		}
	}

	/**
	 * Shows the media-scan note. Ok refreshes the list and marks a scan as pending; both buttons
	 * store the don't-show-again choice when its box is ticked. Any exception while building the
	 * dialog is swallowed.
	 */
	private void showMediaScanNote() {
		try {
			LayoutInflater li = LayoutInflater.from(this);

			View v = li.inflate(R.layout.exitmainnew7, null);
			final AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(
					this);

			exitDialogBuilder.setTitle("Note:");
			exitDialogBuilder.setIcon(R.drawable.ic_launcher); // app
																// icon
			dontShowAgain = (CheckBox) v.findViewById(R.id.checkBox1);
			exitDialogBuilder.setView(v);

			final AlertDialog exitDialog = exitDialogBuilder.create();
			exitDialog.show();

			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					exitDialog.cancel();
					new Waiting().execute("referesh");
					CHECK_FOR_MEDIA_SCANNING = true;
					if (dontShowAgain.isChecked()) {
						dataHandler.set_hider_ms(getApplicationContext(), true);
						exitDialog.cancel();

					}
				}

			});

			Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					exitDialog.cancel();

					if (dontShowAgain.isChecked()) {
						dataHandler.set_hider_ms(getApplicationContext(), true);
						exitDialog.cancel();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Assigned each time showMediaScanNote inflates the note, and read by that dialog's buttons.
	 */
	CheckBox dontShowAgain;
}
