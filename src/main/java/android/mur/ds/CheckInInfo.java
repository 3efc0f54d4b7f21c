/*
 * Check-in screen state from getCheckIns: how many check-ins this phone has, how many earn the
 * reward, and whether checking in and feedback are allowed.
 */
package android.mur.ds;

public class CheckInInfo {
	public String mAlertMessage = "";
	public int mAmountOfCheckIns;
	public int mCheckInsNeededForReward;
	public boolean mFeedbackEnabled;
	public boolean mCanCheckIn;
	public String mHowCheckInWorks = "";
	public String mCheckInShareText = "";
	public String mBonusInfoScreenForProvidingFeedback = "";
	public String mBonusInfoScreenForCheckIn = "";
	public String mBonusInfoScreenForSharingCheckIn = "";
}
