package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Walking to hopper", priority = 10, blocking = true)
public class WalkToHopperTask extends MiningTask
{
	private static int[] intConstants;

	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}

	@Override
	public boolean mineStep()
	{
		if (!tracker.isDone())
		{
			return intConstants[0x0] != 0;
		}
		if (tracker.getInventoryCount() <= 0)
		{
			return intConstants[0x0] != 0;
		}
		final Player player = Players.getLocal();
		if (isNull(player))
		{
			return intConstants[0x0] != 0;
		}
		if (Dialog.isOpen() && Dialog.canContinue())
		{
			Dialog.continueSpace();
		}
		final TileObject hopper = findHopper();
		if (isNull(hopper))
		{
			return intConstants[0x0] != 0;
		}
		if (isLess(hopper.distanceTo(player.getWorldLocation()), intConstants[0x1]))
		{
			return intConstants[0x0] != 0;
		}
		if (Movement.shouldWalk())
		{
			Movement.walkTo(hopper);
		}
		return intConstants[0x2] != 0;
	}

	@Inject
	public WalkToHopperTask(final SquireMinerConfig config, final SquireMiner plugin,
			final GameStateTracker gameStateTracker)
	{
		super(config, plugin, gameStateTracker);
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static void initConstants()
	{
		intConstants = new int[0x3];
		intConstants[0x0] = (0x6a ^ 0x67 ^ (0x7b ^ 0x6d)) & (0x22 ^ 0x58 ^ (0xd1 ^ 0xb0) ^ -" ".length());
		intConstants[0x1] = "   ".length();
		intConstants[0x2] = " ".length();
	}

	static
	{
		initConstants();
	}
}
