/*
 * Service answer to a share report; ShareMenu checks the limit message first, then the deal, then
 * the points.
 */
package android.mur.ds;

public class ShareInfo {
	public String mBonusDealIssued = "";
	public String mBonusPointsIssued = "";
	public String mBonusLimitReachedMessage = "";
}
