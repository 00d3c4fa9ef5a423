/*
 * Third tab: binds sounds 33 to 48; the range is set first because _setupButtons reads it
 * directly.
 */
package com.dradaza.android.ermeySB;

import android.os.Bundle;

public class SoundTab3 extends SoundTab {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab3);
        startRange = 33;
        endRange = 48;
        _setupButtons();
    }
    
    
}
