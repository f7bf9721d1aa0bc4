package mining.tasks;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@Singleton
public class GameStateTracker {
    private static int[] constants;
    private static final int targetLow;
    private static final int targetHigh;
    private static final int depositAnimationId;
    public static final Set<Integer> miningIds;
    private static final Set<Integer> mineRegions;
    private static String[] strings;
    private final Client client;
    private boolean active;
    private int previousCount;
    private int inventoryCount;

    @Inject
    public GameStateTracker(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onItemContainerChanged(ItemContainerChanged event) {
        // Only the player inventory is recounted; other containers leave the last count as it was.
        if (isNotEqual(event.getContainerId(), InventoryID.INVENTORY.getId())) {
            return;
        }
        this.inventoryCount = Inventory.getCount(new int[] {
                constants[2]
        });
    }

    public TileObject findNearestObject(FloorLevel floor) {
        // Matches objects inside the floor's area whose name equals strings[1].
        return TileObjects.getNearest(obj ->
                floor.getArea().contains(obj.getWorldLocation()) &&
                        obj.getName().equals(strings[constants[1]])
        );
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }

        // A game message containing strings[0] clears previousCount to 0.
        if (event.getMessage().contains(strings[constants[0]])) {
            this.previousCount = constants[0];
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        Actor actor = event.getActor();
        // Anything that is not an NPC is cast to Player below.
        if (actor instanceof NPC)
            return;

        Player player = (Player) actor;
        if (isSame(player, this.client.getLocalPlayer())) {
            if (isEqual(player.getAnimation(), depositAnimationId)) {
                // On the deposit animation (832), the inventory count moves into previousCount and
                // inventoryCount restarts at 0. Only then is active recomputed from the new
                // totals.
                this.previousCount = this.inventoryCount;
                this.inventoryCount = constants[0];
                this.active = reachedTarget();
            }
        }
    }

    public boolean reachedTarget() {
        return isGreaterOrEqual(getTotalCount(), getTargetCount());
    }

    public boolean isInMine() {
        int[] regions = client.getMapRegions();
        // Returns false at the first loaded region outside the set. It returns true only when
        // every region is in it, which includes an empty region array.
        for (int region : regions) {
            if (!mineRegions.contains(region)) {
                return constants[0] != 0;
            }
        }
        return constants[1] != 0;
    }

    public int getVarbitValue() {
        return Vars.getBit(constants[4]);
    }

    /**
     * False while previousCount is 0. Otherwise true when the inventory is full and either holds
     * item constants[2] or previousCount is above 1.
     */
    public boolean shouldBank() {
        if (!isNonZero(getPreviousCount()))
            return constants[0] != 0;

        if (Inventory.isFull() && Inventory.contains(new int[] {
                constants[2]
        }))
            return constants[1] != 0;

        return isGreaterThan(getPreviousCount(), constants[1]) && Inventory.isFull();
    }

    /**
     * False without item constants[2] in the inventory. True when the inventory is also full or
     * the total has reached the target.
     */
    public boolean isDone() {
        if (!Inventory.contains(new int[] {
                constants[2]
        }))
            return constants[0] != 0;

        if ((Inventory.contains(new int[] {
                constants[2]
        }) && Inventory.isFull()) ||
                isGreaterOrEqual(getTotalCount(), getTargetCount()))
            return constants[1] != 0;
        else
            return constants[0] != 0;
    }

    /**
     * Both counts are set before reachedTarget runs, since it reads them.
     */
    public void reset() {
        this.previousCount = constants[0];
        this.inventoryCount = Inventory.getCount(new int[] {
                constants[2]
        });
        this.active = reachedTarget();
    }

    /**
     * The broken struts in the scene, by object id constants[26].
     */
    public int brokenStrutCount() {
        return TileObjects.getAll(new int[] {
                constants[26]
        }).size();
    }

    /**
     * True while pay-dirt put in the hopper has not yet reached the sack.
     */
    public boolean canRepairStruts() {
        return isGreaterThan(getPreviousCount(), constants[0]);
    }

    public boolean isVarbitSet() {
        return isEqual(Vars.getBit(constants[3]), constants[1]);
    }

    public boolean isLastCountEmpty() {
        return isZero(getPreviousCount());
    }

    public boolean isBehindTarget() {
        return isNegative(getRemaining());
    }

    /**
     * This goes negative once the total passes the target. Target 108 with total 110 gives -2,
     * which makes isBehindTarget true.
     */
    public int getRemaining() {
        return getTargetCount() - getTotalCount();
    }

    /**
     * For example, varbit 5558 at 50, inventory 20 and previous 30 give 100, which is still short
     * of 108.
     */
    public int getTotalCount() {
        return getVarbitValue() + getInventoryCount() + getPreviousCount();
    }

    /**
     * Varbit 5556 equal to 1 selects 189; any other value selects 108.
     */
    public int getTargetCount() {
        return !isVarbitSet() ? targetLow : targetHigh;
    }

    public int getPreviousCount() {
        return this.previousCount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Decodes an encrypted string literal: Base64, then Blowfish keyed by the MD5 of the key
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[23] is 2, Cipher.DECRYPT_MODE. On any exception both decoders print the
            // trace and return null.
            cipher.init(constants[23], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes an encrypted string literal: Base64, then DES keyed by the first bytes of the key's MD5
    private static String decryptDes(String encoded, String key) {
        try {
            // constants[25] is 8, so DES takes the first 8 bytes of the 16-byte MD5 digest.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[25]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[23], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[] {
                0, 1, 12011, 5556, 5558, 189, 108, 832,
                451, 449, 447, 444, 453, 12012,
                14679, 14680, 14681, 14935, 14936, 14937,
                3, 15191, 15192, 2, 15193, 8, 26670
        };
    }

    /**
     * Sized to constants[23], giving 2 slots, so constants must already be filled.
     */
    private static void initStrings() {
        strings = new String[constants[23]];
        strings[constants[0]] = decryptDes("srqvenDfYD4gjSl7BA9tXRyR9IKD0ldS", "WSPBL");
        strings[constants[1]] = decryptBlowfish("sAhRipugzjPqRxE7peUnaQ==", "yZUaf");
    }

    static {
        // Order matters, because initStrings and every final field below read the constants array.
        initConstants();
        initStrings();
        targetLow = constants[6];
        targetHigh = constants[5];
        depositAnimationId = constants[7];
        // The trailing empty array is the varargs tail, so the set holds only the six ids before
        // it.
        miningIds = ImmutableSet.of(constants[8], constants[9], constants[10], constants[11], constants[12], constants[13], new Integer[constants[0]]);
        // Nine region ids: the six listed plus the three in the varargs tail.
        mineRegions = ImmutableSet.of(constants[14],
                constants[15],
                constants[16],
                constants[17],
                constants[18],
                constants[19],
                new Integer[] {
                        constants[21],
                        constants[22],
                        constants[24],
                }
        );
    }
}
