package mining.tasks;

import static mining.tasks.Scenarios.hidden;
import static mining.tasks.Scenarios.run;
import static mining.tasks.Scenarios.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.StandInClient;

import java.util.List;

import org.junit.jupiter.api.Test;

class QuarryTest
{
	private static final String PASS = "interact " + hidden("mining.tasks.MoveToShantay#ss[0]")
			+ " on object 41326 Pass at (3196, 2848, 0)";

	@Test
	void sandstoneIsMinedInsideTheSpotOrTheMinerWalksBack() throws Exception
	{
		StandInClient standIn = start("set squireminer activity SANDSTONE", "player 3168 2912", "run 50 on",
				"object 11386 Sandstone 3165 2908", "object 11386 Sandstone 3170 2915");
		assertEquals(List.of("interact " + hidden("mining.tasks.SandstoneMiningTask#strings[1]")
				+ " on object 11386 Sandstone at (3165, 2908, 0)"), run(standIn, "tick"));
		assertEquals(List.of("walk to (3168, 2912, 0)"), run(standIn, "remove 3165 2908", "tick"));
	}

	@Test
	void fullOfSandstoneGoesToTheGrinderOnlyWithDepositOn() throws Exception
	{
		StandInClient standIn = start("set squireminer activity SANDSTONE", "player 3168 2912", "run 50 on",
				"object 1 @mining.tasks.DepositIntoGrinderTask#ACTION_NAMES[0] 3152 2909",
				"inventory 6971 Sandstone 28");
		assertTrue(run(standIn, "tick 5").isEmpty());
		assertEquals(List.of("toggle run"), run(standIn, "set squireminer deposit true", "tick"));
		assertEquals(List.of("interact " + hidden("mining.tasks.DepositIntoGrinderTask#ACTION_NAMES[1]")
				+ " on object 1 " + hidden("mining.tasks.DepositIntoGrinderTask#ACTION_NAMES[0]") + " at (3152, 2909, 0)"), run(standIn, "run 50 off", "tick"));
		assertTrue(run(standIn, "tick 4").isEmpty());
	}

	@Test
	void graniteIsMinedAtItsSpot() throws Exception
	{
		StandInClient standIn = start("set squireminer activity GRANITE", "player 3166 2908", "run 50 on",
				"object 11387 Granite 3165 2908", "object 11387 Granite 3165 2909", "object 11387 Granite 3165 2910",
				"object 11387 Granite 3167 2911");
		assertEquals(List.of("interact " + hidden("mining.tasks.GraniteMiningTask#strings[3]")
				+ " on object 11387 Granite at (3165, 2909, 0)"), run(standIn, "tick"));
		run(standIn, "remove 3165 2908", "remove 3165 2909", "remove 3165 2910", "remove 3167 2911");
		assertEquals(List.of("walk to (3168, 2912, 0)"), run(standIn, "tick 6"));

		// its rock at (3165, 2909) is gone: another rock of the spot is mined
		assertEquals(List.of("interact " + hidden("mining.tasks.GraniteMiningTask#strings[3]")
				+ " on object 11387 Granite at (3165, 2908, 0)"), run(standIn, "object 11387 Granite 3165 2908", "tick"));

		// away from the spot, the miner waits out any animation but mining's
		String[] away = {"set squireminer activity GRANITE", "player 3160 2900", "run 50 on"};
		assertTrue(run(start(away), "animation 829", "tick").isEmpty());
		assertEquals(List.of("walk to (3168, 2912, 0)"), run(start(away), "animation 5249", "tick"));
	}

	private static StandInClient quarry(String... lines) throws ReflectiveOperationException
	{
		StandInClient standIn = start("set squireminer activity SANDSTONE", "set squireminer waterskins 2", "run 50 on",
				"object 41326 Pass 3196 2848", "npc 10634 Ahmad 3190 2840", "inventory 1854 Shantay_pass");
		run(standIn, lines);
		return standIn;
	}

	@Test
	void outOfWaterTheMinerLeavesBuysWaterskinsAndComesBack() throws Exception
	{
		StandInClient standIn = quarry("player 3166 2909", "inventory 1831 Waterskin(0) 2");
		assertEquals(List.of(PASS), run(standIn, "tick"));
		assertEquals(List.of("sell 50 of item 1831"), run(standIn, "player 3190 2842", "open shop", "tick"));
		assertEquals(List.of("buy 50 of item 1823"), run(standIn, "inventory remove 1831", "tick"));
		assertEquals(List.of(PASS), run(standIn, "inventory 1823 Waterskin(4) 2", "close shop", "tick"));

		assertEquals(List.of("interact " + hidden("mining.tasks.BuyWaterskins#ss[1]") + " on npc 10634 Ahmad"),
				run(quarry("player 3190 2842"), "tick"));
		assertEquals(List.of("walk to (3198, 2843, 0)"), run(quarry("player 3166 2909", "remove 3196 2848"), "tick"));
	}

	@Test
	void humidifyIsCastOnlyWithItsSettingOn() throws Exception
	{
		String[] outOfWater = {"player 3166 2909", "spell HUMIDIFY"};
		assertEquals(List.of(PASS), run(quarry(outOfWater), "tick"));
		assertEquals(List.of("cast HUMIDIFY"), run(quarry(outOfWater), "set squireminer humidify true", "tick"));
	}

	@Test
	void theWaterLoopKeepsToItsActivitiesZoneCircletAndWaterskins() throws Exception
	{
		assertTrue(run(quarry("player 3166 2909", "equip 26969"), "tick").stream().noneMatch(PASS::equals));
		assertTrue(run(quarry("player 3166 2909", "set squireminer waterskins 0"), "tick").stream().noneMatch(PASS::equals));
		assertTrue(run(quarry("player 3166 2909", "set squireminer activity VOLCANIC_ASH"), "tick").isEmpty());

		// with water, only outside the zone (x up to 3193 and y up to 2850) is the way back taken
		String[] withWater = {"inventory 1823 Waterskin(4)"};
		assertTrue(run(quarry(withWater), "player 3194 2800", "tick").stream().noneMatch(PASS::equals));
		assertEquals(List.of(PASS), run(quarry(withWater), "player 3193 2850", "tick"));
	}
}
