/*
 * Robolectric tests for ResourcesManager's loaders and for Game's sprite and particle helpers,
 * which work in percentages of the 480x800 camera. Pack regions are checked through their pack
 * IDs, so the order of the loaded frames is visible.
 */
package com.dorvitra.milk.shake.maker.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvitra.milk.shake.maker.game.manager.ResourcesManager;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private Game game;
	private ResourcesManager resources;

	@Before
	public void start() {
		game = new GameDriver().game;
		resources = ResourcesManager.getInstance();
	}

	/**
	 * Casts each region to TexturePackerTextureRegion, so this helper only fits regions loaded
	 * from a pack.
	 */
	private static int[] ids(ITextureRegion... regions) {
		int[] ids = new int[regions.length];
		for (int i = 0; i < regions.length; i++) {
			ids[i] = ((TexturePackerTextureRegion) regions[i]).getID();
		}
		return ids;
	}

	/**
	 * Lists the tiles in index order.
	 */
	private static ITextureRegion[] tiles(TiledTextureRegion region) {
		ITextureRegion[] tiles = new ITextureRegion[region.getTileCount()];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = region.getTextureRegion(i);
		}
		return tiles;
	}

	@Test
	public void animatedRegionTakesTheFirstFramesOrElseTheListedIds() {
		// A frame count of 5 takes frames 0 to 4 and ignores the list. A count of 0 uses the
		// listed IDs in their given order, 4 then 1.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4 },
				ids(tiles(resources.getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[] { 3 }, 5))));
		assertArrayEquals(new int[] { 4, 1 },
				ids(tiles(resources.getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[] { 4, 1 }, 0))));
	}

	@Test
	public void packLoadersKeepTheIdOrder() {
		// loadResource returns regions in the order of the requested IDs. loadEntireResource with
		// a count of 3 returns IDs 0 to 2.
		assertArrayEquals(new int[] { 42, 0, 7 },
				ids(resources.loadResource("gfx/mixing_screen/", "mixing_screen.xml", new int[] { 42, 0, 7 })));
		assertArrayEquals(new int[] { 0, 1, 2 }, ids(resources.loadEntireResource("gfx/decoration_screen/", "bg.xml", 3)));
	}

	@Test
	public void imageRegionsTakeTheImageSize() {
		TextureRegion splash = resources.getSimpleRegion(480, 800, "gfx/splash_screen/splash_bg.png");
		assertEquals(480, splash.getWidth(), 0);
		assertEquals(800, splash.getHeight(), 0);
		// 2 columns and 4 rows split 480x800 into 240x200 tiles. Tile 3 is row 3/2 = 1 and column
		// 3%2 = 1, so it sits at (240, 200).
		TiledTextureRegion tiles = resources.getTiledRegion(480, 800, "gfx/splash_screen/splash_bg.png", 2, 4);
		assertEquals(8, tiles.getTileCount());
		assertEquals(240, tiles.getTextureRegion(3).getTextureX(), 0);
		assertEquals(200, tiles.getTextureRegion(3).getTextureY(), 0);
		assertEquals(200, tiles.getHeight(3), 0);
	}

	@Test
	public void missingSoundLeavesItsSlotAndTheRestEmpty() {
		// Loading stops at the missing file: its slot and every later slot stay null.
		Sound[] sounds = resources.loadSoundResource(new String[] { "click.ogg", "missing.ogg", "eat.ogg" });
		assertNotNull(sounds[0]);
		assertNull(sounds[1]);
		assertNull(sounds[2]);
		assertNotNull(resources.loadMusicResource(new String[] { "themeSound.ogg" })[0]);
		assertNotNull(resources.loadFont("font.ttf", 5));
	}

	@Test
	public void spriteAndParticleHelpersWorkInPercent() {
		TextureRegion region = game.getParticleRegion();
		// Percentages of the camera: x is 10% of 480 = 48, y is 20% of 800 = 160, width is 50% of
		// 480 = 240, and height is 25% of 800 = 200.
		GameSprite sprite = game.getSimpleSprite(10, 20, 50, 25, region);
		assertEquals(48, sprite.getX(), 0.01);
		assertEquals(160, sprite.getY(), 0.01);
		assertEquals(240, sprite.getWidth(), 0.01);
		assertEquals(200, sprite.getHeight(), 0.01);
		TiledTextureRegion menu = resources.getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[1], 5);
		// The sprite takes the width of tile 2 of the region.
		GameAnimatedSprite tile = game.getAnimatedSprite(2, 10, 20, menu);
		assertEquals(menu.getWidth(2), tile.getWidth(), 0);
		BatchedSpriteParticleSystem particles = game.particleSystem(1, 10, 20, 1, 2, region, 3, 4);
		assertEquals(0, particles.getParticleEmitter().getCenterX(), 0);
		// setParticlePos moves the emitter of the particle system created just before it.
		game.setParticlePos(100, 200);
		assertEquals(200, particles.getParticleEmitter().getCenterY(), 0);
	}
}
