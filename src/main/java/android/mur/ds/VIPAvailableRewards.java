/*
 * One earned reward certificate: its promo code, offer, sent date and expiry date.
 */
package android.mur.ds;

public class VIPAvailableRewards {
	public String mPromoCode = "";
	public String mSentDate = "";
	public String mOffer = "";
	public String mExpDate = "";
}
