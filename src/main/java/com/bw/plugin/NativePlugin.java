package com.bw.plugin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the game's JavaScript and the Java listeners. The game calls sendMsgToNative through the
 * engine's reflection bridge; replies go back through sendMsgToEngine.
 */
public class NativePlugin
{
    public static Activity sActivity;

    static IPluginListener engineListener;
    static final List<IPluginListener> listeners = new ArrayList<IPluginListener>();

    /**
     * Drops the listeners of an earlier init, since the activity can be created again.
     */
    public static void init(Activity activity, IPluginListener listener)
    {
        sActivity = activity;
        engineListener = listener;
        listeners.clear();
    }

    public static void listenToEngine(IPluginListener listener)
    {
        listeners.add(listener);
    }

    public static void sendMsgToEngine(String msg)
    {
        engineListener.onMsg(msg);
    }

    /**
     * Called by the game. Every listener gets the command, in the order they were added.
     */
    public static void sendMsgToNative(String msg)
    {
        for (IPluginListener listener : listeners)
        {
            listener.onMsg(msg);
        }
    }
}
