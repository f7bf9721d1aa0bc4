package mining.tasks;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

// A spot in the desert quarry: where to stand, and the tiles of its rocks
@RequiredArgsConstructor
public enum RockSpot
{
	SOUTH_FOUR(new WorldPoint(3166, 2909, 0), List.of(
			new WorldPoint(3165, 2908, 0),
			new WorldPoint(3165, 2909, 0),
			new WorldPoint(3165, 2910, 0),
			new WorldPoint(3167, 2911, 0)
	));

	@Getter
	private final WorldPoint worldPoint;
	private final List<WorldPoint> rocks;

	public boolean contains(WorldPoint point)
	{
		return rocks.contains(point);
	}
}
