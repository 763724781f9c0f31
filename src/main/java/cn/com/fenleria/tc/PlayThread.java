package cn.com.fenleria.tc;

class PlayThread extends Thread {
	private final SoundPlayer player;
	private final int soundIndex;
	private final int loopCount;

	PlayThread(SoundPlayer player) {
		this.player = player;
		this.soundIndex = player.soundIndex;
		this.loopCount = player.loopCount;
	}

	public void run() {
		try {
			// Only sound 0 sets playing, after play() is called; indices of 8 or more do nothing.
			// Holds the player so that stop() cannot come between play() and setting playing.
			synchronized (this.player) {
				if (this.soundIndex == 0) {
					this.player.sounds[0].play(this.loopCount);
					this.player.playing = true;
				} else if (this.soundIndex < 8){
					this.player.sounds[this.soundIndex].play(this.loopCount);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
