/* Stand-in for the client's bank loadout setting: the name of the chosen loadout. */
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class BankLoadoutSelection
{
	@Getter
	private final String selected;

	public <T> T selected(Class<T> type)
	{
		return type.cast(new BankLoadout(selected));
	}
}
