/*
 * Shows the device's launchable apps as a list in which each app can be marked locked, and keeps
 * the lock choices in storage through StoreList and in Lockservice. onResume reloads the stored
 * lock list and starts LoadApps, which builds the static installedApps in the background only
 * while it is null. Its onPostExecute calls setSystemApps, which lines systemlocklist up index by
 * index with installedApps, binds the adapter and starts LoadIconsTask. On pause,
 * updateServiceList turns systemlocklist into Globallocklist, saves both lists and the app-name
 * cache, and hands Globallocklist to Lockservice. A separate gallery switch, also driven by
 * lock-all, adds or removes a fixed set of names in app_list_data and saves that list at once.
 */
package temp.applock.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.Ads;
import app.ads.Utils;
import app.pnd.gallery.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.Lockservice;

public class AppLockActivity extends Fragment {

	static final int DIALOG_UPLOAD_PROGRESS = 1;
	
	public boolean mainmenu_show=false;
	
	/**
	 * Gallery lock list of package and activity names, matched as plain strings. onCreateView
	 * replaces it with the stored "GlobalAppListGallery" list when one exists; setGalleryActive
	 * and setGalleryDeative edit it.
	 */
	ArrayList<String> app_list_data = new ArrayList<String>();
	private AppListAdapter mAdapter;
	public ListView mAppsList;
	PackageManager manager;
	/**
	 * Static, so it is shared by every instance of this fragment and kept for the life of the
	 * process. Its sorted order sets the index of each entry in systemlocklist and in the
	 * adapter's check array.
	 */
	public static List<App> installedApps = null;
	public static List<App> mApps3 = null;
	LinearLayout downloaded_apps,native_apps;
	TextView downloaded_apps_text,native_apps_text;
	ImageButton lock_all_button;
	TextView lock_all_text,app_name;
	RelativeLayout gallery_button;
	ImageView gallery_lock_bt; 
    /**
     * Fetched again from mAdapter.getArrayCk() before each use in the lock-all handler and in
     * setLockBg.
     */
    private boolean [] chkStatus;
    public static int contact_id=-51,phone_id=-51;
    public boolean has_phone=false;
    /**
     * True for the native tab, which loads and binds installedApps. When false, LoadApps loads
     * nothing and only shows and hides the progress bar. It also controls whether lock-all writes
     * into systemlocklist.
     */
    private boolean ONLY_SYSTEM_APPS=true;
    ProgressDialog myProgressDialog;
    
    Utils utils;
    LinearLayout adslayout1;
    Ads ads;
    /**
     * Set in onAttach. Every storage, package-manager and dialog call in this class reads it.
     */
    Context context;
    DataHandler dataHandler;
    Lockservice lockservice;
    
    /**
     * Rebuilt from scratch on each updateServiceList call: the settings package when
     * is_setting_lock is true, then every systemlocklist entry that is not "unlock".
     */
    ArrayList<String> Globallocklist= new ArrayList<String>();
    /**
     * Null until getStoreList runs in onResume. It is index-aligned with installedApps only after
     * setSystemApps has run.
     */
    ArrayList<String> systemlocklist;
    
    /**
     * Taken from the stored global list at view creation. It keeps the settings package in
     * Globallocklist on every rebuild, because systemlocklist never supplies that entry by itself.
     */
    boolean is_setting_lock=false;
    ArrayList<String> SettingsList= new ArrayList<String>();
    
    /**
     * Cache of package name to label. getAppName writes it on the LoadApps worker thread, and
     * updateServiceList saves it; both take the map's monitor.
     */
    HashMap<String, String> appnames;
    String TAG_APPNAMES = "appnames";
    String filename = "appname";
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	
        View rootView = inflater.inflate(R.layout.v2_appl_ist_2, container, false);
        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Relies on onAttach having set context first. A missing store gives an empty map, so
        // later synchronized blocks on appnames have an object to lock.
        appnames = StoreList.dSerailizedMapAppname(context, TAG_APPNAMES);
        if (appnames == null) {
        	appnames =new HashMap<String, String>();
        }
      
        
        ads=new Ads(getActivity());
        adslayout1=(LinearLayout)rootView.findViewById(R.id.adsbanner);
        utils =new Utils();
        
