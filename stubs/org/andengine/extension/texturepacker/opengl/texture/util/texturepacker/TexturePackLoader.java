// Stand-in for AndEngine's TexturePackLoader: parses a TexturePacker XML (AndEngine format) from the assets.
// The XML and the image it names are read under the asset base path; a missing or broken file throws.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath)
			throws IOException, XmlPullParserException {
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					// Only opens and closes the named image so that a missing one throws; no
					// pixels are read, and the texture always gets BILINEAR, whereas AndEngine
					// loads the image and builds the texture options from the XML's attributes.
					pAssetManager.open(mAssetBasePath + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTextureAtlas(mTextureManager, intAttribute(parser, "width"),
							intAttribute(parser, "height"), TextureOptions.BILINEAR);
				} else if (parser.getName().equals("textureregion")) {
					// Only x, y, width, height, id and src are read here; AndEngine also reads
					// whether a region is rotated or trimmed.
					library.put(new TexturePackerTextureRegion(texture, intAttribute(parser, "x"), intAttribute(parser, "y"),
							intAttribute(parser, "width"), intAttribute(parser, "height"), intAttribute(parser, "id"),
							parser.getAttributeValue(null, "src")));
				}
			}
			if (texture == null) {
				throw new XmlPullParserException("No texture in " + pAssetPath);
			}
			return new TexturePack(texture, library);
		}
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) throws XmlPullParserException {
		try {
			return Integer.parseInt(pParser.getAttributeValue(null, pName));
		} catch (final NumberFormatException e) {
			throw new XmlPullParserException("Bad " + pName + " at " + pParser.getPositionDescription());
		}
	}
}
