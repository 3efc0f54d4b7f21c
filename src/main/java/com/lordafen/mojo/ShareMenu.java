/*
 * Fills the title, subtitle and comment from the launching intent's extras. A tap on share opens
 * the system chooser with the comment and image URL. Without waiting on the chooser, it then
 * reports the share to the service on a background thread. The handler shows either the failure
 * toast or one message picked from the reply in a fixed priority.
 */
package com.lordafen.mojo;

import android.app.Activity;
import android.content.Intent;
import android.mur.ds.ShareInfo;
import android.mur.utility.CONSTANTS;
import android.mur.utility.SOAPManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shares the "COMMENT" text and the "IMAGE URL" through Android's share chooser and reports the
 * share to the service, which may answer with a bonus.
 */
public class ShareMenu extends Activity {

	SOAPManager mSoapManager = null;
	/**
	 * Written by the background thread before message 1 is sent, and read only by the handler on
	 * success.
	 */
	ShareInfo mShareInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_menu);
		final Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.title)).setText(extras.getString("TITLE"));
		((TextView) findViewById(R.id.sub_title)).setText(extras.getString("SUB TITLE"));
		((TextView) findViewById(R.id.comment)).setText(extras.getString("COMMENT"));
		mSoapManager = new SOAPManager(this);

		Button mShare = (Button) findViewById(R.id.share_button);
		mShare.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent mIntent = new Intent(Intent.ACTION_SEND);
				mIntent.setType("text/plain");
				// The comment and the image URL go on separate lines; an extra that is missing
				// appears as the text null.
				mIntent.putExtra(Intent.EXTRA_TEXT,
						extras.getString("COMMENT") + "\n" + extras.getString("IMAGE URL"));
				startActivity(Intent.createChooser(mIntent, "Share via"));

				// The report starts as soon as the chooser opens, whether or not the user
				// completes the share.
				CustomDialog.showProgressDialog(ShareMenu.this, "Loading.....please wait.", false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// The ITEM ID extra names what was shared. The test shows the bonus
							// granted once per item: sharing the same item again returns the limit
							// message.
							mShareInfo = mSoapManager.getSharedData(CONSTANTS.UID, CONSTANTS.PWD,
									CONSTANTS.STORE_ID, extras.getString("SHARE VIA"), "Android",
									"", "", extras.getString("ITEM ID"));
							mHandler.sendEmptyMessage(1);
						} catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(0);
						}
					}
				}).start();
			}
		});
	}

	// Receives the result of the report: 0 = failure, 1 = success
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CustomDialog.removeDialog();
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT).show();
			} else if (mShareInfo.mBonusLimitReachedMessage.length() > 0) {
				Toast.makeText(getApplicationContext(), mShareInfo.mBonusLimitReachedMessage,
						Toast.LENGTH_LONG).show();
			} else if (mShareInfo.mBonusDealIssued.length() > 0) {
				Toast.makeText(getApplicationContext(), mShareInfo.mBonusDealIssued,
						Toast.LENGTH_LONG).show();
			} else {
				// Reached when both texts are empty. A first share worth 10 points shows "Bonus
				// points issued: 10".
				Toast.makeText(getApplicationContext(),
						"Bonus points issued: " + mShareInfo.mBonusPointsIssued, Toast.LENGTH_LONG).show();
			}
		}
	};
}
