package mining.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;

public abstract class MiningTask extends Task
{
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    protected final SquireMinerConfig config;
    protected final SquireMiner miner;
    protected final GameStateTracker tracker;

    @Inject
    public MiningTask(SquireMinerConfig config, SquireMiner miner, GameStateTracker tracker)
    {
        this.config = config;
        this.miner = miner;
        this.tracker = tracker;
    }

    public abstract boolean mineStep();

    public boolean run()
    {
        if ( MiningTask.notSame(this.config.activity(), MiningActivity.MOTHERLODE_MINE) )
            return intConstants[0]!=0;

        if (!tracker.isInMine())
            return intConstants[0]!=0;

        return this.mineStep();
    }

    protected TileObject findHopper()
    {
        if (MiningTask.isNonPositive(tracker.getRemaining()))
            return findLowerHopper();

        if (this.config.depositUpstairs())
            return findUpperHopper();

        return findLowerHopper();
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean notSame(Object o1, Object o2) {
        return o1 != o2;
    }

    // Obfuscated constants: plane 0, the two search points, the array length 1 and the object id
    private static void initIntConstants()  {
        intConstants = new int[7];
        intConstants[0] = (0x79 ^ 0x4f) & ~(0x6e ^ 0x58);
        intConstants[1] = -(~0x2D88 & 0x7DD9) & (~0x0104 & 0x5FFF);
        intConstants[2] = -(~0x462c & 0x4ffd) & (~0x6001 & 0x7ffd);
        intConstants[3] = " ".length();
        intConstants[4] = -(~0x60 & 0x3ED) & (~0x1441 & 0x7FFF);
        intConstants[5] = -(~0x6e04 & 0x7f5d) & (~0x4000 & 0x5ffd);
        intConstants[6] = ~0x6106 & 0x772e;
    }

    protected TileObject findUpperHopper()
    {
        final WorldPoint point = new WorldPoint(intConstants[1], intConstants[2], intConstants[0]);
        final int[] ids = new int[ intConstants[3] ];
        ids[ intConstants[0] ] = intConstants[4];
        return TileObjects.getNearest(point, ids);
    }

    protected TileObject findLowerHopper()
    {
        final WorldPoint point = new WorldPoint(intConstants[5], intConstants[6], intConstants[0]);
        final int[] ids = new int[ intConstants[3] ];
        ids[ intConstants[0] ] = intConstants[4];
        return TileObjects.getNearest(point, ids);
    }
    protected TileObject findMlmVein()
    {
        return this.tracker.findNearestObject(this.config.mlmArea());
    }
}
