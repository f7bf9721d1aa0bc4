package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Standard;

@TaskDesc(name = "Superheating bars", priority = 10, blocking = true)
public class SmeltBarsTask extends Task
{
	private static final int IRON_ORE = 440;
	private static final int COAL = 453;

	private final SquireMinerConfig config;

	@Inject
	public SmeltBarsTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.activity() != MiningActivity.SUPERHEAT_MINE)
		{
			return false;
		}

		// A steel bar takes one iron ore and two coal
		if (!Inventory.contains(IRON_ORE) || Inventory.getCount(COAL) < 2)
		{
			return false;
		}

		Standard spell = Standard.SUPERHEAT_ITEM;
		if (!spell.canCast())
		{
			return false;
		}

		Magic.cast(spell, Inventory.getFirst(IRON_ORE));
		return true;
	}
}
