/* Stand-in for the game API's tile object: what the plug-in asks of it is recorded. */
package net.runelite.api;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;
	@Setter
	private boolean reachable = true;

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().record("interact " + action + " on " + this);
	}

	public void interact(int index)
	{
		interact(actions.get(index));
	}

	@Override
	public String toString()
	{
		return "object " + id + " " + name + " at " + worldLocation;
	}
}
