/* Stand-in for the scripting API's bank locations: the one the plug-in names. */
package net.unethicalite.api.movement.pathfinder.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.api.coords.RectangularArea;

@Getter
@RequiredArgsConstructor
public enum BankLocation
{
	ARDOUGNE_SOUTH_BANK(new RectangularArea(2649, 3280, 2658, 3287));

	private final RectangularArea area;
}
