/* Stand-in for the scripting API's deposit box: whether it is open is read, what is asked is recorded. */
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class DepositBox
{
	public static boolean isOpen()
	{
		return Static.getClient().isDepositBoxOpen();
	}

	public static void depositAllItems(int... ids)
	{
		Static.getClient().record("deposit all of items " + Arrays.toString(ids) + " into the deposit box");
	}

	public static void selectQuantityAll()
	{
		Static.getClient().record("select quantity all");
	}
}
