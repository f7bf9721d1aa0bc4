/* Stand-in for the game API's world (a game server one can hop to). */
package net.runelite.api;

import lombok.Value;

@Value
public class World
{
	int id;
	boolean members;
	boolean normal;

	@Override
	public String toString()
	{
		return "world " + id;
	}
}
