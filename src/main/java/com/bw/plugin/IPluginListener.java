package com.bw.plugin;

/**
 * Hears one text message: a command from the game, or, for the engine listener, a reply going
 * into it.
 */
public interface IPluginListener
{
    void onMsg(String msg);
}
