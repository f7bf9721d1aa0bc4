package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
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

@TaskDesc(name = "Withdrawing ores", priority = 20, blocking = true)
public class WithdrawOresTask extends MiningTask {
    private final WorldPoint withdrawPoint = new WorldPoint(3749, 5659, 0);
    private static final String WITHDRAW_ACTION = decrypt("", "");
    private static final int oreObjectId = 26688;

    @Inject
    public WithdrawOresTask(SquireMinerConfig config, SquireMiner miner, GameStateTracker tracker) {
        super(config, miner, tracker);
    }

    @Override
    public boolean mineStep() {
        if (!tracker.isActive()) return false;
        // already have ores
        if (Inventory.contains(12011)) {
            return false;
        }
        // withdraw only with free space, a non-zero total count and a previous count of at most 1
        if (Inventory.isFull() || tracker.getTotalCount() == 0 || tracker.getPreviousCount() > 1) {
            return false;
        }
        TileObject orePile = TileObjects.getNearest(oreObjectId);
        if (orePile == null)
            return false;

        // too far away
        if (orePile.distanceTo(Players.getLocal()) > 5) {
            Movement.walkTo(withdrawPoint);
            return true;
        }

        orePile.interact(WITHDRAW_ACTION);
        return true;
    }

    // decrypts a Base64 encoded Blowfish ciphertext
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
