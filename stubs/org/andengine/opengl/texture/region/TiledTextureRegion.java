// Stand-in for AndEngine's TiledTextureRegion: its tiles in order; unnumbered calls read tile 0.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() { return mTextureRegions.length; }

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) { return mTextureRegions[pTileIndex]; }

	@Override
	public float getWidth(final int pTileIndex) { return mTextureRegions[pTileIndex].getWidth(); }

	@Override
	public float getHeight(final int pTileIndex) { return mTextureRegions[pTileIndex].getHeight(); }

	/**
	 * This stub keeps no current tile index, so unnumbered getters read tile 0; AndEngine's
	 * TiledTextureRegion answers them from its current tile.
	 */
	@Override
	public float getTextureX() { return mTextureRegions[0].getTextureX(); }

	@Override
	public float getTextureY() { return mTextureRegions[0].getTextureY(); }

	@Override
	public float getWidth() { return getWidth(0); }

	@Override
	public float getHeight() { return getHeight(0); }
}
