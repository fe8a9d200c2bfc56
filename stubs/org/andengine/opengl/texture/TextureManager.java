// Stand-in for AndEngine's TextureManager: there is no GL, so loading uploads nothing.
package org.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final ITexture pTexture) {
		pTexture.load();
	}
}
