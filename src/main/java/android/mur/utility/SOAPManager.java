/*
 * Wraps each operation of one SOAP web service in a blocking Java method that builds the request,
 * sends it and turns the reply into the app's data objects. Nearly every method takes the same
 * path. It builds a SoapObject with the caller's username, password and store id plus the device
 * id read in the constructor. It sends that in a ksoap2 envelope with a 60-second timeout, then
 * escapes the returned string and walks it tag by tag with a KXmlParser to fill one result object
 * or a list. registerUser instead posts a URL-encoded form through the shared Apache client, form
 * list and post fields, and getInitialInformation also writes two static colour settings in
 * CONSTANTS. Parsing often triggers more HTTP downloads through LoadImage and OpenHttpConnection,
 * and all of this I/O runs on the calling thread.
 */
package android.mur.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.mur.ds.BonusDetail;
import android.mur.ds.CalendarEvent;
import android.mur.ds.CheckInInfo;
import android.mur.ds.CheckInInfoOther;
import android.mur.ds.Event;
import android.mur.ds.IntialInformation;
import android.mur.ds.MediaDetails;
import android.mur.ds.MediaInformation;
import android.mur.ds.MenuCategory;
import android.mur.ds.MenuInformation;
import android.mur.ds.MenuItem;
import android.mur.ds.MenuType;
import android.mur.ds.MessageAlerts;
import android.mur.ds.MyCheckInInfo;
import android.mur.ds.MyDeal;
import android.mur.ds.ShareInfo;
import android.mur.ds.SocialNetworkInfo;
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
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lordafen.mojo.VIPCheckIns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class SOAPManager
{
	/**
	 * Apache HttpClient used only by registerUser. It is created once per SOAPManager, so anything
	 * it keeps between requests, such as its default cookie store, lasts across calls on the same
	 * instance.
	 */
	DefaultHttpClient mHttpClient = null;
	/**
	 * Turns a response into its body string. BasicResponseHandler throws HttpResponseException for
	 * any status of 300 or above, which registerUser catches and reports as false.
	 */
	ResponseHandler<String> mResponseHandler = null;
	/**
	 * Form fields for registerUser. This is instance state reused by every call, so registerUser
	 * clears it first, and calls on one instance must not overlap or their fields would mix.
	 */
	List<NameValuePair> mNameValuePair = null;
	/**
	 * Reusable POST request for registerUser; each call overwrites its URI and entity before
	 * executing it.
	 */
	HttpPost mHttpPost = null;

	/**
	 * Device identifier from TelephonyManager, sent as the phoneId property with every request
	 * this class makes, including the form post in registerUser.
	 */
	String mPhoneId = null;
	/**
	 * Timeout in milliseconds (60000 ms = 60 s), passed to every HttpTransportSE the SOAP methods
	 * create. The form post in registerUser does not use it.
	 */
	int reqTimeOut = 60000;
	/**
	 * Builds the helpers registerUser needs and reads the device id once. ctx is used only here
	 * and is not kept. TelephonyManager.getDeviceId needs the phone-state permission, and the
	 * value is cached in mPhoneId for the life of this object.
	 */
	public SOAPManager(Context ctx)
	{
		mHttpClient = new DefaultHttpClient();
		mResponseHandler = new BasicResponseHandler();
		mNameValuePair = new ArrayList<NameValuePair>();
		mHttpPost = new HttpPost();
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		mPhoneId = tm.getDeviceId();
	}

	/**
	 * Sends feed back for selected store.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param ratings
	 *            - Selected Rating
	 * @param comments
	 *            - Entered comments
	 * @param imgBase64
	 *            - Image for Upload
	 * @return Response
	 */
	public boolean postCheckinFeedback(String uname,String pwd, String storeId, String ratings,			
	        String comments, String imgBase64)
	{

		// Each method rebuilds its namespace, operation name and endpoint as locals. The SOAP
		// action sent with the request is the namespace with the operation name appended directly,
		// with no separator added.
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "PostFeedback";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		// Each addProperty becomes a child element of the operation element, named by its key and
		// sent in the order added. The image is passed through as the string the caller gives,
		// with no encoding done here.
		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("rating", ratings);
		request.addProperty("comments", comments);
		request.addProperty("image", imgBase64);

		// SOAP 1.1 envelope. The dotNet flag makes ksoap2 write the element layout that .asmx
		// services read, and it must be set before setOutputSoapObject and the call for it to
		// affect serialization.
		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// The transport blocks for up to reqTimeOut. Unlike most methods in this class, this one
		// catches IOException and XmlPullParserException itself and reports false instead of
		// throwing.
		final HttpTransportSE se = new HttpTransportSE(URL,reqTimeOut);
		try
		{
			se.call(SOAP_ACTION, envelope);
			// getResponse gives the operation's return value, whose string form is itself an XML
			// document parsed below. A SOAP Fault reply surfaces as ksoap2's SoapFault, an
			// IOException subclass, and so lands in the IOException catch.
			final String response = envelope.getResponse().toString();

			Log.e(" postCheckinFeedback response: ", response);

			// *****************************************************************************
			//
			// Response parsing Starts
			//
			// *****************************************************************************
			KXmlParser parser = new KXmlParser();
			// Every ampersand is escaped before parsing so a bare one in the text does not stop
			// KXmlParser. For example, 'Fish & Chips' becomes 'Fish &amp; Chips' and nextText
			// returns 'Fish & Chips'. Text the server had already escaped, such as '&amp;', comes
			// back literally as '&amp;'.
			parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

			// Scans the whole reply event by event; the first Return start tag with a recognised
			// status decides the result.
			while (parser.next() != KXmlParser.END_DOCUMENT)
			{

				if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("Return"))
				{
					// Reads the first attribute of Return by position, not by name, so the status
					// has to be that element's first attribute.
					String status = parser.getAttributeValue(0);
					// A status of '0' returns false and '1' returns true. Any other value keeps
					// scanning, and if nothing else decides, the method falls through to true.
					if(status.equalsIgnoreCase("0"))
						return false;
					else if(status.equalsIgnoreCase("1"))
						return true;

				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Network, timeout, SOAP Fault and parse errors all end as false, after the stack
			// trace is printed.
			return false;
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			return false;
		}
		// Reached when no Return tag carried '0' or '1'. For example, a Return with status '2', or
		// no Return at all, counts as success.
		return true;

	}

	/**
	 * Validating VIP through SMS
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param phNumber
	 *            - Phone Number where the OTP needs to be sent
	 * @param cardNumber
	 *            - Card Number given by user
	 * @return Response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean validateVIP(String uname,String pwd,String storeId,String phNumber,String cardNumber) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "SendVIPValidationCode";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		// Sends the phone number and card number as given. validateVIPVerifyCode is the matching
		// call that later submits a validationCode for the same user and store.
		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("phoneNumber", phNumber);
		request.addProperty("cardNumber", cardNumber);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Unlike postCheckinFeedback, network errors, SOAP Faults and parse errors propagate to
		// the caller as IOException or XmlPullParserException.
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// Same Return rule as postCheckinFeedback: first attribute '0' returns false, '1' returns
		// true, and anything else keeps reading.
		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("Return"))
			{
				String status = parser.getAttributeValue(0);
				if(status.equalsIgnoreCase("0"))
					return false;
				else if(status.equalsIgnoreCase("1"))
					return true;

			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		// Default when no Return element carried '0' or '1', so an empty or unrecognised reply is
		// reported as true.
		return true;
	}

	/**
	 * Sends Urban Airship ID to server.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param deviceToken
	 *            - Device token to register for push notifications
	 * @return Response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean SendUrbanAirshipId(String uname,String pwd,String storeId,String deviceToken) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "PushNotificationOptIn";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		// Sends deviceToken under the user and store for push registration. The token is passed
		// through unchanged, and errors propagate to the caller.
		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("deviceToken", deviceToken);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// Result follows the same Return rule as validateVIP; a reply without a Return element
		// yields true.
		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("Return"))
			{
				String status = parser.getAttributeValue(0);
				if(status.equalsIgnoreCase("0")) 
					return false;
				else if(status.equalsIgnoreCase("1"))
					return true;

			
			}
			
			 
		}
		return true;
	}

	/**
	 * Registers the user for VIP based on store's registration fields
	 * specified.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param namePrefix
	 *            - Name Prefix
	 * @param fname
	 *            - First Name
	 * @param lname
	 *            - Last Name
	 * @param addr1
	 *            - Street Address 1
	 * @param addr2
	 *            - Street Address 2
	 * @param city
	 *            - City
	 * @param state
	 *            - State
	 * @param zip
	 *            - Zip
	 * @param country
	 *            - Country
	 * @param ph
	 *            - Phone Number
	 * @param email
	 *            - Email Address
	 * @param bday
	 *            - Birthd Day - Format: MM/DD
	 * @param homeNum
	 *            - Household Members
	 * @return response
	 */
	public boolean registerUser(String uname, String pwd,String storeId,
			String namePrefix,String fname, String lname, String addr1, String addr2, String city,
			String state, String zip,String country, String ph, String email, String bday, String homeNum){

		// Clearing first drops the fields left over from the previous call, because the list is an
		// instance field shared by every registerUser call on this object.
		mNameValuePair.clear();
		// Form keys follow the same parameter names the SOAP methods use. Unlike updateVIPProfile
		// and registerVIP, country is taken from the caller rather than fixed.
		mNameValuePair.add(new BasicNameValuePair("username", uname));
		mNameValuePair.add(new BasicNameValuePair("password", pwd));
		mNameValuePair.add(new BasicNameValuePair("storeId", storeId));
		mNameValuePair.add(new BasicNameValuePair("phoneId", mPhoneId));
		mNameValuePair.add(new BasicNameValuePair("namePrefix", namePrefix));
		mNameValuePair.add(new BasicNameValuePair("firstName", fname));
		mNameValuePair.add(new BasicNameValuePair("lastName", lname));
		mNameValuePair.add(new BasicNameValuePair("streetAddressLine1", addr1));
		mNameValuePair.add(new BasicNameValuePair("streetAddressLine2", addr2));
		mNameValuePair.add(new BasicNameValuePair("city", city));
		mNameValuePair.add(new BasicNameValuePair("state", state));
		mNameValuePair.add(new BasicNameValuePair("zip", zip));
		mNameValuePair.add(new BasicNameValuePair("country", country));
		mNameValuePair.add(new BasicNameValuePair("phoneNumber", ph));
		mNameValuePair.add(new BasicNameValuePair("emailAddress", email));
		mNameValuePair.add(new BasicNameValuePair("birthday", bday));
		mNameValuePair.add(new BasicNameValuePair("houseNum", homeNum));

		try{
			// Posts to the Register operation as an HTML-style form rather than a SOAP envelope.
			// reqTimeOut is therefore not applied, and no SOAP action header is sent.
			mHttpPost.setURI(new URI("http://soap.service.example/Service.asmx?op=Register"));
			// UrlEncodedFormEntity form-encodes each name=value pair into the body; for example,
			// city 'San Jose' is sent as city=San+Jose.
			mHttpPost.setEntity(new UrlEncodedFormEntity(mNameValuePair));

			// With BasicResponseHandler, execute returns the body only for a 2xx reply and throws
			// otherwise. The body is logged and not parsed, so any 2xx reply counts as success.
			final String response = mHttpClient.execute(mHttpPost,mResponseHandler);
			Log.e("response>>>>", response);
		}catch(Exception e){
			// Any exception, including URISyntaxException, encoding errors, I/O errors and
			// HttpResponseException, is reported as false without being logged.
			return false;
		}

		return true;

	}

	/**
	 * Sets store information for which push notifications would arrive.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public void setMasterStoreForPushNotification(String uname, String pwd,String storeId) throws IOException, XmlPullParserException{

		final String NAMESPACE = "http://soap.service.example/";
		// Sends GetInitialData for storeId and discards the reply, so the method's only effect is
		// the request itself. Errors, including a SoapFault from getResponse, still propagate.
		final String METHOD_NAME = "GetInitialData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		envelope.getResponse().toString();
	}

	
	/**
	 * Loads all the information that are required for each store.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return Response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public IntialInformation getInitialInformation(String uname,String pwd,String storeId) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		// Same GetInitialData operation as setMasterStoreForPushNotification and getLogo, but here
		// the whole reply is mapped into an IntialInformation.
		final String METHOD_NAME = "GetInitialData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// The object starts with its own defaults. Any tag missing from the reply leaves its field
		// as it was built.
		final IntialInformation mIntialInfo = new IntialInformation();

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// Each start tag is tested against the known names in one else-if chain. nextText reads
		// the element's text and leaves the parser on its end tag, so unknown tags and wrapper
		// elements are simply stepped over.
		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// The splash logo, home logo, home background and BackgroundImageURL values are
				// downloaded on the spot through LoadImage. That means up to four extra HTTP
				// requests, each made twice, and any failed download leaves its Bitmap field null.
				if(parser.getName().equals("UpdatedScreen"))
					mIntialInfo.mUpdatedScreen = parser.nextText();
				else if(parser.getName().equals("OverallMenuName"))
					mIntialInfo.mOverallMenuName = parser.nextText();
				else if(parser.getName().equals("SplashScreenLogoURL"))
					mIntialInfo.mSplashLogo = LoadImage(parser.nextText());   
				else if(parser.getName().equals("HomeScreenLogoURL"))
					mIntialInfo.mHomeLogo = LoadImage(parser.nextText());   
				else if(parser.getName().equals("HomeScreenBackgroundImageURL"))
					mIntialInfo.mHomeBG = LoadImage(parser.nextText());
				else if(parser.getName().equals("BackgroundType"))
					mIntialInfo.mBGType = (parser.nextText());   
				else if(parser.getName().equals("BackgroundColor"))
				{
					// BackgroundColor and BackgroundType are kept as the raw text from the reply;
					// nothing here converts them to a colour value.
					mIntialInfo.mBGColor = (parser.nextText());
					Log.e("BackgroundColor: ", mIntialInfo.mBGColor);
				}else if(parser.getName().equals("BackgroundImageURL"))
					mIntialInfo.mBGImage = (LoadImage(parser.nextText()));   
				else if(parser.getName().equals("FontColor"))
				{
					// FontColor writes a static app-wide setting, not a field of the result. 'b'
					// in any case or an empty element gives 0, and 'w' gives 1. Any other value
					// leaves CONSTANTS.GLOBAL_FONT_COLOR as an earlier call left it.
					String str = parser.nextText();
					if(str.equalsIgnoreCase("b") || str.equals("")) 
						CONSTANTS.GLOBAL_FONT_COLOR=0;
					else if(str.equalsIgnoreCase("w")) 
						CONSTANTS.GLOBAL_FONT_COLOR=1;
				}else if(parser.getName().equals("ButtonColor"))
				{
					// ButtonColor follows the same rule into CONSTANTS.GLOBAL_BUTTON_COLOR; for
					// example, 'W' sets 1 and 'grey' changes nothing.
					String str = parser.nextText();
					if(str.equalsIgnoreCase("b") || str.equals("")) 
						CONSTANTS.GLOBAL_BUTTON_COLOR=0;
					else if(str.equalsIgnoreCase("w")) 
						CONSTANTS.GLOBAL_BUTTON_COLOR=1;
				}else if(parser.getName().equals("HomeScreenButton_CheckIn"))
					mIntialInfo.isHomeScreenButton_CheckIn = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("HomeScreenButton_Calendar"))
					mIntialInfo.isHomeScreenButton_Calendar = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("HomeScreenButton_ShareApp"))
					mIntialInfo.isHomeScreenButton_ShareApp = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("HomeScreenButton_Call"))
					mIntialInfo.isHomeScreenButton_Call = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("HomeScreenButton_Order"))
					mIntialInfo.isHomeScreenButton_Order = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("HomeScreenButton_RegisterApp"))
					mIntialInfo.isHomeScreenButton_RegisterApp = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("Website"))
					mIntialInfo.mWebsite = parser.nextText();
				else if(parser.getName().equals("HomeScreenButton_Reservations"))
					mIntialInfo.isHomeScreenButton_Reservations = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("CheckInEnabled"))
					mIntialInfo.isCheckInEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("CalendarEnabled"))
					mIntialInfo.isCalendarEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("ShareAppEnabled"))
					mIntialInfo.isShareAppEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("CallEnabled"))
					mIntialInfo.isCallEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("LikeUsOnFacebookEnabled"))
					mIntialInfo.isLikeUsOnFacebookEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("LikeUsOnFacebookCompleted")) 
					mIntialInfo.isLikeUsOnFacebookCompleted = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("MenuEnabled")) 
				{
					// Each flag goes through Boolean.parseBoolean, which gives true only for the
					// text 'true' in any case. '1', 'yes' or an empty element all give false.
					mIntialInfo.isMenuEnabled = Boolean.parseBoolean(parser.nextText()) ;
					Log.e("Menu Enabled", mIntialInfo.isMenuEnabled+"");
				}
				else if(parser.getName().equals("VIPEnabled")) 
					mIntialInfo.isVIPEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("RequireVIPRegistration")) 
					mIntialInfo.requireVIPRegistration = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("VIPValidated")) 
					mIntialInfo.isVIPValidated = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("IsMultiUnit")) 
					mIntialInfo.isMultiUnit = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("InMultiUnit")) 
					mIntialInfo.inMultiUnit = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("IsAppRegistered")) 
					mIntialInfo.isAppRegistered = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("BonusInfoScreenForAppSharing")) 
					mIntialInfo.mBonusInfoScreenForAppSharing = parser.nextText() ;
				else if(parser.getName().equals("BonusInfoScreenForLikingOnFacebook")) 
					mIntialInfo.mBonusInfoScreenForLikingOnFacebook = parser.nextText() ;
				else if(parser.getName().equals("BonusInfoScreenForAppRegistration")) 
					mIntialInfo.mBonusInfoScreenForAppRegistration = parser.nextText() ;
				else if(parser.getName().equals("BonusInfoScreenForFollowUsSocialMarketing")) 
					mIntialInfo.mBonusInfoScreenForFollowUsSocialMarketing = parser.nextText() ;
				else if(parser.getName().equals("BonusInfoScreenForAcceptPushNotification")) 
					mIntialInfo.mBonusInfoScreenForAcceptPushNotification = parser.nextText() ;
				else if(parser.getName().equals("BonusInfoScreenForLinkingSocialMarketing")) 
					mIntialInfo.mBonusInfoScreenForLinkingSocialMarketing = parser.nextText() ;
				else if(parser.getName().equals("InfoScreenForSentMessages")) 
					mIntialInfo.mInfoScreenForSentMessages = parser.nextText() ;
				else if(parser.getName().equals("ShareAppMessageForAndroid")) 
				{
					// Only the tags with the Android suffix are matched for the share message and
					// download link.
					mIntialInfo.mShareAppMessages = parser.nextText() ; 
					Log.e("ShareAppMessageForAndroid: ", mIntialInfo.mShareAppMessages);
				}
				else if(parser.getName().equals("AppDownloadURLAndroid")) 
				{
					mIntialInfo.mAppDownloadURL = parser.nextText() ;
					Log.e("AppDownloadURLAndroid: ", mIntialInfo.mAppDownloadURL );
				}
				else if(parser.getName().equals("NewMessagesSinceLastSession")) 
					mIntialInfo.mNewMessagesSinceLastSession = parser.nextText() ;
				else if(parser.getName().equals("AcceptPushTextNotifications")) 
					mIntialInfo.isPushTextNotifications = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("AcceptPushBadgeNotifications")) 
					mIntialInfo.isPushBadgeNotifications = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("AllowCurrentLocation")) 
					mIntialInfo.isAllowCurrentLocation = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("AboutThisApp")) 
					mIntialInfo.mAboutThisApp = parser.nextText() ;
				else if(parser.getName().equals("Support")) 
					mIntialInfo.mSupport = parser.nextText() ;
				else if(parser.getName().equals("MultiUnitType")) 
					mIntialInfo.mMultiUnitType = parser.nextText() ;
				else if(parser.getName().equals("DefaultStoreId")) 
					mIntialInfo.mDefaultStoreId = parser.nextText() ;
				else if(parser.getName().equals("MediaGalleryEnable")) 
					mIntialInfo.isMediaGalleryEnabled = Boolean.parseBoolean(parser.nextText()) ;
				else if(parser.getName().equals("StoreName")) 
					mIntialInfo.mStoreName = parser.nextText() ;
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		// Returned even when the reply held none of the known tags, in which case every field
		// keeps its default.
		return mIntialInfo;
	}

	/**
	 * Returns the list of events in a Calendar that are posted.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return List of events
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ArrayList<CalendarEvent> getCalendar(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		// One CalendarEvent is collected per CalendarEvent element, in reply order. A reply
		// without any gives an empty list, not null.
		final ArrayList<CalendarEvent> mEvents = new ArrayList<CalendarEvent>();

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetCalendar";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// *****************************************************************************
		//
		// Calendar parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// Holds the element being filled. It is replaced at each CalendarEvent start tag, so
		// EventId, EventDate and EventTitle are only read correctly inside a CalendarEvent
		// element.
		CalendarEvent temp = null;

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// These are separate ifs rather than else-if, but a tag has one name, so at most
				// one branch runs for each start tag.
				if(parser.getName().equals("CalendarEvent"))
					temp  = new CalendarEvent();

				if(parser.getName().equals("EventId"))
					temp.mEventId = parser.nextText();

				if(parser.getName().equals("EventDate"))
					temp.mEventDate = parser.nextText();

				if(parser.getName().equals("EventTitle"))
					temp.mEventTitle = parser.nextText();
			}

			// The finished object is added when its end tag arrives. For example, two
			// CalendarEvent elements give a list of size 2, with the first in the reply at index
			// 0.
			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("CalendarEvent"))
				{
					mEvents.add(temp);
				}
			}


		}
		return mEvents;

	}

	/**
	 * Fetches details for a specific event.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param evenId
	 *            - Event ID
	 * @return Calendar Event details
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public Event getCalendarEvent(String uname, String pwd,String storeId,String evenId) throws IOException, XmlPullParserException{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetCalendarEvent";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		// eventId is sent as given; it matches the EventId values that getCalendar parses.
		request.addProperty("eventId", evenId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// A single Event is filled straight from the tags; if a tag repeats, the last value wins.
		final Event temp = new Event();

		// *****************************************************************************
		//
		// Calendar parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("EventDate"))
					temp.mEventDate = parser.nextText();

				if(parser.getName().equals("EventTitle"))
					temp.mEventTitle = parser.nextText();

				if(parser.getName().equals("EventTimeType"))
					temp.mEventTimeType = parser.nextText();

				if(parser.getName().equals("EventTimeOpenText"))
					temp.mEventTimeOpenText = parser.nextText();

				if(parser.getName().equals("EventTimeSpecific"))
					temp.mEventTimeSpecific = parser.nextText();

				if(parser.getName().equals("EventVenue"))
					temp.mEventVenue = parser.nextText();

				if(parser.getName().equals("EventBody"))
					temp.mEventBody = parser.nextText();

				// The image URL is kept and also downloaded at once. mImage is null when the fetch
				// or decode fails, while mImageURL still holds the text.
				if(parser.getName().equals("ImageURL"))
				{
					temp.mImageURL = parser.nextText();
					temp.mImage = LoadImage(temp.mImageURL);
				}

				if(parser.getName().equals("BonusInfoScreenForSharingEvents"))
					temp.mBonusInfoScreenForSharingEvents = parser.nextText();

				if(parser.getName().equals("EventShareText"))
					temp.mEventShareText = parser.nextText();

				// Shareable is true only for the text 'true' in any case.
				if(parser.getName().equals("Shareable"))
					temp.mShareable = Boolean.parseBoolean(parser.nextText());

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("CalendarEvent"))
				{
				}
			}


		}
		return temp;		
	}

	/**
	 * Gets Bonus details for respective actions like Sharing Deals,
	 * Location,Events,Menu,App
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param type
	 *            - What needs to be updated
	 * @param means
	 *            - What mechanism used
	 * @param dealId
	 *            - Deal ID
	 * @param eventId
	 *            - Event ID
	 * @param menuItemId
	 *            - Menu Item ID
	 * @return bonus
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ShareInfo getSharedData(String uname, String pwd,String storeId,String type,String means,String dealId,String eventId,String menuItemId) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "Share";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		// Reports one share action. All eight arguments go out as separate properties exactly as
		// given, including the deal, event and menu item ids whether or not the action uses them.
		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("type", type);
		request.addProperty("means", means);
		request.addProperty("dealId", dealId);
		request.addProperty("eventId", eventId);
		request.addProperty("menuItemId", menuItemId);


		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// The three bonus values stay raw text; a points value such as '25' is stored as the
		// string "25" and is not parsed.
		final ShareInfo temp = new ShareInfo();

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// else-if is enough because each tag has one name; a repeated tag overwrites the
				// earlier value.
				if(parser.getName().equals("BonusDealIssued"))
					temp.mBonusDealIssued = parser.nextText();
				else if(parser.getName().equals("BonusPointsIssued"))
					temp.mBonusPointsIssued = parser.nextText();
				else if(parser.getName().equals("BonusLimitReachedMessage"))
					temp.mBonusLimitReachedMessage = parser.nextText();

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("CalendarEvent"))
				{
				}
			}


		}
		return temp;		
	}

	/**
	 * Gets facebook bonus details 
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return bonus
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public CheckInInfo getLikeUsInfo(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		// Sends the LikeUs operation. getLikeUsDetails sends the same operation and reads its
		// bonus fields into a BonusDetail.
		final String METHOD_NAME = "LikeUs";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		final CheckInInfo temp = new CheckInInfo();


		return temp;
	}


	/**
	 * Checks whether Feedback can be posted for a particular location or store. 
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param lat
	 *            - Latitude
	 * @param lng
	 *            - Longitude
	 * @return CheckInInfo
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public CheckInInfo canPostFeedback(String uname, String pwd, String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetCanPostFeedback";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		// Coordinates are sent as strings, so the caller decides their format and precision.
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// Only AlertMessage and FeedbackEnabled are read into the CheckInInfo; its other fields
		// keep their defaults.
		final CheckInInfo temp = new CheckInInfo();
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("AlertMessage"))
					temp.mAlertMessage = parser.nextText();
				// FeedbackEnabled goes through parseBoolean, so only 'true' in any case gives
				// true.
				if(parser.getName().equals("FeedbackEnabled"))
					temp.mFeedbackEnabled = Boolean.parseBoolean(parser.nextText());
			}
		}
		return temp;

	}


	/**
	 * Redeem the deals that are present for the location
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param dealId
	 *            - Deal ID
	 * @return Response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean redeemDeal(String uname, String pwd,String storeId,String dealId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "RedeemDeal";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("dealId", dealId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// The result starts as false. Unlike the Return checks elsewhere, an empty reply or an
		// unknown status means the deal was not redeemed.
		boolean isRedeemed = false;
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Return"))
				{
					// First attribute of Return: '1' gives true and '0' gives false, while any
					// other value, such as '2', leaves false. The method returns at this first
					// Return in every case.
					String status = parser.getAttributeValue(0);
					if(status.equalsIgnoreCase("0")) 
						isRedeemed = false;
					else if(status.equalsIgnoreCase("1"))
						isRedeemed = true;
					return isRedeemed;
				}

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Store"))
				{
				}
			}
		}
		return isRedeemed;
	}

	/**
	 * Gets the checkIn data for the given location.
	 * 
	 * @return checkInInfo
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public CheckInInfo getCheckInData(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		// Same GetCheckInScreenData operation and arguments as getCheckIns; getCheckIns is the
		// variant that parses the reply.
		final String METHOD_NAME = "GetCheckInScreenData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		final CheckInInfo temp = new CheckInInfo();

		return temp;		
	}

	/**
	 * Check-In action gets posted once a user goes and taps on the check-in button present for respective location.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @param lat
	 *            - Latitude
	 * @param lng
	 *            - Longitude
	 * @return CheckIn Info
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public CheckInInfoOther getCheckIn(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		// Performs the CheckIn operation at the given coordinates and reports whether it went
		// through, together with any alert text.
		final String METHOD_NAME = "CheckIn";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// mCanCheckIn comes from the first attribute of Return and mAlertMessage from
		// AlertMessage. The loop does not stop at Return, so an alert that follows it is still
		// read.
		final CheckInInfoOther temp = new CheckInInfoOther();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Return"))
				{
					String status = parser.getAttributeValue(0);
					// '0' and '1' set false and true; any other status leaves mCanCheckIn at the
					// object's default.
					if(status.equalsIgnoreCase("0")) 
						temp.mCanCheckIn = false;
					else if(status.equalsIgnoreCase("1"))
						temp.mCanCheckIn = true;
				}
				else if(parser.getName().equals("AlertMessage"))
				{
					temp.mAlertMessage = parser.nextText();
				}
			}
			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Store"))
				{
				}
			}


		}
		return temp;		
	}

	/**
	 * Gets store information for which checkin happened and rewards earned
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return List of CheckInInfo
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ArrayList<MyCheckInInfo> getMyCheckIns(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		// One MyCheckInInfo per CheckIn element, added when the element closes, so the list keeps
		// reply order.
		final ArrayList<MyCheckInInfo> mCheckInInfos = new ArrayList<MyCheckInInfo>();

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetMyCheckIns";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("my check in response: ", response);

		// Null until the first CheckIn start tag, so Store, Date, Time and RewardEarned are only
		// read correctly inside a CheckIn element.
		MyCheckInInfo temp = null;
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("CheckIn"))
					temp  = new MyCheckInInfo();

				// Store is read here as a text element with nextText, unlike getLocations, where
				// Store wraps several child elements.
				if(parser.getName().equals("Store"))
					temp.mStore = parser.nextText();

				if(parser.getName().equals("Date"))
					temp.mDate = parser.nextText();

				if(parser.getName().equals("Time"))
					temp.mTime = parser.nextText();

				if(parser.getName().equals("RewardEarned"))
					temp.mRewardEarned = parser.nextText();

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("CheckIn"))
				{
					mCheckInInfos.add(temp);
				}
			}


		}
		return mCheckInInfos;		
	}	

	/**
	 * Gets the checkIn data for the given location and parses it.
	 * 
	 * @return checkInInfo
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public CheckInInfo getCheckIns(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetCheckInScreenData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		Log.e("Lat:", lat);
		Log.e("Lng:", lng);

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		// Gathers the check-in screen values into one CheckInInfo; repeated tags overwrite earlier
		// values.
		CheckInInfo temp = new CheckInInfo();
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("AlertMessage"))
					temp.mAlertMessage = parser.nextText();
				if(parser.getName().equals("AmountOfCheckIns"))
				{
					// The count is parsed as an int only when its text is non-empty. '' leaves the
					// default and '3' gives 3, while text such as '3.0' throws
					// NumberFormatException, which is unchecked and reaches the caller.
					String amount = parser.nextText();
					if(amount.length()>0)
						temp.mAmountOfCheckIns=Integer.parseInt(amount);
				}
				if(parser.getName().equals("CheckInsNeededForReward"))
				{
					// Same empty-text guard and NumberFormatException behaviour as
					// AmountOfCheckIns.
					String amount = parser.nextText();
					if(amount.length()>0)
						temp.mCheckInsNeededForReward=Integer.parseInt(amount);
				}
				if(parser.getName().equals("FeedbackEnabled"))
					temp.mFeedbackEnabled = Boolean.parseBoolean(parser.nextText());
				// CanCheckIn is read here from a text element through parseBoolean, whereas
				// getCheckIn reads it from the status attribute of Return.
				if(parser.getName().equals("CanCheckIn"))
					temp.mCanCheckIn=Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("HowCheckInWorks"))
					temp.mHowCheckInWorks=parser.nextText();
				if(parser.getName().equals("CheckInShareText"))
					temp.mCheckInShareText=parser.nextText();
				if(parser.getName().equals("BonusInfoScreenForProvidingFeedback"))
					temp.mBonusInfoScreenForProvidingFeedback=parser.nextText();
				if(parser.getName().equals("BonusInfoScreenForCheckIn"))
					temp.mBonusInfoScreenForCheckIn=parser.nextText();
				if(parser.getName().equals("BonusInfoScreenForSharingCheckIn"))
					temp.mBonusInfoScreenForSharingCheckIn=parser.nextText();

			}
			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Store"))
				{
				}
			}


		}
		return temp;		
	}


	/**
	 * Gets the nearest store for the particular longitude and latitude.
	 * 
	 * @return storeId - String
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public String getNearestLocations(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		// The empty string is the result when the reply holds no StoreID element.
		String nearestStoreId = "";

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetNearestStore";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		Log.e("Lat GetNearestStore:", lat);
		Log.e("Lng GetNearestStore:", lng);

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);
		// search is always sent as an empty string by this method.
		request.addProperty("search", "");

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// Matches 'StoreID' with a capital D, and the match is case-sensitive, unlike the
				// 'StoreId' tag read by getLocations. If several StoreID elements appear, the last
				// one wins.
				if(parser.getName().equals("StoreID"))
					nearestStoreId = (parser.nextText());

			}
		}

		return nearestStoreId;

	}

	/**
	 * Loads the locations near the current latitude and longitude.
	 * 
	 * @return list of stores
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public  ArrayList<StoreInformation> getLocations(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		// Stores come back in the order of the reply's Store elements. A reply with none gives an
		// empty list.
		final ArrayList<StoreInformation> mStoreInformations = new ArrayList<StoreInformation>();

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetLocations";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		Log.e("Lat:", lat);
		Log.e("Lng:", lng);

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);
		// Also sends an empty search string, like getNearestLocations.
		request.addProperty("search", "");

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("locations response: ", response);

		// A new StoreInformation starts at each Store start tag and is added at its end tag, so
		// the child tags are only read correctly inside a Store element.
		StoreInformation temp = null;
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Store"))
					temp = new StoreInformation();

				if(parser.getName().equals("StoreId"))
					temp.mId = parser.nextText();
				if(parser.getName().equals("StoreName"))
					temp.mName = parser.nextText();
				if(parser.getName().equals("Address"))
					temp.mAddress = parser.nextText();
				if(parser.getName().equals("Address2"))
					temp.mAddress2 = parser.nextText();
				if(parser.getName().equals("City"))
					temp.mCity = parser.nextText();
				if(parser.getName().equals("State"))
					temp.mState = parser.nextText();
				if(parser.getName().equals("Zip"))
					temp.mZip = parser.nextText();
				if(parser.getName().equals("Latitude"))
					temp.mLatitude = parser.nextText();
				if(parser.getName().equals("Longitude"))
					temp.mLongitude = parser.nextText();
				// Distance and coordinates stay raw strings; nothing here converts or sorts them,
				// so the list order is the reply's.
				if(parser.getName().equals("Distance"))
					temp.mDistance = parser.nextText();
			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Store"))
				{
					mStoreInformations.add(temp);
				}
			}


		}
		return mStoreInformations;		
	}

	/**
	 * Gets the store details for the particular longitude and latitude.
	 * 
	 * @return store information
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public  StoreInformation getCurrentLocations(String uname, String pwd,String storeId,String lat,String lng) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetCurrentLocation";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		Log.e("Lat:", lat);
		Log.e("Lng:", lng);

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("latitude", lat);
		request.addProperty("longitude", lng);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// One StoreInformation is filled from the whole reply. If the reply held more than one
		// store, later values overwrite earlier ones field by field.
		final StoreInformation mStoreInfo = new StoreInformation();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Store"));
				if(parser.getName().equals("StoreName"))
					mStoreInfo.mName = parser.nextText();
				if(parser.getName().equals("Address"))
					mStoreInfo.mAddress = (parser.nextText());
				if(parser.getName().equals("Address2"))
					mStoreInfo.mAddress2 = (parser.nextText());
				if(parser.getName().equals("City"))
					mStoreInfo.mCity = (parser.nextText());
				if(parser.getName().equals("State"))
					mStoreInfo.mState = (parser.nextText());
				if(parser.getName().equals("Zip"))
					mStoreInfo.mZip = (parser.nextText());
				if(parser.getName().equals("Latitude"))
					mStoreInfo.mLatitude = (parser.nextText());
				if(parser.getName().equals("Longitude"))
					mStoreInfo.mLongitude = (parser.nextText());
				if(parser.getName().equals("Distance"))
					mStoreInfo.mDistance = (parser.nextText());
				// CallEnabled and ReservationsEnabled go through parseBoolean, while
				// HasAdditionalLocations and ReservationsType stay text.
				if(parser.getName().equals("CallEnabled"))
					mStoreInfo.isCallEnabled = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("HasAdditionalLocations"))
					mStoreInfo.mHasAdditionalLocations = (parser.nextText());
				if(parser.getName().equals("Phone"))
					mStoreInfo.mPhone = (parser.nextText());
				if(parser.getName().equals("Website"))
					mStoreInfo.mWebsite = (parser.nextText());
				if(parser.getName().equals("ContactEmail"))
					mStoreInfo.mContactEmail  = (parser.nextText());
				if(parser.getName().equals("Hours"))
					mStoreInfo.mHours  = (parser.nextText());
				if(parser.getName().equals("ReservationsEnabled"))
					mStoreInfo.isReservationsEnabled = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("ReservationsType"))
					mStoreInfo.mReservationsType = (parser.nextText());
				if(parser.getName().equals("ReservationsEmail"))
					mStoreInfo.mReservationsEmail  = (parser.nextText());
				if(parser.getName().equals("OpenTableURL"))
					mStoreInfo.mOpenTableURL = (parser.nextText());
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Store"))
				{
				}
		}

		return mStoreInfo;		
	}

	/**
	 * Gets the deals like AppSpecials,RewardCertificates and CheckIn Rewards
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return deals info
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public MyDeal getMyDeals(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetMyDeals";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("Deals Response: ", response);

		// One holder per deal kind. Each is replaced at its element's start tag and appended to
		// the matching MyDeal list at its end tag.
		VIPAppSpecial vipAppSpecial=null;
		VIPCheckIns vipCheckIns=null;
		VIPAvailableRewards vipAvailableRewards=null;
		final MyDeal temp = new MyDeal();
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// These flags tell shared child names apart. DealId, Name, Desc, ExpDate, ValidAt and
		// BonusInfoScreenForSharingAppSpecial occur in both AppSpecial and CheckInReward, and the
		// flag set by the opening tag routes them to the right object.
		boolean isAppSpecial=false,isCheckIn=false;

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// This is one else-if chain with the AppSpecial branches first. A DealId inside
				// CheckInReward only reaches the check-in branches because isAppSpecial is false
				// there, so <CheckInReward><DealId>9</DealId> sets vipCheckIns.mDealId to '9'.
				if(parser.getName().equals("AppSpecialShareText"))
					temp.mAppSpecialShareText = parser.nextText();
				else if(parser.getName().equals("RedeemButtonEnabled"))
					temp.mRedeemButtonEnabled = Boolean.parseBoolean(parser.nextText());

				else if(parser.getName().equals("AppSpecial")){ //AppSpecial
					vipAppSpecial = new VIPAppSpecial();
					isAppSpecial=true;
				}else  if(isAppSpecial && parser.getName().equals("DealId"))
					vipAppSpecial.mDealId = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("Name"))
					vipAppSpecial.mName = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("Desc"))
					vipAppSpecial.mDesc = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("ExpDate"))
					vipAppSpecial.mExpDate = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("Shareable"))
					vipAppSpecial.mShareable = Boolean.parseBoolean(parser.nextText());
				else  if(isAppSpecial && parser.getName().equals("ShareURL"))
					vipAppSpecial.mShareURL = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("Type"))
					vipAppSpecial.mType = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("ValidAt"))
					vipAppSpecial.mValidAt = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("BonusInfoScreenForRedeemingAppSpecials"))
					vipAppSpecial.mBonusInfoScreenForRedeemingAppSpecials = parser.nextText();
				else  if(isAppSpecial && parser.getName().equals("BonusInfoScreenForSharingAppSpecial"))
					vipAppSpecial.mBonusInfoScreenForSharingAppSpecial = parser.nextText();//End AppSpecial

					else if(parser.getName().equals("RewardCertificate")){ //RewardCertificate
						// PromoCode, SentDate and Offer have no flag and always fill the latest
						// RewardCertificate object.
						vipAvailableRewards = new VIPAvailableRewards();
					}else if(parser.getName().equals("PromoCode"))
						vipAvailableRewards.mPromoCode = parser.nextText();
					else if(parser.getName().equals("SentDate"))
						vipAvailableRewards.mSentDate = parser.nextText();
					else if(parser.getName().equals("Offer"))
						vipAvailableRewards.mOffer = parser.nextText();
					else if(parser.getName().equals("CheckInReward")){ //CheckInReward
						isCheckIn=true;
						vipCheckIns = new VIPCheckIns();
					}else  if(isCheckIn && parser.getName().equals("DealId"))
						vipCheckIns.mDealId = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("Name"))
						vipCheckIns.mName = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("Desc"))
						vipCheckIns.mDesc = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("ExpDate"))
						vipCheckIns.mExpDate = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("ValidAt"))
						vipCheckIns.mValidAt = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("BonusInfoScreenForRedeemingCheckInSpecials"))
						vipCheckIns.mBonusInfoScreenForRedeemingCheckInSpecials = parser.nextText();
					else  if(isCheckIn && parser.getName().equals("BonusInfoScreenForSharingAppSpecial"))
						vipCheckIns.mBonusInfoScreenForSharingAppSpecial = parser.nextText();

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("RewardCertificate")){
					// Closing tags append the finished object. Clearing the flags stops later
					// shared-name tags from being routed to an element that has closed.
					temp.mRewards.add(vipAvailableRewards);
				}

				if (parser.getName().equals("AppSpecial")){
					temp.mAppSpecials.add(vipAppSpecial);
					isAppSpecial=false;
				}	

				if (parser.getName().equals("CheckInReward")){
					temp.mCheckIns.add(vipCheckIns);
					isCheckIn=false;
				}
			}

		}
		return temp;
	}

	/**
	 * Gets the phone number of the selected store.
	 * 
	 * @return phone number
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public String getStorePhoneNumber(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		// 'INVALID' is returned unchanged when the reply has no Phone element; otherwise the last
		// Phone element wins.
		String phNumber = "INVALID" ;
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetStorePhoneNumber";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Phone"))
					phNumber = (parser.nextText());

			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{
				}
		}
		return phNumber;		
	}

	/**
	 * Gets VIP profile details.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return - Profile
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public VIPProfile getVIPProfile(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPProfile";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("reward response: ", response);

		// Each profile tag fills one field with raw text. numInHousehold begins with a lower-case
		// n and, like every tag here, is matched case-sensitively.
		final VIPProfile temp = new VIPProfile();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("CardNumber"))
					temp.mCardNumber = (parser.nextText());
				if(parser.getName().equals("NamePrefix"))
					temp.mNamePrefix = (parser.nextText());
				if(parser.getName().equals("FirstName"))
					temp.mFirstName = (parser.nextText());
				if(parser.getName().equals("LastName"))
					temp.mLastName = (parser.nextText());
				if(parser.getName().equals("StAddress"))
					temp.mStAddress = (parser.nextText());
				if(parser.getName().equals("StAddress2"))
					temp.mStAddress2 = (parser.nextText());
				if(parser.getName().equals("City"))
					temp.mCity = (parser.nextText());
				if(parser.getName().equals("State"))
					temp.mState = (parser.nextText());
				if(parser.getName().equals("Zip"))
					temp.mZip = (parser.nextText());
				if(parser.getName().equals("Country"))
					temp.mCountry = (parser.nextText());
				if(parser.getName().equals("PhoneNumber1"))
					temp.mPhoneNumber1 = (parser.nextText());
				if(parser.getName().equals("EmailAddress"))
					temp.mEmailAddress = (parser.nextText());
				if(parser.getName().equals("Birthday"))
					temp.mBirthday = (parser.nextText());
				if(parser.getName().equals("numInHousehold"))
					temp.mNumInHousehold = (parser.nextText());



			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{
				}
		}
		return temp;		
	}

	/**
	 * Gets transaction history for selected store.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return - Transactions List
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ArrayList<VIPTransactionHistory> getVIPTransactionHistroy(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final ArrayList<VIPTransactionHistory> mTransactionHistories = new ArrayList<VIPTransactionHistory>();

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPTransactionHistory";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("reward response: ", response);

		// The current transaction, set at each Transaction start tag, so its child tags are only
		// read correctly inside a Transaction element.
		VIPTransactionHistory temp = null;

		// *****************************************************************************
		//
		// Parsing
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Transaction"))
					temp  = new VIPTransactionHistory();

				// The else-if chain starts here, apart from the Transaction check above. Values
				// such as Amount and PointBalance stay text, so '12.50' is not converted.
				if(parser.getName().equals("TransactionId"))
					temp.mTransactionId=(parser.nextText());

				else if(parser.getName().equals("Time"))
					temp.mTime=(parser.nextText());

				else if(parser.getName().equals("Amount"))
					temp.mAmount=(parser.nextText());

				else if(parser.getName().equals("Type"))
					temp.mType=(parser.nextText());

				else if(parser.getName().equals("PointsEarned"))
					temp.mPointsEarned=(parser.nextText());

				else if(parser.getName().equals("PointBalance"))
					temp.mPointBalance=(parser.nextText());

				else if(parser.getName().equals("Voided"))
					temp.mVoided=(parser.nextText());

			}

			// Appended at the closing Transaction tag, so the list keeps reply order.
			if (parser.getEventType() == KXmlParser.END_TAG)
				if(parser.getName().equals("Transaction"))
					mTransactionHistories.add(temp);
		}
		return mTransactionHistories;
	}

	/**
	 * Gets the available rewards for selected store.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return - Rewards
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ArrayList<VIPAvailableRewards> getVIPAvailableRewards(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final ArrayList<VIPAvailableRewards> mAvailableRewards = new ArrayList<VIPAvailableRewards>();

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPAvailableRewards";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("reward response: ", response);

		// A new object is made for each RewardCertificate element and added when the element
		// closes. PromoCode, SentDate, ExpDate and Offer are copied as text.
		VIPAvailableRewards temp = null;

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("RewardCertificate"))
					temp  = new VIPAvailableRewards();

				if(parser.getName().equals("PromoCode"))
					temp.mPromoCode = (parser.nextText());
				if(parser.getName().equals("SentDate"))
					temp.mSentDate  = (parser.nextText());
				if(parser.getName().equals("ExpDate"))
					temp.mExpDate  = (parser.nextText());
				if(parser.getName().equals("Offer"))
					temp.mOffer  = (parser.nextText());

			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if(parser.getName().equals("RewardCertificate"))
					mAvailableRewards.add(temp);
		}
		return mAvailableRewards;
	}

	/**
	 * Gets the details of the reward which will be received.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return - Rewards
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public VIPRewardStatus getVIPRewardStaus(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPRewardStatus";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("reward response: ", response);

		// A single status object; point values stay strings, so a PointsNeededForNextReward of
		// '40' is stored as "40".
		final VIPRewardStatus temp = new VIPRewardStatus();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{

				if(parser.getName().equals("PointBalance"))
					temp.mPointBalance = (parser.nextText());
				if(parser.getName().equals("PointsNeededForNextReward"))
					temp.mPointsNeededForNextReward = (parser.nextText());
				if(parser.getName().equals("NextReward"))
					temp.mNextReward = (parser.nextText());


			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		return temp;		
	}

	/**
	 * Gets general information about the deals present for the selected store
	 * ID.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return -Info
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public VIPGeneralInfo getVIPGeneralInfo(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPGeneralData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// Collects balances and two text pages. PointBalance and PointsNeededForNextReward use the
		// same tag names as in getVIPRewardStaus but come from a different operation.
		final VIPGeneralInfo temp = new VIPGeneralInfo();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("AvailableVIPRewards"))
					temp.mAvailableVIPRewards = (parser.nextText());
				if(parser.getName().equals("AppBonusPointsEarned"))
					temp.mAppBonusPointsEarned = (parser.nextText());
				if(parser.getName().equals("PointBalance"))
					temp.mPointBalance = (parser.nextText());
				if(parser.getName().equals("PointsNeededForNextReward"))
					temp.mPointsNeededForNextReward= (parser.nextText());
				if(parser.getName().equals("StoredValueBalance"))
					temp.mStoredValueBalance= (parser.nextText());
				if(parser.getName().equals("VIPAboutPage"))
					temp.mVIPAboutPage = (parser.nextText());
				if(parser.getName().equals("VIPHowToEarnBonusPoints"))
					temp.mVIPHowToEarnBonusPoints = (parser.nextText());
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		return temp;		
	}

	/**
	 * Gets the card details based on store ID.
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return -Detail
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public VIPCardDetail getVIPCardDetails(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetVIPCard";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		final VIPCardDetail temp = new VIPCardDetail();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("VIPCardColor"))
					temp.mVIPCardColor  = (parser.nextText());
				// The card logo and barcode are downloaded during parsing. These fields therefore
				// hold decoded Bitmaps, null when the fetch or decode fails, not URL text.
				if(parser.getName().equals("VIPCardLogoURL"))
					temp.mVIPCardLogoURL  = LoadImage(parser.nextText());
				if(parser.getName().equals("DateTime"))
					temp.mDateTime  = (parser.nextText());
				if(parser.getName().equals("BarcodeImageLocation"))
					temp.mBarcodeImageLocation  = LoadImage(parser.nextText());
				if(parser.getName().equals("CardNumber"))
					temp.mVIPCardNumber  = (parser.nextText());
				if(parser.getName().equals("FirstName"))
					temp.mVIPFirstName  = (parser.nextText());
				if(parser.getName().equals("LastName"))
					temp.mVIPLastName  = (parser.nextText());
				if(parser.getName().equals("PointBalance"))
					temp.mVIPPointBalance  = (parser.nextText());
				if(parser.getName().equals("StoredValueBalance"))
					temp.mVIPStoredValueBalance  = (parser.nextText());
				if(parser.getName().equals("SignUpDate"))
					temp.mVIPSignUpDate  = (parser.nextText());
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		return temp;		
	}

	/**
	 * Gets the registration details that needs to be registered
	 * 
	 * @param uname
	 *            - User Name
	 * @param pwd
	 *            - Password
	 * @param storeId
	 *            - Store ID
	 * @return -info
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public VIPRegistationFields getVIPRegistrationFields(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetRegistrationFields";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		final VIPRegistationFields temp = new VIPRegistationFields();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				// Each form field arrives as a Show/Req pair: Show fills the plain flag and Req
				// the Mandatory flag, both through parseBoolean. For example, CityShow 'true' with
				// CityReq 'false' gives isCity true and isCityMandatory false.
				if(parser.getName().equals("NamePrefixShow"))
					temp.isNamePrefix = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("NamePrefixReq"))
					temp.isNamePrefixMandatory = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("FirstNameShow"))
					temp.isFirstName = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("FirstNameReq"))
					temp.isFirstNameMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("LastNameShow"))
					temp.isLastName = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("LastNameReq"))
					temp.isLastNameMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StAddressShow"))
					temp.isStAddress = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StAddressReq"))
					temp.isStAddressMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StAddress2Show"))
					temp.isStAddress2 = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StAddress2Req"))
					temp.isStAddress2Mandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("CityShow"))
					temp.isCity = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("CityReq"))
					temp.isCityMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StateShow"))
					temp.isState = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("StateReq"))
					temp.isStateMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("ZipShow"))
					temp.isZip = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("ZipReq"))
					temp.isZipMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("PhoneShow"))
					temp.isPhone = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("PhoneReq"))
					temp.isPhoneMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("EmailShow"))
					temp.isEmail = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("EmailReq"))
					temp.isEmailMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("BirthdayMonthDayShow"))
					temp.isBirthdayMonthDay = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("BirthdayMonthDayReq"))
					temp.isBirthdayMonthDayMandatory= Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("HouseNumShow"))
					temp.isHouseNum = Boolean.parseBoolean(parser.nextText());
				if(parser.getName().equals("HouseNumReq"))
					temp.isHouseNumMandatory= Boolean.parseBoolean(parser.nextText());

			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{

				}
		}
		return temp;		
	}

	/**
	 * Updates VIP details with respect to selected store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @param prefix
	 *            - prefix
	 * @param fname
	 *            - first name
	 * @param lname
	 *            - last name
	 * @param street1
	 *            - street 1
	 * @param street2
	 *            - street 2
	 * @param city
	 *            - city
	 * @param state
	 *            - state
	 * @param zip
	 *            - zip
	 * @param ph
	 *            - phone number
	 * @param email
	 *            - email address
	 * @param bday
	 *           - birthday
	 * @param numOfPeople
	 *           - House Members
	 * @return response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean updateVIPProfile(String uname, String pwd,String storeId,String prefix,String fname,String lname,String street1,String street2,String city,String state,String zip,String ph,String email,String bday,String numOfPeople) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "UpdateRegistration";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("namePrefix",prefix );
		request.addProperty("firstName",fname );
		request.addProperty("lastName",lname );
		request.addProperty("streetAddressLine1",street1 );
		request.addProperty("streetAddressLine2",street2 );
		request.addProperty("city",city );
		request.addProperty("state",state );
		request.addProperty("zip", zip);
		// country is always sent as 'US' by this method; the caller cannot choose another value.
		request.addProperty("country", "US");
		request.addProperty("phoneNumber", ph);
		request.addProperty("emailAddress", email);
		request.addProperty("birthday", bday);
		request.addProperty("houseNum", numOfPeople);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));
		// Returns at the first Return tag: false only when its first attribute is '0' in any case,
		// and true for anything else, such as '1' or '2'. With no Return element, the loop ends
		// and the method returns true.
		while (parser.next() != KXmlParser.END_DOCUMENT)
			if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("Return"))
				return !parser.getAttributeValue(0).equalsIgnoreCase("0");
		return true;
	}

	/**
	 * Register VIP into the server with the fields that are present for
	 * respective store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @param prefix
	 *            - prefix
	 * @param fname
	 *            - first name
	 * @param lname
	 *            - last name
	 * @param street1
	 *            - street 1
	 * @param street2
	 *            - street 2
	 * @param city
	 *            - city
	 * @param state
	 *            - state
	 * @param zip
	 *            - zip
	 * @param ph
	 *            - phone number
	 * @param email
	 *            - email address
	 * @param bday
	 *            -birthday
	 * @param numOfPeople
	 *            - number of people present in household
	 * @return response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean registerVIP(String uname, String pwd,String storeId,String prefix,String fname,String lname,String street1,String street2,String city,String state,String zip,String ph,String email,String bday,String numOfPeople) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		// SOAP Register operation with the same fields as updateVIPProfile. registerUser reaches
		// the same operation name through a form post and lets the caller pick the country.
		final String METHOD_NAME = "Register";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("namePrefix",prefix );
		request.addProperty("firstName",fname );
		request.addProperty("lastName",lname );
		request.addProperty("streetAddressLine1",street1 );
		request.addProperty("streetAddressLine2",street2 );
		request.addProperty("city",city );
		request.addProperty("state",state );
		request.addProperty("zip", zip);
		request.addProperty("country", "US");
		request.addProperty("phoneNumber", ph);
		request.addProperty("emailAddress", email);
		request.addProperty("birthday", bday);
		request.addProperty("houseNum", numOfPeople);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));
		// Same Return rule as updateVIPProfile: only '0' means failure.
		while (parser.next() != KXmlParser.END_DOCUMENT)
			if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("Return"))
				return !parser.getAttributeValue(0).equalsIgnoreCase("0");
		return true;
	}

	/**
	 * Gets the information about the App.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return about us
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public String getAboutApp(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		// 'INVALID' marks a reply without an About element; otherwise the last About text is
		// returned.
		String aboutUs = "INVALID" ;
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetAboutThisApp";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("About"))
				{

					aboutUs = (parser.nextText());
				}
			}
			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{
				}
		}
		return aboutUs;
	}

	/**
	 * Gets alerts from server with respect to selected store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return -List of alerts
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public ArrayList<MessageAlerts> getAlertsMessages(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		// Uses the GetSentMessages operation, which getSentMessages also calls; here each Message
		// element becomes a MessageAlerts entry.
		final ArrayList<MessageAlerts>  mMessageAlerts = new ArrayList<MessageAlerts>();
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetSentMessages";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		MessageAlerts temp = null;
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("Message"))
					temp = new MessageAlerts();

				// Date, Name, Class, Text and NewSinceLastSession are only read correctly after a
				// Message start tag, because temp is created there. NewSinceLastSession goes
				// through parseBoolean.
				if(parser.getName().equals("Date"))
					temp.mDate = parser.nextText();
				else if(parser.getName().equals("Name"))
					temp.mName = parser.nextText();
				else if(parser.getName().equals("Class"))
					temp.mClass = parser.nextText();
				else if(parser.getName().equals("Text"))
					temp.mText = parser.nextText();
				else if(parser.getName().equals("NewSinceLastSession"))
					temp.mNewSinceLastSession = Boolean.parseBoolean(parser.nextText());
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if(parser.getName().equals("Message"))
					mMessageAlerts.add(temp);
		}
		return mMessageAlerts;
	}

	/**
	 * Gets Media Gallery data present for the selected store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return -List of Media Gallery
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public MediaInformation getMediaGallery(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetMediaGallery";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);

		// If getResponse throws, the string form of envelope.bodyIn is parsed instead of the
		// return value.
		String response="";
		try{
			response = envelope.getResponse().toString();
		}catch(Exception ex)
		{
			response = envelope.bodyIn.toString();
		}

		Log.e("response: ", response);

		final MediaInformation temp = new MediaInformation();
		MediaDetails mediaDetail = null;
		// isVideo and isPicture route the URL, Title, Desc and Shareable tags, which both kinds of
		// element share, to the current MediaDetails.
		boolean isVideo= false,isPicture= false;
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG){
				if(parser.getName().equals("BonusInfoScreenForSharingVideo"))
				{
					temp.mBonusInfoScreenForSharingVideo = parser.nextText();
					Log.e("mBonusInfoScreenForSharingVideo: ", temp.mBonusInfoScreenForSharingVideo);
				}
				else if(parser.getName().equals("BonusInfoScreenForSharingPictures"))
				{
					temp.mBonusInfoScreenForSharingPictures = parser.nextText();
					Log.e("mBonusInfoScreenForSharingPictures: ", temp.mBonusInfoScreenForSharingPictures);
				}else if(parser.getName().equals("PictureShareText"))
				{
					temp.mPictureShareText = parser.nextText();
					Log.e("mPictureShareText: ", temp.mPictureShareText);
				}else if(parser.getName().equals("VideoShareText"))
				{
					temp.mVideoShareText = parser.nextText();
					Log.e("mVideoShareText: ", temp.mVideoShareText);
				}else if(parser.getName().equals("Video"))
				{
					// A Video start tag clears isPicture and starts a new MediaDetails, so the
					// following child tags fill the video.
					isVideo = true;
					isPicture = false;
					mediaDetail = new MediaDetails();
				}else if(isVideo && parser.getName().equals("URL"))
				{
					mediaDetail.mVideoURL = parser.nextText();
				}else if(isVideo && parser.getName().equals("Title"))
				{
					mediaDetail.mTitle = parser.nextText();
					Log.e("mTitle: ", mediaDetail.mTitle);
				}else if(isVideo && parser.getName().equals("Desc"))
				{
					mediaDetail.mDesc = parser.nextText();
					Log.e("mDesc: ", mediaDetail.mDesc);
				}else if(isVideo && parser.getName().equals("Shareable"))
				{
					// Shareable clears isVideo, so inside a Video it has to come after URL, Title
					// and Desc; any of those that follow it are no longer routed.
					mediaDetail.isSharable = Boolean.parseBoolean(parser.nextText());
					isVideo = false;
				}else if(parser.getName().equals("Picture"))
				{
					isPicture=true;
					isVideo = false;
					mediaDetail = new MediaDetails();
				}else if(isPicture && parser.getName().equals("URL"))
				{
					// Picture URLs are trimmed before the download, so whitespace around the URL
					// text does not reach the request. The decoded image is kept in mBitmap.
					mediaDetail.mImageURL = parser.nextText().trim();
					mediaDetail.mBitmap = LoadImage(mediaDetail.mImageURL);
				}else if(isPicture && parser.getName().equals("Title"))
				{
					mediaDetail.mTitle = parser.nextText();
					Log.e("mDesc: ", mediaDetail.mTitle);
				}else if(isPicture && parser.getName().equals("Desc"))
				{
					mediaDetail.mDesc = parser.nextText();
					Log.e("mDesc: ", mediaDetail.mDesc);					
				}else if(isPicture && parser.getName().equals("Shareable"))
				{
					mediaDetail.isSharable = Boolean.parseBoolean(parser.nextText());
					isPicture = false;
				}
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
			{
				if(parser.getName().equals("Picture"))
				{
					isPicture=false;
					// A picture is kept only when it has a non-empty URL and its image decoded, so
					// a failed download drops the entry. Videos are appended with no such
					// condition.
					if(mediaDetail.mImageURL.length()>0 && mediaDetail.mBitmap!=null)
						temp.mPicture.add(mediaDetail);
				}
				if(parser.getName().equals("Video"))
				{
					isVideo=false;
					temp.mVideos.add(mediaDetail);
				}
			}
		}
		return temp;		
	}


	/**
	 * Downloads ImageUrl into attachment.jpg at the external storage root and returns a file Uri
	 * for it, or null on any exception. The file name is fixed, so each call replaces the file
	 * from the previous one.
	 */
	public Uri getImageFromUrl(String ImageUrl)
	{
		FileOutputStream fos = null;
		InputStream in = null;
		try
		{
			File rootSdDirectory = Environment.getExternalStorageDirectory();

			File pictureFile = new File(rootSdDirectory,"attachment.jpg");

			// Any earlier attachment.jpg is removed and a new empty file created before the
			// download starts, so a failure part-way can leave an empty or partial file behind.
			if (pictureFile.exists()) {
				pictureFile.delete();
			}

			pictureFile.createNewFile();
			fos = new FileOutputStream(pictureFile);


			URL url=new URL(ImageUrl);


			HttpURLConnection connection=(HttpURLConnection)url.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoOutput(true);
			connection.connect();

			in=connection.getInputStream();

			// Copies at most 1024 bytes per read until read returns -1 at end of stream; a
			// 2500-byte image needs at least three reads.
			byte[] buffer = new byte[1024];
			int size = 0;  

			while((size = in.read(buffer)) > 0)
			{  
				fos.write(buffer, 0, size);  
			}   
			fos.close();
			in.close();

			Uri imageUri = Uri.fromFile(pictureFile);
			return imageUri;

		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Closes whichever streams were opened and ignores errors while closing, so the method
			// still reaches its null result.
			try { if (fos != null) fos.close(); if (in != null) in.close(); } catch (IOException x) { }
		}
		return null;


	}

	/**
	 * Gets facebook and twitter URLs from server for the selected store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return -Detail
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public SocialNetworkInfo getSocialNetworkData(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetSocialMarketingData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// Reads two profile links as text; a missing tag leaves its field at the default.
		final SocialNetworkInfo temp = new SocialNetworkInfo();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("FacebookURL"))
					temp.mFacebookURL = (parser.nextText());
				if(parser.getName().equals("TwitterURL"))
					temp.mTwitterURL = (parser.nextText());

			}
			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Table"))
				{
				}
			}
		}
		return temp;		
	}

	/**
	 * Gets data like Points rewarded and deals issued to user.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return - Detail
	 * @throws IOException
	 * @throws XmlPullParserException
	 */

	public BonusDetail getLikeUsDetails(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "LikeUs";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// Parses the LikeUs reply into a BonusDetail, using the same three bonus tag names that
		// getSharedData reads into ShareInfo.
		final BonusDetail temp = new BonusDetail();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("BonusDealIssued"))
					temp.mBonusDealIssued = (parser.nextText());
				if(parser.getName().equals("BonusLimitReachedMessage"))
					temp.mBonusLimitReachedMessage = (parser.nextText());
				if(parser.getName().equals("BonusPointsIssued"))
					temp.mBonusPointsIssued = (parser.nextText());

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("Table"))
				{
				}
			}
		}
		return temp;
	}

	/**
	 * Gets Menu information like available Menu types,menu categories present
	 * for selected store.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return - List of menus
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public MenuInformation getMenuInformation(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{

		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "GetMenuNew";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// The current menu type, category and item. Closing tags build the tree: each item joins
		// the current category, each category the current type, and each type the result list.
		MenuType mMenuType=null;
		MenuCategory mMenuCategory=null;
		MenuItem mMenuItem=null;

		final MenuInformation mMenuInformation = new MenuInformation();

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		// These flags route Name and ImageURL, which all three levels share. Each level's ImageURL
		// clears its flag, so Name must come before ImageURL within an element. For example,
		// <MenuType><Name>Lunch</Name><ImageURL>u</ImageURL> names the type 'Lunch', downloads u,
		// then stops routing Name to the type.
		boolean isMenuType=false,isMenuCategory=false,isMenuItem=false;

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("MenuType")){
					isMenuType = true;
					mMenuType = new MenuType();
				}else if(isMenuType && parser.getName().equals("Name")){
					mMenuType.mMenuName = parser.nextText();
				}else if(isMenuType && parser.getName().equals("ImageURL")){
					mMenuType.mImageURL = parser.nextText();

					mMenuType.mMenuImage = LoadImage(mMenuType.mImageURL  );   
					isMenuType = false;
				}else if(parser.getName().equals("MenuCategory")){
					isMenuCategory = true;
					isMenuType=false;
					mMenuCategory = new MenuCategory();
				}else if(isMenuCategory && parser.getName().equals("Name")){
					mMenuCategory.mName = parser.nextText();
				}else if(isMenuCategory && parser.getName().equals("ImageURL")){
					mMenuCategory.mImageURL = parser.nextText();

					mMenuCategory.mImage = LoadImage(mMenuCategory.mImageURL  );
					isMenuCategory = false;
				}else if(parser.getName().equals("MenuItem")){
					// A MenuItem start clears the category and type flags so its Name and ImageURL
					// reach the item.
					mMenuItem = new MenuItem();
					isMenuItem = true;
					isMenuCategory = false;
					isMenuType = false;
				}else if(parser.getName().equals("MenuItemId")){
					// MenuItemId and the tags after it in the chain are not flag-guarded. They
					// always fill the latest MenuItem, so they are only read correctly inside a
					// MenuItem element.
					mMenuItem.mMenuItemId = parser.nextText();
				}else if(isMenuItem && parser.getName().equals("Name")){
					mMenuItem.mMenuItemName = parser.nextText();
				}else if(isMenuItem && parser.getName().equals("ImageURL")){
					mMenuItem.mMenuItemURL= parser.nextText();

					mMenuItem.mMenuItemImage = LoadImage(mMenuItem.mMenuItemURL);
					isMenuItem = false;
				}else if(parser.getName().equals("VideoURL")){
					mMenuItem.mMenuItemVideoURL= parser.nextText();
					Log.e("mMenuItemVideoURL", mMenuItem.mMenuItemVideoURL);
				}
				else if(parser.getName().equals("Desc")){
					mMenuItem.mMenuItemDesc = parser.nextText();
				}else if(parser.getName().equals("NutritionInfo")){
					mMenuItem.mNutritionInfo = parser.nextText();
				}else if(parser.getName().equals("Price")){
					mMenuItem.mMenuItemPrice = parser.nextText();
				}else if(parser.getName().equals("Shareable")){
					mMenuItem.isShareable = Boolean.parseBoolean(parser.nextText());
				}else if(parser.getName().equals("Favorite")){
					mMenuItem.isFavorite = Boolean.parseBoolean(parser.nextText());
				}else if(parser.getName().equals("BonusInfoScreenForSharingMenuItems")){
					mMenuItem.mBonusInfoScreenForSharingMenuItems = parser.nextText();
				}else if(parser.getName().equals("MenuItemShareText")){
					mMenuItem.mMenuItemShareText = parser.nextText();
				}else if(parser.getName().equals("HidePrice")){
					mMenuItem.mHidePrice = Boolean.parseBoolean(parser.nextText());
				}


			}
			if (parser.getEventType() == KXmlParser.END_TAG){
				if(parser.getName().equals("MenuType")){
					isMenuType=false;
					mMenuInformation.mMenuType.add(mMenuType);
				}
				// Closing a category re-enables isMenuType and attaches the category to the type
				// currently open; the next MenuCategory start clears the flag again.
				if(parser.getName().equals("MenuCategory")){
					isMenuCategory=false;
					isMenuItem=false;
					isMenuType=true;
					mMenuType.mMenuCategory.add(mMenuCategory);
				}
				// Closing an item re-enables isMenuCategory and attaches the item to the category
				// open at that moment.
				if(parser.getName().equals("MenuItem")){
					isMenuItem=false;
					isMenuCategory=true;
					mMenuCategory.mMenuItems.add(mMenuItem);
				}

			}
		}
		return mMenuInformation;
	}

	/**
	 * Adds the menu item to favorites.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @param itemId
	 *            - item ID
	 * @return - response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */

	public String addToFavorite(String uname, String pwd,String storeId,String itemId) throws IOException, XmlPullParserException
	{
		String status = "INVALID" ;

		final String NAMESPACE = "http://soap.service.example/";
		// Sends AddMenuItemToFavorites for itemId; the reply is logged and not parsed.
		final String METHOD_NAME = "AddMenuItemToFavorites";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("menuItemId", itemId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);


		return status;		
	}

	/**
	 * Deletes the menu item from favorites.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @param itemId
	 *            - ID of an item
	 * @return - response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public String deleteFromFavorite(String uname, String pwd,String storeId,String itemId) throws IOException, XmlPullParserException
	{
		String status = "INVALID";

		final String NAMESPACE = "http://soap.service.example/";
		// Sends DeleteMenuItemFromFavorites for itemId; the reply is logged and not parsed.
		final String METHOD_NAME = "DeleteMenuItemFromFavorites";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("menuItemId", itemId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		return status;		
	}

	/**
	 * Gets information about sent Messages.
	 * 
	 * @param uname
	 *            - user name
	 * @param pwd
	 *            - password
	 * @param storeId
	 *            - store ID
	 * @return - status string
	 * @throws IOException
	 * @throws XmlPullParserException
	 */

	public String getSentMessages(String uname, String pwd,String storeId) throws IOException, XmlPullParserException
	{
		String status = "INVALID";

		final String NAMESPACE = "http://soap.service.example/";
		// Same GetSentMessages operation as getAlertsMessages; here the reply is only logged.
		final String METHOD_NAME = "GetSentMessages";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("SentResponse: ", response);;
		return status;		
	}

	/**
	 * Loads the image for the respective URL present.
	 *
	 * @param URL
	 *            - image URL 
	 * @return - bitmap
	 * 
	 */
	private Bitmap LoadImage(String URL)
	{
		// Fetches the image twice. The first pass reads only its size to choose a power-of-two
		// sample size, and the second decodes the pixels at that reduced scale, which keeps large
		// images small in memory.
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = OpenHttpConnection(URL);
			BitmapFactory.Options options=new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight but allocates
			// no pixels.
			options.inJustDecodeBounds = true;

			// Target edge length in pixels that the sample size aims for.
			int IMAGE_MAX_SIZE=60;
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			// Scales by whichever side is farther from 60 pixels. An image 400 high by 300 wide
			// gives 340 against 240, so its height is used.
			Boolean scaleByHeight=Math.abs(options.outHeight - IMAGE_MAX_SIZE) >= Math.abs(options.outWidth - IMAGE_MAX_SIZE);
			// Images under 40000 pixels (area times 2 below 80000) decode at full size; 150 by 100
			// is 15000 pixels and is not sampled.
			if(options.outHeight * options.outWidth * 2 >= 80000){
				// The sample size is the largest power of two not above side/60, with integer
				// division first. For height 400, 400/60 = 6 and log2 6 is about 2.58, which
				// floors to 2. inSampleSize becomes 4 and the bitmap decodes at about 100 by 75.
				options.inSampleSize=(int)Math.pow(2, Math.floor(Math.log(scaleByHeight ? options.outHeight / IMAGE_MAX_SIZE : options.outWidth / IMAGE_MAX_SIZE) / Math.log(2)));
			}

			options.inJustDecodeBounds = false;
			in = OpenHttpConnection(URL);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
			// Any failure, including a non-200 reply that leaves the stream null, ends here, and
			// the method returns null.
			try { if (in != null) in.close(); } catch (IOException x) { }
		}
		return bitmap;
	}

	/**
	 * Opens a GET connection and returns its body stream only for HTTP 200; any other status or a
	 * connect error gives null. A malformed URL still throws from new URL, which runs outside the
	 * try.
	 */
	private InputStream OpenHttpConnection(String strURL) throws IOException
	{
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();

		try{
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			}
		}
		catch (Exception ex)
		{
		}
		return inputStream;
	}
	/**
	 * Validates the code that was sent to the user.
	 * 
	 * @param uname - user name
	 * @param pwd - password
	 * @param storeId - store ID
	 * @param validateCode - Validation code
	 * @return - response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public boolean validateVIPVerifyCode(String uname, String pwd,String storeId,String validateCode) throws IOException, XmlPullParserException
	{
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "VerifyVIPValidationCode";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;	

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		// validationCode is sent as given, together with the same user and store properties as
		// validateVIP.
		request.addProperty("validationCode", validateCode);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			// At IsGoodCode, events are skipped until the next text event, and that text decides:
			// 'true' or 'false' in any case returns at once.
			if (parser.getEventType() == KXmlParser.START_TAG && parser.getName().equals("IsGoodCode"))
			{
				while(parser.getEventType() != KXmlParser.TEXT)
				{
					parser.next();
				}

				// Any other text, such as '1' or whitespace, neither returns nor stops the outer
				// loop, and the method then ends with true.
				String status = parser.getText();
				if(status.equalsIgnoreCase("false")) 
					return false;
				else if(status.equalsIgnoreCase("true")) 
					return true;
			}
		}
		if (parser.getEventType() == KXmlParser.END_TAG)
			if (parser.getName().equals("Table"))
			{
			}
		return true;
	}

	/**
	 * Gets the Logo for the specified store.
	 * 
	 * @param uname - user name
	 * @param pwd - password
	 * @param storeId - store ID
	 * @return - response
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public Bitmap getLogo(String uname, String pwd,String storeId) throws IOException, XmlPullParserException{

		final String NAMESPACE = "http://soap.service.example/";
		// Sends GetInitialData again just to fetch the splash logo. The first SplashScreenLogoURL
		// is downloaded and returned at once, and null means either that no such tag appeared or
		// that the download failed.
		final String METHOD_NAME = "GetInitialData";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);

		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));

		while (parser.next() != KXmlParser.END_DOCUMENT)
		{
			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("SplashScreenLogoURL"))
					return LoadImage(parser.nextText());   
			}

			if (parser.getEventType() == KXmlParser.END_TAG)
				if (parser.getName().equals("Table"))
				{
				}
		}
		return null;

	}

	/**
	 * Sends the Link operation with type passed as the means property, then reads the same three
	 * bonus fields as getSharedData into a ShareInfo. Errors propagate to the caller.
	 */
	public ShareInfo getSocialLinkingDeal(String uname, String pwd,String storeId,String type) throws IOException, XmlPullParserException{
		
		final String NAMESPACE = "http://soap.service.example/";
		final String METHOD_NAME = "Link";
		final String SOAP_ACTION = NAMESPACE+METHOD_NAME;

		final String URL = "http://soap.service.example/Service.asmx";

		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", uname);
	    request.addProperty("password", pwd);
	    request.addProperty("storeId", storeId);
	    request.addProperty("phoneId", mPhoneId);
		request.addProperty("means", type);

		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,reqTimeOut);
		androidHttpTransport.call(SOAP_ACTION, envelope);
		final String response = envelope.getResponse().toString();

		Log.e("response: ", response);
		
		final ShareInfo temp = new ShareInfo();

		// *****************************************************************************
		//
		// Response parsing Starts
		//
		// *****************************************************************************
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(response.replaceAll("&", "&amp;")));


		while (parser.next() != KXmlParser.END_DOCUMENT)
		{

			if (parser.getEventType() == KXmlParser.START_TAG)
			{
				if(parser.getName().equals("BonusDealIssued"))
					temp.mBonusDealIssued = parser.nextText();
				else if(parser.getName().equals("BonusPointsIssued"))
					temp.mBonusPointsIssued = parser.nextText();
				else if(parser.getName().equals("BonusLimitReachedMessage"))
					temp.mBonusLimitReachedMessage = parser.nextText();

			}

			if (parser.getEventType() == KXmlParser.END_TAG){
				if (parser.getName().equals("CalendarEvent"))
				{
				}
			}


		}
		return temp;

	}

}
