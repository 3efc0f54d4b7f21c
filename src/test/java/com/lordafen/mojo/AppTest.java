package com.lordafen.mojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.mur.utility.CONSTANTS;
import android.mur.utility.SOAPManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StoreService;

/** The app's jobs, from Splash on, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DeviceSpinner.class)
public class AppTest {

	/**
	 * Robolectric's AbsSpinner reports every setSelection to the listener at once, which the
	 * gallery's listener, calling setSelection itself, turns into endless recursion. As on a
	 * device, the selection is reported from layout instead.
	 */
	@Implements(AbsSpinner.class)
	public static class DeviceSpinner extends ShadowAdapterView {
	}

	/**
	 * Static, so it keeps counting across test instances instead of restarting at zero; the
	 * pre-increment in setUp makes the first id app-phone-1 and the second app-phone-2.
	 */
	static int phones = 0;
	Application app;

	@Before
	public void setUp() {
		// start() returns at once while the service runs, so what the service remembers carries
		// over between tests; only a test that stopped it gets fresh service state when it is
		// started again.
		StoreService.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("app-phone-" + (++phones));
	}

	@After
	public void tearDown() {
		// The tab-bar test points the app at store 102; putting 101 back here keeps later tests on
		// the store their assertions expect, even when that test fails midway.
		CONSTANTS.STORE_ID = "101";
	}

	/**
	 * Polls done up to 400 times. Each round sleeps 25 ms of real time so background threads can
	 * answer, then idles the paused main looper by 25 ms so their posted results and delayed
	 * callbacks run. That is about 400 × 25 ms = 10 s of sleeping before it fails with "timed
	 * out".
	 */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		fail("timed out");
	}

	static Intent next() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
		// one-slot array instead of asking again after the wait.
		waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		return started[0];
	}

	static String toast() throws InterruptedException {
		// Returns at once if any toast has already been shown in this test, so it gives the latest
		// toast, which need not be a new one.
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Splash then Menu, as the app starts: the menu's list is loaded on return. */
	static Menu startApp() throws InterruptedException {
		launch(Splash.class, null);
		// Splash gets no intent; its next started activity must be Menu, which is then built from
		// that very intent so it sees whatever Splash passed along.
		Intent intent = next();
		assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
		Menu menu = launch(Menu.class, intent);
		// Returns only once the list has an adapter, so callers can read its items straight away.
		waitUntil(() -> menu.mItems.getAdapter() != null);
		return menu;
	}

	MenuItemDetail detail(int type, int category, int item) {
		// Indexes into the loaded menu: type, then category within it, then item within that;
		// detail(0, 0, 0) is Garlic Bread in the first category, Starters.
		Intent intent = new Intent(app, MenuItemDetail.class).putExtra("TYPE INDEX", type)
				.putExtra("CATEGORY INDEX", category).putExtra("ITEM INDEX", item);
		return launch(MenuItemDetail.class, intent);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	/** The item's image: the gallery's rows hold views with the same id. */
	static View image(Activity screen) {
		// Only the direct children of R.id.menu are searched, from index 0, and the first with id
		// R.id.image wins; findViewById's search of the whole tree could land on one of the
		// gallery's views instead.
		ViewGroup root = screen.findViewById(R.id.menu);
		for (int i = 0;; i++) {
			if (root.getChildAt(i).getId() == R.id.image) {
				return root.getChildAt(i);
			}
		}
	}

	static int art(View view) {
		// Robolectric's drawable shadow records the resource a drawable was loaded from, so tests
		// compare button art by drawable resource id rather than by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void splashLoadsTheInitialDataAndOpensTheMenu() throws Exception {
		Splash splash = launch(Splash.class, null);
		assertEquals(Menu.class.getName(), next().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("Mojo Menu", Splash.mIntialInformation.mOverallMenuName);
		assertTrue(Splash.mIntialInformation.isMenuEnabled && Splash.mIntialInformation.isVIPEnabled);
		assertEquals(0, CONSTANTS.GLOBAL_BUTTON_COLOR);
	}

	@Test
	public void splashSaysSoWhenTheServiceIsDown() throws Exception {
		// Stopped before Splash launches so its first request fails; the finally restarts the
		// service, with fresh state, for the tests after it even when an assertion here fails.
		StoreService.stop();
		try {
			Splash splash = launch(Splash.class, null);
			assertEquals("Sorry! Unable to connect to server...Try again", toast());
			assertTrue(!splash.isFinishing() && shadowOf(app).getNextStartedActivity() == null);
		} finally {
			StoreService.start();
		}
	}

	@Test
	public void menuListsEveryItemAndATapOpensItsDetail() throws Exception {
		Menu menu = startApp();
		assertEquals(5, menu.mItems.getAdapter().getCount());
		assertEquals("Grilled Salmon", menu.mItems.getAdapter().getItem(3));
		// List position 3 must come back as type 0, category 1, item 1: the flat position is
		// turned into indexes into the nested menu, Grilled Salmon being the second item of the
		// second category.
		menu.mItems.performItemClick(null, 3, 3);
		Intent intent = next();
		assertEquals(MenuItemDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("TYPE INDEX", -1));
		assertEquals(1, intent.getIntExtra("CATEGORY INDEX", -1));
		assertEquals(1, intent.getIntExtra("ITEM INDEX", -1));
	}

	@Test
	public void detailShowsTheItemInTheStoreColours() throws Exception {
		startApp();
		MenuItemDetail d = detail(0, 0, 0);
		assertEquals("Starters", text(d, R.id.product_detail));
		assertEquals("Garlic Bread", text(d, R.id.name));
		assertEquals("$ 4.99", text(d, R.id.price));
		assertEquals("Toasted ciabatta with garlic butter & herbs.", text(d, R.id.desc));
		assertEquals(View.VISIBLE, image(d).getVisibility());
		assertEquals("Mojo Menu", text(d, R.id.menu_text));
		assertEquals(Color.BLACK, ((TextView) d.findViewById(R.id.name)).getCurrentTextColor());
		assertEquals(0xFFFFF3E0, ((ColorDrawable) d.findViewById(R.id.menu).getBackground()).getColor());

		// Item 0,0,1 shows neither image nor price, and item 0,1,0 hides its price too; both views
		// are removed with GONE rather than left blank.
		MenuItemDetail noImage = detail(0, 0, 1);
		assertEquals(View.GONE, image(noImage).getVisibility());
		assertEquals(View.GONE, shown(noImage, R.id.price));
		assertEquals(View.GONE, shown(detail(0, 1, 0), R.id.price));
	}

	@Test
	public void movingTheGallerySetsTheButtonsForTheSelectedItem() throws Exception {
		startApp();
		MenuItemDetail d = detail(0, 0, 0);
		assertEquals(View.VISIBLE, shown(d, R.id.play));
		assertEquals(View.VISIBLE, shown(d, R.id.nutrition));
		// With DeviceSpinner the listener hears of the new selection only from a layout pass, so
		// the test waits for itemIndex instead of reading the screen right after setSelection.
		d.mMenuGallery.setSelection(1);
		waitUntil(() -> d.itemIndex == 1);
		assertEquals("Soup of the Day", text(d, R.id.name));
		assertEquals(View.GONE, shown(d, R.id.price));
		// Every per-item control is reset from the newly selected item, not kept from the first:
		// price, play, nutrition and share are hidden, the favorite button shows add art and the
		// selected view the selector.
		assertEquals(View.GONE, shown(d, R.id.play));
		assertEquals(View.GONE, shown(d, R.id.nutrition));
		assertEquals(View.GONE, shown(d, R.id.share));
		assertEquals(R.drawable.b_add_to_fav, art(d.mFavorite));
		assertEquals(R.drawable.selector, art(d.mSelectedView));
	}

	@Test
	public void bonusButtonPlaysTheSoundAndShowsTheBonusText() throws Exception {
		startApp();
		assertEquals(View.VISIBLE, shown(detail(0, 0, 0), R.id.MenuDetailScreen));
		// Opened on an item without bonus text, then moved to one with it, and back.
		MenuItemDetail d = detail(0, 0, 1);
		assertEquals(View.GONE, shown(d, R.id.MenuDetailScreen));
		d.mMenuGallery.setSelection(0);
		waitUntil(() -> d.itemIndex == 0);
		assertEquals(View.VISIBLE, shown(d, R.id.MenuDetailScreen));
		click(d, R.id.menuBonusButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Share the Garlic Bread: 10 points.", text(dialog, R.id.tvMessage));
		assertEquals(View.GONE, dialog.findViewById(R.id.btnNo).getVisibility());
		// The activity's SoundManager and its SoundPool are private, so they are read by
		// reflection; the pool's shadow records which resources were played.
		SoundManager sounds = ReflectionHelpers.getField(d, "mSoundManager");
		SoundPool pool = ReflectionHelpers.getField(sounds, "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.bonus));
		// Yes dismisses the dialog; moving on to Soup of the Day afterwards must hide the bonus
		// screen again.
		dialog.findViewById(R.id.btnYes).performClick();
		assertTrue(!dialog.isShowing());
		d.mMenuGallery.setSelection(1);
		waitUntil(() -> d.itemIndex == 1);
		assertEquals(View.GONE, shown(d, R.id.MenuDetailScreen));
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void shareOpensShareMenuWhichSharesAndReportsTheShare() throws Exception {
		startApp();
		// Share on Garlic Bread passes its service id, 11, to ShareMenu, whose comment text then
		// names the item and the store.
		click(detail(0, 0, 0), R.id.share);
		Intent intent = next();
		assertEquals(ShareMenu.class.getName(), intent.getComponent().getClassName());
		assertEquals("11", intent.getStringExtra("ITEM ID"));
		ShareMenu share = launch(ShareMenu.class, intent);
		assertEquals("Garlic Bread at Mojo Grill!", text(share, R.id.comment));
		click(share, R.id.share_button);
		// The share button starts a chooser; the ACTION_SEND it offers rides inside it as
		// EXTRA_INTENT, with the comment and the image URL on separate lines.
		Intent chooser = next();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Garlic Bread at Mojo Grill!\nhttp://soap.service.example/images/garlic-bread.png",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Bonus points issued: 10", toast());
	}

	@Test
	public void playOpensTheItemsVideo() throws Exception {
		startApp();
		click(detail(0, 0, 0), R.id.play);
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("video/*", intent.getType());
		assertEquals("http://soap.service.example/videos/garlic-bread.mp4", intent.getDataString());
	}

	@Test
	public void nutritionOpensTheItemsNutritionInfo() throws Exception {
		startApp();
		click(detail(0, 0, 0), R.id.nutrition);
		MenuNutrition nutrition = launch(MenuNutrition.class, next());
		assertEquals("Garlic Bread", text(nutrition, R.id.title));
		assertEquals("320 kcal, fat 14 g.", text(nutrition, R.id.nutrition));
	}

	@Test
	public void favoriteAddsTheItemAndOpensTheFavorites() throws Exception {
		startApp();
		MenuItemDetail d = detail(0, 0, 0);
		assertEquals(R.drawable.b_add_to_fav, art(d.mFavorite));
		// Adding a favorite swaps the button art to delete and starts the favorites screen with
		// CLEAR_TOP as its only flag; the list then holds just Garlic Bread, so the phone must
		// start this test with no favorites.
		click(d, R.id.fav);
		assertEquals("Item successfuly added to favorites", toast());
		assertEquals(R.drawable.b_delete_frm_fav, art(d.mFavorite));
		Intent intent = next();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		MenuFavorites favorites = launch(MenuFavorites.class, intent);
		waitUntil(() -> favorites.mItems.getAdapter() != null);
		assertEquals(1, favorites.mItems.getAdapter().getCount());
		assertEquals("Garlic Bread", favorites.mItems.getAdapter().getItem(0));
	}

	@Test
	public void favoriteToastsWhenTheServiceIsDown() throws Exception {
		startApp();
		MenuItemDetail d = detail(0, 0, 0);
		// Stopped only after the detail screen has loaded, so just the favorite request fails: the
		// toast appears and the button keeps its add art.
		StoreService.stop();
		try {
			click(d, R.id.fav);
			assertEquals("Sorry! Unable to connect to server...Try again", toast());
			assertEquals(R.drawable.b_add_to_fav, art(d.mFavorite));
		} finally {
			StoreService.start();
		}
	}

	MenuFavorites favorites(String... ids) throws Exception {
		// Adds the favorites straight through SOAPManager before startApp, so the menu the app
		// then loads already has them; MenuFavorites is launched without an intent and waited on
		// like the menu.
		SOAPManager soap = new SOAPManager(app);
		for (String id : ids) {
			soap.addToFavorite(CONSTANTS.UID, CONSTANTS.PWD, CONSTANTS.STORE_ID, id);
		}
		startApp();
		MenuFavorites favorites = launch(MenuFavorites.class, null);
		waitUntil(() -> favorites.mItems.getAdapter() != null);
		return favorites;
	}

	@Test
	public void favoritesListOpensTheDetailInFavoritesMode() throws Exception {
		MenuFavorites favorites = favorites("12", "21");
		// Favorites 12 and 21 lie in different categories, so entry 1 of the static list is in
		// Mains.
		assertEquals(2, MenuFavorites.mMenuItems.size());
		assertEquals("Mains", MenuFavorites.mMenuItems.get(1).mCategoryName);
		// Position 1 is passed as ITEM INDEX 1 with isFAVORITE, an index into the favorites rather
		// than the menu: the detail shows Mojo Burger, and its gallery runs over the favorites, so
		// selecting 0 shows Starters again.
		favorites.mItems.performItemClick(null, 1, 1);
		Intent intent = next();
		assertTrue(intent.getBooleanExtra("isFAVORITE", false));
		assertEquals(1, intent.getIntExtra("ITEM INDEX", -1));
		MenuItemDetail d = launch(MenuItemDetail.class, intent);
		assertEquals("Mains", text(d, R.id.product_detail));
		assertEquals("Mojo Burger", text(d, R.id.name));
		assertEquals(View.GONE, shown(d, R.id.price));
		assertEquals(R.drawable.b_delete_frm_fav, art(d.mFavorite));
		click(d, R.id.fav);
		assertEquals("Item successfuly deleted from favorites", toast());
		assertEquals(R.drawable.b_add_to_fav, art(d.mFavorite));
		d.mMenuGallery.setSelection(0);
		waitUntil(() -> d.itemIndex == 0);
		assertEquals("Starters", text(d, R.id.product_detail));
	}

	@Test
	public void favoritePastTheFirstCategorysLengthShowsItsOwnBonus() throws Exception {
		// Favorites 11 and 12 fill indexes 0 and 1 in Starters, so index 2 is Grilled Salmon in
		// Mains; the bonus must come from that item, 5 points, not from an index 2 within the
		// first category.
		favorites("11", "12", "22");
		Intent intent = new Intent(app, MenuItemDetail.class).putExtra("isFAVORITE", true)
				.putExtra("ITEM INDEX", 2);
		MenuItemDetail d = launch(MenuItemDetail.class, intent);
		assertEquals("Grilled Salmon", text(d, R.id.name));
		assertEquals(View.VISIBLE, shown(d, R.id.MenuDetailScreen));
		click(d, R.id.menuBonusButton);
		assertEquals("Share the Grilled Salmon: 5 points.",
				text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
	}

	@Test
	public void tabsOpenTheirScreensAndBackCloses() throws Exception {
		startApp();
		MenuItemDetail d = detail(0, 0, 0);
		int[] tabs = { R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5 };
		Class<?>[] screens = { Home.class, Menu.class, Deals.class, VIP.class, More.class };
		for (int i = 0; i < tabs.length; i++) {
			// Each started intent is taken with next(), so a tab that started nothing fails the
			// wait instead of matching an older intent.
			click(d, tabs[i]);
			Intent intent = next();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		}
		click(d, R.id.back);
		assertTrue(d.isFinishing());

		SOAPManager soap = new SOAPManager(app);
		assertTrue(soap.validateVIP(CONSTANTS.UID, CONSTANTS.PWD, CONSTANTS.STORE_ID, "5550199", "4000123412341234"));
		String sms = StoreService.OUTBOX.get(StoreService.OUTBOX.size() - 1);
		assertTrue(soap.validateVIPVerifyCode(CONSTANTS.UID, CONSTANTS.PWD, CONSTANTS.STORE_ID,
				sms.substring(sms.length() - 4)));
		// The app restarts so Splash reloads the initial data, which now reports the phone as
		// validated; the VIP tab then opens VIPHome instead of VIP.
		startApp();
		click(detail(0, 0, 0), R.id.r4);
		assertEquals(VIPHome.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void tabBarHidesMenuAndVIPWhenTheStoreSwitchesThemOff() throws Exception {
		startApp();
		MenuItemDetail all = detail(0, 0, 0);
		// With every tab shown, neighbouring tabs meet edge to edge; the later checks show the
		// remaining tabs closing the gaps once some are hidden.
		assertEquals(all.r1.getRight(), all.r2.getLeft());
		assertEquals(all.r3.getRight(), all.r4.getLeft());

		// Store 102's data switches the menu and VIP off: Splash goes to Home instead of Menu, so
		// Menu is launched here by hand before the detail screen.
		CONSTANTS.STORE_ID = "102";
		launch(Splash.class, null);
		assertEquals(Home.class.getName(), next().getComponent().getClassName());
		Menu menu = launch(Menu.class, null);
		waitUntil(() -> menu.mItems.getAdapter() != null);
		MenuItemDetail d = detail(0, 0, 0);
		assertEquals(View.GONE, d.r2.getVisibility());
		assertEquals(View.GONE, d.r4.getVisibility());
		// With r2 and r4 gone, r1 meets r3 and r3 meets r5, so hidden tabs take no space; this
		// store's colours also give white text and the white share art.
		assertEquals(d.r1.getRight(), d.r3.getLeft());
		assertEquals(d.r3.getRight(), d.r5.getLeft());
		assertEquals(Color.WHITE, ((TextView) d.findViewById(R.id.name)).getCurrentTextColor());
		assertEquals(R.drawable.w_share, art(d.mShare));
	}
}
