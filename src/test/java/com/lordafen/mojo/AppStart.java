package com.lordafen.mojo;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StoreService;

/**
 * Starts the app as its host does here: Robolectric launches Splash with the web service
 * stand-in running, then prints the screen it reached and what it loaded. Run it with the
 * README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StoreService.start();
		Robolectric.buildActivity(Splash.class).setup();
		Intent intent;
		try {
			intent = AppTest.next();
		} catch (AssertionError e) {
			System.out.println("Splash: " + ShadowToast.getTextOfLatestToast());
			throw e;
		}
		System.out.println("Splash loaded " + Splash.mIntialInformation.mStoreName + " and opened "
				+ intent.getComponent().getShortClassName());
		Menu menu = Robolectric.buildActivity(Menu.class, intent).setup().get();
		AppTest.waitUntil(() -> menu.mItems.getAdapter() != null);
		System.out.println(Splash.mIntialInformation.mOverallMenuName + ":");
		ListAdapter items = menu.mItems.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			System.out.println("  " + items.getItem(i));
		}
	}
}
