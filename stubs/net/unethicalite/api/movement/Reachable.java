/* Stand-in for the scripting API's reachability: what the scenario marks as out of reach is not. */
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.Locatable;

public class Reachable
{
	public static boolean isInteractable(Locatable target)
	{
		return !(target instanceof TileObject) || ((TileObject) target).isReachable();
	}
}
