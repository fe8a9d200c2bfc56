/*
 * Runs the milkshake mixing screen. createResource loads the mixing atlas and borrows the
 * fruit-selection scene's region, and createScene then lays out the sprites and touch areas. Each
 * tap reaches identifyClickButton as the string that performActionsOnSprite gave that sprite, and
 * the taps unlock the steps in turn: icon 0 slides the milk pack in, a tap on the pack pours the
 * milk and then enables icon 1, icon 1 grows the cream container, a cream choice arms the shaker
 * button, and the shaker plays the fruit shake and slides in the next button, which opens the
 * decoration scene. createResource must run before createScene.
 */
package com.dorvitra.milk.shake.maker.game.scene;

import com.dorvitra.milk.shake.maker.game.Game;
import com.dorvitra.milk.shake.maker.game.interfaces.SpriteClickHandler;
import com.dorvitra.milk.shake.maker.game.manager.ResourcesManager;
import com.dorvitra.milk.shake.maker.game.manager.SceneManager;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class MixingScene extends Scene implements SpriteClickHandler {

	/**
	 * @description : reference of holding class
	 */
	private Game activity;

	/**
	 * @description : reference of back ground
	 */
	private GameAnimatedSprite bg;

	/**
	 * @description : reference of container
	 */
	private GameAnimatedSprite container;

	/**
	 * @description : reference of shaker
	 */
	private GameAnimatedSprite shaker;

	/**
	 * @description : reference of milk mixture for milk pack
	 */
	private GameAnimatedSprite milkMixture;

	/**
	 * @description : reference of milk anim for milk pack
	 */
	private GameAnimatedSprite milkAnim;

	/**
	 * @description : reference of milk pack
	 */
	private GameAnimatedSprite milkPack;

	/**
	 * @description : refernce of milk mixing screen
	 */
	private static MixingScene instance;

	/**
	 * @description : refernce of creams
	 */
	private GameAnimatedSprite[] cream;

	/**
	 * @description : refrence of next button
	 */
	private GameAnimatedSprite nextButton;

	/**
	 * @description : refernce of cream on the scene
	 */
	private GameAnimatedSprite creamOnScene;

	/**
	 * @description : first shake frame of the selected fruit
	 */
	private int firstShakeFrame;

	/**
	 * @description : reference of shaker button on screen
	 */
	private GameAnimatedSprite shakerButton;

	/**
	 * @description : reference of milko mixture image on the layer
	 */
	private GameAnimatedSprite shake;

	/**
	 * @description : holder of milk mixing screen resource
	 */
	private TiledTextureRegion mixingScreenRegion;

	/**
	 * @description : holder of all icons sprites
	 */
	private GameAnimatedSprite[] icon;

	/**
	 * @description : chose fruit screen instance
	 */
	private ChoseFruitScene choseFruitScreenInstance;

	/**
	 * @description : reference for chose fruit screen region
	 */
	private TiledTextureRegion choseFruitScreenRegion;
	
	/**
	 * @description : get mixing screen scene instance
	 */
	public static MixingScene getMixingSceneInstance() {
		// Null until createResource has run on some MixingScene; after that it is the last one set
		// up.
		return instance;
	}

	/**
	 * @description: initilize the resources
	 */
	public void createResource() {
		// The static instance is set first so that other scenes can reach this one through
		// getMixingSceneInstance.
		instance = this;
		activity = Game.getGameInstance();
		// reference() reads the fruit scene's static instance and its region, so that scene must
		// already be set up; the next button is cut from that region and not from the mixing
		// atlas.
		reference();
		// loading image mixing screen
		mixingScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/mixing_screen/",
				"mixing_screen.xml", new int[1],
				43);
	}

	/**
	 * @description : initilize the reference
	 */
	private void reference() {
		choseFruitScreenInstance = ChoseFruitScene.getChoseFruitSceneInstance();
		choseFruitScreenRegion = choseFruitScreenInstance
				.getChoseFruitResource();
	}

	/**
	 * @description : return the resource manager
	 */
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * @description : get the mixing screen resource
	 */
	public TiledTextureRegion getMixingResource() {
		return mixingScreenRegion;
	}

	/**
	 * @description : create the scene
	 */
	public void createScene() {
		actionsOnScene();
		// first shake frame of the selected fruit, six frames per fruit
		firstShakeFrame = (choseFruitScreenInstance.getFruitId() * 6)
				+ 9;

		// Order matters: container() must come before cream(), which attaches the creams into the
		// container, and firstShakeFrame must be set before shake(). For example, fruit id 2 gives
		// 2 * 6 + 9 = 21, so the shake uses frames 21 to 26.
		bg();
		milk();
		container();
		cream();
		creamOnScene();
		shake();
		shaker();
		icon();
		nextButton();
	}

	/**
	 * @description : next button to next screen
	 */
	private void nextButton() {
		// Starts at x -186 and slides to 74 only after the shake animation ends, though its touch
		// area is live from the start; a tap swaps frame 12 for frame 13.
		nextButton = activity.getAnimatedSprite(
				-186
				, 10
				,25
				, 12
				, choseFruitScreenRegion);
		performActionsOnSprite(nextButton, "nextButton");
		this.registerTouchArea(nextButton);
		nextButton.animate(new long[] {1}, new int[] {12});
	}

	/**
	 * @description : cream on the scene
	 */
	private void creamOnScene() {
		// No frame is picked here; a cream tap sets the frame and moves the sprite from y -110
		// down to 40.
		creamOnScene = activity.getAnimatedSprite(
				40
				, -110,
				20
				, 12
				, mixingScreenRegion);
		this.attachChild(creamOnScene);
	}

	/**
	 * @description : milko mixture shake
	 */
	private void shake() {
		// Fully transparent on the first frame of the chosen fruit until the shaker tap fades it
		// in.
		shake = activity.getAnimatedSprite(
				25
				, 35,
				43
				, 37,
				mixingScreenRegion);
		this.attachChild(shake);
		shake.animate(new long[] { 1 }, new int[] { firstShakeFrame });
		shake.setAlpha(0);
	}

	/**
	 * @description : all cream on screen
	 */
	private void cream() {
		// A 2 x 2 grid: i % 2 picks the column and i / 2 the row, so i = 3 gives x = 1 * 30 + 20 =
		// 50 and y = 1 * 23 + 13 = 36. The creams are children of the container, so they grow and
		// shrink with it. Each id, such as "3cream", is later parsed from its first character
		// only, which holds while there are fewer than ten creams.
		cream = new GameAnimatedSprite[4];
		for (int i = 0; i < cream.length; i++) {
			cream[i] = activity.getAnimatedSprite(
					i % 2 * 30 + 20
							,
					(i / 2) * 23 + 13,
					18,
					11, mixingScreenRegion);
			container.attachChild(cream[i]);
			performActionsOnSprite(cream[i], i + "cream");
			this.registerTouchArea(cream[i]);
			cream[i].animate(new long[] { 1 }, new int[] { i });
			// Only the top row (i = 0 and 1) is nudged down by one unit of height.
			if (i <= 1 && i >= 0) {
				cream[i].setY(cream[i].getY() + activity.getSize("h", 1f));
			}
		}
	}

	/**
	 * @description : milk squeze out
	 */
	private void milk() {
		// The pack waits at x -127 until icon 0 slides it in; the stream starts hidden and the
		// mixture at scale 0.
		milkPack = activity.getAnimatedSprite(
				-127
				, 5,
				22
				, 20, mixingScreenRegion);
		milkPack.animate(new long[] { 1 }, new int[] { 8 });
		performActionsOnSprite(milkPack, "milkPack");
		this.registerTouchArea(milkPack);
		milkAnim = activity.getAnimatedSprite(
				43.6f
				, 19,
				7
				, 25,
				mixingScreenRegion);
		this.attachChild(milkAnim);
		milkAnim.setVisible(false);
		milkMixture = activity.getAnimatedSprite(
				22.5f
				, 33
				, 45
				, 45,
				mixingScreenRegion);
		this.attachChild(milkMixture);
		milkMixture.animate(new long[] { 1 }, new int[] { 7 });
		milkMixture.setScale(0);
		// Scaling is pinned at the middle of the edge at y = height, so the 4 s grow during the
		// pour spreads out from that edge.
		milkMixture.setScaleCenter(milkMixture.getWidth() / 2,
				milkMixture.getHeight());
	}

	/**
	 * @description : contain for the mixture
	 */
	private void container() {
		// Attached to the HUD rather than the scene, so it draws over scene sprites; it stays at
		// scale 0 until icon 1 is tapped.
		container = activity.getAnimatedSprite(
				5
				, 20,
				90
				, 60,
				mixingScreenRegion);
		container.animate(new long[] { 1 }, new int[] { 34 });
		activity.getHud().attachChild(container);
		container.setScale(0);
	}

	/**
	 * @description : display and set the touch area on the scene
	 */
	private void performActionsOnSprite(GameAnimatedSprite icon, String distin) {
		// The id string is what identifyClickButton compares against. A sprite that already has a
		// parent is left where it is, so the creams stay inside the container and the shaker
		// button stays inside the shaker.
		icon.updateCurrentObject(distin);
		icon.setClickHandler(this);
		if (icon.hasParent() == false) {
			this.attachChild(icon);
		}
	}

	/**
	 * @description : all type of icon
	 */
	private void icon() {
		// Two icons at x 17 and 59, showing frames 36 and 38. Only icon 0 takes taps at first;
		// icon 1 is enabled only after the pour ends.
		icon = new GameAnimatedSprite[2];
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(
					(i * 42)
							+ 17
							,
					10, 27 , 16,
					mixingScreenRegion);
			performActionsOnSprite(icon[i], "" + i + "icon");
			icon[i].animate(new long[] { 1 }, new int[] { i
					* 2 + 36 });
		}
		this.registerTouchArea(icon[0]);
	}

	/**
	 * @description : shake
	 */
	private void shaker() {
		// The shaker button is a child of the shaker, and it gets no touch area until a cream is
		// chosen.
		shaker = activity.getAnimatedSprite(
				20,
				34,
				60
				, 60, mixingScreenRegion);
		this.attachChild(shaker);
		shaker.animate(new long[] { 1 }, new int[] { 42 });
		shakerButton = activity.getAnimatedSprite(
				20
				, 45
				, 12, 7,
				mixingScreenRegion);
		shaker.attachChild(shakerButton);
		performActionsOnSprite(shakerButton, "shakerButton");
		shakerButton.animate(new long[] { 1 }, new int[] { 40 });
	}

	/**
	 * @description : set actions on scene
	 */
	private void actionsOnScene() {
		// Front-to-back traversal lets the topmost sprite take a tap first, and binding on down
		// and move keeps a gesture with the area where it began.
		this.reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * @description : back ground of the scene
	 */
	private void bg() {
		bg = activity.getAnimatedSprite(
				0,
				0,
				100,
				100,
				mixingScreenRegion);
		this.attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 33 });
	}

	/**
	 * The click sound plays unless soundInfo is 1, the value the menu's sound toggle stores when
	 * muting; the id is then dispatched, and the cream and icon ids are matched by their text
	 * after the first character.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// manage the sound
		if (activity.getSharedPreferences().getInt(
				"soundInfo", 0) != 1) { // play sound on
										// button click
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		if (currentObject.equals("nextButton")) {
			// Shows the pressed frame, then after 0.5 s clears this scene, builds the decoration
			// scene and switches to it.
			nextButton.animate(new long[] { 1 }, new int[] { 13 });
			// Unregistered so a second tap cannot change the scene twice.
			this.unregisterTouchArea(nextButton);
			nextButton.registerEntityModifier(new DelayModifier(0.5f,new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					getSceneManager().clearCurrentScene(MixingScene.this);
					activity.getDecorationScene().createScene();
					getSceneManager().setScene(activity.getDecorationScene());
				}
			}));
		} else if (currentObject.equals("shakerButton")) {
			// The shaker can fire only once: its touch area is dropped, its pulse is stopped and
			// its scale is reset to 1 before it shows frame 41.
			this.unregisterTouchArea(shakerButton);
			shakerButton.clearEntityModifiers();
			shakerButton.setScale(1);
			shakerButton.animate(new long[] { 1 }, new int[] { 41 });
			// The shake fades from 0 to 1 over 2 s; as that starts, the milk mixture fades out
			// over 1 s from whatever alpha it has.
			shake.registerEntityModifier(new AlphaModifier(2.0f, 0f, 1.0f,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

							milkMixture
									.registerEntityModifier(new AlphaModifier(
											1.0f, milkMixture.getAlpha(),
											0.0f));
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Loops the fruit's six frames at 60 ms each, so one pass takes 360
							// ms, with a loop count of 10.
							shake
									.animate(
											new long[] { 60, 60, 60, 60, 60,
													60 },
											new int[] { firstShakeFrame,
													firstShakeFrame + 1,
													firstShakeFrame + 2,
													firstShakeFrame + 3,
													firstShakeFrame + 4,
													firstShakeFrame + 5 }, 10,
											new AnimatedSprite.IAnimationListener() {
												@Override
												public void onAnimationStarted(
														AnimatedSprite pAnimatedSprite,
														int pInitialLoopCount) {

												}

												@Override
												public void onAnimationLoopFinished(
														AnimatedSprite pAnimatedSprite,
														int pRemainingLoopCount, int pInitialLoopCount) {

												}

												@Override
												public void onAnimationFrameChanged(
														AnimatedSprite pAnimatedSprite,
														int pOldFrameIndex, int pNewFrameIndex) {

												}

												@Override
												public void onAnimationFinished(
														AnimatedSprite pAnimatedSprite) {
													// Only when the shake loops end does the next button
													// slide from its current x to 74 across the width in
													// 0.5 s.
													nextButton
															.registerEntityModifier(new MoveXModifier(
																	0.5f,
																	nextButton
																			.getX(),
																	activity
																			.getSize(
																					"w",
																					74)));
												}
											});

						}

					}));

		} else if (currentObject.substring(1).equals("cream")) {
			// The container vanishes at once. An id of "2cream" gives 2, so the falling cream
			// shows frame 2, the same frame as the tapped button, and eases down to y 40 over 1 s.
			container.setScale(0);
			int id = Integer.parseInt(currentObject.substring(0, 1));
			creamOnScene.animate(new long[] { 1 }, new int[] { id });
			creamOnScene.registerEntityModifier(new MoveYModifier(1.0f,
					creamOnScene.getY(), activity.getSize("h",
							40),EaseExponentialOut.getInstance()));
			// The shaker button becomes tappable and pulses 1 to 1.2 and back every second until
			// it is tapped.
			this.registerTouchArea(shakerButton);
			shakerButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.2f), new ScaleModifier(0.5f,
							1.2f, 1f))));

		} else if (currentObject.substring(1).equals("icon")) {
			// Both icons are hidden and lose their touch areas, so nothing can be picked twice. Id
			// 0 moves the pack to x 27 in 0.1 s; any other id grows the container from 0 to 1 in
			// 0.5 s.
			for (int i = 0; i < icon.length; i++) {
				icon[i].setVisible(false);
				this.unregisterTouchArea(icon[i]);
			}
			int id = Integer.parseInt(currentObject.substring(0, 1));
			if (id == 0) {
				milkPack
						.registerEntityModifier(new MoveXModifier(
								0.1f, milkPack
										.getX(), activity.getSize("w",
										27)));
			} else {
				container.registerEntityModifier(new ScaleModifier(0.5f, 0, 1,EaseExponentialOut.getInstance()));
			}
		} else if (currentObject.equals("milkPack")) {
			// The pack tips to 90 degrees over 0.5 s. The mixture then grows over 4 s while the
			// stream plays frames 4–6 at 100 ms each. Unregistered so a second tap cannot restart
			// the pour.
			this.unregisterTouchArea(milkPack);
			// Rotation starts from the pack's current angle; the existing loop count 13 drives the
			// stream frames.
			milkPack.registerEntityModifier(new RotationModifier(0.5f,
					milkPack.getRotation(), 90,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							milkMixture
									.registerEntityModifier(new ScaleModifier(
											4.0f, 0, 1));

							milkAnim
									.animate(
											new long[] { 100, 100, 100 },
											new int[] { 4, 5,
													6 }, 13,
											new AnimatedSprite.IAnimationListener() {
												@Override
												public void onAnimationStarted(
														AnimatedSprite pAnimatedSprite,
														int pInitialLoopCount) {

												}

												@Override
												public void onAnimationLoopFinished(
														AnimatedSprite pAnimatedSprite,
														int pRemainingLoopCount, int pInitialLoopCount) {

												}

												@Override
												public void onAnimationFrameChanged(
														AnimatedSprite pAnimatedSprite,
														int pOldFrameIndex, int pNewFrameIndex) {
												}

												@Override
												public void onAnimationFinished(
														AnimatedSprite pAnimatedSprite) {
													// When the stream ends it is hidden, the pack's
													// finished rotation is cleared and the pack slides
													// to x -100. Both icons reappear, but only icon 1 is
													// registered, so the next icon tap takes the
													// container branch.
													milkAnim.stopAnimation();
													milkAnim
															.setVisible(false);
													milkPack
															.clearEntityModifiers();
													milkPack
															.registerEntityModifier(new MoveXModifier(
																	0.1f,
																	milkPack
																			.getX(),
																			activity.getSize(
																			"w",
																			-100)));

													for (int i = 0; i < icon.length; i++) {
														icon[i]
																.setVisible(true);
													}
													registerTouchArea(icon[1]);
												}
											});

							// The stream is made visible only after its animation has been
							// started.
							milkAnim.setVisible(true);
						}
					}));
		}
	}

	/**
	 * This screen has no drag or release behaviour, so these handlers stay empty.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
	}
	
	/**
	 * Scene switching goes through the shared manager.
	 */
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
}
