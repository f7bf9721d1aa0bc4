/*
 * Stand-in for the client's event bus: post calls each registered object's @Subscribe methods that
 * take the event, and prints, as the client does, what one of them throws.
 */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
	private final List<Object> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : subscribers)
		{
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
					{
						call(subscriber, method, event);
					}
				}
			}
		}
	}

	private static void call(Object subscriber, Method method, Object event)
	{
		try
		{
			method.setAccessible(true);
			method.invoke(subscriber, event);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			System.err.println("Exception in " + method.getDeclaringClass().getSimpleName() + "." + method.getName()
				+ ": " + cause + " at " + cause.getStackTrace()[0]);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
