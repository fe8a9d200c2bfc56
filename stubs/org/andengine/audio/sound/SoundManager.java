// Stand-in for AndEngine's SoundManager.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager {
}
