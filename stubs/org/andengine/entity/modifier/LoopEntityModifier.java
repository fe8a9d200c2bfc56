// Stand-in for AndEngine's LoopEntityModifier: runs its modifier again and again, for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			secondsLeft -= mEntityModifier.onUpdate(secondsLeft, pItem);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mEntityModifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() { return false; }

	@Override
	public void reset() { mEntityModifier.reset(); }
}
