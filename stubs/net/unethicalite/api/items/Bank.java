/* Stand-in for the scripting API's bank: whether it is open is read, what is asked is recorded. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static void open()
	{
		Static.getClient().record("open the bank");
	}

	public static void depositAll(int id)
	{
		Static.getClient().record("deposit all of item " + id + " into the bank");
	}
}
