// Stand-in for AndEngine's Engine: game time runs on the main looper, about every 16 ms. Each tick runs the
// queued update-thread runnables, the engine's update handlers, then the scene and the camera's HUD.
// Touches on the render view are mapped to camera coordinates and handed to the HUD, then to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	// Copy-on-write: handlers may be registered from another thread while a tick walks them.
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<Runnable> mUpdateThreadRunnables = new CopyOnWriteArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.elapsedRealtimeNanos();
			final long elapsed = now - mLastTickNanos;
			mLastTickNanos = now;
			mHandler.postDelayed(this, TICK_MILLIS);
			onUpdate(elapsed);
		}
	};
	private long mLastTickNanos;
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		mHandler.removeCallbacks(mTick);
		mLastTickNanos = SystemClock.elapsedRealtimeNanos();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop() {
		mHandler.removeCallbacks(mTick);
	}

	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1e9f;
		for (final Runnable runnable : mUpdateThreadRunnables) {
			mUpdateThreadRunnables.remove(runnable);
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(secondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	public Scene getScene() { return mScene; }

	public void setScene(final Scene pScene) { mScene = pScene; }

	public Camera getCamera() { return mCamera; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public FontManager getFontManager() { return mFontManager; }

	public MusicManager getMusicManager() { return mMusicManager; }

	public SoundManager getSoundManager() { return mSoundManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	/** The fill policy stretches the camera over the whole view. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		// Only down, move and up reach the game; every other action, cancel included, is refused
		// with false. AndEngine's engine also passes cancel on, as TouchEvent.ACTION_CANCEL.
		if (action != TouchEvent.ACTION_DOWN && action != TouchEvent.ACTION_MOVE && action != TouchEvent.ACTION_UP) {
			return false;
		}
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth(),
				pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight(), action);
		if (mCamera.getHUD() == null || !mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}
}
