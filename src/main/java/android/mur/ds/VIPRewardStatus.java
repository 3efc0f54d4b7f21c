package android.mur.ds;

/**
 * Point balance, points still needed, and the next reward's name, all as strings.
 */
public class VIPRewardStatus {
	public String mPointBalance = "";
	public String mPointsNeededForNextReward = "";
	public String mNextReward = "";
}
