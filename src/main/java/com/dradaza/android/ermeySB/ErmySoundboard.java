/*
 * Starts the tabbed board. onCreate keeps the running activity in the static soundBoardMain, then
 * adds one tab per SoundTab class, tagged tab1 to tab5 and labelled Tab 1 to Tab 5, each holding
 * an intent that starts that class. isEmailValid matches an address against Android's email
 * pattern.
 */
package com.dradaza.android.ermeySB;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.TabHost;

/**
 * Launcher activity. It hosts SoundTab1 to SoundTab5 as five tabs.
 */
public class ErmySoundboard extends TabActivity {
	// The running board; CountDownDialog is built on it.
	static ErmySoundboard soundBoardMain;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundBoardMain = this;
		TabHost tabHost = getTabHost();
		Class<?>[] tabs = {SoundTab1.class, SoundTab2.class, SoundTab3.class, SoundTab4.class, SoundTab5.class};
		for (int i = 0; i < tabs.length; i++) {
			tabHost.addTab(tabHost.newTabSpec("tab" + (i + 1)).setIndicator("Tab " + (i + 1))
					.setContent(new Intent(this, tabs[i])));
		}
	}

	static boolean isEmailValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
