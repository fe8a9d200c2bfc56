// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions of an asset image's real size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		// Puts the region at 0,0 in this stub; AndEngine leaves its place to the atlas's build
		// step.
		return createFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 0, 0);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		// Only the image's size is read; unlike AndEngine, no pixels are copied into the atlas.
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bounds.outWidth, bounds.outHeight);
	}

	/** Cuts the image into pTileColumns by pTileRows equal tiles, row by row. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		final float tileWidth = (float) bounds.outWidth / pTileColumns, tileHeight = (float) bounds.outHeight / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pBitmapTextureAtlas, pTextureX + i % pTileColumns * tileWidth,
					pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	private static BitmapFactory.Options readBounds(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		return bounds;
	}
}
