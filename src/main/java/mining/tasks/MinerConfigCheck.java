/*
 * Holds an injected SquireMinerConfig and exposes a readiness check.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.mining.SquireMinerConfig;

public class MinerConfigCheck {
    private final SquireMinerConfig config;
    private static int[] intConstants;
    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = 0;
    }

    @Inject
    public MinerConfigCheck(final SquireMinerConfig config) {
        this.config = config;
    }

    /**
     * intConstants[0] is 0, so this returns false for every argument.
     */
    public boolean isReady(final Object object, final int value) {
        return intConstants[0] != 0;
    }
    static {
        initIntConstants();
    }
}
