/*
 * Robolectric tests for the fruit choice and mixing scenes. They tap at camera coordinates through
 * GameDriver and check sprites read by reflection after set amounts of game time. Helper steps
 * such as toFruitScene, pickFruit and pourMilk carry each test to the state it needs.
 */
package com.dorvitra.milk.shake.maker.game;

import static com.dorvitra.milk.shake.maker.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvitra.milk.shake.maker.game.scene.ChoseFruitScene;
import com.dorvitra.milk.shake.maker.game.scene.MixingScene;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitAndMixingTest {

	private GameDriver driver;
	private Game game;

	@Before
	public void start() {
		driver = new GameDriver();
		game = driver.game;
	}

	@Test
	public void fruitIconOpensTheChoicesAndAPickDropsThatFruit() {
		driver.toFruitScene();
		ChoseFruitScene scene = game.getChoseFruitScene();
		GameAnimatedSprite container = field(scene, "container"), icon = field(scene, "icon"),
				next = field(scene, "nextButton");
		GameAnimatedSprite[] fruit = field(scene, "fruit");
		// The fruit icon at (240, 150) opens the choices and hides the icon and the next button
		// while they are open.
		driver.tap(240, 150);
		driver.advance(0.5f);
		assertEquals(1, container.getScaleX(), 0);
		assertFalse(icon.isVisible());
		assertFalse(next.isVisible());
		// A second tap on the icon while the choices are open leaves the container open.
		driver.tap(240, 150);
		driver.advance(0.05f);
		assertEquals(1, container.getScaleX(), 0);
		// (154, 516) is choice 2, the same point pickFruit(2) taps: even choices are at x 154, and
		// choices 2 and up are at y 516.
		driver.tap(154, 516);
		driver.advance(1);
		assertEquals(0, container.getScaleX(), 0);
		assertEquals(8, fruit[2].getCurrentTileIndex());
		assertEquals(360, fruit[2].getY(), 0.01);
		// Picking a fruit slides the next button in to x 355.2.
		assertEquals(355.2f, next.getX(), 0.01);
		assertEquals(2, scene.getFruitId());
		assertTrue(icon.isVisible());
		assertTrue(next.isVisible());
	}

	@Test
	public void fruitZeroStopsHigherAndAnotherPickSendsTheFirstBackUp() {
		driver.toFruitScene();
		ChoseFruitScene scene = game.getChoseFruitScene();
		GameAnimatedSprite[] fruit = field(scene, "fruit");
		driver.pickFruit(1);
		assertEquals(360, fruit[1].getY(), 0.01);
		driver.pickFruit(0);
		// Fruit 0 stops at y 344 instead of 360, and the fruit picked before it rises to -1144.
		assertEquals(344, fruit[0].getY(), 0.01);
		assertEquals(-1144, fruit[1].getY(), 0.01);
		assertEquals(0, scene.getFruitId());
	}

	@Test
	public void nextButtonOpensTheMixingSceneWithTheChosenFruitsShake() {
		driver.toFruitScene();
		driver.pickFruit(3);
		driver.tap(415, 128);
		// A double tap on next must build the mixing scene only once. The switch lands between 0.4
		// and 0.6 s.
		driver.tap(415, 128);
		assertEquals(13, ((GameAnimatedSprite) field(game.getChoseFruitScene(), "nextButton")).getCurrentTileIndex());
		driver.advance(0.4f);
		assertSame(game.getChoseFruitScene(), driver.scene());
		driver.advance(0.2f);
		assertSame(game.getMixingScene(), driver.scene());
		// Fruit 3 gives the mixing shake tile 27.
		assertEquals(27, ((GameAnimatedSprite) field(game.getMixingScene(), "shake")).getCurrentTileIndex());
		// A second tap builds nothing again: the background is still the first child.
		assertSame(field(game.getMixingScene(), "bg"), game.getMixingScene().getChildByIndex(0));
	}

	@Test
	public void milkPackPoursThenOnlyTheCreamIconIsTouchable() {
		driver.toMixingScene(0);
		MixingScene scene = game.getMixingScene();
		GameAnimatedSprite[] icon = field(scene, "icon");
		GameAnimatedSprite pack = field(scene, "milkPack"), stream = field(scene, "milkAnim"),
				mixture = field(scene, "milkMixture"), container = field(scene, "container");
		// Tapping the milk icon hides both icons. After 0.2 s the pack has moved to x 129.6.
		driver.tap(146, 144);
		assertFalse(icon[0].isVisible());
		assertFalse(icon[1].isVisible());
		driver.advance(0.2f);
		assertEquals(129.6f, pack.getX(), 0.01);
		// Tapping the pack tilts it to 90 degrees and plays stream tiles 4 to 6.
		driver.tap(182, 120);
		driver.advance(0.6f);
		assertEquals(90, pack.getRotation(), 0);
		assertTrue(stream.isVisible());
		assertTrue(stream.getCurrentTileIndex() >= 4 && stream.getCurrentTileIndex() <= 6);
		// About 4.2 s later the mixture is full, the stream is hidden, the pack is off screen at
		// -480, and the icons show again.
		driver.advance(4.2f);
		assertEquals(1, mixture.getScaleX(), 0);
		assertFalse(stream.isVisible());
		assertEquals(-480, pack.getX(), 0.01);
		assertTrue(icon[0].isVisible() && icon[1].isVisible());
		// The milk icon does not bring the pack back, while the cream icon at (348, 144) opens the
		// cream container.
		driver.tap(146, 144);
		driver.advance(0.2f);
		assertEquals(-480, pack.getX(), 0.01);
		driver.tap(348, 144);
		driver.advance(0.6f);
		assertEquals(1, container.getScaleX(), 0);
	}

	@Test
	public void creamArmsTheShakerAndShakingBringsTheNextButton() {
		driver.toMixingScene(1);
		driver.pourMilk();
		MixingScene scene = game.getMixingScene();
		GameAnimatedSprite container = field(scene, "container"), cream = field(scene, "creamOnScene"),
				shakerButton = field(scene, "shakerButton"), shake = field(scene, "shake"),
				next = field(scene, "nextButton");
		// A shaker tap before any cream only shows tile 40.
		driver.tap(221, 660);
		assertEquals(40, shakerButton.getCurrentTileIndex());
		driver.tap(348, 144);
		driver.advance(0.6f);
		assertEquals(1, container.getScaleX(), 0);
		// Picking a cream closes the container and sets the cream to tile 3. After 1.1 s the cream
		// rests at y 320 and the shaker button pulses above scale 1.
		driver.tap(307, 492);
		assertEquals(0, container.getScaleX(), 0);
		assertEquals(3, cream.getCurrentTileIndex());
		driver.advance(1.1f);
		assertEquals(320, cream.getY(), 0.01);
		assertTrue(shakerButton.getScaleX() > 1);
		driver.tap(221, 660);
		assertEquals(41, shakerButton.getCurrentTileIndex());
		// The shake fades in within 2.1 s, animates through tiles 15 to 20, and stops on 20 while
		// next slides in.
		driver.advance(2.1f);
		assertEquals(1, shake.getAlpha(), 0);
		assertTrue(shake.getCurrentTileIndex() >= 15 && shake.getCurrentTileIndex() <= 20);
		driver.advance(4);
		assertEquals(20, shake.getCurrentTileIndex());
		assertEquals(355.2f, next.getX(), 0.01);
		driver.tap(415, 128);
		driver.tap(415, 128);
		driver.advance(0.6f);
		assertSame(game.getDecorationScene(), driver.scene());
		// The decoration scene must be built once despite the double tap: its bg is still the
		// first child.
		assertSame(field(game.getDecorationScene(), "bg"), game.getDecorationScene().getChildByIndex(0));
	}
}
