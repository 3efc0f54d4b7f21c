/*
 * Fetches the full menu off the main thread and keeps only the items flagged isFavorite. The
 * handler then publishes them in the static mMenuItems. A row's position equals its index in that
 * list, so a tap passes only that index together with the favorites flag. Each favorite gets its
 * category's name copied in, since the flat list loses the tree.
 */
package com.lordafen.mojo;

import android.app.Activity;
import android.content.Intent;
import android.mur.ds.MenuCategory;
import android.mur.ds.MenuInformation;
import android.mur.ds.MenuItem;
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
 * Reloads the menu, as the service holds the favorites, and lists the favorite items; each carries
 * its category's name. MenuItemDetail reads them from mMenuItems in favorites mode.
 */
public class MenuFavorites extends Activity {

	/**
	 * Replaced, not appended to, when a load succeeds; until then it still holds the previous
	 * list.
	 */
	public static ArrayList<MenuItem> mMenuItems = new ArrayList<MenuItem>();

	SOAPManager mSoapManager = null;
	ListView mItems = null;
	ArrayList<MenuItem> mFavorites = new ArrayList<MenuItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list);
		mItems = (ListView) findViewById(R.id.items);
		mItems.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent mIntent = new Intent(getApplicationContext(), MenuItemDetail.class);
				mIntent.putExtra("isFAVORITE", true);
				// The position is the index into mMenuItems, because the names were added in the
				// same order.
				mIntent.putExtra("ITEM INDEX", pos);
				startActivity(mIntent);
			}
		});
		mSoapManager = new SOAPManager(this);
		CustomDialog.showProgressDialog(this, "Loading.....please wait.", false);
		new Thread(new Runnable() {
			public void run() {
				try {
					MenuInformation info = mSoapManager.getMenuInformation(CONSTANTS.UID,
							CONSTANTS.PWD, CONSTANTS.STORE_ID);
					for (MenuType type : info.mMenuType) {
						for (MenuCategory category : type.mMenuCategory) {
							for (MenuItem item : category.mMenuItems) {
								// Traversal goes type, then category, then item, so favorites
								// appear in menu order.
								if (item.isFavorite) {
									// Written onto the shared item object, so the detail screen
									// can show the category without the tree.
									item.mCategoryName = category.mName;
									mFavorites.add(item);
								}
							}
						}
					}
					mHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the list is not published, and mMenuItems keeps its old contents.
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
			CustomDialog.removeDialog();
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT).show();
				return;
			}
			// Published on the main thread only after the background loop has finished adding
			// items.
			mMenuItems = mFavorites;
			ArrayList<String> names = new ArrayList<String>();
			for (MenuItem item : mMenuItems) {
				names.add(item.mMenuItemName);
			}
			mItems.setAdapter(new ArrayAdapter<String>(MenuFavorites.this,
					R.layout.row_menu_items, R.id.title, names));
		}
	};
}