        // The first-time flag is cleared at once, so the first-time ad unit is used for the first
        // view creation only. Every later creation uses the regular unit.
        if(utils.get_ISFIRSTTIME(context)){
        	System.out.println("Is first timer");
          utils.set_ISFIRSTTIME(context, false); 
          adslayout1.addView(ads.getBannerAds(context, getResources().getString(R.string.ad_unit_id_firsttime)));
        }
        else {
        	System.out.println("Is first timer NOOOOOO");
         adslayout1.addView(ads.getBannerAds(context, getResources().getString(R.string.ad_unit_id)));
        } 
        
        
        contact_id=-1; 
        dataHandler = new DataHandler(context);
        lockservice = new Lockservice();
        
        
      // Read only to learn whether "com.android.settings" was locked before. This can be null when
      // nothing has been stored yet.
      SettingsList =  StoreList.dSerailizedArrayList(context, "GlobalAppList");
         
      if (SettingsList!=null) {
    	  if (SettingsList.contains("com.android.settings")) {
  			is_setting_lock=true;
  			
  		} 
	}
     
        
    	
    	
    	// Locate the views
        mAppsList     = (ListView)rootView.findViewById(R.id.appslist);
        // Created here but attached to mAppsList only in setSystemApps, after the app list has
        // loaded.
        mAdapter = new AppListAdapter(context);
        native_apps= (LinearLayout)rootView.findViewById(R.id.v2_appslock_native);
        
        downloaded_apps= (LinearLayout)rootView.findViewById(R.id.v2_appslock_downloaded);
        native_apps_text= (TextView)rootView.findViewById(R.id.v2_appslock_native_text);
        downloaded_apps_text= (TextView)rootView.findViewById(R.id.v2_apps_downloaded_text);
        
        native_apps.setOnClickListener(buttonclick);
        downloaded_apps.setOnClickListener(buttonclick);
        
        searching=(EditText) rootView.findViewById(R.id.searchtext); 
		searching.addTextChangedListener(watcher);
        
		lock_all_text= (TextView)rootView.findViewById(R.id.v2_lock_all_text);
		lock_all_button= (ImageButton)rootView.findViewById(R.id.v2_lockall);
		
		gallery_lock_bt=(ImageView)rootView.findViewById(R.id.gallery_lock_button);
		gallery_button=(RelativeLayout)rootView.findViewById(R.id.linearLayout11);
		app_name=(TextView)rootView.findViewById(R.id.app_text);
		
		lock_all_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				 chkStatus=mAdapter.getArrayCk();				 
				
