/* Stand-in for the client's log. */
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
