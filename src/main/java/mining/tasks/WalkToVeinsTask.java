package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to veins", priority = 10, blocking = true)
public class WalkToVeinsTask extends MiningTask
{
	private static String[] stringConstants;
	private static final RectangularArea veinArea;
	private static int[] intConstants5;

	private static boolean isNonNull(Object object)
	{
		return object != null;
	}

	private static boolean isGreater(int n, int n2)
	{
		return n > n2;
	}

	private static void initConstants()
	{
		intConstants5 = new int[0xC];
		intConstants5[0x0] = (0xfc ^ 0xb4) & ~(0x2e ^ 0x66);
		intConstants5[0x1] = 0x2e ^ 0x21;
		intConstants5[0x2] = 20 + 56 - -39 + 13 ^ 72 + 128 - 193 + 151;
		intConstants5[0x3] = (~21008 & 23094);
		intConstants5[0x4] = " ".length();
		intConstants5[0x5] = (~4248 & 23292);
		intConstants5[0x6] = 71 + 60 - 1 + 35 ^ 35 + 86 - -24 + 16;
		intConstants5[0x7] = "  ".length();
		intConstants5[0x8] = (~16674 & 20414);
		intConstants5[0x9] = (~16788 & 22460);
		intConstants5[0xA] = -(~0x2d46 & 0x6d57) & (~0x1140 & 0x5fff);
		intConstants5[0xB] = -(~0x200 & 0x6a82) & (~0x140 & 0x7fdd);
	}

	private static String xorDecode(final String data, final String key)
	{
		String theString = data;
		theString = new String(Base64.getDecoder().decode(theString.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder stringBuilder = new StringBuilder();
		final char[] stringArray = key.toCharArray();
		int i = intConstants5[0x0];
		final char[] charArray = theString.toCharArray();
		final int length = charArray.length;
		int j = intConstants5[0x0];
		while (isLessThan(j, length))
		{
			final char c = charArray[j];
			stringBuilder.append((char) ((c) ^ (stringArray[i % stringArray.length])));
			""
					.length();
			""
					.length();
			i++;
			j++;
			if (" ".length() > "  ".length())
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	@Override
	public boolean mineStep()
	{
		final Player player = Players.getLocal();
		if (isNonNull(player) && !player.isAnimating()
				&& !tracker.isDone())
		{
			if (!tracker.isActive() && !tracker.shouldBank())
			{
				final TileObject mlmVein = findMlmVein();
				if (isNonNull(mlmVein) && isLessOrEqual(
						mlmVein.getWorldLocation()
								.distanceTo(player),
						intConstants5[0x1]))
				{
					if (Reachable.isInteractable(mlmVein))
					{
						return intConstants5[0x0] != 0;
					}
				}
				if (!Movement.shouldWalk())
				{
					return intConstants5[0x0] != 0;
				}
				if (!Movement.isRunEnabled()
						&& isGreater(Movement.getRunEnergy(), intConstants5[0x2]))
				{
					Movement.toggleRun();
				}
				if (isSame(config.mlmArea(), FloorLevel.UPPER_FLOOR) && (veinArea.contains(player)
						|| isZero(Vars.getBit(intConstants5[0x3]))))
				{
					final TileObject entryLadder = TileObjects.getNearest(new int[] { intConstants5[0x5] });
					if (isNonNull(entryLadder))
					{
						entryLadder.interact(stringConstants[intConstants5[0x0]]);
						sleep(intConstants5[0x6]);
						return intConstants5[0x4] != 0;
					}
				}
				Movement.walkTo(config.mlmArea().getWalkPoints()[intConstants5[0x0]]);
				sleep(intConstants5[0x7]);
				return intConstants5[0x4] != 0;
			}
			return intConstants5[0x0] != 0;
		}
		return intConstants5[0x0] != 0;
	}

	private static void initStrings()
	{
		stringConstants = new String[intConstants5[0x4]];
		stringConstants[intConstants5[0x0]] = xorDecode("", "");
	}

	private static boolean isSame(Object object, Object object2)
	{
		return object == object2;
	}

	@Inject
	public WalkToVeinsTask(final SquireMinerConfig config, final SquireMiner plugin,
			final GameStateTracker gameStateTracker)
	{
		super(config, plugin, gameStateTracker);
	}

	private static boolean isLessOrEqual(int n, int n2)
	{
		return n <= n2;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	static
	{
		initConstants();
		initStrings();
		veinArea = new RectangularArea(intConstants5[0x8], intConstants5[0x9], intConstants5[0xA],
				intConstants5[0xB]);
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}
}
