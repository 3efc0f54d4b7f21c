/*
 * Shows one menu item in full (image, name, price and description) above a horizontal gallery of
 * its sibling items. From here the user can share the item, play its video, open its nutrition
 * facts, toggle it as a favorite or read its bonus text. The intent's isFAVORITE extra picks the
 * source list: either the static MenuFavorites.mMenuItems, or one category inside
 * Menu.mMenuInformation addressed by type and category indexes. onCreate must run its setup steps
 * in order, and the field itemIndex is the shared cursor that the gallery listener moves and every
 * button handler reads. Favorite toggling runs the SOAPManager request on a worker thread and
 * reports back through mHandler on the UI thread.
 */
package com.lordafen.mojo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.mur.ds.MenuItem;
import android.mur.utility.CONSTANTS;
import android.mur.utility.SOAPManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Screen state lives in fields so that the anonymous listeners created in the setup methods can
 * all reach the same views and indexes.
 */
public class MenuItemDetail extends Activity {

	/**
	 * Created last in onCreate; only the favorite button's worker thread uses it, and that can
	 * only happen on a click after setup has finished.
	 */
	SOAPManager mSoapManager = null;
	/**
	 * Bottom tab containers: r1 home, r2 menu, r3 deals, r4 VIP, r5 more. They receive the clicks
	 * and are re-chained when a tab is hidden.
	 */
	RelativeLayout r1, r2, r3, r4, r5;
	ImageView mHome, mMenu, mMyDeals, mVIP, mMore;
	/**
	 * Gallery row that currently carries the selector background. The adapter seeds it with row 0,
	 * and the selection listener swaps it so that only one row stays highlighted.
	 */
	View mSelectedView = null;
	Gallery mMenuGallery = null;
	MenuAdapter mMenuAdapter = null;
	/**
	 * Bonus panel; it is visible only while the current item has non-empty bonus text.
	 */
	RelativeLayout MenuDetailScreen = null;
	ImageButton menuBonusButton = null;
	ListView mItems = null;
	MenuItemAdapter mMenuItemAdapter = null;
	/**
	 * typeIndex and catIndex address the category in Menu.mMenuInformation and are read only when
	 * the screen was not opened from favorites. itemIndex is the position inside whichever list is
	 * in use.
	 */
	int typeIndex = 0;
	int catIndex = 0;
	int itemIndex = 0;
	/**
	 * Action buttons: mFavorite toggles the favorite state of the current item, while mFavorites
	 * opens the favorites list.
	 */
	ImageButton mBack, mShare, mPlay, mNutrition, mFavorites, mFavorite, mBonus;

	/**
	 * Holds the bonus sound, which is played when the bonus button is tapped.
	 */
	private SoundManager mSoundManager = null;

