/*
 * Robolectric tests for the options screen of a gallery picture. They cover saving the picture,
 * setting it as wallpaper, handing off to a separate lock-screen app in two flavours, and offering
 * that app from the market when it is missing. By default Robolectric starts any intent, so tests
 * that need the app missing turn on activity checking first, and assertInstallOffered turns it off
 * before pressing the positive button. Started intents come off the shadow's queue one at a time,
 * so a test drains the hand-off intent sent on create before checking the next one.
 */
package com.Seldato.LingCodeLockLockScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * The lock-screen app's package; its SecondAndroid and MainActivity classes are the intent
	 * targets checked below.
	 */
	private static final String LOCK = "com.Lock.Wallpapers.LockUtilsLockScreen";
	private static final String IPHONE_LOCK = "com.Lock.Wallpapers.iPhoneLockUtilsLockScreen";

	@Test
	public void openingTheOptionsHandsOffToTheLockScreenApp() throws Exception {
		setOPActivity options = Screens.options(0);
		// Creating the options screen starts the lock app's SecondAndroid straight away.
		assertEquals(LOCK + ".SecondAndroid", shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMissingLockScreenAppIsOfferedForInstallInBothFlavours() throws Exception {
		// With checking on, that start fails because the app is not installed, and the screen
		// shows the install dialog instead.
		onlyInstalledAppsStart(true);
		setOPActivity options = Screens.options(0);
		assertInstallOffered(options, "Install Lock Screen App", LOCK);

		onlyInstalledAppsStart(true);
		// shareTextiPhone returns 1 when the app could not be started and the install dialog was
		// shown, and 0 when it started MainActivity.
		assertEquals(1, setOPActivity.shareTextiPhone(options, "lock_text", "Install iPhone Lock Screen App", "m", "Yes", "No"));
		assertInstallOffered(options, "Install iPhone Lock Screen App", IPHONE_LOCK);

		// Checking is off again at this point, so the iPhone flavour's SecondAndroid starts.
		setOPActivity.shareTextWithCreateiPhone(options, "lock_text", "t", "m", "Yes", "No");
		assertEquals(IPHONE_LOCK + ".SecondAndroid", shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, setOPActivity.shareTextiPhone(options, "lock_text", "t", "m", "Yes", "No"));
		assertEquals(IPHONE_LOCK + ".MainActivity", shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveCopiesThePictureToTheAppsFilesAndCloses() throws Exception {
		setOPActivity options = Screens.options(2);
		options.findViewById(R.id.button1).performClick();

		File[] saved = options.getExternalFilesDir(null).listFiles();
		assertEquals(1, saved.length);
		// The saved name is m_ followed by digits, with a .jpg extension.
		assertTrue(saved[0].getName().matches("m_\\d+\\.jpg"));
		try (InputStream picture = options.getResources().openRawResource(R.drawable.bj2)) {
			// The file must be a byte-for-byte copy of the raw resource bj2, the third picture.
			assertArrayEquals(picture.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
		}
		assertEquals("Save successful.", ShadowToast.getTextOfLatestToast());
		assertClosed(options);
	}

	@Test
	public void setAsWallpaperSendsTheIconsToTheLockScreenAppAndScalesALandscapePicture() throws Exception {
		setOPActivity options = Screens.options(0);
		// Drops the SecondAndroid intent sent on create, so the next intent read comes from the
		// button.
		shadowOf(options).getNextStartedActivity();
		options.findViewById(R.id.button2).performClick();

		Intent lockScreen = shadowOf(options).getNextStartedActivity();
		assertEquals(LOCK + ".MainActivity", lockScreen.getComponent().getClassName());
		for (String icon : new String[] {"mNorBitmap", "mPreBitmap", "mTipBitmap"}) {
			byte[] png = lockScreen.getByteArrayExtra(icon);
			// Bytes 1 to 3 of the PNG signature spell PNG, so this proves each icon was encoded as
			// PNG.
			assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
			assertEquals(32, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
		}
		// 480x320 on a 320x470 screen: scaled by the smaller of 640/480 and 470/320, keeping its aspect
		assertWallpaper(640, Math.round(320 * 640f / 480));
		assertEquals("Setting WallPaper & Lock Screen Style.\r\n  Successful", ShadowToast.getTextOfLatestToast());
		assertClosed(options);
	}

	@Test
	public void setAsWallpaperMirrorsAPortraitPictureAndOffersAMissingLockScreenApp() throws Exception {
		onlyInstalledAppsStart(true);
		setOPActivity options = Screens.options(1);
		// Cleared so that the latest dialog is the one this click raises.
		ShadowAlertDialog.reset();
		options.findViewById(R.id.button2).performClick();

		// Picture 1 comes out at the full 640x470.
		assertWallpaper(640, 470);
		assertEquals("Setting WallPaper Successful. \r\n Please Install Lock Screen App.", ShadowToast.getTextOfLatestToast());
		assertInstallOffered(options, "Install Lock Screen App", LOCK);
		assertClosed(options);
	}

	@Test
	public void storageHelpersMakeTheFolderAndCopyFiles() throws Exception {
		setOPActivity options = Screens.options(0);
		// getStoragePaths returns a path ending in /MyRingtones/, and the folder must exist
		// afterwards.
		String folder = options.getStoragePaths();
		assertTrue(folder.endsWith("/MyRingtones/") && new File(folder).isDirectory());

		File from = new File(folder, "a.jpg");
		Files.write(from.toPath(), new byte[] {1, 2, 3});
		options.copyFile(from.getPath(), folder + "b.jpg");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(folder, "b.jpg").toPath()));

		// A missing asset makes fromResToStorage return false and leaves no file behind.
		assertFalse(options.fromResToStorage(folder + "c.jpg", "no_such_asset.jpg"));
		assertFalse(new File(folder, "c.jpg").exists());
	}

	private static void assertWallpaper(int width, int height) {
		// The system wallpaper bitmap that ShadowWallpaperManager recorded when the screen set it.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Comparing one WxH string makes a failure show both dimensions at once.
		assertEquals(width + "x" + height, wallpaper.getWidth() + "x" + wallpaper.getHeight());
	}

	private static void assertInstallOffered(Activity screen, String title, String app) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		// The market activity needs no install, so turning checking off lets the positive button's
		// intent be recorded.
		onlyInstalledAppsStart(false); // the market is there
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The market intent searches by the lock app's package name.
		assertEquals("market://search?q=pname:" + app, shadowOf(screen).getNextStartedActivity().getDataString());
	}

	/** With true, Robolectric refuses to start an activity that is not installed, as Android does. */
	private static void onlyInstalledAppsStart(boolean only) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(only);
	}

	private static void assertClosed(Activity screen) {
		assertTrue(screen.isFinishing());
		// Every path that closes the options screen sets fade2 as its exit animation.
		assertEquals(R.anim.fade2, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
	}
}
