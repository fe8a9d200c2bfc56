/*
 * Singleton that swaps the engine's scene and tears down a scene before it is left. setScene
 * records what it shows, while clearCurrentScene strips the given scene and the activity's HUD of
 * handlers, modifiers and touch areas.
 */
package com.dorvitra.milk.shake.maker.game.manager;

import com.dorvitra.milk.shake.maker.game.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
    private static SceneManager INSTANCE;

    private Game activity;
    /**
     * Read once when the instance is created, so ResourcesManager.prepareManager must run before
     * the first getInstance call here.
     */
    private Engine engine = ResourcesManager.getInstance().getGameEngine();

    private Scene currentScene ;

    public void setScene(Scene scene) {
        engine.setScene(scene);
        currentScene = scene ;
    }

    public static SceneManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SceneManager();

        return INSTANCE;
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    public void clearCurrentScene(Scene scene) {
        activity = Game.getGameInstance();
        detachAllChildren(scene);
        scene.unregisterUpdateHandler(scene);
        scene.setIgnoreUpdate(true);
        scene.clearTouchAreas();
        scene.clearEntityModifiers();
        scene.clearUpdateHandlers();
        activity.getHud().clearUpdateHandlers();
        activity.getHud().clearEntityModifiers();
        activity.getHud().clearTouchAreas();
        activity.getHud().clearChildScene();
    }


    private void detachAllChildren(final Scene scene) {
        // Detaching runs later on the update thread; the clears in clearCurrentScene run at once
        // on the calling thread.
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.clearChildScene();
                scene.detachSelf();
                scene.detachChildren();

            }
        });
    }
}
