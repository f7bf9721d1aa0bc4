/*
 * Runs a mining plugin on the client. It hands a fixed list of task classes to its SquirePlugin
 * parent, sets up an overlay and two event trackers on start, and takes them down on stop. It also
 * counts matching chat messages and does inventory chores keyed by item ids and strings built once
 * in the static block. That block fills the integer table first because string setup and every
 * decoder read from it, so the two init calls must keep their order.
 */
package gg.normetro.mining;

import com.google.inject.Inject;
import com.google.inject.Provides;

import mining.tasks.AvoidPlayerHopTask;
import mining.tasks.BankingGuildTask;
import mining.tasks.BoneShardMiningTask;
import mining.tasks.BuyWaterskins;
import mining.tasks.CastHumidify;
import mining.tasks.ChiselAmethystTask;
import mining.tasks.DaeyaltEssenceMiningTask;
import mining.tasks.DepositIntoGrinderTask;
import mining.tasks.DepositOresTask;
import mining.tasks.DepositTask;
import mining.tasks.GameStateTracker;
import mining.tasks.GemRockBankingTask;
import mining.tasks.GoBackThroughPass;
import mining.tasks.GraniteMiningTask;
import mining.tasks.HopWorldsTask;
import mining.tasks.MineAmethystTask;
import mining.tasks.MineCoalTask;
import mining.tasks.MineGemTask;
import mining.tasks.MineVeinTask;
import mining.tasks.MineVolcanicAsh;
import mining.tasks.MiningGuildIronTask;
import mining.tasks.MoveToShantay;
import mining.tasks.RepairStrutsTask;
import mining.tasks.SandstoneMiningTask;
import mining.tasks.SmeltBarsTask;
import mining.tasks.SuperheatBankTask;
import mining.tasks.WalkToHopperTask;
import mining.tasks.WalkToVeinsTask;
import mining.tasks.WallObjectTracker;
import mining.tasks.WithdrawOresTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.mining.overlay.MiningInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
		name = "Squire Miner",
		enabledByDefault = false,
		description = "Mining done easy."
)
public class SquireMiner extends SquirePlugin
{
	/**
	 * Four fixed ids, cleaned one at a time by manageInventory, but only while none of the herbIds
	 * are held.
	 */
	private final int[] grimyHerbIds;

	/**
	 * Four fixed ids; while any is held, manageInventory uses the first on the item with id
	 * constants[42].
	 */
	private final int[] herbIds;

	/**
	 * Twelve entries, sized by constants[21] = 12 and filled by initStrings at indices 0 to 11;
	 * manageInventory and onChatMessage index into it directly.
	 */
	private static String[] strings;

	private static int[] constants;

	@Inject
	private EventBus eventBus;

	@Inject
	private WallObjectTracker wallObjectTracker;

	@Inject
	private SquireMinerConfig config;

	@Inject
	private GameStateTracker gameStateTracker;

	@Inject
	private MiningInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	/**
	 * Set on each start and left alone on stop, so the getter still returns the last run's start
	 * time afterwards.
	 */
	@Getter
	private Instant started;

	/**
	 * Zeroed in onStart and raised only by onChatMessage; onStop leaves it unchanged.
	 */
	@Getter
	private int count;


	public SquireMiner()
	{
		herbIds = new int[]{
				249,251,253,255
		};
		grimyHerbIds = new int[]{199,201,203,205};
	}


