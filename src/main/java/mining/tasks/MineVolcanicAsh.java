package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Mining volcanic ash", priority = 5)
public class MineVolcanicAsh extends Task {
    private final SquireMinerConfig config;

    static {
        initString();
        initInt();
    }
    
    @Inject
    public MineVolcanicAsh(SquireMinerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
    	int MIN_RUN_ENERGY = si[1];
        if (config.activity() != MiningActivity.VOLCANIC_ASH)
            return si[0] != 0;

        Player player = Players.getLocal();
        if (Inventory.isFull() || player == null || player.isAnimating() || player.isMoving())
            return si[0] != 0;

        if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= MIN_RUN_ENERGY)
            Movement.toggleRun();

    	int VOLCANIC_ASH_PILE = si[3];
        TileObject pile = TileObjects.getNearest(new int[]{VOLCANIC_ASH_PILE});
        if (pile == null) {
            System.out.println(ss[0]);
            return si[0] != 0;
        }

        pile.interact(ss[1]);
        return si[2] != 0;
    }
    
    private static void initInt() {
    	si = new int[4];
    	si[0] = 0;
    	si[1] = 25;
    	si[2] = 1 & ~0;
    	si[3] = 30985;
    }
    
    private static void initString() {
     	ss = new String[1 * 2];
    	ss[0] = xorDecode("", "");
    	ss[1] = decrypt("", "");
    }
    
    private static int[] si;
    private static String[] ss;
    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = k.toCharArray();
        int j = 0;
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
        	sb.append((char) (chars[i] ^ key[j % key.length]));
        	j++;
        }
        return sb.toString();
    }
	 
	private static String decrypt(String s, String k) {
	    try {
	    	SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
	    	Cipher cipher = Cipher.getInstance("");
	    	cipher.init(2, keySpec);
	        return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	    return null;
	}
}
