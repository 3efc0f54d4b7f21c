/*
 * The media gallery as getMediaGallery returns it: separate lists of pictures and videos, each
 * kind with its own share text and bonus screen text.
 */
package android.mur.ds;

import java.util.ArrayList;

public class MediaInformation {
	public String mBonusInfoScreenForSharingVideo = "";
	public String mBonusInfoScreenForSharingPictures = "";
	public String mPictureShareText = "";
	public String mVideoShareText = "";
	public ArrayList<MediaDetails> mPicture = new ArrayList<MediaDetails>();
	public ArrayList<MediaDetails> mVideos = new ArrayList<MediaDetails>();
}
