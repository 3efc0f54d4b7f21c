package com.lordafen.mojo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the nutrition info ("NUTRITION") of the item named by "TITLE".
 */
public class MenuNutrition extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_nutrition);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("TITLE"));
		((TextView) findViewById(R.id.nutrition)).setText(getIntent().getStringExtra("NUTRITION"));
	}
}
