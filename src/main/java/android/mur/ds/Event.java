/*
 * Full details of one calendar event, fetched by its id. mImage holds the decoded picture, ready
 * to display, and mShareable with the share texts drives sharing.
 */
package android.mur.ds;

import android.graphics.Bitmap;

public class Event {
	public String mEventDate = "";
	public String mEventTitle = "";
	public String mEventTimeType = "";
	public String mEventTimeOpenText = "";
	public String mEventTimeSpecific = "";
	public String mEventVenue = "";
	public String mEventBody = "";
	public String mImageURL = "";
	public Bitmap mImage;
	public String mBonusInfoScreenForSharingEvents = "";
	public String mEventShareText = "";
	public boolean mShareable;
}
