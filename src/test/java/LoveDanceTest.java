/*
 * Drives the love_dance sketch end to end in a real window. start launches a sketch with
 * PApplet.runSketch; the tests then post mouse and key events onto its queue and poll its fields
 * with await until they show the expected state or 30 seconds pass. startSketch and endSketch
 * bracket every test. qEndsTheProgram instead runs this class's main in a child JVM, since it
 * checks that the whole process exits with status 0.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ddf.minim.AudioPlayer;
import guicomponents.GTextField;
import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

// What a person does with love_dance: the sketch starts full screen as its main starts
// it, and the mouse and the keys reach it as events. Needs a display and the sound room.
public class LoveDanceTest {
	love_dance sketch;

	static love_dance start() {
		love_dance s = new love_dance();
		PApplet.runSketch(new String[] { "--present", "--bgcolor=#FFFFFF", "--stop-color=#cccccc", "love_dance" }, s);
		// Once past frame 2, setup has finished and draw has run, so the fields that setup fills
		// can be read.
		await(() -> s.frameCount > 2);
		return s;
	}

	static void await(BooleanSupplier condition) {
		// The test thread polls every 20 ms while the animation thread changes the sketch; an
		// interrupt, or 30 s without the condition, fails the test.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	// The button is held for a few frames, as a person holds it, since the sketch reads mousePressed.
	static void click(love_dance s, int x, int y) {
		s.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
		// postEvent only queues the press and the sketch sees it on a later frame, so the release
		// waits until more than three frames have passed.
		int frame = s.frameCount;
		await(() -> s.frameCount > frame + 3);
		s.postEvent(new MouseEvent(null, 0, MouseEvent.RELEASE, 0, x, y, PApplet.LEFT, 1));
	}

	static void type(love_dance s, String keys) {
		// Only TYPE events go out, with key and code both set to the character; \b is Processing's
		// BACKSPACE, so each one deletes a character in a focused field.
		for (char key : keys.toCharArray()) s.postEvent(new KeyEvent(null, 0, KeyEvent.TYPE, 0, key, key));
	}

	@Before
	public void startSketch() {
		sketch = start();
	}

	@After
	public void endSketch() {
		// Setting finished ends the animation loop; the window is disposed only after that thread
		// is gone, so a dying sketch never draws into a closed window.
		sketch.finished = true;
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Animation Thread")));
		sketch.frame.dispose();
	}

	@Test
	public void menuShowsThePictureAndTheInstructions() {
		assertFalse(sketch.choix);
		assertTrue(sketch.img.width > 0);
		assertTrue(sketch.txfML1.getText().startsWith("mode d'emploi"));
	}

	@Test
	public void ownWordsTypedInTheFieldGoOnTheChain() {
		click(sketch, 120, 300);
		click(sketch, 500, 650);
		// The backspaces remove as many characters as ml1 holds. The asserts expect commas and
		// line breaks to split the rest, with the empty pieces dropped, into four words and four
		// particles.
		type(sketch, "\b".repeat(sketch.ml1.length()) + "un,deux,\n\ntrois,quatre");
		click(sketch, 505, 550);
		click(sketch, 925, 665);
		await(() -> sketch.seconde);
		assertArrayEquals(new String[] { "un", "deux", "trois", "quatre" }, sketch.resultat);
		assertEquals(4, sketch.physics.particles.size());
	}

	@Test
	public void dontForsakePlaysTheSongAgainUnderTheChain() {
		click(sketch, 125, 665);
		await(() -> sketch.player.isPlaying() && sketch.physics.particles.size() == 26);
		assertEquals(482, sketch.physics.particles.get(0).x, 0);
		AudioPlayer song = sketch.player;
		// The same AudioPlayer object cannot pass this wait, so it holds only once the sketch has
		// started a new player.
		await(() -> sketch.player != song && sketch.player.isPlaying());
	}

	@Test
	public void liveDancesToWhatTheLineInHears() throws Exception {
		click(sketch, 925, 665);
		await(() -> sketch.chaine != null && sketch.chaine.queue.x == sketch.width / 2);
		assertFalse(sketch.player.isPlaying());
		// Five seconds of 440 Hz at about half the full level, in both channels, played into the room.
		byte[] tone = new byte[44100 * 4 * 5];
		// i steps over 16-bit little-endian samples: the low byte stays 0 and the high byte gets
		// 60·sin, so peaks reach about 15360 of 32767. i/4 is the frame number, shared by both
		// channels, and 0.0627 ≈ 2π·440/44100; frame 1 gives 3.76, stored as 3.
		for (int i = 0; i < tone.length; i += 2) tone[i + 1] = (byte) (60 * Math.sin(i / 4 * 0.0627));
		Clip clip = AudioSystem.getClip();
		clip.open(new AudioFormat(44100, 16, 2, true, false), tone, 0, tone.length);
		clip.start();
		try {
			await(() -> Math.abs(sketch.chaine.queue.x - sketch.width / 2) > 100);
		} finally {
			clip.close();
		}
	}

	@Test
	public void backReturnsToAFreshMenu() {
		String instructions = sketch.txfML1.getText();
		GTextField field = sketch.txfML1;
		click(sketch, 125, 665);
		await(() -> sketch.player.isPlaying());
		click(sketch, 25, 755);
		await(() -> sketch.txfML1 != field && !sketch.player.isPlaying());
		assertFalse(sketch.choix || sketch.personne || sketch.cFini || sketch.texteEntree);
		assertFalse(sketch.premiere || sketch.texteChoisi || sketch.seconde);
		assertTrue(sketch.physics.particles.isEmpty());
		assertEquals(instructions, sketch.txfML1.getText());
		click(sketch, 925, 665);
		await(() -> sketch.physics.particles.size() == 26);
	}

	@Test
	public void qEndsTheProgram() throws Exception {
		// The child's stdout is dropped and its stderr inherited, so only the child's failures
		// show in the test output.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "LoveDanceTest").redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			assertTrue(program.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, program.exitValue());
		} finally {
			program.destroyForcibly();
		}
	}

	// The program of qEndsTheProgram: "live...", then "Q".
	public static void main(String[] args) {
		love_dance s = start();
		click(s, 925, 665);
		await(() -> s.choix);
		click(s, 990, 755);
	}
}
