/* Stand-in for the game API's game object. */
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	public GameObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(id, name, worldLocation, actions);
	}
}