	CustomDialog mProgressDialog = new CustomDialog();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_item_detail);
		// Sound id 1 is the key the bonus button later passes to playSound.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.bonus);
		// Order matters here. Views must be looked up before getMenuInformation fills them and
		// attaches listeners, and uiComponentInitialSetup reads the indexes that
		// getMenuInformation takes from the intent.
		backgroundIntialization();
		uiComponentInitialization();
		getMenuInformation();
		uiComponentInitialSetup();
		mSoapManager = new SOAPManager(this);

	}

	/**
	 * Fills the detail views for the item the intent points at, connects the gallery to that
	 * item's list, and installs the bonus and gallery listeners. The starting intent must carry
	 * isFAVORITE and ITEM INDEX, plus TYPE INDEX and CATEGORY INDEX when isFAVORITE is false. An
	 * index outside its list makes the get calls throw IndexOutOfBoundsException.
	 */
	private void getMenuInformation() {
		final ImageView mImageView = (ImageView) findViewById(R.id.image);
		final TextView mName = (TextView) findViewById(R.id.name);
		final TextView mPrice = (TextView) findViewById(R.id.price);
		final TextView mDesc = (TextView) findViewById(R.id.desc);
		TextView mProductDetail = (TextView) findViewById(R.id.product_detail);
		// Font color flag: 1 gives white text and 0 gives black; any other value keeps the colors
		// from the layout.
		if (CONSTANTS.GLOBAL_FONT_COLOR == 1) {
			mName.setTextColor(Color.WHITE);
			mPrice.setTextColor(Color.WHITE);
			mDesc.setTextColor(Color.WHITE);
		} else if (CONSTANTS.GLOBAL_FONT_COLOR == 0) {
			mName.setTextColor(Color.BLACK);
			mPrice.setTextColor(Color.BLACK);
			mDesc.setTextColor(Color.BLACK);

		}
		// Favorites branch: the gallery shows the whole favorites list, and the header takes the
		// opened item's own mCategoryName.
		if (getIntent().getExtras().getBoolean("isFAVORITE")) {
			mMenuAdapter = new MenuAdapter(getApplicationContext(),
					MenuFavorites.mMenuItems);
			mMenuGallery.setAdapter(mMenuAdapter);
			itemIndex = getIntent().getExtras().getInt("ITEM INDEX");
			// Scrolls the gallery to the opened item so the strip starts on it rather than on the
			// first entry.
			mMenuGallery.setSelection(itemIndex);
			mProductDetail.setText(MenuFavorites.mMenuItems.get(itemIndex).mCategoryName);
			if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage != null) {
				mImageView.setImageBitmap(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage);
			} else {
				// An item without a bitmap collapses the image view instead of leaving an empty
				// box.
				mImageView.setVisibility(View.GONE);
			}
			mName.setText(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemName);

			// The price shows only when the string is non-empty and mHidePrice is false. For a
			// price of 4.99 the text reads "$ 4.99".
			if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemPrice
					.length() > 0 && !MenuFavorites.mMenuItems.get(itemIndex).mHidePrice) {
				mPrice.setVisibility(View.VISIBLE);

				mPrice.setText("$ "
						+ MenuFavorites.mMenuItems.get(itemIndex).mMenuItemPrice);
			} else {
				mPrice.setVisibility(View.GONE);
			}
			mDesc.setText(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemDesc);

		} else {
			// Menu branch: the three indexes pick the type, then the category, then the item, and
			// the gallery lists every item of that category.
			typeIndex = getIntent().getExtras().getInt("TYPE INDEX");
			catIndex = getIntent().getExtras().getInt("CATEGORY INDEX");
			itemIndex = getIntent().getExtras().getInt("ITEM INDEX");
			mMenuAdapter = new MenuAdapter(
					getApplicationContext(),
					Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems);
			mMenuGallery.setAdapter(mMenuAdapter);
			mMenuGallery.setSelection(itemIndex);
			// The header is the category name, which stays correct while browsing because this
			// gallery never leaves that category.
			mProductDetail
					.setText(Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mName);
			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemImage != null) {
				mImageView
						.setImageBitmap(Menu.mMenuInformation.mMenuType
								.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
								.get(itemIndex).mMenuItemImage);
			} else {
				mImageView.setVisibility(View.GONE);
			}
			mName.setText(Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemName);

			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemPrice
					.length() > 0 && !Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mHidePrice) {
				mPrice.setVisibility(View.VISIBLE);

				mPrice.setText("$ "
						+ Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
								.get(catIndex).mMenuItems.get(itemIndex).mMenuItemPrice);
			} else {
				mPrice.setVisibility(View.GONE);
			}
			mDesc.setText(Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemDesc);
		}
		
		// The bonus panel is shown only for an item that has bonus text. The selection listener
		// below shows or hides it again for each item the gallery moves to, and the dialog reads
		// the text of the current item when it opens.
		if (currentItem().mBonusInfoScreenForSharingMenuItems.length() > 0)
			MenuDetailScreen.setVisibility(View.VISIBLE);

		// The dialog uses the translucent no-title theme, cannot be cancelled and hides its No
		// button, so tapping Yes is the only way to close it.
		menuBonusButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Id 1 is the bonus sound registered in onCreate.
				mSoundManager.playSound(1);
				
				final Dialog dialog = new Dialog(MenuItemDetail.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.alert_dialog);
				dialog.setCancelable(false);
				TextView title = (TextView) dialog
						.findViewById(R.id.tvTitle);
				TextView message = (TextView) dialog
						.findViewById(R.id.tvMessage);
				Button mNo = (Button) dialog.findViewById(R.id.btnNo);
				mNo.setVisibility(View.GONE);
				Button mYes = (Button) dialog.findViewById(R.id.btnYes);
				mYes.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				title.setText("");
				// Read at click time, so the text belongs to whichever item the gallery shows now.
				message.setText(currentItem().mBonusInfoScreenForSharingMenuItems);

				dialog.show();

			}
		});
		
		// Keeps the whole screen in step with the gallery. It stores the new position in
		// itemIndex, which share, play, nutrition and favorite then use, and redraws every field,
		// button and layout choice for that item.
		mMenuGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View view,
					int pos, long arg3) {
				itemIndex = pos;
				mMenuGallery.setSelected(true);
				mMenuGallery.setSelection(pos);
				// Moves the highlight: the new row gets the selector, the previous row goes back
				// to blank unless it is the same view, and mSelectedView remembers the new row for
				// the next change.
				view.setBackgroundResource(R.drawable.selector);
				if (mSelectedView != null && mSelectedView != view) {
					mSelectedView.setBackgroundResource(R.drawable.blank);
				}
				mSelectedView = view;
				MenuDetailScreen.setVisibility(currentItem().mBonusInfoScreenForSharingMenuItems
						.length() > 0 ? View.VISIBLE : View.GONE);

				if (getIntent().getExtras().getBoolean("isFAVORITE")) {
					// Favorites come from several categories, so the category follows the item.
					mProductDetail.setText(MenuFavorites.mMenuItems.get(itemIndex).mCategoryName);
					mName.setText(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemName);
					if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemPrice
							.length() > 0 && !MenuFavorites.mMenuItems.get(itemIndex).mHidePrice) {
						mPrice.setVisibility(View.VISIBLE);
						mPrice.setText("$ "
								+ MenuFavorites.mMenuItems.get(itemIndex).mMenuItemPrice);
					} else {
						mPrice.setVisibility(View.GONE);
					}
					mDesc.setText(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemDesc);

					// Visibility is set in both branches here, unlike in the first fill, because
					// an earlier item may have hidden the image view.
					if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage != null) {
						mImageView.setImageBitmap(MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage);
						mImageView.setVisibility(View.VISIBLE);
					} else {
						mImageView.setVisibility(View.GONE);
					}

					// The favorite button shows delete when the item is already a favorite and add
					// otherwise, drawn from the white or black set chosen by the button color
					// flag.
					if (MenuFavorites.mMenuItems.get(itemIndex).isFavorite) {
						if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
							mFavorite.setBackgroundResource(R.drawable.w_delete_frm_fav);
						} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
							mFavorite
									.setBackgroundResource(R.drawable.b_delete_frm_fav);
						}
					} else {
						if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
							mFavorite.setBackgroundResource(R.drawable.w_add_to_fav);
						} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
							mFavorite.setBackgroundResource(R.drawable.b_add_to_fav);
						}
					}

					// The share, play and nutrition buttons appear only for items that allow
					// sharing, have a non-empty video URL or have nutrition text, respectively.
					if (MenuFavorites.mMenuItems.get(itemIndex).isShareable)
						mShare.setVisibility(View.VISIBLE);
					else
						mShare.setVisibility(View.GONE);

					if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemVideoURL.length() > 0)
						mPlay.setVisibility(View.VISIBLE);
					else
						mPlay.setVisibility(View.GONE);

					// Without an image the description sits next to the play button
					if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage == null
							&& MenuFavorites.mMenuItems.get(itemIndex).mMenuItemVideoURL
									.length() > 0) {
						ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
						android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.play);
						lp.addRule(RelativeLayout.ABOVE, R.id.middle);
						lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
						lp.setMargins(0, 10, 0, 10);
						sv.setLayoutParams(lp);

					} else {
						ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
						android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.image);
						lp.addRule(RelativeLayout.ABOVE, R.id.middle);
						lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
						lp.setMargins(0, 10, 0, 10);
						sv.setLayoutParams(lp);
					}

					// Button color flag 1 selects the white drawable set and 0 the black one;
					// other values leave the backgrounds unchanged.
					if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
						mShare.setBackgroundResource(R.drawable.w_share);
					} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
						mShare.setBackgroundResource(R.drawable.b_share);
					}

					if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
						mPlay.setBackgroundResource(R.drawable.w_video_icon);
					} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
						mPlay.setBackgroundResource(R.drawable.b_video_icon);
					}
					
					
					if (MenuFavorites.mMenuItems.get(itemIndex).mNutritionInfo.length() > 0)
						mNutrition.setVisibility(View.VISIBLE);
					else
						mNutrition.setVisibility(View.GONE);
						

				} else {
					// This branch leaves the category header alone, since every item in this
					// gallery shares the category set at start.
					mName.setText(Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemName);
					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemPrice
							.length() > 0 && !Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mHidePrice) {
						mPrice.setVisibility(View.VISIBLE);
						mPrice.setText("$ "
								+ Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
										.get(catIndex).mMenuItems.get(itemIndex).mMenuItemPrice);
					} else {
						mPrice.setVisibility(View.GONE);
					}
					mDesc.setText(Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemDesc);

					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemImage != null) {
						mImageView.setImageBitmap(Menu.mMenuInformation.mMenuType
								.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
								.get(itemIndex).mMenuItemImage);
						mImageView.setVisibility(View.VISIBLE);
					} else {
						mImageView.setVisibility(View.GONE);
					}

					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemVideoURL.length() > 0)
						mPlay.setVisibility(View.VISIBLE);
					else
						mPlay.setVisibility(View.GONE);

					// This uses the same anchoring rule as the favorites branch. A video-only item
					// puts the description scroll view right of the play button, otherwise right
					// of the image view. Either way it sits between the gallery and the view with
					// id middle, with 10 px top and bottom margins.
					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemImage == null
							&& Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
									.get(catIndex).mMenuItems.get(itemIndex).mMenuItemVideoURL
									.length() > 0) {
						ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
						android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.play);
						lp.addRule(RelativeLayout.ABOVE, R.id.middle);
						lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
						lp.setMargins(0, 10, 0, 10);
						sv.setLayoutParams(lp);

					} else {
						ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
						android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.image);
						lp.addRule(RelativeLayout.ABOVE, R.id.middle);
						lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
						lp.setMargins(0, 10, 0, 10);
						sv.setLayoutParams(lp);
					}

					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).isFavorite) {
						if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
							mFavorite.setBackgroundResource(R.drawable.w_delete_frm_fav);
						} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
							mFavorite
									.setBackgroundResource(R.drawable.b_delete_frm_fav);
						}
					} else {
						if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
							mFavorite.setBackgroundResource(R.drawable.w_add_to_fav);
						} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
							mFavorite.setBackgroundResource(R.drawable.b_add_to_fav);
						}
					}

					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).isShareable)
						mShare.setVisibility(View.VISIBLE);
					else
						mShare.setVisibility(View.GONE);

					if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mNutritionInfo
							.length() > 0)
						mNutrition.setVisibility(View.VISIBLE);
					else
						mNutrition.setVisibility(View.GONE);

					if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
						mShare.setBackgroundResource(R.drawable.w_share);
					} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
						mShare.setBackgroundResource(R.drawable.b_share);
					}

					if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
						mPlay.setBackgroundResource(R.drawable.w_video_icon);
					} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
						mPlay.setBackgroundResource(R.drawable.b_video_icon);
					}
					
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/** The item at itemIndex in the list this screen was opened from. */
	private MenuItem currentItem() {
		// Decides the source from the isFAVORITE extra on each call, so it uses the same list that
		// getMenuInformation chose. It relies on itemIndex already being updated by the gallery
		// listener.
		return getIntent().getExtras().getBoolean("isFAVORITE")
				? MenuFavorites.mMenuItems.get(itemIndex)
				: Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
						.get(catIndex).mMenuItems.get(itemIndex);
	}

	/**
	 * Gallery adapter for the sibling items. Each row shows the item name and, when a bitmap
	 * exists, its thumbnail in a framed box.
	 */
	class MenuAdapter extends BaseAdapter {

		class ViewHolder {
			TextView name;
			ImageView image;
			RelativeLayout relativeLayout;
		}

		private LayoutInflater mInflater;
		private ArrayList<MenuItem> mMenuCategory;

		public MenuAdapter(Context context, ArrayList<MenuItem> menuCategory) {
			mInflater = LayoutInflater.from(context);
			// The list is kept by reference, so the adapter reads the same static list the rest of
			// the screen indexes into with itemIndex.
			mMenuCategory = menuCategory;
		}

		
		
		public int getCount() {
			return mMenuCategory.size();
		}

		/**
		 * The position doubles as item and id; the screen reads items from the lists by position
		 * and never through these methods.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so nothing from an
			// earlier item carries over into the row.
			convertView = mInflater.inflate(R.layout.row_gallery, null);
			ViewHolder holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rImage);
			convertView.setTag(holder);

			// Before any selection has happened, row 0 takes the highlight and becomes
			// mSelectedView, so the selection listener can clear it later.
			if (position == 0 && MenuItemDetail.this.mSelectedView == null) {
				MenuItemDetail.this.mSelectedView = convertView;
				convertView.setBackgroundResource(R.drawable.selector);
			}

			holder.name.setText(mMenuCategory.get(position).mMenuItemName);
			// The thumbnail frame and the name color follow the font color flag: 1 gives white
			// text on the w_ frame, 0 gives black text on the b_ frame.
			if (CONSTANTS.GLOBAL_FONT_COLOR == 1) {
				holder.name.setTextColor(Color.WHITE);
				holder.relativeLayout
						.setBackgroundResource(R.drawable.w_img_thumbnail_placeholder2);

			} else if (CONSTANTS.GLOBAL_FONT_COLOR == 0) {
				holder.name.setTextColor(Color.BLACK);
				holder.relativeLayout
						.setBackgroundResource(R.drawable.b_img_thumbnail_placeholder2);
			}
			

			// With a bitmap, the image is stretched with FIT_XY and the name stays on one line
			// under it.
			if (mMenuCategory.get(position).mMenuItemImage != null) {
				holder.image
						.setImageBitmap(mMenuCategory.get(position).mMenuItemImage);
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.name.setSingleLine(true);
			} else {

				// Without a bitmap, the frame is removed and the name takes an 80 by 80 pixel
				// centered box. It wraps up to four lines and ends with an ellipsis when the text
				// is longer.
				holder.relativeLayout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80, 80);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(4);
				holder.name.setGravity(Gravity.CENTER);
				holder.name.setEllipsize(TextUtils.TruncateAt.END);
				holder.name.setLayoutParams(layoutParams);

			}
			return convertView;
		}
	}

	/**
	 * List adapter using the view holder pattern: a recycled row keeps its ViewHolder in its tag,
	 * so findViewById runs only once per inflated row.
	 */
	class MenuItemAdapter extends BaseAdapter {

		class ViewHolder {
			TextView name;
			ImageView image;
			RelativeLayout relativeLayout;
		}

		private LayoutInflater mInflater;
		private ArrayList<MenuItem> mMenuItem = null;

		public MenuItemAdapter(Context context, ArrayList<MenuItem> menuItem) {
			mInflater = LayoutInflater.from(context);
			mMenuItem = menuItem;
		}

		public int getCount() {
			return mMenuItem.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only new rows are inflated; reused rows come back with the holder that was stored in
			// their tag below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_menu_items, null);
				holder = new ViewHolder();

				holder.name = (TextView) convertView.findViewById(R.id.title);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.relativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.rImage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.name.setText(mMenuItem.get(position).mMenuItemName);

			if (mMenuItem.get(position).mMenuItemImage != null) {
				holder.image.setImageBitmap(mMenuItem.get(position).mMenuItemImage);
				// Visibility is set in both branches because a recycled row may still carry GONE
				// from a previous item without an image.
				holder.relativeLayout.setVisibility(View.VISIBLE);
			} else {
				holder.relativeLayout.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Sets the screen background from Splash.mIntialInformation. mBGType "i" uses mBGImage and "c"
	 * uses the hex color mBGColor, with the type compared ignoring case. When neither applies, the
	 * home background mHomeBG is the fallback.
	 */
	private void backgroundIntialization() {
		RelativeLayout mHomeLayout = (RelativeLayout) findViewById(R.id.menu);
		if (mHomeLayout != null) {
			boolean isBGSet = false;
			if (Splash.mIntialInformation.mBGType.equalsIgnoreCase("i")) {
				if (Splash.mIntialInformation.mBGImage != null) {
					Drawable imgBg = new BitmapDrawable(Splash.mIntialInformation.mBGImage);
					if (imgBg != null) {
						mHomeLayout.setBackgroundDrawable(imgBg);
						isBGSet = true;
					}
				}
			} else if (Splash.mIntialInformation.mBGType.equalsIgnoreCase("c")) {
				// Only colors longer than three characters are used, and a "#" is prepended, so
				// FF0000 becomes #FF0000 for Color.parseColor.
				if (Splash.mIntialInformation.mBGColor.length() > 3) {
					mHomeLayout.setBackgroundColor(Color.parseColor("#"
							+ Splash.mIntialInformation.mBGColor));
					isBGSet = true;
				}
			}
			// isBGSet stays false if the type matches neither letter, the image is null or the
			// color is too short, and any of these cases triggers the fallback.
			if (!isBGSet && Splash.mIntialInformation != null
					&& Splash.mIntialInformation.mHomeBG != null) {
				Drawable newBmp = new BitmapDrawable(
						Splash.mIntialInformation.mHomeBG);

				if (newBmp != null) {
					mHomeLayout.setBackgroundDrawable(newBmp);
				}
			}
		}
	}

	/**
	 * Looks up every view held in fields and wires the bottom tabs and the action buttons. It must
	 * run before getMenuInformation, which uses mMenuGallery, MenuDetailScreen and
	 * menuBonusButton.
	 */
	private void uiComponentInitialization() {
		r1 = (RelativeLayout) findViewById(R.id.r1);
		r2 = (RelativeLayout) findViewById(R.id.r2);
		r3 = (RelativeLayout) findViewById(R.id.r3);
		r4 = (RelativeLayout) findViewById(R.id.r4);
		r5 = (RelativeLayout) findViewById(R.id.r5);

		mMenuGallery = (Gallery) findViewById(R.id.menu_gallery);
		
		MenuDetailScreen = (RelativeLayout) findViewById(R.id.MenuDetailScreen);
		
		menuBonusButton = (ImageButton) findViewById(R.id.menuBonusButton);
		

		mHome = (ImageView) findViewById(R.id.bottom_home);
		// Each tab starts its screen with FLAG_ACTIVITY_CLEAR_TOP. When an instance of that screen
		// already runs in the task, the activities above it, this one included, are closed.
		r1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(), Home.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}
		});

		mMenu = (ImageView) findViewById(R.id.bottom_menu);
		mMenu.setBackgroundResource(R.drawable.btm_bar_menu_hr);
		r2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(), Menu.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}
		});

		mMyDeals = (ImageView) findViewById(R.id.bottom_deals);
		r3.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(), Deals.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}
		});

		mVIP = (ImageView) findViewById(R.id.bottom_vip);
		r4.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// The VIP tab goes to VIPHome once isVIPValidated is set, and to the VIP screen
				// otherwise.
				if (Splash.mIntialInformation.isVIPValidated) {
					Intent mIntent = new Intent(getApplicationContext(), VIPHome.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
				} else {
					Intent mIntent = new Intent(getApplicationContext(), VIP.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
				}
			}
		});

		mMore = (ImageView) findViewById(R.id.bottom_more);
		r5.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(), More.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}
		});

		mBack = (ImageButton) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Back finishes this activity and returns to whatever started it.
				finish();
			}
		});

		mShare = (ImageButton) findViewById(R.id.share);
		mShare.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(), ShareMenu.class);
				// Both branches put the same keys for the current item: share text, item URL, item
				// id and the MENU source tag. The extras after the branch are common to both.
				if (getIntent().getExtras().getBoolean("isFAVORITE")) {
					mIntent.putExtra("COMMENT", MenuFavorites.mMenuItems.get(itemIndex).mMenuItemShareText);
					mIntent.putExtra("IMAGE URL", MenuFavorites.mMenuItems.get(itemIndex).mMenuItemURL);
					mIntent.putExtra("SHARE VIA", "MENU");
					mIntent.putExtra("ITEM ID", MenuFavorites.mMenuItems.get(itemIndex).mMenuItemId);
				} else {
					mIntent.putExtra("IMAGE URL", Menu.mMenuInformation.mMenuType
							.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
							.get(itemIndex).mMenuItemURL);
					mIntent.putExtra("COMMENT", Menu.mMenuInformation.mMenuType
							.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
							.get(itemIndex).mMenuItemShareText);
					mIntent.putExtra("SHARE VIA", "MENU");
					mIntent.putExtra("ITEM ID", Menu.mMenuInformation.mMenuType
							.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
							.get(itemIndex).mMenuItemId);
				}
				mIntent.putExtra("VIA", 102);
				mIntent.putExtra("TITLE", "Share Menu ");
				mIntent.putExtra("SUB TITLE", "Share Menu");
				mIntent.putExtra("IS MEDIA", false);
				startActivity(mIntent);
			}
		});

		mPlay = (ImageButton) findViewById(R.id.play);
		mPlay.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				String videoUrl;
				if (getIntent().getExtras().getBoolean("isFAVORITE")) {
					videoUrl = MenuFavorites.mMenuItems.get(itemIndex).mMenuItemVideoURL;
				} else {
					videoUrl = Menu.mMenuInformation.mMenuType
							.get(typeIndex).mMenuCategory.get(catIndex).mMenuItems
							.get(itemIndex).mMenuItemVideoURL;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.parse(videoUrl);
				intent.setDataAndType(data, "video/*");
				startActivity(intent);
			}
		});

		mNutrition = (ImageButton) findViewById(R.id.nutrition);
		mNutrition.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(),
						MenuNutrition.class);
				// Passes the nutrition text, with the item name as title, for the item the gallery
				// currently shows.
				MenuItem item = currentItem();
				mIntent.putExtra("NUTRITION", item.mNutritionInfo);
				mIntent.putExtra("TITLE", item.mMenuItemName);
				startActivity(mIntent);

			}
		});

		mFavorite = (ImageButton) findViewById(R.id.fav);
		mFavorite.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// A progress dialog is shown first, and mHandler removes it on both success and
				// failure.
				CustomDialog.showProgressDialog(MenuItemDetail.this,
						"Loading.....please wait.", false);
				// The request runs off the UI thread. It chooses delete or add from the item's
				// isFavorite flag as it is now, then sends message 1 on success or 0 on any
				// exception, which mHandler handles on the UI thread.
				new Thread(new Runnable() {
					public void run() {
						try {
							if (getIntent().getExtras().getBoolean("isFAVORITE")) {
								if (MenuFavorites.mMenuItems.get(itemIndex).isFavorite) {
									mSoapManager.deleteFromFavorite(CONSTANTS.UID,
											CONSTANTS.PWD, CONSTANTS.STORE_ID,
											MenuFavorites.mMenuItems.get(itemIndex).mMenuItemId);
								} else {
									mSoapManager.addToFavorite(CONSTANTS.UID,
											CONSTANTS.PWD, CONSTANTS.STORE_ID,
											MenuFavorites.mMenuItems.get(itemIndex).mMenuItemId);
								}
							} else {
								if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
										.get(catIndex).mMenuItems.get(itemIndex).isFavorite) {
									mSoapManager.deleteFromFavorite(CONSTANTS.UID,
											CONSTANTS.PWD, CONSTANTS.STORE_ID,
											Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
													.get(catIndex).mMenuItems.get(itemIndex).mMenuItemId);
								} else {
									mSoapManager.addToFavorite(CONSTANTS.UID,
											CONSTANTS.PWD, CONSTANTS.STORE_ID,
											Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
													.get(catIndex).mMenuItems.get(itemIndex).mMenuItemId);
								}
							}
							mHandler.sendEmptyMessage(1);
						} catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(0);
						}
					}
				}).start();
			}
		});

		mFavorites = (ImageButton) findViewById(R.id.favorite);
		mFavorites.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(getApplicationContext(),
						MenuFavorites.class);
				startActivity(mIntent);
			}
		});

	}

	/**
	 * Adjusts the bottom bar to the enabled sections and sets the action buttons for the opened
	 * item. It needs the indexes already read by getMenuInformation.
	 */
	private void uiComponentInitialSetup() {

		if (Splash.mIntialInformation.isMenuEnabled) {
			r2.setVisibility(View.VISIBLE);
			mMenu.setVisibility(View.VISIBLE);
		} else {
			r2.setVisibility(View.GONE);
			mMenu.setVisibility(View.GONE);

			// With the menu tab hidden, deals, VIP and more are chained rightwards from home at
			// 100 dp each. applyDimension turns 100 dp into pixels, for example 150 px at density
			// 1.5.
			android.widget.RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps.addRule(RelativeLayout.RIGHT_OF, r1.getId());
			r3.setLayoutParams(rlps);

			android.widget.RelativeLayout.LayoutParams rlps1 = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps1.addRule(RelativeLayout.RIGHT_OF, r3.getId());
			r4.setLayoutParams(rlps1);

			android.widget.RelativeLayout.LayoutParams rlps2 = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps2.addRule(RelativeLayout.RIGHT_OF, r4.getId());
			r5.setLayoutParams(rlps2);
		}

		// When VIP is disabled, r4 is hidden and r2 through r5 are re-chained from home, each 100
		// dp wide. This block runs after the menu block, so its layout params replace those set
		// there.
		if (Splash.mIntialInformation.isVIPEnabled) {
			r4.setVisibility(View.VISIBLE);
		} else {
			r4.setVisibility(View.GONE);
			android.widget.RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps.addRule(RelativeLayout.RIGHT_OF, r1.getId());
			r2.setLayoutParams(rlps);

			android.widget.RelativeLayout.LayoutParams rlps1 = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps1.addRule(RelativeLayout.RIGHT_OF, r2.getId());
			r3.setLayoutParams(rlps1);

			android.widget.RelativeLayout.LayoutParams rlps2 = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps2.addRule(RelativeLayout.RIGHT_OF, r3.getId());
			r4.setLayoutParams(rlps2);

			android.widget.RelativeLayout.LayoutParams rlps3 = new RelativeLayout.LayoutParams(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics()),
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rlps3.addRule(RelativeLayout.RIGHT_OF, r4.getId());
			r5.setLayoutParams(rlps3);
		}

		// Sets the favorite, share, play and nutrition buttons and the description anchor for the
		// opened item, using the same rules the gallery listener applies on each move.
		if (getIntent().getExtras().getBoolean("isFAVORITE")) {
			if (MenuFavorites.mMenuItems.get(itemIndex).isFavorite) {
				if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
					mFavorite.setBackgroundResource(R.drawable.w_delete_frm_fav);
				} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
					mFavorite.setBackgroundResource(R.drawable.b_delete_frm_fav);
				}
			} else {
				if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
					mFavorite.setBackgroundResource(R.drawable.w_add_to_fav);
				} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
					mFavorite.setBackgroundResource(R.drawable.b_add_to_fav);
				}
			}

			if (MenuFavorites.mMenuItems.get(itemIndex).isShareable)
				mShare.setVisibility(View.VISIBLE);
			else
				mShare.setVisibility(View.GONE);

			if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemVideoURL.length() > 0) 
				mPlay.setVisibility(View.VISIBLE);
			else
				mPlay.setVisibility(View.GONE);

			// The anchor is decided once here for the opened item and again by the gallery
			// listener whenever the selection changes.
			if (MenuFavorites.mMenuItems.get(itemIndex).mMenuItemImage == null
					&& MenuFavorites.mMenuItems.get(itemIndex).mMenuItemVideoURL
							.length() > 0) {
				ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.RIGHT_OF, R.id.play);
				lp.addRule(RelativeLayout.ABOVE, R.id.middle);
				lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
				lp.setMargins(0, 10, 0, 10);
				sv.setLayoutParams(lp);

			} else {
				ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.RIGHT_OF, R.id.image);
				lp.addRule(RelativeLayout.ABOVE, R.id.middle);
				lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
				lp.setMargins(0, 10, 0, 10);
				sv.setLayoutParams(lp);
			}

			if (MenuFavorites.mMenuItems.get(itemIndex).mNutritionInfo.length() > 0)
				mNutrition.setVisibility(View.VISIBLE);
			else
				mNutrition.setVisibility(View.GONE);
		} else {
			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).isFavorite) {
				if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
					mFavorite.setBackgroundResource(R.drawable.w_delete_frm_fav);
				} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
					mFavorite.setBackgroundResource(R.drawable.b_delete_frm_fav);
				}
			} else {
				if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
					mFavorite.setBackgroundResource(R.drawable.w_add_to_fav);
				} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
					mFavorite.setBackgroundResource(R.drawable.b_add_to_fav);
				}
			}

			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).isShareable)
				mShare.setVisibility(View.VISIBLE);
			else
				mShare.setVisibility(View.GONE);

			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemVideoURL
					.length() > 0) 
				mPlay.setVisibility(View.VISIBLE);
			else
				mPlay.setVisibility(View.GONE);

			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mMenuItemImage == null
					&& Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
							.get(catIndex).mMenuItems.get(itemIndex).mMenuItemVideoURL
							.length() > 0) {
				ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.RIGHT_OF, R.id.play);
				lp.addRule(RelativeLayout.ABOVE, R.id.middle);
				lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
				lp.setMargins(0, 10, 0, 10);
				sv.setLayoutParams(lp);

			} else {
				ScrollView sv = (ScrollView) (findViewById(R.id.rightScrollview));
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.RIGHT_OF, R.id.image);
				lp.addRule(RelativeLayout.ABOVE, R.id.middle);
				lp.addRule(RelativeLayout.BELOW, R.id.menu_gallery);
				lp.setMargins(0, 10, 0, 10);
				sv.setLayoutParams(lp);
			}

			if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
					.get(catIndex).mMenuItems.get(itemIndex).mNutritionInfo
					.length() > 0)
				mNutrition.setVisibility(View.VISIBLE);
			else
				mNutrition.setVisibility(View.GONE);

		}

		// The title bar text is the overall menu name from the splash data.
		TextView mMenuText = (TextView) findViewById(R.id.menu_text);
		mMenuText.setText(Splash.mIntialInformation.mOverallMenuName);

		// The button color flag picks white (1) or black (0) drawables for share, play and
		// nutrition; other values keep the layout's backgrounds.
		if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
			mShare.setBackgroundResource(R.drawable.w_share);
		} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
			mShare.setBackgroundResource(R.drawable.b_share);
		}

		if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
			mPlay.setBackgroundResource(R.drawable.w_video_icon);
		} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
			mPlay.setBackgroundResource(R.drawable.b_video_icon);
		}

		if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
			mNutrition.setBackgroundResource(R.drawable.w_nutrition);
		} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
			mNutrition.setBackgroundResource(R.drawable.b_nutrition);
		}

	}

	// Receives the result of the favorite request: 0 = failure, 1 = success
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Failure: the progress dialog is dropped and the user is asked to retry, while
				// the favorite button image is left as it was.
				CustomDialog.removeDialog();
				Toast.makeText(getApplicationContext(),
						"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT)
						.show();
				break;

			case 1:
				try {
					CustomDialog.removeDialog();
					// Success: the toast and the new button image are chosen from the item's
					// isFavorite flag as read now. When it is set, the item is reported removed
					// and the button offers add again.
					if (getIntent().getExtras().getBoolean("isFAVORITE")) {
						if (MenuFavorites.mMenuItems.get(itemIndex).isFavorite) {
							Toast.makeText(getApplicationContext(),
									"Item successfuly deleted from favorites",
									Toast.LENGTH_LONG).show();

							if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
								mFavorite
										.setBackgroundResource(R.drawable.w_add_to_fav);
							} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
								mFavorite
										.setBackgroundResource(R.drawable.b_add_to_fav);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Item successfuly added to favorites", Toast.LENGTH_LONG)
									.show();

							if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
								mFavorite
										.setBackgroundResource(R.drawable.w_delete_frm_fav);
							} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
								mFavorite
										.setBackgroundResource(R.drawable.b_delete_frm_fav);
							}
						}
					} else {
						if (Menu.mMenuInformation.mMenuType.get(typeIndex).mMenuCategory
								.get(catIndex).mMenuItems.get(itemIndex).isFavorite) {
							Toast.makeText(getApplicationContext(),
									"Item successfuly deleted from favorites",
									Toast.LENGTH_LONG).show();

							if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
								mFavorite
										.setBackgroundResource(R.drawable.w_add_to_fav);
							} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
								mFavorite
										.setBackgroundResource(R.drawable.b_add_to_fav);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Item successfuly added to favorites", Toast.LENGTH_LONG)
									.show();

							if (CONSTANTS.GLOBAL_BUTTON_COLOR == 1) {
								mFavorite
										.setBackgroundResource(R.drawable.w_delete_frm_fav);
							} else if (CONSTANTS.GLOBAL_BUTTON_COLOR == 0) {
								mFavorite
										.setBackgroundResource(R.drawable.b_delete_frm_fav);
							}
						}
					}

					// After every successful result the favorites list is opened with
					// FLAG_ACTIVITY_CLEAR_TOP, so the user lands there after each toggle.
					Intent mIntent = new Intent(getApplicationContext(),
							MenuFavorites.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);

				} catch (Exception e) {
					// Any exception while updating the screen is reported with the same retry
					// toast as a failed request.
					Toast.makeText(getApplicationContext(),
							"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT)
							.show();
				}

				break;
			}
		}
	};
}
