/* Stand-in for the game API's item, a value: what the plug-in asks of it is recorded. */
package net.runelite.api;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@EqualsAndHashCode
@RequiredArgsConstructor
public class Item
{
	private final int id;
	private final String name;

	public void interact(String action)
	{
		Static.getClient().record("interact " + action + " on " + this);
	}

	public void useOn(Item target)
	{
		Static.getClient().record("use " + this + " on " + target);
	}

	public void drop()
	{
		Static.getClient().record("drop " + this);
	}

	@Override
	public String toString()
	{
		return "item " + id + " " + name;
	}
}
