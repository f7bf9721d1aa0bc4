package mining.tasks;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

public class EssenceTargetFinder
{
	// The one Daeyalt essence rock that can be mined now; the others stand under other ids
	private static final int ACTIVE_ROCK = 39095;

	public static TileObject findTarget()
	{
		return TileObjects.getNearest(ACTIVE_ROCK);
	}
}
