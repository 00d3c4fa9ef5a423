/*
 * Checks the save dialog that a long press opens. Saving copies the raw sound into
 * RLeeErmey/ringtones on external storage under its button's title, replaces that sound's media
 * row rather than adding another, and asks whether to make it the ringtone. Cancel writes nothing.
 * MediaStoreStandIn is installed before each test so the app's inserts, deletes and
 * default-ringtone lookup reach a provider whose rows can be read.
 */
package com.dradaza.android.ermeySB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.MediaStoreStandIn;

public class SaveSoundTest extends LaunchedApp {
	File ringtones;
	MediaStoreStandIn media;

	@Before
	public void installMediaStore() {
		ringtones = new File(Environment.getExternalStorageDirectory(), "RLeeErmey/ringtones");
		// Registered under MediaStore.AUTHORITY, so media-store calls made through the content
		// resolver reach this provider.
		media = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	/** Long-presses the button and presses the save dialog's button. */
	Dialog saveDialog(SoundTab tab, int buttonId, int dialogButtonId) {
		tab.findViewById(buttonId).performLongClick();
		Dialog save = ShadowDialog.getLatestDialog();
		assertEquals("Save as Ringtone and Notification", shadowOf(save).getTitle());
		save.findViewById(dialogButtonId).performClick();
		return save;
	}

	@Test
	public void saveCopiesTheSoundUnderItsTitleAndReplacesItsMediaRow() throws Exception {
		saveDialog(tab(1), R.id.button2, R.id.save_button);
		// Saving twice checks the replacement: the first save inserts row 1, the second deletes
		// the matching row and inserts row 2, so one row remains and it is row 2.
		saveDialog(tab(1), R.id.button2, R.id.save_button);
		File saved = new File(ringtones, "Sound 2.ogg");
		assertArrayEquals(board.getResources().openRawResource(R.raw.sound2).readAllBytes(), Files.readAllBytes(saved.toPath()));
		assertEquals("Ringtone saved", ShadowToast.getTextOfLatestToast());
		assertEquals("Set Ringtone", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		assertEquals(1, media.rows.size());
		assertEquals(saved.getAbsolutePath(), media.rows.get(2L).getAsString(MediaStore.MediaColumns.DATA));

		// Tab 5's ringtone buttons save under "Ringtone n" instead of "Sound n".
		saveDialog(tab(5), R.id.ringtone03_button, R.id.save_button);
		assertArrayEquals(board.getResources().openRawResource(R.raw.ringtone03).readAllBytes(), Files.readAllBytes(new File(ringtones, "Ringtone 3.ogg").toPath()));

		assertFalse(saveDialog(tab(1), R.id.button4, R.id.cancel_button).isShowing());
		assertFalse(new File(ringtones, "Sound 4.ogg").exists());
	}

	@Test
	public void setRingtoneYesMakesTheSavedSoundTheDefault() {
		saveDialog(tab(1), R.id.button2, R.id.save_button);
		// The negative button leaves the default ringtone unset; the positive one below sets it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE));

		saveDialog(tab(1), R.id.button2, R.id.save_button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE);
		// The default URI ends in a row id, which parseId maps back to the media row holding the
		// saved file's path.
		assertEquals(new File(ringtones, "Sound 2.ogg").getAbsolutePath(),
				media.rows.get(ContentUris.parseId(ringtone)).getAsString(MediaStore.MediaColumns.DATA));
	}
}
