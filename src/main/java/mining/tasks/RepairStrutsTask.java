package mining.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Repairing struts", priority = 25, blocking = true)
public class RepairStrutsTask extends MiningTask
{
	private final WorldPoint strutWalkPoint = new WorldPoint(intConstants3[0x0], intConstants3[0x1], intConstants3[0x2]);
	private final WorldPoint fallbackWalkPoint = new WorldPoint(intConstants3[0x3], intConstants3[0x4], intConstants3[0x2]);
	private static String[] stringConstants;
	private static int[] intConstants3;

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static void initConstants()
	{
		intConstants3 = new int[0xD];
		intConstants3[0x0] = ~0x3045 & 0x3eed;
		intConstants3[0x1] = -(~0x1c28 & 0x3def) & (~0x4010 & 0x77ff);
		intConstants3[0x2] = (48 ^ 109) & (~(147 ^ 206));
		intConstants3[0x3] = -(~0x1302 & 0x5363) & (~0x2102 & 0x6fff);
		intConstants3[0x4] = -(~0x4428 & 0x6d79) & (~8 & 0x3f7b);
		intConstants3[0x5] = " ".length();
		intConstants3[0x6] = "  ".length();
		intConstants3[0x7] = -(~0x4846 & 0x7e57) & (~0x4080 & 0x7fbb);
		intConstants3[0x8] = -(~0x2302 & 0x3313) & (~0x104 & 0x3fff);
		intConstants3[0x9] = "   ".length();
		intConstants3[0xA] = 0x7b ^ 0x73;
		intConstants3[0xB] = 0xa6 ^ 0xbf ^ (0x32 ^ 0x2f);
		intConstants3[0xC] = 106 ^ 111;
	}

	private static String xorDecode(final String data, final String key)
	{
		String theString = data;
		theString = new String(Base64.getDecoder().decode(theString.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder stringBuilder = new StringBuilder();
		final char[] stringArray = key.toCharArray();
		int i = intConstants3[0x2];
		final char[] charArray = theString.toCharArray();
		final int length = charArray.length;
		int j = intConstants3[0x2];
		while (isLess(j, length))
		{
			final char c = charArray[j];
			stringBuilder.append((char) ((c) ^ (stringArray[i % stringArray.length])));
			""
					.length();
			""
					.length();
			i++;
			j++;
			if (-" ".length() >= " ".length())
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isGreater(int n, int n2)
	{
		return n > n2;
	}

	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}

	private static String desDecrypt(final String encryptedMsg, final String password)
	{
		try
		{
			final SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
							.digest(password.getBytes(StandardCharsets.UTF_8)), intConstants3[0xA]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants3[0x6], secretKey);
			final String decryptedString = new String(
					cipher.doFinal(Base64.getDecoder().decode(encryptedMsg.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
			return decryptedString;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings()
	{
		stringConstants = new String[intConstants3[0xC]];
		stringConstants[intConstants3[0x2]] = desDecrypt("", "");
		stringConstants[intConstants3[0x5]] = xorDecode("", "");
		stringConstants[intConstants3[0x6]] = desDecrypt("", "");
		stringConstants[intConstants3[0x9]] = desDecrypt("", "");
		stringConstants[intConstants3[0xB]] = xorDecode("", "");
	}

	static
	{
		initConstants();
		initStrings();
	}

	@Inject
	public RepairStrutsTask(SquireMinerConfig config, SquireMiner plugin, GameStateTracker gameStateTracker)
	{
		super(config, plugin, gameStateTracker);
	}

	@Override
	public boolean mineStep()
	{
		if (isZero((tracker.brokenStrutCount())))
		{
			return intConstants3[0x2] != 0;
		}
		if (!tracker.canRepairStruts())
		{
			return intConstants3[0x2] != 0;
		}
		if (isLess(TileObjects.getAll(new String[] { stringConstants[intConstants3[0x2]] }).size(), intConstants3[0x6]))
		{
			return intConstants3[0x2] != 0;
		}
		if (!Movement.shouldWalk())
		{
			return intConstants3[0x2] != 0;
		}
		final Player player = Players.getLocal();
		if (!Inventory.contains(new int[] { intConstants3[0x7] }))
		{
			if (Inventory.isFull() && Inventory.contains(new int[] { intConstants3[0x8] }))
			{
				Inventory.getFirst(new int[] { intConstants3[0x8] }).drop();
				return intConstants3[0x5] != 0;
			}
			final TileObject strutWall = TileObjects.getNearest(strutWalkPoint,
					new String[] { stringConstants[intConstants3[0x5]] });
			if (isNull(strutWall))
			{
				return intConstants3[0x2] != 0;
			}
			if (isGreater(strutWall.distanceTo(player), intConstants3[0x6]))
			{
				Movement.walkTo(strutWalkPoint);
				return intConstants3[0x5] != 0;
			}
			strutWall.interact(stringConstants[intConstants3[0x6]]);
			return intConstants3[0x5] != 0;
		}
		final TileObject usableStruts = TileObjects
				.getNearest(new String[] { stringConstants[intConstants3[0x9]] });
		if (isNull(usableStruts))
		{
			return intConstants3[0x2] != 0;
		}
		if (isGreater(usableStruts.distanceTo(player), intConstants3[0xA]))
		{
			Movement.walkTo(fallbackWalkPoint);
			return intConstants3[0x5] != 0;
		}
		usableStruts.interact(stringConstants[intConstants3[0xB]]);
		return intConstants3[0x5] != 0;
	}
}
