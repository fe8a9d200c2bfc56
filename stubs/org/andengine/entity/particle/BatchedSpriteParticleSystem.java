// Stand-in for AndEngine's BatchedSpriteParticleSystem: an entity that keeps its emitter, initializers and
// modifiers; no particles are simulated or drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final List<AccelerationParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<>();
	private final List<ScaleParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<>();
	private boolean mParticlesSpawnEnabled;

	/**
	 * Only the emitter is kept. The rates, particle cap, texture region and buffer manager are
	 * ignored, whereas in AndEngine they set the spawn rate per second, how many particles live at
	 * once and what each one draws.
	 */
	public BatchedSpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		mParticleEmitter = pParticleEmitter;
	}

	public PointParticleEmitter getParticleEmitter() { return mParticleEmitter; }

	public void addParticleInitializer(final AccelerationParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final ScaleParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
