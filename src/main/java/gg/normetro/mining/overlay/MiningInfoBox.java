package gg.normetro.mining.overlay;

import com.google.inject.Inject;

import gg.normetro.mining.SquireMiner;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.time.Duration;
import java.time.Instant;

import net.runelite.client.ui.overlay.Overlay;

public class MiningInfoBox extends Overlay
{
	private final SquireMiner plugin;

	@Inject
	public MiningInfoBox(SquireMiner plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Duration time = Duration.between(plugin.getStarted(), Instant.now());
		String[] lines = {
				String.format("Run time: %02d:%02d:%02d", time.toHours(), time.toMinutesPart(), time.toSecondsPart()),
				"Count: " + plugin.getCount()
		};
		FontMetrics metrics = graphics.getFontMetrics();
		int width = 0;
		for (int i = 0; i < lines.length; i++)
		{
			graphics.drawString(lines[i], 0, (i + 1) * metrics.getHeight() - metrics.getDescent());
			width = Math.max(width, metrics.stringWidth(lines[i]));
		}
		return new Dimension(width, lines.length * metrics.getHeight());
	}
}