	/**
	 * Guice provider that builds the config instance through ConfigManager, so the injected config
	 * field gets its values.
	 */
	@Provides
	SquireMinerConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireMinerConfig.class);
	}

	@Override
	protected Class<?>[] tasks()
	{
		// Twenty-eight task classes, each appearing once, returned as a new array on every call.
		return new Class<?>[]{
				MineGemTask.class,
				ChiselAmethystTask.class,
				MineCoalTask.class,
				MineVeinTask.class,
				WalkToHopperTask.class,
				MiningGuildIronTask.class,
				WalkToVeinsTask.class,
				BuyWaterskins.class,
				DaeyaltEssenceMiningTask.class,
				AvoidPlayerHopTask.class,
				CastHumidify.class,
				BoneShardMiningTask.class,
				MineVolcanicAsh.class,
				SuperheatBankTask.class,
				GoBackThroughPass.class,
				MoveToShantay.class,
				GraniteMiningTask.class,
				DepositIntoGrinderTask.class,
				GemRockBankingTask.class,
				DepositOresTask.class,
				WithdrawOresTask.class,
				RepairStrutsTask.class,
				HopWorldsTask.class,
				SmeltBarsTask.class,
				MineAmethystTask.class,
				BankingGuildTask.class,
				DepositTask.class,
				SandstoneMiningTask.class
		
		};
	}

	@Override
	protected void onStart()
	{
		started = Instant.now();
		overlayManager.add(infoBox);
		// Resets the game state tracker before registering it, so events after this start hit
		// fresh state rather than the previous run's.
		gameStateTracker.reset();
		eventBus.register(gameStateTracker);
		eventBus.register(wallObjectTracker);
		count = 0;

	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		// Unregisters the same two trackers that onStart registered, so no events reach them
		// between runs.
		eventBus.unregister(gameStateTracker);
		eventBus.unregister(wallObjectTracker);
	}

	public void manageInventory()
	{
		// Each step checks for an item matching one string index but acts on the first item
		// matching a different index, for example it checks index 11 and acts on index 10; the
		// steps run in a fixed order within one call.
		if (Inventory.contains(item -> item.getName().contains(strings[11]))){
			Inventory.getFirst(item -> item.getName().contains(strings[10])).interact(strings[0]);

		}
		if (!Inventory.contains(herbIds) && Inventory.contains(grimyHerbIds)){
			Inventory.getFirst(grimyHerbIds).interact(strings[1]);
		}
		if(Inventory.contains(item -> item.getName().contains(strings[9]))){
			Inventory.getFirst(item -> item.getName().contains(strings[8])).interact(strings[2]);
		}
		// This step runs only when the deposit option is off.
		if (!config.deposit())
		{
			if(Inventory.contains(item -> item.getName().contains(strings[7]))){
				Inventory.getFirst(item -> item.getName().contains(strings[6])).interact(strings[3]);
			}
		}
		if (Inventory.contains(herbIds))
		{
			Inventory.getFirst(herbIds).useOn(Inventory.getFirst(constants[42]));
		}

		// use the first item on whichever of the two others is present
		if((Inventory.contains(constants[43])))
		{
			if (Inventory.contains(constants[44]))
			{
				Inventory.getFirst(constants[43]).useOn(Inventory.getFirst(constants[44]));
			}

			else if (Inventory.contains(constants[45]))
			{
				Inventory.getFirst(constants[43]).useOn(Inventory.getFirst(constants[45]));
			}
		}
	}

	@Subscribe
	public void onChatMessage(ChatMessage event){
		String msg = event.getMessage();
		// Both checks are separate ifs, so a message containing both strings adds 1 + 2 = 3.
		if(msg.contains(strings[4]))
		{
			count++;
		}
		if(msg.contains(strings[5]))
		{
			count+=2;
		}
	}
	private static void initStrings(){

		// Fills every slot of the array, indices 0 to 11, using a mix of the three decoders.
		strings = new String[constants[21]];
		strings[0] = decryptDes("","");
		strings[1] = decryptDes("","");
		strings[2] = decryptCipher("","");
		strings[3] = decryptCipher("","");
		strings[4] = decryptDes("","");
		strings[5] = decryptDes("","");
		strings[6] = decryptCipher("","");
		strings[7] = xorDecode("","");
		strings[8] = decryptCipher("","");
		strings[9] = xorDecode("","");
		strings[10] = decryptDes("","");
		strings[11] = xorDecode("","");
	}

	private static String decryptDes(String msg, String key){
		try {
			// Hashes the key and keeps the first constants[17] = 8 bytes, the key length DES
			// requires.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[5] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception e){
			e.printStackTrace();
		}return null;
	}

	private static String decryptCipher(String msg, String key)
	{
		try
		{
			// Uses the full digest as the key, with no truncation as in decryptDes.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static String xorDecode(String msg, String key)
	{
		// Base64-decodes first, then XORs the resulting characters with the key.
		msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Starts at constants[1] = 0 and cycles through the key, so with a two-character key the
		// third character uses key index 2 % 2 = 0 again.
		int keyIndex = constants[1];

		for (char c : msg.toCharArray())
		{
			// An empty key makes the modulo divide by zero and throws ArithmeticException.
			c ^= keyChars[keyIndex++ % keyChars.length];
			decoded.append(c);
		}

		return String.valueOf(decoded);
	}


	// indices and item ids used throughout the plugin
	private static void initConstants(){
		// Sized to 46 entries, indices 0 to 45; manageInventory reads up to index 45, so shrinking
		// the array breaks it.
		constants = new int[46];
		constants[0] = 4;
		constants[1] = 0;
		constants[2] = 249;
		constants[3] = 1;
		constants[4] = 251;
		constants[5] = 2;
		constants[6] = 253;
		constants[7] = 3;
		constants[8] = 255;
		constants[9] = 199;
		constants[10] = 201;
		constants[11] = 203;
		constants[12] = 205;
		constants[13] = 33;
		constants[14] = 5;
		constants[15] = 6;
		constants[16] = 7;
		constants[17] = 8;
		constants[18] = 9;
		constants[19] = 10;
		constants[20] = 11;
		constants[21] = 12;
		constants[22] = 13;
		constants[23] = 14;
		constants[24] = 15;
		constants[25] = 16;
		constants[26] = 17;
		constants[27] = 18;
		constants[28] = 19;
		constants[29] = 20;
		constants[30] = 21;
		constants[31] = 22;
		constants[32] = 23;
		constants[33] = 24;
		constants[34] = 25;
		constants[35] = 26;

		constants[36] = 27;
		constants[37] = 28;
		constants[38] = 29;
		constants[39] = 30;


		constants[40] = 31;
		constants[41] = 32;

		// Item ids read by manageInventory: index 42 is the target for the herbIds, and index 43
		// is used on index 44 or 45.
		constants[42] = 1939;
		constants[43] = 946;
		constants[44] = 6333;
		constants[45] = 6332;




	}
	static
	{
		// Must run before initStrings, which sizes its array from constants[21] and calls decoders
		// that read constants[1], constants[5] and constants[17].
		initConstants();
		initStrings();
	}


	
}
