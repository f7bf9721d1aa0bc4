/* Stand-in for the scripting API's players: read from the stand-in world. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static List<Player> getAll(Predicate<Player> filter)
	{
		return Static.getClient().getPlayers().stream().filter(filter).collect(Collectors.toList());
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		return TileObjects.nearest(getLocal().getWorldLocation(), getAll(filter).stream());
	}
}
