package com.dorvitra.milk.shake.maker.game.scene;

import com.dorvitra.milk.shake.maker.game.Game;
import com.dorvitra.milk.shake.maker.game.interfaces.SpriteClickHandler;
import com.dorvitra.milk.shake.maker.game.manager.ResourcesManager;
import com.dorvitra.milk.shake.maker.game.manager.SceneManager;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Title scene with a full-screen background, a sound toggle and a start button. It handles its own
 * button clicks through SpriteClickHandler.
 */
public class MenuScene extends Scene implements SpriteClickHandler {

	/**
	 * @description : reference of holding class
	 */
	private Game activity;

	/**
	 * @description : sound button on screen
	 */
	private GameAnimatedSprite soundButton;

	/**
	 * @description : start button on screen
	 */
	private GameAnimatedSprite startButton;

	/**
	 * @description : menu screen background sprite
	 */
	private GameAnimatedSprite menuBg;

	/**
	 * @description : reference of menu screen
	 */
	private static MenuScene instance;

	/**
	 * @description : back ground resource for menu screen
	 */
	private TiledTextureRegion menuScreenRegion;

	/**
	 * @description : get menu screen scene instance
	 */
	public static MenuScene getMenuSceneInstance() {
		// Holds null until createResource has run on an instance.
		return instance;
	}

	/**
	 * 
	 * @description : total number of frames
	 */
	private static final int TOTAL_FRAMES = 5;

	/**
	 * @description : total number of layers
	 */
	private static final int LAYER_COUNT = 1;

