/*
 * Runs SOAPManager's calls against the local store service, which is started once for the class,
 * under Robolectric. Before each test the device id is set from the phones counter, so every test
 * runs as a new phone and per-phone records such as PUSH_STORE start fresh. Besides returned
 * values, the tests check what the service records, such as the push store map and the text
 * message outbox. They also check that failures surface either as an IOException or as a false
 * result.
 */
package android.mur.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.mur.ds.BonusDetail;
import android.mur.ds.CalendarEvent;
import android.mur.ds.CheckInInfo;
import android.mur.ds.CheckInInfoOther;
import android.mur.ds.Event;
import android.mur.ds.IntialInformation;
import android.mur.ds.MediaInformation;
import android.mur.ds.MenuCategory;
import android.mur.ds.MenuInformation;
import android.mur.ds.MenuItem;
import android.mur.ds.MessageAlerts;
import android.mur.ds.MyCheckInInfo;
import android.mur.ds.MyDeal;
import android.mur.ds.ShareInfo;
import android.mur.ds.StoreInformation;
import android.mur.ds.VIPAppSpecial;
import android.mur.ds.VIPAvailableRewards;
import android.mur.ds.VIPCardDetail;
import android.mur.ds.VIPGeneralInfo;
import android.mur.ds.VIPProfile;
import android.mur.ds.VIPRegistationFields;
import android.mur.ds.VIPRewardStatus;
import android.mur.ds.VIPTransactionHistory;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StoreService;

/** Each public call of SOAPManager against the web service stand-in (stubs/server), one phone per test. */
@RunWith(RobolectricTestRunner.class)
public class SOAPManagerTest {

	/**
	 * Short aliases for the account and store sent with every call; S is store 101.
	 */
	static final String U = CONSTANTS.UID, P = CONSTANTS.PWD, S = CONSTANTS.STORE_ID;
	// Near the Downtown location (40.7128, -74.0060) and near the Airport one (40.6413, -73.7781).
	static final String DOWNTOWN_LAT = "40.7130", DOWNTOWN_LNG = "-74.0058", AIRPORT_LAT = "40.6420", AIRPORT_LNG = "-73.7790";
	/**
	 * Static so that each test in the run gets a new number. Tests read it back to build the
	 * current phone's key.
	 */
	static int phones = 0;

	Application app;
	SOAPManager soap;

	@BeforeClass
	public static void startService() {
		StoreService.start();
	}

	@Before
	public void newPhone() {
		app = RuntimeEnvironment.getApplication();
		// Each test runs as a new device: the third test, for example, runs as soap-phone-3, and
		// that is the key the assertions look up in PUSH_STORE.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("soap-phone-" + (++phones));
		soap = new SOAPManager(app);
	}

	/** The code of the last text message sent to that number. */
	static String lastCodeSentTo(String phoneNumber) {
		String code = null;
		// Scans a copy of OUTBOX rather than the live list. The last matching message wins, and
		// the code is the text after its final space. Returns null when nothing was sent to that
		// number.
		for (String sms : new ArrayList<String>(StoreService.OUTBOX))
			if (sms.startsWith(phoneNumber + ": "))
				code = sms.substring(sms.lastIndexOf(' ') + 1);
		return code;
	}

	@Test
	public void initialInformationLogoAndPushStore() throws Exception {
		// Store 102 is loaded first so its colors set both globals to 1. The later load of store
		// 101 must set them back to 0, which shows every call overwrites the globals.
		IntialInformation other = soap.getInitialInformation(U, P, "102");
		assertEquals("Corner Cafe", other.mStoreName);
		assertFalse(other.isMenuEnabled);
		assertFalse(other.isVIPEnabled);
		assertEquals(1, CONSTANTS.GLOBAL_FONT_COLOR);
		assertEquals(1, CONSTANTS.GLOBAL_BUTTON_COLOR);

		// Makes 102 this phone's push store. The later getInitialInformation for 101 replaces it,
		// as the last PUSH_STORE assertion checks.
		soap.setMasterStoreForPushNotification(U, P, "102");
		assertEquals("102", StoreService.PUSH_STORE.get("soap-phone-" + phones));

		IntialInformation info = soap.getInitialInformation(U, P, S);
		assertEquals("Mojo Grill", info.mStoreName);
		assertEquals("Mojo Menu", info.mOverallMenuName);
		assertTrue(info.isMenuEnabled);
		assertTrue(info.isVIPEnabled);
		assertEquals("c", info.mBGType);
		assertEquals("FFF3E0", info.mBGColor);
		assertEquals(0, CONSTANTS.GLOBAL_FONT_COLOR);
		assertEquals(0, CONSTANTS.GLOBAL_BUTTON_COLOR);
		assertFalse(info.isVIPValidated);
		assertFalse(info.isAppRegistered);
		assertEquals("2", info.mNewMessagesSinceLastSession);
		// The splash logo arrives as a decoded bitmap; checking its width of 120 proves an image
		// was read, not just a URL.
		assertEquals(120, info.mSplashLogo.getWidth());
		assertNotNull(info.mHomeBG);
		assertEquals("101", StoreService.PUSH_STORE.get("soap-phone-" + phones));

		assertEquals(60, soap.getLogo(U, P, S).getHeight());
	}

