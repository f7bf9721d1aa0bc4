/* Stand-in for the game API's widget names. */
package net.runelite.api.widgets;

public enum WidgetInfo
{
	DEPOSIT_BOX_INVENTORY_ITEMS_CONTAINER
}
