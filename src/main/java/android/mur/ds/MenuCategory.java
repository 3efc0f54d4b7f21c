/*
 * A named group of menu items within a MenuType, with an optional decoded image.
 */
package android.mur.ds;

import android.graphics.Bitmap;
import java.util.ArrayList;

public class MenuCategory {
	public String mName = "";
	public String mImageURL = "";
	public Bitmap mImage;
	public ArrayList<MenuItem> mMenuItems = new ArrayList<MenuItem>();
}
