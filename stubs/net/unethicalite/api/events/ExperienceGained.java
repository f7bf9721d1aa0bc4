/* Stand-in for the scripting API's event. */
package net.unethicalite.api.events;

import lombok.Value;

import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
	Skill skill;
}
