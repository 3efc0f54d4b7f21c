/*
 * The VIP member's profile as getVIPProfile returns it, filled by registerVIP, registerUser or
 * updateVIPProfile. Every field is a string, including the birthday and household size.
 */
package android.mur.ds;

public class VIPProfile {
	public String mCardNumber = "";
	public String mNamePrefix = "";
	public String mFirstName = "";
	public String mLastName = "";
	public String mStAddress = "";
	public String mStAddress2 = "";
	public String mCity = "";
	public String mState = "";
	public String mZip = "";
	public String mCountry = "";
	public String mPhoneNumber1 = "";
	public String mEmailAddress = "";
	public String mBirthday = "";
	public String mNumInHousehold = "";
}
