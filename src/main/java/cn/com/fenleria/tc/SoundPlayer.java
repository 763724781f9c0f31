/*
 * Loads eight tone resources into Nokia Sound objects when constructed and plays them by index.
 * play stores the index and loop count in fields that a new PlayThread copies and plays from. stop
 * acts on whichever index was stored last. The playing flag tracks only sound 0: the thread sets
 * it, and stop or listener event code 3 clears it.
 */
package cn.com.fenleria.tc;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

import java.io.InputStream;

class SoundPlayer implements SoundListener {
	public InputStream soundStream;
	private byte[] soundData;
	/**
	 * Byte counts per resource, matched by index to soundNames; each file is read into a buffer
	 * of this size.
	 */
	private int[] soundSizes = { 177, 19, 12, 20, 34, 27, 24, 27 };
	private String[] soundNames = { "bg", "gun", "step", "falch", "bird", "win", "lose", "monster" };

	Sound[] sounds = new Sound[8];	// 声音数组
	boolean playing = false;				// 是否正在播放
	int soundIndex;
	int loopCount;

	public boolean ready = true;			// 播放线程是否成功启动
	public String errorMessage = "";		// 错误信息
	
	public SoundPlayer() {
		playing = false;
		
		// Any failure ends loading silently, leaving that sound and all later ones null.
		try {
			for (int i = 0; i < 8; i++) {	// 读入音乐并初始化
				// 读音
				soundData = new byte[soundSizes[i]];
				soundStream = getClass().getResourceAsStream("/res/sound/" + soundNames[i] + ".ott");
				int n = 0, r;
				// Reads until the buffer is full or read returns no more bytes; a shorter file
				// leaves the rest of the buffer zero.
				while (n < soundData.length && (r = soundStream.read(soundData, n, soundData.length - n)) > 0)
					n += r;
				soundStream.close();
				
				// 使用Nokia SDK创建声音对象
				soundStream = null;
				sounds[i] = new Sound(soundData, Sound.FORMAT_TONE);
				sounds[i].setGain(255);
				sounds[i].setSoundListener(this);
				
				// 释放声音数组
				soundData = null;
			}
		} catch (Exception e) {
		}
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void play(int i, int times) {
		this.soundIndex = i;
		// A count of -1 is stored as 0, so play(0, -1) passes 0 to Sound.play.
		if (times == -1)
			this.loopCount = 0;
		else
			this.loopCount = times;

		try {
			new PlayThread(this).start();
			this.ready = true;
		} catch (Exception e) {
			this.playing = true;
			this.ready = false;
			System.out.println("error" + e);
			this.errorMessage = e.toString();
		}
	}

	public void soundStateChanged(Sound s, int event) {
		System.out.println("soundStateChanged::" + event);
		if (3 == event) {
			if (this.soundIndex == 0) {
				this.playing = false;
			}
			s = null;
		}
	}
	
	public synchronized void stop() {
		if (this.soundIndex == 0) {
			if (this.sounds[0] != null) {
				this.sounds[0].stop();
				this.playing = false;
			}
		} else if (this.sounds[this.soundIndex] != null)
			this.sounds[this.soundIndex].stop();
	}
}
