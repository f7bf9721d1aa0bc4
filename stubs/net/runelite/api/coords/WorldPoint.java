/* Stand-in for the game API's world point, with its real distances. */
package net.runelite.api.coords;

import lombok.Value;

import net.unethicalite.api.Locatable;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		return Math.hypot(x - other.x, y - other.y);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
