/*
 * Swaps Robolectric's tab shadows for bare ones, so TabActivity, ActivityGroup, TabHost and
 * TabSpec run framework code. SdkSandboxActivityAuthority is also shadowed, so no intent counts as
 * a sandbox activity.
 */
package com.dradaza.android.ermeySB;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host adjustment: Robolectric's own shadows of the tab classes fake the tabs and start no child
 * activity. These empty ones (listed in robolectric.properties) take their place, so the
 * framework's real tab code starts SoundTab1 to SoundTab5 as the device would.
 */
public class RealTabShadows {
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {}

	/** The real check needs the SDK sandbox service, which the host lacks; no intent here is one. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSandboxActivity {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// False for every intent, so starting the tabs' child activities never turns to the
			// sandbox check.
			return false;
		}
	}
}
