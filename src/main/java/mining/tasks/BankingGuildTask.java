package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking at guild")
public class BankingGuildTask extends Task {

	private final SquireMinerConfig config;
	
	@Inject
	public BankingGuildTask(SquireMinerConfig config) {
		this.config = config;
	}
	
	@Override
	public boolean run() {
		if (notSame(config.activity(), MiningActivity.AMETHYST) && notSame(config.activity(), MiningActivity.GUILD_IRON)) return false;
		if (notSame(config.craft(), CraftOption.DISABLE) && isSame(config.activity(), MiningActivity.AMETHYST)) return false;
		if (!Inventory.isFull()) return false;
		
		if (!Bank.isOpen()) {
			Bank.open();
			return true;
		}
		
		// Deposit each distinct item whose name lacks the kept keyword
		Set<Item> deposited = new HashSet<>();
		for(Item item : Inventory.getAll()) {
			if (deposited.contains(item)) continue;
			
			if (item.getName().contains(actions[0])) {
				continue;
			}
			
			// Bank item
			deposited.add(item);
			Bank.depositAll(item.getId());
		}
		
		return true;
	}

	private static boolean notSame(final Object v, final Object v2)
	{
		return v != v2;
	}
	private static String[] actions;
	private static boolean isSame(final Object v, final Object v2)
	{
		return v == v2;
	}
	
	static {
		initConstants();
		initActions();
	}
	private static int[] constants;
	
	private static void initActions()
	{
		actions = new String[constants[1]];
		actions[constants[0]] = decrypt("B2Xe+7YPb/w=", "RgUxd");
		 
	}
	private static void initConstants()
	{
		 
		constants = new int[4];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 8;
		constants[3] = 2;
	}
	private static String decrypt(final String enc, final String pass) {
		try
		{
			final byte[] k = MessageDigest.getInstance("MD5").digest(pass.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(k, constants[2]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], key);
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
