// Stand-in for Nokia's phone sound API, which no registry serves: it plays no audio,
// it prints what would sound and tells its listener event 3 when stopped.
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;
	private SoundListener listener;

	public Sound(byte[] data, int type) {
	}

	public void setGain(int gain) {
	}

	public void setSoundListener(SoundListener listener) {
		this.listener = listener;
	}

	public void play(int loop) {
		System.out.println("[sound]play " + this + " loop " + loop);
	}

	public void stop() {
		System.out.println("[sound]stop " + this);
		if (listener != null)
			listener.soundStateChanged(this, 3);
	}
}
