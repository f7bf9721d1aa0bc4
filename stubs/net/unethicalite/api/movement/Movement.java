/* Stand-in for the scripting API's movement: run state read from the stand-in world, walks recorded. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Walks and run toggles are only recorded, so position and run state never change here.
 */
public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().record("walk to " + destination);
	}

	public static void walkTo(WorldPoint destination, boolean useTransports)
	{
		walkTo(destination);
	}

	public static void walkTo(Locatable target)
	{
		Static.getClient().record("walk to " + target);
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Static.getClient().record("toggle run");
	}
}
