// Stand-in for AndEngine's Font: nothing is drawn, so loading makes no glyph texture.
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}
}
