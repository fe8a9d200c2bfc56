/*
 * Hands each touch phase on this sprite's area to the shared handler, always passing the current
 * tag. A down goes to identifyClickButton, a move to moveParticularSprite together with this
 * sprite so the handler can reposition it, and an up to stopDesireFunction.
 */
package com.dorvitra.milk.shake.maker.game.spritetouch;

import com.dorvitra.milk.shake.maker.game.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite that tells its click handler about the touches on its touch area, passing its tag.
 */
public class GameAnimatedSprite extends AnimatedSprite {

	/**
	 * Tag sent with every event. It stays null until updateCurrentObject runs.
	 */
	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float x, float y, float w, float h,
			ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y) {
		// clickHandler is used without a null check, so setClickHandler must run before the first
		// touch arrives.
		if (event.isActionDown()) {
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.isActionMove()) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// Returns true for every action, including ones that match none of the three branches, so
		// the touch always counts as handled.
		return true;
	}
}
