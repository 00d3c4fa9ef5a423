/*
 * Base activity for the soundboard tabs: it fetches the shared SoundManager singleton and a custom
 * font, and _setupButtons binds a contiguous range of sounds to their buttons and loads each into
 * the shared pool. Subclasses must call super.onCreate, set their layout, assign startRange and
 * endRange, and only then call _setupButtons, because findViewById needs the layout and the loop
 * reads the range. saveSound and showSetDefaultRingtone save a sound through SoundManager and
 * offer to make it the default ringtone.
 */
package com.dradaza.android.ermeySB;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

public class SoundTab extends Activity {
	SoundManager mSoundManager; //The sound manager that allows us to play the sounds as we order it to.
	String theAdmobId = "YOUR_ADMOB_PUBLISHER_ID";
	
	/**
	 * Stays null if the asset cannot be loaded; _setupButtons passes it to every button either
	 * way.
	 */
	Typeface customFont;
	
	/**
	 * Must be at least 1, since i = 0 would read buttonArray[-1].
	 */
	int startRange = 0; //automatically set per tab.
	/**
	 * Inclusive; with 70 pairs in buttonArray it may be at most 70.
	 */
	int endRange = 0;
	//Index 0 is unused; sound i has its button id at 2*i-1 and its raw resource at 2*i.
	protected final int[] buttonArray = {
		0,
		R.id.button1,R.raw.sound1,
		R.id.button2,R.raw.sound2,
		R.id.button3,R.raw.sound3,
		R.id.button4,R.raw.sound4,
		R.id.button5,R.raw.sound5,
		R.id.button6,R.raw.sound6,
		R.id.button7,R.raw.sound7,
		R.id.button8,R.raw.sound8,
		R.id.button9,R.raw.sound9,
		R.id.button10,R.raw.sound10,
		R.id.button11,R.raw.sound11,
		R.id.button12,R.raw.sound12,
		R.id.button13,R.raw.sound13,
		R.id.button14,R.raw.sound14,
		R.id.button15,R.raw.sound15,
		R.id.button16,R.raw.sound16,
		R.id.button17,R.raw.sound17,
		R.id.button18,R.raw.sound18,
		R.id.button19,R.raw.sound19,
		R.id.button20,R.raw.sound20,
		R.id.button21,R.raw.sound21,
		R.id.button22,R.raw.sound22,
		R.id.button23,R.raw.sound23,
		R.id.button24,R.raw.sound24,
		R.id.button25,R.raw.sound25,
		R.id.button26,R.raw.sound26,
		R.id.button27,R.raw.sound27,
		R.id.button28,R.raw.sound28,
		R.id.button29,R.raw.sound29,
		R.id.button30,R.raw.sound30,
		R.id.button31,R.raw.sound31,
		R.id.button32,R.raw.sound32,
		R.id.button33,R.raw.sound33,
		R.id.button34,R.raw.sound34,
		R.id.button35,R.raw.sound35,
		R.id.button36,R.raw.sound36,
		R.id.button37,R.raw.sound37,
		R.id.button38,R.raw.sound38,
		R.id.button39,R.raw.sound39,
		R.id.button40,R.raw.sound40,
		R.id.button41,R.raw.sound41,
		R.id.button42,R.raw.sound42,
		R.id.button43,R.raw.sound43,
		R.id.button44,R.raw.sound44,
		R.id.button45,R.raw.sound45,
		R.id.button46,R.raw.sound46,
		R.id.button47,R.raw.sound47,
		R.id.button48,R.raw.sound48,
		R.id.button49,R.raw.sound49,
		R.id.button50,R.raw.sound50,
		R.id.button51,R.raw.sound51,
		R.id.button52,R.raw.sound52,
		R.id.button53,R.raw.sound53,
		R.id.button54,R.raw.sound54,
		R.id.button55,R.raw.sound55,
		R.id.button56,R.raw.sound56,
		R.id.button57,R.raw.sound57,
		R.id.button58,R.raw.sound58,
		R.id.button59,R.raw.sound59,
		R.id.button60,R.raw.sound60,
		R.id.button61,R.raw.sound61,
		R.id.button62,R.raw.sound62,
		R.id.button63,R.raw.sound63,
		R.id.button64,R.raw.sound64,
		R.id.ringtone01_button,R.raw.ringtone01,
		R.id.ringtone02_button,R.raw.ringtone02,
		R.id.ringtone03_button,R.raw.ringtone03,
		R.id.ringtone04_button,R.raw.ringtone04,
		R.id.ringtone05_button,R.raw.ringtone05,
		R.id.ringtone06_button,R.raw.ringtone06,
	};
	
	public SoundManager getSoundManager() { return mSoundManager; }
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance keeps only the first context it receives, so later tabs share the pool, map
        // and titles built from it.
        mSoundManager =  SoundManager.getInstance(getBaseContext());
        
        // The exceptions are only printed, so a missing font does not stop the tab from opening.
        try{
        	customFont = Typeface.createFromAsset(this.getAssets(), "ts.ttf");
        }
        catch(IllegalArgumentException illegalArgumentException){
            illegalArgumentException.printStackTrace();
        }
        catch(SecurityException securityException){
            securityException.printStackTrace();
        }
    }
    //Controlled via tab sets start and end range.
    protected void _setupButtons(){
    	// Both bounds are inclusive; for i = 65 the button id is at index 129 and the resource at
    	// 130, which are ringtone01_button and ringtone01.
    	for(int i=this.startRange;i<=this.endRange;i++){
        	Button button = findViewById(buttonArray[-1+i*2]);
        	// One listener object handles both click and long click for the button.
        	SoundButtonListener referenceSB = new SoundButtonListener(this, i, buttonArray[+i*2]);
        	button.setOnClickListener(referenceSB);
        	button.setOnLongClickListener(referenceSB);
        	button.setTypeface(customFont);
        	// Stores the sound under key i in the singleton's map; the tab ranges 1–16, 17–32,
        	// 33–48, 49–64 and 65–70 never overlap, so tabs don't replace each other's entries.
        	mSoundManager.addSound(i,buttonArray[i*2]);
        }
    }
    
    /**
     * Returns null if saveas cannot read or write the file; the 1-based soundIndex picks the
     * title, falling back to Ringtone-<index>.
     */
    public Uri saveSound(int soundFileId, int soundIndex){
    	return mSoundManager.saveas(this,soundFileId,soundIndex);
    }
    
    /**
     * soundIndex must already have been registered by _setupButtons in some tab.
     */
    public void playSound(int soundIndex){
    	mSoundManager.playSound(soundIndex);
    }
    
    public void showSetDefaultRingtone(final Uri fUri){
    	AlertDialog.Builder alertDiag = new AlertDialog.Builder(this);
		alertDiag.setIcon(android.R.drawable.ic_dialog_alert);
		alertDiag.setTitle("Set Ringtone");
		alertDiag.setMessage("Would you like to set this sound as the default ringtone?");
		alertDiag.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sets the URI as the system default ringtone; the read-back's result is
				// discarded.
				RingtoneManager.setActualDefaultRingtoneUri(SoundTab.this,RingtoneManager.TYPE_RINGTONE, fUri);
				RingtoneManager.getActualDefaultRingtoneUri(SoundTab.this, RingtoneManager.TYPE_RINGTONE);//Debug
			}
		});
		alertDiag.setNegativeButton("No", null);
		alertDiag.show();
    }
}
