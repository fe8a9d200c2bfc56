// Stand-in for AndEngine's SimpleLayoutGameActivity: an Activity that runs an Engine behind an XML layout.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {
	protected Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(mEngine);
		// Resources and the scene are made at once in onCreate here; AndEngine makes them once the
		// render surface exists, on the GL thread.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
		mEngine.stop();
	}

	public synchronized void onResumeGame() {
	}

	public synchronized void onPauseGame() {
	}

	public Engine getEngine() { return mEngine; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }

	public FontManager getFontManager() { return mEngine.getFontManager(); }

	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }

	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }

	public void toastOnUIThread(final String pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SimpleLayoutGameActivity.this, pText, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
