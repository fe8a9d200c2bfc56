/*
 * Robolectric tests for launch, the splash, the menu, sound settings, the back key, pause and
 * resume, and the banner. Sound state lives in the "Data" preferences under soundInfo. Launch
 * stores 0, a muting tap stores 1 and an unmuting tap stores 2. Stored 1 means muted for the menu
 * tile and for resume.
 */
package com.dorvitra.milk.shake.maker.game;

import static com.dorvitra.milk.shake.maker.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitra.milk.shake.maker.game.scene.MenuScene;
import com.dorvitra.milk.shake.maker.game.scene.SplashScene;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdView;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GameDriver driver;
	private Game game;

	@Before
	public void start() {
		driver = new GameDriver();
		game = driver.game;
	}

	private SharedPreferences data() {
		// Mode 0 is Context.MODE_PRIVATE.
		return game.getSharedPreferences("Data", 0);
	}

	@Test
	public void launchSetsUpTheGameAndShowsTheSplash() {
		assertEquals(480, game.getCamera().getWidth(), 0);
		assertEquals(800, game.getCamera().getHeight(), 0);
		// The -1 default shows the key was written during launch.
		assertEquals(0, data().getInt("soundInfo", -1));
		assertNotNull(game.getSound()[3]);
		assertEquals(8, game.getFinalButtonRegion().getTileCount());
		assertTrue(driver.scene() instanceof SplashScene);
		Sprite splash = (Sprite) driver.scene().getChildByIndex(0);
		assertEquals(480, splash.getWidth(), 0);
		assertEquals(800, splash.getHeight(), 0);
		Music theme = game.getMusic()[0];
		assertTrue(theme.isPlaying());
		assertTrue(theme.isLooping());
		assertEquals(.5f, theme.getVolume(), 0);
		// The theme plays at 0.5 under a master music volume of 0.3.
		assertEquals(.3f, game.getEngine().getMusicManager().getMasterVolume(), 0);
		assertTrue(((ViewGroup) game.findViewById(R.id.lay_admob_banner)).getChildAt(0) instanceof AdView);
		// 0.1 s of game time is enough for the other four scenes to exist.
		driver.advance(0.1f);
		assertNotNull(game.getMenuScene());
		assertNotNull(game.getChoseFruitScene());
		assertNotNull(game.getMixingScene());
		assertNotNull(game.getDecorationScene());
	}

	@Test
	public void splashTurnsIntoTheMenuWhoseButtonsPopInAndPulse() {
		// The splash lasts between 2.9 and 3.1 s.
		driver.advance(2.9f);
		assertTrue(driver.scene() instanceof SplashScene);
		driver.advance(0.2f);
		MenuScene menu = game.getMenuScene();
		assertSame(menu, driver.scene());
		// The menu starts with 3 children and buttons at scale 0. After 3.5 s they have popped in,
		// and start pulses with scaleY above scaleX.
		assertEquals(3, menu.getChildCount());
		GameAnimatedSprite sound = field(menu, "soundButton"), start = field(menu, "startButton");
		assertEquals(0, sound.getScaleX(), 0);
		assertEquals(0, start.getScaleX(), 0);
		driver.advance(3.5f);
		assertTrue(start.getScaleY() > start.getScaleX());
		assertTrue(sound.getScaleX() >= 1 && sound.getScaleY() >= 1);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		driver.toMenu();
		GameAnimatedSprite sound = field(game.getMenuScene(), "soundButton");
		assertEquals(2, sound.getCurrentTileIndex());
		// Muting shows tile 1, stores 1 and stops the theme.
		driver.tap(430, 676);
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, data().getInt("soundInfo", 0));
		assertFalse(driver.musicPlaying());
		Sound click = game.getSound()[0];
		// The click is stopped first, so the next assertion shows that the unmuting tap starts no
		// click.
		click.stop();
		driver.tap(430, 676);
		assertFalse(click.isPlaying());
		assertEquals(2, sound.getCurrentTileIndex());
		assertEquals(2, data().getInt("soundInfo", 0));
		assertTrue(driver.musicPlaying());
	}

	@Test
	public void storedMuteShowsTheMutedTileWhenTheMenuIsBuiltAgain() {
		driver.toMenu();
		data().edit().putInt("soundInfo", 1).commit();
		// createScene rebuilds the menu from the stored value, so the muted tile comes back.
		game.getMenuScene().createScene();
		assertEquals(1, ((GameAnimatedSprite) field(game.getMenuScene(), "soundButton")).getCurrentTileIndex());
	}

	@Test
	public void startButtonOpensTheFruitSceneOneSecondLater() {
		driver.toMenu();
		driver.tap(240, 552);
		// Start shows tile 4 when pressed, and the fruit scene follows between 0.9 and 1.1 s.
		assertEquals(4, ((GameAnimatedSprite) field(game.getMenuScene(), "startButton")).getCurrentTileIndex());
		driver.advance(0.9f);
		assertSame(game.getMenuScene(), driver.scene());
		driver.advance(0.2f);
		assertSame(game.getChoseFruitScene(), driver.scene());
	}

	@Test
	public void backAsksBeforeQuittingOnceASceneIsCurrent() {
		// Back during the splash opens no dialog. Back in the menu asks for confirmation.
		driver.back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		driver.toMenu();
		driver.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit", shadowOf(dialog).getTitle());
		assertEquals("Are You Sure to Quit...", shadowOf(dialog).getMessage());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void pauseStopsTheThemeAndResumePlaysItUnlessMuted() {
		driver.controller.pause();
		assertFalse(driver.musicPlaying());
		driver.controller.resume();
		assertTrue(driver.musicPlaying());
		driver.controller.pause();
		// Storing a mute while paused keeps the theme silent on resume.
		data().edit().putInt("soundInfo", 1).commit();
		driver.controller.resume();
		assertFalse(driver.musicPlaying());
	}

	@Test
	public void bannerHidesAndShows() {
		View banner = ((ViewGroup) game.findViewById(R.id.lay_admob_banner)).getChildAt(0);
		// The banner is made INVISIBLE rather than GONE.
		game.invisibleAdmob();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		game.visibleAdmob();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
