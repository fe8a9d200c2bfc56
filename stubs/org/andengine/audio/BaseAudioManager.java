// Stand-in for AndEngine's BaseAudioManager: keeps the master volume; there is no audio device.
package org.andengine.audio;

public class BaseAudioManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() { return mMasterVolume; }

	public void setMasterVolume(final float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
