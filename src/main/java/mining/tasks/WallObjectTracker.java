/*
 * Keeps a reference to one tracked tile object across client events, remembering its id and
 * location so a respawned copy can be adopted. Despawns and game state changes only mark the
 * tracker dirty, and the next GameTick clears it. This lets a matching spawn that arrives first
 * cancel the pending clear. A GameObjectDespawned clears the target immediately but keeps the id
 * and location.
 */
package mining.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Objects;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class WallObjectTracker {
    private final Client client;

    @Getter
    private int lastTickCount;

    private int targetId;
    private WorldPoint targetLocation;
    @Getter
    private TileObject target;
    // Set when the tracked object despawns or the game state changes; the target is cleared on the next tick.
    private boolean dirty;

    @Inject
    public WallObjectTracker(final Client client) {
        this.client = client;
    }

    public void setTarget(final TileObject target) {
        this.target = target;
        if (Objects.isNull(target)) {
            this.targetLocation = null;
            // A cleared target uses id -1, the same value onGameTick writes from flags[2].
            this.targetId = -1;
        } else {
            this.targetLocation = target.getWorldLocation();
            this.targetId = target.getId();
        }
    }

    @Subscribe
    public void onWallObjectSpawned(final WallObjectSpawned event) {
        final WallObject obj = event.getWallObject();
        if (this.matchesTarget(obj)) {
            this.target = obj;
            // A matching spawn replaces the stale reference and resets dirty to false (flags[0] is
            // 0), so a pending clear from a despawn earlier in the tick is cancelled.
            this.dirty = flags[0] != 0;
        }
    }

    @Subscribe
    public void onWallObjectDespawned(final WallObjectDespawned event) {
        if (event.getWallObject() == target) {
            this.dirty = flags[1] != 0;
        }
    }

    @Subscribe
    public void onGameTick(final GameTick event) {
        if (this.dirty) {
            this.target = null;
            this.targetLocation = null;
            // flags[2] is -1, matching the cleared id used in setTarget.
            this.targetId = flags[2];
            this.dirty = flags[0] != 0;
            this.lastTickCount = this.client.getTickCount();
        }
    }

    @Subscribe
    public void onGameObjectDespawned(final GameObjectDespawned event) {
        if (event.getGameObject() == target) {
            // The id and location are left intact here, so a later wall object spawn at the same
            // place with the same id can still be re-adopted.
            this.target = null;
            this.lastTickCount = this.client.getTickCount();
        }
    }

    @Subscribe
    public void onGameStateChanged(final GameStateChanged event) {
        this.dirty = flags[1] != 0;
    }

    private boolean matchesTarget(final TileObject obj) {
        // Both id and world location must match, so an object with the same id elsewhere is
        // ignored.
        return (obj.getId() == this.targetId) && (obj.getWorldLocation().equals(this.targetLocation));
    }

    private static int[] flags;
    private static void initFlags() {
        flags = new int[3];
        flags[0] = 0;
        flags[1] = 1;
        flags[2] = -1;
    }

    static {
        initFlags();
    }
}
