// Stand-in for AndEngine's DelayModifier: changes nothing, only takes its time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, 0, 0, 0, 0, pListener, IEaseFunction.DEFAULT);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
	}
}
