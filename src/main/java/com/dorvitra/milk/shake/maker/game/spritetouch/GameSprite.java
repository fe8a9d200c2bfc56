/*
 * Sprite that turns down, move and up touches on its area into calls on a shared click handler,
 * tagged with a string set by updateCurrentObject. A move also passes the sprite itself so the
 * handler can drag it around. Touch handling matches GameAnimatedSprite branch for branch.
 */
package com.dorvitra.milk.shake.maker.game.spritetouch;

import com.dorvitra.milk.shake.maker.game.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that tells its click handler about the touches on its touch area, passing its tag.
 */
public class GameSprite extends Sprite {

	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameSprite(float x, float y, float w, float h,
			ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
	}

	/**
	 * Takes its size from the texture region, not from explicit width and height.
	 */
	public GameSprite(float x, float y, ITextureRegion region,
			VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	/**
	 * clickHandler is used without a null check, so a handler must be set before the sprite can
	 * receive touches.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y) {
		if (event.isActionDown()) {
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.isActionMove()) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// Claims every touch, even one outside the three handled actions.
		return true;
	}
}
