/*
 * First tab: loads layout tab1, then binds sounds 1 to 16 once the views and range exist.
 */
package com.dradaza.android.ermeySB;

import android.os.Bundle;

public class SoundTab1 extends SoundTab {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab1);
        startRange = 1;
        endRange = 16;
        _setupButtons();
    }
}
