/*
 * Everything getMyDeals returns: earned reward certificates, app specials and check-in specials,
 * plus the share text and whether redeeming is allowed.
 */
package android.mur.ds;

import com.lordafen.mojo.VIPCheckIns;

import java.util.ArrayList;

public class MyDeal {
	public String mAppSpecialShareText = "";
	public boolean mRedeemButtonEnabled;
	public ArrayList<VIPAvailableRewards> mRewards = new ArrayList<VIPAvailableRewards>();
	public ArrayList<VIPAppSpecial> mAppSpecials = new ArrayList<VIPAppSpecial>();
	public ArrayList<VIPCheckIns> mCheckIns = new ArrayList<VIPCheckIns>();
}
