/*
 * Hosts an AndEngine milkshake game in an Android layout that also carries a banner ad, and acts
 * as a shared hub that the scenes reach through the static getGameInstance. The engine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene: the first fixes a 480 by 800
 * camera, the second loads shared textures, audio and preferences and starts building the other
 * scenes' resources, and the third returns the splash scene. Menu, fruit, mixing and decoration
 * scenes are created later on a one-shot engine timer, so their getters return null until it
 * fires. Helpers turn screen percentages into pixels for sprites and particle systems.
 */
package com.dorvitra.milk.shake.maker.game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvitra.milk.shake.maker.game.bgwork.AsyncTaskLoader;
import com.dorvitra.milk.shake.maker.game.interfaces.IAsyncCallback;
import com.dorvitra.milk.shake.maker.game.manager.ResourcesManager;
import com.dorvitra.milk.shake.maker.game.manager.SceneManager;
import com.dorvitra.milk.shake.maker.game.scene.ChoseFruitScene;
import com.dorvitra.milk.shake.maker.game.scene.DecorationScene;
import com.dorvitra.milk.shake.maker.game.scene.MenuScene;
import com.dorvitra.milk.shake.maker.game.scene.MixingScene;
import com.dorvitra.milk.shake.maker.game.scene.SplashScene;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameAnimatedSprite;
import com.dorvitra.milk.shake.maker.game.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class Game extends SimpleLayoutGameActivity {

	/**
	 * Set in onCreateEngineOptions, so getGameInstance returns null until the engine has asked for
	 * its options.
	 */
	private static Game instance;
	/**
	 * The logical screen size for both the camera and getSize; it stays fixed whatever the device
	 * resolution, and FillResolutionPolicy stretches it to fill the surface.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private HUD hud;
	public ZoomCamera m_Camera;
	private TiledTextureRegion finalButtonRegion;
	private TextureRegion particleRegion;
	/**
	 * Replaced on each particleSystem call, so setParticlePos moves only the emitter of the most
	 * recently built system.
	 */
	private PointParticleEmitter particleEmitter;
	private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;
	protected Handler handler;
	/**
	 * Holds a single region, the full-screen 480 by 800 splash background.
	 */
	private TextureRegion splashResourceRegion[];

	// music and sound
	private org.andengine.audio.music.Music[] music;
	private org.andengine.audio.sound.Sound[] sound;

	private MenuScene menuScreen;
	private ChoseFruitScene choseFruitScreen;
	private MixingScene mixingScreen;
	private DecorationScene decorationScreen;
	private ImageView viewForEat;

	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	/**
	 * Reassigned in getRenderSurfaceViewID, so showStartAp uses that later instance.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	public static Game getGameInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The static StartApp init runs before any other setup, and the instance is set before
		// initliazeVariable so getGameInstance works from here on.
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		instance = this;
		initliazeVariable();
		return setEngineAndCamera();
	}

	private void initliazeVariable() {
        screenWidth = 480;
        screenHeight = 800;
        
		hud = new HUD();

		// The Handler is made on the UI thread so it is bound to the main looper; the assignment
		// happens later, so getGameHandler can return null until this runnable has run.
		runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				handler = new Handler();

			}
		});
	}

	public Handler getGameHandler() {
		return handler;
	}

	private EngineOptions setEngineAndCamera() {

		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		// With bounds enabled the camera cannot move or zoom past the bounds set on it.
		m_Camera.setBoundsEnabled(true);

		// The first argument turns on full screen.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				m_Camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// The resource manager must be prepared with the engine, camera and vertex buffer manager
		// before any of the region, music or sound loads below go through it.
		ResourcesManager.prepareManager(mEngine, this, m_Camera,
				getVertexBufferObjectManager());

		// Starts the deferred build of the four game scenes; see loadGameAsset for the timer that
		// does the work.
		loadGameAsset(0.01f);
		particleRegion = initializeParticleSystem("gfx/splash_screen/particle_point.png");
		// Writes soundInfo as 0 on every resource load, so onResumeGame plays the theme unless
		// something later stores 1 through getEditor.
		saveData();

		setSplashResourceRegion(new TextureRegion[] { getResourceManager()
				.getSimpleRegion(480, 800, "gfx/splash_screen/splash_bg.png") });

		setViewForEat(findViewById(R.id.image_for_eat));
		// Index 0 of the music array is the looping theme used by onPauseGame and onResumeGame;
		// the sound array keeps the order click, eat, cube falling, crush.
		setMusic(getResourceManager().loadMusicResource(
				new String[] { "themeSound.ogg" }));
		setSound(getResourceManager().loadSoundResource(
				new String[] { "click.ogg", "eat.ogg", "cubeFalling.ogg",
						"crushSound.ogg" }));
		finalButton();
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	private void finalButton() {
		// The folder, the XML name, a one-element int array and the count 8 are passed to the
		// resource manager as they stand.
		finalButtonRegion = getResourceManager()
				.getAnimatedRegion("gfx/splash_screen/",
						"final_buttons.xml",
						new int[1], 8);

	}

	public TiledTextureRegion getFinalButtonRegion() {
		return finalButtonRegion;
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public void setMusic(
			org.andengine.audio.music.Music[] music) {
		this.music = music;
	}

	public org.andengine.audio.music.Music[] getMusic() {
		return music;
	}

	public void setSound(org.andengine.audio.sound.Sound[] sound) {
		this.sound = sound;
	}

	public org.andengine.audio.sound.Sound[] getSound() {
		return sound;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	@Override
	public Scene onCreateScene() {
		SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();
		return splashScene;
	}

	private void loadGameAsset(final float delay) {

		// The work only registers a timer; the scene resources are built when the engine next
		// updates after the delay, not inside the callback itself.
		final IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {

				mEngine.registerUpdateHandler(new TimerHandler(delay,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// The handler removes itself on its first tick, so the four scenes
								// are built once; the order is menu, fruit, mixing, decoration.
								mEngine.unregisterUpdateHandler(pTimerHandler);
								menuScreenResource();
								choseFruitScreenResource();
								mixingScreenResource();
								decorationScreenResource();
							}
						}));

			}

			@Override
			public void onComplete() {

			}
		};

		// The loader is started from the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		});
	}

	private void decorationScreenResource() {
		decorationScreen = new DecorationScene();
		decorationScreen.createResource();
	}

	public DecorationScene getDecorationScene() {
		return decorationScreen;
	}

	private void mixingScreenResource() {
		mixingScreen = new MixingScene();
		mixingScreen.createResource();
	}

	public MixingScene getMixingScene() {
		return mixingScreen;
	}

	private void choseFruitScreenResource() {
		choseFruitScreen = new ChoseFruitScene();
		choseFruitScreen.createResource();
	}

	public ChoseFruitScene getChoseFruitScene() {
		return choseFruitScreen;
	}

	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();
	}

	public MenuScene getMenuScene() {
		return menuScreen;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	private void setSplashResourceRegion(
			TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	private void saveData() {
		// Mode 0 is Context.MODE_PRIVATE; the editor is kept so other code can write into the same
		// "Data" file.
		saveData = getSharedPreferences("Data", 0);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	public HUD getHud() {
		return hud;
	}

	@SuppressLint("NewApi")
	public void clearHud() {
		// The HUD is cleared on the update thread so touch areas and children are not changed
		// while the engine is iterating them; the clear happens on a later update, not on return.
		runOnUpdateThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				getHud().clearTouchAreas();
				getHud().clearEntityModifiers();
				getHud().detachChildren();

			}
		});
	}

	// screen size percentage to pixels ("w" = width, otherwise height)
	public float getSize(String w_h, float size) {
		float pixels = 0;
		if (w_h.equals("w")) {
			// For example getSize("w", 50) gives 50 / 100 * 480 = 240 px, and getSize("h", 50)
			// gives 400 px; any string other than "w" takes the height branch.
			pixels = size / 100.0f * screenWidth;
		} else {
			pixels = size / 100.0f * screenHeight;
		}
		return pixels;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The quit dialog appears only while the scene manager reports a current scene.
			if (getSceneManager().getCurrentScene() != null) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Quit").setMessage("Are You Sure to Quit...")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Choosing Yes ends the whole process at once rather than
								// finishing the activity.
								System.exit(0);
							}
						}).setNegativeButton("Cancel", null).show();
			}
		}
		// Returns false for every key, including Back, so the event is never reported as consumed.
		return false;
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		// The banner is added here because the layout from getLayoutID has been set by the time
		// the render surface id is asked for, so lay_admob_banner can be found.
		loadAdMobLatest();
		startAppAd = new StartAppAd(this);
		return R.id.xmllayoutRenderSurfaceView;
	}

	// ///////Admob/////////////////

	private void loadAdMobLatest() {

		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);

		// The interstitial only gets its unit id here; it is first requested in admobInterstial.
		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}

	public void admobInterstial() {
		// Ad views must be touched on the UI thread, and scene code calls these methods from the
		// engine thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					adMobInterstitial.loadAd(adRequest);
					adMobInterstitial.show();
				}
			}
		});

	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// INVISIBLE hides the banner but keeps its space in the layout.
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob() {
		runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {

				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses the theme, music index 0.
		getMusic()[0].pause();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Any stored value other than 1 counts as sound on; when on, sound and music masters are
		// set to 0.3 and the theme to 0.5 of that before it is started looping.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getEngine().getSoundManager().setMasterVolume(.3f);
			getEngine().getMusicManager().setMasterVolume(.3f);

			getMusic()[0].setVolume(.5f);
			getMusic()[0].play();
			getMusic()[0].setLooping(true);
		}
	}

	public ZoomCamera getCamera() {
		return m_Camera;
	}

	public TextureRegion initializeParticleSystem(String imgPath) {
		// A 512 by 512 bilinear atlas holding the one asset; BlackPawn packs it with 0 border
		// spacing, 1 px spacing and 1 px padding.
		BuildableBitmapTextureAtlas buildable = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		TextureRegion particle_system = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildable, this, imgPath);

		try {
			buildable.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 1));
			buildable.load();

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A failed build only prints the stack trace; the region is still returned, with the
			// atlas left unloaded.
			e.printStackTrace();
		}
		return particle_system;

	}

	// /methods for addParticle
	public void setParticlePos(float xPos, float yPos) {
		particleEmitter.setCenter(xPos, yPos);

	}

	public BatchedSpriteParticleSystem particleSystem(float _timeForStop,
			float _maxAccelerationY, int _maxParticles, float _scaleFrom,
			float _scaleTo, TextureRegion textureRegion, float _minAccelerationX,
			float _maxAccelerationX) {
		// getSize of 0 is 0, so the emitter starts at the top-left corner until setParticlePos
		// moves it.
		particleEmitter = new PointParticleEmitter(getSize("w", 0),
				getSize("h", 0));

		// Spawns between 10 and 100 particles per second, never more than _maxParticles alive at
		// once.
		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(
				particleEmitter, 10f, 100f, _maxParticles, textureRegion,
				getVertexBufferObjectManager());
		// X acceleration is picked between _minAccelerationX and _maxAccelerationX. Y acceleration
		// runs from 1% of height (8 px) to _maxAccelerationY percent of height, so 10 gives 80 px.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				_minAccelerationX, _maxAccelerationX, getSize("h", 1), getSize("h",
						_maxAccelerationY)));
		// Over the first 5 seconds of a particle's life the scale goes from a width percentage of
		// the screen; for example _scaleFrom 0.1 gives 0.1 / 100 * 480 = 0.48.
		particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0,
				5, getSize("w", _scaleFrom), getSize("w", _scaleTo)));
		particleSystem.setParticlesSpawnEnabled(true);
		return particleSystem;
	}

	// Sprite extend
	public GameSprite getSimpleSprite(float x, float y, float w, float h,
			TextureRegion commonSimpleRegion) {
		// All four values are screen percentages; for example x 50, y 25, w 10, h 10 places a 48
		// by 80 sprite at 240, 100.
		return new GameSprite(getSize("w", x), getSize("h", y),
				getSize("w", w), getSize("h", h), commonSimpleRegion,
				getVertexBufferObjectManager());
	}

	public GameSprite getSimpleSprite(float x, float y,
			TextureRegion commonSimpleRegion) {
		// Only the position is converted from percentages; the sprite keeps the region's own size.
		return new GameSprite(getSize("w", x), getSize("h", y),
				commonSimpleRegion, getVertexBufferObjectManager());
	}

	// AnimatedSprite extend
	public GameAnimatedSprite getAnimatedSprite(int animateNumberInRegion,
			float x, float y, TiledTextureRegion commonAnimatedRegion) {
		// Position is in screen percentages, but the size is the pixel width and height of the
		// tile at index animateNumberInRegion.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				commonAnimatedRegion.getWidth(animateNumberInRegion),
				commonAnimatedRegion.getHeight(animateNumberInRegion),
				commonAnimatedRegion, getVertexBufferObjectManager());
	}

	public GameAnimatedSprite getAnimatedSprite(float x, float y, float w,
			float h, ITiledTextureRegion commonAnimatedRegion) {
		// Same conversion as the four-value getSimpleSprite: position and size are all screen
		// percentages.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", w), getSize("h", h), commonAnimatedRegion,
				getVertexBufferObjectManager());
	}
	
	
	//intergration with start app
	
	public void showStartAp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Loads and then shows the StartApp ad in one run on the UI thread.
				startAppAd.loadAd();
				startAppAd.showAd();
			}
		});
	}

}
