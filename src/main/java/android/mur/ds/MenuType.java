/*
 * A top-level menu, such as Food, holding its categories and an optional decoded image.
 */
package android.mur.ds;

import android.graphics.Bitmap;
import java.util.ArrayList;

public class MenuType {
	public String mMenuName = "";
	public String mImageURL = "";
	public Bitmap mMenuImage;
	public ArrayList<MenuCategory> mMenuCategory = new ArrayList<MenuCategory>();
}
