// Stand-in for AndEngine's IEaseFunction: nothing is drawn, so every ease maps progress linearly.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction DEFAULT = new IEaseFunction() {
	};

	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
