package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.Item;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Chiseling amethyst", priority = 10, blocking = true)
public class ChiselAmethystTask extends Task
{
	private static final int UNCUT_AMETHYST = 21347;
	private static final int CHISEL = 1755;

	private final SquireMinerConfig config;

	private boolean chiseling = false;

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.AMETHYST
				|| config.craft() == CraftOption.DISABLE)
		{
			return false;
		}

		// Start chiseling once the inventory is full and keep going until no amethyst is left
		if (Inventory.isFull())
		{
			this.chiseling = true;
		}
		if (!Inventory.contains(UNCUT_AMETHYST))
		{
			this.chiseling = false;
		}

		if (!chiseling)
		{
			return false;
		}

		Item chisel = Inventory.getFirst(CHISEL);
		if (chisel == null)
		{
			return false;
		}

		if (Players.getLocal().isAnimating())
		{
			sleep(Rand.nextInt(5, 8));
			return true;
		}

		if (Production.isOpen())
		{
			Production.chooseOption(config.craft().ordinal() + 1);
			sleep(2);
			return true;
		}

		chisel.useOn(Inventory.getFirst(UNCUT_AMETHYST));
		return true;
	}

	@Inject
	public ChiselAmethystTask(SquireMinerConfig config)
	{
		this.config = config;
	}
}
