/*
 * Shows a dialog that asks for an email address and submits it to a remote list, reached from a
 * button click or a direct call to openAlarmSoonDialog. The context must be set with setTab or
 * setContext before the dialog opens, because the dialog, the alert and the toast are all built
 * from it. On submit, a valid address closes the dialog and starts a background thread that posts
 * a form. That thread then sends a toast with the result back to the main thread. An invalid
 * address shows an alert and leaves the email dialog open.
 */
package com.dradaza.android.ermeySB;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AlarmSoonButtonListener implements OnClickListener {
	/**
	 * Both setTab and setContext write this field, so whichever runs last wins.
	 */
	private Context currentContext;
	/**
	 * Stays set after use, so each later open dismisses that same dialog again.
	 */
	private Dialog prevDialog;
	public void setPreviousDialog(Dialog prevDialog) {
		this.prevDialog = prevDialog;
	}
	public void setTab(SoundTab currentSoundTab) {
		this.currentContext = currentSoundTab;
	}
	public void setContext(Context currentContext) {
		this.currentContext = currentContext;
	}
	public void onClick(View v){
		openAlarmSoonDialog();
	}
	public void openAlarmSoonDialog(){
		// Closes the dialog this one was opened from, if one was set.
		if(prevDialog!=null){
			prevDialog.dismiss();
		}
		// A new dialog is built on each call, and the listeners below capture this instance.
		final Dialog alarmSoonDialog = new Dialog(currentContext);
		
		// Android requires window features to be requested before setContentView, so these two
		// calls cannot be swapped.
		alarmSoonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alarmSoonDialog.setContentView(R.layout.alarm_soon);
		
		//Button Listener for Close
		Button closeButton = alarmSoonDialog.findViewById(R.id.closeNotify);
		closeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				alarmSoonDialog.dismiss();
			}
		});


		
		//Button Listener for Submit
		Button submitButton = alarmSoonDialog.findViewById(R.id.notifySubmit);
		submitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				EditText emailTextBox = alarmSoonDialog.findViewById(R.id.emailNotify);
				// Marked final so the background runnable can read the address after this click
				// handler returns.
				final String emailAddress = emailTextBox.getText().toString();
				
				if(ErmySoundboard.isEmailValid(emailAddress)){
					alarmSoonDialog.dismiss();
					final Handler mainThread = new Handler(Looper.getMainLooper());
					// The post runs off the main thread, which Android keeps free of network calls;
					// the toast is shown back on the main thread.
					new Thread(new Runnable(){
						public void run() {
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost("http://www.soundboard-mail.example/eml/smpro.php");
					// This default stays unless the status check passes, so any exception thrown
					// by encoding or execute leaves the failure message.
					CharSequence text = "Your email could not be added";
					try {
						// Add your data
				        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				        nameValuePairs.add(new BasicNameValuePair("action", "add"));
				        nameValuePairs.add(new BasicNameValuePair("list", "20"));
				        nameValuePairs.add(new BasicNameValuePair("address", emailAddress));
				        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				        httppost.addHeader("Referer","http://www.soundboard-mail.example");
				        // Success only when execute returns without throwing and the status is no error.
				        if (httpclient.execute(httppost).getStatusLine().getStatusCode() < HttpStatus.SC_BAD_REQUEST) {
				        	text = "Your email has been added";
				        }
					} catch (ClientProtocolException e) {
					} catch (IOException e) {					
					} finally {
						// Runs on success and on failure, so the client's connections are released
						// either way.
						httpclient.getConnectionManager().shutdown();
					}
					// Copied into a final local because text is reassigned above and the inner
					// runnable can only capture a final value.
					final CharSequence shown = text;
					mainThread.post(new Runnable(){
						public void run() {
					        int duration = Toast.LENGTH_LONG;

					        Toast toast = Toast.makeText(currentContext, shown, duration);
					        toast.show();
						}
					});
						}
					}).start();
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(currentContext).create();
					alertDialog.setTitle("Email Required");
					alertDialog.setMessage("Please put in your email address.");
					// The handler does nothing extra, since the alert closes on its own when the
					// button is pressed.
					alertDialog.setButton("OK", new DialogInterface.OnClickListener(){
					      public void onClick(DialogInterface dialog, int which) {
					    	  return;
					      }
					        
					});
					alertDialog.show();
				}				
			}
		});
		
		// The listeners are attached before the dialog is shown.
		alarmSoonDialog.show();
	}
}
