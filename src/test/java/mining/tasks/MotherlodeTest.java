package mining.tasks;

import static mining.tasks.Scenarios.hidden;
import static mining.tasks.Scenarios.run;
import static mining.tasks.Scenarios.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.StandInClient;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

class MotherlodeTest
{
	private static final String VEIN = "@mining.tasks.GameStateTracker#strings[1]";

	private static StandInClient mine(String... lines) throws ReflectiveOperationException
	{
		StandInClient standIn = start("set squireminer activity MOTHERLODE_MINE", "regions 14679 14680 14936",
				"player 3760 5640", "wall 26661 " + VEIN + " 3730 5662", "object 26674 Hopper 3748 5672",
				"object 26688 Sack 3748 5659", "object 25937 Deposit_box 3758 5664");
		run(standIn, lines);
		return standIn;
	}

	@Test
	void walksMinesFillsTheHopperAndEmptiesTheSackIntoTheDepositBox() throws Exception
	{
		StandInClient standIn = mine("varbit 5558 80");
		assertEquals(List.of("walk to (3731, 5660, 0)"), run(standIn, "tick"));
		assertEquals(List.of("interact " + hidden("mining.tasks.MineVeinTask#stringLookup[0]") + " on object 26661 "
				+ hidden(VEIN.substring(1)) + " at (3730, 5662, 0)"), run(standIn, "player 3731 5661", "tick 3"));
		assertEquals(List.of("walk to object 26674 Hopper at (3748, 5672, 0)"),
				run(standIn, "inventory 12011 Pay-dirt 28", "tick 3"));
		assertEquals(List.of("interact " + hidden("mining.tasks.DepositTask#HOPPER_ACTION") + " on object 26674 Hopper at (3748, 5672, 0)"),
				run(standIn, "player 3747 5671", "tick"));
		// the game takes the pay-dirt and fills the sack to its target
		run(standIn, "animation 832", "inventory clear", "chat @mining.tasks.GameStateTracker#strings[0]",
				"varbit 5558 108", "animation -1", "tick 4");
		assertEquals(List.of("walk to (3749, 5659, 0)", "interact " + hidden("mining.tasks.WithdrawOresTask#WITHDRAW_ACTION")
				+ " on object 26688 Sack at (3748, 5659, 0)"),
				run(standIn, "tick", "player 3748 5660", "tick"));
		assertEquals(List.of("interact " + hidden("mining.tasks.DepositOresTask#DEPOSIT_ACTION")
				+ " on object 25937 Deposit box at (3758, 5664, 0)",
				"deposit all of items [453, 12012, 444, 447, 449, 451, 1623, 1621, 1619, 1617, 1631] into the deposit box"),
				run(standIn, "inventory 447 Mithril_ore 28", "tick", "open depositbox", "tick"));
		// sack empty: back to the veins
		assertEquals(List.of("walk to (3731, 5660, 0)"),
				run(standIn, "inventory clear", "close depositbox", "varbit 5558 0", "tick 2"));
	}

	@Test
	void sackTargetIsLargerWithTheUpgradeAndItsExcessPayDirtIsDropped() throws Exception
	{
		StandInClient standIn = mine("player 3747 5671", "varbit 5558 90", "inventory 12011 Pay-dirt 28");
		GameStateTracker tracker = new GameStateTracker(standIn.getClient());
		tracker.reset();
		assertEquals(108, tracker.getTargetCount());
		assertEquals(-10, tracker.getRemaining());
		assertEquals("interact " + hidden("mining.tasks.DepositTask#ITEM_ACTION") + " on item 12011 Pay-dirt", run(standIn, "tick").get(0));

		run(standIn, "varbit 5556 1");
		assertEquals(189, tracker.getTargetCount());
		assertEquals(List.of("interact " + hidden("mining.tasks.DepositTask#HOPPER_ACTION") + " on object 26674 Hopper at (3748, 5672, 0)"),
				run(standIn, "tick"));
	}

	@Test
	void depositAnimationMovesTheCountAndTheReadyMessageClearsIt() throws Exception
	{
		StandInClient standIn = mine("varbit 5558 90", "inventory 12011 Pay-dirt 20");
		GameStateTracker tracker = new GameStateTracker(standIn.getClient());
		standIn.getEventBus().register(tracker);
		run(standIn, "inventory 12011 Pay-dirt 8", "animation 832");
		assertEquals(28, tracker.getPreviousCount());
		assertEquals(0, tracker.getInventoryCount());
		assertTrue(tracker.isActive());

		String ready = hidden("mining.tasks.GameStateTracker#strings[0]");
		standIn.getEventBus().post(new ChatMessage(ChatMessageType.PUBLICCHAT, ready));
		assertEquals(28, tracker.getPreviousCount());
		run(standIn, "chat " + "@mining.tasks.GameStateTracker#strings[0]");
		assertEquals(0, tracker.getPreviousCount());
	}

	@Test
	void minesOnlyInsideTheMine() throws Exception
	{
		StandInClient standIn = mine("regions 14679 12850");
		assertTrue(run(standIn, "tick").isEmpty());
		run(standIn, "regions");
		assertEquals(List.of("walk to (3731, 5660, 0)"), run(standIn, "tick"));
	}

	@Test
	void theUpperFloorIsReachedByItsLadderOrTowardIt() throws Exception
	{
		String upper = "set squireminer mlmArea UPPER_FLOOR";
		assertEquals(List.of("interact " + hidden("mining.tasks.WalkToVeinsTask#stringConstants[0]")
				+ " on object 19044 Ladder at (3755, 5673, 0)"), run(mine(upper), "object 19044 Ladder 3755 5673", "tick"));
		assertEquals(List.of("walk to (3757, 5683, 0)"), run(mine(upper), "tick"));
	}

	@Test
	void strutsAreForRepairOnlyWhileBrokenAndPayDirtIsOnItsWay() throws Exception
	{
		StandInClient standIn = mine("inventory 12011 Pay-dirt 10");
		GameStateTracker tracker = new GameStateTracker(standIn.getClient());
		tracker.reset();
		standIn.getEventBus().register(tracker);
		assertEquals(0, tracker.brokenStrutCount());
		run(standIn, "object 26670 Broken_strut 3742 5669", "object 26670 Broken_strut 3742 5663",
				"object 26669 Strut 3748 5669");
		assertEquals(2, tracker.brokenStrutCount());
		assertFalse(tracker.canRepairStruts());
		run(standIn, "animation 832");
		assertTrue(tracker.canRepairStruts());
	}

	@Test
	void hopsToAnotherMembersWorldAfterItsMessagesOnlyWithHopOn() throws Exception
	{
		String message = "chat @mining.tasks.HopWorldsTask#stringConstants[0]";
		String[] world = {"set squireminer activity BONE_SHARDS", "player 3021 9721", "world 302 members current",
				"world 301 free", "world 303 members"};
		StandInClient off = start(world);
		assertTrue(run(off, message, message, message, message, message, "tick").stream().noneMatch(a -> a.startsWith("hop")));

		StandInClient on = start(world);
		run(on, "set squireminer hop true");
		assertTrue(run(on, message, message, message, message, "tick").stream().noneMatch(a -> a.startsWith("hop")));
		assertEquals(List.of("hop to world 303"), run(on, message, "tick"));
	}
}
