/* Stand-in for the client's bank loadout: a set of items saved under a name. */
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

@Value
public class BankLoadout
{
	String name;
}
