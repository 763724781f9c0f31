package cn.com.fenleria.tc;

class PlayThread extends Thread {
	private final SoundPlayer player;

	PlayThread(SoundPlayer player) {
		this.player = player;
	}

	public void run() {
		try {
			// Only sound 0 sets playing, after play() is called; indices of 8 or more do nothing.
			if (this.player.soundIndex == 0) {
				this.player.sounds[0].play(this.player.loopCount);
				this.player.playing = true;
			} else if (this.player.soundIndex < 8){
				this.player.sounds[this.player.soundIndex].play(this.player.loopCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
