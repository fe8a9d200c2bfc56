// Stand-in for AndEngine's ZoomCamera: no zoom is used, so it is a plain camera.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
