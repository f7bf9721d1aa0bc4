/*
 * Stand-in for the client program, which no registry serves: main loads the plug-in as the client
 * does, then runs a scenario file, one command a line (see the README), that sets the settings and
 * the world, posts events and runs game ticks; what the plug-in asks of the game is printed.
 */
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.mining.SquireMiner;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.WallObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.client.Static;

@Getter
public class StandInClient
{
	private final Client client = new Client();
	private final EventBus eventBus = new EventBus();
	private final ConfigManager configManager = new ConfigManager();
	private final OverlayManager overlayManager = new OverlayManager();
	private SquireMiner plugin;

	public StandInClient()
	{
		Static.setClient(client);
	}

	public static void main(String[] args) throws Exception
	{
		StandInClient standIn = new StandInClient();
		standIn.start();
		for (String line : Files.readAllLines(Path.of(args[0])))
		{
			standIn.execute(line);
		}
		standIn.stop();
	}

	public void start() throws ReflectiveOperationException
	{
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		plugin = SquireMiner.class.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind(SquireMiner.class).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		plugin.startUp();
		System.out.println("Started " + SquireMiner.class.getAnnotation(PluginDescriptor.class).name());
	}

	public void stop()
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
		System.out.println("Stopped " + SquireMiner.class.getAnnotation(PluginDescriptor.class).name());
	}

	public void execute(String line)
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#"))
		{
			return;
		}
		System.out.println("> " + line.trim());
		switch (words[0])
		{
			case "set":
				configManager.setConfiguration(words[1], words[2], words[3]);
				break;
			case "player":
				if (client.getLocalPlayer() == null)
				{
					client.setLocalPlayer(new Player());
					client.getPlayers().add(client.getLocalPlayer());
				}
				client.getLocalPlayer().setWorldLocation(point(words, 1));
				break;
			case "animation":
				client.getLocalPlayer().setAnimation(number(words[1]));
				eventBus.post(new AnimationChanged(client.getLocalPlayer()));
				break;
			case "moving":
				client.getLocalPlayer().setMoving(Boolean.parseBoolean(words[1]));
				break;
			case "other":
				Player other = new Player();
				other.setWorldLocation(point(words, 1));
				other.setAnimation(number(words[3]));
				client.getPlayers().add(other);
				break;
			case "npc":
				NPC npc = new NPC(number(words[1]), text(words[2]));
				npc.setWorldLocation(point(words, 3));
				client.getNpcs().add(npc);
				break;
			case "object":
				client.getObjects().add(new GameObject(number(words[1]), text(words[2]), point(words, 3), actions(words)));
				break;
			case "wall":
				WallObject wall = new WallObject(number(words[1]), text(words[2]), point(words, 3), actions(words));
				client.getObjects().add(wall);
				eventBus.post(new WallObjectSpawned(wall));
				break;
			case "unreachable":
				objectsAt(point(words, 1)).forEach(object -> object.setReachable(false));
				break;
			case "remove":
				for (TileObject object : objectsAt(point(words, 1)))
				{
					client.getObjects().remove(object);
					eventBus.post(object instanceof WallObject ? new WallObjectDespawned((WallObject) object)
						: new GameObjectDespawned((GameObject) object));
				}
				break;
			case "inventory":
				changeInventory(words);
				eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
				break;
			case "equip":
				client.getEquipment().add(number(words[1]));
				break;
			case "varbit":
				client.getVarbits().put(number(words[1]), number(words[2]));
				break;
			case "regions":
				client.setMapRegions(Arrays.stream(words, 1, words.length).mapToInt(Integer::parseInt).toArray());
				break;
			case "world":
				World world = new World(number(words[1]), words[2].equals("members"), true);
				client.getWorlds().add(world);
				if (words.length > 3)
				{
					client.setCurrentWorld(world.getId());
				}
				break;
			case "open":
			case "close":
				setOpen(words[1], words[0].equals("open"));
				break;
			case "run":
				client.setRunEnergy(number(words[1]));
				client.setRunEnabled(words[2].equals("on"));
				break;
			case "spell":
				client.getCastableSpells().add(words[1]);
				break;
			case "chat":
				eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, Arrays.stream(words, 1, words.length)
					.map(StandInClient::text).collect(Collectors.joining(" "))));
				break;
			case "gamestate":
				eventBus.post(new GameStateChanged());
				break;
			case "xp":
				eventBus.post(new ExperienceGained(Skill.valueOf(words[1])));
				break;
			case "draw":
				draw(Path.of(words[1]));
				break;
			case "tick":
				for (int i = words.length > 1 ? number(words[1]) : 1; i > 0; i--)
				{
					client.setTickCount(client.getTickCount() + 1);
					eventBus.post(new GameTick());
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown scenario command: " + line);
		}
	}

	/**
	 * A scenario's text: underscores stand for spaces, and @class#field or @class#field[index] is
	 * the string that the plug-in's class holds there when it runs, so that no scenario writes out
	 * a string that the plug-in keeps hidden.
	 */
	public static String text(String word)
	{
		if (!word.startsWith("@"))
		{
			return word.replace('_', ' ');
		}
		String[] parts = word.substring(1).split("[#\\[\\]]");
		try
		{
			Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
			field.setAccessible(true);
			Object value = field.get(null);
			return (String) (parts.length > 2 ? Array.get(value, Integer.parseInt(parts[2])) : value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("No string at " + word, e);
		}
	}

	/** Draws the shown overlays, one below the other, as the client draws them over its game view. */
	private void draw(Path file)
	{
		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		int y = 0;
		for (Overlay overlay : overlayManager.getOverlays())
		{
			Graphics2D graphics = image.createGraphics();
			graphics.translate(0, y);
			Dimension size = overlay.render(graphics);
			graphics.dispose();
			y += size.height;
		}
		try
		{
			ImageIO.write(image, "png", file.toFile());
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Can't write " + file, e);
		}
	}

	private void changeInventory(String[] words)
	{
		if (words[1].equals("clear"))
		{
			client.getInventory().clear();
		}
		else if (words[1].equals("remove"))
		{
			client.getInventory().removeIf(item -> item.getId() == number(words[2]));
		}
		else
		{
			for (int i = words.length > 3 ? number(words[3]) : 1; i > 0; i--)
			{
				client.getInventory().add(new Item(number(words[1]), text(words[2])));
			}
		}
	}

	private void setOpen(String what, boolean open)
	{
		switch (what)
		{
			case "bank":
				client.setBankOpen(open);
				break;
			case "depositbox":
				client.setDepositBoxOpen(open);
				break;
			case "shop":
				client.setShopOpen(open);
				break;
			case "dialog":
				client.setDialogOpen(open);
				break;
			case "production":
				client.setProductionOpen(open);
				break;
			default:
				throw new IllegalArgumentException("Nothing to open called " + what);
		}
	}

	private List<TileObject> objectsAt(WorldPoint point)
	{
		return client.getObjects().stream().filter(object -> object.getWorldLocation().equals(point))
			.collect(Collectors.toList());
	}

	private static List<String> actions(String[] words)
	{
		String[] actions = new String[words.length - 5];
		for (int i = 0; i < actions.length; i++)
		{
			actions[i] = text(words[5 + i]);
		}
		return Arrays.asList(actions);
	}

	private static WorldPoint point(String[] words, int from)
	{
		return new WorldPoint(number(words[from]), number(words[from + 1]), 0);
	}

	private static int number(String word)
	{
		return Integer.parseInt(word);
	}
}
