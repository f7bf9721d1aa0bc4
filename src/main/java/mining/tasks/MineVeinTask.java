package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Mining Ore Vein",
        priority = 5,
        blocking = true,
        register = true
)
public class MineVeinTask extends MiningTask
{
    private static String[] stringLookup;
    private static int[] intConstants2;
    static {
        initIntConstants2();
        initStrings();
        MINE_ANIMATION = intConstants2[5];
    }

    private final WallObjectTracker wallTracker;
    private final Client client;
    private boolean animated;
    private int lastAnimationTick;

    public static final int MINE_ANIMATION;

    @Subscribe
    public void onAnimationChanged(AnimationChanged e) {
        final Actor actor = e.getActor();

        if (isNull(actor) || notSame(actor, Players.getLocal())) return;

        if (isEqual(actor.getAnimation(), intConstants2[4])) {
            this.lastAnimationTick = this.client.getTickCount();
            this.animated = intConstants2[3]!=0;
            return;
        }

        this.animated = intConstants2[0]!=0;
    }

    @Inject
    public MineVeinTask(SquireMinerConfig config, SquireMiner miner, GameStateTracker tracker, WallObjectTracker wallTracker, Client client) {
        super(config, miner, tracker);
        this.wallTracker = wallTracker;
        this.client = client;
    }

    private static boolean notSame(Object o1, Object o2) {
        return o1 != o2;
    }

    @Override
    public boolean mineStep()
    {
        if (isNull(Players.getLocal()) || tracker.isDone())
            return intConstants2[0]!=0;

        if (Inventory.isFull())
            return intConstants2[0]!=0;

        if (tracker.reachedTarget() || tracker.isBehindTarget())
            return intConstants2[0]!=0;

        if (this.animated && MineVeinTask.isAtLeast(this.client.getTickCount() - this.lastAnimationTick, intConstants2[1]))
            wallTracker.setTarget(null);

        TileObject obj = wallTracker.getTarget();

        if (isNull(obj))
        {
            obj = findMlmVein();
            if (isNull(obj) || !Reachable.isInteractable(obj))
                return intConstants2[0]!=0;

            this.wallTracker.setTarget(obj);
            obj.interact(stringLookup[ intConstants2[0] ]);
            super.sleep(intConstants2[2]);
            return intConstants2[3]!=0;
        }

        if (!Reachable.isInteractable(obj))
        {
            this.wallTracker.setTarget(null);
            return intConstants2[0]!=0;
        }

        return intConstants2[3]!=0;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    // Obfuscated constants: 0, 6, 2, 1, -1, the animation constant and the DES key length (8)
    private static void initIntConstants2(){
        intConstants2 = new int[7];

        intConstants2[0] = (0xB5 ^ 0x8E) & ~(0x0A ^ 0x31);
        intConstants2[1] = 0x3E ^ 0x38;
        intConstants2[2] = "  ".length();
        intConstants2[3] = " ".length();
        intConstants2[4] = -" ".length();
        intConstants2[5] = -(~0x1b00 & 0x7b9b) & (~0x1001 & 0x73db);
        intConstants2[6] = 0x1d ^ 0x47 ^ (0xd3 ^ 0x81);
    }

    private static void initStrings()  {
        stringLookup = new String[intConstants2[3]];
        stringLookup[intConstants2[0]] = MineVeinTask.decryptString("QqxnSo+dNoI=", "ONMpf");
    }
    // Decrypts a Base64 DES string keyed with the first bytes of the MD5 of the secret
    private static String decryptString(String strToDecrypt, String secret) {
        try  {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)),intConstants2[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants2[2], secretKey);
            final String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decryptedString;
        }
        catch (Exception e)  {
            e.printStackTrace();
        }
        return null;
    }
}
