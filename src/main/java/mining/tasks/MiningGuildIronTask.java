package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Mining guild iron")
public class MiningGuildIronTask extends Task {

	private final static WorldPoint mineSpot = new WorldPoint(3021, 9721, 0);
	private final static int[] objectIds = {11364, 11365};
	private final SquireMinerConfig config;
	
	@Inject
	public MiningGuildIronTask(SquireMinerConfig config) {
		this.config = config;
	}
	
	@Override
	public boolean run() {
		if (notSame(config.activity(), MiningActivity.GUILD_IRON)) return false;
		if (Inventory.isFull()) return false;
		
		if (!mineSpot.equals(Players.getLocal().getWorldLocation())) {
			if (Movement.shouldWalk()) {
				Movement.walkTo(mineSpot);
				return true;
			}
			return true;
		}
		
		if (Players.getLocal().isAnimating()) return false;
		
		TileObject ore = TileObjects.getFirstSurrounding(mineSpot, 2, objectIds);
		if (isNull(ore)) return false;
		
		ore.interact(actions[0]);
		sleep(2);
		
		return true;
	}
	
	private static boolean isNull(final Object v) {
		return v == null;
	}
	private static boolean notSame(final Object v, final Object v2)
	{
		return v != v2;
	}
	private static String[] actions;
	
	static {
		initConstants();
		initActions();
	}
	
	private static void initActions()
	{
		actions = new String[constants[1]];
		actions[constants[0]] = decrypt("5DVvK+fxzuQ=", "OrJlL");
		 
	}
	private static int[] constants;
	
	private static void initConstants()
	{
		 
		constants = new int[7];
		constants[0] = (2 ^ 0x4f ^ (0xc7 ^ 0xac)) & (-42 + 79 + 37 ^ (0x53 ^ 63) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = 3021;
		constants[4] = 9721;
		constants[5] = 11364;
		constants[6] = 11365;
	}
	private static String decrypt(final String enc, final String pass) {
		try
		{
			final byte[] k = MessageDigest.getInstance("MD5").digest(pass.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec key = new SecretKeySpec(k, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(enc
					.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	
}
