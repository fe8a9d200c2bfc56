/*
 * Runs the milkshake decoration screen. createResource loads the texture regions and must run
 * before createScene, which builds the background, the drink layers, six category icons, six item
 * panels on the HUD and a row of final buttons. Every tap arrives in identifyClickButton as a tag
 * string: for grid sprites the first character is an index and the rest is a category. Opening a
 * panel, choosing an item, adding draggable toppings, sipping through the straw, saving a
 * screenshot and returning to the menu all go through that one method. That method also registers
 * and unregisters touch areas to switch which sprites respond.
 */
package com.dorvitra.milk.shake.maker.game.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dorvitra.milk.shake.maker.game.Game;
import com.dorvitra.milk.shake.maker.game.interfaces.SpriteClickHandler;
import com.dorvitra.milk.shake.maker.game.manager.ResourcesManager;
import com.dorvitra.milk.shake.maker.game.manager.SceneManager;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class DecorationScene extends Scene implements SpriteClickHandler {

	/**
	 * Set in createResource, so getDecorattionSceneInstance returns null until then and afterwards
	 * returns the most recently prepared scene.
	 */
	private static DecorationScene instance;
	private TiledTextureRegion decorationScreenRegion, bgRegion,choseFruitScreenRegion, finalButtonRegion;
	/**
	 * These are the drink layers and controls in the central display; the drink sprites change
	 * frame as the user picks items.
	 */
	private GameAnimatedSprite bg, shake, glass, straw, sweet, nextButton;
	private Game activity;
	private int fruitId;
	/**
	 * Each category has a six-element array, and index i matches the digit in that sprite's tag;
	 * finalIcon has four elements.
	 */
	private GameAnimatedSprite[] icon, itemContainer, fruit, bgs, candys,
			glasses, strawInGlass, sweets, finalIcon;
	/**
	 * Toppings dropped onto the drink; each fruit or candy pick adds one here, and straw taps
	 * shrink them.
	 */
	private ArrayList<GameAnimatedSprite> fruitList;
	private ArrayList<GameAnimatedSprite> candyList;
	/**
	 * Output folder for screenshots, set by makeDirectory during createScene.
	 */
	private File milkShakeMaker;
	private ChoseFruitScene choseFruitScreenInstance;
	/**
	 * Becomes true after the first save tap, so later save taps show an extra toast before
	 * capturing.
	 */
	private boolean saveButtonClick;

	public static DecorationScene getDecorattionSceneInstance() {   
		return instance;
	}
 
	/**
	 * ChoseFruitScene's resources must already exist, because the next-button frames come from its
	 * region and createScene later reads its fruit id.
	 */
	public void createResource() {
		instance=this;
		activity=Game.getGameInstance();
		finalButtonRegion=activity.getFinalButtonRegion();
		choseFruitScreenInstance=ChoseFruitScene.getChoseFruitSceneInstance();
		choseFruitScreenRegion=choseFruitScreenInstance.getChoseFruitResource();
		bgRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "bg.xml", new int[1], 6);
		decorationScreenRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/","decoration_screen.xml", new int[1], 50);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecorationResource() {
		return decorationScreenRegion;

	}
 
	/**
	 * Order matters: itemContainer must come before item so the panels exist for their children to
	 * attach to. The attach order bg, shake, straw, sweet, glass sets the draw order, so glass is
	 * drawn over the earlier layers.
	 */
	public void createScene() {
		actionsOnScene();
		iniliazeVar();
		makeDirectory();
		bg();
		shake();
		straw();
		sweet();
		glass();
		icon();
		itemContainer();
		item();
		nextButton();
		finalButton();
	}

	/**
	 * Creates a MilkshakeMaker folder under external storage only if it does not already exist.
	 */
	private void makeDirectory() {
		milkShakeMaker = new File(Environment.getExternalStorageDirectory()
				+ "/MilkshakeMaker");
		if (!milkShakeMaker.exists()) {
			milkShakeMaker.mkdir();
		}
	}

	/**
	 * Lays out four buttons in two columns: i=0 at (5,165), 1 at (75,165), 2 at (5,180), 3 at
	 * (75,180). Each shows frame i*2 and switches to i*2+1 when pressed; the tags run from
	 * '0finalIcon' to '3finalIcon'.
	 */
	private void finalButton() {
		finalIcon = new GameAnimatedSprite[4];
		for (int i = 0; i < finalIcon.length; i++) {
			finalIcon[i] = activity.getAnimatedSprite(((i % 2) * 70) + 5,
					((i / 2) * 15) + 165, 20, 12, finalButtonRegion);
			performActionsOnSprite(finalIcon[i], i + "finalIcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[] { 1 }, new int[] { i*2 });
		}
	}

	/**
	 * Starts at x -186 and bounces in over 0.5 s to activity.getSize("w", 76); frame 12 is its
	 * idle look and frame 13 its pressed look.
	 */
	private void nextButton() {
		nextButton = activity.getAnimatedSprite(-186, 80, 25, 12, choseFruitScreenRegion);
		performActionsOnSprite(nextButton, "nextButton");
		registerTouchArea(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 12 });
		nextButton.registerEntityModifier(new MoveXModifier(0.5f, nextButton.getX() ,activity.getSize("w", 76), EaseBounceOut.getInstance()));
	}

	/**
	 * The topping stays hidden until a sweets item is chosen, then shows frame itemId+43. It is
	 * attached directly and gets no tag or touch area.
	 */
	private void sweet() {
		sweet = activity.getAnimatedSprite(32, 20, 35, 17, decorationScreenRegion);
		attachChild(sweet);
		sweet.animate(new long[] { 1 }, new int[] { 43 });
		sweet.setVisible(false);
	}

	/**
	 * The straw gets the 'straw' tag but no touch area here; it only answers taps after final
	 * button 0 registers it.
	 */
	private void straw() {
		straw = activity.getAnimatedSprite(45, 10, 30, 35, decorationScreenRegion);
		performActionsOnSprite(straw, "straw");
		straw.animate(new long[] { 1 }, new int[] { 34 });

	}

	/**
	 * Reads the fruit picked on the previous screen; shake() uses it as a frame offset, so this
	 * must run before shake.
	 */
	private void iniliazeVar() {
		fruitId=choseFruitScreenInstance.getFruitId();
		fruitList=new ArrayList<GameAnimatedSprite>();		
		candyList=new ArrayList<GameAnimatedSprite>();
	}

	/**
	 * Fills the six panels in index order: 0 fruit, 1 backgrounds, 2 candy, 3 glasses, 4 straws, 5
	 * sweets. The icon with the same index opens each panel.
	 */
	private void item() {
		fruit();
		bgs();
		candy();
		glasses();
		strawInGlass();
		sweets();
	}

	/**
	 * Uses the shared two-column grid; for example, i=3 starts at (50,28) before its row nudge.
	 * The frames run 43 to 48, matching sweet's itemId+43.
	 */
	private void sweets() {
		sweets = new GameAnimatedSprite[6];
		for (int i = 0; i < sweets.length; i++) {
			sweets[i] = activity.getAnimatedSprite(((i % 2) * 33) + 17,
					((i / 2) * 18) + 10, 13, 8, decorationScreenRegion);
			itemContainer[5].attachChild(sweets[i]);
			performActionsOnSprite(sweets[i],i+"sweets");
			registerTouchArea(sweets[i]);
			sweets[i].animate(new long[] { 1 }, new int[] { i + 43 });
			// Indices 3 and 4 move up by getSize("h", -1); index 5 also shifts right and further
			// up.
			if(i>=3 && i<=4)
				sweets[i].setPosition(sweets[i].getX(), sweets[i].getY()+activity.getSize("h", -1));
			else if (i>=5 && i<=6) {
				sweets[i].setPosition(sweets[i].getX()+activity.getSize("w", 2), sweets[i].getY()+activity.getSize("h", -1.5f));
			}
		}

	}

	/**
	 * Frames 34 to 39 match what the main straw shows after a pick (itemId+34).
	 */
	private void strawInGlass() {
		strawInGlass = new GameAnimatedSprite[6];
		for (int i = 0; i < strawInGlass.length; i++) {
			strawInGlass[i] = activity.getAnimatedSprite(
					((i % 2) * 33) + 20, ((i / 2) * 18) + 9, 7, 10,
					decorationScreenRegion);
			itemContainer[4].attachChild(strawInGlass[i]);
			performActionsOnSprite(strawInGlass[i],i+"strawInGlass");
			registerTouchArea(strawInGlass[i]);
			strawInGlass[i].animate(new long[] { 1 },new int[] { i + 34 });
			if(i>=4 && i<=5)
				strawInGlass[i].setPosition(strawInGlass[i].getX()+activity.getSize("w", 2), strawInGlass[i].getY()+activity.getSize("h", -1));
		}
	}

	/**
	 * Frames 12 to 17; the glass layer shows itemId+12, and frame 12 is also its default.
	 */
	private void glasses() {
		glasses = new GameAnimatedSprite[6];
		for (int i = 0; i < glasses.length; i++) {
			glasses[i] = activity.getAnimatedSprite(((i % 2) * 33) + 18,	((i / 2) * 18) + 9, 12, 10, decorationScreenRegion);
			itemContainer[3].attachChild(glasses[i]);
			performActionsOnSprite(glasses[i],i+"glasses");
			registerTouchArea(glasses[i]);
			glasses[i].animate(new long[] { 1 }, new int[] { i + 12 });
			if(i>=4 && i<=5)
				glasses[i].setPosition(glasses[i].getX()+activity.getSize("w", 1), glasses[i].getY()+activity.getSize("h", -1));
		}
	}

	/**
	 * Candy thumbnails use frames 0 to 5, and each spawned candy topping reuses the same frame.
	 */
	private void candy() {
		candys = new GameAnimatedSprite[6];
		for (int i = 0; i < candys.length; i++) {
			candys[i] = activity.getAnimatedSprite(((i % 2) * 33) + 19, ((i / 2) * 18) + 9, 12, 8, decorationScreenRegion);
			itemContainer[2].attachChild(candys[i]);
			performActionsOnSprite(candys[i],i+"candys");
			registerTouchArea(candys[i]);
			candys[i].animate(new long[] { 1 }, new int[] { i });
		}
	}

	/**
	 * Thumbnails come from bgRegion frames 0 to 5, the same frames the full background switches
	 * between.
	 */
	private void bgs() {
		bgs = new GameAnimatedSprite[6];
		for (int i = 0; i < bgs.length; i++) {
			bgs[i] = activity.getAnimatedSprite(((i % 2) * 33) + 19, ((i / 2) * 18) + 9, 10, 10, bgRegion);
			itemContainer[1].attachChild(bgs[i]);
			performActionsOnSprite(bgs[i],i+"bgs");
			registerTouchArea(bgs[i]); 
			bgs[i].animate(new long[] { 1 }, new int[] { i });
			if(i>=2 && i<=3) 
			bgs[i].setPosition(bgs[i].getX(), bgs[i].getY()+activity.getSize("h", -0.5f));
			else if (i>=4 && i<=5) 
			bgs[i].setPosition(bgs[i].getX()+activity.getSize("w", 1), bgs[i].getY()+activity.getSize("h", -1.5f));	
		}
	}

	/**
	 * Fruit items are 18 by 10 with a 35 column step and use frames 6 to 11. Indices 0, 2, 4 and 5
	 * get individual offsets, and index 4 is also narrowed.
	 */
	private void fruit() {
		fruit = new GameAnimatedSprite[6];
		for (int i = 0; i < fruit.length; i++) {
			fruit[i] = activity.getAnimatedSprite(((i % 2) * 35) + 12, ((i / 2) * 18) + 9, 18, 10, decorationScreenRegion);
			itemContainer[0].attachChild(fruit[i]);
			performActionsOnSprite(fruit[i], i+"fruit");
			registerTouchArea(fruit[i]);
			fruit[i].animate(new long[] { 1 }, new int[] { i + 6 });
			if(i==0)
			fruit[i].setPosition(fruit[i].getX()+activity.getSize("w", 1), fruit[i].getY());
			else if (i==2) {
				fruit[i].setPosition(fruit[i].getX()+activity.getSize("w", 2), fruit[i].getY()+activity.getSize("h", -1));
			}
			else if (i==4) {
				fruit[i].setPosition(fruit[i].getX()+activity.getSize("w", 6), fruit[i].getY()+activity.getSize("h", -2));
				fruit[i].setSize(fruit[i].getWidth()-activity.getSize("w", 6), fruit[i].getHeight()+activity.getSize("h", 1));
			}
			else if (i==5) {
				fruit[i].setPosition(fruit[i].getX()+activity.getSize("w", 1.5f), fruit[i].getY()+activity.getSize("h", -1));
			}
		}
	}

	/**
	 * All six panels share one rectangle and frame 49, and start at scale 0 so they are invisible.
	 * They are attached to the HUD so they cover the scene; a panel is shown by scaling it up to
	 * 1.
	 */
	private void itemContainer() {
		itemContainer = new GameAnimatedSprite[6];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(10, 20, 90, 60, decorationScreenRegion);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].setScale(0.0f);
			itemContainer[i].animate(new long[] { 1 }, new int[] { 49 });
		}
	}

	/**
	 * Six category icons sit in two columns: i=0 at (5,20), i=1 at (75,20), and so on down to i=5
	 * at (75,50). Frame i*2+18 is idle, and i*2+19 marks the opened category.
	 */
	private void icon() {
		icon = new GameAnimatedSprite[6];
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(((i % 2) * 70) + 5,	((i / 2) * 15) + 20, 20, 12, decorationScreenRegion);
			performActionsOnSprite(icon[i], i+"icon");
			registerTouchArea(icon[i]);
			icon[i].animate(new long[] { 1 }, new int[] { i*2+18 });
		}

	}

	/**
	 * Stores the tag that identifyClickButton parses and routes taps and drags to this scene. It
	 * attaches only sprites that have no parent, so panel items stay children of their container.
	 */
	private void performActionsOnSprite(GameAnimatedSprite gameSprite, String distinguesh) {
		gameSprite.updateCurrentObject(distinguesh);
		gameSprite.setClickHandler(this);
		if (!gameSprite.hasParent()) {
			attachChild(gameSprite);
		}
	}

	/**
	 * The drink body shows frame fruitId+30, so it depends on iniliazeVar having run first.
	 */
	private void shake() {
		shake = activity.getAnimatedSprite(28.5f, 30, 43, 44,
				decorationScreenRegion);
		attachChild(shake);
		shake.animate(new long[] { 1 }, new int[] { fruitId + 30 });

	}

	private void glass() {
		glass = activity.getAnimatedSprite(27.5f, 30, 45, 45,
				decorationScreenRegion);
		attachChild(glass);
		glass.animate(new long[] { 1 }, new int[] { 12 });

	}

	/**
	 * Touch areas are tested front to back, so the most recently attached sprite wins an overlap.
	 * Binding on down and move keeps a drag going to the same sprite even after the finger leaves
	 * it.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
  
	/**
	 * The full-size background starts on frame 0 (new int[1] is {0}); choosing a bgs item changes
	 * the frame.
	 */
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[1]);
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
  
	/**
	 * Always writes milkshake.png in the MilkshakeMaker folder, so each save replaces the previous
	 * picture. The attached ScreenCapture entity grabs the screen when it is drawn, and both
	 * callbacks make the final buttons visible again.
	 */
	private void captureImage(String fileName) {
		final String fullPath = milkShakeMaker.getAbsolutePath()+ "/milkshake.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);

		firstSnapShot.capture((int) activity.getSize("w", 100), (int)activity.getSize("h", 100), fullPath,
				new ScreenCapture.IScreenCaptureCallback() {
 
					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(true);
						}
					}

					@Override
					public void onScreenCaptured(final String pFilePath) {
						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(true);
						}
						activity.toastOnUIThread("Picture is saved in directry MilkshakeMaker");
					}
				});
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String buttonName) {
		// Sound plays unless the preference stores 1; with no stored value, the default 0 lets it
		// play.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			activity.getSound()[0].setVolume(.3f);
			activity.getSound()[0].play();
		}
		if(buttonName.equals("straw")){
			// Each sip shrinks the drink and its toppings; fully drunk parts are moved off screen
			for (int i = 0; i < fruitList.size(); i++) {
				// Scaling from the bottom centre makes each layer shrink toward its base. Starting
				// from scale 1, steps of 0.1 reach zero after about ten taps, and the next tap
				// parks the sprite at getSize("w", -200).
				fruitList.get(i).setScaleCenter(fruitList.get(i).getWidth()/2, fruitList.get(i).getHeight());
				if(fruitList.get(i).getScaleY()>0){
					fruitList.get(i).setScaleY(fruitList.get(i).getScaleY()-0.1f);
				}
				else{
					fruitList.get(i).setX(activity.getSize("w", -200));
				}
			}
			for (int i = 0; i < candyList.size(); i++) {
				candyList.get(i).setScaleCenter(candyList.get(i).getWidth()/2, candyList.get(i).getHeight());
				if(candyList.get(i).getScaleY()>0){
					candyList.get(i).setScaleY(candyList.get(i).getScaleY()-0.1f);
				}
				else{
					candyList.get(i).setX(activity.getSize("w", -200));
				}
			}
			sweet.setScaleCenter(sweet.getWidth()/2, sweet.getHeight());
			if(sweet.getScaleY()>0){
				sweet.setScaleY(sweet.getScaleY()-0.1f);
			}else{
				sweet.setX(activity.getSize("w", -200));
			}
			// The shake shrinks by 0.07 in width and 0.08 in height per tap; 1 - 13*0.08 = -0.04,
			// so the 13th tap takes scaleY below zero and the 14th parks it off screen.
			shake.setScaleCenter(shake.getWidth()/2, shake.getHeight());
			if(shake.getScaleY()>0){
				shake.setScale(shake.getScaleX()-0.07f,shake.getScaleY()-0.08f);
			}else{
				shake.setX(activity.getSize("w", -200));
			}
		}
		else if(buttonName.substring(1).equals("finalIcon")){
			int buttonId=Integer.parseInt(buttonName.substring(0, 1));
			if(buttonId==0){
				// Registering the straw here is what enables the sipping branch above.
				activity.showStartAp();
				registerTouchArea(straw);
				activity.toastOnUIThread("start drink");
			}
			else if(buttonId==1){
				if(saveButtonClick){
					activity.toastOnUIThread("Picture is saved in directry MilkshakeMaker");
				}
				saveButtonClick=true;
				finalIcon[buttonId].animate(new long[] { 1}, new int[] { buttonId*2+1 });
				for (int i = 0; i < finalIcon.length; i++) {
					finalIcon[i].setVisible(false);
				}
				// The buttons were hidden just before this call so they are left out of the image.
				captureImage("takePic");
			}
			else if(buttonId==2){
				finalIcon[buttonId].animate(new long[] { 1}, new int[] { buttonId*2+1 });
				// Tries the store app's market scheme first and falls back to a web address when
				// no activity can open it.
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://developer?id=Example%20Studio&hl=en")));
				} catch (ActivityNotFoundException anfe) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en")));
				}
			}
			else if(buttonId==3){
				finalIcon[buttonId].animate(new long[] { 1}, new int[] { buttonId*2+1 });
				// The current scene is cleared before the menu scene is rebuilt and shown.
				getSceneManager().clearCurrentScene(this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
		}
		else if(buttonName.equals("nextButton")){
			// After a 0.5 s delay, icons 0 and 1 slide to getSize("w", -200) and the rest to 200.
			// Each final button waits a further 0.5 s, then rises to getSize("h", (i/2)*15+40): 40
			// for the top row and 55 for the bottom. The next button is moved out to -100.
			nextButton.animate(new long[] { 1 }, new int[] { 13 });
			nextButton.registerEntityModifier(new DelayModifier(0.5f,new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					for (int i = 0; i < icon.length; i++) {
						if(i<2){
							icon[i].registerEntityModifier(new MoveXModifier(0.5f,icon[i].getX() ,activity.getSize("w", -200), EaseBackIn.getInstance()));
						}
						else{
							icon[i].registerEntityModifier(new MoveXModifier(0.5f,icon[i].getX() ,activity.getSize("w", 200), EaseBounceIn.getInstance()));
						}
					}
					for (int i = 0; i < finalIcon.length; i++) {
						finalIcon[i].registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f), new MoveYModifier(1, finalIcon[i].getY(),activity.getSize("h", ((i/2)*15)+40),EaseExponentialOut.getInstance())));
					}
					nextButton.setX(activity.getSize("w", -100));
				}
			}));
		}
		else if(buttonName.substring(1).equals("sweets")){
			sweet.setVisible(true);
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			} 
			itemContainer[5].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseSineOut.getInstance()));
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			sweet.animate(new long[] { 1 }, new int[] { itemId+43 });
		}
		else if(buttonName.substring(1).equals("strawInGlass")){
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			itemContainer[4].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseBounceOut.getInstance()));
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			straw.animate(new long[] { 1 }, new int[] { itemId+34 });
			// Picks 0, 3 and 5 use one straw placement, and picks 1, 2 and 4 use a narrower one.
			if(itemId==0 || itemId == 3 || itemId == 5){
				straw.setPosition(activity.getSize("w", 45), activity.getSize("h", 10));
				straw.setSize(activity.getSize("w", 30),activity.getSize("h", 35));
			}
			else if(itemId==1 || itemId == 2 || itemId ==4){
				straw.setPosition(activity.getSize("w", 40), activity.getSize("h", 15));
				straw.setSize(activity.getSize("w", 20),activity.getSize("h", 35));
			}
		}
		else if(buttonName.substring(1).equals("glasses")){
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			itemContainer[3].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseBounceOut.getInstance()));
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			glass.animate(new long[] { 1 }, new int[] { itemId+12 });
		}
		else if(buttonName.substring(1).equals("candys")){
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			itemContainer[2].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseBackOut.getInstance()));
			// Each candy pick adds a new draggable topping at (35,35) tagged 'candyObject'.
			// attachChild runs first, so performActionsOnSprite does not attach it a second time.
			GameAnimatedSprite candy=activity.getAnimatedSprite(35, 35, 12, 8, decorationScreenRegion);
			attachChild(candy);
			performActionsOnSprite(candy, "candyObject");
			registerTouchArea(candy);
			candy.animate(new long[] { 1 }, new int[] { itemId});
			candyList.add(candy);
		}
		else if(buttonName.substring(1).equals("bgs")){
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			itemContainer[1].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseElasticOut.getInstance()));
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			bg.animate(new long[] { 1 }, new int[] { itemId });
		}
		else if(buttonName.substring(1).equals("fruit")){
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			int itemId=Integer.parseInt(buttonName.substring(0, 1));
			itemContainer[0].registerEntityModifier(new ScaleModifier(0.5f, 1, 0, EaseExponentialOut.getInstance()));
			// Fruit toppings start at (22,22) with frame itemId+6, the same frame as the panel
			// thumbnail.
			GameAnimatedSprite sprite=activity.getAnimatedSprite(22, 22, 14, 10, decorationScreenRegion);
			attachChild(sprite);
			performActionsOnSprite(sprite, "fruitObject");
			registerTouchArea(sprite);
			sprite.animate(new long[] { 1 }, new int[] { itemId +6});
			fruitList.add(sprite);
		}
		else if(buttonName.substring(1).equals("icon")){
			// Makes all 36 panel items tappable and the icons untappable, so no second panel can
			// be opened until an item is picked.
			for (int i = 0; i < fruit.length; i++) {
				registerTouchArea(fruit[i]);
				registerTouchArea(candys[i]);
				registerTouchArea(bgs[i]);
				registerTouchArea(glasses[i]);
				registerTouchArea(strawInGlass[i]);
				registerTouchArea(sweets[i]);
			}
			for (int i = 0; i < icon.length; i++) {
				unregisterTouchArea(icon[i]);
			}
			int iconId=Integer.parseInt(buttonName.substring(0, 1));
			// iconId selects both the panel that grows from 0 to 1 and the highlighted icon frame;
			// for example, '2icon' opens the candy panel and shows frame 23.
			itemContainer[iconId].registerEntityModifier(new ScaleModifier(0.5f, 0, 1, EaseBackOut.getInstance()));
			icon[iconId].animate(new long[] { 1 }, new int[] {iconId*2+19 });
		}

	}

	/**
	 * Does nothing in this scene; only taps and drags of animated sprites are handled.
	 */
	@Override
	public void stopDesireFunction(String buttonName) {
		
	}
 
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite gameSprite, String objectName) {
		
	}

	/**
	 * Only spawned toppings can be dragged, and each move event centres the sprite on the touch
	 * point. For example, a touch at (300,200) on a 40 by 20 sprite puts its corner at (280,190).
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite sprite, String objectName) {
		if(objectName.equals("fruitObject") || objectName.equals("candyObject")){
			sprite.setPosition(pSceneTouchEvent.getX() - sprite.getWidth() / 2, pSceneTouchEvent.getY() - sprite.getHeight() / 2);
		}
	}
}
