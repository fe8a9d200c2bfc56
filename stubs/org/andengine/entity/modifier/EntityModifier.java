// Stand-in for AndEngine's timed entity modifiers: eases up to two values from a start to an end over a
// duration in seconds. The first update fires started; the last sets the exact end values, then fires finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration, mFromA, mToA, mFromB, mToB;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB,
			final float pToB, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		if (secondsUsed < pSecondsElapsed || mSecondsElapsed + secondsUsed >= mDuration) {
			mFinished = true;
			onSetValues(pItem, mToA, mToB);
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		} else {
			mSecondsElapsed += secondsUsed;
			final float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
			onSetValues(pItem, mFromA + (mToA - mFromA) * percentage, mFromB + (mToB - mFromB) * percentage);
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() { return mFinished; }

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);
}
