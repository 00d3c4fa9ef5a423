/*
 * Fourth tab: binds the last plain sounds, 49 to 64, covering buttonArray indices 97 to 128.
 */
package com.dradaza.android.ermeySB;

import android.os.Bundle;

public class SoundTab4 extends SoundTab {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab4);
        startRange = 49;
        endRange = 64;
        _setupButtons();
    }
    
    
}
