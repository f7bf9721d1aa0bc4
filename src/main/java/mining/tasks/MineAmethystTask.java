package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Mining amethyst")
public class MineAmethystTask extends Task
{
	private final SquireMinerConfig config;

	private static final WorldPoint FIRST_SPOT = new WorldPoint(3007, 9712, 0);
	private static final WorldPoint SECOND_SPOT = new WorldPoint(3027, 9704, 0);

	private static final List<Integer> AMETHYST_IDS = List.of(
			11388,
			11389
	);

	private static final String ACTION = decrypt("pBNisxdfZTQ=", "nMhyt");

	private static String decrypt(String data, String key)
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
	public boolean run()
	{
		if (config.activity() != MiningActivity.AMETHYST)
		{
			return false;
		}

		if (Inventory.isFull())
		{
			return false;
		}

		if (Players.getLocal().isAnimating())
		{
			sleep(Rand.nextInt(8, 15));
			return false;
		}

		// The varbit decides which spot to search from
		WorldPoint spot = Vars.getBit(4465) > 0 ? FIRST_SPOT : SECOND_SPOT;

		// Skip veins that another animating player is standing next to
		TileObject vein = TileObjects.getNearest(spot, object ->
				AMETHYST_IDS.contains(object.getId())
						&& Players.getAll(player ->
								player.isAnimating()
										&& player.getWorldLocation().distanceToHypotenuse(object.getWorldLocation()) == 1
				).isEmpty()
						&& Reachable.isInteractable(object)
		);

		if (vein == null)
		{
			return false;
		}

		vein.interact(ACTION);
		return true;
	}

	@Inject
	public MineAmethystTask(SquireMinerConfig config)
	{
		this.config = config;
	}
}
