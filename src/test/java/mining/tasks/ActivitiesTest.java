package mining.tasks;

import static mining.tasks.Scenarios.hidden;
import static mining.tasks.Scenarios.run;
import static mining.tasks.Scenarios.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.StandInClient;

import java.util.List;

import org.junit.jupiter.api.Test;

class ActivitiesTest
{
	// A rock's first action, as the game gives it
	private static final String MINE = "@mining.tasks.MiningGuildIronTask#actions[0]";

	@Test
	void volcanicAshIsMinedFromThePile() throws Exception
	{
		StandInClient standIn = start("set squireminer activity VOLCANIC_ASH", "player 3790 3770", "run 30 on",
				"object 30985 Ash_pile 3794 3772");
		assertEquals(List.of("interact " + hidden("mining.tasks.MineVolcanicAsh#ss[1]") + " on object 30985 Ash pile at (3794, 3772, 0)"),
				run(standIn, "tick"));
		assertTrue(run(standIn, "animation 625", "tick").isEmpty());
	}

	@Test
	void amethystIsMinedFromTheVarbitsSpotAwayFromOtherMinersThenChiselledOrBanked() throws Exception
	{
		String[] veins = {"set squireminer activity AMETHYST", "player 3017 9708", "object 11388 Crystals 3008 9712",
				"object 11389 Crystals 3026 9704", "object 11389 Crystals 3028 9704"};
		String action = "interact " + hidden("mining.tasks.MineAmethystTask#ACTION") + " on object ";
		assertEquals(List.of(action + "11389 Crystals at (3026, 9704, 0)"), run(start(veins), "tick"));
		assertEquals(List.of(action + "11388 Crystals at (3008, 9712, 0)"), run(start(veins), "varbit 4465 1", "tick"));
		assertEquals(List.of(action + "11389 Crystals at (3028, 9704, 0)"), run(start(veins), "other 3025 9704 625", "tick"));

		StandInClient standIn = start(veins);
		run(standIn, "set squireminer craft DART_TIPS", "inventory 1755 Chisel", "inventory 21347 Uncut_amethyst 27");
		assertEquals(List.of("use item 1755 Chisel on item 21347 Uncut amethyst"), run(standIn, "tick"));
		assertEquals(List.of("choose production option 4"), run(standIn, "open production", "tick"));
		// keeps chiselling while amethyst is left, then mines again
		assertEquals(List.of(), run(standIn, "close production", "animation 625", "tick"));
		assertEquals(action + "11389 Crystals at (3026, 9704, 0)",
				run(standIn, "inventory remove 21347", "animation -1", "tick 8").get(0));
	}

	@Test
	void guildIronIsMinedAtItsSpotAndBankedButForTheKeptItem() throws Exception
	{
		StandInClient standIn = start("set squireminer activity GUILD_IRON", "player 3030 9730",
				"object 11364 Iron_rocks 3021 9724", "object 11365 Iron_rocks 3022 9722");
		assertEquals(List.of("walk to (3021, 9721, 0)"), run(standIn, "tick"));
		assertEquals(List.of("interact " + hidden(MINE.substring(1)) + " on object 11365 Iron rocks at (3022, 9722, 0)"),
				run(standIn, "player 3021 9721", "tick"));
		run(standIn, "inventory 1275 Rune_pickaxe_" + "@mining.tasks.BankingGuildTask#actions[0]", "inventory 440 Iron_ore 27");
		assertEquals(List.of("open the bank"), run(standIn, "tick 3"));
		assertEquals(List.of("deposit all of item 440 into the bank"), run(standIn, "open bank", "tick"));
	}

	@Test
	void boneShardsGoAsFarAsTheirHiddenStringsLetThem() throws Exception
	{
		StandInClient standIn = start("set squireminer activity BONE_SHARDS", "player 1500 3000",
				"object 1 Bone_pile 1501 3000 " + MINE);
		assertTrue(run(standIn, "tick", "inventory 1 Shard 28", "tick").isEmpty());
	}

	@Test
	void daeyaltEssenceIsMinedFromTheActiveRockOnly() throws Exception
	{
		StandInClient standIn = start("set squireminer activity DAEYALT", "player 3685 9756",
				"object 39096 Daeyalt_essence 3686 9756", "object 39095 Daeyalt_essence 3690 9760");
		assertEquals(List.of("interact " + hidden("mining.tasks.DaeyaltEssenceMiningTask#stringConstants[0]")
				+ " on object 39095 Daeyalt essence at (3690, 9760, 0)"), run(standIn, "tick"));
		assertTrue(run(standIn, "remove 3690 9760", "tick 5").isEmpty());
	}

	@Test
	void gemRocksAreMinedThenBankedThroughTheDepositChest() throws Exception
	{
		StandInClient standIn = start("set squireminer activity GEM_ROCKS", "player 2824 2999",
				"object 11380 Gem_rocks 2827 2999 " + MINE, "object 11381 Gem_rocks 2825 2999 " + MINE,
				"object 2 @mining.tasks.GemRockBankingTask#strings[1] 2842 2999");
		assertEquals(List.of("interact " + hidden(MINE.substring(1)) + " on object 11381 Gem rocks at (2825, 2999, 0)"),
				run(standIn, "tick 3"));
		run(standIn, "inventory 1625 Uncut_opal 20", "inventory 1617 Uncut_diamond 7", "inventory 1 Hammer");
		assertEquals(List.of("interact " + hidden("mining.tasks.GemRockBankingTask#strings[2]") + " on object 2 "
				+ hidden("mining.tasks.GemRockBankingTask#strings[1]") + " at (2842, 2999, 0)"), run(standIn, "tick"));
		String deposit = "interact " + hidden("mining.tasks.GemRockBankingTask#strings[0]") + " on widget of item ";
		assertEquals(List.of("select quantity all", deposit + 1625, deposit + 1617), run(standIn, "open depositbox", "tick"));
	}

	@Test
	void superheatMiningMinesCoalCastsOnTheOreAndBanksWithTheLoadout() throws Exception
	{
		StandInClient standIn = start("set squireminer activity SUPERHEAT_MINE", "player 2600 3230",
				"object 11366 Coal_rocks 2601 3230 " + MINE, "inventory 440 Iron_ore 5", "inventory 453 Coal");
		assertEquals(List.of("interact " + hidden(MINE.substring(1)) + " on object 11366 Coal rocks at (2601, 3230, 0)"),
				run(standIn, "spell SUPERHEAT_ITEM", "tick 3"));
		assertEquals(List.of("cast SUPERHEAT_ITEM on item 440 Iron ore"), run(standIn, "inventory 453 Coal", "tick"));

		// full, but no loadout chosen: no banking
		assertEquals(List.of("cast SUPERHEAT_ITEM on item 440 Iron ore"), run(standIn, "inventory 453 Coal 21", "tick"));
		run(standIn, "set squireminer bankLoadout Steel");
		assertEquals(List.of("walk to (2653, 3283, 0)"), run(standIn, "tick"));
		assertEquals(List.of("open the bank"), run(standIn, "player 2655 3283", "tick"));
		assertEquals(List.of("withdraw loadout Steel (5 tries)", "open the bank"), run(standIn, "open bank", "tick"));
	}
}
