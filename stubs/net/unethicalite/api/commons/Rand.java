/* Stand-in for the scripting API's random numbers: min inclusive, max exclusive. */
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public class Rand
{
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
