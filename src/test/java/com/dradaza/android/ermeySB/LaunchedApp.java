/*
 * Base of the activity tests. Before each test it clears SoundManager's singleton and starts the
 * activity named by the manifest's launch intent, keeping it as board. tab switches the tab host
 * and runs the main looper so that tab's activity is current. played reads SoundManager's
 * mSoundPool and asks Robolectric's shadow whether a raw resource was played.
 */
package com.dradaza.android.ermeySB;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app from its manifest's launcher entry, as the device would, and reaches its tabs. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
	ErmySoundboard board;

	@Before
	public void launch() throws Exception {
		// SoundManager is a process-wide singleton: each test starts with a fresh one.
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", null);
		Context context = RuntimeEnvironment.getApplication();
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails setup if the launcher entry is not an Activity; the cast below fails if
		// it is not ErmySoundboard.
		Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
		board = (ErmySoundboard) Robolectric.buildActivity(launcher, start).setup().get();
	}

	/** Switches to tab n (1 to 5) and returns the SoundTab it runs. */
	SoundTab tab(int n) {
		board.getTabHost().setCurrentTab(n - 1);
		shadowOf(Looper.getMainLooper()).idle();
		return (SoundTab) board.getCurrentActivity();
	}

	boolean played(int rawId) {
		SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(board), "mSoundPool");
		return shadowOf(pool).wasResourcePlayed(rawId);
	}
}
