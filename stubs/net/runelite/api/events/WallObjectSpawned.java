/* Stand-in for the game API's event. */
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.WallObject;

@Value
public class WallObjectSpawned
{
	WallObject wallObject;
}
