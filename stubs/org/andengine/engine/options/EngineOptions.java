// Stand-in for AndEngine's EngineOptions: the camera the engine runs with. Nothing is
// rendered or heard, so the audio, render and wake lock options are taken and left unused.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }

	public AudioOptions getAudioOptions() { return mAudioOptions; }

	public RenderOptions getRenderOptions() { return mRenderOptions; }

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
	}

	public static class AudioOptions {
		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }

		public AudioOptions setNeedsSound(final boolean pNeedsSound) { return this; }
	}

	public static class RenderOptions {
		public RenderOptions setDithering(final boolean pDithering) { return this; }
	}
}
