/*
 * One past check-in; mRewardEarned stays empty unless that check-in earned a reward.
 */
package android.mur.ds;

public class MyCheckInInfo {
	public String mStore = "";
	public String mDate = "";
	public String mTime = "";
	public String mRewardEarned = "";
}
