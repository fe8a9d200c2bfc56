// Stand-in for AndEngine's EaseBounceIn, linear like every ease here.
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}
}
