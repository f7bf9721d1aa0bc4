/* Stand-in for the client's bank loadouts: a withdrawal is recorded, and needs the bank open. */
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	public static boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Static.getClient().record("withdraw loadout " + loadout.getName() + " (" + retries + " tries)");
		return Bank.isOpen();
	}
}
