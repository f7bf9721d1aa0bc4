/* Stand-in for the scripting API's dialog: whether one is open is read, continuing is recorded. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().isDialogOpen();
	}

	public static boolean canContinue()
	{
		return isOpen();
	}

	public static void continueSpace()
	{
		Static.getClient().record("continue the dialog");
	}
}
