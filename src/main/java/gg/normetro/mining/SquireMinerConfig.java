package gg.normetro.mining;

import mining.tasks.CraftOption;
import mining.tasks.FloorLevel;
import mining.tasks.MiningActivity;
import mining.tasks.RockSpot;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;

@ConfigGroup("squireminer")
public interface SquireMinerConfig extends Config
{
	@ConfigItem(keyName = "activity", name = "Activity", description = "What to mine")
	default MiningActivity activity()
	{
		return MiningActivity.MOTHERLODE_MINE;
	}

	@ConfigItem(keyName = "waterskins", name = "Waterskins", description = "Waterskins to carry in the desert quarry")
	default int waterskins()
	{
		return 0;
	}

	@ConfigItem(keyName = "humidify", name = "Humidify", description = "Cast Humidify to refill the waterskins")
	default boolean humidify()
	{
		return false;
	}

	@ConfigItem(keyName = "craft", name = "Chisel amethyst", description = "What to chisel amethyst into, or bank it")
	default CraftOption craft()
	{
		return CraftOption.DISABLE;
	}

	@ConfigItem(keyName = "deposit", name = "Grinder", description = "Deposit sandstone into the grinder")
	default boolean deposit()
	{
		return false;
	}

	@ConfigItem(keyName = "depositUpstairs", name = "Upstairs hopper", description = "Use the hopper upstairs in the Motherlode Mine")
	default boolean depositUpstairs()
	{
		return false;
	}

	@ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds after a number of game messages")
	default boolean hop()
	{
		return false;
	}

	@ConfigItem(keyName = "area", name = "Quarry spot", description = "Where to mine in the desert quarry")
	default RockSpot area()
	{
		return RockSpot.SOUTH_FOUR;
	}

	@ConfigItem(keyName = "mlmArea", name = "Motherlode floor", description = "Which floor of the Motherlode Mine to mine on")
	default FloorLevel mlmArea()
	{
		return FloorLevel.LOWER_FLOOR;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw when superheat mining")
	default BankLoadoutSelection bankLoadout()
	{
		return new BankLoadoutSelection(null);
	}
}
