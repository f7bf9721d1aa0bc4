/*
 * Stand-in for the client's task plug-in: startUp creates the tasks with the plug-in's injector,
 * registers those that ask for it on the event bus and orders them by priority; each game tick runs
 * one pass over them, ended by a blocking task that returned true.
 */
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	private final List<Task> running = new ArrayList<>();

	private int sleepTicks;

	@Override
	public void configure(Binder binder)
	{
		binder.bind(SquirePlugin.class).toInstance(this);
	}

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			if (describe(task).register())
			{
				eventBus.register(task);
			}
			running.add(task);
		}
		running.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
		sleepTicks = 0;
		onStart();
	}

	public void shutDown()
	{
		running.forEach(eventBus::unregister);
		running.clear();
		onStop();
	}

	public void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : running)
		{
			if (task.run() && describe(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
