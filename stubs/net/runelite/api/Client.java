/*
 * Stand-in for the game client, which no registry serves: one world that holds the state a caller
 * sets and that the API's static classes read, and the record of what the plug-in asks of the game,
 * printed in order with its tick. Asking changes no state here; the scenario moves the world on.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client
{
	private int tickCount;
	private Player localPlayer;
	private final List<Player> players = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Set<Integer> equipment = new HashSet<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private int[] mapRegions = new int[0];
	private final List<World> worlds = new ArrayList<>();
	private int currentWorld;
	private boolean bankOpen;
	private boolean depositBoxOpen;
	private boolean shopOpen;
	private final Map<Integer, Integer> shopStock = new HashMap<>();
	private boolean dialogOpen;
	private boolean productionOpen;
	private int runEnergy;
	private boolean runEnabled;
	private final Set<String> castableSpells = new HashSet<>();
	private final List<String> actions = new ArrayList<>();

	public void record(String action)
	{
		actions.add(action);
		System.out.println("[tick " + tickCount + "] " + action);
	}
}
