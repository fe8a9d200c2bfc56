// Stand-in for AndEngine's BaseAudioEntity: keeps its playing state, looping and volume; nothing is decoded or heard.
package org.andengine.audio;

public class BaseAudioEntity {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { mPlaying = true; }

	public void pause() { mPlaying = false; }

	public void resume() { mPlaying = true; }

	public void stop() { mPlaying = false; }

	public boolean isPlaying() { return mPlaying; }

	public boolean isLooping() { return mLooping; }

	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public float getVolume() { return mVolume; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
