/* Stand-in for the game API's wall object. */
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class WallObject extends TileObject
{
	public WallObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(id, name, worldLocation, actions);
	}
}
