/* Stand-in for the scripting API's production menu: whether it is open is read, the choice recorded. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production
{
	public static boolean isOpen()
	{
		return Static.getClient().isProductionOpen();
	}

	public static void chooseOption(int option)
	{
		Static.getClient().record("choose production option " + option);
	}
}
