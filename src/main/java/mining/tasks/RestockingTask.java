package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Restocking")
public class RestockingTask extends Task {

	private final SquireMinerConfig config;
	
	@Inject
	public RestockingTask(SquireMinerConfig config) {
		this.config = config;
	}
	
	@Override
	public boolean run() {
		if (config.activity() != MiningActivity.GRANITE) return false;
		
		// Nothing to restock while any of these is carried, unless there are more than 20 of the first
		int[] stockedIds = {
			1823, 1825,
			1827, 1829,
		};
		
		if (Inventory.contains(stockedIds) && Inventory.getCount(1823) <= 20) return false;
		
		// More than 20 of the first item: interact with one of them
		int[] overflowIds = { 1823 };
		if (Inventory.getCount(overflowIds) > 20) {
			Inventory.getFirst(overflowIds).interact(actions[0]);
			return false;
		}
		
		// Shop restock
		int[] shopNpcs = { 1833 };
		NPC shopkeeper = NPCs.getNearest(shopNpcs);
		if (Shop.isOpen()) {
			// Sell if the shop's stock is low
			if (Shop.getStock(1823) < 20) {
				Shop.sellFive(1824);
				return false;
			}
			
			// Buy stock
			if (Shop.getStock(1823) >= 20) {
				Shop.buyFifty(1823);
				return false;
			}
		}
		
		if (shopkeeper != null && Reachable.isInteractable(shopkeeper) && !Shop.isOpen()) {
			shopkeeper.interact(actions[1]);
			return true;
		}
		
		int[] interactIds = { 1831 };
		if (Inventory.contains(interactIds)) {
			Inventory.getFirst(interactIds).interact(actions[2]);
			return true;
		}
		
		// Walk towards the restock point
		Movement.walkTo(new WorldPoint(3176, 2987, 0));
		
		return true;
	}

	private static String[] actions;
	
	static {

		initConstants();
		initActions();
	}
	
	private static void initActions()
	{
		actions = new String[constants[7]];
		actions[constants[0]] = decrypt("", "");
		actions[constants[3]] = decrypt("", "");
		actions[constants[5]] = decrypt("", "");
	}
	private static String decrypt(final String enc, final String pass) {
		try
		{
			final byte[] k = MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(k, constants[15]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(enc
					.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	private static int[] constants;
	private static void initConstants()
	{
		constants = new int[16];
		constants[0] = 0;
		constants[1] = 4;
		constants[2] = 1823;
		constants[3] = 1;
		constants[4] = 1825;
		constants[5] = 2;
		constants[6] = 1827;
		constants[7] = 3;
		constants[8] = 1829;
		constants[9] = 20;
		constants[10] = 1833;
		constants[11] = 1824;
		constants[12] = 1831;
		constants[13] = 3176;
		constants[14] = 2987;
		constants[15] = 8;
	}
	
}
