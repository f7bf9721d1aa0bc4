/* Stand-in for the scripting API's NPCs: read from the stand-in world. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(int... ids)
	{
		return TileObjects.nearest(Players.getLocal().getWorldLocation(), Static.getClient().getNpcs().stream()
			.filter(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId())));
	}
}
