/*
 * One store location as getLocations and getCurrentLocations return it. Coordinates and mDistance
 * are strings, so they must be parsed before comparing. mHasAdditionalLocations is the string
 * "true" rather than a boolean.
 */
package android.mur.ds;

public class StoreInformation {
	public String mId = "";
	public String mName = "";
	public String mAddress = "";
	public String mAddress2 = "";
	public String mCity = "";
	public String mState = "";
	public String mZip = "";
	public String mLatitude = "";
	public String mLongitude = "";
	public String mDistance = "";
	public boolean isCallEnabled;
	public String mHasAdditionalLocations = "";
	public String mPhone = "";
	public String mWebsite = "";
	public String mContactEmail = "";
	public String mHours = "";
	public boolean isReservationsEnabled;
	public String mReservationsType = "";
	public String mReservationsEmail = "";
	public String mOpenTableURL = "";
}
