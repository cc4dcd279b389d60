/*
 * Folder browser that lets the user choose where images are saved. It starts at the parent of the
 * current save path. navigateTo handles every change of folder: it lists the non-hidden subfolders
 * and updates the path label, the adapter, the back button and the empty view. Tapping a row moves
 * down a level and the back button moves up one. After a confirm dialog, a row's button stores
 * that folder with App.setSavePath, and the list redraws so the highlight moves to the new row.
 * The options menu resets the save path to App.albumDirPath.
 */
package com.caldebex.fotor.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavePathPicker extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Each row shows a folder name and a button that is selected only when the folder's absolute
	 * path equals App.getSavePath(). The adapter also handles clicks on those buttons.
	 */
	class FolderAdapter extends BaseAdapter implements View.OnClickListener {
		
		public List<File> folders = new ArrayList<File>();
		
		private LayoutInflater inflater = LayoutInflater.from(SavePathPicker.this);
		
		public void setFolders(List<File> folders) {
			// The caller's list becomes the backing list as is.
			this.folders = folders;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public File getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			
			if (convertView == null) {
				view = inflater.inflate(R.layout.save_path_picker_list_item, null);
				TextView nameText = (TextView) view.findViewById(R.id.save_path_picker_list_item_name);
				holder = new ViewHolder();
				holder.nameText = nameText;
				holder.button = (FotorImageButton) view.findViewById(R.id.save_path_picker_list_item_button);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			// Reset multiple usage UI widgets.
			holder.button.setSelected(false);
			// The recycled button's tag is overwritten with this row's position so onClick can
			// find the right folder.
			holder.button.setOnClickListener(this);
			holder.button.setTag(position);
			
			File folder = folders.get(position);
			// This is an exact string match, so the same folder written with a different path
			// string is not highlighted.
			if (folder.getAbsolutePath().equals(App.getSavePath())) {
				holder.button.setSelected(true);
			}
			holder.nameText.setText(folder.getName());
			
			return view;
		}
		
		class ViewHolder {
			TextView nameText;
			FotorImageButton button;
		}

		@Override
		public void onClick(View v) {
			final int position = (Integer) v.getTag();
			final File folder = folders.get(position);
			// A selected button already marks the save folder, so the click does nothing. Any
			// other folder needs confirmation first.
			if (!v.isSelected()) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SavePathPicker.this);
				dialogBuilder.setTitle(android.R.string.dialog_alert_title);
				dialogBuilder.setMessage(R.string.save_path_picker_alert_message);
				dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						App.setSavePath(folder.getAbsolutePath());
						// The redraw re-runs getView, which moves the selected state to the new
						// folder.
						notifyDataSetChanged();
					}
				});
				dialogBuilder.setNegativeButton(android.R.string.cancel, null);
				dialogBuilder.show();
			}
		}
	}
	
	private static final String TAG = SavePathPicker.class.getSimpleName();
	private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
	
	private Button backButton;
	private ListView listView;
	private FolderAdapter adapter;
	private TextView pathText;
	private View emptyView;
	
	private File currentPath;
	
	/**
	 * Linear search by absolute path that returns -1 when the path is not found.
	 */
	private int indexOfPath(List<File> folders, String path) {
		int index = -1;
		
		for (int i = 0; i < folders.size(); i++) {
			File folder = folders.get(i);
			if (folder.getAbsolutePath().equals(path)) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	@SuppressLint("DefaultLocale")
	private List<File> listSubFolders(File path) {
		List<File> folders = new ArrayList<File>();
		
		// listFiles returns null for an unreadable or non-directory path, which leaves an empty
		// list. Entries come in no guaranteed order.
		File[] subFiles = path.listFiles();
		if (subFiles != null) {
			for (File file : subFiles) {
				// Dot-prefixed folders are hidden, so they are left out.
				if (file.isDirectory() && !file.getName().startsWith(".")) {
					folders.add(file);
				}
			}
		}
		
		return folders;
	}
	
	/**
	 * fromList is true when the user moved through the list or the back button, and then the view
	 * does not jump to the save folder.
	 */
	private void navigateTo(File path, boolean fromList) {
		List<File> subFolders = listSubFolders(path);
		currentPath = path;
		pathText.setText(path.getAbsolutePath());
		
		adapter.setFolders(subFolders);
		// At the filesystem root the parent is null. Disabling the back button keeps onClick from
		// passing null into navigateTo.
		if (currentPath.getParentFile() == null) {
			backButton.setEnabled(false);
		} else {
			backButton.setEnabled(true);
		}
		if (!fromList) {
			// Example: with save path /sdcard/DCIM/Fotor, opening /sdcard/DCIM where Fotor is the
			// third entry gives index 2, and the list scrolls there.
			int index = indexOfPath(subFolders, App.getSavePath());
			if (index >= 0) {
				listView.smoothScrollToPosition(index);
			}
		}
		if (subFolders.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		navigateTo(currentPath.getParentFile(), true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.save_path_picker);
		
		backButton = (Button) findViewById(R.id.save_path_picker_back_button);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.save_path_picker_list);
		pathText = (TextView) findViewById(R.id.save_path_picker_txt_path);
		emptyView = findViewById(R.id.save_path_picker_no_folders);
		
		File currentPathFile = new File(App.getSavePath());
		// The picker opens on the folder that contains the save folder, so the save folder shows
		// up as a row.
		currentPath = currentPathFile.getParentFile();
		if (currentPath == null || !currentPath.isDirectory()) {
			// If there is no parent or it is not a directory, the picker falls back to the
			// external storage root.
			currentPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		// The adapter must exist before navigateTo runs, because navigateTo calls setFolders on
		// it.
		adapter = new FolderAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		navigateTo(currentPath, false);
		
		setActionBarTitle(getText(R.string.activity_save_path_picker_titile));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save_path_picker, menu);
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		File folder = (File) adapter.getItem(position);
		navigateTo(folder, true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save_path_picker_menu_restore) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SavePathPicker.this);
			dialogBuilder.setTitle(android.R.string.dialog_alert_title);
			dialogBuilder.setMessage(R.string.save_path_picker_alert_restore_message);
			dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					App.setSavePath(App.albumDirPath);
					LOGGER.debug("restore Selected path:" + App.getSavePath());
					adapter.notifyDataSetChanged();
					File folder = new File(App.albumDirPath);
					// The picker navigates to the parent of the default folder with fromList
					// false, so the restored folder is scrolled into view and highlighted.
					navigateTo(folder.getParentFile(), false);
				}
			});
			dialogBuilder.setNegativeButton(android.R.string.cancel, null);
			dialogBuilder.show();
			return true;
		}
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onActionBarBackClick() {
		// The action bar back arrow behaves like the system back key.
		onBackPressed();
	}
}
