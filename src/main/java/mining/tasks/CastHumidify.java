package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Lunar;

@TaskDesc(name = "Casting humidify", priority = 105, blocking = true)
public class CastHumidify extends MinerTask
{
    @Inject
    protected CastHumidify(SquireMinerConfig config)
    {
        super(config);
    }

    @Override
    public boolean doTask()
    {
        if (!config.humidify())
            return si[0] != 0;
        Lunar spell = Lunar.HUMIDIFY;
        if (!spell.canCast())
            return si[0] != 0;

        if (Players.getLocal().isAnimating())
            return si[1] != 0;

        Magic.cast(spell, si[1], si[1] != 0);
        return si[1] != 0;
        
    }
    
    static {
        initInt();
    }
    
    private static int[] si;
    private static void initInt() {
    	si = new int[2];
    	si[0] = 0;
    	si[1] = ~32766 & 32767;
    }

}
