/*
 * Runs the game as a MIDlet. The constructor builds the sound player and a GameScreen, shows that
 * screen and wraps it in a thread. startApp and pauseApp are passed on to the screen. playSound,
 * stopSound and isSoundPlaying forward to the player, and quit ends the MIDlet.
 */
package cn.com.fenleria.tc;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet {
	private GameScreen game = null;
	private Thread gameThread = null;
	private boolean firstStart = true;
	public boolean paused = false;
	public boolean running = true;
	public boolean soundEnabled = true;
	private SoundPlayer soundPlayer = null;
	private String status = null;
	private int lastState = -1;

	public Main() {
		soundPlayer = new SoundPlayer();
		game = new GameScreen(this);  
		gameThread = new Thread(game); 
		Display.getDisplay(this).setCurrent(game);
	}

	protected void destroyApp(boolean unconditional)
	    throws MIDletStateChangeException
	{
		System.out.println("[94]game end");
	}

	public boolean isSoundPlaying() {
		return soundPlayer.isPlaying();
	}

	protected void pauseApp() {
		System.out.println("[71]game pause");
		game.pause(); 
	}

	public void playSound(int sound_id, int repeat_count) {
		// Ids of 8 or more, and any id while soundEnabled is false, are ignored; the current sound
		// is stopped before the new one starts.
		if (soundEnabled && (sound_id < 8)) {
			soundPlayer.stop();
			soundPlayer.play(sound_id, repeat_count);
		}
	}

	public void quit() {
		try {
			destroyApp(false);
			notifyDestroyed();
		} catch (Exception e) {
			System.out.println("[106]one exception was caught!");
			e.printStackTrace();
		}
	}

	protected void startApp()
	    throws MIDletStateChangeException
	{
		// A thread can be started only once, so every later startApp resumes the screen instead.
		if (firstStart) {
			System.out.println("[79]game start");
			firstStart = false;
			gameThread.start();
		} else {
			System.out.println("[85]game resume");
			game.resume();
		}
	}

	public void stopSound() {
		soundPlayer.stop();
	}
}
