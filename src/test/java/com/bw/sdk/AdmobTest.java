/*
 * Sends the ad commands through the game's message path and checks the exact eAdsNative replies
 * each one produces. It covers a rewarded video with a unit id in the command, an interstitial
 * with no id in the command, and a unit id that the ad library refuses.
 */
package com.bw.sdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdmobTest extends EngineTest
{
    @Test
    public void videoLoadsRewardsAndCloses()
    {
        assertEquals(emptyList(), send("admobInit"));
        assertEquals(asList("eAdsNative;2;2;1;;"), send("admobLoadVideo;ca-app-pub-1/2"));
        assertEquals(asList("eAdsNative;2;2;5;;", "eAdsNative;2;2;3;;"), send("admobShowVideo"));
        // Closing drops the video: the next show has nothing to show.
        assertEquals(emptyList(), send("admobShowVideo"));
    }

    @Test
    public void interstitialLoadsWithTheBuiltInIdAndCloses()
    {
        assertEquals(asList("eAdsNative;2;1;1;;"), send("admobLoadInter"));
        assertEquals(asList("eAdsNative;2;1;3;;"), send("admobShowInter"));
        assertEquals(emptyList(), send("admobShowInter"));
    }

    @Test
    public void malformedUnitIdFailsToLoad()
    {
        // The library's load error code and message are carried at the end of the reply.
        assertEquals(asList("eAdsNative;2;2;2;1;Invalid ad unit id: bad"), send("admobLoadVideo;bad"));
        assertEquals(emptyList(), send("admobShowVideo"));
    }
}
