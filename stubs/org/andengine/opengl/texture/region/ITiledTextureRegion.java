// Stand-in for AndEngine's ITiledTextureRegion: numbered tiles, each a region of its own.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);

	float getWidth(int pTileIndex);

	float getHeight(int pTileIndex);
}
