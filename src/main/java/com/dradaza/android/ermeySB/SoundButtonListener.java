/*
 * Handles taps and long presses on one sound button: a tap plays the sound through the tab, and a
 * long press opens a dialog whose buttons cancel, save the sound as a ringtone, schedule delayed
 * playback, or hand off to an alarm listener. Each instance holds the tab plus its sound's index
 * and resource id, which the nested click handlers read when they fire.
 */
package com.dradaza.android.ermeySB;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

public class SoundButtonListener implements  OnLongClickListener, OnClickListener	
	{
	/**
	 * soundIndex is what playSound and startCountdown take, while soundFileId is only passed to
	 * saveSound alongside it.
	 */
	int soundIndex=0;
	int soundFileId=0;
	SoundTab soundTab = null;

	public SoundButtonListener(SoundTab soundTab,int soundIndex,int soundFileId)
		{
		this.soundTab = soundTab;
		this.soundIndex = soundIndex;
		this.soundFileId = soundFileId;
		}

	
	@Override
	public boolean onLongClick (View v)
		{
		// selected a sound to save
		final Dialog saveDialog = new Dialog(soundTab);
		saveDialog.setContentView(R.layout.savedialog);
		saveDialog.setTitle("Save as Ringtone and Notification");
		Button cancelButton = saveDialog.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new OnClickListener()
			{
			public void onClick(View arg0)
				{
				saveDialog.dismiss();				
				}
			});		
		
		Button saveButton = saveDialog.findViewById(R.id.save_button);
		saveButton.setOnClickListener(new OnClickListener()
			{
			public void onClick(View arg0)
				{				
				// A null Uri means nothing was saved, so no toast or default-ringtone prompt
				// follows; the dialog is dismissed either way.
				Uri saveUri = soundTab.saveSound(soundFileId,soundIndex);
				saveDialog.dismiss();				
				if (saveUri!=null)
					{
					CharSequence text = "Ringtone saved";
					int duration = Toast.LENGTH_LONG;
					
					Toast toast = Toast.makeText(soundTab, text, duration);
					toast.show();				
					
					soundTab.showSetDefaultRingtone(saveUri);
					}
				}
			});	
		
		Button timerButton = saveDialog.findViewById(R.id.share_button);
		timerButton.setOnClickListener(new OnClickListener()
			{
			public void onClick(View arg0)
				{	
				// play the sound after a chosen delay
				saveDialog.dismiss();	
				final Dialog timerDialog = new Dialog(soundTab);
				timerDialog.setContentView(R.layout.timer_menu2);
				timerDialog.setTitle("Select Sound Delay");
				// The countdown dialog is built from ErmySoundboard.soundBoardMain rather than
				// soundTab, and gets the tab's sound manager before any start tap can reach it.
				final CountDownDialog cdd = new CountDownDialog(ErmySoundboard.soundBoardMain);
				cdd.setSoundManager(soundTab.mSoundManager);
				
				Button startButton = timerDialog.findViewById(R.id.start_timer_button);
				startButton.setOnClickListener(new OnClickListener()
					{
					public void onClick(View arg0)
						{	  
						Spinner timeSel = timerDialog.findViewById(R.id.time_spinner);
						if (timeSel != null) 
							{
							String secStr = timeSel.getSelectedItem().toString();
							// The spinner item text must be a plain integer: "10" gives secVal 10,
							// while non-numeric text throws NumberFormatException.
							int secVal = Integer.parseInt(secStr);
							
							timerDialog.dismiss();
							cdd.startCountdown(soundIndex, secVal);
							}								  				
						}
				});
				
				timerDialog.show();
				}
			});
		
		Button alarmButton = saveDialog.findViewById(R.id.alarm_button);
		final AlarmSoonButtonListener asbl = new AlarmSoonButtonListener();
		asbl.setPreviousDialog(saveDialog);
		asbl.setTab(soundTab);		
		alarmButton.setOnClickListener(asbl);	
		
		saveDialog.show();
		
		// Returning true consumes the long press, so the plain click handler does not also play
		// the sound.
		return true;
		}
	
	
	@Override
	public void onClick(View v)
		{	
		soundTab.playSound(soundIndex);		
		}	
	}
