package com.dorvitra.milk.shake.maker.game.scene;

import com.dorvitra.milk.shake.maker.game.Game;
import com.dorvitra.milk.shake.maker.game.manager.SceneManager;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

/**
 * Shows one full-screen image for 3 s, then builds and switches to the menu scene.
 */
public class SplashScene extends Scene {

	/**
	 * @description : reference of holding class
	 */
	private Game activity;

	/**
	 * @description : image for splash screen
	 */
	private GameSprite splashBg;

	/**
	 * @description : refernce of splash screen
	 */
	private static SplashScene instance;

	/**
	 * @description : get splash screen scene instance
	 */
	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	/**
	 * @description: initilize the resources
	 */
	public void createResource() {
		// The static instance is only available after this runs.
		instance = this;
		activity = Game.getGameInstance();
	}

	/**
	 * @description : create scene
	 */
	public void createScene() {
		this.reset();
		this.setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
		activity.showStartAp();
		activity.admobInterstial();
	}

	/**
	 * @description : move to the menu screen
	 */
	private void moveToMenuScreen() {
		// Fires once after 3 s. The handler removes itself, then the scene is cleared and the menu
		// is built before it is set.
		this
				.registerUpdateHandler(new TimerHandler(
						3.0f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								SplashScene.this
										.unregisterUpdateHandler(pTimerHandler);
								getSceneManager().clearCurrentScene(
										SplashScene.this);
								activity.getMenuScene().createScene();
								getSceneManager().setScene(
										activity.getMenuScene());
							}
						}));
	}

	/**
	 * @description : return scene manager instance
	 */
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * @description : all back ground image of the scene
	 */
	private void splashBg() {
		// The first splash region stretched over the full 100 x 100 area.
		splashBg = activity.getSimpleSprite(
				0,
				0,
				100,
				100,
				activity.getSplashResourceRegion()[0]);
		this.attachChild(splashBg);
	}
}
