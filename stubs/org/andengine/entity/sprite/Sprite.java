// Stand-in for AndEngine's Sprite: a sized rectangle that shows a texture region and can take touches.
// Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private float mWidth, mHeight;

	/**
	 * The region and buffer manager are not kept, so nothing is drawn, unlike AndEngine, whose
	 * sprite renders the region.
	 */
	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		setSize(pWidth, pHeight);
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
