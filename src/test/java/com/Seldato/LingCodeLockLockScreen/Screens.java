/*
 * Helpers that open the app's screens the way a user reaches them. The gallery starts from the
 * package's launch intent, the options screen from the more button after some next clicks, and the
 * puzzle from the game button on the options screen. Each step takes the intent the previous
 * activity recorded and builds the target with it, so extras such as imgId and position arrive as
 * in the app. Taking an intent removes it from the shadow's queue, so callers that check intents
 * must allow for the ones these helpers consumed.
 */
package com.Seldato.LingCodeLockLockScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the screens the way Android does: from the launcher, then from the intents the app sends. */
final class Screens {
	private Screens() {
	}

	static LingCodeLockLockScreen launch() throws ClassNotFoundException {
		// The launcher activity comes from the manifest through the package manager, not from a
		// hard-coded class.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.Seldato.LingCodeLockLockScreen");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The cast fails unless the manifest's launcher is LingCodeLockLockScreen.
		return (LingCodeLockLockScreen) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// This pops the oldest started intent, and the assertion checks that it targets the
		// expected screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The options screen of the gallery's picture {@code index}. */
	static setOPActivity options(int index) throws ClassNotFoundException {
		LingCodeLockLockScreen gallery = launch();
		for (int i = 0; i < index; i++) {
			gallery.findViewById(R.id.ImageButtonNext).performClick();
		}
		gallery.findViewById(R.id.ImageButtonGet).performClick();
		return next(gallery, setOPActivity.class);
	}

	/** The puzzle of the gallery's picture {@code index}, with its two sounds known to the media player. */
	static GameActivity puzzle(int index) throws ClassNotFoundException {
		puzzleSounds();
		setOPActivity options = options(index);
		// Drops the lock-screen hand-off intent that options sends on create, so next() reads the
		// game intent.
		shadowOf(options).getNextStartedActivity();
		options.findViewById(R.id.buttonGame).performClick();
		return next(options, GameActivity.class);
	}

	static void puzzleSounds() {
		for (int sound : new int[] {R.raw.sound_hint, R.raw.sound_win}) {
			// Media info is keyed by the same android.resource URI the app uses. MediaInfo(100, 0)
			// gives a 100 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.Seldato.LingCodeLockLockScreen/" + sound),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
	}

	static int shownPicture(Activity gallery) {
		// Reports the resource id the ImageView's drawable was created from, rather than comparing
		// drawables.
		return shadowOf(((ImageView) gallery.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId();
	}

	static void back(Activity screen) {
		// Only a key-down event is sent, and the tests expect the screen to finish from that
		// alone.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
