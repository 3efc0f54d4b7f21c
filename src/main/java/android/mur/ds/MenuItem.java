/*
 * One menu entry. The test's item without an image URL has a null mMenuItemImage and an empty
 * price. MenuFavorites sets mCategoryName to the item's category.
 */
package android.mur.ds;

import android.graphics.Bitmap;

public class MenuItem {
	public String mMenuItemId = "";
	public String mMenuItemName = "";
	public String mMenuItemURL = "";
	public Bitmap mMenuItemImage;
	public String mMenuItemVideoURL = "";
	public String mMenuItemDesc = "";
	public String mNutritionInfo = "";
	public String mMenuItemPrice = "";
	public boolean isShareable;
	public boolean isFavorite;
	public String mBonusInfoScreenForSharingMenuItems = "";
	public String mMenuItemShareText = "";
	public boolean mHidePrice;
	public String mCategoryName = "";
}
