// Stand-in for AndEngine's IModifier: changes an item over time and tells its listener when it starts and ends.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed that the modifier used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
