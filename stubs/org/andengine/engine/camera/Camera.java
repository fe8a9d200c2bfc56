// Stand-in for AndEngine's Camera: the visible area in camera units, and the HUD over it.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public HUD getHUD() { return mHUD; }

	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	/** The camera never moves, so there is nothing to bound. */
	public void setBoundsEnabled(final boolean pBoundsEnabled) {
	}
}
