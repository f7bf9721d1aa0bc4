/* Stand-in for the client's settings interface marker. */
package net.runelite.client.config;

public interface Config
{
}
