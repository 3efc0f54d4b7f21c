/*
 * Fetches the whole menu on a background thread and stores it in the static field. Once back on
 * the main thread, it flattens the menu into one list. Each row's name and its index triple are
 * added in the same loop, so row pos always maps to mIndices.get(pos). The progress dialog stays
 * up until the handler runs, whether the load succeeded or failed.
 */
package com.lordafen.mojo;

import android.app.Activity;
import android.content.Intent;
import android.mur.ds.MenuCategory;
import android.mur.ds.MenuInformation;
import android.mur.ds.MenuType;
import android.mur.utility.CONSTANTS;
import android.mur.utility.SOAPManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Loads the store's menu into mMenuInformation, which MenuItemDetail reads, and lists every item
 * type by type and category by category. A tap opens the item with its three indices.
 */
public class Menu extends Activity {

	/**
	 * Static so that the detail screen can resolve the indices it receives. It stays null until a
	 * load returns, and a failed load leaves the previous value.
	 */
	public static MenuInformation mMenuInformation = null;

	SOAPManager mSoapManager = null;
	ListView mItems = null;
	// TYPE INDEX, CATEGORY INDEX and ITEM INDEX of each row
	ArrayList<int[]> mIndices = new ArrayList<int[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list);
		mItems = (ListView) findViewById(R.id.items);
		mItems.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent mIntent = new Intent(getApplicationContext(), MenuItemDetail.class);
				// Row positions line up with mIndices because both lists are built in one pass.
				// For example, the second Starters item of the Food type is row 1 with the indices
				// {0, 0, 1}.
				mIntent.putExtra("TYPE INDEX", mIndices.get(pos)[0]);
				mIntent.putExtra("CATEGORY INDEX", mIndices.get(pos)[1]);
				mIntent.putExtra("ITEM INDEX", mIndices.get(pos)[2]);
				startActivity(mIntent);
			}
		});
		mSoapManager = new SOAPManager(this);
		CustomDialog.showProgressDialog(this, "Loading.....please wait.", false);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Runs off the main thread because the network call blocks. The static field
					// is assigned before message 1 is sent, so the handler reads the new menu.
					mMenuInformation = mSoapManager.getMenuInformation(CONSTANTS.UID,
							CONSTANTS.PWD, CONSTANTS.STORE_ID);
					mHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a parse failure, ends as message 0 and a toast, and
					// the list stays empty.
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	// Receives the result of the request: 0 = failure, 1 = success
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed before either branch, so the non-cancelable dialog is removed on failure
			// as well.
			CustomDialog.removeDialog();
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT).show();
				return;
			}
			ArrayList<String> names = new ArrayList<String>();
			// The handler was created with the activity on the main thread, so building the
			// adapter here is allowed.
			for (int t = 0; t < mMenuInformation.mMenuType.size(); t++) {
				MenuType type = mMenuInformation.mMenuType.get(t);
				for (int c = 0; c < type.mMenuCategory.size(); c++) {
					MenuCategory category = type.mMenuCategory.get(c);
					for (int i = 0; i < category.mMenuItems.size(); i++) {
						names.add(category.mMenuItems.get(i).mMenuItemName);
						mIndices.add(new int[] { t, c, i });
					}
				}
			}
			mItems.setAdapter(new ArrayAdapter<String>(Menu.this, R.layout.row_menu_items,
					R.id.title, names));
		}
	};
}
