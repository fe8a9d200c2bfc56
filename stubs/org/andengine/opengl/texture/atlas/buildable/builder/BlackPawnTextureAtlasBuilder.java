// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: plain, as nothing is packed.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
			final int pTextureAtlasSourcePadding) {
	}
}
