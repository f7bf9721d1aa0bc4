/* Stand-in for the client's task framework: one step that a plug-in runs each pass. */
package gg.normetro.client.plugins.fw;

import com.google.inject.Inject;

import gg.normetro.client.plugins.SquirePlugin;

public abstract class Task
{
	@Inject
	private SquirePlugin plugin;

	public abstract boolean run();

	// Pauses the plug-in's passes for this many game ticks
	protected void sleep(int ticks)
	{
		plugin.sleep(ticks);
	}
}
