/*
 * The store's social network page links, from getSocialNetworkData.
 */
package android.mur.ds;

public class SocialNetworkInfo {
	public String mFacebookURL = "";
	public String mTwitterURL = "";
}
