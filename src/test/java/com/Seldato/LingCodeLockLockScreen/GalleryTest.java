/*
 * Robolectric tests for the wallpaper gallery, the screen that the package's launcher intent
 * opens. Each test builds fresh screens through Screens and clicks the next, previous and more
 * buttons. It then checks the drawable resource shown, the intent and transition animations
 * recorded for the options screen, how the back key finishes each screen, and where the banner
 * sits and when it shows. Started intents and pending transitions are read back from Robolectric's
 * ShadowActivity, so each check must follow the click that records it.
 */
package com.Seldato.LingCodeLockLockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	@Test
	public void startsOnTheFirstWallpaper() throws Exception {
		// A freshly launched gallery shows bj0, the first of the five pictures bj0 to bj4.
		assertEquals(R.drawable.bj0, Screens.shownPicture(Screens.launch()));
	}

	@Test
	public void nextAndPreviousStepThroughTheWallpapersAndWrap() throws Exception {
		LingCodeLockLockScreen gallery = Screens.launch();
		// Expected picture after each of five next clicks, starting from bj0; the fifth click
		// wraps past bj4 back to bj0.
		int[] pictures = {R.drawable.bj1, R.drawable.bj2, R.drawable.bj3, R.drawable.bj4, R.drawable.bj0};
		for (int picture : pictures) {
			gallery.findViewById(R.id.ImageButtonNext).performClick();
			assertEquals(picture, Screens.shownPicture(gallery));
		}
		// Starting from bj0 after the wrap, previous goes to bj4 and then bj3, so wrapping works
		// in both directions.
		gallery.findViewById(R.id.ImageButtonPri).performClick();
		assertEquals(R.drawable.bj4, Screens.shownPicture(gallery));
		gallery.findViewById(R.id.ImageButtonPri).performClick();
		assertEquals(R.drawable.bj3, Screens.shownPicture(gallery));
	}

	@Test
	public void moreOpensTheOptionsOfTheShownWallpaper() throws Exception {
		LingCodeLockLockScreen gallery = Screens.launch();
		// One next click makes bj1 the shown picture, so the options intent must carry bj1 as
		// imgId and 1 as position.
		gallery.findViewById(R.id.ImageButtonNext).performClick();
		gallery.findViewById(R.id.ImageButtonGet).performClick();
		ShadowActivity shadow = shadowOf(gallery);
		Intent options = shadow.getNextStartedActivity();
		assertEquals(setOPActivity.class.getName(), options.getComponent().getClassName());
		assertEquals(R.drawable.bj1, options.getIntExtra("imgId", 0));
		assertEquals(1, options.getIntExtra("position", -1));
		// Entering the options screen uses fade for the new screen and hold for the gallery.
		assertEquals(R.anim.fade, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.hold, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void backClosesEachScreen() throws Exception {
		LingCodeLockLockScreen gallery = Screens.launch();
		Screens.back(gallery);
		assertTrue(gallery.isFinishing());

		setOPActivity options = Screens.options(0);
		Screens.back(options);
		assertTrue(options.isFinishing());
		// Leaving options reverses that pairing with hold2 and fade2.
		assertEquals(R.anim.hold2, shadowOf(options).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade2, shadowOf(options).getPendingTransitionExitAnimationResourceId());

		GameActivity game = Screens.puzzle(3);
		Screens.back(game);
		assertTrue(game.isFinishing());
		// The puzzle opened from picture 3 reports 3 as its result code when backed out of.
		assertEquals(3, shadowOf(game).getResultCode());
	}

	@Test
	public void bannersSitAtTheBottomOfTheGalleryAndTheTopOfThePuzzleAndBlinkUntilClosed() throws Exception {
		LingCodeLockLockScreen gallery = Screens.launch();
		AdView banner = banner(gallery);
		assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		int[] shown = {View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE};
		// Visibility is sampled at 2, 22, 42 and 62 seconds of idle main-looper time, expecting
		// hidden, shown, shown, hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (int visibility : shown) {
			assertEquals(visibility, banner.getVisibility());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		}

		GameActivity game = Screens.puzzle(0);
		assertEquals(RelativeLayout.TRUE, rule(banner(game), RelativeLayout.ALIGN_PARENT_TOP));

		// A gallery destroyed right after setup must stop its banner cycle, so m_banner_show keeps
		// its value through 60 idle seconds.
		LingCodeLockLockScreen closed = Robolectric.buildActivity(LingCodeLockLockScreen.class).setup().destroy().get();
		int state = closed.m_banner_show;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(state, closed.m_banner_show);
	}

	/** The banner that AdsClassAct lays over the screen's own layout. */
	private static AdView banner(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		// Takes the content frame's second child and casts its first child to AdView; an index
		// error or ClassCastException means the banner is no longer placed this way.
		return (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
	}

	private static int rule(View view, int verb) {
		// getRules() is indexed by the verb and holds RelativeLayout.TRUE when that rule is set,
		// or 0 when it is not.
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
	}
}
