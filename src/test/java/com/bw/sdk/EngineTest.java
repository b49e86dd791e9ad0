package com.bw.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bw.plugin.NativePlugin;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's activity and talks to it as the game's JavaScript does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTest
{
    AppActivity activity;

    @Before
    public void startGame()
    {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Sends one command and returns the messages that reached the game, without their
     * window.__native('...') wrapping.
     */
    List<String> send(String command)
    {
        return repliesTo(() -> NativePlugin.sendMsgToNative(command));
    }

    /**
     * Runs the action, as the game or the store would, and returns the messages that reached the
     * game.
     */
    List<String> repliesTo(Runnable action)
    {
        int before = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : logs.subList(before, logs.size()))
        {
            messages.add(item.msg.replaceFirst("^window\\.__native\\('(.*)'\\)$", "$1"));
        }
        return messages;
    }
}
