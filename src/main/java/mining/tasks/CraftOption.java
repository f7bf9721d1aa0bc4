package mining.tasks;

// In the order of the chisel's production menu: option ordinal() + 1
public enum CraftOption
{
	BOLT_TIPS,
	ARROWTIPS,
	JAVELIN_HEADS,
	DART_TIPS,
	DISABLE
}
