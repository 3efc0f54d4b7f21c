// A stand-in for the store's SOAP web service (http://soap.service.example/Service.asmx, namespace
// http://soap.service.example/), written for this project: the real service cannot be had here. It answers the
// requests that SOAPManager sends, in the shape that its parsers read, from store-data.xml beside it and from state
// kept in memory per store and phone. Images come from images/ beside it. Text messages go to OUTBOX and stdout.
// Run alone: java stubs/server/StoreService.java (from the project root); tests call start() and stop().
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.*;

public class StoreService
{
	static final String NS = "http://soap.service.example/";
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Every text message sent, as "phoneNumber: message", oldest first. */
	public static final List<String> OUTBOX = Collections.synchronizedList(new ArrayList<>());
	/** The store that each phoneId last asked GetInitialData of: where its push notifications come from. */
	public static final Map<String, String> PUSH_STORE = Collections.synchronizedMap(new HashMap<>());

	// The order in which the app's parsers read each record's tags.
	static final String ITEM = "MenuItemId Name ImageURL VideoURL Desc NutritionInfo Price Shareable Favorite BonusInfoScreenForSharingMenuItems MenuItemShareText HidePrice";
	static final String EVENT = "EventId EventDate EventTitle EventTimeType EventTimeOpenText EventTimeSpecific EventVenue EventBody ImageURL BonusInfoScreenForSharingEvents EventShareText Shareable";
	static final String PLACE = "StoreId StoreName Address Address2 City State Zip Latitude Longitude Distance";
	static final String PLACE_FULL = PLACE + " CallEnabled HasAdditionalLocations Phone Website ContactEmail Hours ReservationsEnabled ReservationsType ReservationsEmail OpenTableURL";
	static final String SPECIAL = "DealId Name Desc ExpDate Shareable ShareURL Type ValidAt BonusInfoScreenForRedeemingAppSpecials BonusInfoScreenForSharingAppSpecial";
	static final String CHECKIN_REWARD = "DealId Name Desc ExpDate ValidAt BonusInfoScreenForRedeemingCheckInSpecials BonusInfoScreenForSharingAppSpecial";
	static final String MEDIA = "URL Title Desc Shareable";
	// Profile: the request's field names, then the names GetVIPProfile answers with.
	static final String[] FIELDS = "namePrefix firstName lastName streetAddressLine1 streetAddressLine2 city state zip country phoneNumber emailAddress birthday houseNum".split(" ");
	static final String[] PROFILE = "NamePrefix FirstName LastName StAddress StAddress2 City State Zip Country PhoneNumber1 EmailAddress Birthday numInHousehold".split(" ");

	static HttpServer server;
	static Path dir;
	static Map<String, Element> stores;
	static Map<String, Phone> phones;
	static final SecureRandom random = new SecureRandom();

	/** What the service remembers of one phone at one store. */
	static class Phone
	{
		Set<String> favorites = new HashSet<>(), bonuses = new HashSet<>(), held = new HashSet<>(),
				redeemed = new HashSet<>(), seen = new HashSet<>();
		List<String[]> checkIns = new ArrayList<>(), history = new ArrayList<>(), certificates = new ArrayList<>();
		List<String> earned = new ArrayList<>(), feedback = new ArrayList<>();
		Map<String, String> profile = new HashMap<>();
		int points;
		boolean registered, validated;
		String code, codeCard, card = "", signUp = "", deviceToken = "";
	}

