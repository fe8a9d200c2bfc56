// Stand-in for AndEngine's Scene: the root entity, which hands touches to its registered touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<>();
	private boolean mFrontToBack, mBindingOnActionDown, mBindingOnActionMove;
	private ITouchArea mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	public void clearTouchAreas() { mTouchAreas.clear(); }

	/** No child scenes are used, so there is none to clear. */
	public void clearChildScene() {
	}

	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }

	/** No scene touch listener is used, so its binding has nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mBindingOnActionDown = pEnabled; }

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { mBindingOnActionMove = pEnabled; }

	/**
	 * A bound area gets the moves and the up that follow wherever they fall. Otherwise the areas
	 * are asked in traversal order, and the first that contains the point and takes the touch ends
	 * the walk.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final ITouchArea boundTouchArea = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp()) {
				mBoundTouchArea = null;
			}
			return touch(boundTouchArea, pSceneTouchEvent);
		}
		final List<ITouchArea> touchAreas = new ArrayList<>(mTouchAreas);
		if (mFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final ITouchArea touchArea : touchAreas) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(touchArea, pSceneTouchEvent)) {
				if (pSceneTouchEvent.isActionDown() && mBindingOnActionDown || pSceneTouchEvent.isActionMove() && mBindingOnActionMove) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
