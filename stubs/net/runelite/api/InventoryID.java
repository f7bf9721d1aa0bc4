/* Stand-in for the game API's item container ids. */
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum InventoryID
{
	INVENTORY(93);

	private final int id;
}