	@Test
	public void menuWithImages() throws Exception {
		MenuInformation menu = soap.getMenuInformation(U, P, S);
		// Two types: Food, with Starters and Mains, and a second type whose first item is
		// Lemonade.
		assertEquals(2, menu.mMenuType.size());
		assertEquals("Food", menu.mMenuType.get(0).mMenuName);
		assertNotNull(menu.mMenuType.get(0).mMenuImage);
		MenuCategory starters = menu.mMenuType.get(0).mMenuCategory.get(0);
		assertEquals("Starters", starters.mName);
		assertEquals(2, starters.mMenuItems.size());
		assertEquals("Mains", menu.mMenuType.get(0).mMenuCategory.get(1).mName);
		assertEquals("Lemonade", menu.mMenuType.get(1).mMenuCategory.get(0).mMenuItems.get(0).mMenuItemName);

		MenuItem bread = starters.mMenuItems.get(0), soup = starters.mMenuItems.get(1);
		assertEquals("11", bread.mMenuItemId);
		assertEquals("Garlic Bread", bread.mMenuItemName);
		assertEquals("4.99", bread.mMenuItemPrice);
		assertEquals("Toasted ciabatta with garlic butter & herbs.", bread.mMenuItemDesc);
		assertEquals(80, bread.mMenuItemImage.getWidth());
		assertTrue(bread.isShareable);
		assertFalse(bread.isFavorite);
		assertTrue(bread.mMenuItemVideoURL.endsWith(".mp4"));
		// The soup has no image URL, so it has no bitmap, and its price is the empty string rather
		// than null.
		assertEquals("", soup.mMenuItemURL);
		assertNull(soup.mMenuItemImage);
		assertEquals("", soup.mMenuItemPrice);

		// 400x300 is read at a quarter of its size (inSampleSize 4).
		MenuItem burger = menu.mMenuType.get(0).mMenuCategory.get(1).mMenuItems.get(0);
		assertEquals("Mojo Burger", burger.mMenuItemName);
		assertTrue(burger.mHidePrice);
		assertEquals(100, burger.mMenuItemImage.getWidth());
		assertEquals(75, burger.mMenuItemImage.getHeight());
	}

	@Test
	public void favoritesAddedShowInTheMenuThenDeleted() throws Exception {
		// Item 21 is the Mojo Burger, the first item in Mains. Adding it flags only that item in
		// the next full menu load.
		soap.addToFavorite(U, P, S, "21");
		MenuInformation menu = soap.getMenuInformation(U, P, S);
		assertTrue(menu.mMenuType.get(0).mMenuCategory.get(1).mMenuItems.get(0).isFavorite);
		assertFalse(menu.mMenuType.get(0).mMenuCategory.get(1).mMenuItems.get(1).isFavorite);

		// Deleting clears the flag on the next load, so favorites are held by the service, not in
		// the parsed objects.
		soap.deleteFromFavorite(U, P, S, "21");
		menu = soap.getMenuInformation(U, P, S);
		assertFalse(menu.mMenuType.get(0).mMenuCategory.get(1).mMenuItems.get(0).isFavorite);
	}

	@Test
	public void calendarAndOneEvent() throws Exception {
		// Listing entries carry only ids and titles; the full event takes a second call by id.
		ArrayList<CalendarEvent> events = soap.getCalendar(U, P, S);
		assertEquals(2, events.size());
		assertEquals("Jazz Night", events.get(0).mEventTitle);
		assertEquals("New Year Party", events.get(1).mEventTitle);

		Event event = soap.getCalendarEvent(U, P, S, events.get(0).mEventId);
		assertEquals("Jazz Night", event.mEventTitle);
		assertEquals("Mojo Grill Downtown", event.mEventVenue);
		assertEquals("Live jazz & a tasting menu.", event.mEventBody);
		assertEquals("8:00 PM", event.mEventTimeSpecific);
		assertTrue(event.mShareable);
		assertEquals(96, event.mImage.getWidth());
	}

