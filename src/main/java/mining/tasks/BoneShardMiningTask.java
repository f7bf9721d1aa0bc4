/*
 * Runs one step of a bone shard mining loop, and only when the configured activity is BONE_SHARDS.
 * It finds the nearest object whose name and action match stored strings. It waits while the
 * player is animating, drops items by name when the inventory is full, and otherwise interacts
 * with the object. run returns false when the task does not apply or no object is found, and true
 * after acting or waiting. The static initializer must fill intConstants before stringConstants,
 * because both the string array's size and its slots are indexed through intConstants.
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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Mining bone shards", priority = 5)
public class BoneShardMiningTask extends Task {
    @Inject
    private SquireMinerConfig config;

    @Override
    public boolean run() {
        // intConstants is {0, 3, 1, 2, 4, 8}, so intConstants[0] != 0 is false and intConstants[2]
        // != 0 is true; every return in run uses one of these two.
        if (this.config.activity() != MiningActivity.BONE_SHARDS) return intConstants[0] != 0;

        // The ternary yields true only when the name matches, case-insensitively,
        // stringConstants[2] and the object offers the action in stringConstants[1].
        TileObject bonePile = TileObjects.getNearest(obj -> (stringConstants[intConstants[3]].equalsIgnoreCase(obj.getName())) && (obj.hasAction(stringConstants[intConstants[1]])) ? intConstants[2] != 0 : intConstants[0] != 0);
        if (isNull(bonePile)) return intConstants[0] != 0;

        // While a mining animation plays, the step sleeps for intConstants[1] (3) and reports
        // success without clicking again.
        if (Players.getLocal().isAnimating()) {
            sleep(intConstants[1]);
            return intConstants[2] != 0;
        }

        // A full inventory is emptied of the item named in stringConstants[0] before mining
        // resumes on a later call.
        if (Inventory.isFull()) {
            Inventory.dropAll(stringConstants[intConstants[0]]);
            return intConstants[2] != 0;
        }

        bonePile.interact(stringConstants[intConstants[2]]);
        return intConstants[2] != 0;
    }

    /**
     * Shared by every instance and filled once by the static block; index values in run depend on
     * these exact contents.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initStringConstants() {
        // The size is intConstants[4] = 4, which gives slots 0 to 3, one for each string used in
        // run.
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = base64XorDecode("", "");
        stringConstants[intConstants[2]] = desDecrypt("", "");
        stringConstants[intConstants[3]] =
                base64XorDecode("", "");
        stringConstants[intConstants[1]] =
                desDecrypt("", "");
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @SuppressWarnings("ALL")
    private static String base64XorDecode(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decodedStringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyCharsIndex = intConstants[0];
        for (char c : encodedString.toCharArray()) {
            // With a three-character key, the fifth character (index 4) is XORed with keyChars[4 %
            // 3] = keyChars[1].
            decodedStringBuilder.append((char) (c ^ keyChars[keyCharsIndex % keyChars.length]));
            keyCharsIndex++;
        }
        return String.valueOf(decodedStringBuilder);
    }

    @SuppressWarnings("ALL")
    private static String desDecrypt(String string, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[1] = "   ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = 4;
        intConstants[5] = 8;
        return intConstants;
    }
}
