/*
 * Draws a status screen and runs a loop that repaints every 50 ms while main.running is true and
 * main.paused is false. These flags live on Main and are shared with its code. Star toggles sound,
 * and pound clears running, so run() stops sound and calls quit.
 */
package cn.com.fenleria.tc;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class GameScreen extends Canvas implements Runnable {
	private final Main main;

	GameScreen(Main main) {
		this.main = main;
	}

	public void run() {
		main.playSound(0, -1);
		while (main.running) {
			if (!main.paused)
				repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
		main.stopSound();
		main.quit();
	}

	public void pause() {
		main.paused = true;
		main.stopSound();
	}

	public void resume() {
		main.paused = false;
		main.playSound(0, -1);
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString(main.soundEnabled ? "Sound on" : "Sound off", 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("* sound  # quit", 0, 20, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_STAR) {
			main.soundEnabled = !main.soundEnabled;
			if (main.soundEnabled)
				main.playSound(0, -1);
			else
				main.stopSound();
		} else if (keyCode == KEY_POUND) {
			// This only ends the loop: run() does the cleanup after its current sleep.
			main.running = false;
		}
	}
}
