package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking (Superheat)", priority = 150, blocking = true)
public class SuperheatBankTask extends Task
{
    private static String[] strings;
    private final int[] herbIds;
    private final int[] logIds;
    @Inject
    private SquireMinerConfig config;

    static
    {
        strings = new String[2];
        strings[0] = decode("", "");
        strings[1] = decrypt("", "");
    }

    public SuperheatBankTask() {
        this.herbIds = new int[] { 249, 251, 253, 255 };
        this.logIds = new int[] { 6332, 6333 };
    }

    @Override
    public boolean run() {
        if (this.config.activity() != MiningActivity.SUPERHEAT_MINE) {
            return false;
        }
        if (!Inventory.isFull()) {
            return false;
        }
        final String selected = this.config.bankLoadout().getSelected();
        if (selected != null && !selected.equals(strings[0])) {
            final BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
            if (Bank.isOpen() && !BankLoadouts.withdrawWithRetries(loadout, 5)) {
                Log.info(strings[1]);
                return true;
            }
            final Player local = Players.getLocal();
            final WorldPoint center = BankLocation.ARDOUGNE_SOUTH_BANK.getArea().getCenter();
            if (local.distanceTo(center) > 8) {
                Movement.walkTo(center, false);
                return true;
            }
            Bank.open();
            return true;
        }
        else {
            return false;
        }
    }

    // Base64-decodes the text, then XORs it with the repeated key
    private static String decode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    // DES-decrypts Base64 text with a key derived from the digest of the given key
    private static String decrypt(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