	@Test
	public void locationsByDistance() throws Exception {
		// From near the airport, store 112 is under half a mile away, then comes 101, then 111, so
		// the list is in ascending distance.
		ArrayList<StoreInformation> places = soap.getLocations(U, P, S, AIRPORT_LAT, AIRPORT_LNG);
		assertEquals(3, places.size());
		assertEquals("112", places.get(0).mId);
		assertEquals("101", places.get(1).mId);
		assertEquals("111", places.get(2).mId);
		// mDistance is a string and must be parsed before comparing.
		assertTrue(Double.parseDouble(places.get(0).mDistance) < 0.5);
		assertTrue(Double.parseDouble(places.get(1).mDistance) < Double.parseDouble(places.get(2).mDistance));

		// getNearestLocations answers only with an id, and the answer follows the coordinates
		// given.
		assertEquals("112", soap.getNearestLocations(U, P, S, AIRPORT_LAT, AIRPORT_LNG));
		assertEquals("101", soap.getNearestLocations(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG));

		StoreInformation here = soap.getCurrentLocations(U, P, S, AIRPORT_LAT, AIRPORT_LNG);
		assertEquals("Mojo Grill Airport", here.mName);
		assertEquals("555-0112", here.mPhone);
		// The flag is the string "true", since the field is a String.
		assertEquals("true", here.mHasAdditionalLocations);
		assertFalse(here.isCallEnabled);

		// The phone number depends only on the store id passed.
		assertEquals("555-0101", soap.getStorePhoneNumber(U, P, S));
		assertEquals("555-0102", soap.getStorePhoneNumber(U, P, "102"));
	}

	@Test
	public void checkInsCountAndEarnTheReward() throws Exception {
		// A new phone starts at 0 of 3 check-ins, with feedback off.
		CheckInInfo screen = soap.getCheckIns(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG);
		assertTrue(screen.mCanCheckIn);
		assertEquals(0, screen.mAmountOfCheckIns);
		assertEquals(3, screen.mCheckInsNeededForReward);
		assertFalse(screen.mFeedbackEnabled);
		assertTrue(screen.mHowCheckInWorks.length() > 0);
		assertFalse(soap.canPostFeedback(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG).mFeedbackEnabled);

		// The point 40.0, -74.0 is far from every store, so the check-in is refused with a message
		// about miles.
		CheckInInfoOther far = soap.getCheckIn(U, P, S, "40.0", "-74.0");
		assertFalse(far.mCanCheckIn);
		assertTrue(far.mAlertMessage, far.mAlertMessage.contains("miles"));

		// Three check-ins reach the goal of 3, so only the third reply names the reward, Free
		// Coffee.
		for (int i = 1; i <= 3; i++) {
			CheckInInfoOther done = soap.getCheckIn(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG);
			assertTrue(done.mCanCheckIn);
			assertEquals(i == 3, done.mAlertMessage.contains("Free Coffee"));
		}

		// The history lists the check-ins in the order made, with the reward on the third.
		ArrayList<MyCheckInInfo> mine = soap.getMyCheckIns(U, P, S);
		assertEquals(3, mine.size());
		assertEquals("Mojo Grill Downtown", mine.get(0).mStore);
		assertEquals("", mine.get(1).mRewardEarned);
		assertEquals("Free Coffee", mine.get(2).mRewardEarned);
		assertEquals(3, soap.getCheckIns(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG).mAmountOfCheckIns);
		// Feedback becomes available once the goal has been reached.
		assertTrue(soap.canPostFeedback(U, P, S, DOWNTOWN_LAT, DOWNTOWN_LNG).mFeedbackEnabled);

		// Earning the reward adds one check-in special to MyDeal.mCheckIns.
		MyDeal deals = soap.getMyDeals(U, P, S);
		assertEquals(1, deals.mCheckIns.size());
		assertEquals("Free Coffee", deals.mCheckIns.get(0).mName);
	}

