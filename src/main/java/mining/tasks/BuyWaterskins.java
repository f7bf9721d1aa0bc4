package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;

@TaskDesc(name = "Buying waterskins", priority = 20, blocking = true)
public class BuyWaterskins extends MinerTask
{
    static {
        initInt();
        initString();
    }

    @Inject
    protected BuyWaterskins(SquireMinerConfig config)
    {
        super(config);
    }

    @Override
    public boolean doTask()
    {
    	int AHMAD = si[2];

    	int SHANTAY_PASS = si[3];

    	int WATERSKIN = si[4];

    	int FULL_WATERSKIN = si[5];

    	if (isInMiningZone() || getWaterskinCount() > si[0])
            return si[0] != 0;

        NPC ahmad = NPCs.getNearest(new int[]{AHMAD});
        if (ahmad == null)
            return si[0] != 0;

        if (!Inventory.contains(new int[]{SHANTAY_PASS})) {
            ahmad.interact(ss[0]);
            return si[1] != 0;
        }

        if (Shop.isOpen()) {
            if (Inventory.contains(new int[]{WATERSKIN}))
                Shop.sellFifty(WATERSKIN);
            else
                Shop.buyFifty(FULL_WATERSKIN);
            return si[1] != 0;
        }
        ahmad.interact(ss[1]);
        return si[1] != 0;
    }
    private static void initInt() {
    	si = new int[6];
    	si[0] = 14 ^ 14;
    	si[1] = 1;
    	si[2] = 10634;
    	si[3] = 1854;
    	si[4] = 1831;
    	si[5] = 1823;
    }
    private static int[] si;
    private static void initString() {
    	ss = new String[2];
    	ss[0] = decrypt("", "");
    	ss[1] = decrypt("", "");
    }
    private static String[] ss;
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
