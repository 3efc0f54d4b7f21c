/*
 * One check-in special, earned by reaching the check-in goal and listed in MyDeal.mCheckIns. It
 * has VIPAppSpecial's fields minus those for sharing and type.
 */
package com.lordafen.mojo;

public class VIPCheckIns {
	public String mDealId = "";
	public String mName = "";
	public String mDesc = "";
	public String mExpDate = "";
	public String mValidAt = "";
	public String mBonusInfoScreenForRedeemingCheckInSpecials = "";
	public String mBonusInfoScreenForSharingAppSpecial = "";
}
