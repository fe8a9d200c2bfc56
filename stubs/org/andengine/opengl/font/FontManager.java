// Stand-in for AndEngine's FontManager: there is no GL, so it holds no glyph textures.
package org.andengine.opengl.font;

public class FontManager {
}
