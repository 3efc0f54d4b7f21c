/*
 * Result of one check-in attempt: whether it counted, and the message to show.
 */
package android.mur.ds;

public class CheckInInfoOther {
	public boolean mCanCheckIn;
	public String mAlertMessage = "";
}
