package com.raltetix.srn;

public class SrnNativeLoader
{
	private static boolean loaded = false;

	private static int load(String path)
	{
		int result = 1;
		if (!loaded)
		{
			if (path == null)
			{
				result = -1;
			}
			else
			{
				result = -2;
				try
				{
					System.load(path);
					loaded = true;
					result = 0;
				}
				catch (UnsatisfiedLinkError e) {}
				catch (Exception e)
				{
					e.printStackTrace();
					result = -3;
				}
			}
		}
		return result;
	}
	
	public native boolean jscb(Object callback);
	public native int  jd2n(byte[] data, int length);
}
