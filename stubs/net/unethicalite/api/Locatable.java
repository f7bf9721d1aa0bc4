/* Stand-in for the scripting API's located thing, with its distances. */
package net.unethicalite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default int distanceTo(Locatable other)
	{
		return getWorldLocation().distanceTo(other.getWorldLocation());
	}

	default int distanceTo(WorldPoint point)
	{
		return getWorldLocation().distanceTo(point);
	}
}
