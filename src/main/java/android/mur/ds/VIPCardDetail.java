package android.mur.ds;

import android.graphics.Bitmap;

/**
 * Data for the VIP card screen. Despite their names, mVIPCardLogoURL and mBarcodeImageLocation
 * hold decoded Bitmaps, not URLs. The balances are strings.
 */
public class VIPCardDetail {
	public String mVIPCardColor = "";
	public Bitmap mVIPCardLogoURL;
	public String mDateTime = "";
	public Bitmap mBarcodeImageLocation;
	public String mVIPCardNumber = "";
	public String mVIPFirstName = "";
	public String mVIPLastName = "";
	public String mVIPPointBalance = "";
	public String mVIPStoredValueBalance = "";
	public String mVIPSignUpDate = "";
}
