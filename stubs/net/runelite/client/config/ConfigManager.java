/*
 * Stand-in for the client's settings manager: getConfig answers the values set for the group's
 * items, and the interface's defaults for the rest.
 */
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String group, String key, String value)
	{
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				return method.invoke(values, args);
			}
			String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : convert(value, method.getReturnType());
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String value, Class<?> type) throws ReflectiveOperationException
	{
		if (type.isEnum())
		{
			return Enum.valueOf((Class) type, value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		return type.getConstructor(String.class).newInstance(value);
	}
}
