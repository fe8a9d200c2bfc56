/*
 * Lazily created singleton that loads textures, audio and fonts from the app's assets for the
 * game. prepareManager must run before any loader, because each loader reads the stored activity
 * or engine. Texture packs are read from a TexturePacker XML and returned either as one tiled
 * region for animation or as arrays of separate regions, chosen by an id list or by the first n
 * ids. Plain images each get their own bilinear atlas, loaded at once, with the image at the atlas
 * origin. The camera and vertex buffer manager are only stored here and handed out through
 * getters.
 */
package com.dorvitra.milk.shake.maker.game.manager;

import com.dorvitra.milk.shake.maker.game.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ResourcesManager INSTANCE;

    private Game activity;
    private Engine engine;


    private Camera camera;
    private VertexBufferObjectManager vbom;

    /**
     * Stores the engine, activity, camera and vertex buffer manager on the shared instance;
     * calling it again replaces them. It must run before any loader below, since those dereference
     * activity or engine.
     */
    public static void prepareManager(Engine engine,
                                      Game activity, Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().setCamera(camera);
        getInstance().setVbom(vbom);    }

    /**
     * Returns the engine stored by prepareManager, or null before it runs; SceneManager reads this
     * once when it is first created.
     */
    public Engine getGameEngine() {
        return getInstance().engine;
    }

    /**
     * Creates the instance on first use and returns that same one afterwards.
     */
    public static ResourcesManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ResourcesManager();

        return INSTANCE;
    }

    /**
     * Builds a tiled region from a TexturePacker pack. When frameCount is 0, the frames are the ids
     * listed in frameIds, in that order. Otherwise frameIds is ignored and the first frameCount
     * frames are taken. For example, frameCount 15 gives frames 0 to 14.
     */
    public TiledTextureRegion getAnimatedRegion(
            String absolutePath, String texturePakerXml, int[] frameIds,
            int frameCount) {
        // Each call builds a new loader and loads the pack's texture again, so two calls for one
        // pack load it twice.
        TexturePack texturePackForAnimatedSpirte = getTexturePack(
                absolutePath, texturePakerXml);
        TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSpirte
                .getTexturePackTextureRegionLibrary();

        // frameIds is read only in this branch, so callers using the other branch may pass any array.
        if (frameCount == 0) {
            // Index i of the tiled region holds the pack entry whose id is frameIds[i], so the
            // array sets the animation order; for example {4, 2} makes tile 0 the entry with id 4
            // and tile 1 the entry with id 2.
            TexturePackerTextureRegion texturePackerTextureRegion[] = new TexturePackerTextureRegion[frameIds.length];
            for (int i = 0; i < texturePackerTextureRegion.length; i++)
                texturePackerTextureRegion[i] = texturePackLibrary
                        .get(frameIds[i]);

            return new TiledTextureRegion(
                    texturePackForAnimatedSpirte.getTexture(),
                    texturePackerTextureRegion);
        }

        TexturePackerTextureRegion texturePackerTextureRegion[] = new TexturePackerTextureRegion[frameCount];
        for (int i = 0; i < texturePackerTextureRegion.length; i++)
            texturePackerTextureRegion[i] = texturePackLibrary.get(i);

        return new TiledTextureRegion(
                texturePackForAnimatedSpirte.getTexture(),
                texturePackerTextureRegion);
    }

    /**
     * Loads the pack XML from assets and loads its texture. Any exception is rethrown with the
     * pack's name, since every caller here reads the library from the result directly.
     */
    private TexturePack getTexturePack(String absolutePath,
                                       String xmlName) {
        TexturePack texturePack = null;
        try {
            // absolutePath is the loader's asset base path, for example "gfx/chose_fruit_screen/"
            // from the fruit scene, and xmlName is read from the assets with it.
            TexturePackLoader texturePackLoader = new TexturePackLoader(
                    activity.getTextureManager(), absolutePath);
            texturePack = texturePackLoader
                    .loadFromAsset(activity.getAssets(), xmlName);
            // The pack's texture is loaded through the texture manager here, before any region
            // from it is handed out.
            texturePack.loadTexture();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load texture pack " + xmlName, e);
        }
        return texturePack;
    }

    /**
     * Returns one region per requested id, in the same order; for example imgIds {3, 0} gives
     * [entry 3, entry 0]. Unlike getAnimatedRegion, the regions stay separate instead of forming
     * one tiled region.
     */
    public TextureRegion[] loadResource(String absolutePath,
                                        String texturePakerXml, int[] imgIds) {
        TexturePack texturePack = getTexturePack(absolutePath,
                texturePakerXml);
        TexturePackTextureRegionLibrary library = texturePack
                .getTexturePackTextureRegionLibrary();
        TextureRegion[] region = new TextureRegion[imgIds.length];

        for (int i = 0; i < region.length; i++)
            region[i] = library.get(imgIds[i]);
        return region;
    }


    /**
     * Takes the pack entries with ids 0 to length - 1; length 0 still loads the pack but returns
     * an empty array.
     */
    public TextureRegion[] loadEntireResource(String absolutePath,
                                              String texturePakerXml, int length) {
        TexturePack texturePack = getTexturePack(absolutePath, texturePakerXml);
        TexturePackTextureRegionLibrary library = texturePack
                .getTexturePackTextureRegionLibrary();
        TextureRegion[] region = new TextureRegion[length];

        for (int i = 0; i < region.length; i++)
            region[i] = library.get(i);
        return region;
    }

    /**
     * Builds one Music per file name, in the same order, from the mfx/ asset folder.
     */
    public Music[] loadMusicResource(String[] musicFile) {

        // The base path is a static setting of MusicFactory, so it also applies to any music
        // created after this call.
        MusicFactory.setAssetBasePath("mfx/");
        Music[] music = new Music[musicFile.length];
        // The try wraps the whole loop: on the first IOException the loop stops, the trace is
        // printed, and that slot and every later one stay null. For example, a failure on the
        // second of three files returns [music, null, null].
        try {
            for (int i = 0; i < music.length; i++)
                music[i] = MusicFactory.createMusicFromAsset(
                        activity.getMusicManager(), activity, musicFile[i]);

            return music;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return music;
    }


    /**
     * Mirrors loadMusicResource: sounds also come from mfx/, and a file that fails leaves its slot
     * and those after it null.
     */
    public Sound[] loadSoundResource(String[] soundFile) {

        SoundFactory.setAssetBasePath("mfx/");
        Sound[] sound = new Sound[soundFile.length];
        try {
            for (int i = 0; i < sound.length; i++)
                sound[i] = SoundFactory.createSoundFromAsset(
                        activity.getSoundManager(), activity, soundFile[i]);

            return sound;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sound;
    }

    public TextureRegion getSimpleRegion(int width, int height,
                                         String fileName) {
        // A new atlas of width by height pixels is made for this one image; the image is placed at
        // its top-left corner, 0,0.
        BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The atlas is loaded at once, and each call allocates a separate atlas even for a file
        // loaded before.
        engine.getTextureManager().loadTexture(commonAtlas);
        return BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(commonAtlas, activity, fileName, 0, 0);
    }



    /**
     * Works like getSimpleRegion, but the image is cut into col columns and row rows of equal
     * tiles; for example col 4 and row 2 give 8 tiles.
     */
    public TiledTextureRegion getTiledRegion(int width, int height,
                                             String fileName, int col, int row) {
        BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine
                .getTextureManager(), width, height,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
        return BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(commonTiledTextureAtlas, activity,
                        fileName, 0, 0, col, row);
    }

    public Font loadFont(String selectedFont, float fontSize) {
        // Builds a 512 by 512 bilinear font atlas from the asset file, in black with antialiasing.
        // The size is activity.getSize("w", fontSize), the same conversion the fruit scene applies
        // to x positions and widths.
        Font font = FontFactory
                .createFromAsset(activity.getEngine().getFontManager(),
                        activity.getEngine().getTextureManager(), 512, 512,
                        TextureOptions.BILINEAR, activity.getAssets(),
                        selectedFont, activity.getSize("w", fontSize), true,
                        Color.BLACK_ARGB_PACKED_INT);
        // Loads the font's texture before the font is returned for use.
        font.load();
        return font;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Camera and vertex buffer manager are set here by prepareManager and only handed out through
     * the getters.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public VertexBufferObjectManager getVbom() {
        return vbom;
    }

    public void setVbom(VertexBufferObjectManager vbom) {
        this.vbom = vbom;
    }
}
