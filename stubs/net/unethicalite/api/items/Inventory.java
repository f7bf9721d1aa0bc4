/* Stand-in for the scripting API's inventory: read from the stand-in world, drops recorded. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll()
	{
		return Static.getClient().getInventory();
	}

	public static boolean contains(int... ids)
	{
		return contains(byId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getAll().stream().anyMatch(filter);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(byId(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).findFirst().orElse(null);
	}

	public static int getCount(int... ids)
	{
		return (int) getAll().stream().filter(byId(ids)).count();
	}

	public static int getFreeSlots()
	{
		return SIZE - getAll().size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}

	public static void dropAll(int... ids)
	{
		dropAll(byId(ids));
	}

	public static void dropAll(String... names)
	{
		dropAll(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static void dropAll(Predicate<Item> filter)
	{
		List<Integer> ids = getAll().stream().filter(filter).map(Item::getId).distinct().collect(Collectors.toList());
		if (!ids.isEmpty())
		{
			Static.getClient().record("drop all of items " + ids);
		}
	}

	static Predicate<Item> byId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}
}
