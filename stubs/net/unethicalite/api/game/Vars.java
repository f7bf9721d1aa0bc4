/* Stand-in for the scripting API's varbits: read from the stand-in world. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getBit(int id)
	{
		return Static.getClient().getVarbits().getOrDefault(id, 0);
	}
}
