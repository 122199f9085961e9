package android.raltetix.rs.service;

/**
 * Waits for a callback to be registered and then processes the command.
 */
final class CommandThread extends Thread
{
    // command data
	private final byte[] data;
	// length of command data
	private final int length;
	
    /**
	 * To create thread.
	 * 
	 * @param command  command data
	 * @param length  Length of command data
	 */
	CommandThread(byte[] command, int length)
	{
		this.data = command;
		this.length = length;
	}
	
	/**
	 * Checks for the callback up to 20 times, 100 ms apart.
	 */
	@Override
	public final void run()
	{
		try
		{
			for(int i = 0; i < 20; i++)
			{
				if (RemoteService.callback != null)
				{
					RemoteService.processCommand(data, length);
					break;
				}
				else
				{
					sleep(100);
				}
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