	static class Fault extends RuntimeException
	{
		Fault(String reason) { super(reason); }
	}

	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("StoreService listening on http://127.0.0.1:80/Service.asmx (data: " + dir.toAbsolutePath() + ")");
		Thread.currentThread().join();
	}

	/** Starts the service on 127.0.0.1:80 with fresh state, unless it already runs in this JVM. */
	public static synchronized void start()
	{
		if (server != null)
			return;
		try
		{
			dir = Paths.get(System.getProperty("storeservice.dir", "stubs/server"));
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			Document data = f.newDocumentBuilder().parse(dir.resolve("store-data.xml").toFile());
			stores = new HashMap<>();
			for (Element s : kids(data.getDocumentElement(), "Store"))
				stores.put(s.getAttribute("id"), s);
			phones = new HashMap<>();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", StoreService::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "StoreService"); t.setDaemon(true); return t; }));
			server.start();
		}
		catch (Exception e)
		{
			server = null;
			throw new IllegalStateException("StoreService could not start: " + e, e);
		}
	}

	/** Takes the service down; start() brings it back with fresh state. */
	public static synchronized void stop()
	{
		if (server != null)
			server.stop(0);
		server = null;
	}

	// ---------------------------------------------------------------- HTTP

	static void handle(HttpExchange ex) throws IOException
	{
		int status = 200;
		String type = "text/xml; charset=utf-8", text;
		byte[] body = null;
		String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
		byte[] in = ex.getRequestBody().readAllBytes();
		try
		{
			Path file = path.startsWith("/images/") && !path.contains("..") ? dir.resolve("images").resolve(path.substring(8)) : null;
			if (file != null && Files.isRegularFile(file))
			{
				body = Files.readAllBytes(file);
				type = "image/png";
			}
			else if (!path.equalsIgnoreCase("/Service.asmx") || !"POST".equals(ex.getRequestMethod()))
			{
				status = 404;
				type = "text/plain";
				body = ("Not found; POST SOAP requests to /Service.asmx").getBytes(StandardCharsets.UTF_8);
			}
			else if (query != null && query.equals("op=Register"))
			{
				Charset cs = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase().contains("utf-8") ? StandardCharsets.UTF_8
						: StandardCharsets.ISO_8859_1;
				// A field sent twice reads as its values joined by commas, as an .asmx service reads a form.
				Map<String, String> p = new HashMap<>();
				for (String pair : new String(in, cs).split("&"))
					if (pair.length() > 0)
					{
						int eq = pair.indexOf('=');
						p.merge(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), cs), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), cs),
								(first, next) -> first + "," + next);
					}
				try
				{
					text = "<string xmlns=\"" + NS + "\">" + esc(call("Register", p)) + "</string>";
				}
				catch (Fault e)
				{
					status = 500;
					text = "<string xmlns=\"" + NS + "\">" + esc(e.getMessage()) + "</string>";
				}
				body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + text).getBytes(StandardCharsets.UTF_8);
			}
			else
			{
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(in)).getDocumentElement();
				Element method = null;
				for (Element e : kids(envelope, null))
					if ("Body".equals(e.getLocalName()) && kids(e, null).size() > 0)
						method = kids(e, null).get(0);
				if (method == null)
					throw new Fault("No method in the SOAP body");
				Map<String, String> p = new HashMap<>();
				for (Element e : kids(method, null))
					p.put(e.getLocalName(), e.getTextContent());
				String name = method.getLocalName(), result = call(name, p);
				text = "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + esc(result) + "</" + name + "Result></" + name + "Response>";
				body = envelope(text);
			}
		}
		catch (Exception e)
		{
			status = 500;
			String reason = e instanceof Fault ? e.getMessage() : "Server was unable to process request. " + e;
			body = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(reason) + "</faultstring></soap:Fault>");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	static byte[] envelope(String inBody)
	{
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + inBody
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- the calls

	/** Answers one call with its result XML: text values raw, as the app's parsers take them. */
	static synchronized String call(String method, Map<String, String> p)
	{
		Element s = stores.get(v(p, "storeId"));
		if (s == null || !s.getAttribute("username").equals(v(p, "username")) || !s.getAttribute("password").equals(v(p, "password")))
			throw new Fault("Unknown store, or wrong username or password");
		String phoneId = v(p, "phoneId");
		Phone ph = phones.computeIfAbsent(v(p, "storeId") + "|" + phoneId, k -> new Phone());
		Element vip = one(s, "VIP"), bonus = one(s, "Bonus"), checkIn = one(s, "CheckIn");
		int threshold = num(vip.getAttribute("RewardThreshold"), 0);
		StringBuilder r = new StringBuilder("<Result>");
		switch (method)
		{
		case "GetInitialData":
			PUSH_STORE.put(phoneId, v(p, "storeId"));
			all(r, one(s, "InitialData"));
			int unseen = 0;
			for (Element m : kids(s, "Message"))
				if (!ph.seen.contains(m.getAttribute("Date") + m.getAttribute("Name")))
					unseen++;
			row(r, null, "VIPValidated", "" + ph.validated, "IsAppRegistered", "" + ph.registered,
					"LikeUsOnFacebookCompleted", "" + ph.bonuses.contains("LikeUs"), "NewMessagesSinceLastSession", "" + unseen);
			break;
		case "GetMenuNew":
			for (Element t : kids(one(s, "Menu"), "MenuType"))
			{
				r.append("<MenuType>");
				rec(r, null, t, "Name ImageURL");
				for (Element c : kids(t, "MenuCategory"))
				{
					r.append("<MenuCategory>");
					rec(r, null, c, "Name ImageURL");
					for (Element i : kids(c, "MenuItem"))
						rec(r, "MenuItem", i, ITEM, "Favorite", "" + ph.favorites.contains(i.getAttribute("MenuItemId")));
					r.append("</MenuCategory>");
				}
				r.append("</MenuType>");
			}
			break;
		case "AddMenuItemToFavorites":
		case "DeleteMenuItemFromFavorites":
			String id = menuItem(s, v(p, "menuItemId"));
			boolean changed = method.startsWith("Add") ? ph.favorites.add(id) : ph.favorites.remove(id);
			ret(r, changed, changed ? (method.startsWith("Add") ? "Added to your favorites" : "Removed from your favorites") : "No change");
			break;
		case "GetCalendar":
			for (Element e : kids(s, "Event"))
				rec(r, "CalendarEvent", e, "EventId EventDate EventTitle");
			break;
		case "GetCalendarEvent":
			rec(r, "CalendarEvent", find(s, "Event", "EventId", v(p, "eventId")), EVENT);
			break;
		case "GetLocations":
		case "GetNearestStore":
		case "GetCurrentLocation":
		{
			double lat = coordinate(p, "latitude"), lng = coordinate(p, "longitude");
			List<Element> places = byDistance(s, lat, lng);
			if (method.equals("GetNearestStore"))
				row(r, null, "StoreID", places.isEmpty() ? "" : places.get(0).getAttribute("StoreId"));
			else if (method.equals("GetCurrentLocation") && !places.isEmpty())
				rec(r, "Store", places.get(0), PLACE_FULL, "Distance", miles(places.get(0), lat, lng), "HasAdditionalLocations", "" + (places.size() > 1));
			else if (method.equals("GetLocations"))
				for (Element l : places)
					rec(r, "Store", l, PLACE, "Distance", miles(l, lat, lng));
			break;
		}
		case "GetStorePhoneNumber":
		{
			Element home = one(s, "Location");
			for (Element l : kids(s, "Location"))
				if (l.getAttribute("StoreId").equals(v(p, "storeId")))
					home = l;
			row(r, null, "Phone", home.getAttribute("Phone"));
			break;
		}
		case "CheckIn":
		case "GetCheckInScreenData":
		{
			double lat = coordinate(p, "latitude"), lng = coordinate(p, "longitude");
			List<Element> places = byDistance(s, lat, lng);
			Element near = places.isEmpty() ? null : places.get(0);
			boolean can = near != null && distance(near, lat, lng) <= 0.5;
			int needed = num(checkIn.getAttribute("CheckInsNeededForReward"), 0);
			String far = near == null ? "There is no location to check in at" : "You are " + miles(near, lat, lng)
					+ " miles from " + near.getAttribute("StoreName") + ": check in within half a mile";
			if (method.equals("GetCheckInScreenData"))
			{
				all(r, checkIn);
				row(r, null, "AmountOfCheckIns", "" + ph.checkIns.size(), "CanCheckIn", "" + can, "FeedbackEnabled", "" + !ph.checkIns.isEmpty(),
						"AlertMessage", can ? "" : far);
				break;
			}
			if (!can)
			{
				ret(r, false, far);
				break;
			}
			int count = ph.checkIns.size() + 1;
			Element reward = one(s, "CheckInReward");
			String earned = needed > 0 && count % needed == 0 && reward.hasAttribute("DealId") ? reward.getAttribute("Name") : "";
			if (earned.length() > 0)
				ph.earned.add(reward.getAttribute("DealId") + "-" + count);
			ph.checkIns.add(new String[] { near.getAttribute("StoreName"), now("MM/dd/yyyy"), now("h:mm a"), earned });
			ret(r, true, "Checked in at " + near.getAttribute("StoreName") + (earned.length() > 0 ? ". You earned: " + earned
					: needed > 0 ? ". " + (needed - count % needed) + " more check-ins to your next reward" : ""));
			break;
		}
		case "GetMyCheckIns":
			for (String[] c : ph.checkIns)
				row(r, "CheckIn", "Store", c[0], "Date", c[1], "Time", c[2], "RewardEarned", c[3]);
			break;
		case "GetCanPostFeedback":
			row(r, null, "FeedbackEnabled", "" + !ph.checkIns.isEmpty(), "AlertMessage", ph.checkIns.isEmpty() ? "Check in first to leave feedback" : "");
			break;
		case "PostFeedback":
		{
			int rating = num(v(p, "rating"), 0);
			boolean ok = rating >= 1 && rating <= 5 && ph.feedback.add(rating + ": " + v(p, "comments"));
			ret(r, ok, ok ? "Thank you for your feedback" : "Give a rating from 1 to 5");
			break;
		}
		case "GetMyDeals":
			all(r, one(s, "Deals"));
			for (Element a : kids(s, "AppSpecial"))
				if (holds(s, ph, a.getAttribute("DealId")))
					rec(r, "AppSpecial", a, SPECIAL);
			for (String[] c : ph.certificates)
				row(r, "RewardCertificate", "PromoCode", c[0], "SentDate", c[1], "ExpDate", c[2], "Offer", c[3]);
			for (String e : ph.earned)
				if (!ph.redeemed.contains(e))
					rec(r, "CheckInReward", one(s, "CheckInReward"), CHECKIN_REWARD, "DealId", e);
			break;
		case "RedeemDeal":
		{
			String deal = v(p, "dealId");
			boolean ok = holds(s, ph, deal) && ph.redeemed.add(deal);
			ret(r, ok, ok ? "Deal redeemed" : "This deal is not yours to redeem");
			break;
		}
		case "Share":
		case "Link":
		case "LikeUs":
		{
			String key = method.equals("Share") ? "Share|" + v(p, "type") + "|" + v(p, "dealId") + "|" + v(p, "eventId") + "|" + v(p, "menuItemId")
					: method.equals("Link") ? "Link|" + v(p, "means") : method;
			String give = bonus.getAttribute(method), deal = "";
			int points = 0;
			if (!ph.bonuses.add(key))
			{
				row(r, null, "BonusPointsIssued", "0", "BonusDealIssued", "", "BonusLimitReachedMessage", bonus.getAttribute("LimitMessage"));
				break;
			}
			if (give.startsWith("deal:"))
			{
				ph.held.add(give.substring(5));
				deal = find(s, "AppSpecial", "DealId", give.substring(5)).getAttribute("Name");
			}
			else if ((points = num(give, 0)) > 0)
			{
				int before = ph.points;
				ph.points += points;
				ph.history.add(new String[] { "" + (ph.history.size() + 1), now("MM/dd/yyyy h:mm a"), "0.00", method + " bonus", "" + points, "" + ph.points, "false" });
				for (int k = threshold > 0 ? before / threshold : 0; threshold > 0 && k < ph.points / threshold; k++)
					ph.certificates.add(new String[] { String.format("MOJO%06d", random.nextInt(1000000)), now("MM/dd/yyyy"),
							new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis() + 30L * 86400000L)), vip.getAttribute("NextReward") });
			}
			row(r, null, "BonusPointsIssued", "" + points, "BonusDealIssued", deal, "BonusLimitReachedMessage", "");
			break;
		}
		case "GetVIPRewardStatus":
		case "GetVIPGeneralData":
		{
			String left = "" + (threshold > 0 ? threshold - ph.points % threshold : 0);
			Element card = card(s, ph);
			if (method.equals("GetVIPRewardStatus"))
				row(r, null, "PointBalance", "" + ph.points, "PointsNeededForNextReward", left, "NextReward", vip.getAttribute("NextReward"));
			else
				row(r, null, "AvailableVIPRewards", "" + ph.certificates.size(), "AppBonusPointsEarned", "" + ph.points, "PointBalance", "" + ph.points,
						"PointsNeededForNextReward", left, "StoredValueBalance", card.getAttribute("StoredValueBalance"),
						"VIPAboutPage", vip.getAttribute("VIPAboutPage"), "VIPHowToEarnBonusPoints", vip.getAttribute("VIPHowToEarnBonusPoints"));
			break;
		}
		case "GetVIPAvailableRewards":
			for (String[] c : ph.certificates)
				row(r, "RewardCertificate", "PromoCode", c[0], "SentDate", c[1], "ExpDate", c[2], "Offer", c[3]);
			break;
		case "GetVIPTransactionHistory":
			for (String[] t : ph.history)
				row(r, "Transaction", "TransactionId", t[0], "Time", t[1], "Amount", t[2], "Type", t[3], "PointsEarned", t[4], "PointBalance", t[5], "Voided", t[6]);
			break;
		case "SendVIPValidationCode":
		{
			boolean known = false;
			for (Element card : kids(s, "Card"))
				known |= card.getAttribute("CardNumber").equals(v(p, "cardNumber").trim()) && v(p, "phoneNumber").trim().length() > 0;
			if (known)
			{
				ph.code = String.format("%04d", random.nextInt(10000));
				ph.codeCard = v(p, "cardNumber").trim();
				String sms = v(p, "phoneNumber") + ": Your " + one(s, "InitialData").getAttribute("StoreName") + " VIP validation code is " + ph.code;
				OUTBOX.add(sms);
				System.out.println("Text message to " + sms);
			}
			ret(r, known, known ? "A validation code was sent to " + v(p, "phoneNumber") : "Unknown card number");
			break;
		}
		case "VerifyVIPValidationCode":
		{
			boolean good = ph.code != null && ph.code.equals(v(p, "validationCode").trim());
			if (good)
			{
				ph.validated = true;
				ph.card = ph.codeCard;
				ph.signUp = ph.signUp.length() > 0 ? ph.signUp : now("MM/dd/yyyy");
			}
			row(r, null, "IsGoodCode", "" + good);
			break;
		}
		case "Register":
		case "UpdateRegistration":
			for (String field : FIELDS)
				if (p.containsKey(field))
					ph.profile.put(field, v(p, field));
			ph.registered = true;
			if (ph.signUp.length() == 0)
				ph.signUp = now("MM/dd/yyyy");
			ret(r, true, method.equals("Register") ? "Thank you for registering" : "Your profile was updated");
			break;
		case "GetVIPProfile":
			row(r, null, "CardNumber", ph.card);
			for (int i = 0; i < FIELDS.length; i++)
				row(r, null, PROFILE[i], v(ph.profile, FIELDS[i]));
			break;
		case "GetVIPCard":
		{
			Element card = card(s, ph);
			row(r, null, "VIPCardColor", vip.getAttribute("VIPCardColor"), "VIPCardLogoURL", vip.getAttribute("VIPCardLogoURL"),
					"DateTime", now("MM/dd/yyyy h:mm a"), "BarcodeImageLocation", card.getAttribute("BarcodeImageLocation"), "CardNumber", ph.card,
					"FirstName", v(ph.profile, "firstName"), "LastName", v(ph.profile, "lastName"), "PointBalance", "" + ph.points,
					"StoredValueBalance", card.getAttribute("StoredValueBalance"), "SignUpDate", ph.signUp);
			break;
		}
		case "GetRegistrationFields":
			all(r, one(s, "RegistrationFields"));
			break;
		case "PushNotificationOptIn":
			if (v(p, "deviceToken").trim().length() > 0)
				ph.deviceToken = v(p, "deviceToken").trim();
			ret(r, v(p, "deviceToken").trim().length() > 0, "");
			break;
		case "GetAboutThisApp":
			rec(r, null, one(s, "Info"), "About");
			break;
		case "GetSocialMarketingData":
			rec(r, null, one(s, "Info"), "FacebookURL TwitterURL");
			break;
		case "GetMediaGallery":
			all(r, one(s, "Media"));
			for (Element m : kids(one(s, "Media"), null))
				rec(r, m.getTagName(), m, MEDIA);
			break;
		case "GetSentMessages":
			for (Element m : kids(s, "Message"))
				rec(r, "Message", m, "Date Name Class Text NewSinceLastSession", "NewSinceLastSession", "" + ph.seen.add(m.getAttribute("Date") + m.getAttribute("Name")));
			break;
		default:
			throw new Fault("Unknown method " + method);
		}
		return r.append("</Result>").toString();
	}

	// ---------------------------------------------------------------- helpers

	static String v(Map<String, String> p, String key)
	{
		String value = p.get(key);
		return value == null ? "" : value;
	}

	static int num(String s, int otherwise)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return otherwise;
		}
	}

	static double coordinate(Map<String, String> p, String key)
	{
		try
		{
			double d = Double.parseDouble(v(p, key).trim());
			if (!Double.isNaN(d) && !Double.isInfinite(d))
				return d;
		}
		catch (NumberFormatException e)
		{
		}
		throw new Fault("The " + key + " is not a number: '" + v(p, key) + "'");
	}

	/** Great-circle distance in miles from a location to a point. */
	static double distance(Element l, double lat, double lng)
	{
		double la = Math.toRadians(Double.parseDouble(l.getAttribute("Latitude"))), lb = Math.toRadians(lat);
		double dl = Math.toRadians(lng - Double.parseDouble(l.getAttribute("Longitude")));
		double h = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dl / 2), 2);
		return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	static String miles(Element l, double lat, double lng)
	{
		return String.format(Locale.US, "%.2f", distance(l, lat, lng));
	}

	static List<Element> byDistance(Element s, double lat, double lng)
	{
		List<Element> places = kids(s, "Location");
		places.sort(Comparator.comparingDouble(l -> distance(l, lat, lng)));
		return places;
	}

	static String menuItem(Element s, String id)
	{
		NodeList items = one(s, "Menu").getElementsByTagName("MenuItem");
		for (int i = 0; i < items.getLength(); i++)
			if (((Element) items.item(i)).getAttribute("MenuItemId").equals(id))
				return id;
		throw new Fault("Unknown menu item '" + id + "'");
	}

	/** Whether this phone holds a deal it can still redeem: a store-wide special, one given as a bonus, or an earned check-in reward. */
	static boolean holds(Element s, Phone ph, String deal)
	{
		if (ph.redeemed.contains(deal))
			return false;
		for (Element a : kids(s, "AppSpecial"))
			if (a.getAttribute("DealId").equals(deal))
				return !a.getAttribute("BonusOnly").equals("true") || ph.held.contains(deal);
		return ph.earned.contains(deal);
	}

	static String now(String pattern)
	{
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	/** Child elements of e with that tag (any tag for null). */
	static List<Element> kids(Node e, String tag)
	{
		List<Element> list = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()) || tag.equals(n.getLocalName())))
				list.add((Element) n);
		return list;
	}

	/** The first child with that tag, or an empty element when the store's data has none. */
	static Element one(Element s, String tag)
	{
		List<Element> list = kids(s, tag);
		return list.isEmpty() ? s.getOwnerDocument().createElement(tag) : list.get(0);
	}

	/** The child with that tag whose attribute has that value; an unknown value is a fault. */
	static Element find(Element s, String tag, String attribute, String value)
	{
		for (Element e : kids(s, tag))
			if (e.getAttribute(attribute).equals(value))
				return e;
		throw new Fault("Unknown " + attribute + " '" + value + "'");
	}

	/** The VIP card this phone validated, or an empty one. */
	static Element card(Element s, Phone ph)
	{
		for (Element e : kids(s, "Card"))
			if (e.getAttribute("CardNumber").equals(ph.card))
				return e;
		return s.getOwnerDocument().createElement("Card");
	}

	/** Tags given as name, value pairs, inside a wrapper tag unless it is null. Text stays raw; '<' and '>' are dropped. */
	static void row(StringBuilder r, String wrap, String... pairs)
	{
		if (wrap != null)
			r.append('<').append(wrap).append('>');
		for (int i = 0; i < pairs.length; i += 2)
			r.append('<').append(pairs[i]).append('>').append(pairs[i + 1].replace("<", "").replace(">", "")).append("</").append(pairs[i]).append('>');
		if (wrap != null)
			r.append("</").append(wrap).append('>');
	}

	/** A record of the data file in the order of fields (a missing one empty), some values given by the caller. */
	static void rec(StringBuilder r, String wrap, Element e, String fields, String... given)
	{
		List<String> pairs = new ArrayList<>();
		for (String f : fields.split(" "))
		{
			String value = e.getAttribute(f);
			for (int i = 0; i < given.length; i += 2)
				value = given[i].equals(f) ? given[i + 1] : value;
			Collections.addAll(pairs, f, value);
		}
		row(r, wrap, pairs.toArray(new String[0]));
	}

	/** Every attribute of a settings element, as tags. */
	static void all(StringBuilder r, Element e)
	{
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++)
			row(r, null, a.item(i).getNodeName(), a.item(i).getNodeValue());
	}

	/** A "Return" answer: its first attribute 1 or 0, and the message for the user. */
	static void ret(StringBuilder r, boolean ok, String message)
	{
		r.append("<Return Value=\"").append(ok ? 1 : 0).append("\"/>");
		row(r, null, "AlertMessage", message);
	}
}
