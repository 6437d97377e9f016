/**
 * Example of a game's use of SoundPlayer: plays each resource with its priority, one second apart.
 */
public final class PlaySounds
{

	/**
	 * Plays the pairs of resource name and priority given as arguments, then exits.
	 * @param args resource names and priorities, such as /tune.mid 1 /beep.mid 5
	 * @throws InterruptedException if a wait is interrupted
	 */
	public static void main(final String[] args) throws InterruptedException
	{
		// The bound skips a trailing name that has no priority after it.
		for (int i = 0; i + 1 < args.length; i += 2)
		{
			new SoundPlayer(args[i], Integer.parseInt(args[i + 1])).play();
			Thread.sleep(1000);
		}
		// Gives the last sound three seconds before main returns.
		Thread.sleep(3000);
	}
}