	@Test
	public void feedbackTakesARatingFromOneToFive() {
		// A rating of 5 is accepted, while 9 is refused with false rather than an exception.
		assertTrue(soap.postCheckinFeedback(U, P, S, "5", "Great burgers & fries", ""));
		assertFalse(soap.postCheckinFeedback(U, P, S, "9", "Off the scale", ""));
	}

	@Test
	public void shareAndLinkBonusOnceThenTheLimitAndTheVIPPoints() throws Exception {
		// The first share of item 11 gives 10 points. Sharing the same item again, even on another
		// network, gives 0 and the limit text.
		ShareInfo first = soap.getSharedData(U, P, S, "menu", "facebook", "", "", "11");
		assertEquals("10", first.mBonusPointsIssued);
		assertEquals("", first.mBonusLimitReachedMessage);
		ShareInfo again = soap.getSharedData(U, P, S, "menu", "twitter", "", "", "11");
		assertEquals("0", again.mBonusPointsIssued);
		assertEquals("You already earned the bonus for this.", again.mBonusLimitReachedMessage);

		// With 10 points and the next reward at 25, 15 more are needed.
		VIPRewardStatus status = soap.getVIPRewardStaus(U, P, S);
		assertEquals("10", status.mPointBalance);
		assertEquals("15", status.mPointsNeededForNextReward);
		assertEquals("A free main course", status.mNextReward);
		assertTrue(soap.getVIPAvailableRewards(U, P, S).isEmpty());

		// 10 + 15 points reach the threshold of 25: a reward certificate.
		assertEquals("15", soap.getSocialLinkingDeal(U, P, S, "facebook").mBonusPointsIssued);
		// Reaching 25 issues one certificate whose promo code starts with MOJO, and getMyDeals
		// lists the same certificate.
		ArrayList<VIPAvailableRewards> rewards = soap.getVIPAvailableRewards(U, P, S);
		assertEquals(1, rewards.size());
		assertTrue(rewards.get(0).mPromoCode.startsWith("MOJO"));
		assertEquals("A free main course", rewards.get(0).mOffer);
		assertEquals(rewards.get(0).mPromoCode, soap.getMyDeals(U, P, S).mRewards.get(0).mPromoCode);

		// Two transactions: the share bonus, then the linking bonus of 15, which takes the balance
		// to 25.
		ArrayList<VIPTransactionHistory> history = soap.getVIPTransactionHistroy(U, P, S);
		assertEquals(2, history.size());
		assertEquals("Share bonus", history.get(0).mType);
		assertEquals("15", history.get(1).mPointsEarned);
		assertEquals("25", history.get(1).mPointBalance);

		VIPGeneralInfo general = soap.getVIPGeneralInfo(U, P, S);
		assertEquals("1", general.mAvailableVIPRewards);
		assertEquals("25", general.mPointBalance);
		// The needed count reads 25 again once the certificate has been issued.
		assertEquals("25", general.mPointsNeededForNextReward);
		assertEquals("Mojo VIPs earn points and rewards.", general.mVIPAboutPage);
	}

	@Test
	public void likeUsGivesADealThatIsRedeemedOnce() throws Exception {
		// A new phone sees two app specials and the redeem button enabled.
		MyDeal before = soap.getMyDeals(U, P, S);
		assertEquals("Deals at Mojo Grill", before.mAppSpecialShareText);
		assertTrue(before.mRedeemButtonEnabled);
		assertEquals(2, before.mAppSpecials.size());

		// The first like-us call issues Free Dessert. A second returns only the limit text, and
		// the initial information then marks the like as done.
		BonusDetail like = soap.getLikeUsDetails(U, P, S);
		assertEquals("Free Dessert", like.mBonusDealIssued);
		assertEquals("You already earned the bonus for this.", soap.getLikeUsDetails(U, P, S).mBonusLimitReachedMessage);
		assertTrue(soap.getInitialInformation(U, P, S).isLikeUsOnFacebookCompleted);

		MyDeal after = soap.getMyDeals(U, P, S);
		assertEquals(3, after.mAppSpecials.size());
		// The new deal is appended last, at index 2.
		VIPAppSpecial dessert = after.mAppSpecials.get(2);
		assertEquals("Free Dessert", dessert.mName);

		// A deal redeems once: the second try returns false, and the deal leaves the list.
		assertTrue(soap.redeemDeal(U, P, S, dessert.mDealId));
		assertFalse(soap.redeemDeal(U, P, S, dessert.mDealId));
		assertEquals(2, soap.getMyDeals(U, P, S).mAppSpecials.size());
	}

