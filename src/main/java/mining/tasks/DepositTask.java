package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Depositing in hopper", priority = 8)
public class DepositTask extends MiningTask
{
	private static final int DEPOSIT_ITEM = 12011;

	private static final String ITEM_ACTION = decryptDes("ooINouQg+Ns=", "AZxZx");
	private static final String HOPPER_ACTION = decryptBlowfish("DOUnFral5Fo=", "xChji");

	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean mineStep()
	{
		if (!tracker.isDone() || !tracker.isInMine())
		{
			return false;
		}

		if (!tracker.isLastCountEmpty())
		{
			return false;
		}

		if (tracker.isBehindTarget() && Inventory.contains(DEPOSIT_ITEM))
		{
			Inventory.getFirst(DEPOSIT_ITEM).interact(ITEM_ACTION);
			return true;
		}

		TileObject hopper = findHopper();
		if (hopper == null)
		{
			return false;
		}

		hopper.interact(HOPPER_ACTION);

		sleep(4);
		return true;
	}

	@Inject
	public DepositTask(SquireMinerConfig config, SquireMiner miner, GameStateTracker tracker)
	{
		super(config, miner, tracker);
	}
}
