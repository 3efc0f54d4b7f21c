package com.lordafen.mojo;

import android.app.Activity;
import android.content.Intent;
import android.mur.ds.IntialInformation;
import android.mur.utility.CONSTANTS;
import android.mur.utility.SOAPManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The launcher. Loads the store's initial data, which the other screens read from
 * mIntialInformation, then opens the menu (Home when the store has no menu).
 */
public class Splash extends Activity {

	public static IntialInformation mIntialInformation = null;

	SOAPManager mSoapManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSoapManager = new SOAPManager(this);
		CustomDialog.showProgressDialog(this, "Loading.....please wait.", false);
		new Thread(new Runnable() {
			public void run() {
				try {
					mIntialInformation = mSoapManager.getInitialInformation(CONSTANTS.UID,
							CONSTANTS.PWD, CONSTANTS.STORE_ID);
					mHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	// Receives the result of the request: 0 = failure, 1 = success
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CustomDialog.removeDialog();
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Unable to connect to server...Try again", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent mIntent = new Intent(getApplicationContext(),
					mIntialInformation.isMenuEnabled ? Menu.class : Home.class);
			startActivity(mIntent);
			finish();
		}
	};
}
