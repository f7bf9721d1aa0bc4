package gg.normetro.mining;

import static mining.tasks.Scenarios.run;
import static mining.tasks.Scenarios.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.StandInClient;
import gg.normetro.mining.overlay.MiningInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import mining.tasks.GameStateTracker;
import mining.tasks.WallObjectTracker;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SquireMinerTest
{
	@Test
	void startShowsTheBoxAndFeedsTheTrackersUntilStop() throws Exception
	{
		StandInClient standIn = start("player 3760 5640", "wall 26661 Vein 3730 5662");
		List<Object> overlays = List.copyOf(standIn.getOverlayManager().getOverlays());
		assertEquals(1, overlays.size());
		assertTrue(overlays.get(0) instanceof MiningInfoBox);
		GameStateTracker tracker = field(standIn.getPlugin(), "gameStateTracker");
		WallObjectTracker walls = field(standIn.getPlugin(), "wallObjectTracker");

		walls.setTarget(standIn.getClient().getObjects().get(0));
		run(standIn, "inventory 12011 Pay-dirt 3", "remove 3730 5662", "tick");
		assertEquals(3, tracker.getInventoryCount());
		assertNull(walls.getTarget());

		standIn.stop();
		assertTrue(standIn.getOverlayManager().getOverlays().isEmpty());
		run(standIn, "wall 26661 Vein 3730 5662");
		walls.setTarget(standIn.getClient().getObjects().get(0));
		run(standIn, "inventory 12011 Pay-dirt 2", "remove 3730 5662", "tick");
		assertEquals(3, tracker.getInventoryCount());
		assertNotNull(walls.getTarget());
	}

	@Test
	void infoBoxDrawsTheRunTimeAndTheCount(@TempDir Path folder) throws Exception
	{
		StandInClient standIn = start();
		SquireMiner miner = standIn.getPlugin();
		set(miner, "started", Instant.now().minusSeconds(3725));
		set(miner, "count", 7);

		Path file = folder.resolve("box.png");
		run(standIn, "draw " + file);
		BufferedImage box = ImageIO.read(file.toFile());

		// 1 h 2 min 5 s, or a second more if the clock ticked meanwhile
		assertTrue(same(box, text("Run time: 01:02:05", "Count: 7")) || same(box, text("Run time: 01:02:06", "Count: 7")));
	}

	@Test
	void aSetSettingAndADefaultReachTheTasks() throws Exception
	{
		String[] fullOfAmethyst = {"player 3020 9705", "inventory 1755 Chisel", "inventory 21347 Uncut_amethyst 27",
				"open production", "set squireminer activity AMETHYST"};

		// craft left at its default: bank the amethyst
		assertEquals(List.of("open the bank"), run(start(fullOfAmethyst), "tick"));

		StandInClient standIn = start(fullOfAmethyst);
		assertEquals(List.of("choose production option 3"), run(standIn, "set squireminer craft JAVELIN_HEADS", "tick"));
	}

	private static BufferedImage image()
	{
		return new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
	}

	private static BufferedImage text(String first, String second)
	{
		BufferedImage image = image();
		Graphics2D graphics = image.createGraphics();
		int height = graphics.getFontMetrics().getHeight();
		int descent = graphics.getFontMetrics().getDescent();
		graphics.drawString(first, 0, height - descent);
		graphics.drawString(second, 0, 2 * height - descent);
		return image;
	}

	private static boolean same(BufferedImage first, BufferedImage second)
	{
		return Arrays.equals(first.getRGB(0, 0, 300, 60, null, 0, 300), second.getRGB(0, 0, 300, 60, null, 0, 300));
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws ReflectiveOperationException
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	private static void set(Object owner, String name, Object value) throws ReflectiveOperationException
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
