package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMinerConfig;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@RequiredArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class MinerTask extends Task
{
    protected static final int passObjectId;
    protected static final int zoneMaxX;
    protected static final int zoneMinY;
    private static int[] constants;
    protected final SquireMinerConfig config;

    /**
     * initConstants has to run first, because the final fields below read from the array it fills.
     */
    static
    {
        initConstants();
        zoneMaxX = constants[9];
        zoneMinY = constants[10];
        passObjectId = constants[12];
    }

    @Override
    public boolean run()
    {
        // Each guard returns false, since constants[1] is 0. doTask runs only for SANDSTONE or
        // GRANITE, with a nonzero waterskins setting and constants[11] not equipped, and not when
        // a waterskin is held inside the zone.
        if (isNotSame(config.activity(), MiningActivity.SANDSTONE) && isNotSame(config.activity(), MiningActivity.GRANITE)) return constants[1] != 0;
        if (isZero(config.waterskins())) return constants[1] != 0;
        if (Equipment.contains(new int[] {
                constants[11]
        })) return constants[1] != 0;
        if (isPositive(getWaterskinCount()) && isInMiningZone()) return constants[1] != 0;

        return doTask();
    }

    public abstract boolean doTask();

    // Number of waterskins in the inventory, any charge
    protected int getWaterskinCount() {
        return Inventory.getCount(new int[] {
                constants[2],
                constants[4],
                constants[6],
                constants[8],
        });
    }

    protected boolean isInMiningZone()
    {
        WorldPoint loc = Players.getLocal().getWorldLocation();
        // True when x exceeds 3193 or y exceeds 2850. For example, (3194, 2800) counts as in the
        // zone and (3193, 2850) does not.
        return !isLessOrEqual(loc.getX(), constants[9]) || isGreaterThan(loc.getY(), constants[10]);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static void initConstants() {
        constants = new int[] {
                4, 0, 1823, 1, 1825, 2, 1827, 3, 1829, 3193, 2850, 26969, 41326
        };
    }
}
