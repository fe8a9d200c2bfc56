// Stand-in for AndEngine's ScaleParticleModifier: keeps the times and scales it is given.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> {
	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
