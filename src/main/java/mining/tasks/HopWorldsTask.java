package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.World;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.game.Worlds;

@TaskDesc(
        name = "Hopping Worlds",
        priority = 100,
        blocking = true,
        register = true
)
public class HopWorldsTask extends Task
{
    private static String[] stringConstants;
    private static int[] intConstants;
    static {
        initIntConstants();
        initStrings();
    }

    private final SquireMinerConfig config;
    private int messages = (0x3A ^ 0x2A) & ~(0x08 ^ 0x18);
    private int threshold = intConstants[1];

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        if ( HopWorldsTask.notSame(message.getType() , ChatMessageType.GAMEMESSAGE) )
            return;

        if (message.getMessage().contains(stringConstants[intConstants[0]]))
            this.messages += intConstants[4];
    }

    @Inject
    public HopWorldsTask(SquireMinerConfig config) {
            this.config = config;
    }

    public boolean run()
    {
        if (!this.config.hop())
            return intConstants[0]!=0;

        if(HopWorldsTask.isLessThan(this.messages, this.threshold))
            return intConstants[0]!=0;

        final int currentId = Worlds.getCurrentId();

        final World target = Worlds.getRandom(world -> {
            return world.isNormal() && world.isMembers() && HopWorldsTask.notEqualInt(currentId, world.getId()) ? intConstants[4]!=0 : intConstants[0]!=0;
        });

        if (isNull(target))
            return intConstants[0]!=0;

        Worlds.hopTo(target);
        messages = intConstants[0];
        threshold = Rand.nextInt(intConstants[2], intConstants[3]);

        return intConstants[4]!=0;
    }

    private static boolean notSame(Object o1, Object o2) {
        return o1!=o2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean notEqualInt(int n, int n2) {
        return n != n2;
    }

    private static boolean isNull(Object object) {
        return object== null;
    }


    // Obfuscated constants: 0, 5, 4, 7, 1 and the cipher's decrypt mode (2)
    private static void initIntConstants()  {
        intConstants = new int[6];
        intConstants[0] = (0x28 ^ 0x14) & ~(0x24 ^ 0x18);
        intConstants[1] = 0x4b ^ 0x4e;
        intConstants[2] = 0x6a ^ 0x33 ^ (0x35 ^ 0x68);
        intConstants[3] = 0xa8 ^ 0xaf;
        intConstants[4] = " ".length();
        intConstants[5] = "  ".length();
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[4]];
        stringConstants[ intConstants[0] ] = HopWorldsTask.decryptString("ULTv2jgUONabZqrjJ6UGDPGzeBYJPmWG1Z8iFajZ9+h2YHymZxOpoPCAsW6rmmthvLXSGHWHMCw=", "wkXog");
    }
    // Decrypts a Base64 Blowfish string keyed with the MD5 of the secret
    private static String decryptString(String strToDecrypt, String secret)
    {
        try
        {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[5], secretKey);
            final String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decryptedString;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
