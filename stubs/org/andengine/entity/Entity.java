// Stand-in for AndEngine's Entity: a node with position, scale, rotation, alpha, visibility, children,
// modifiers and update handlers. Nothing is drawn.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float mX, mY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private Entity mParent;
	// Copy-on-write lists: updates walk a snapshot while handlers and listeners add and remove.
	private final List<Entity> mChildren = new CopyOnWriteArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	@Override
	public void setX(final float pX) { mX = pX; }

	@Override
	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }

	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) { setScale(pScale, pScale); }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleY(final float pScaleY) { mScaleY = pScaleY; }

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getRotation() { return mRotation; }

	@Override
	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public float getAlpha() { return mAlpha; }

	@Override
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	public boolean isVisible() { return mVisible; }

	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	/** Nothing is drawn, so there is nothing to cull. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public boolean hasParent() { return mParent != null; }

	public void attachChild(final Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			detachChild(child);
		}
	}

	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }

	public int getChildCount() { return mChildren.size(); }

	public Entity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Resets only the flags, scale, rotation and alpha; AndEngine's Entity.reset also resets the
	 * entity's modifiers and each child, which this stub leaves as they are.
	 */
	@Override
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		mAlpha = 1;
	}

	/**
	 * Undoes, parent first, each move, rotation about the rotation centre and scale about the scale
	 * centre. A scale of 0 gives NaN or infinite coordinates, which no shape contains.
	 */
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		// Each call here builds and returns a new array, while AndEngine fills and returns one
		// shared temporary array that the next conversion overwrites.
		final float[] point = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		final float x = point[0] - mX - mRotationCenterX;
		final float y = point[1] - mY - mRotationCenterY;
		final double angle = Math.toRadians(-mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		point[0] = mScaleCenterX + (x * cos - y * sin + mRotationCenterX - mScaleCenterX) / mScaleX;
		point[1] = mScaleCenterY + (x * sin + y * cos + mRotationCenterY - mScaleCenterY) / mScaleY;
		return point;
	}
}
