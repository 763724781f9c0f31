// Stand-in for Nokia's phone sound API, which no registry serves.
package com.nokia.mid.sound;

public interface SoundListener {
	void soundStateChanged(Sound sound, int event);
}
