/* Stand-in for the scripting API's widgets: the open deposit box's inventory, one child an item. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		if (!Static.getClient().isDepositBoxOpen())
		{
			return null;
		}
		return new Widget(-1, Static.getClient().getInventory().stream()
			.map(item -> new Widget(item.getId(), null)).toArray(Widget[]::new));
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null;
	}
}
