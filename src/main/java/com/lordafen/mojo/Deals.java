package com.lordafen.mojo;

import android.app.Activity;

/**
 * A tab of the bottom bar. Nothing in this code says what it shows.
 */
public class Deals extends Activity {
}
