/* Stand-in for the game API's animation ids: the mining ones. */
package net.runelite.api;

public final class AnimationID
{
	public static final int MINING_BRONZE_PICKAXE = 625;
	public static final int MINING_RUNE_PICKAXE = 624;
	public static final int MINING_DRAGON_PICKAXE = 7139;
}
