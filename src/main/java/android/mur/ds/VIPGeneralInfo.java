/*
 * Summary of the VIP program for this phone: reward count, point balance, points to the next
 * reward, and the about and how-to texts, all as strings.
 */
package android.mur.ds;

public class VIPGeneralInfo {
	public String mAvailableVIPRewards = "";
	public String mAppBonusPointsEarned = "";
	public String mPointBalance = "";
	public String mPointsNeededForNextReward = "";
	public String mStoredValueBalance = "";
	public String mVIPAboutPage = "";
	public String mVIPHowToEarnBonusPoints = "";
}
