/*
 * Shows the media that has been hidden for one type (image, video or audio) and one mode (normal
 * or encrypted), and lets the user open, unhide or move items from normal to encrypted mode. Rows
 * come from DBHandler2 into hiddenData, and each row's semicolon-separated key=value Data string
 * is parsed into a MediaData in mDataList. Images and videos are shown in a grid through
 * AdopterView, and audio in a list through AudioAdopter. Selection lives in chkStatus, indexed
 * like mDataList. Unhide and move jobs run in AsyncTasks that walk chkStatus, change files and
 * rows, then show a dialog whose answer starts Waiting, which reloads through refereshData.
 */
package temp.gallerloder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.Ads;
import app.pnd.gallery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import temp.Utility.CustomView;
import temp.Utility.Utility;
import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.Lockservice;
import temp.datahandler.DBHandler2;
import temp.myprogress.Myprogress;
import temp.myprogress.Row;

public class HideGalleryData extends Activity {

	private LinearLayout No_data;
	private GridView mgGridView;
	private ListView mgListView;
	/**
	 * One flag per mDataList entry, at the same index. It is replaced with a fresh all-false array
	 * each time the list is rebuilt, so every reload drops the current selection.
	 */
	boolean[] chkStatus;
	private DBHandler2 dbh;
	DesEncrypter encrypter;
	/**
	 * "unhide1" is the idle value; the unhide and move handlers set "unhide" while a task runs,
	 * and onPostExecute restores "unhide1", which onResume checks before clearing isplay.
	 */
	private String action = "unhide1";
	private TextView count_text_gallery;
	private TextView count_text;
	private boolean islongclick;
	private ThumbNailLoder thumbNailLoder;
	private TextView select_all_text;
	private AdopterView mAdopterView;
	private AudioAdopter maudioAdopter;
	private List<MediaData> mDataList;
	private LinearLayout file_folder_layout;
	private LinearLayout audio_layout;
	private Button drawer_button;
	LinearLayout adslayout1;
	private Button no_data_add_button;
	private Button encryption_hidden;
	private Button audio_button;
	private Button image_button;
	private Button video_button;
	private Button do_mediaScanning;
	private CheckBox audio_select_all;
	private CheckBox select_all;
	private TextView audio_text;
	private TextView image_text;
	private TextView video_text;
	private EditText searching;
	private Button normal_hidden;
	private Button normal_to_insane;
	private RelativeLayout root_layout;
	private TextView hide_unhide_text;

