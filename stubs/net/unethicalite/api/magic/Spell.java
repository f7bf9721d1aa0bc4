/* Stand-in for the scripting API's spell: castable when the scenario says so. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public interface Spell
{
	String name();

	default boolean canCast()
	{
		return Static.getClient().getCastableSpells().contains(name());
	}
}
