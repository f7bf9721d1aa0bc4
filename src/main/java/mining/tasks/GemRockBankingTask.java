/*
 * Deposits selected items while the configured activity is gem rocks and the inventory is full.
 * The static block fills an int table first, then uses it to size, index and decrypt a three-entry
 * string table, then builds the target id set. Each run does one of three things. It waits and
 * returns false, or clicks matching items in an open deposit box, or clicks the nearest deposit
 * box so that a later run finds it open. It returns true after either click.
 */
package mining.tasks;

import com.google.common.collect.ImmutableSet;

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
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Banking gem rocks", priority = 100, blocking = true)
public class GemRockBankingTask extends Task {
    /**
     * Every index read elsewhere evaluates to a small fixed value: [0]=0, [1]=1, [2]=2, [11]=3,
     * [12]=8.
     */
    private static int[] constants;
    private static final Set<Integer> TARGET_ITEM_IDS;

    /**
     * Holds the deposit action on items, the object name to search for and the action on the box,
     * in that order; an entry is null if its decryption failed.
     */
    private static String[] strings;

    static {
        // Order matters: init_strings reads the constants table for sizes, indices and the cipher
        // mode.
        init_int_consts();
        init_strings();
        // Item ids to deposit; the constants must be set up before building the set
        Integer[] moreIds = new Integer[constants[2]];
        moreIds[constants[0]] = constants[9];
        moreIds[constants[1]] = constants[10];
        // The six-elements-plus-varargs overload adds the two array entries too, so the set holds
        // up to eight ids, with duplicates collapsed.
        TARGET_ITEM_IDS = ImmutableSet.of(
            constants[3],
            constants[4],
            constants[5],
            constants[6],
            constants[7],
            constants[8],
            moreIds
        );
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static boolean lessThan(int i, int j)
    {
        return i < j;
    }

    /**
     * Hashes the key's UTF-8 bytes with MD5 (16 bytes) and keeps the first constants[12] = 8
     * bytes, the DES key length. On any exception it prints the stack trace and returns null.
     */
    private static String decryptDes(String ciphertext, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]),
                    "DES");
            Cipher c = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            c.init(constants[2], sks);
            return new String(
                    c.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            // Unlike the DES variant, Blowfish takes the whole 16-byte MD5 digest as its key.
            SecretKeySpec sks = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher c = Cipher.getInstance("Blowfish");
            c.init(constants[2], sks);
            return new String(
                    c.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void init_strings(){
        strings = new String[constants[11]];
        strings[constants[0]] = decryptBlowfish("VIucwry9poC/2+l9LXnU5w==", "LTzYr");
        strings[constants[1]] = decryptBlowfish("qTgHUy7tqiICThQItxPq0/iJ0mOoNLPR", "dZOyI");
        strings[constants[2]] = decryptDes("DwPlJQuzbog=", "gPDFZ");
    }

    private static void init_int_consts()
    {
        constants = new int[13];
        // Worked example: 0x94^0xab = 0x3f and 0x27^0x18 = 0x3f, so 0x3f & ~0x3f = 0.
        constants[0] = (0x94 ^ 0xab) & ~(0x27 ^ 0x18);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = ~0x4120 & 0x4771;
        constants[4] = -(~0x2042 & 0x68eb) & (~0x3104 & 0x7fff);
        constants[5] = ~0x7902 & 0x7f57;
        constants[6] = -(~0xec6 & 0x2ee7) & (~0x5108 & 0x777f);
        constants[7] = -(~0x121a & 0x13bb) & (~0x7804 & 0x7ffd);
        constants[8] = -(~0xd2 & 0x79f7) & (~0x80 & 0x7fff);
        constants[9] = ~0x48a0 & 0x4efd;
        constants[10] = ~0x5920 & 0x5f7f;
        constants[11] = "   ".length();
        // 0x3a^0x5e = 0x64 and 0xf6^0x9a = 0x6c; 0x64^0x6c = 8.
        constants[12] = 0x3a ^ 0x5e ^ (0xf6 ^ 0x9a);
    }

    @Inject
    private SquireMinerConfig config;

    @Override
    public boolean run()
    {
        // Compares by reference, through !=.
        if (notSame(config.activity(), MiningActivity.GEM_ROCKS))
        {
            // constants[0] is 0, so this returns false.
            return constants[0] != 0;
        }

        if (!Inventory.isFull())
        {
            return constants[0] != 0;
        }

        if (DepositBox.isOpen())
        {
            Widget inv = Widgets.get(WidgetInfo.DEPOSIT_BOX_INVENTORY_ITEMS_CONTAINER);
            // If the container is not shown yet, the task returns false and retries on a later
            // run.
            if (!Widgets.isVisible(inv))
            {
                return constants[0] != 0;
            }

            // Set before clicking, so one click on a slot deposits every item with that id.
            DepositBox.selectQuantityAll();

            Widget[] items = inv.getChildren();
            if (isNull(items))
            {
                return constants[0] != 0;
            }

            Set<Integer> depositedIds = new HashSet<>();

            for (Widget item : items)
            {
                int id = item.getItemId();
                if (TARGET_ITEM_IDS.contains(id))
                {
                    // Each item id is deposited only once
                    if (depositedIds.contains(id))
                    {
                        continue;
                    }

                    item.interact(strings[constants[0]]);
                    depositedIds.add(id);
                }
            }
            // Returns true after a pass even when no slot matched.
            return constants[1] != 0;
        }

        String[] arguments = new String[constants[1]];
        arguments[constants[0]] = strings[constants[1]];
        // Searches by the single name held in strings[1].
        TileObject depositBox = TileObjects.getNearest( arguments);
        if (isNull(depositBox))
        {
            return constants[0] != 0;
        }

        // Clicks the box with strings[2]; once the box is open, a later run takes the deposit
        // branch above.
        depositBox.interact(strings[constants[2]]);
        return constants[1] != 0;
    }

    private static boolean notSame(Object a, Object b)
    {
        return a != b;
    }
}
