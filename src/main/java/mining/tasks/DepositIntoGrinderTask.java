package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Depositing into grinder")
public class DepositIntoGrinderTask extends Task {
    private final SquireMinerConfig config;
    private static final String[] ACTION_NAMES = {
            decode2("", ""),
            decode2("", ""),
    };
    private int lastInteractTick;

    // XOR-decodes a Base64 string with the given key
    private static String decode2(String cipher, String key) {
        cipher = new String(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plain = new StringBuilder();
        char[] chars = key.toCharArray();
        int index = 0;
        for (char c : cipher.toCharArray()) {
            plain.append((char) (c ^ chars[index % chars.length]));
            index++;
        }
        return String.valueOf(plain);
    }

    @Inject
    public DepositIntoGrinderTask(SquireMinerConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (config.activity() != MiningActivity.SANDSTONE) return false;
        if (!config.deposit())
            return false;

        if (!Inventory.isFull())
            return false;

        final int currentTick = Static.getClient().getTickCount();
        if (currentTick - lastInteractTick <= 4)
            return true;

        if (Movement.isRunEnabled()) {
            Movement.toggleRun();
            return true;
        }

        final TileObject grinder = TileObjects.getNearest(ACTION_NAMES[0]);
        if (grinder != null && !Players.getLocal().isMoving()) {
            grinder.interact(ACTION_NAMES[1]);

            lastInteractTick = currentTick;
        }

        return true;
    }
}
