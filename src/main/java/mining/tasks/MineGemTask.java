package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Mining gem rocks")
public class MineGemTask extends Task
{
	private static final int[] GEM_ROCKS = {11380, 11381};

	private final SquireMinerConfig config;

	@Inject
	public MineGemTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		Player player = Players.getLocal();
		if (config.activity() != MiningActivity.GEM_ROCKS || Inventory.isFull() || player.isAnimating() || player.isMoving())
		{
			return false;
		}

		TileObject rock = TileObjects.getNearest(GEM_ROCKS);
		if (rock == null)
		{
			return false;
		}

		// The rock's first action mines it
		rock.interact(0);
		sleep(2);
		return true;
	}
}
