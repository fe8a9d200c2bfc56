/*
 * Scene where the player opens a container of four fruits, picks one and moves on to the mixing
 * scene. createResource must run before createScene: it stores the static instance and loads the
 * 15-frame region, and every sprite here shows one frame of it. Touches come back through
 * identifyClickButton as the tag each sprite was given. The icon tag opens the container; a digit
 * followed by containerFruit closes it and moves that fruit into place; nextButton clears this
 * scene, then builds and shows the mixing scene. The picked index is kept in fruitId.
 */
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
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class ChoseFruitScene extends Scene implements SpriteClickHandler {
    private Game activity;
    private TiledTextureRegion choseFruitScreenRegion;

    private GameAnimatedSprite bg;
    private GameAnimatedSprite table;
    private GameAnimatedSprite container;
    private GameAnimatedSprite icon;
    private GameAnimatedSprite[] containerFruit;
    private GameAnimatedSprite[] fruit;
    private GameAnimatedSprite nextButton;
    /**
     * Index 0 to 3 of the last picked fruit; it stays 0 until a container fruit is tapped.
     */
    private int fruitId;

    /**
     * Set by createResource and null until it runs, so other code can reach this scene without
     * holding a reference.
     */
    private static ChoseFruitScene instance;

    public static ChoseFruitScene getChoseFruitSceneInstance() {
        return instance;
    }

    public void createResource() {
        // Stored first, so getChoseFruitSceneInstance works from this call on.
        instance = this;
        activity = Game.getGameInstance();
        // Loads frames 0 to 14. The int[1] is ignored because the frame count is non-zero, so every frame
        // index used below must stay under 15.
        choseFruitScreenRegion = getResourceManager().getAnimatedRegion(
                "gfx/chose_fruit_screen/", "chose_fruit_screen.xml", new int[1],
                15);
    }

    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    public TiledTextureRegion getChoseFruitResource() {
        return choseFruitScreenRegion;
    }

    public void createScene() {
        // Call order is draw order: bg, table, icon, container, the fruits, then nextButton on
        // top. container must exist before containerFruit, which attaches into it.
        actionsOnScene();
        bg();
        table();
        icon();
        container();
        containerFruit();
        fruit();
        nextButton();
        activity.admobInterstial();
    }

    private void nextButton() {
        // Starts at a negative x, -186; the container-fruit branch slides it in only while its x
        // is still below 0.
        nextButton = activity.getAnimatedSprite(-186, 10,
                25, 12, choseFruitScreenRegion);
        performActionsOnSprite(nextButton, "nextButton");
        registerTouchArea(nextButton);
        // Frame 12 is shown at rest; a tap switches it to frame 13.
        nextButton.animate(new long[]{1}, new int[]{12});
    }

    private void fruit() {
        fruit = new GameAnimatedSprite[4];
        for (int i = 0; i < fruit.length; i++) {
            // All four fruits share one start position and size. fruit[i] shows frame i + 6 and
            // containerFruit[i] shows frame i + 2, so both use the same index i.
            fruit[i] = activity.getAnimatedSprite(30, -143,
                    40, 25, choseFruitScreenRegion);
            attachChild(fruit[i]);
            fruit[i].animate(new long[]{1}, new int[]{i + 6});
        }
    }

    private void containerFruit() {
        containerFruit = new GameAnimatedSprite[4];
        for (int i = 0; i < containerFruit.length; i++) {
            // Lays the four choices in a 2 by 2 grid: i % 2 gives the column and i / 2 the row.
            // For example, i = 3 gives x 55 and y 56 before any size conversion. As children of
            // container, they scale and rotate with it.
            containerFruit[i] = activity.getAnimatedSprite((i % 2) * 37 + 18,
                    (i / 2) * 27 + 29, 27,
                    17, choseFruitScreenRegion);
            container.attachChild(containerFruit[i]);
            // The tag starts with the index digit, which identifyClickButton reads back as
            // fruitId; one character is enough because the index stays below 10.
            performActionsOnSprite(containerFruit[i], i + "containerFruit");
            registerTouchArea(containerFruit[i]);
            containerFruit[i].animate(new long[]{1}, new int[]{i + 2});

            // Only the top row is nudged from its grid spot: item 0 by one getSize unit right and
            // one up, item 1 by one unit left and two up.
            if (i == 0)
                containerFruit[i].setPosition(containerFruit[i].getX() + activity.getSize("w", 1),
                        containerFruit[i].getY() - activity.getSize("h", 1));
            else if (i == 1)
                containerFruit[i].setPosition(containerFruit[i].getX() - activity.getSize("w", 1),
                        containerFruit[i].getY() - activity.getSize("h", 2));
        }
    }

    private void container()
    {
        container = activity.getAnimatedSprite(0, 0, 100,
                100, choseFruitScreenRegion);
        container.animate(new long[]{1}, new int[]{1});
        attachChild(container);
        // Starts at scale 0, so the container and its four fruits stay invisible until the icon
        // tap scales it up.
        container.setScale(0);
    }

    private void icon() {
        icon = activity.getAnimatedSprite(35, 10,
                30, 17.5f, choseFruitScreenRegion);
        icon.animate(new long[]{1}, new int[]{10});
        performActionsOnSprite(icon, "icon");
        registerTouchArea(icon);
    }

    /**
     * Tags the sprite so its touches reach identifyClickButton with that string. It attaches the
     * sprite to the scene only if it has no parent, so container fruits stay children of
     * container.
     */
    private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh) {
        sprite.updateCurrentObject(distinguesh);
        sprite.setClickHandler(this);
        if(!sprite.hasParent())
            attachChild(sprite);
    }

    private void actionsOnScene() {
        // reset() restores the default entity settings, such as visibility and update state,
        // before the touch options are set.
        reset();
        setCullingEnabled(true);
        // Front-to-back traversal gives a tap to the topmost sprite first; binding on action down
        // keeps later move events on the area that was first touched.
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void bg() {
        bg = activity.getAnimatedSprite(0, 0, 100,
                100, choseFruitScreenRegion);
        attachChild(bg);
        bg.animate(new long[]{1}, new int[]{0});
    }

    private void table() {
        table = activity.getAnimatedSprite(3, 0, 100,
                100, choseFruitScreenRegion);
        attachChild(table);
        table.animate(new long[]{1}, new int[]{14});
    }

    private SceneManager getSceneManager()
    {
        return SceneManager.getInstance();
    }

    @Override
    public void identifyClickButton(TouchEvent touchEvent, String currentObject) {
        // Plays the tap sound at volume 0.3 unless the stored soundInfo preference equals 1; a
        // missing key reads as 0, so the sound plays by default.
        if(activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
            activity.getSound()[0].setVolume(0.3f);
            activity.getSound()[0].play();
        }
        if(currentObject.equals("nextButton")) {
            nextButton.animate(new long[]{1}, new int[]{13});
            // Unregistered so a second tap cannot change the scene twice.
            unregisterTouchArea(nextButton);
            // After 0.5 s this scene is cleared, and the mixing scene is built before setScene
            // shows it.
            nextButton.registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    getSceneManager().clearCurrentScene(ChoseFruitScene.this);
                        activity.getMixingScene().createScene();
                        getSceneManager().setScene(activity.getMixingScene());
                }
            }));
        }
        else if(currentObject.equals("icon"))
        {
            // Every fruit goes back to y -143 (through getSize) when the container opens,
            // including the one picked earlier.
            for (int i = 0; i < fruit.length; i++)
            {
                fruit[i].setY(activity.getSize("h", -143));
            }
            icon.setVisible(false);
            unregisterTouchArea(icon);
            // The next button is hidden and untouchable while the container is open; picking a
            // fruit brings it back.
            nextButton.setVisible(false);
            unregisterTouchArea(nextButton);
            container.clearEntityModifiers();
            // Clearing first stops a closing animation part way. The rotation then runs from the
            // current angle to 720 degrees, two turns, while the scale goes from 0 to 1, both in
            // 0.3 s.
            container.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(0.3f, container.getRotation(), 360 * 2), new ScaleModifier(0.3f, 0, 1)));
        }
        else if (currentObject.substring(1).equals("containerFruit"))
        {
            // Closing mirrors opening: two reverse turns back to 0 and a scale from 1 to 0 in 0.3 s.
            // The icon and next button are then restored.
            container.clearEntityModifiers();
            container.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(0.3f, container.getRotation(), 0), new ScaleModifier(0.3f, 1, 0)));
            registerTouchArea(icon);
            icon.setVisible(true);
            nextButton.setVisible(true);
            registerTouchArea(nextButton);
            // The first character of the tag is the index; for example "2containerFruit" gives
            // fruitId 2.
            fruitId = Integer.parseInt(currentObject.substring(0,1));
            // Sets the same frame fruit() gave it, fruitId + 6.
            fruit[fruitId].animate(new long[]{1},new int[]{fruitId + 6});
            fruit[fruitId].clearEntityModifiers();

            // Both cases restart at x 30, y -143 and move down over 0.5 s. Fruit 0 is 40 wide and
            // stops at y 43; the others are 45 wide and stop at y 45.
            if(fruitId == 0)
            {
                fruit[fruitId].setPosition(activity.getSize("w", 30), activity.getSize("h", -143));
                fruit[fruitId].setSize(activity.getSize("w", 40),
                        activity.getSize("h", 25));
                fruit[fruitId].registerEntityModifier(new MoveYModifier(0.5f, fruit[fruitId].getY(), activity.getSize("h", 43)));
            }
            else
            {
                fruit[fruitId].setPosition(activity.getSize("w", 30), activity.getSize("h", -143));
                fruit[fruitId].setSize(activity.getSize("w", 45), activity.getSize("h", 25));
                fruit[fruitId].registerEntityModifier(new MoveYModifier(0.5f, fruit[fruitId].getY(), activity.getSize("h", 45)));
            }
            // Slides the next button to x 74 only while it is still at its negative start, so
            // later picks leave it where it is.
            if(nextButton.getX() < 0)
                nextButton.registerEntityModifier(new MoveXModifier(0.5f, nextButton.getX(), activity.getSize("w", 74)));
        }
    }


    /**
     * Index of the last fruit picked, 0 to 3, for code outside this scene.
     */
    public int getFruitId() {
        return fruitId;
    }


    /**
     * Empty: this scene drags nothing and has nothing to do when a touch stops.
     */
    @Override
    public void stopDesireFunction(String currentObject) {

    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite pTouchArea, String currentObject) {

    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite pTouchArea, String currentObject) {

    }
}
