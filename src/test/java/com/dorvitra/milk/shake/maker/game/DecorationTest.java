/*
 * Robolectric tests that play a full round with fruit 2 up to the decoration scene, then tap at
 * camera coordinates and check tiles, positions and scales. They read the scene's private sprites
 * through GameDriver.field. Each test starts from a new game built in start. The end-screen tests
 * first call driver.finish, which slides the end buttons in.
 */
package com.dorvitra.milk.shake.maker.game;

import static com.dorvitra.milk.shake.maker.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.dorvitra.milk.shake.maker.game.scene.DecorationScene;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

	/**
	 * Tap points of the six category icons: two columns at x 72 and 408, and three rows at y 208,
	 * 328 and 448. Index i matches index i of the scene's icon and itemContainer arrays.
	 */
	private static final float[][] ICONS = { { 72, 208 }, { 408, 208 }, { 72, 328 }, { 408, 328 }, { 72, 448 }, { 408, 448 } };

	private GameDriver driver;
	private Game game;
	private DecorationScene scene;

	@Before
	public void start() {
		driver = new GameDriver();
		game = driver.game;
		driver.toDecorationScene(2);
		scene = game.getDecorationScene();
	}

	/** Opens the items of icon i and picks item 0 or item 1 of the top row. */
	private void pick(int icon, int item) {
		driver.tap(ICONS[icon][0], ICONS[icon][1]);
		// 0.6 s lets the item container finish opening before the item tap, and finish closing
		// after it.
		driver.advance(0.6f);
		// Item 0 sits at x 160 and item 1 at x 320, both on the top row at y 270.
		driver.tap(item == 0 ? 160 : 320, 270);
		driver.advance(0.6f);
	}

	private GameAnimatedSprite sprite(String name) {
		// The declared return type fixes the generic cast. A wrong field name fails the test with
		// an AssertionError.
		return field(scene, name);
	}

	@Test
	public void eachIconOpensItsItemsAndAPickAppliesTheItem() {
		GameAnimatedSprite[] icon = field(scene, "icon"), container = field(scene, "itemContainer");
		// Tile of the shake before any item is picked.
		assertEquals(32, sprite("shake").getCurrentTileIndex());
		for (int i = 0; i < 6; i++) {
			driver.tap(ICONS[i][0], ICONS[i][1]);
			driver.advance(0.6f);
			assertEquals(1, container[i].getScaleX(), 0);
			// The open icon shows tile 19 + 2i, for example tile 25 for icon 3.
			assertEquals(19 + 2 * i, icon[i].getCurrentTileIndex());
			// Wraps around, so for i = 5 the other icon is icon 0. Tapping another icon while one
			// container is open must leave that second container closed.
			int other = (i + 1) % 6;
			driver.tap(ICONS[other][0], ICONS[other][1]);
			driver.advance(0.6f);
			assertEquals(0, container[other].getScaleX(), 0);
			// Picks item 1 of the open category, which must close container i.
			driver.tap(320, 270);
			driver.advance(0.6f);
			assertEquals(0, container[i].getScaleX(), 0);
		}
		List<GameAnimatedSprite> fruits = field(scene, "fruitList"), candies = field(scene, "candyList");
		// Expected tiles after item 1 has been picked in all six categories.
		assertEquals(7, fruits.get(0).getCurrentTileIndex());
		assertEquals(1, sprite("bg").getCurrentTileIndex());
		assertEquals(1, candies.get(0).getCurrentTileIndex());
		assertEquals(13, sprite("glass").getCurrentTileIndex());
		GameAnimatedSprite straw = sprite("straw");
		assertEquals(35, straw.getCurrentTileIndex());
		// The straw for item 1 uses the narrow box: x 192, width 96.
		assertEquals(192, straw.getX(), 0.01);
		assertEquals(96, straw.getWidth(), 0.01);
		assertTrue(sprite("sweet").isVisible());
		assertEquals(44, sprite("sweet").getCurrentTileIndex());
	}

	@Test
	public void strawZeroUsesTheWideBox() {
		// Picks straw 1 and then straw 0, so the straw must switch to the wide box at x 216, y 80,
		// width 144.
		pick(4, 1);
		pick(4, 0);
		GameAnimatedSprite straw = sprite("straw");
		assertEquals(34, straw.getCurrentTileIndex());
		assertEquals(216, straw.getX(), 0.01);
		assertEquals(80, straw.getY(), 0.01);
		assertEquals(144, straw.getWidth(), 0.01);
	}

	@Test
	public void addedFruitFollowsTheFinger() {
		pick(0, 0);
		GameAnimatedSprite fruit = ((List<GameAnimatedSprite>) field(scene, "fruitList")).get(0);
		// Drags from where the first fruit was added. The fruit must end centred under the finger,
		// so x is 300 minus half its width.
		driver.drag(139, 216, 300, 500);
		assertEquals(300 - fruit.getWidth() / 2, fruit.getX(), 0.01);
		assertEquals(500 - fruit.getHeight() / 2, fruit.getY(), 0.01);
	}

	@Test
	public void nextButtonSwapsTheIconsForTheEndButtons() {
		driver.finish();
		GameAnimatedSprite[] icon = field(scene, "icon"), end = field(scene, "finalIcon");
		// Next slides the icons off screen to x -960 and 960, lifts the end buttons to y 320 and
		// 440, and moves the next button to -480.
		assertEquals(-960, icon[1].getX(), 0.01);
		assertEquals(960, icon[2].getX(), 0.01);
		assertEquals(320, end[1].getY(), 0.01);
		assertEquals(440, end[2].getY(), 0.01);
		assertEquals(-480, sprite("nextButton").getX(), 0.01);
	}

	@Test
	public void drinkingShrinksTheShakeAndToppingsUntilTheyLeave() {
		pick(0, 0);
		GameAnimatedSprite fruit = ((List<GameAnimatedSprite>) field(scene, "fruitList")).get(0), shake = sprite("shake");
		driver.finish();
		// A tap on the shake before the drink button leaves its scale at 1.
		driver.tap(260, 230);
		assertEquals(1, shake.getScaleY(), 0);
		driver.tap(72, 368);
		assertEquals("start drink", ShadowToast.getTextOfLatestToast());
		driver.tap(260, 230);
		// One sip shrinks the shake to 0.93 by 0.92 and the fruit to a height scale of 0.9.
		assertEquals(0.93f, shake.getScaleX(), 1e-5);
		assertEquals(0.92f, shake.getScaleY(), 1e-5);
		assertEquals(0.9f, fruit.getScaleY(), 1e-5);
		// Fourteen sips in all send the shake and its fruit off screen to x -960.
		for (int sip = 0; sip < 13; sip++) {
			driver.tap(260, 230);
		}
		assertEquals(-960, shake.getX(), 0.01);
		assertEquals(-960, fruit.getX(), 0.01);
	}

	@Test
	public void saveWritesThePictureAndToastsEachTime() {
		driver.finish();
		GameAnimatedSprite[] end = field(scene, "finalIcon");
		int toasts = ShadowToast.shownToastCount();
		// While the save runs, end[0] is hidden and end[1] shows tile 3. After 0.1 s the 480x800
		// picture exists and end[0] is back.
		driver.tap(408, 368);
		assertFalse(end[0].isVisible());
		assertEquals(3, end[1].getCurrentTileIndex());
		driver.advance(0.1f);
		BitmapFactory.Options picture = new BitmapFactory.Options();
		picture.inJustDecodeBounds = true;
		// inJustDecodeBounds reads only the image size, so the picture is checked without decoding
		// its pixels.
		BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "MilkshakeMaker/milkshake.png").getPath(), picture);
		assertEquals(480, picture.outWidth);
		assertEquals(800, picture.outHeight);
		assertTrue(end[0].isVisible());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Picture is saved in directry MilkshakeMaker", ShadowToast.getTextOfLatestToast());
		// A second save shows a toast again, so the count rises by two.
		driver.tap(408, 368);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
	}

	@Test
	public void moreAppsOpensTheDeveloperPageInTheMarket() {
		driver.finish();
		driver.tap(72, 488);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://developer?id=Example%20Studio&hl=en", intent.getDataString());
	}

	@Test
	public void moreAppsFallsBackToTheWebPageWithoutAMarket() {
		// Only the web intent gets a resolving activity. With checkActivities on, starting the
		// market intent fails, so the game must start the web URI instead.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		driver.finish();
		driver.tap(72, 488);
		assertEquals(web.getData(), shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void homeBuildsTheMenuAgainForANewRound() {
		driver.finish();
		// Home returns to the menu. A full new round with fruit 1 must then reach the mixing scene
		// with shake tile 15.
		driver.tap(408, 488);
		assertSame(game.getMenuScene(), driver.scene());
		driver.advance(3);
		driver.tap(240, 552);
		driver.advance(1.1f);
		assertSame(game.getChoseFruitScene(), driver.scene());
		driver.pickFruit(1);
		driver.tap(415, 128);
		driver.advance(0.6f);
		assertSame(game.getMixingScene(), driver.scene());
		assertEquals(15, ((GameAnimatedSprite) field(game.getMixingScene(), "shake")).getCurrentTileIndex());
	}
}
