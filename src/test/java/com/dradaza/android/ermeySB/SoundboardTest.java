/*
 * Checks the launched board. It expects five tabs running the expected SoundTab classes, with
 * SoundButtonListener on their buttons, and taps that play each button's own raw sound. stopSound
 * must clear currentStreamId. Paid tab 5 ringtones must offer a dialog whose positive button
 * starts a VIEW intent for the store page.
 */
package com.dradaza.android.ermeySB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SoundboardTest extends LaunchedApp {
	@Test
	public void launchShowsFiveTabsEachWiringItsButtons() {
		assertEquals(5, board.getTabWidget().getTabCount());
		Class<?>[] tabs = {SoundTab1.class, SoundTab2.class, SoundTab3.class, SoundTab4.class, SoundTab5.class};
		for (int n = 1; n <= 5; n++) {
			SoundTab tab = tab(n);
			assertEquals(tabs[n - 1], tab.getClass());
			for (int i = tab.startRange; i <= tab.endRange; i++) {
				// The id for entry i is read at index 2*i - 1: entry 1 at index 1, entry 3 at
				// index 5.
				View button = tab.findViewById(tab.buttonArray[2 * i - 1]);
				assertTrue(shadowOf(button).getOnClickListener() instanceof SoundButtonListener);
			}
		}
		View paid = tab(5).findViewById(R.id.ringtone49_button);
		assertTrue(shadowOf(paid).getOnLongClickListener() instanceof SoundTab5.BuyButtonListner);
	}

	@Test
	public void tappingAButtonPlaysItsOwnSound() {
		tab(1).findViewById(R.id.button1).performClick();
		tab(2).findViewById(R.id.button17).performClick();
		tab(5).findViewById(R.id.ringtone01_button).performClick();
		assertTrue(played(R.raw.sound1) && played(R.raw.sound17) && played(R.raw.ringtone01));
		assertFalse(played(R.raw.sound2));
	}

	@Test
	public void stopSoundStopsOnlyWhatWasStartedLast() {
		SoundManager sounds = tab(1).getSoundManager();
		// Called with nothing playing, before the tap, so stopSound must cope with no current
		// stream.
		sounds.stopSound();
		tab(1).findViewById(R.id.button3).performClick();
		// A played stream has a positive id, and stopSound sets it back to 0.
		assertTrue(sounds.currentStreamId > 0);
		sounds.stopSound();
		assertEquals(0, sounds.currentStreamId);
	}

	@Test
	public void paidRingtonesOfferTheirOwnStorePage() {
		SoundTab tab = tab(5);
		tab.findViewById(R.id.ringtone07_button).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ringtone Unavailable", shadowOf(offer).getTitle().toString());
		// Declining with the negative button starts no activity.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Ringtone 49 makes its offer on a long press through BuyButtonListner; the positive
		// button then asks to view the store page.
		tab.findViewById(R.id.ringtone49_button).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets posted work run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://px.ringtones.example/push-ups", store.getDataString());
	}
}
