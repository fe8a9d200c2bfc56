// Stand-in for AndEngine's RotationModifier, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends EntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, pListener, IEaseFunction.DEFAULT);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pRotation, final float pUnused) {
		pItem.setRotation(pRotation);
	}
}
