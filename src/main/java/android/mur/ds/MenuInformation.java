/*
 * Root of the menu tree: types, then categories, then items.
 */
package android.mur.ds;

import java.util.ArrayList;

public class MenuInformation {
	public ArrayList<MenuType> mMenuType = new ArrayList<MenuType>();
}
