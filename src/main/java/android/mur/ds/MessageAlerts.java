/*
 * One alert message; mNewSinceLastSession flags it as unread since the last fetch.
 */
package android.mur.ds;

public class MessageAlerts {
	public String mDate = "";
	public String mName = "";
	public String mClass = "";
	public String mText = "";
	public boolean mNewSinceLastSession;
}
