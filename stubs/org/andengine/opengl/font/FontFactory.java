// Stand-in for AndEngine's FontFactory: plain, as no text is drawn.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColorARGBPackedInt) {
		// Ignores every argument and reads no asset, unlike AndEngine, which builds the font from
		// the font file.
		return new Font();
	}
}
