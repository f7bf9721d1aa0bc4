/* Stand-in for the scripting API's magic: casts are recorded. */
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(Spell spell, int option, boolean flag)
	{
		Static.getClient().record("cast " + spell);
	}

	public static void cast(Spell spell, Item target)
	{
		Static.getClient().record("cast " + spell + " on " + target);
	}
}
