import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{

	/**
	 * Shared by all instances; turning sound off also stops whatever is playing.
	 */
	private static boolean enabled = true;
	private Player          player = null;
	private int             priority;
	private static SoundPlayer current = null;

	/**
	 * Tells whether sound playback is enabled.
	 * @return enabled
	 */
	public static boolean isEnabled() 
	{
		return enabled;
	}	

    	/**
    	 * Stops the current sound and sets whether sound is enabled.
    	 * @param enable 
    	 */
	public static void setEnabled(final boolean enable) 
	{
		stopCurrent();
		enabled = enable;
	}

    /**
    * Stops the current sound and toggles the enabled setting.
    */
	public final static void toggleEnabled() 
	{
		stopCurrent();
		enabled = !enabled;
    	}

    public SoundPlayer() 
    {
    }

    /**
    * Loads a sound resource; files ending in ".amr" are played as AMR, all others as MIDI.
    * @param nomeFile
    * @param soundPriority
    */

    public SoundPlayer(final String nomeFile, final int soundPriority) 
    {
        // If the resource is missing or creation fails, the exception is swallowed and player
        // stays null, so play does nothing.
        final InputStream stream = getClass().getResourceAsStream(nomeFile);
        try {
            // MicroEmulator's Manager gives a player even for a null stream.
            if (stream == null) 
            {
                throw new IllegalArgumentException(nomeFile);
            }
            String contentType = "audio/midi";
            if (nomeFile.endsWith(".amr")) 
            {
                contentType = "audio/amr";
            }
            player = Manager.createPlayer(stream, contentType);
            // Prefetching here moves loading and decoding cost out of play, so start begins with
            // less delay.
            player.prefetch();
	    System.out.println("filename "+nomeFile);
             } 
        catch ( Exception e ) 
             {
             }
        priority = soundPriority;
    }

	/**
	 * Stops the sound that is currently playing, if any.
	 */
    public final static void stopCurrent() 
    {
        if (current == null) 
        {
            return;
        }
        current.stopPlayback();
        // Cleared even if stopping failed, so a later play never compares against this one.
        current = null;
    }

	/**
	 * Stops this player if it is running.
	 */
    private void stopPlayback() 
    {
        if (player == null) 
        {
            return;
        }
        try 
        {
            // Stop is called only while started, so a finished sound is left alone.
            if (player.getState() == Player.STARTED) 
            {
                player.stop();
                // Stop only pauses a MIDP player, so rewind it for the next play to start over.
                player.setMediaTime(0);
            }
        } 
        catch ( Exception ex) 
        {

        }
    }

	/**
	 * Starts this sound unless a running sound has a higher priority.
	 */
    public final void play() 
    {
        if (!enabled) {
            return;
        }
        if (player == null) 
        {
            return;
        }
        // A sound that is still running keeps the slot unless this one's priority is at least as
        // high; equal priority interrupts it.
        if (current != null && current.player != null) 
        {
            if (current.player.getState() == Player.STARTED) 
            {
                if (current.priority > priority) 
                {
                    return;
                }
            }
        }
        // Must run before start so the previous sound stops; current then points at this player
        // only if start succeeds.
        stopCurrent();
        try 
        {
            player.start();
            current = this;
        } 
        catch (Exception ex) 
        {

        }
    }


}
