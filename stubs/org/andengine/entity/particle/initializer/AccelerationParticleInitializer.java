// Stand-in for AndEngine's AccelerationParticleInitializer: keeps the acceleration ranges it is given.
package org.andengine.entity.particle.initializer;

/**
 * Only stores the ranges; AndEngine's class also gives each particle a random acceleration.
 */
public class AccelerationParticleInitializer<T> {
	private final float mMinAccelerationX, mMaxAccelerationX, mMinAccelerationY, mMaxAccelerationY;

	public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX,
			final float pMinAccelerationY, final float pMaxAccelerationY) {
		mMinAccelerationX = pMinAccelerationX;
		mMaxAccelerationX = pMaxAccelerationX;
		mMinAccelerationY = pMinAccelerationY;
		mMaxAccelerationY = pMaxAccelerationY;
	}
}
