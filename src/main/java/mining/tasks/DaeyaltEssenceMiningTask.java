/*
 * Runs one step of Daeyalt essence mining when that activity is configured. It takes its rock from
 * EssenceTargetFinder.findTarget, waits while the player animates, and otherwise interacts using a
 * decrypted action string, then sleeps. It returns true only after an interaction; every other
 * path returns false. Its constants are computed in the static block before any run call.
 */
package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Mining Daeyalt Essence")
public class DaeyaltEssenceMiningTask extends Task {
    @Inject
    private SquireMinerConfig config;

    @Override
    public boolean run() {
        if (this.config.activity() != MiningActivity.DAEYALT) return intConstants[0] != 0;
        TileObject rock = EssenceTargetFinder.findTarget();
        if (isNull(rock)) {
            return intConstants[0] != 0;
        }
        if (Players.getLocal().isAnimating()) {
            sleep(intConstants[1]);
            // Unlike the bone shard task, waiting here returns false (intConstants[0] is 0).
            return intConstants[0] != 0;
        }
        rock.interact(stringConstants[intConstants[0]]);
        // The pause after clicking uses intConstants[1], which is 4.
        sleep(intConstants[1]);
        return intConstants[2] != 0;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initStringConstants() {
        // The size is intConstants[2] = 1, which holds only the single action string.
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = desDecrypt("", "");
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    @SuppressWarnings("ALL")
    private static String desDecrypt(String input, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] initIntConstants() {
        intConstants = new int[5];
        // Worked out: the left side is 74^54 = 124, and 124^105 = 21; the right side is 34^55 =
        // 21, and 21 ^ -1 = ~21. So the result is 21 & ~21 = 0.
        intConstants[0] = (74 ^ 54 ^ (251 ^ 146)) & (18 ^ 48 ^ (125 ^ 74) ^ -" ".length());
        // 141^180 = 57 and 108^81 = 61, so the value is 57^61 = 4.
        intConstants[1] = 141 ^ 180 ^ (108 ^ 81);
        intConstants[2] = " ".length();
        // 161^170 = 11, and 3^11 = 8.
        intConstants[3] = "   ".length() ^ (161 ^ 170);
        intConstants[4] = "  ".length();
        return intConstants;
    }
}
