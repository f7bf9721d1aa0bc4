package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving towards Shantay", priority = 10, blocking = true)
public class MoveToShantay extends MinerTask
{
    static {
        initInt();
        initString();
    }

    @Inject
    protected MoveToShantay(SquireMinerConfig config)
    {
        super(config);
    }

    @Override
    public boolean doTask()
    {
    	int SHANTAY_PASS = si[2];

    	int WALK_X = si[3];

    	int WALK_Y = si[4];

        if (getWaterskinCount() > si[0] || !isInMiningZone())
            return si[0] != 0;

        TileObject pass = TileObjects.getNearest(new int[]{SHANTAY_PASS});
        if (pass == null)
        {
            if (Movement.shouldWalk())
            {
                Movement.walkTo(new WorldPoint(WALK_X, WALK_Y, si[0]));
                return si[1] != 0;
            }
            
        	int WATERSKIN = si[5];

            Item toDrop = Inventory.getFirst(new int[]{WATERSKIN});
            if (toDrop != null)
            {
                toDrop.drop();
                return si[1] != 0;
            }
            return si[0] != 0;
        }

        pass.interact(ss[0]);
        return si[1] != 0;
    }

    static private String[] ss;
    private static int[] si;
    private static void initInt() {
    	si = new int[7];
    	si[0] = 0;
    	si[1] = 0 ^ 1;
    	si[2] = 41326;
    	si[3] = 3198;
    	si[4] = 2843;
    	si[5] = 1831;
    	si[6] = 0xB2 ^ 0xBA;
    }
    private static void initString() {
    	ss = new String[1];
    	ss[0] = decrypt("", "");
    }
    
    private static String decrypt(String s, String k) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), si[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        return null;
    }
    

}
