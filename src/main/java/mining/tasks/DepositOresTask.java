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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Depositing ores", priority = 19, blocking = true)
public class DepositOresTask extends MiningTask {
    @Inject
    public DepositOresTask(SquireMinerConfig config, SquireMiner miner, GameStateTracker tracker) {
        super(config, miner, tracker);
    }

    private static final String DEPOSIT_ACTION = decrypt("", "");
    // item ids emptied into the deposit box
    private final int[] depositItemIds = new int[]{
            453,
            12012,
            444,
            447,
            449,
            451,
            1623,
            1621,
            1619,
            1617,
            1631
    };

    @Override
    public boolean mineStep() {
        if (!tracker.isActive()) return false;
        if (!Inventory.contains(i -> GameStateTracker.miningIds.contains(i.getId()))) {
            if (tracker.getTotalCount() == 0) {
                tracker.setActive(false);
            }
            return false;
        }

        if (Inventory.contains(12011)) {
            Inventory.dropAll(12011);
            return true;
        }

        if (DepositBox.isOpen()) {
            DepositBox.depositAllItems(depositItemIds);
            return true;
        }

        TileObject depositBox = TileObjects.getNearest(25937);
        if (depositBox == null)
            return false;

        if (!Reachable.isInteractable(depositBox)) {
            Movement.walkTo(depositBox);
            return true;
        }

        if (Movement.shouldWalk()) {
            depositBox.interact(DEPOSIT_ACTION);
        }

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
