/*
 * One picture or video of the media gallery; mBitmap holds a picture already decoded.
 */
package android.mur.ds;

import android.graphics.Bitmap;

public class MediaDetails {
	public String mVideoURL = "";
	public String mTitle = "";
	public String mDesc = "";
	public boolean isSharable;
	public String mImageURL = "";
	public Bitmap mBitmap;
}
