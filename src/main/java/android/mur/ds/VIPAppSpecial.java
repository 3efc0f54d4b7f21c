/*
 * One app special deal. redeemDeal takes its mDealId, and a redeemed deal drops out of getMyDeals.
 */
package android.mur.ds;

public class VIPAppSpecial {
	public String mDealId = "";
	public String mName = "";
	public String mDesc = "";
	public String mExpDate = "";
	public boolean mShareable;
	public String mShareURL = "";
	public String mType = "";
	public String mValidAt = "";
	public String mBonusInfoScreenForRedeemingAppSpecials = "";
	public String mBonusInfoScreenForSharingAppSpecial = "";
}
