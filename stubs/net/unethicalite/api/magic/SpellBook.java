/* Stand-in for the scripting API's spell books: the spells the plug-in casts. */
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard implements Spell
	{
		SUPERHEAT_ITEM
	}

	public enum Lunar implements Spell
	{
		HUMIDIFY
	}
}
