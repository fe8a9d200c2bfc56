// Stand-in for AndEngine's IBitmapTextureAtlasSource: the type of what an atlas builder places.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
