package android.mur.ds;

/**
 * One points transaction; mPointBalance is the balance after it, and mVoided is a string flag.
 */
public class VIPTransactionHistory {
	public String mTransactionId = "";
	public String mTime = "";
	public String mAmount = "";
	public String mType = "";
	public String mPointsEarned = "";
	public String mPointBalance = "";
	public String mVoided = "";
}
