/*
 * Holds the outcome of a bonus request: a deal issued, points issued, or the limit message.
 */
package android.mur.ds;

public class BonusDetail {
	public String mBonusDealIssued = "";
	public String mBonusLimitReachedMessage = "";
	public String mBonusPointsIssued = "";
}
