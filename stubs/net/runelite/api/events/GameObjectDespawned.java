/* Stand-in for the game API's event. */
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

@Value
public class GameObjectDespawned
{
	GameObject gameObject;
}