	@Test
	public void vipCodeRightAndWrongThenTheCard() throws Exception {
		// Unique per phone, so OUTBOX lookups never match another test's messages; as phone 7 the
		// number is 5550107.
		String phoneNumber = "555010" + phones;
		// A card number the service does not know sends no code.
		assertFalse(soap.validateVIP(U, P, S, phoneNumber, "4000000000000000"));
		assertNull(lastCodeSentTo(phoneNumber));

		assertTrue(soap.validateVIP(U, P, S, phoneNumber, "4000123412341234"));
		String code = lastCodeSentTo(phoneNumber);
		assertNotNull(code);
		// Picks a code that is certain to differ from the real one: 1111 if the real code is 0000,
		// otherwise 0000.
		assertFalse(soap.validateVIPVerifyCode(U, P, S, code.equals("0000") ? "1111" : "0000"));
		assertFalse(soap.getInitialInformation(U, P, S).isVIPValidated);
		assertTrue(soap.validateVIPVerifyCode(U, P, S, code));
		assertTrue(soap.getInitialInformation(U, P, S).isVIPValidated);

		// The card shows the validated number, a stored value of 20.00 and 0 points. The logo and
		// barcode arrive as decoded bitmaps.
		VIPCardDetail card = soap.getVIPCardDetails(U, P, S);
		assertEquals("4000123412341234", card.mVIPCardNumber);
		assertEquals("FFB300", card.mVIPCardColor);
		assertEquals("20.00", card.mVIPStoredValueBalance);
		assertEquals("0", card.mVIPPointBalance);
		assertNotNull(card.mVIPCardLogoURL);
		assertEquals(120, card.mBarcodeImageLocation.getWidth());
		assertEquals("4000123412341234", soap.getVIPProfile(U, P, S).mCardNumber);
	}

	@Test
	public void vipProfileRegisteredUpdatedAndRead() throws Exception {
		// Store 101 shows and requires the first name, leaves the city optional and hides the
		// household size.
		VIPRegistationFields fields = soap.getVIPRegistrationFields(U, P, S);
		assertTrue(fields.isFirstName);
		assertTrue(fields.isFirstNameMandatory);
		assertFalse(fields.isCityMandatory);
		assertFalse(fields.isHouseNum);

		// The arguments are prefix, first and last name, two address lines, city, state, zip,
		// phone, email, birthday and household size. No country is passed, yet the profile reads
		// US.
		assertTrue(soap.registerVIP(U, P, S, "Ms", "Ann", "Lee", "1 Elm St", "Apt 2", "Springfield", "NY", "10001",
				"5550199", "ann@example.com", "04/12", "3"));
		assertTrue(soap.getInitialInformation(U, P, S).isAppRegistered);
		VIPProfile profile = soap.getVIPProfile(U, P, S);
		assertEquals("Ms", profile.mNamePrefix);
		assertEquals("Ann", profile.mFirstName);
		assertEquals("Lee", profile.mLastName);
		assertEquals("Apt 2", profile.mStAddress2);
		assertEquals("US", profile.mCountry);
		assertEquals("5550199", profile.mPhoneNumber1);
		assertEquals("04/12", profile.mBirthday);
		assertEquals("3", profile.mNumInHousehold);

		// An update replaces the stored fields, and the card's last name follows the profile.
		assertTrue(soap.updateVIPProfile(U, P, S, "Ms", "Ann", "Lee-Park", "9 Oak Ave", "", "Albany", "NY", "12207",
				"5550199", "ann@example.com", "04/12", "4"));
		profile = soap.getVIPProfile(U, P, S);
		assertEquals("Lee-Park", profile.mLastName);
		assertEquals("9 Oak Ave", profile.mStAddress);
		assertEquals("Albany", profile.mCity);
		assertEquals("4", profile.mNumInHousehold);
		assertEquals("Lee-Park", soap.getVIPCardDetails(U, P, S).mVIPLastName);
	}