	private ProgressDialog progressDialog;
	TextView text;
	Ads ads;
	private Button media_button;
	/**
	 * These accumulate the restored file paths, each followed by ";", during one unhide batch;
	 * setUnhidePath hands the one for the current type to Utility and then empties it.
	 */
	private String unhidepathImage = "";
	private String unhidepathVideo = "";
	private String unhidepathAudio = "";
	private ProgressDialog myProgressDialog;
	private String MEDIA_DATA = "IMAGE";
	/**
	 * True selects normal mode (files kept as renamed .tpnd copies) and false selects encrypted
	 * mode; it picks the "normal" or "encryption" rows and whether play or playNormalMode opens an
	 * item.
	 */
	public boolean NORMAL_HIDE_DATA = true;
	private String THUMB_TYPE = "Image";
	private static final String SECTION_TYPE = "Hide";
	/**
	 * True while a page picked in the SpecialSelectAll dialog decides which slice is loaded; it
	 * blocks scroll paging and changes what the back key and refereshData reset.
	 */
	private boolean selectallprompt;
	// progress
	public static final int DIALOG_BACKUP_PROGRESS = 0;
	public static final int DIALOG_WAITING_PROGRESS = 1;
	boolean loading;
	/**
	 * Every row for the current type and mode, in reversed order; mDataList holds only the loaded
	 * window of it, and counters show selections against its size.
	 */
	List<Row> hiddenData = new ArrayList<Row>();
	/**
	 * Rows per page; paging and the page-picker dialog only come into play when hiddenData has
	 * more rows than this.
	 */
	int pagesize = 50000;
	protected LinearLayout footerView;
	boolean issearching;
	/**
	 * Number of checked items, shown as checkedCount/hiddenData.size() in the counters.
	 */
	int checkedCount = 0;
	Intent playIntent = null;
	/**
	 * Paths of decrypted or copied playback files; a path found here is reused instead of rebuilt,
	 * and onDestroy deletes them all.
	 */
	ArrayList<String> tempFiles = new ArrayList<String>();
	ProgressDialog progress;
	/**
	 * filecount and newname carry state between recursive checkFileExits calls and are reset once
	 * a free name is found.
	 */
	int filecount = 0;
	String newname = "";
	/**
	 * Set true by checkFileExits when a name collision was found; every caller sets it back to
	 * false after reading it.
	 */
	boolean nameClashed = false;
	DataHandler dataHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.gallery_dataads);
		new Lockservice().setAppIsRunning(true);
		ads = new Ads(this);
		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
		adslayout1.addView(ads.getBannerAds(this,this.getResources().getString(R.string.ad_unit_id)));
		// Both extras must be present, because getExtras() and MEDIA_DATA are used without null
		// checks. They are read before init because init styles buttons from NORMAL_HIDE_DATA and
		// MEDIA_DATA.
		NORMAL_HIDE_DATA = getIntent().getExtras().getBoolean("Mode_Type");
		MEDIA_DATA = getIntent().getExtras().getString("mediaType");
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			THUMB_TYPE = "Image";
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			THUMB_TYPE = "Video";
		}
		// init binds the views; it must run before setCountText below, which passes count_text,
		// and before any listener that touches the counters.
		init();
		dbh = new DBHandler2(this);
		encrypter = new DesEncrypter();
		mgGridView = (GridView) findViewById(R.id.gridView1);
		mgListView = (ListView) findViewById(R.id.listView1);
		thumbNailLoder = new ThumbNailLoder(this);
		mAdopterView = new AdopterView(this);
		maudioAdopter = new AudioAdopter(this);
		maudioAdopter.setCountText(count_text);
		dataHandler=new DataHandler(this);

		mgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// After a long click has turned on selection mode, a plain tap toggles the item's
				// checkbox instead of opening it. The grid position is used directly as the
				// chkStatus index, which holds because the adapter shows mDataList in order.
				if (islongclick)
				{
					final AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
					if (!holder.chk.isChecked())
					{
						checkedCount++;
						holder.chk.setChecked(true);
						chkStatus[position] = true;
					} else
					{
						checkedCount--;
						holder.chk.setChecked(false);
						chkStatus[position] = false;
						select_all.setChecked(false);
					}
					count_text_gallery.setText(checkedCount + "/"+ hiddenData.size());
				} else
				{
					// Normal mode copies the stored .tpnd file on the UI thread; encrypted mode
					// decrypts on a worker thread through play.
					if (NORMAL_HIDE_DATA)
					{
						if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
						{
							playNormalMode(position,AppConstent.NORMAL_IMAGE_FILE_PATH);

						} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
						{
							playNormalMode(position,AppConstent.NORMAL_VIDEO_FILE_PATH);

						}
					} else
					{
						if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
						{
							play(position,AppConstent.IMAGE_PATH);
						} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
						{
							play(position,AppConstent.VIDEO_PATH);
						}
					}
				}
			}
		});
		mgListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) 
			{
				// The list only shows audio. In normal mode it opens the item whatever MEDIA_DATA
				// holds; in encrypted mode only when MEDIA_DATA is AUDIO.
				if (NORMAL_HIDE_DATA)
				{
					playNormalMode((int) id, AppConstent.NORMAL_AUDIO_FILE_PATH);
				} 
				else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
				{
					play((int) id,AppConstent.AUDIO_PATH);
				}

			}
		});
		// Toggles the pressed item and switches the adapter into selection mode. Returning true
		// consumes the event so no ordinary click follows, and the select-all checkbox is only
		// revealed in normal mode.
		mgGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				final AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
				if (!holder.chk.isChecked())
				{
					checkedCount++;
					holder.chk.setChecked(true);
					chkStatus[position] = true;
				} else
				{
					checkedCount--;
					holder.chk.setChecked(false);
					chkStatus[position] = false;
					select_all.setChecked(false);
				}
				islongclick = true;
				mAdopterView.setLongClick(islongclick);
				mAdopterView.notifyDataSetChanged();
				if (NORMAL_HIDE_DATA)
				{
					select_all.setVisibility(View.VISIBLE);
				}
				count_text_gallery.setText(checkedCount + "/"+ hiddenData.size());
				return true;
			}
		});
		mgGridView.setOnScrollListener(new AbsListView.OnScrollListener()

		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				// loading is set before the task starts so that the many onScroll calls that
				// arrive at the bottom start only one LoadNextPage; load() also checks it. No
				// paging happens while a special page is selected.
				if (load(firstVisibleItem, visibleItemCount, totalItemCount))
				{
					if (!selectallprompt)
					{
						loading = true;
						new LoadNextPage().execute("");
					}
				}
			}
		});

		mgListView.setOnScrollListener(new AbsListView.OnScrollListener()

		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				// The list also skips paging while a search filter is active, since the filtered
				// item count would not match hiddenData.
				if (load(firstVisibleItem, visibleItemCount, totalItemCount))
				{
					if (!selectallprompt) {
						if (!issearching) {
							loading = true;
							new LoadNextPage().execute("");
						}
					}
				}
			}
		});
		// The first load goes through Waiting so the spinner is up before refereshData runs on the
		// UI thread.
		new Waiting().execute("");
	}
	/**
	 * Reloads mDataList from the database and rebinds the adapter for the current type. Outside
	 * special-select mode it also leaves selection mode and zeroes the count.
	 */
	private void refereshData()
	{
		issearching = false;
		if (!selectallprompt)
		{
			select_all.setVisibility(View.INVISIBLE);
			select_all.setChecked(false);
			audio_select_all.setChecked(false);
			checkedCount = 0;
			islongclick = false;
		}
		mAdopterView.setLongClick(islongclick);
		// Cleared so that thumbnails cached for items that were just removed or renamed are not
		// shown again.
		thumbNailLoder.clearCache();

		// Clearing matters for paging: setOffset sizes the window from mDataList.size(), so an
		// empty list makes this load cover exactly the first pagesize rows.
		if (mDataList != null && mDataList.size() > 0)
		{
			mDataList.clear();
		}

		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			mDataList = getHideGalleryData(MEDIA_DATA);
			if (mDataList.size() > 0)
			{
				No_data.setVisibility(View.GONE);
				// A new all-false array sized to the fresh list, so old selections cannot point at
				// shifted indices.
				chkStatus = new boolean[mDataList.size()];
				mgGridView.setVisibility(View.VISIBLE);
				mAdopterView.setSpecialCheck(selectallprompt);
				mAdopterView.setCheckStatus(chkStatus);
				mAdopterView.setListItem(mDataList);
				thumbNailLoder.setThumbType(THUMB_TYPE);
				thumbNailLoder.setViewType("File View");
				thumbNailLoder.setDataBase(dbh);
				thumbNailLoder.setSection("Hide");
				mAdopterView.setThumbnail(thumbNailLoder);
				mAdopterView.setModeType(NORMAL_HIDE_DATA);
				mgListView.setVisibility(View.GONE);
				mgGridView.setAdapter(mAdopterView);
			} else
			{
				mgListView.setVisibility(View.GONE);
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
				{
					text.setText(R.string.no_image_text);
				} else
				{
					text.setText(R.string.no_video_text);
				}
				No_data.setVisibility(View.VISIBLE);
			}
		} else
		{
			mDataList = getHideGalleryData(MEDIA_DATA);
			if (mDataList.size() > 0)
			{
				No_data.setVisibility(View.GONE);
				mgListView.setVisibility(View.VISIBLE);
				chkStatus = new boolean[mDataList.size()];
				maudioAdopter.setSpecialCheck(selectallprompt);
				maudioAdopter.setListItem(mDataList);
				maudioAdopter.setCheckStatus(chkStatus);
				maudioAdopter.setSelectAll(audio_select_all);
				maudioAdopter.setModeType(NORMAL_HIDE_DATA);
				mgGridView.setVisibility(View.GONE);
				mgListView.setAdapter(maudioAdopter);
			} else
			{
				text.setText(R.string.no_audio_text);
				mgGridView.setVisibility(View.GONE);
				No_data.setVisibility(View.VISIBLE);
			}
		}
		// In special-select mode the whole chosen page counts as selected. For example, with
		// 120000 rows and page index 2 the slice is 100000 to 120000, so checkedCount becomes 20000.
		if(selectallprompt)
		{
			checkedCount=getSelectedCount();
		}
		count_text_gallery.setText(checkedCount + "/" + hiddenData.size());
		count_text.setText(checkedCount + "/" + hiddenData.size());
		// Clearing the search field fires searchText, which resets the audio filter and
		// issearching.
		searching.getText().clear();
	}

	/**
	 * Picks the DB rows for the type and mode, then builds MediaData for the current window of
	 * them. An unknown type leaves hiddenData as it was from the previous call.
	 */
	private List<MediaData> getHideGalleryData(String mediadata)
	{
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		int length=0;
		if (mediadata.equalsIgnoreCase("IMAGE"))
		{
			if (NORMAL_HIDE_DATA)
			{
				hiddenData = dbh.fetchAllImageRows("normal");
			} else
			{
				hiddenData = dbh.fetchAllImageRows("encryption");
			}
		} else if (mediadata.equalsIgnoreCase("VIDEO"))
		{
			if (NORMAL_HIDE_DATA)
			{
				hiddenData = dbh.fetchAllVideoRows("normal");
			} else
			{
				hiddenData = dbh.fetchAllVideoRows("encryption");
			}
		} else if (mediadata.equalsIgnoreCase("AUDIO"))
		{
			if (NORMAL_HIDE_DATA)
			{
				hiddenData = dbh.fetchAllAudioRows("normal");
			} else
			{
				hiddenData = dbh.fetchAllAudioRows("encryption");
			}
		}
		// Reverses the order DBHandler2 returned before any windowing, so page 0 starts from the
		// last rows it returned.
		Collections.reverse(hiddenData);
		int intial = 0;
		// With paging, normal loads run from 0 up to setOffset(), which grows by pagesize per
		// call. A special page runs from index*pagesize up to (index+1)*pagesize, capped at the
		// row count. For example, 120000 rows with index 1 gives 50000 to 100000.
		if (hiddenData.size() > pagesize)
		{
			if (!selectallprompt)
			{
				length = setOffset();
			} else
			{
				intial = setIntialpos(index);
				length = setSelectedBundle(index);
			}
		} else
		{
			length = hiddenData.size();
		}
		for (int i = intial; i < length; i++)
		{
			MediaData gdata = new MediaData();
			Row r = hiddenData.get(i);
			// The Row's SaveType field is kept as the item's save type, and the display date comes
			// from the parsed Data string instead.
			gdata.setId(r._Id + "");
			gdata.setSaveType(r.SaveType);
			if (mediadata.equalsIgnoreCase("IMAGE"))
			{
				setNameAndDateAndPathImage(r.Data, gdata);
			} else if (mediadata.equalsIgnoreCase("VIDEO"))
			{
				setNameAndDateAndPathVideo(r.Data, gdata);
			} else if (mediadata.equalsIgnoreCase("AUDIO"))
			{
				setNameAndDateAndPathAudio(r.Data, gdata);
			}
			gallerydata.add(gdata);
		}
		if (!mediadata.equalsIgnoreCase("AUDIO"))
		{
			// Audio keeps the reversed DB order, while images and videos are re-sorted newest date
			// first.
			gallerydata = sortHandlingByDate(gallerydata);
		}
		return gallerydata;
	}

	/**
	 * In-place exchange sort, descending by the numeric date, and O(n²) in the list size. A pair
	 * where either date is the text "null" (what string concatenation writes for a null date) is
	 * never swapped, so such items stay where they are. Any other non-numeric date makes
	 * Long.parseLong throw.
	 */
	private List<MediaData> sortHandlingByDate(List<MediaData> list)
	{
		for (int i = 0; i < list.size() - 1; i++)
		{
			for (int j = i + 1; j < list.size(); j++)
			{
				if ((!list.get(i).getDate().equalsIgnoreCase("null"))&& (!list.get(j).getDate().equalsIgnoreCase("null")))
				{
					if (Long.parseLong(list.get(i).getDate()) < Long.parseLong(list.get(j).getDate()))
					{
						MediaData temp = list.get(i);
						list.set(i, list.get(j));
						list.set(j, temp);
					}
				}
			}
		}
		return list;
	}

	private void setNameAndDateAndPathImage(String data, MediaData gdata)
	{

		// Data holds "key=value" pairs separated by ";", with MediaStore column names as keys.
		// Splitting on "=" keeps only the text before a second "=" in a value, and a key with an
		// empty value yields a one-element array.
		String[] pairs = data.split(";");
		for (int i = 0; i < pairs.length; i++)
		{
			String[] pair = pairs[i].split("=");
			if (pair[0].equals(ImageColumns.DISPLAY_NAME))
			{
				gdata.setName(pair[1]);
			} else if (pair[0].equals(ImageColumns.DATE_TAKEN))
			{
				gdata.setDate(pair[1]);
			} else if (pair[0].equals(ImageColumns.DATA))
			{
				// Only this key checks for a missing value; the path then stays unset.
				if (pair.length > 1)
				{
					gdata.setPath(pair[1]);
				}
			} else if (pair[0].equals(ImageColumns.MIME_TYPE))
			{
				gdata.setMime(pair[1]);
			} else if (pair[0].equalsIgnoreCase("privatecamera"))
			{
				gdata.setCamera(true);
			}
		}
	}
	/**
	 * Audio rows carry no date or camera flag, so only name, path and mime are read.
	 */
	private void setNameAndDateAndPathAudio(String data, MediaData gdata) {

		String[] pairs = data.split(";");
		for (int i = 0; i < pairs.length; i++) {
			String[] pair = pairs[i].split("=");
			if (pair[0].equals(AudioColumns.DISPLAY_NAME)) {
				gdata.setName(pair[1]);
			}
			else if(pair[0].equals(AudioColumns.DATA))
			{
				gdata.setPath(pair[1]);
			}
			else if(pair[0].equals(AudioColumns.MIME_TYPE))
			{
				gdata.setMime(pair[1]);
			}

		}
	}
	private void setNameAndDateAndPathVideo(String data, MediaData gdata) {

		String[] pairs = data.split(";");
		for (int i = 0; i < pairs.length; i++) {
			String[] pair = pairs[i].split("=");
			if (pair[0].equals(VideoColumns.DISPLAY_NAME)) {
				gdata.setName(pair[1]);
			}
			else if(pair[0].equals(VideoColumns.DATE_TAKEN))
			{
				gdata.setDate(pair[1]);
			}
			else if(pair[0].equals(VideoColumns.DATA))
			{
				gdata.setPath(pair[1]);
			}
			else if(pair[0].equals(VideoColumns.MIME_TYPE))
			{
				gdata.setMime(pair[1]);
			}
			else if (pair[0].equalsIgnoreCase("privatecamera"))
			{
				gdata.setCamera(true);
			}

		}
	}
	/**
	 * Restores one encrypted image. It re-reads its row, turns Data into ContentValues, resolves a
	 * name clash in the original folder, inserts a MediaStore record, writes the decrypted bytes
	 * into it and, only when a write worked, records the path, then deletes the row and the
	 * encrypted file.
	 */
	private void unHideImageDataInsane(int index)
	{
		Row r = dbh.fetchImageRow(Long.parseLong(mDataList.get(index).getId()));
		ContentValues contentValues = Utility.splitData(r.Data);
		// The encrypted file's location is built from the name before checkFileExits can rename
		// the entry, so it still points at the stored file after a clash.
		String path = AppConstent.IMAGE_PATH
				+ mDataList.get(index).getName();
		String folderpath = new File(mDataList.get(index).getPath()).getParent();
		// On a clash checkFileExits has already renamed the mDataList entry, for example "a.jpg"
		// to "a(0).jpg", so the display name and data path sent to MediaStore are replaced with
		// the new ones.
		if(checkFileExits(folderpath+"/",index,mDataList.get(index).getName()))
		{
			contentValues.remove(Images.Media.DISPLAY_NAME);
			contentValues.remove(Images.Media.DATA);
			contentValues.put(Images.Media.DISPLAY_NAME, mDataList.get(index).getName());
			contentValues.put(Images.Media.DATA, mDataList.get(index).getPath());
			this.nameClashed=false;
		}
		Uri uri = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		if (!setDataInMedia(uri, path, index))
			return;
		unhidepathImage += mDataList.get(index).getPath() + ";";
		// These run once setDataInMedia has written the file, whichever write path it took.
		dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()));
		File f = new File(path);
		f.delete();
	}
	/**
	 * Same steps as the image case, with the video table and a write that reports progress through
	 * myprogress.
	 */
	private void unHideVideoDataInsane(int index)
	{
		Row r = dbh.fetchVideoRow(Long.parseLong(mDataList.get(index).getId()));
		ContentValues contentValues = Utility.splitData(r.Data);
		String path = AppConstent.VIDEO_PATH +  mDataList.get(index).getName();
		String folderpath = new File(mDataList.get(index).getPath()).getParent();
		if(checkFileExits(folderpath+"/",index,mDataList.get(index).getName()))
		{
			contentValues.remove(Video.Media.DISPLAY_NAME);
			contentValues.remove(Video.Media.DATA);
			contentValues.put(Video.Media.DISPLAY_NAME, mDataList.get(index).getName());
			contentValues.put(Video.Media.DATA, mDataList.get(index).getPath());
			this.nameClashed=false;
		}
		Uri uri = getContentResolver().insert(Video.Media.EXTERNAL_CONTENT_URI,
				contentValues);
		if (!setDataInMediaVideo(uri, path, index))
			return;
		unhidepathVideo += mDataList.get(index).getPath() + ";";
		dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
		File f = new File(path);
		f.delete();
	}

	/**
	 * Same steps as the image case with the audio table; the write uses setDataInMedia, without
	 * progress.
	 */
	private void unHideAudioDataInsene(int index)
	{
		Row r = dbh.fetchAudioRow(Long.parseLong(mDataList.get(index).getId()));
		ContentValues contentValues = Utility.splitData(r.Data);
		String path = AppConstent.AUDIO_PATH
				+ mDataList.get(index).getName();
		String folderpath = new File(mDataList.get(index).getPath()).getParent();
		if(checkFileExits(folderpath+"/",index,mDataList.get(index).getName()))
		{
			contentValues.remove(AudioColumns.DISPLAY_NAME);
			contentValues.remove(AudioColumns.DATA);
			contentValues.put(AudioColumns.DISPLAY_NAME, mDataList.get(index).getName());
			contentValues.put(AudioColumns.DATA, mDataList.get(index).getPath());
			this.nameClashed=false;
		}
		Uri uri = getContentResolver().insert(
				Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
		if (!setDataInMedia(uri, path, index))
			return;
		unhidepathAudio += mDataList.get(index).getPath() + ";";
		dbh.deleteAudioRow(Long.parseLong(mDataList.get(index).getId()));
		File f = new File(path);
		f.delete();
	}

	/**
	 * Streams the decrypted contents of the stored file into the new MediaStore entry. Any
	 * exception while opening or writing switches to writing straight to the item's original path.
	 * Returns whether either write worked.
	 */
	private boolean setDataInMedia(Uri uri, String path, int index)
	{
		try
		{
			OutputStream outStream = getContentResolver().openOutputStream(uri);
			encrypter.unHide(path, outStream);
			return true;
		} catch (Exception e)
		{
			return setFileDirectlyToMedia(index, path);
		}
	}

	private boolean setDataInMediaVideo(Uri uri, String path, int index)
	{
		try
		{
			OutputStream outStream = getContentResolver().openOutputStream(uri);
			// Passes myprogress so the encrypter can advance the progress dialog while a large
			// video is written.
			encrypter.unHideVideo(path, outStream,myprogress);
			return true;
		} catch (Exception e)
		{
			return setFileDirectlyToMedia(index, path);
		}
	 }

	/**
	 * Normal-mode files are stored as NORMAL_*_FILE_PATH + base name + ".tpnd". Unhiding passes
	 * that source, the display name, its extension and the original folder to Utility.moveFile,
	 * and deletes the DB row only when that call reports success. A null path leaves both file and
	 * row alone.
	 */
	private void unhideNormalMode(int index, String mediadata)
	{
		String dataName = mDataList.get(index).getName();
		String dataPath = mDataList.get(index).getPath();
		String extension = Utility.getExtension(dataName);
		System.out.println("<<< datapath "+dataPath);
		if(dataPath!=null)
		{
			String changepath =dataPath;
			// The base name and extension are taken before the clash check, so the source .tpnd
			// name stays correct even if dataName later becomes something like "beach(0).jpg".
			String firstname = Utility.stripExtension(dataName, ".");
			String parent = new File(changepath).getParent();
			if (mediadata.equalsIgnoreCase("IMAGE"))
			{
				if(checkFileExits(parent+"/", index, dataName))
				{
					changepath = mDataList.get(index).getPath();
					dataName = mDataList.get(index).getName();
					this.nameClashed=false;
				}
				if (Utility.moveFile(AppConstent.NORMAL_IMAGE_FILE_PATH
						+ firstname + ".tpnd", dataName, extension,parent+"/"))
				{
					unhidepathImage += changepath + ";";
					dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()));
				}
			}

			else if (mediadata.equalsIgnoreCase("VIDEO"))
			{
				if(checkFileExits(parent+"/",index,dataName))
				{
					changepath = mDataList.get(index).getPath();
					dataName = mDataList.get(index).getName();
					this.nameClashed=false;
				}
				if (Utility.moveFile(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstname + ".tpnd", dataName,extension,parent+"/"))
				{
					unhidepathVideo += changepath + ";";
					dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
				}
			}

			else if (mediadata.equalsIgnoreCase("AUDIO")) {
				if(checkFileExits(parent+"/",index,dataName))
				{
					changepath = mDataList.get(index).getPath();

					dataName = mDataList.get(index).getName();
					this.nameClashed=false;
				}
				if (Utility.moveFile(AppConstent.NORMAL_AUDIO_FILE_PATH
						+ firstname + ".tpnd", dataName, extension,parent+"/")) {
					unhidepathAudio += changepath + ";";
					dbh.deleteAudioRow(Long.parseLong(mDataList.get(index).getId()));
				}
			}
		}
	}
	/**
	 * Opens an encrypted item. A worker thread decrypts it to path + "temp" + name, unless
	 * tempFiles already lists that copy, builds a VIEW intent and signals the handler, which
	 * starts the viewer and dismisses the dialog on the UI thread. An exception in the worker
	 * sends message 1, which only dismisses the dialog.
	 */
	private void play(final int position,final String path) {
		progress=ProgressDialog.show(HideGalleryData.this, "Processing!", "Please wait...");
		playIntent=null;
		Thread decryptThread = new Thread() 
		{
			public void run() 
			{
				try
				{
					String tempName=mDataList.get(position).getName();
					String mimeType=mDataList.get(position).getMime();
					boolean alreadyDecrypted = false;
					for(int i=0;i<tempFiles.size();i++)
					{
						if(tempFiles.get(i).equals(path+"temp"+tempName))
						{
							alreadyDecrypted = true;
						}
					}
					if(!alreadyDecrypted)
					{
						encrypter.decryptFile(path+tempName,path+"temp"+tempName);
						tempFiles.add(path+"temp"+tempName);
					}
					playIntent=new Intent();
					playIntent.setDataAndType(Uri.fromFile(new File(path+"temp"+tempName)), mimeType);
					playIntent.setAction(Intent.ACTION_VIEW);
					isplay=true;
					handler.sendEmptyMessage(0);
				}
				catch(Exception e)
				{
					handler.sendEmptyMessage(1);
				}
			}
		};
		decryptThread.start();
	}
	/**
	 * Normal-mode open. On the UI thread it copies the stored .tpnd file to path + "temp" + name
	 * once, records that copy for later reuse and deletion, and opens it with the item's mime
	 * type.
	 */
	private void playNormalMode(int index,String path)
	{
		playIntent=null;
		String dataName = mDataList.get(index).getName();
		boolean alreadyDecrypted = false;
		for (int i = 0; i < tempFiles.size(); i++)
		{
			if (tempFiles.get(i).equals(path+"temp" + dataName))
			{
				alreadyDecrypted = true;
			}
		}
		if (!alreadyDecrypted)
		{
			String finalpath = path+"temp"+dataName;
			String firstname = Utility.stripExtension(dataName, ".");
			String original = path+firstname + ".tpnd";
			encrypter.copyFileToHiddenpath(original, finalpath);
			tempFiles.add(path+"temp" + dataName);
		}

		playIntent = new Intent();
		playIntent.setDataAndType(
				Uri.fromFile(new File(path+"temp"+dataName)),
				mDataList.get(index).getMime());
		playIntent.setAction(Intent.ACTION_VIEW);
		startActivity(playIntent);
	}
	boolean isplay;
	/**
	 * Any message dismisses the progress dialog; only what 0 with a built intent starts the
	 * viewer. Errors, including a dismiss before the dialog exists, are swallowed.
	 */
	Handler handler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			try
			{
				switch (msg.what) 
				{
				case 0:
					if(playIntent!=null)
						startActivity(playIntent);
					break;
				}
				progress.dismiss();
			}catch(Exception e){}
		}

	};

	/**
	 * Moves one normal-mode item into encrypted storage. It resolves a name clash in the encrypted
	 * folder, builds the Data string (after the clash check, so it carries any new name) and
	 * encrypts the .tpnd file there. It then updates the DB row in place with savetype. If the
	 * update fails, the encrypted copy is deleted and the original kept; if it succeeds, the
	 * original is deleted.
	 */
	private void HideMediaNormalToInsene(int index, String savetype,String mediadata)
	{
		boolean infoInserted = false;
		long rowid = Long.parseLong(mDataList.get(index).getId());
		String dataName = mDataList.get(index).getName();
		String data;
		String firstName = Utility.stripExtension(dataName, ".");
		if (mediadata.equalsIgnoreCase("IMAGE")) 
		{
			String actualPath = AppConstent.NORMAL_IMAGE_FILE_PATH+firstName+ ".tpnd";
			// The return value is not needed here, because a clash already renames the mDataList
			// entry that getImageDataToStore and the target path read next.
			checkFileExits(AppConstent.IMAGE_PATH, index,dataName);
			this.nameClashed=false;
			data = getImageDataToStore(index);
			boolean fileMoved = encrypter.encryptFile(actualPath,AppConstent.IMAGE_PATH+ mDataList.get(index).getName());
			if (fileMoved) 
			{
				try
				{
					infoInserted = dbh.updateImageRow(data, savetype, rowid);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				if (!infoInserted)
				{
					new File(AppConstent.IMAGE_PATH
							+ mDataList.get(index).getName()).delete();
				} else 
				{
					new File(actualPath).delete();
				}
			}
		}
		else if(mediadata.equalsIgnoreCase("AUDIO"))
		{
			String actualPath = AppConstent.NORMAL_AUDIO_FILE_PATH+firstName+ ".tpnd";
			checkFileExits(AppConstent.AUDIO_PATH, index,dataName);
			this.nameClashed=false;
			data = getAudioDataToStore(index);
			boolean fileMoved = encrypter.encryptFile(actualPath,AppConstent.AUDIO_PATH+ mDataList.get(index).getName());
			if (fileMoved) 
			{
				try
				{
					infoInserted = dbh.updateAudioRow(data, savetype, rowid);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				if (!infoInserted)
				{
					new File(AppConstent.AUDIO_PATH
							+ mDataList.get(index).getName()).delete();
				} else 
				{
					new File(actualPath).delete();
				}
			}
		}
		else if(mediadata.equalsIgnoreCase("VIDEO"))
		{
			String actualPath = AppConstent.NORMAL_VIDEO_FILE_PATH+firstName+ ".tpnd";
			checkFileExits(AppConstent.VIDEO_PATH, index,dataName);
			this.nameClashed=false;
			data = getVideoDataToStore(index);
			// Videos use the progress-aware encryption call; images and audio use encryptFile.
			boolean fileMoved = encrypter.encryptVideoFile(actualPath,AppConstent.VIDEO_PATH+ mDataList.get(index).getName(),myprogress);
			if (fileMoved) 
			{
				try
				{
					infoInserted = dbh.updateVideoRow(data, savetype, rowid);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				if (!infoInserted)
				{
					new File(AppConstent.VIDEO_PATH
							+ mDataList.get(index).getName()).delete();
				} else 
				{
					new File(actualPath).delete();
				}
			}
		}
	}

	/**
	 * Fallback write: decrypts the stored file straight onto the item's original path. It returns
	 * whether that worked, and the stream is closed in finally whether or not writing succeeded.
	 */
	private boolean setFileDirectlyToMedia(int index, String path) 
	{
		FileOutputStream outStream = null;
		String actualpath = mDataList.get(index).getPath();
		try 
		{
			outStream = new FileOutputStream(actualpath);
			encrypter.unHide(path, outStream);
			return true;
		} 
		catch (Exception e)
		{
			return false;
		} finally
		{
			if (outStream != null) 
			{
				try
				{
					outStream.close();
				} catch (Exception e) 
				{

				}
			}
		}
	}

	/**
	 * Probes for a free file name by recursion. If fldpath+name exists, it tries the base name
	 * plus "(" + filecount + ")" plus the extension and increments filecount. Because each retry
	 * strips the previous candidate, "a.jpg" taken leads to "a(0).jpg", and if that is also taken,
	 * to "a(0)(1).jpg". When a free candidate is reached after a clash, renameFile applies it to
	 * the entry. It returns nameClashed, which stays true until the caller resets it.
	 */
	private boolean checkFileExits(String fldpath, int index,String name)
	{
		if (Utility.isFileExits(fldpath + name))
		{
			this.nameClashed = true;
			String extension = Utility.getExtension(name);
			String baseName = Utility.stripExtension(name, ".");
			String candidate = baseName + "(" + filecount + ")" + extension;
			filecount++;
			newname = candidate;
			checkFileExits(fldpath, index, candidate);
		}
		else
		{
			if (newname != "") 
			{
				String extension = Utility.getExtension(name);
				renameFile(index, name, extension);
				newname = "";
				filecount = 0;
			}
		}
		return nameClashed;
	}
	/**
	 * Rewrites the name and path of the mDataList entry in place: the new name in the old path's
	 * folder, which need not exist on disk while the item is hidden.
	 */
	private void renameFile(int index,String name,String extension)
	{
		String npath = Utility.changeFolderPath(new File(mDataList.get(index).getPath()).getParent(), name, extension);
		System.out.println("<<<new path="+npath);
		MediaData mdata=mDataList.get(index);
		mdata.setId(mDataList.get(index).getId());
		mdata.setName(name);
		mdata.setPath(npath);
		mdata.setMime(mDataList.get(index).getMime());
		mdata.setDate(mDataList.get(index).getDate());
		mDataList.set(index, mdata);
	}
	/**
	 * Builds the Data string in the format setNameAndDateAndPathImage parses. A null date is
	 * written as the text "null". The trailing ";" after the camera flag is harmless, because
	 * split drops trailing empty strings.
	 */
	private String getImageDataToStore(int index) 
	{
		String data = ImageColumns.DISPLAY_NAME + "="+ mDataList.get(index).getName() + ";" + ImageColumns.DATA
				+ "=" + mDataList.get(index).getPath() + ";"+ ImageColumns.DATE_TAKEN + "="+ mDataList.get(index).getDate()
				+ ";" + ImageColumns.MIME_TYPE + "="+ mDataList.get(index).getMime();
		if (mDataList.get(index).getCamera())
		{
			data += ";" + "privatecamera" + "=" + "privatevalue"+ ";";
		}
		return data;
	}
	private String getAudioDataToStore(int index)
	{
		return AudioColumns.DISPLAY_NAME + "="+ mDataList.get(index).getName() + ";" + AudioColumns.DATA
				+ "=" + mDataList.get(index).getPath() + ";"+ AudioColumns.MIME_TYPE + "="+ mDataList.get(index).getMime();
	}
	private String getVideoDataToStore(int index) {
		String data = VideoColumns.DISPLAY_NAME + "="+ mDataList.get(index).getName() + ";" + VideoColumns.DATA
				+ "=" + mDataList.get(index).getPath() + ";"+ VideoColumns.DATE_TAKEN + "="+ mDataList.get(index).getDate()
				+ ";" + VideoColumns.MIME_TYPE + "="+ mDataList.get(index).getMime();
		if (mDataList.get(index).getCamera()) {
			data += ";" + "privatecamera" + "=" + "privatevalue"+ ";";
		  }
		return data;
	}
	/**
	 * Deletes every playback copy listed in tempFiles and forgets them.
	 */
	public void deleteTempData()
	{
		for(int i=0;i<tempFiles.size();i++)
		{
			File f=new File(tempFiles.get(i));
			if(f!=null)
			{
				System.out.println("file deleted = "+f.delete());
			}
		}
		tempFiles.clear();
	}
	/**
	 * Filters the audio adapter on every keystroke and sets issearching, which stops list paging
	 * while the filter is non-empty.
	 */
	TextWatcher searchText=new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) 
		{
			
			maudioAdopter.getFilter().filter(s);
			if((s!=null)&&(s.length()!=0))
				issearching=true;
			else
				issearching=false;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) 
		{
		}
		@Override
		public void afterTextChanged(Editable s) 
		{

		}
	};
	/**
	 * Opens GalleryLoderActivity for the current media type and closes this screen. When the
	 * static scan flag is set, it first requires that the MediaStore scanner is idle and otherwise
	 * only shows a toast.
	 */
	View.OnClickListener addButtonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING) {
				if (!Utility.isMediaScannerScanning(getContentResolver())) {
					GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
					media_button
							.setBackgroundColor(HideGalleryData.this
									.getResources()
									.getColor(R.color.list_background));
					Intent intent = new Intent(HideGalleryData.this,
							GalleryLoderActivity.class);
					intent.putExtra("mediaType", MEDIA_DATA);
					startActivity(intent);
					HideGalleryData.this.finish();
				} else {
					Toast.makeText(HideGalleryData.this,
							"Media scanning is running.", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
				media_button.setBackgroundColor(HideGalleryData.this
						.getResources().getColor(R.color.list_background));
				Intent intent = new Intent(HideGalleryData.this,
						GalleryLoderActivity.class);
				intent.putExtra("mediaType", MEDIA_DATA);
				startActivity(intent);
				HideGalleryData.this.finish();
			}
		}
	};
	/**
	 * ACTION_DOWN picks the media type; ACTION_UP leaves special-select mode and reloads through
	 * Waiting. Audio leaves THUMB_TYPE as it was, since the audio list does not use the thumbnail
	 * loader. Returning false lets the button handle the touch as usual.
	 */
	View.OnTouchListener Media_Type_Chane = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == image_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "IMAGE";
					THUMB_TYPE = "Image";
				} else if (v == video_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "VIDEO";
					THUMB_TYPE = "Video";
				} else if (v == audio_button) {
					audio_layout.setVisibility(View.VISIBLE);
					MEDIA_DATA = "AUDIO";
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				selectallprompt=false;
				new Waiting().execute("");
				break;
			case MotionEvent.ACTION_MOVE:
				if (v == image_button || v == video_button) {

				}
				break;
			}
			Utility.hideKeyBoard(HideGalleryData.this, v);
			return false;
		}
	};

	/**
	 * Checks the selected count of the adapter for the current type, stores it in MAX for the
	 * progress bar and the result dialog, and starts Unhide. Without a selection it only shows a
	 * toast.
	 */
	View.OnClickListener unhide_button_click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
				if (mAdopterView.getSelected() > 0 && mDataList.size() > 0)
				{
					if (!NORMAL_HIDE_DATA)
					{
						if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) 
						{
							if (mAdopterView.getSelected() > 5555454)
							{
								Toast.makeText(		HideGalleryData.this,"Cannot unhide more than 5 Photos at a time.",Toast.LENGTH_SHORT).show();
							}
							else
							{
								
								selectallprompt=false;
								action = "unhide";
								MAX = mAdopterView.getSelected();
								new Unhide().execute("");
								
							}
						} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
						{
							if (mAdopterView.getSelected() > 1656565) 
							{
								Toast.makeText(HideGalleryData.this,"Cannot unhide more than 1 Video at a time.", Toast.LENGTH_SHORT).show();
							} else 
							{
								selectallprompt=false;
								action = "unhide";
								MAX = mAdopterView.getSelected();
								new Unhide().execute("");

							}
						}
					}
					else
					{
						selectallprompt=false;
						action = "unhide";
						MAX = mAdopterView.getSelected();
						new Unhide().execute("");

					}
				}
				else
				{
					Toast.makeText(HideGalleryData.this,"Please select some data.", Toast.LENGTH_SHORT).show();
				}
			else
			{
				if (maudioAdopter.getSelected() > 0 && mDataList.size() > 0) 
				{
					if (!NORMAL_HIDE_DATA) 
					{
						if (maudioAdopter.getSelected() > 65656565)
						{
							Toast.makeText(HideGalleryData.this,	"Cannot unhide more than 5 Audios at a time.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							selectallprompt=false;
							action = "unhide";
							MAX = maudioAdopter.getSelected();
							new Unhide().execute("");
						}
					}
					else
					{
						selectallprompt=false;
						action = "unhide";
						MAX = maudioAdopter.getSelected();
						new Unhide().execute("");
					}
				} else 
				{
					Toast.makeText(HideGalleryData.this, "Please select some data.", Toast.LENGTH_SHORT).show();
				}
			} 
			Utility.hideKeyBoard(HideGalleryData.this, v);
		}
	};
	/**
	 * Same gating as the unhide button, but starts HideNormalToInasene, which re-encrypts the
	 * checked normal-mode items.
	 */
	View.OnClickListener normal_to_encrypt = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) 
			{
				if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) 
				{
					if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						if (mAdopterView.getSelected() > 5555454) 
						{
							Toast.makeText(HideGalleryData.this,"You cannot shift more than 5 Photos at a time to Encrypted mode.",Toast.LENGTH_LONG).show();
						} else
						{
							selectallprompt=false;
							action = "unhide";
							MAX = mAdopterView.getSelected();
							new HideNormalToInasene().execute("");
							
						} 
					} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
					{
						if (mAdopterView.getSelected() <= 1656565)
						{
							selectallprompt=false;
							action = "unhide";
							MAX = mAdopterView.getSelected();
							new HideNormalToInasene().execute("");
						} else 
						{
							Toast.makeText(	HideGalleryData.this,"You cannot shift more than 1 Video at a time to Encrypted mode.",Toast.LENGTH_LONG).show();
						}
					}
				} 
				else 
				{
					Toast.makeText(HideGalleryData.this, "Please select some data.",Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				if (maudioAdopter.getSelected() > 0 && mDataList.size() > 0) 
				{
					if (maudioAdopter.getSelected() > 65656565) 
					{
						Toast.makeText(HideGalleryData.this,"You cannot shift more than 5 Audios at a time to Encrypted mode.",Toast.LENGTH_LONG).show();
					} 
					else 
					{
						selectallprompt=false;
						action = "unhide";
						MAX = maudioAdopter.getSelected();
						new HideNormalToInasene().execute("");
					}
				} else 
				{
					Toast.makeText(HideGalleryData.this, "Please select some data.",Toast.LENGTH_SHORT).show();
				}
			}
			Utility.hideKeyBoard(HideGalleryData.this, v);
		}
	};
	/**
	 * normal_hidden switches to normal mode and restyles the bar on ACTION_DOWN; encryption_hidden
	 * switches to encrypted mode and hides the move button. Both reload on ACTION_UP.
	 * media_button opens GalleryLoderActivity without the scanner check that addButtonclick makes.
	 */
	View.OnTouchListener Mode_change_listner = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				if (v == normal_hidden)
				{
					NORMAL_HIDE_DATA = true;
					normal_hidden.setBackgroundColor(HideGalleryData.this
							.getResources().getColor(
									R.color.list_background_pressed));
					normal_hidden.setTextColor(HideGalleryData.this
							.getResources().getColor(R.color.solid_green));
					encryption_hidden.setTextColor(HideGalleryData.this
							.getResources().getColor(R.color.deep_white));
					normal_to_insane.setVisibility(View.VISIBLE);
					select_all_text.setVisibility(View.VISIBLE);
					audio_select_all.setVisibility(View.VISIBLE);
				}
				else if (v == encryption_hidden) 
				{
					NORMAL_HIDE_DATA = false;
					normal_to_insane.setVisibility(View.GONE);
				}

				else if (v == media_button)
				{
					System.out.println("CHECK_FOR_MEDIA_SCANNING "
							+ GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING
							+ " & "
							+ Utility
									.isMediaScannerScanning(getContentResolver()));
					GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
					{
						Intent intent = new Intent(HideGalleryData.this,
								GalleryLoderActivity.class);
						intent.putExtra("mediaType", MEDIA_DATA);
						startActivity(intent);
						HideGalleryData.this.finish();
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				if (v == normal_hidden || v == encryption_hidden)
				{
					selectallprompt=false;
					thumbNailLoder.clearCache();
					new Waiting().execute("");
					Utility.hideKeyBoard(HideGalleryData.this, v);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			}
			return false;
		}
	};
	/**
	 * Shared by both select-all checkboxes. With more rows than pagesize and no special page
	 * chosen yet, it shows the page picker instead of checking only the loaded window.
	 */
	View.OnClickListener selectAll = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{

			if(!selectallprompt)
			{
				if(hiddenData.size()>pagesize)
				{
					showSpecialCheckBoxPrompt();
				}
				else
				{
					checkBoxP(v);
				}
			}
			else
			{
				checkBoxP(v);
			}


		}
	};
	/**
	 * Checks or clears every loaded entry and updates both counters and the audio adapter's count.
	 * A null chkStatus means no list has been loaded yet, so the box is unticked again and a toast
	 * is shown.
	 */
	private void checkBoxP(View v)
	{
		CheckBox cb = (CheckBox) v;
		if (chkStatus != null)
		{
			if (cb.isChecked())
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					chkStatus[i] = true;
				}
				count_text_gallery.setText(mDataList.size() + "/"+ hiddenData.size());
				count_text.setText(mDataList.size() + "/" + mDataList.size());
				maudioAdopter.setSelected(mDataList.size());
				checkedCount = mDataList.size();
			} 
			else
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					chkStatus[i] = false;
				}
				count_text_gallery.setText("0/" +hiddenData.size());
				count_text.setText("0/" +mDataList.size());
				maudioAdopter.setSelected(0);
				checkedCount = 0;
			}
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
			{
				mAdopterView.notifyDataSetChanged();
			} 
			else 
			{
				maudioAdopter.notifyDataSetChanged();
			}
		}
		else
		{
			cb.setChecked(false);
			Toast.makeText(HideGalleryData.this, "No data found.", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Created by onCreateDialog for DIALOG_BACKUP_PROGRESS, so it is null until that dialog has
	 * been shown once. The tasks therefore call showDialog before setMax.
	 */
	private Myprogress myprogress=null;
	int selected = 0;
	int MAX = 0;
	/**
	 * Runs unhideData on a background thread between showing and dismissing the backup progress
	 * dialog, then reports MAX items in a dialog whose answer triggers a reload.
	 */
	class Unhide extends AsyncTask<String, Void, Void>
	{
		@Override
		protected Void doInBackground(String... params) 
		{
			unhideData();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_BACKUP_PROGRESS);
			// Only images and audio step the bar from unhideData; videos report progress through
			// unHideVideo instead.
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE")||MEDIA_DATA.equalsIgnoreCase("AUDIO"))
			myprogress.setMax(MAX);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			myprogress.setProgress(MAX);
			dismissDialog(DIALOG_BACKUP_PROGRESS);
			action = "unhide1";
			hidePrompt(MAX);
			MAX = 0;
		}
	}
	/**
	 * Moves every checked normal-mode item to encrypted mode off the UI thread. The bar is stepped
	 * only for images, with the count of items finished before the current one.
	 */
	class HideNormalToInasene extends AsyncTask<String, Void, Void>
	{
		@Override
		protected Void doInBackground(String... params) 
		{
			int counter=0;
			for (int i = 0; i < chkStatus.length; i++)
			{
				if (chkStatus[i])
				{
					if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						myprogress.setProgress(counter);
						counter++;
						HideMediaNormalToInsene(i, "encryption",MEDIA_DATA);
					}
					else
					{
						HideMediaNormalToInsene(i, "encryption",MEDIA_DATA);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_BACKUP_PROGRESS);
			myprogress.setMax(MAX);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog(DIALOG_BACKUP_PROGRESS);
			action = "unhide1";
			NormalToEncryptPrompt(MAX);
			MAX = 0;
		}
	}
	/**
	 * Picks the message by type and count; a MAX of 0 shows no dialog.
	 */
	private void hidePrompt(int MAX)
	{
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX + " " + "Done ");
			}
			else if(MAX>1)
			{
				setMediaDialog(MAX + " " +"Done ");
			}
		}
		else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX + " " + "Video unhidden successfully. It is recommended to refresh your SD card. This may take some time depending on the size of your memory card. Press 'OK' to refresh now! Or you can still refresh the SD card later in the Gallery section. ");
			}
			else if(MAX>1)
			{

				setMediaDialog(MAX + " " +  "Videos unhidden successfully. It is recommended to refresh your SD card. This may take some time depending on the size of your memory card. Press 'OK' to refresh now! Or you can still refresh the SD card later in the Gallery section. ");
			}
		}
		else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX + " " + "Audio unhidden successfully. It is recommended to refresh your SD card. This may take some time depending on the size of your memory card. Press 'OK' to refresh now! Or you can still refresh the SD card later in the Gallery section. ");
			}
			else if(MAX>1)
			{
				setMediaDialog(MAX + " " +  "Audios unhidden successfully. It is recommended to refresh your SD card. This may take some time depending on the size of your memory card. Press 'OK' to refresh now! Or you can still refresh the SD card later in the Gallery section. ");
			}
		}
	}
	private void NormalToEncryptPrompt(int MAX)
	{
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{

			if(MAX==1)
			{
				setMediaDialog(MAX + " " + "Photo successfully moved to Encrypted Mode.");
			}
			else if(MAX>1)
			{

				setMediaDialog(MAX + " " +  "Photos successfully moved to Encrypted Mode.");
			}
		}
		else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			if(MAX==1)
			{

				setMediaDialog(MAX + " " + "Video successfully moved to Encrypted Mode.");
			}
			else if(MAX>1)
			{
				setMediaDialog(MAX + " " +  "Videos successfully moved to Encrypted Mode.");
			}
		}
		else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX + " " + "Audio successfully moved to Encrypted Mode.");
			}
			else if(MAX>1)
			{
				setMediaDialog(MAX + " " +  "Audios successfully moved to Encrypted Mode.");
			}
		}
	}
	/**
	 * Either answer sets the static scan flag (true for Ok, false for Cancel), reloads through
	 * Waiting and closes the dialog; any other result leaves it open.
	 */
	private void setMediaDialog(String msg) 
	{
		final CustomView customMenu = new CustomView(this,R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, true);
		customMenu.show();
		customMenu.setCancelable(false);
		customMenu.setDialogResult(new CustomView.OnMyDialogResult()
		{
			@Override
			public void finish(String result)
			{
				if (result.equalsIgnoreCase("Ok"))
				{
					GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = true;
					new Waiting().execute("");
					customMenu.dismiss();
				}
				if (result.equalsIgnoreCase("Cancel"))
				{
					GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
					new Waiting().execute("");
					customMenu.dismiss();
				}
			}
		});
	}
	/**
	 * Runs on the AsyncTask worker thread and walks chkStatus, so chkStatus and mDataList must not
	 * be replaced while it runs. Normal mode handles every type through unhideNormalMode;
	 * encrypted mode picks the per-type method. Finally the collected paths are stored.
	 */
	private void unhideData()
	{
		if (NORMAL_HIDE_DATA)
		{
			selected=0;
			for (int i = 0; i < chkStatus.length; i++)
			{
				if (chkStatus[i])
				{
					myprogress.setProgress(selected);
					selected++;
					unhideNormalMode(i, MEDIA_DATA);
				}
			}
		} else
		{
			selected=0;
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					if (chkStatus[i])
					{
						myprogress.setProgress(selected);
						selected++;
						unHideImageDataInsane(i);
					}
				}
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					if (chkStatus[i])
					{
						unHideVideoDataInsane(i);
					}
				}
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO"))
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					if (chkStatus[i])
					{
						myprogress.setProgress(selected);
						selected++;
						unHideAudioDataInsene(i);
					}
				}
			}
		}
		setUnhidePath();
	}
	/**
	 * Sends the ";"-joined path list for the current type to Utility.writeFile with a
	 * per-type file under LAST_UNHIDE_PATH, then clears it so the next batch starts empty.
	 */
	private void setUnhidePath()
	{
		System.out.println("<<<hear");
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			Utility.writeFile(unhidepathImage,	AppConstent.LAST_UNHIDE_PATH + "/"	+ "unhidepathImage.txt");
			unhidepathImage = "";
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) 
		{
			Utility.writeFile(unhidepathVideo, AppConstent.LAST_UNHIDE_PATH + "/" + "unhidepathVideo.txt");
			unhidepathVideo = "";
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			Utility.writeFile(unhidepathAudio,AppConstent.LAST_UNHIDE_PATH + "/" + "unhidepathAudio.txt");
			unhidepathAudio = "";
		}
	}
	/**
	 * Binds the views and attaches the shared listeners. It reads NORMAL_HIDE_DATA and MEDIA_DATA,
	 * so it must run after they are set from the intent.
	 */
	private void init()
	{

		do_mediaScanning = (Button) findViewById(R.id.do_mediaScanning);
		do_mediaScanning.setVisibility(View.GONE);
		footerView=(LinearLayout)findViewById(R.id.linearLayout1);
		root_layout = (RelativeLayout) findViewById(R.id.root_layout);
		root_layout.setBackgroundResource(R.color.deep_white);
		file_folder_layout=(LinearLayout)findViewById(R.id.linearLayout4);
		file_folder_layout.setVisibility(View.GONE);
		text = (TextView) findViewById(R.id.textView1);
		media_button = (Button) findViewById(R.id.media_button);
		media_button.setBackgroundColor(this.getResources().getColor(R.color.list_background));
		normal_hidden = (Button) findViewById(R.id.normal_hidden);
		encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
		media_button.setOnTouchListener(Mode_change_listner);
		normal_hidden.setOnTouchListener(Mode_change_listner);
		encryption_hidden.setOnTouchListener(Mode_change_listner);
		image_button = (Button) findViewById(R.id.image_button);
		audio_button = (Button) findViewById(R.id.audio_button);
		video_button = (Button) findViewById(R.id.video_button);
		image_button.setOnTouchListener(Media_Type_Chane);
		audio_button.setOnTouchListener(Media_Type_Chane);
		video_button.setOnTouchListener(Media_Type_Chane);
		image_text = (TextView) findViewById(R.id.image_text);
		audio_text = (TextView) findViewById(R.id.audio_text);
		video_text = (TextView) findViewById(R.id.video_text);
		drawer_button = (Button) findViewById(R.id.drawer_button);
		drawer_button.setVisibility(View.GONE);
		normal_to_insane = (Button) findViewById(R.id.nomal_to_insene);
		normal_to_insane.setOnClickListener(normal_to_encrypt);
		No_data = (LinearLayout) findViewById(R.id.no_data_layout);
		no_data_add_button = (Button) findViewById(R.id.button_add);
		no_data_add_button.setOnClickListener(addButtonclick);
		audio_layout = (LinearLayout) findViewById(R.id.audio_layout);
		count_text = (TextView) findViewById(R.id.count_text);
		count_text.setTextColor(this.getResources().getColor(R.color.newblack));
		count_text_gallery = (TextView) findViewById(R.id.count_image);
		count_text_gallery.setTextColor(this.getResources().getColor(R.color.newblack));
		audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);
		select_all_text = (TextView) findViewById(R.id.textView2);
		select_all_text.setTextColor(this.getResources().getColor(R.color.newblack));
		searching=(EditText)findViewById(R.id.search_edit);
		audio_layout.setVisibility(View.GONE);
		searching.addTextChangedListener(searchText);
		hide_unhide_text = (TextView) findViewById(R.id.hide_unhide_text);
		hide_unhide_text.setOnClickListener(unhide_button_click);
		// If the color state list cannot be loaded, the text keeps its default color.
		try
		{
			XmlResourceParser parser = getResources().getXml(R.color.unhidecolor);
			ColorStateList colors = ColorStateList.createFromXml(getResources(),parser);
			hide_unhide_text.setTextColor(colors);
		}
		catch(Exception e){}
		
		select_all = (CheckBox) findViewById(R.id.Button_select_all);
		select_all.setTextColor(this.getResources().getColor(R.color.newblack));
		select_all.setVisibility(View.INVISIBLE);
		audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);
		select_all.setOnClickListener(selectAll);
		audio_select_all.setOnClickListener(selectAll);
		if(NORMAL_HIDE_DATA)
		{
			normal_hidden.setBackgroundColor(HideGalleryData.this.getResources().getColor(R.color.list_background_pressed));
			normal_hidden.setTextColor(this.getResources().getColor(R.color.solid_green));
			encryption_hidden.setTextColor(this.getResources().getColor(R.color.deep_white));
			normal_to_insane.setVisibility(View.VISIBLE);
			select_all_text.setVisibility(View.VISIBLE);
			audio_select_all.setVisibility(View.VISIBLE);
		}
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			THUMB_TYPE = "Image";
		}
		else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{

		}
		else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			audio_layout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Managed dialogs: showDialog calls this once per id and reuses the result, so myprogress and
	 * progressDialog are built the first time and kept.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		switch (id)
		{
		case DIALOG_BACKUP_PROGRESS:
			myprogress = new Myprogress(this,R.style.Transparent);
			myprogress.setCancelable(false); 
			myprogress.setCanceledOnTouchOutside(false); 
			myprogress.show();
			return myprogress;
		case DIALOG_WAITING_PROGRESS:
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("Loading data");
			progressDialog.setMessage("Processing...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
			return progressDialog;
		default:
			return null;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if (action.equalsIgnoreCase("unhide1"))
		{
			isplay = false;
		}
	}
	/**
	 * Back during selection mode clears the selection and stays on the screen; back during
	 * special-select mode leaves that mode and reloads. Both return false without calling super.
	 * Any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled=false;
		if (islongclick&&!selectallprompt) 
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				islongclick = false;
				mAdopterView.setLongClick(islongclick);
				select_all.setVisibility(View.INVISIBLE);
				select_all.setChecked(false);
				chkStatus = new boolean[mDataList.size()];
				mAdopterView.setCheckStatus(chkStatus);
				mAdopterView.notifyDataSetChanged();
				count_text_gallery.setText("0/" + hiddenData.size());
				return handled;
			}
		}
		else if(selectallprompt)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				islongclick = false;
				selectallprompt=false;
				refereshData();
				return handled;
			}
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
		}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add("Last Unhidden");
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * The item is matched by its title text, which must equal the one added in
	 * onCreateOptionsMenu.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getTitle().equals("Last Unhidden"))
		{
			showProgressDialog();
			Intent intent = new Intent(HideGalleryData.this,	LastUnhideGallery.class);
			intent.putExtra("mediaType", MEDIA_DATA);
			HideGalleryData.this.startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	DialogInterface.OnCancelListener cancelListener =new DialogInterface.OnCancelListener()
	{
		@Override
		public void onCancel(DialogInterface dialog) 
		{
			Toast.makeText(HideGalleryData.this, "Processing cancelled", Toast.LENGTH_SHORT).show();
		}
	};

	public void showProgressDialog()
	{
		myProgressDialog =	 ProgressDialog.show(this, "Processing!", "Please wait..",false,  true, cancelListener);
	}

	/**
	 * Dismisses the spinner shown before LastUnhideGallery was started, once this screen is no
	 * longer visible.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		if (myProgressDialog != null && myProgressDialog.isShowing())
		{
			Thread dismissThread = new Thread() 
			{
				public void run() 
				{
				myProgressDialog.dismiss();
				}
			};
			dismissThread.start();
		}
	}
	/**
	 * Reports true only when the last child is fully on screen at the end of the data, more rows
	 * exist than the adapter holds, and no page is loading. For example, 120000 rows with 50000
	 * loaded means more rows.
	 */
	protected boolean load(int firstVisibleItem, int visibleItemCount,int totalItemCount) 
	{
		boolean reachedBottom;
		boolean hasMoreRows;
		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			reachedBottom = ((firstVisibleItem + visibleItemCount == totalItemCount) &&
					(mgGridView.getChildAt(visibleItemCount-1) !=null) && 
					(mgGridView.getChildAt(visibleItemCount-1).getBottom() <= mgGridView.getHeight()));
		
			hasMoreRows = mAdopterView.getCount() < hiddenData.size();
		}
		else
		{
			reachedBottom = ((firstVisibleItem + visibleItemCount == totalItemCount) && 
					(mgListView.getChildAt(visibleItemCount-1) !=null) && 
					(mgListView.getChildAt(visibleItemCount-1).getBottom() <= mgListView.getHeight()));
		
			hasMoreRows = maudioAdopter.getCount() < hiddenData.size();
		}
		return hasMoreRows && reachedBottom && !loading;
	}
	/**
	 * Shows a spinner, waits 500 ms off the UI thread, then dismisses it and calls refereshData on
	 * the UI thread. The parameter is echoed back and not used.
	 */
	private class Waiting extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			showDialog(DIALOG_WAITING_PROGRESS);
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result)
		{
			dismissDialog(DIALOG_WAITING_PROGRESS);
			refereshData();
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				Thread.sleep(500);
			} catch (Exception e)
			{
			}
			return params[0];
		}
	}
	/**
	 * Loads the next window. Because mDataList is not cleared first, setOffset grows it by
	 * pagesize: 50000, then 100000, then capped at 120000 for 120000 rows. getHideGalleryData runs
	 * on the worker thread and replaces hiddenData and mDataList there. The UI part rebinds with a
	 * fresh chkStatus, so selections are dropped.
	 */
	private class LoadNextPage extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			footerView.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Log.e("AbstractListActivity", e.getMessage());
			}
			mDataList = getHideGalleryData(MEDIA_DATA);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			footerView.setVisibility(View.GONE);
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				if (mDataList.size() > 0) {
					mgListView.setVisibility(View.GONE);
					No_data.setVisibility(View.GONE);
					mgGridView.setVisibility(View.VISIBLE);
					chkStatus = new boolean[mDataList.size()];
					mAdopterView.setCheckStatus(chkStatus);
					mAdopterView.setListItem(mDataList);
					mAdopterView.notifyDataSetChanged();
					count_text_gallery.setText("0/" + hiddenData.size());
				} else {
					count_text_gallery.setText("0/0");
					if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
						text.setText(R.string.no_image_text);
					} else {
						text.setText(R.string.no_video_text);
					}
					mgListView.setVisibility(View.GONE);
					No_data.setVisibility(View.VISIBLE);
				}
			} else {
				if (mDataList.size() > 0) {
					count_text.setText("0/" + mDataList.size());
					No_data.setVisibility(View.GONE);
					mgListView.setVisibility(View.VISIBLE);
					chkStatus = new boolean[mDataList.size()];
					maudioAdopter.setCheckStatus(chkStatus);
					maudioAdopter.setListItem(mDataList);
					maudioAdopter.setSelectAll(audio_select_all);
					maudioAdopter.setModeType(NORMAL_HIDE_DATA);
					mgGridView.setVisibility(View.GONE);
					mgListView.setAdapter(maudioAdopter);
				} else {
					count_text.setText("0/0");
					text.setText(R.string.no_audio_text);
					mgGridView.setVisibility(View.GONE);
					No_data.setVisibility(View.VISIBLE);
				}
			}
			select_all.setChecked(false);
			audio_select_all.setChecked(false);
			searching.getText().clear();
			loading = false;
			super.onPostExecute(result);
		}
	}

	/**
	 * Window end for normal paging: the current list size plus pagesize, or pagesize when nothing
	 * is loaded, capped at the row count.
	 */
	private int setOffset() 
	{
		int length=0;
		if (mDataList != null && mDataList.size() > 0)
		{
			length = mDataList.size() + pagesize;
		} else
		{
			length = pagesize;
		}
		if (length > hiddenData.size())
		{
			length = hiddenData.size();
		}
		return length;
	}
	/**
	 * Ceiling division. For example, 120000 rows with 50000 per page gives 2 with remainder 20000,
	 * so 3 pages.
	 */
	private int setPage(int totalitem,int pagesize)
	{
		int pageitem=totalitem/pagesize;
		if(totalitem%pagesize>0)
		{
			pageitem++;
		}
		return pageitem;
	}
	/**
	 * Exclusive end of page index: (index+1)*pagesize capped at the row count. For 120000 rows,
	 * index 2 gives 120000.
	 */
	private int setSelectedBundle(int index)
	{
		int length=(index+1)*pagesize;
		if(length>hiddenData.size())
		{
			length=hiddenData.size();
		}
		return length;
	}
	private int setIntialpos(int index)
	{
		return index*pagesize;
	}
	/**
	 * Size of the chosen page. For 120000 rows, index 0 gives 50000 and index 2 gives 20000.
	 */
	private int getSelectedCount()
	{
		return setSelectedBundle(index)-setIntialpos(index);
	}
	/**
	 * Offers the pages of hiddenData for select-all. Choosing one stores its index and reloads
	 * just that slice; closing or cancelling leaves special-select mode and reloads normally.
	 */
	private void showSpecialCheckBoxPrompt()
	{
		int page=setPage(hiddenData.size(), pagesize);
		final SpecialSelectAll specialSelectAll=new SpecialSelectAll(this,	R.style.ThemeWithCorners,page,hiddenData.size());
		specialSelectAll.show();
		selectallprompt=true;
		specialSelectAll.setlistResult(new SpecialSelectAll.Listclickresult()
		{
			
			@Override
			public void finish(int result) 
			{
				
				index=result;
				loading=false;
				refereshData();
				specialSelectAll.dismiss();
			}

			@Override
			public void close(String reason) 
			{
				if(reason.equalsIgnoreCase("close"))
				{
					selectallprompt=false;
					refereshData();
					specialSelectAll.dismiss();
				}
			}
		});
		specialSelectAll.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				selectallprompt=false;
				refereshData();
			}
		});
	}
	/**
	 * Page chosen in the SpecialSelectAll dialog; read by getHideGalleryData and getSelectedCount
	 * while selectallprompt is true.
	 */
	int index=0;
	/**
	 * Stops the thumbnail thread and deletes any playback copies that still exist.
	 */
	@Override
	protected void onDestroy() 
	{
		thumbNailLoder.stopThread();
		if(tempFiles.size()>0)
		{
			for(int i=0;i<tempFiles.size();i++)
			{
				File f=new File(tempFiles.get(i));
				if(f.exists())
				{
					f.delete();
				}
			}
			tempFiles.clear();
		}
		super.onDestroy();
	}
}
