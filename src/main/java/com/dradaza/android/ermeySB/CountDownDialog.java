/*
 * Counts down a given number of seconds in a dialog, showing the whole seconds left on each tick,
 * then closes the dialog and plays a sound. The constructor casts its context to ErmySoundboard.
 * setSoundManager must be called before startCountdown, because MyTimer copies the manager when it
 * is built.
 */
package com.dradaza.android.ermeySB;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CountDownDialog extends Dialog {
	MyTimer myTimer;
	SoundManager sm;
	ErmySoundboard mainContext;
	public CountDownDialog(Context context){
		super(context);
		this.setContentView(R.layout.timer_countdown);
		this.setTitle("Sound Timer"); 
		mainContext = (ErmySoundboard) context;
	}
	public void setSoundManager(SoundManager sm) {
		this.sm = sm;
	}
	public void startCountdown(int soundIndex, int seconds){
		final CountDownDialog countDownDialog = this;
		// Seconds are turned into milliseconds, so 5 gives 5000 ms with a tick every 1000 ms.
		myTimer = new MyTimer(seconds * 1000, 1000, countDownDialog, soundIndex);
		
		ImageButton cancelButton = this.findViewById(R.id.stop_timer_button);
		cancelButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				countDownDialog.dismiss();
				// Cancelling stops onFinish from running, so no sound plays.
				myTimer.cancel();
			}
		});
		this.show();
		myTimer.start();
	}
	class MyTimer extends CountDownTimer{
		SoundManager sm;
		CountDownDialog dialog;
		int soundIndex;
		public MyTimer(long millisInFuture, long countDownInterval, CountDownDialog countDownDialog, int soundIndex) {
			super(millisInFuture, countDownInterval);
			// A later setSoundManager call does not reach a timer that is already running.
			sm = countDownDialog.sm;
			dialog = countDownDialog;
			this.soundIndex = soundIndex;
		}

		@Override
		public void onFinish() {
			dialog.dismiss();
			
			sm.playSound(soundIndex);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 4300 ms left shows " 4".
			int seconds = (int) (millisUntilFinished / 1000);
			TextView secondDisplay = dialog.findViewById(R.id.current_time);
			secondDisplay.setText(" " + seconds);
		}
		
	}
}
