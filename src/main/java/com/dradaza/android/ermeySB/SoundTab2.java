/*
 * Second tab: loads layout tab2 and binds sounds 17 to 32, reading buttonArray indices 33 to 64.
 */
package com.dradaza.android.ermeySB;

import android.os.Bundle;

public class SoundTab2 extends SoundTab {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2);
        startRange = 17;
        endRange = 32;
        _setupButtons();
    }
}
