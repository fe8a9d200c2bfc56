// Stand-in for AndEngine's EaseBackIn, linear like every ease here.
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}
}
