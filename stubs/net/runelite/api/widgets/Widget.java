/* Stand-in for the game API's widget: an item slot of an open interface. */
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class Widget
{
	private final int itemId;
	private final Widget[] children;

	public void interact(String action)
	{
		Static.getClient().record("interact " + action + " on widget of item " + itemId);
	}
}
