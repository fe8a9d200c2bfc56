// Stand-in for AndEngine's AnimatedSprite: steps through tiles of a tiled region by frame durations in ms.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Extends Sprite directly in this stub, and the tile index is only stored; AndEngine's
 * AnimatedSprite extends TiledSprite, where the current tile index picks the tile that is drawn.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount, mLoopsDone, mFrameIndex;
	private IAnimationListener mAnimationListener;
	private long mCycleDuration;
	private float mCycleMillis;
	private boolean mAnimationRunning, mAnimationStartedFired;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }

	/** Shows the first frame at once and cycles for ever. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	/** Plays the frames pLoopCount times, then stops on the last one. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mLoopsDone = mFrameIndex = 0;
		mCycleDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			mCycleDuration += frameDuration;
		}
		mCycleMillis = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	public void stopAnimation() { mAnimationRunning = false; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			animate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void animate(final float pSecondsElapsed) {
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationStarted(this, mLoopCount);
			}
		}
		mCycleMillis += pSecondsElapsed * 1000;
		while (mCycleMillis >= mCycleDuration) {
			mCycleMillis -= mCycleDuration;
			mLoopsDone++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoopsDone >= mLoopCount) {
				mAnimationRunning = false;
				showFrame(mFrames.length - 1);
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationLoopFinished(this, mLoopCount - mLoopsDone, mLoopCount);
			}
		}
		int frameIndex = 0;
		for (float millis = mCycleMillis; millis >= mFrameDurations[frameIndex]; frameIndex++) {
			millis -= mFrameDurations[frameIndex];
		}
		showFrame(frameIndex);
	}

	private void showFrame(final int pFrameIndex) {
		if (pFrameIndex == mFrameIndex) {
			return;
		}
		final int oldFrameIndex = mFrameIndex;
		mFrameIndex = pFrameIndex;
		setCurrentTileIndex(mFrames[pFrameIndex]);
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
