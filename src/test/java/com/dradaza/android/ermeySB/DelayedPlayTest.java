/*
 * Drives the delayed-play path through the UI on tab 1. A long press opens the save dialog, its
 * share button opens the delay chooser, and its start button shows a CountDownDialog. The test
 * then moves the main looper's clock forward to check three things: the seconds shown, that the
 * sound plays only once the countdown closes, and that the stop button closes the countdown
 * without playing anything.
 */
package com.dradaza.android.ermeySB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DelayedPlayTest extends LaunchedApp {
	/** Long-presses the button, opens the timer, picks the second delay and starts the countdown. */
	Dialog startCountdown(int buttonId) {
		tab(1).findViewById(buttonId).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_button).performClick();
		Dialog timer = ShadowDialog.getLatestDialog();
		assertEquals("Select Sound Delay", shadowOf(timer).getTitle());
		Spinner delay = timer.findViewById(R.id.time_spinner);
		// The later checks expect this entry to read " 7" after three seconds and to have played
		// by eleven.
		delay.setSelection(1);
		timer.findViewById(R.id.start_timer_button).performClick();
		Dialog countdown = ShadowDialog.getLatestDialog();
		assertTrue(countdown instanceof CountDownDialog && countdown.isShowing());
		return countdown;
	}

	@Test
	public void timerCountsDownThenPlaysAndItsStopButtonCancels() {
		Dialog countdown = startCountdown(R.id.button5);
		TextView seconds = countdown.findViewById(R.id.current_time);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(" 7", seconds.getText().toString());
		assertFalse(played(R.raw.sound5));
		// Eight more seconds, eleven in all, carries the clock past the end of the countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertFalse(countdown.isShowing());
		assertTrue(played(R.raw.sound5));

		countdown = startCountdown(R.id.button6);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		countdown.findViewById(R.id.stop_timer_button).performClick();
		// Twenty seconds is far beyond the same delay, so the sound would have played by now if
		// stop had not cancelled it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(countdown.isShowing());
		assertFalse(played(R.raw.sound6));
	}
}
