/*
 * Drives Main inside a headless emulator and checks its screen, its pause handling, its sound
 * rules and its keys. Every test shares the one MIDlet started in startEmulator, so each test sees
 * the sound and flag state that the test before it left.
 */
package cn.com.fenleria.tc;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs in name order: the emulator holds one MIDlet per run, and test4 ends it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {
	static Main main;

	@BeforeClass
	public static void startEmulator() {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "cn.com.fenleria.tc.Main" });
		main = (Main) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Polls up to 100 times, 20 ms apart, which is about two seconds, and then asserts the
	 * condition. A slow emulator thread therefore fails only after that wait.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void test1Start() throws Exception {
		waitFor(() -> Display.getDisplay(main).getCurrent() instanceof GameScreen);
		waitFor(main::isSoundPlaying);
		// Reads Main's private soundPlayer field by reflection to check that each preloaded sound
		// was created.
		Field field = Main.class.getDeclaredField("soundPlayer");
		field.setAccessible(true);
		for (Object sound : ((SoundPlayer) field.get(main)).sounds)
			assertNotNull(sound);
	}

	@Test
	public void test2PauseAndResume() throws Exception {
		MIDletAccess access = MIDletBridge.getMIDletAccess(main);
		access.pauseApp();
		assertTrue(main.paused);
		assertFalse(main.isSoundPlaying());
		access.startApp();
		assertFalse(main.paused);
		waitFor(main::isSoundPlaying);
	}

	@Test
	public void test3PlaySoundRules() throws Exception {
		main.stopSound();
		assertFalse(main.isSoundPlaying());
		main.soundEnabled = false;
		// With sound disabled, playSound must start nothing, and the 200 ms sleep gives a late
		// start time to show.
		main.playSound(0, -1);
		Thread.sleep(200);
		assertFalse(main.isSoundPlaying());
		main.soundEnabled = true;
		main.playSound(0, -1);
		waitFor(main::isSoundPlaying);
		main.playSound(8, 1);
		assertTrue(main.isSoundPlaying());
		main.playSound(5, 2);
		waitFor(() -> !main.isSoundPlaying());
	}

	@Test
	public void test3SoundPlayerHearsItsSoundStop() throws Exception {
		SoundPlayer player = new SoundPlayer();
		player.play(0, 1);
		waitFor(player::isPlaying);
		// The stub Sound tells its listener event 3 on stop, so the player must report stopped at
		// once, without polling.
		player.sounds[0].stop();
		assertFalse(player.isPlaying());
	}

	@Test
	public void test4Keys() throws Exception {
		main.playSound(0, -1);
		waitFor(main::isSoundPlaying);
		// The key goes through the emulator's display access, so keyPressed reaches the current
		// screen just as a real key press would.
		MIDletBridge.getMIDletAccess(main).getDisplayAccess().keyPressed(Canvas.KEY_STAR);
		waitFor(() -> !main.isSoundPlaying());
		MIDletBridge.getMIDletAccess(main).getDisplayAccess().keyPressed(Canvas.KEY_STAR);
		waitFor(main::isSoundPlaying);
		MIDletBridge.getMIDletAccess(main).getDisplayAccess().keyPressed(Canvas.KEY_POUND);
		// Once pound ends the loop and Main quits, the emulator no longer reports this MIDlet as
		// current.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != main);
	}
}
