/* Stand-in for the scripting API's worn equipment: read from the stand-in world. */
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Arrays.stream(ids).anyMatch(Static.getClient().getEquipment()::contains);
	}
}
