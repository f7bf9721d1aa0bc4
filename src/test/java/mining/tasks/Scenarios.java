package mining.tasks;

import gg.normetro.client.StandInClient;

import java.util.ArrayList;
import java.util.List;

// Runs scenario lines through the stand-in client, as the README's start command does
public final class Scenarios
{
	private Scenarios()
	{
	}

	public static StandInClient start(String... lines) throws ReflectiveOperationException
	{
		StandInClient standIn = new StandInClient();
		standIn.start();
		run(standIn, lines);
		return standIn;
	}

	// The actions that these lines made the plug-in ask of the game
	public static List<String> run(StandInClient standIn, String... lines)
	{
		List<String> actions = standIn.getClient().getActions();
		int before = actions.size();
		for (String line : lines)
		{
			standIn.execute(line);
		}
		return new ArrayList<>(actions.subList(before, actions.size()));
	}

	// A string that a class of the plug-in holds hidden, read from it at run time
	public static String hidden(String reference)
	{
		return StandInClient.text("@" + reference);
	}
}