	/**
	 * @description: initilize the resources
	 */
	public void createResource() {
		// The static instance is set here, not in the constructor, so the getter only works after
		// resources are loaded.
		instance = this;
		activity = Game.getGameInstance();
		// loading image menu screen
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/",
				"menu_screen.xml", new int[LAYER_COUNT],
				TOTAL_FRAMES);
	}

	/**
	 * @description : return the resource manager
	 */
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * @description : get the menu screen region of this scene
	 */
	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	/**
	 * @description : create the scene
	 */
	public void createScene() {
		// Order matters. The scene is reset first, then the background is attached before the
		// buttons, so the buttons draw on top of it.
		actionsOnScene();
		menuBg();
		soundButton();
		startButton();
		activity.showStartAp();
		activity.admobInterstial();
	}

	/**
	 * @description : perform actions on scene
	 */
	private void actionsOnScene() {
		this.reset();
		this.setCullingEnabled(true);
		// The topmost touch area gets the touch first, so a button wins over anything drawn
		// beneath it.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * @description : appear the sprites on the stage
	 */
	private void appearSprite(GameAnimatedSprite icon, float delay) {
		// The caller sets the scale to 0 first. The sprite then waits the given seconds and
		// bounces from 0 to full size over 1 s.
		icon.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new ScaleModifier(1.0f, 0, 1,
						EaseBounceOut.getInstance())));
	}

	/**
	 * @description : set up sprite
	 * @param distin
	 *            : identifier of the sprite on the screen
	 */
	private void performActionsOnSprite(GameAnimatedSprite icon, String distin) {
		icon.updateCurrentObject(distin);
		icon.setClickHandler(this);
		// Attaching an entity that already has a parent fails, so sprites that are already
		// attached are skipped.
		if (icon.hasParent() == false) {
			this.attachChild(icon);
		}
	}

	/**
	 * @description : sound button on stage
	 */
	private void soundButton() {
		soundButton = activity.getAnimatedSprite(
				82
				, 80,
				15
				, 9
				, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		this.registerTouchArea(soundButton);
		// soundInfo: 1 means muted and 2 means on. The unset default 0 is treated as on. Tile 1
		// shows the muted state and tile 2 shows sound on.
		if (activity.getSharedPreferences().getInt(
				"soundInfo", 0) != 0
				&& activity.getSharedPreferences().getInt(
						"soundInfo", 0) != 2) {
			soundButton.animate(new long[] { 1 }, new int[] { 1 });
		} else {
			soundButton.animate(new long[] { 1 }, new int[] { 2 });
		}
		// Hidden until appearSprite grows it in.
		soundButton.setScale(0);
		appearSprite(soundButton, 0.9f);
		// The pulse starts at 2 s, just after the pop-in ends at 0.9 + 1.0 = 1.9 s.
		animateSprite(soundButton, 2);
	}

	/**
	 * @description : start button on the screen
	 */
	private void startButton() {
		startButton = activity.getAnimatedSprite(
				35
				, 60,
				30
				, 18,
				menuScreenRegion);
		// Tile 3 is the idle start button; tile 4 is the pressed look.
		startButton.animate(new long[] { 1 }, new int[] { 3 });
		performActionsOnSprite(startButton, "startButton");
		this.registerTouchArea(startButton);
		startButton.setScale(0);
		// Appears later than the sound button (1.5 s against 0.9 s).
		appearSprite(startButton, 1.5f);
		// The pulse starts at 2.6 s, just after the pop-in ends at 1.5 + 1.0 = 2.5 s.
		animateSprite(startButton, 2.6f);
	}

	/**
	 * @description : menu screen back ground
	 */
	private void menuBg() {
		menuBg = activity.getAnimatedSprite(
				0,
				0,
				100
				,
				100, menuScreenRegion);
		this.attachChild(menuBg);
		menuBg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * The click sound plays for every click unless soundInfo is 1, so the default 0 still plays
	 * it.
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		// manage the sound
		if (activity.getSharedPreferences().getInt(
				"soundInfo", 0) != 1) { // play sound on
										// button click
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("soundButton")) {
			// The toggle reads the shown tile, not the stored value. Tile 2 (on) switches to muted
			// (1) and pauses the music; otherwise it switches to on (2).
			if (soundButton.getCurrentTileIndex() == 2) {
				soundButton.animate(new long[] { 1 }, new int[] { 1 });
				activity.getEditor().putInt(
						"soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[] { 1 }, new int[] { 2 });
				activity.getEditor().putInt(
						"soundInfo", 2);
				activity.getMusic()[0].play();
			}
			// Without commit the new soundInfo value is not saved.
			activity.getEditor().commit();
		} else if (currentObject.equals("startButton")) {
			startButton.animate(new long[] { 1 }, new int[] { 4 });
			// Unregistered so a second tap cannot change the scene twice.
			this.unregisterTouchArea(startButton);
			moveToNextScreen();
		}
	}

	/**
	 * Dragging is not used in this scene; these interface methods do nothing.
	 */
	@Override
	public void moveParticularSprite(TouchEvent touchEvent,
			GameSprite gameSprite, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent,
			GameAnimatedSprite animatedSprite, String currentObject) {
	}

	@Override
	public void stopDesireFunction(String currentObject) {

	}

	/**
	 * @description : move to next screen
	 */
	private void moveToNextScreen() {
		// The 1 s delay lets the pressed tile show. Then this scene is cleared and the next one is
		// built before it is set.
		startButton.registerEntityModifier(new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				getSceneManager().clearCurrentScene(MenuScene.this);
				activity.getChoseFruitScene().createScene();
				getSceneManager().setScene(activity.getChoseFruitScene());
			}
		}));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	private void animateSprite(GameAnimatedSprite icon, float delay) {
		// After the delay it loops forever. Over 1.4 s, X goes 1.1→1.0 while Y goes 1.0→1.1, then
		// it swings back, so each squash-and-stretch cycle lasts 2.8 s.
		icon.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), 
				new LoopEntityModifier(new SequenceEntityModifier(
			new ScaleModifier(1.4f, 1.1f, 1.0f, 1.0f, 1.1f, EaseBounceOut.getInstance()), 
			new ScaleModifier(1.4f, 1.0f, 1.1f, 1.1f, 1.0f, EaseBounceOut.getInstance())))));
	}
	
}
