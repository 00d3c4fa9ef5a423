package com.dradaza.android.ermeySB;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Observable;

/**
 * Process-wide singleton that owns one SoundPool shared by every tab. Sounds are keyed by the
 * tab's 1-based button index, not by the pool's own sample id.
 */
public class SoundManager extends Observable{
	
	private static SoundManager instance;
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	protected AudioManager  mAudioManager;
	private Context mContext;
	int currentStreamId = 0;
	
	public String debug = "";
	
	private String[] soundTitleArray;
	
	private SoundManager() { }
	
	/**
	 * Requests the instance of the Sound Manager and creates it
	 * if it does not exist.
	 * 
	 * @return Returns the single instance of the SoundManager
	 */
	public static synchronized SoundManager getInstance(Context theContext) {
		// Only the first caller's context is kept. Later calls get the existing instance whatever
		// context they pass, and the method is synchronized so two callers cannot both create one.
		if(instance == null) { 
			instance = new SoundManager();
			instance.mContext = theContext;
			// At most four sounds play at the same time.
			instance.mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		    instance.mSoundPoolMap = new HashMap<Integer, Integer>();
		    instance.mAudioManager = (AudioManager)instance.mContext.getSystemService(Context.AUDIO_SERVICE);
		    instance.soundTitleArray = theContext.getResources().getStringArray(R.array.sounds);
		}
		
		return instance;
	};
	
	/**
	 * Add a new Sound to the SoundPool
	 * 
	 * @param Index - The Sound Index for Retrieval
	 * @param SoundID - The Android ID for the Sound asset.
	 */
	public void addSound(int Index,int SoundID) {
		// The pool's sample id is stored under Index. Adding the same Index again replaces the map
		// entry, but the earlier sample stays loaded in the pool.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}
	
	/**
	 * Plays a Sound
	 * 
	 * @param index - The Index of the Sound to be played
	 */
	public void playSound(int index) {		
		// The music stream's volume step count is passed unchanged as both the left and the right
		// volume.
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Only the latest stream id is kept, so stopSound can stop only the most recently started
		// sound.
		currentStreamId = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}
	
	/**
	 * Stops the sound that was started last, if any.
	 */
	public void stopSound() {
		if (currentStreamId > 0) {
			mSoundPool.stop(currentStreamId);
			currentStreamId = 0;
		}
	}
	
	/**
	 * Performs "Save AS" functionality for ringtones provided in resources and may be selected on press and
	 * hold.
	 * 
	 * @param myref - activity that asked for this to happen
	 * @param ressound - Resource Id of the sound we wish to save / convert to a ringtone.
	 * @param soundIndex - the index of the sound which is used to retrieve the sound title.
	 * @return the media store Uri of the saved sound, or null if saving failed
	 */
	public Uri saveas(Activity myref, int ressound, int soundIndex){		
		InputStream fIn = mContext.getResources().openRawResource(ressound);
		byte[] buffer;
		int size = 0;
		try {
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
		} 
		catch (IOException e) {
			// debug is written only on failure, so it keeps the last failure tag across calls; any
			// failure returns null.
			debug = "Fail 1";
			return null;
		}
		String fn;
		// soundIndex is 1-based against the title array, so index 1 takes soundTitleArray[0]. An
		// out-of-range index falls back to a generated name such as "Ringtone-70".
		if ((soundIndex > 0) && (soundIndex <= soundTitleArray.length)) {
			fn = soundTitleArray[soundIndex - 1];
		} 
		else {
			fn = "Ringtone-" + soundIndex;
		}
		File dataDir = Environment.getExternalStorageDirectory();
		String path = dataDir.getAbsolutePath() + "/RLeeErmey/ringtones/"; 
		String filename = fn+".ogg";
		// Create the directory tree first, because FileOutputStream cannot create missing parent
		// directories.
		if (new File(path).exists() == false) {
			(new File(path)).mkdirs();
		}
		FileOutputStream save = null;
		try {
			// A file with the same title is overwritten.
			save = new FileOutputStream(path+filename);
			save.write(buffer);
			save.flush();
			save.close();
			
		} 
		catch (FileNotFoundException e1) {
			debug = "F2: "+e1.toString();
			return null;
		} 
		catch (IOException e) {
			debug = "Fail 3";
			// Only write, flush or close can fail here, so the stream is open and is closed.
			try {
				save.close();
			} catch (IOException e2) {
			}
			return null;
		}
		
		myref.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)));
		//just created, so need to tell Android that there's a new media file on the filesystem
		
		File savedFile = new File(path,filename);
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
		cv.put(MediaStore.MediaColumns.TITLE, fn);
		cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		cv.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
		cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		cv.put(MediaStore.Audio.Media.IS_ALARM, true);
		cv.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri newUri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
		//Hmm, makes rebuilding easier to just erase the entry each time...
		myref.getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[] { savedFile.getAbsolutePath() });
		// Any row for this path was deleted just before, so saving the same sound again leaves a
		// single media store row.
		Uri savedURI = myref.getContentResolver().insert(newUri, cv); 
		return savedURI;
	}
}
