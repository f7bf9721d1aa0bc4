/* Stand-in for the game API's chat message types. */
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	PUBLICCHAT
}
