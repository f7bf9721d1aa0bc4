package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Mining", register = true)
public class GraniteMiningTask extends Task {

    // Encrypted text used by this task, decrypted once when the class loads
    private static String[] strings;

    static {
        strings = new String[12];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
        strings[4] = decrypt("", "");
        strings[5] = desDecrypt("", "");
        strings[6] = xorDecrypt("", "");
        strings[7] = decrypt("", "");
        strings[8] = xorDecrypt("", "");
        strings[9] = decrypt("", "");
        strings[10] = xorDecrypt("", "");
        strings[11] = desDecrypt("", "");
    }

    private final SquireMiner miner;
    private final SquireMinerConfig config;

    private boolean interactPending;
    private boolean atSpot = true;

    @Inject
    public GraniteMiningTask(SquireMiner miner, SquireMinerConfig config) {
        this.miner = miner;
        this.config = config;
    }

    private int idleTicks = 0;

    @Subscribe
    public void onGameTick(GameTick e) {
        idleTicks++;
    }


    @Subscribe
    public void onExperienceGained(ExperienceGained e) {
        if (e.getSkill() == Skill.MINING) {
            idleTicks = 0;
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        String msg = e.getMessage();
        if (msg.contains(strings[7])) {
            interactPending = true;
            if (Movement.isRunEnabled()) {
                sleep(1);
            } else {
                sleep(2);
            }
        }
        if (msg.contains(strings[8])) {
            atSpot = false;
        }
        if (msg.contains(strings[9])) {
            atSpot = true;
        }
    }

    private final int[] itemIds =
            {
                    1823,
                    1825,
                    1827,
                    1829
            };

    @Override
    public boolean run() {
        if (config.activity() != MiningActivity.GRANITE) {
            return false;
        }
        if (config.waterskins() != 0 && !Inventory.contains(itemIds) && !Equipment.contains(26969)) {
            System.out.println(strings[0]);
            return false;
        }
        if (Inventory.getCount(1823) > config.waterskins()) {
            Inventory.getFirst(1823).interact(strings[1]);
            return true;
        }
        if (Inventory.getFreeSlots() <= 2 && Inventory.contains(item -> item.getName().contains(strings[11]))) {
            Inventory.dropAll(item -> item.getName().contains(strings[10]));
        }
        if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 10) {
            Movement.toggleRun();
            return true;

        }
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return false;
        }
        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }
        if (idleTicks >= 12 && player.distanceTo(RockSpot.SOUTH_FOUR.getWorldPoint()) <= 15) {
            Log.info(strings[2]);
            atSpot = true;
        }
        if (!Inventory.isFull() && (!player.isAnimating() || isMiningAnimation(player))) {
            List<TileObject> firstRocks = TileObjects.getAt(new WorldPoint(3165, 2908, 0), 11387);
            List<TileObject> secondRocks = TileObjects.getAt(new WorldPoint(3165, 2909, 0), 11387);
            List<TileObject> thirdRocks = TileObjects.getAt(new WorldPoint(3165, 2910, 0), 11387);
            List<TileObject> lastRocks = TileObjects.getAt(new WorldPoint(3167, 2911, 0), 11387);

            TileObject nearestRock = TileObjects.getNearest(o -> {
                if (o.getId() == 11387 && RockSpot.SOUTH_FOUR.contains(o.getWorldLocation())) {
                    return true;
                }
                return false;
            });
            if (nearestRock == null) {
                Movement.walkTo(new WorldPoint(3168, 2912, 0));
                return true;
            }

            if (!Reachable.isInteractable(nearestRock)) {
                Movement.walkTo(new WorldPoint(3168, 2912, 0));
                return true;
            }

            if (atSpot && Players.getLocal().isAnimating()) {
                return false;
            }

            WorldPoint rockTile = new WorldPoint(3166, 2908, 0);
            if ((getLocation().equals(rockTile) && interactPending)
                    || atSpot || rockTile.distanceTo2D(getLocation()) > 12) {
                sleep(5);
                interactPending = false;
                miner.manageInventory();
                (secondRocks.isEmpty() ? nearestRock : secondRocks.get(0)).interact(strings[3]);
                return false;
            } else if (getLocation().equals(new WorldPoint(3166, 2909, 0)) && interactPending) {
                interactPending = false;
                atSpot = false;
                miner.manageInventory();
                (thirdRocks.isEmpty() ? nearestRock : thirdRocks.get(0)).interact(strings[4]);
                return false;
            } else if (getLocation().equals(new WorldPoint(3166, 2910, 0)) && interactPending) {
                interactPending = false;
                atSpot = false;
                miner.manageInventory();
                (lastRocks.isEmpty() ? nearestRock : lastRocks.get(0)).interact(strings[5]);
                return false;
            } else if (getLocation().equals(new WorldPoint(3167, 2910, 0)) && interactPending) {
                interactPending = false;
                atSpot = false;
                miner.manageInventory();
                (firstRocks.isEmpty() ? nearestRock : firstRocks.get(0)).interact(strings[6]);
                return false;
            }
            return true;
        }
        return false;
    }

    private WorldPoint getLocation() {
        return Players.getLocal().getWorldLocation();
    }


    private boolean isMiningAnimation(Player player) {
        return player.getAnimation() == 5249 || player.getAnimation() == 1248;
    }

    private static String xorDecrypt(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char ch : decoded.toCharArray()) {
            result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
