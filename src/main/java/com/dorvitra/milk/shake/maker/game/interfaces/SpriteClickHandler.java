/*
 * Callback that scenes implement to react to touches on game sprites, each call carrying the
 * string tag that names the touched object.
 */
package com.dorvitra.milk.shake.maker.game.interfaces;

import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {
    public void identifyClickButton(TouchEvent touchEvent, String currentObject);

    public void stopDesireFunction(String currentObject);

    /**
     * Overloaded for plain and animated sprites, so a handler can take either kind of touch area.
     */
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite pTouchArea, String currentObject);

    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite pTouchArea, String currentObject) ;
}