	@Test
	public void registerUserPostsTheFormThatTheProfileShows() throws Exception {
		// Unlike registerVIP, registerUser takes a country after the zip. The last name containing
		// & must come back intact.
		assertTrue(soap.registerUser(U, P, S, "Mr", "Bo", "Diaz & Sons", "2 Pine Rd", "", "Queens", "NY", "11430", "US",
				"5550142", "bo@example.com", "07/30", "2"));
		VIPProfile profile = soap.getVIPProfile(U, P, S);
		assertEquals("Bo", profile.mFirstName);
		assertEquals("Diaz & Sons", profile.mLastName);
		assertEquals("Queens", profile.mCity);
		assertEquals("bo@example.com", profile.mEmailAddress);
		assertTrue(soap.getInitialInformation(U, P, S).isAppRegistered);

		// A second registration on the same manager sends its own fields alone; a refused one is no success.
		assertTrue(soap.registerUser(U, P, S, "Mr", "Al", "Diaz", "2 Pine Rd", "", "Queens", "NY", "11430", "US",
				"5550142", "al@example.com", "07/30", "2"));
		// The second registration's first name has replaced the first one's.
		assertEquals("Al", soap.getVIPProfile(U, P, S).mFirstName);
		// With a wrong password this call returns false rather than raising.
		assertFalse(soap.registerUser(U, "wrong", S, "Mr", "Cy", "Diaz", "2 Pine Rd", "", "Queens", "NY", "11430", "US",
				"5550142", "cy@example.com", "07/30", "2"));
	}

	@Test
	public void pushTokenStoredWhenGiven() throws Exception {
		// A non-empty push token is accepted; an empty one returns false.
		assertTrue(soap.SendUrbanAirshipId(U, P, S, "device-token-1"));
		assertFalse(soap.SendUrbanAirshipId(U, P, S, ""));
	}

	@Test
	public void aboutSocialMediaAndMessages() throws Exception {
		assertEquals("Mojo Grill has served the city since 1998.", soap.getAboutApp(U, P, S));
		assertEquals("http://facebook.example/mojogrill", soap.getSocialNetworkData(U, P, S).mFacebookURL);
		assertEquals("http://twitter.example/mojogrill", soap.getSocialNetworkData(U, P, S).mTwitterURL);

		// Two pictures and one video. Only the first picture is shareable, and pictures arrive
		// decoded.
		MediaInformation media = soap.getMediaGallery(U, P, S);
		assertEquals("A picture from Mojo Grill", media.mPictureShareText);
		assertEquals(1, media.mVideos.size());
		assertEquals("In our kitchen", media.mVideos.get(0).mTitle);
		assertEquals(2, media.mPicture.size());
		assertEquals("Dining room", media.mPicture.get(0).mTitle);
		assertEquals(96, media.mPicture.get(0).mBitmap.getWidth());
		assertTrue(media.mPicture.get(0).isSharable);
		assertFalse(media.mPicture.get(1).isSharable);

		// Reading the messages clears their new flag, and the unread count in the initial
		// information drops from 2 to 0.
		ArrayList<MessageAlerts> messages = soap.getAlertsMessages(U, P, S);
		assertEquals(2, messages.size());
		assertEquals("Welcome", messages.get(0).mName);
		assertTrue(messages.get(0).mNewSinceLastSession);
		assertFalse(soap.getAlertsMessages(U, P, S).get(0).mNewSinceLastSession);
		assertEquals("0", soap.getInitialInformation(U, P, S).mNewMessagesSinceLastSession);
	}

	@Test
	public void imageFromUrlIsWrittenToAFile() throws Exception {
		// The image is saved to a file and its Uri returned. The length check compares that file
		// with the source image on disk.
		Uri uri = soap.getImageFromUrl("http://soap.service.example/images/burger.png");
		assertNotNull(uri);
		File file = new File(uri.getPath());
		assertEquals(new File("stubs/server/images/burger.png").length(), file.length());
	}

	@Test
	public void wrongPasswordRaisesAndFeedbackAnswersFalse() throws Exception {
		try {
			// Data calls raise IOException on a wrong password, whereas postCheckinFeedback
			// reports it as false.
			soap.getInitialInformation(U, "wrong", S);
			fail("a wrong password must raise");
		} catch (IOException expected) {
		}
		assertFalse(soap.postCheckinFeedback(U, "wrong", S, "5", "Fine", ""));
	}

	@Test
	public void unknownFavoriteAndNonNumericLatitudeRaise() throws Exception {
		try {
			// An unknown item id raises rather than passing silently, and so does a latitude that
			// is not a number.
			soap.addToFavorite(U, P, S, "999");
			fail("an unknown menu item must raise");
		} catch (IOException expected) {
		}
		try {
			soap.getLocations(U, P, S, "north", AIRPORT_LNG);
			fail("a latitude that is not a number must raise");
		} catch (IOException expected) {
		}
	}
}
