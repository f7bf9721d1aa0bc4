package mining.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

// The veins of each floor of the Motherlode Mine, and where to walk to reach them
@Getter
@RequiredArgsConstructor
public enum FloorLevel
{
	LOWER_FLOOR(new RectangularArea(3714, 5632, 3762, 5675), new WorldPoint[]{new WorldPoint(3731, 5660, 0)}),
	UPPER_FLOOR(new RectangularArea(3747, 5676, 3767, 5690), new WorldPoint[]{new WorldPoint(3757, 5683, 0)});

	private final RectangularArea area;
	private final WorldPoint[] walkPoints;
}
