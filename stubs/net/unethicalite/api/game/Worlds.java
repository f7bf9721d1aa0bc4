/* Stand-in for the scripting API's worlds: read from the stand-in world, hops recorded. */
package net.unethicalite.api.game;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.client.Static;

public class Worlds
{
	public static int getCurrentId()
	{
		return Static.getClient().getCurrentWorld();
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(Rand.nextInt(0, worlds.size()));
	}

	public static void hopTo(World world)
	{
		Static.getClient().record("hop to " + world);
	}
}
