/* Stand-in for the game API's event. */
package net.runelite.api.events;

public class GameTick
{
}
