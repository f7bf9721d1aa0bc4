package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.AnimationID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping to avoid nearby player", priority = 10, blocking = true)
public class AvoidPlayerHopTask extends Task
{
    private static String[] strings;
    private final SquireMinerConfig minerConfig;

    static
    {
        strings = new String[1];
        strings[0] = decrypt("", "");
    }

    @Inject
    public AvoidPlayerHopTask(SquireMinerConfig minerConfig) {
        this.minerConfig = minerConfig;
    }

    @Override
    public boolean run() {
        if (this.minerConfig.activity() != MiningActivity.VOLCANIC_ASH) {
            return false;
        }
        if (Players.getNearest(player -> player != Players.getLocal() && this.isMiningAnimation(player.getAnimation())) == null) {
            return false;
        }
        Worlds.hopTo(Worlds.getRandom(world -> world.isNormal() && world.isMembers() && world.getId() != Worlds.getCurrentId()));
        sleep(4);
        return true;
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

    // checks the animation against the AnimationID constants whose names match the prefix
    public boolean isMiningAnimation(final int n) {
        final Field[] fields = AnimationID.class.getDeclaredFields();
        for (final Field field : fields) {
            if (field.getName().startsWith(strings[0])) {
                try {
                    if (field.getInt(null) == n) {
                        return true;
                    }
                }
                catch (IllegalAccessException ex) {
                    // inaccessible field: skip it
                }
            }
        }
        return false;
    }
}
