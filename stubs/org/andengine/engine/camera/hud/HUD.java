// Stand-in for AndEngine's HUD: a scene that stays over the current one.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
