package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Going back through pass", priority = 100, blocking = true)
public class GoBackThroughPass extends MinerTask
{
    static {
        initInt();
        initString();
    }
    
    @Inject
    protected GoBackThroughPass(SquireMinerConfig config)
    {
        super(config);
    }

    @Override
    public boolean doTask()
    {
    	int PASS = si[2];
        if (getWaterskinCount() == si[0] || isInMiningZone())
            return si[0] != 0;

        TileObject pass = TileObjects.getNearest(new int[]{PASS});
        if (pass == null)
            return si[0] != 0;

        pass.interact(ss[0]);
        return si[1] != 0;
    }

    private static void initInt() {
    	si = new int[3];
    	si[0] = 0 ^ 0;
    	si[1] = 0 ^ 1;
    	si[2] = 41326;
    }
    private static int[] si;
    
    private static void initString() {
    	ss = new String[1];
    	ss[0] = decrypt("", "");
    }
    
    private static String[] ss;

    private static String decrypt(String s, String k) {
        try {
        	SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "Blowfish");
        	Cipher cipher = Cipher.getInstance("Blowfish");
        	cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
