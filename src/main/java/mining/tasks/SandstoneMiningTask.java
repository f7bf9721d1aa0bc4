package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Mining sandstone")
public class SandstoneMiningTask extends Task
{
    public static final int SANDSTONE_ID = 11386;
    private static final int FULL_WATERSKIN_ID = 1823;
    private static String[] strings;
    private final SquireMiner miner;

    static
    {
        strings = new String[2];
        strings[0] = decode("", "");
        strings[1] = decode("", "");
    }

    private final SquireMinerConfig minerConfig;

    @Inject
    public SandstoneMiningTask(SquireMiner miner, SquireMinerConfig minerConfig)
    {
        this.miner = miner;
        this.minerConfig = minerConfig;
    }

    @Override
    public boolean run() {
        if (this.minerConfig.activity() != MiningActivity.SANDSTONE) {
            return false;
        }
        if (Inventory.getCount(FULL_WATERSKIN_ID) > this.minerConfig.waterskins()) {
            Inventory.getFirst(FULL_WATERSKIN_ID).interact(strings[0]);
        }
        final Player local = Players.getLocal();
        if (!Inventory.isFull() && local != null && !local.isAnimating() && !local.isMoving()) {
            if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= 25) {
                Movement.toggleRun();
            }
            TileObject nearest = TileObjects.getNearest(object -> object.getId() == SANDSTONE_ID
                    && this.minerConfig.area().contains(object.getWorldLocation()));
            if (nearest == null) {
                // no rock in the configured area: walk back to the quarry
                Movement.walkTo(new WorldPoint(3168, 2912, 0), false);
                return true;
            }
            if (Movement.isRunEnabled() && Players.getLocal().distanceTo(nearest) <= 4) {
                this.miner.manageInventory();
            }
            nearest.interact(strings[1]);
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
}
