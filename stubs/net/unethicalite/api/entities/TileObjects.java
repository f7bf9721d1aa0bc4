/* Stand-in for the scripting API's tile objects: read from the stand-in world. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return nearest(from, Static.getClient().getObjects().stream().filter(filter));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(byId(ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(byName(names));
	}

	public static TileObject getNearest(WorldPoint from, int... ids)
	{
		return getNearest(from, byId(ids));
	}

	public static TileObject getNearest(WorldPoint from, String... names)
	{
		return getNearest(from, byName(names));
	}

	public static List<TileObject> getAll(int... ids)
	{
		return getAll(byId(ids));
	}

	public static List<TileObject> getAll(String... names)
	{
		return getAll(byName(names));
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids)
	{
		return getAll(byId(ids).and(object -> object.getWorldLocation().equals(point)));
	}

	public static TileObject getFirstSurrounding(WorldPoint point, int radius, int... ids)
	{
		return getAll(byId(ids).and(object -> object.getWorldLocation().distanceTo(point) <= radius)).stream()
			.findFirst().orElse(null);
	}

	static <T extends Locatable> T nearest(WorldPoint from, Stream<T> candidates)
	{
		return candidates.min(Comparator.comparingInt(candidate -> candidate.getWorldLocation().distanceTo(from)))
			.orElse(null);
	}

	private static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().getObjects().stream().filter(filter).collect(Collectors.toList());
	}

	private static Predicate<TileObject> byId(int... ids)
	{
		return object -> Arrays.stream(ids).anyMatch(id -> id == object.getId());
	}

	private static Predicate<TileObject> byName(String... names)
	{
		return object -> Arrays.asList(names).contains(object.getName());
	}
}