			  // The button's label is the lock-all state. "Lock All" locks every row, and any
			  // other text unlocks them. setLockBg keeps the label in step with the checks.
			  if (lock_all_text.getText().toString().equals("Lock All")) {
				for(int i=0; i<chkStatus.length; i++ )
				    {
				        chkStatus[i]= true;
				        if (ONLY_SYSTEM_APPS) {
				        	// Writes by index, which relies on systemlocklist having one slot per
				        	// installedApps entry, as built in setSystemApps.
				        	systemlocklist.set(i, installedApps.get(i).getPackageName()); 
						}
				        
				    } 
				// In this branch, lock changes reach storage and Lockservice only later, through
				// updateServiceList on pause or on a tab switch. The gallery part below is saved
				// and pushed at once.
				mAdapter.notifyDataSetChanged();
				
				lock_all_text.setText("Unlock All");
				lock_all_button.setBackgroundResource(R.drawable.v2_applock_lockall);
				
				gallery_lock_bt.setBackgroundResource(R.drawable.ic_launcher);
				app_name.setTextColor(getResources().getColor(R.color.mygreen));
				
				// Lock-all also switches the gallery lock on. It saves the activate state through
				// dataHandler and adds the fixed gallery names.
				dataHandler.setActivateState(context, true);
				setGalleryActive();
				
			} else {
				
				
				for(int i=0; i<chkStatus.length; i++ )
				    {
				        chkStatus[i]= false;
				        if (ONLY_SYSTEM_APPS) {
				        	// "unlock" is the marker that updateServiceList skips when it builds
				        	// Globallocklist.
				        	systemlocklist.set(i, "unlock");
						}
				        
				    } 
				mAdapter.notifyDataSetChanged();
				lock_all_text.setText("Lock All");
				lock_all_button.setBackgroundResource(R.drawable.v2_applock_unlockall);
				
				dataHandler.setActivateState(context, false);
				gallery_lock_bt.setBackgroundResource(R.drawable.gal_unlock);
				app_name.setTextColor(getResources().getColor(R.color.light_grey));
				
				setGalleryDeative();
				
				
			}
			}
		});
		
		// Without a stored list, app_list_data stays the empty list from its declaration.
		ArrayList<String> storedGalleryList=StoreList.dSerailizedArrayList(context, "GlobalAppListGallery");
		if(storedGalleryList!=null){
			app_list_data=storedGalleryList;
			
		}
		
		
		AppLockActivity.this.gallery_lock_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleActivate();
			}
		});
		
		
		
            
		
		// Sets only the gallery icon from the saved activate state. The app name colour is left as
		// it is until the user toggles.
		initSet();
        return rootView;
    }
    
    
    
    View.OnClickListener buttonclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    // Before each tab switch, updateServiceList(false) saves the current lists without
		    // pushing them to Lockservice. The flag is then flipped and LoadApps is rerun. On the
		    // downloaded tab the gallery row is hidden, and the list is not rebound by LoadApps.
		    if (v==native_apps) {
		    	gallery_button.setVisibility(View.VISIBLE);
		    	updateServiceList(false);
		    	ONLY_SYSTEM_APPS=true;
				new LoadApps().execute("");
				
			}
		    else if (v==downloaded_apps) {
		    	gallery_button.setVisibility(View.GONE);
		    	updateServiceList(false);
		    	ONLY_SYSTEM_APPS=false;
		    		new LoadApps().execute("");
			}
		    
		}
	};
    
    
    
    TextWatcher watcher= new TextWatcher() {
		 
		// Runs on each edit of the search field. setSystemApps also triggers it when it clears the
		// field.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			List<App>searchList;
			// An empty query resets the adapter's firstindex and shows the full unfiltered installedApps.
			if(!s.toString().equalsIgnoreCase("") && s.toString().length()>0)
			 searchList = mAdapter.getFilterResult(installedApps, s);   //filters according to search query
			else {
				// Resets the adapter's firstindex so that the unfiltered list starts from its
				// first item again.
				mAdapter.firstindex=0;
				searchList = installedApps;       // If no search query, don't filter.
			}
			mAdapter.setListItems(searchList);
			mAdapter.notifyDataSetChanged();
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			 
		}
		
		@Override
		public void afterTextChanged(Editable s) {
				 
		}
	};
	private EditText searching;
    
    /**
     * Runs on the UI thread from LoadApps.onPostExecute. Example: installedApps with packages a,
     * b, c and a stored list ["c", "x"] gives ["unlock", "unlock", "c"]; "x" is dropped.
     */
    private void setSystemApps() {

    	// Rebuilds the lock list against the current installedApps order. A stored name is kept only if
    	// that package is still in the list, so stored packages no longer in installedApps drop out here.
    	ArrayList<String> templist= new ArrayList<String>();
		for (int i = 0; i < installedApps.size(); i++) {
			
			if (systemlocklist.contains(installedApps.get(i).getPackageName())) {
				templist.add(installedApps.get(i).getPackageName());
			}
			else {
				templist.add("unlock");
			}
			
		}
		
		if (systemlocklist.size()>0) {
			systemlocklist.clear();
		}
		
		// From here on systemlocklist is index-aligned with installedApps: entry i is installedApps[i]'s package
		// name when locked, or the literal "unlock" when not. The lock-all handler and
		// updateServiceList both depend on this alignment.
		systemlocklist=templist;
		
		// The adapter gets the new lock list and the item list, and mAppsList is attached to the
		// adapter again on every call.
		mAdapter.lockListItem(systemlocklist);
		mAdapter.setListItems(installedApps);
		mAppsList.setAdapter(mAdapter);
		// Icons load in a separate background task over an array snapshot of installedApps. The
		// rows show without icons until its onPostExecute refreshes the adapter.
		new LoadIconsTask().execute(installedApps.toArray(new App[] {}));
		
	    // Clears any leftover query. Through the watcher, this puts the full installedApps back
	    // into the adapter.
	    searching.setText("");
    }
    
    /**
     * Runs on the LoadApps worker thread. Entries come from launcher activities, one per
     * ResolveInfo, so a package with several launcher activities appears once for each of them.
     */
    private List<App> loadInstalledApps(boolean onlySysApps, boolean force_set) {
    	
    	System.out.println("Test Before Load 1 ");
        List<App> apps = new ArrayList<App>();
        PackageManager packageManager = context.getPackageManager();

        packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
                
        packageManager = context.getPackageManager();
        
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
        
        System.out.println("Test Before Load 2 "+resolveInfos.size());
        for(ResolveInfo info : resolveInfos ) {
        	 App app = new App();
             ApplicationInfo appInfo = info.activityInfo.applicationInfo;
             // The title comes from the appnames cache, or from a package-manager label lookup
             // that getAppName then adds to the cache.
             app.setTitle(getAppName(appInfo.packageName));
             app.setPackageName(appInfo.packageName);
             
             // Entries whose package equals Utils.current_package are left out of the list.
             if (!appInfo.packageName.equals(Utils.current_package)) {
            	 apps.add(app); 
 			}
        }
        
        // The order set here fixes the indices that systemlocklist, the adapter checks and the
        // lock-all loop all share.
        Collections.sort(apps,new IgnoreCaseComparator());
        System.out.println("Test Before Load 3 ");
        
         
        
        
        System.out.println("load step 5");
        return apps;
    }
    
    ApplicationInfo applicationInfo;
    /**
     * Looks up the application label for packagename and returns "???" when the applicationInfo
     * field is null.
     */
    private String getName(PackageManager packageManager,String packagename){
    	try {
    		applicationInfo = packageManager.getApplicationInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
    	
    	String title=(String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "???");
    	
    	return title;
    }
    
    /**
     * Example: is_setting_lock true and systemlocklist ["unlock", "com.a", "unlock"] give
     * Globallocklist ["com.android.settings", "com.a"]. Only onPause passes update as true, so
     * only leaving the screen pushes the list to Lockservice. Tab switches only save it.
     */
    private void updateServiceList(boolean update) {
    	
    
    	if (Globallocklist!=null && Globallocklist.size()>0) {
    		Globallocklist.clear();
		}
    	if (is_setting_lock) {
			Globallocklist.add("com.android.settings");
		}
      	
    	
    	// systemlocklist is null only if getStoreList has not yet run.
    	if (systemlocklist!=null) {
    		
			for (int i = 0; i < systemlocklist.size(); i++) {
				if (!systemlocklist.get(i).equalsIgnoreCase("unlock")) {
					Globallocklist.add(systemlocklist.get(i));	
				}
				
			}
		}
    	
    	
    	if (systemlocklist!=null) {
    		StoreList.SerailizedArrayList(systemlocklist, context, "SystemAppList");
		}
    	
    	
    	if (Globallocklist!=null) {
    		StoreList.SerailizedArrayList(Globallocklist, context, "GlobalAppList");
    		if(update) {
    		Lockservice.updatedArrayList(Globallocklist);
    		}
    		if (appnames!=null) {
    			// Shares a lock with getAppName's put, because a LoadApps run may still be filling
    			// the map.
    			synchronized (appnames) {
    				StoreList.SerailizedMapAppname(appnames, context, TAG_APPNAMES);
    			}
			}
    		
    	}
     	
    }
    
    /**
     * On a first run nothing is stored, so the empty list makes setSystemApps mark every app
     * "unlock".
     */
    private void getStoreList(){
		systemlocklist=StoreList.dSerailizedArrayList(context, "SystemAppList");
		if (systemlocklist==null) {
			systemlocklist = new ArrayList<String>();
		}
	}

    @Override
    public void onPause() {

    	// Saves and pushes the lock lists before the fragment leaves the foreground, which is the
    	// point where list lock changes take effect in Lockservice.
    	updateServiceList(true);
    	super.onPause();
    }
	
	@Override
	public void onResume() {
		// The stored list must be reloaded before LoadApps runs, because onPostExecute calls
		// setSystemApps, which matches this list against installedApps.
		getStoreList();
		// Runs again on every resume, but the package scan is skipped once installedApps is set.
		// Only the list rebinding and the icon load repeat.
		new LoadApps().execute("");
		mainmenu_show=true;
		super.onResume();
	}
	
	
	/**
	 * All checks true gives "Unlock All", and any false check gives "Lock All". An empty check
	 * array leaves is_select_all true, so it shows "Unlock All".
	 */
	public void setLockBg() {
		 chkStatus=mAdapter.getArrayCk();
		 boolean is_select_all=true;
		 for(int i=0; i<chkStatus.length; i++ )
		    {
		         if (!chkStatus[i]) {
		        	 is_select_all=false;
				}
		         
		    } 
		 
		 if (!is_select_all) {
			 lock_all_text.setText("Lock All");
				lock_all_button.setBackgroundResource(R.drawable.v2_applock_unlockall);
		}
		 else {
			 lock_all_text.setText("Unlock All");
				lock_all_button.setBackgroundResource(R.drawable.v2_applock_lockall);
		}
		 
	}
	
	
	
    /**
     * doInBackground reads ONLY_SYSTEM_APPS, which the tab buttons change on the UI thread. A
     * switch made during a load can change what onPostExecute does.
     */
    class LoadApps extends AsyncTask<String, Void, Void>{

		     @Override
		     protected Void doInBackground(String... params) {
		        
		    	 if (ONLY_SYSTEM_APPS) {
		    		 
		    		 // installedApps is static and loaded only while it is null, so the app list is built
		    		 // once per process and reused on later resumes and tab switches. Nothing is
		    		 // loaded when ONLY_SYSTEM_APPS is false.
		    		 if (installedApps == null) {
		    			 
		    		        System.out.println("Test Before Load 0 ");
		    				 installedApps = loadInstalledApps(ONLY_SYSTEM_APPS,true);
		    				
		    				
		    				 System.out.println("Test After Load 01 ");
						}
		    		 
		    		 
		    	 }
		    	 
		    	 
		         
		        return null;
		     }

		      @Override
		      protected void onPreExecute() {
		        getActivity().findViewById(R.id.pbar).setVisibility(View.VISIBLE);
		        super.onPreExecute();
		      }
		      
		      @Override
		      protected void onPostExecute(Void result) {
		        
		        super.onPostExecute(result);
		        // The screen may have gone (left or rotated) while the list was loading.
		        if (getActivity() == null) {
		        	return;
		        }
		        
		        
		        // Only the native tab rebinds the list and restyles the tabs. The downloaded tab
		        // just hides the progress bar.
		        if (ONLY_SYSTEM_APPS) {
		        	System.out.println("Test After Load 02 ");
			    		 setSystemApps();
			    		 native_apps.setBackgroundColor(getResources().getColor(R.color.list_background_pressed));
			    		 downloaded_apps.setBackgroundColor(getResources().getColor(R.color.list_background));
					     
					     downloaded_apps_text.setTextColor(getResources().getColor(R.color.deep_white));
					     native_apps_text.setTextColor(getResources().getColor(R.color.solid_green));
					     
					     
					     // Called after setSystemApps has handed the new lock list to the adapter,
					     // so the label matches the fresh checks.
					     setLockBg();
					     searching.getText().clear();
					     System.out.println("Test After Load 03 ");
					 }
					 		
					
		       
		        getActivity().findViewById(R.id.pbar).setVisibility(View.GONE);
		      }

	}
	
	public void hideKeyBoard(){
		// Needs a focused view in the activity, because getCurrentFocus is dereferenced directly.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		
	}
	
	/**
	 * Removes the same fixed names that setGalleryActive adds, and leaves any other entries in
	 * place. The updated list goes to Lockservice at once and is saved under
	 * "GlobalAppListGallery". A null list is left untouched.
	 */
	public void setGalleryDeative() {
		
		if (app_list_data!=null) {
			
			if (app_list_data.contains("com.android.gallery3d.app.Gallery")) {
					  app_list_data.remove("com.android.gallery3d.app.Gallery");
				  }
			if (app_list_data.contains("com.htc.album.AlbumTabSwitchActivity")) {
				  app_list_data.remove("com.htc.album.AlbumTabSwitchActivity");
			  }
			if (app_list_data.contains("com.sec.android.gallery3d.app.DialogPicker")) {
				  app_list_data.remove("com.sec.android.gallery3d.app.DialogPicker");
			  }
			if (app_list_data.contains("com.htc.album.AlbumMain.ActivityMainDropList")) {
				  app_list_data.remove("com.htc.album.AlbumMain.ActivityMainDropList");
			  }
			
			if (app_list_data.contains("com.htc.album.MainActivity")) {
				  app_list_data.remove("com.htc.album.MainActivity");
			  }
			
			if (app_list_data.contains("com.sonyericsson.video.browser.MainBrowserActivity")) {
				  app_list_data.remove("com.sonyericsson.video.browser.MainBrowserActivity");
			  }
			
			if (app_list_data.contains("com.sonyericsson.album.grid.GridActivity")) {
				  app_list_data.remove("com.sonyericsson.album.grid.GridActivity");
			  }
			
			if (app_list_data.contains("com.rhmsoft.fm.FileManage")) {
				  app_list_data.remove("com.rhmsoft.fm.FileManage");
			  }
			
			if (app_list_data.contains("com.sec.android.app.videoplayer.activity.MainTab")) {
				  app_list_data.remove("com.sec.android.app.videoplayer.activity.MainTab");
			  }
			
			if (app_list_data.contains("org.openintents.filemanager")) {
				  app_list_data.remove("org.openintents.filemanager");
			  }
			
			if (app_list_data.contains("com.estrongs.android.pop.view.FileExplorerAc")) {
				  app_list_data.remove("com.estrongs.android.pop.view.FileExplorerAc");
			  }
			
			if (app_list_data.contains("com.sonyericsson.gallery.Gallery")) {
				  app_list_data.remove("com.sonyericsson.gallery.Gallery");
			  }
			
			if (app_list_data.contains("com.arcsoft.quickview.QuickViewActivity")) {
				  app_list_data.remove("com.arcsoft.quickview.QuickViewActivity");
			  }
			
			if (app_list_data.contains("com.sec.android.app.camera.ReviewImage")) {
				  app_list_data.remove("com.sec.android.app.camera.ReviewImage");
			  }
			
			if (app_list_data.contains("com.sec.android.app.myfiles.MainActivity")) {
				  app_list_data.remove("com.sec.android.app.myfiles.MainActivity");
			  }
			
			if (app_list_data.contains("com.cooliris.media.Gallery")) {
				  app_list_data.remove("com.cooliris.media.Gallery");
			  }
			
			if (app_list_data.contains("com.sec.android.gallery3d.app.Gallery")) {
				  app_list_data.remove("com.sec.android.gallery3d.app.Gallery");
			  }
			
			
			
			new Lockservice();
			Lockservice.updatedArrayListGallery(app_list_data);
			
			StoreList.SerailizedArrayList(app_list_data, context, "GlobalAppListGallery");
		}
	}
	

	
	
	/**
	 * Adds each fixed name only if it is absent, so repeated activation creates no duplicates. The
	 * list then goes to Lockservice at once and is saved.
	 */
	public void setGalleryActive() {
		
		if (app_list_data!=null) {
			
			if (!app_list_data.contains("com.sec.android.gallery3d.app.DialogPicker")) {
				app_list_data.add("com.sec.android.gallery3d.app.DialogPicker");
			}
			if (!app_list_data.contains("com.android.gallery3d.app.Gallery")) {
		    	 app_list_data.add("com.android.gallery3d.app.Gallery");
		     }
			if (!app_list_data.contains("com.htc.album.AlbumTabSwitchActivity")) {
				app_list_data.add("com.htc.album.AlbumTabSwitchActivity");
			}
			
			if (!app_list_data.contains("com.htc.album.MainActivity")) {
				app_list_data.add("com.htc.album.MainActivity");
			}
			
			if (!app_list_data.contains("com.htc.album.AlbumMain.ActivityMainDropList")) {
				app_list_data.add("com.htc.album.AlbumMain.ActivityMainDropList");
			}
			if (!app_list_data.contains("com.sonyericsson.video.browser.MainBrowserActivity")) {
				app_list_data.add("com.sonyericsson.video.browser.MainBrowserActivity");
			}
			if (!app_list_data.contains("com.sonyericsson.album.grid.GridActivity")) {
				app_list_data.add("com.sonyericsson.album.grid.GridActivity");
			}
			if (!app_list_data.contains("com.rhmsoft.fm.FileManage")) {
				app_list_data.add("com.rhmsoft.fm.FileManage");
			}
			if (!app_list_data.contains("com.sec.android.app.videoplayer.activity.MainTab")) {
				app_list_data.add("com.sec.android.app.videoplayer.activity.MainTab");
			}
			if (!app_list_data.contains("org.openintents.filemanager")) {
				app_list_data.add("org.openintents.filemanager");
			}
			
			if (!app_list_data.contains("com.estrongs.android.pop.view.FileExplorerAc")) {
				app_list_data.add("com.estrongs.android.pop.view.FileExplorerAc");
			}
			if (!app_list_data.contains("com.sonyericsson.gallery.Gallery")) {
				app_list_data.add("com.sonyericsson.gallery.Gallery");
			}
			if (!app_list_data.contains("com.arcsoft.quickview.QuickViewActivity")) {
				app_list_data.add("com.arcsoft.quickview.QuickViewActivity");
			}
			if (!app_list_data.contains("com.sec.android.app.camera.ReviewImage")) {
				app_list_data.add("com.sec.android.app.camera.ReviewImage");
			}
			if (!app_list_data.contains("com.sec.android.app.myfiles.MainActivity")) {
				app_list_data.add("com.sec.android.app.myfiles.MainActivity");
			}
			if (!app_list_data.contains("com.cooliris.media.Gallery")) {
				app_list_data.add("com.cooliris.media.Gallery");
			}
			if (!app_list_data.contains("com.sec.android.gallery3d.app.Gallery")) {
				app_list_data.add("com.sec.android.gallery3d.app.Gallery");
			}
		     
			
			new Lockservice();
			Lockservice.updatedArrayListGallery(app_list_data);
			
			StoreList.SerailizedArrayList(app_list_data, context, "GlobalAppListGallery");
		}
	}
	
	
	/**
	 * Flips the saved activate state and the gallery list together with the icon and colour. The
	 * lock-all label is left unchanged.
	 */
	public void handleActivate() {
		if (dataHandler.getActivateState(context)) {
			dataHandler.setActivateState(context, false);
			gallery_lock_bt.setBackgroundResource(R.drawable.gal_unlock);
			app_name.setTextColor(getResources().getColor(R.color.light_grey));
			setGalleryDeative();
			
		} else {
			gallery_lock_bt.setBackgroundResource(R.drawable.ic_launcher);
			app_name.setTextColor(getResources().getColor(R.color.mygreen));
			dataHandler.setActivateState(context, true);
			setGalleryActive();
			
		}
	}
	
	public void initSet() {
		
		if(dataHandler.getActivateState(context)){
			gallery_lock_bt.setBackgroundResource(R.drawable.ic_launcher);
		} else {
			gallery_lock_bt.setBackgroundResource(R.drawable.gal_unlock);
		}
	}
	
	
	public  void showNote(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setCancelable(true);
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				}
        });
		
		prompt.show();
	}
	
	CheckBox ck;
	/**
	 * A tick in the dialog's checkbox when OK is pressed is recorded through
	 * dataHandler.set_app_lock_prompt. The dialog is dismissed either way.
	 */
	private void showAppLockPrompt() {

		try {

			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.exitmainnew6, null);

			AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(context);
			exitDialogBuilder.setTitle("Note:");
			exitDialogBuilder.setIcon(R.drawable.ic_launcher);
		
			 ck=  (CheckBox)v.findViewById(R.id.checkBox1);

			
			exitDialogBuilder.setView(v);
			final AlertDialog exitDialog = exitDialogBuilder.create();

			exitDialog.show();
			final Button exit_btn = (Button) v.findViewById(R.id.btn_ok);
			

			exit_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					exitDialog.cancel();
					if (ck.isChecked()) {
						dataHandler.set_app_lock_prompt(context, true);
					}
				   
			}});

			

		} catch (Exception e) {

		}
	}
	
	
	
	
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the activity as the context that onCreateView and every later method in this
        // class use.
        context= activity;       
    }
    
    
    
    private class LoadIconsTask extends AsyncTask<App, Void, Void> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * Each app gets a map entry: its launch activity's icon, or null when it has no launch
         * intent or the lookup fails. Entries that share a package name collapse to one key.
         */
        @Override
        protected Void doInBackground(App... apps) {
       
            Map<String, Drawable> icons = new HashMap<String, Drawable>();
            manager = context.getPackageManager();
            for (App app : apps) {
                String pkgName = app.getPackageName();
                Drawable icon = null;
                try {
                    Intent launchIntent = manager.getLaunchIntentForPackage(pkgName);
                    if (launchIntent != null) {
                        icon = manager.getActivityIcon(launchIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("ERROR", "Unable to find icon for package '" + pkgName + "': " + e.getMessage());
                }
                icons.put(app.getPackageName(), icon);
            }
            // setIcons is called from the worker thread. The rows are redrawn only in
            // onPostExecute on the UI thread.
            mAdapter.setIcons(icons);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
          
            mAdapter.notifyDataSetChanged();
        }
    }
    
    
    
    /**
     * A cache hit returns the stored label. A miss asks getAppLabel and stores the result. The
     * miss path needs appnames to be non-null, which onCreateView provides.
     */
    private String getAppName(String packagename){
		String name;
			if (appnames!=null && appnames.containsKey(packagename)) {
				 name= appnames.get(packagename);
				 System.out.println("Found old "+name);
			}
			else {
				 name= getAppLabel(context, packagename);
				 System.out.println("Found new "+name);
				// The load runs in the background while onPause may be writing the cache out.
				synchronized (appnames) {
					appnames.put(packagename, name);
				}
			}
		
		
		return name;
	}
    
    /**
     * Returns "Application" when the package cannot be found. Otherwise it returns the package
     * manager's label.
     */
    private String getAppLabel(Context context, String packageName) {
	    String name = "Application";

	    try {
	        ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, 0);
	        name =  (String)context.getPackageManager().getApplicationLabel(app);
	    } catch (final PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return name;
	}
    
    
}
