/* Stand-in for the scripting API's shop: its state is read, what is asked is recorded. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop
{
	public static boolean isOpen()
	{
		return Static.getClient().isShopOpen();
	}

	public static int getStock(int id)
	{
		return Static.getClient().getShopStock().getOrDefault(id, 0);
	}

	public static void buyFifty(int id)
	{
		Static.getClient().record("buy 50 of item " + id);
	}

	public static void sellFifty(int id)
	{
		Static.getClient().record("sell 50 of item " + id);
	}

	public static void sellFive(int id)
	{
		Static.getClient().record("sell 5 of item " + id);
	}
}
