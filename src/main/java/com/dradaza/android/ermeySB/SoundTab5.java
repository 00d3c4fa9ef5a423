/*
 * Binds the six bundled ringtones as sounds 65 to 70 through the inherited setup, then attaches a
 * purchase prompt to forty-three further ringtone buttons. Each purchase button gets its own
 * BuyButtonListner holding one store address; a click or long click opens a confirmation dialog,
 * and confirming launches a view intent for that address. setupPurchaseButtons runs after
 * super.onCreate has loaded customFont and after the layout is set, so it can find and style the
 * buttons.
 */
package com.dradaza.android.ermeySB;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SoundTab5 extends SoundTab {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5);
        // These indices select the last six pairs of the inherited buttonArray, the ringtone01 to
        // ringtone06 entries.
        startRange = 65;
        endRange = 70;
        _setupButtons();
        // Must follow setContentView, as it looks up the purchase buttons in the tab5 layout.
        setupPurchaseButtons();
    }
	
	protected void setupPurchaseButtons(){
		// This local array shadows the inherited buttonArray and holds only button ids, with no
		// resource ids between them.
		final int[] buttonArray = {
			R.id.ringtone07_button,
			R.id.ringtone08_button,
			R.id.ringtone09_button,
			R.id.ringtone10_button,
			R.id.ringtone11_button,
			R.id.ringtone12_button,
			R.id.ringtone13_button,
			R.id.ringtone14_button,
			R.id.ringtone15_button,
			R.id.ringtone16_button,
			R.id.ringtone17_button,
			R.id.ringtone18_button,
			R.id.ringtone19_button,
			R.id.ringtone20_button,
			R.id.ringtone21_button,
			R.id.ringtone22_button,
			R.id.ringtone23_button,
			R.id.ringtone24_button,
			R.id.ringtone25_button,
			R.id.ringtone26_button,
			R.id.ringtone27_button,
			R.id.ringtone28_button,
			R.id.ringtone29_button,
			R.id.ringtone30_button,
			R.id.ringtone31_button,
			R.id.ringtone32_button,
			R.id.ringtone33_button,
			R.id.ringtone34_button,
			R.id.ringtone35_button,
			R.id.ringtone36_button,
			R.id.ringtone37_button,
			R.id.ringtone38_button,
			R.id.ringtone39_button,
			R.id.ringtone40_button,
			R.id.ringtone41_button,
			R.id.ringtone42_button,
			R.id.ringtone43_button,
			R.id.ringtone44_button,
			R.id.ringtone45_button,
			R.id.ringtone46_button,
			R.id.ringtone47_button,
			R.id.ringtone48_button,
			R.id.ringtone49_button,
		};
		
		// The loop reads urlArray[i] for every button position, so a shorter array would throw;
		// both hold 43 entries, and position k belongs to ringtone(07+k), so position 0 is
		// ringtone07_button.
		final String[] urlArray = {//Aligned index for index with buttonArray.  Remember when adding new ones.
		"http://px.ringtones.example/gunnery-sgt-r-lee-ermey-ringtone",
		"http://px.ringtones.example/hope-this-is-important-ringtone",
		"http://px.ringtones.example/your-wifey-is-calling-ringtone",
		"http://px.ringtones.example/answer-its-mommy",
		
		"http://px.ringtones.example/attention",
		
		"http://px.ringtones.example/few-good-marines-ringtone",
		"http://px.ringtones.example/hot-babe-ringtone",
		"http://px.ringtones.example/if-you-dont-like-this-ringtone",
		"http://px.ringtones.example/feel-special-ringtone",
		
		"http://px.ringtones.example/girlie-items-ringtone",
		
		"http://px.ringtones.example/hey-ding-a-ling-ringtone",
		"http://px.ringtones.example/refuse-to-answer-ringtone",
		"http://px.ringtones.example/vibrate-mode-ringtone",
		"http://px.ringtones.example/the-ball-and-chain2-ringtone",
		
		"http://px.ringtones.example/few-good-marines2-ringtone",
		
		"http://px.ringtones.example/one-ringy-dingy-ringtone",
		"http://px.ringtones.example/refuse-to-answer2-ringtone",
		
		"http://px.ringtones.example/brains-squirt-ringtone",
		"http://px.ringtones.example/hurry-up-ringtone",
		
		"http://px.ringtones.example/put-on-vibrate-ringtone",
		"http://px.ringtones.example/refuse-to-answer3-ringtone",
		
		"http://px.ringtones.example/took-the-time-to-call-ringtone",
		"http://px.ringtones.example/shoot-you",
		
		"http://px.ringtones.example/answer-the-phone-jarhead-oorah",
		"http://px.ringtones.example/answer-the-phone-squid-oorah",
		
		"http://px.ringtones.example/answer-the-phone-airman-oorah",
		"http://px.ringtones.example/cease-fire",
		
		"http://px.ringtones.example/freeze-maggot",
		"http://px.ringtones.example/rip-off-your-head",
		
		"http://px.ringtones.example/answer-the-phone-sailor-oorah",
		"http://px.ringtones.example/answer-it-twinkletoes",
		
		"http://px.ringtones.example/dumbass-boss",
		"http://px.ringtones.example/answer-the-phone-marine-oorah",
		
		"http://px.ringtones.example/answer-the-phone-swabbie-oorah",
		"http://px.ringtones.example/annoying-phone",
		
		"http://px.ringtones.example/answer-it-numbnuts",
		"http://px.ringtones.example/answer-the-phone-devil-dog-oorah",
		
		"http://px.ringtones.example/hurry-up2-ringtone",
		"http://px.ringtones.example/actually-answer",
		
		"http://px.ringtones.example/annoying-phone",
		"http://px.ringtones.example/answer-damn-phone",
		
		"http://px.ringtones.example/annoying-numbnuts",//49
		"http://px.ringtones.example/push-ups",
	};
	
	// findViewById must find every id in the tab5 layout, since its result is used without a
	// check.
	for (int i = 0; i < buttonArray.length; i++) {
    	Button button = findViewById(buttonArray[i]);
    	BuyButtonListner buyListener = new BuyButtonListner(this, buttonArray[i], urlArray[i]);
    	button.setOnClickListener(buyListener);
    	button.setOnLongClickListener(buyListener);
    	button.setTypeface(customFont);
	}
		
	}
	
	/**
	 * Keeps the store address and the activity that serves as the dialog's context.
	 */
	class BuyButtonListner implements View.OnLongClickListener, View.OnClickListener {
		final String storeURL;
        SoundTab soundTab;
		public BuyButtonListner(SoundTab soundTab, int buttonID, String url) {
			this.storeURL = url;
			this.soundTab = soundTab;
		}
		@Override
		public boolean onLongClick(View v) {
			// A long press shows the same purchase dialog as a tap.
			onClick(v);
			return false;
		}
		@Override
		public void onClick(View v) {
			//Offer to open the store page for this ringtone.
			AlertDialog.Builder alertDiag = new AlertDialog.Builder(soundTab);
			// Each click builds a new dialog.
			alertDiag.setTitle("Ringtone Unavailable");
			alertDiag.setMessage("This ringtone is not available in the free version.  Would you like to purchase it for $2.99?");
			alertDiag.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The view intent hands the stored address to whichever activity handles it;
					// startActivity here belongs to the enclosing SoundTab5, reachable because
					// this listener is an inner class.
					Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse(storeURL));
			        startActivity(intent);
				}
			});
			// A null listener means No just closes the dialog without opening anything.
			alertDiag.setNegativeButton("No", null);
			alertDiag.show();
		}
	}
}
