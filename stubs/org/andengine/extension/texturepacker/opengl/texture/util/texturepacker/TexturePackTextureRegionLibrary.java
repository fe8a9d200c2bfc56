// Stand-in for AndEngine's TexturePackTextureRegionLibrary: a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	/**
	 * Regions are found by id only; AndEngine's library can also find them by source name.
	 */
	private final Map<Integer, TexturePackerTextureRegion> mTextureRegions = new HashMap<>();

	public void put(final TexturePackerTextureRegion pTextureRegion) {
		mTextureRegions.put(pTextureRegion.getID(), pTextureRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return mTextureRegions.get(pID);
	}
}
