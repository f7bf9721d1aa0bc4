/* Stand-in for the game API's actor: a player or an NPC, where the scenario puts it. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

@Getter
@Setter
public abstract class Actor implements Locatable
{
	private WorldPoint worldLocation;
	private int animation = -1;
	private boolean moving;

	public boolean isAnimating()
	{
		return animation != -1;
	}
}
