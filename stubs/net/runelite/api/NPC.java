/* Stand-in for the game API's NPC: what the plug-in asks of it is recorded. */
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class NPC extends Actor
{
	private final int id;
	private final String name;

	public void interact(String action)
	{
		Static.getClient().record("interact " + action + " on " + this);
	}

	@Override
	public String toString()
	{
		return "npc " + id + " " + name;
	}
}
