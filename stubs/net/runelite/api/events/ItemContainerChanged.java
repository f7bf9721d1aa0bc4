/* Stand-in for the game API's event. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class ItemContainerChanged
{
	int containerId;
}
