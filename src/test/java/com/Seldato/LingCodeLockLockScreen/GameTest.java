/*
 * Robolectric tests for the puzzle screen, a 4x4 TableLayout of ImageView tiles whose bitmaps
 * trade places when two tiles are clicked in turn. The solve helper reads the game's private
 * createdArray by reflection and plays the swaps a player would make. The tests then press the win
 * dialog's buttons or the back key and check result codes, sounds and vibration. puzzleSounds must
 * run before the activity is built so ShadowMediaPlayer has media info for both sounds.
 */
package com.Seldato.LingCodeLockLockScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void tilesAreChosenSwappedAndTheSolvedPuzzleOffersTheNextPicture() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Records every MediaPlayer the shadow creates, in order, so the first one and the latest
		// one can be checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		GameActivity game = Screens.puzzle(1);
		TableLayout table = game.findViewById(R.id.mytablel);
		assertEquals(4, table.getChildCount());
		assertEquals(4, ((TableRow) table.getChildAt(0)).getChildCount());

		Bitmap first = shown(tile(game, 0));
		Bitmap second = shown(tile(game, 5));
		tile(game, 0).performClick();
		// A chosen tile is marked: the middle pixel of its top row is red.
		assertEquals(Color.RED, shown(tile(game, 0)).getPixel(shown(tile(game, 0)).getWidth() / 2, 0));
		assertTrue(players.get(0).isPlaying());
		tile(game, 5).performClick();
		// assertSame shows the two tiles traded their Bitmap objects, not copies of them.
		assertSame(second, shown(tile(game, 0)));
		assertSame(first, shown(tile(game, 5)));
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] {100, 50, 50, 0}, shadowOf(vibrator).getPattern());

		AlertDialog won = solve(game);
		assertEquals("Congratulations", shadowOf(won).getTitle());
		assertEquals("Mission Completed !", shadowOf(won).getMessage());
		assertTrue(players.get(players.size() - 1).isPlaying());

		Bitmap before = shown(tile(game, 0));
		// The negative button loads the next picture, so tile 0 then shows a different bitmap.
		press(won, DialogInterface.BUTTON_NEGATIVE);
		assertNotSame(before, shown(tile(game, 0)));
		// Cancelling the second win dialog finishes the puzzle with result code 2, the position
		// moved on from 1.
		solve(game).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals(2, shadowOf(game).getResultCode());
	}

	@Test
	public void aPositionOutOfRangeIsClampedAndNextOneWrapsToTheFirst() throws Exception {
		// Backing out reports the position in use: 9 is clamped to 4 and -1 to 0.
		assertEquals(4, backedOutOf(puzzleAt(9)));
		assertEquals(0, backedOutOf(puzzleAt(-1)));

		GameActivity last = puzzleAt(4);
		press(solve(last), DialogInterface.BUTTON_NEGATIVE);
		// The negative button moved the last picture, position 4, on to position 0, so finishing
		// from the positive button reports 0.
		press(solve(last), DialogInterface.BUTTON_POSITIVE);
		assertTrue(last.isFinishing());
		assertEquals(0, shadowOf(last).getResultCode());
	}

	/** Swaps tiles into place, as a player would, and returns the dialog that shows once, at the end. */
	private static AlertDialog solve(GameActivity game) {
		// Cleared so that getLatestAlertDialog sees only a dialog raised by these swaps.
		ShadowAlertDialog.reset();
		// tiles[i] is the place whose piece tile i shows, and the puzzle is solved when tiles[i]
		// equals i everywhere. The loop rereads this same array, so it depends on the game
		// swapping entries in place.
		int[] tiles = ReflectionHelpers.getField(game, "createdArray");
		for (int place = 0; place < tiles.length; place++) {
			int from = place;
			// Selection-sort search: every earlier place already holds its own piece, so the match
			// is at place or later. For example, with {1, 0, ...} place 0 finds its piece at index
			// 1, and clicking 0 then 1 swaps them.
			while (tiles[from] != place) {
				from++;
			}
			if (from != place) {
				// The dialog must not appear before the final swap.
				assertNull(ShadowAlertDialog.getLatestAlertDialog());
				tile(game, place).performClick();
				tile(game, from).performClick();
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		// Idling runs whatever the button's handler posted to the main looper, such as a finish or
		// a new layout.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static GameActivity puzzleAt(int position) {
		// Media info is registered before the build because the activity creates its players
		// during setup.
		Screens.puzzleSounds();
		Intent intent = new Intent().putExtra("position", position);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static int backedOutOf(GameActivity game) {
		Screens.back(game);
		return shadowOf(game).getResultCode();
	}

	private static ImageView tile(GameActivity game, int index) {
		TableLayout table = game.findViewById(R.id.mytablel);
		// Index to cell: row index / 4, column index % 4; index 5 is row 1, column 1.
		return (ImageView) ((TableRow) table.getChildAt(index / 4)).getChildAt(index % 4);
	}

	private static Bitmap shown(ImageView tile) {
		return ((BitmapDrawable) tile.getDrawable()).getBitmap();
	}
}
