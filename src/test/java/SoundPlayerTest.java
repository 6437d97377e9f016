import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests SoundPlayer's jobs through MicroEmulator's MIDP media API.
 */
public class SoundPlayerTest
{

	/**
	 * Turns sound on and stops what plays, since SoundPlayer's state is shared.
	 */
	@Before
	public void reset()
	{
		SoundPlayer.setEnabled(true);
		// Stopping here keeps a sound from an earlier test from outranking this test's sounds.
		SoundPlayer.stopCurrent();
	}

	/**
	 * Reads the private player of a sound.
	 * @param sound the sound
	 * @return its player
	 * @throws Exception if the field can't be read
	 */
	private static Player player(final SoundPlayer sound) throws Exception
	{
		final Field field = SoundPlayer.class.getDeclaredField("player");
		// Needed because the player field is private.
		field.setAccessible(true);
		return (Player) field.get(sound);
	}

	/**
	 * A MIDI resource loads and plays.
	 */
	@Test
	public void playsMidi() throws Exception
	{
		final SoundPlayer tune = new SoundPlayer("/tune.mid", 1);
		tune.play();
		assertEquals(Player.STARTED, player(tune).getState());
	}

	/**
	 * A lower priority leaves a running sound alone; an equal one stops it and starts.
	 */
	@Test
	public void priority() throws Exception
	{
		final SoundPlayer tune = new SoundPlayer("/tune.mid", 5);
		final SoundPlayer low = new SoundPlayer("/beep.mid", 4);
		final SoundPlayer equal = new SoundPlayer("/beep.mid", 5);
		tune.play();
		low.play();
		assertEquals(Player.STARTED, player(tune).getState());
		// The lower-priority sound is loaded but never started.
		assertEquals(Player.PREFETCHED, player(low).getState());
		equal.play();
		// A stopped MIDP player falls back to PREFETCHED, not CLOSED.
		assertEquals(Player.PREFETCHED, player(tune).getState());
		assertEquals(Player.STARTED, player(equal).getState());
	}

	/**
	 * stopCurrent stops the sound that plays.
	 */
	@Test
	public void stopCurrent() throws Exception
	{
		final SoundPlayer tune = new SoundPlayer("/tune.mid", 1);
		tune.play();
		SoundPlayer.stopCurrent();
		assertEquals(Player.PREFETCHED, player(tune).getState());
	}

	/**
	 * Sound off stops the current sound and play then starts nothing; toggling turns it on and off.
	 */
	@Test
	public void soundOff() throws Exception
	{
		final SoundPlayer tune = new SoundPlayer("/tune.mid", 1);
		tune.play();
		SoundPlayer.setEnabled(false);
		assertFalse(SoundPlayer.isEnabled());
		// Turning sound off stops what already plays.
		assertEquals(Player.PREFETCHED, player(tune).getState());
		tune.play();
		assertEquals(Player.PREFETCHED, player(tune).getState());
		SoundPlayer.toggleEnabled();
		assertTrue(SoundPlayer.isEnabled());
		SoundPlayer.toggleEnabled();
		assertFalse(SoundPlayer.isEnabled());
	}

	/**
	 * A missing resource, and MIDI named .amr, load no player and leave the running sound alone.
	 */
	@Test
	public void unloadedSoundsDoNothing() throws Exception
	{
		final SoundPlayer tune = new SoundPlayer("/tune.mid", 1);
		tune.play();
		for (final String name : new String[] {"/missing.mid", "/tune.amr"})
		{
			// Priority 5 outranks the tune's 1, so only a failed load can leave the tune playing.
			final SoundPlayer sound = new SoundPlayer(name, 5);
			// The name as message shows which of the two cases failed.
			assertNull(name, player(sound));
			sound.play();
			assertEquals(Player.STARTED, player(tune).getState());
		}
	}
}
