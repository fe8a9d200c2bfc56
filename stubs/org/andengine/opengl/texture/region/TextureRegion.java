// Stand-in for AndEngine's TextureRegion.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight) {
		// The texture argument is not kept; AndEngine's region holds it and derives its texture
		// coordinates from it.
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getTextureX() { return mTextureX; }

	@Override
	public float getTextureY() { return mTextureY; }

	@Override
	public float getWidth() { return mWidth; }

	@Override
	public float getHeight() { return mHeight; }
}
