package android.mur.utility;

public class CONSTANTS {
	// The web service account and the store that every call sends.
	public static String UID = "mojo";
	public static String PWD = "mojo-secret";
	public static String STORE_ID = "101";

	// Set by getInitialInformation from the store's FontColor and ButtonColor: 0 black, 1 white.
	public static int GLOBAL_FONT_COLOR = 0;
	public static int GLOBAL_BUTTON_COLOR = 0;
}
