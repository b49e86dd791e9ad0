/*
 * Drives rewarded-video and interstitial ads for the engine through one lazily created instance.
 * init registers an engine listener that parses "command;unitId" messages and posts the matching
 * setup, load or show call to the UI thread. A load drops any held ad of that format and requests
 * a new one; once it loads, the ad is kept with a full-screen callback. Outcomes go out through
 * ads.emit. A dismissed ad is cleared, so showing again needs another successful load.
 */
package com.bw.sdk;

import com.bw.plugin.IPluginListener;
import com.bw.plugin.NativePlugin;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class admob
{
    String TAG = "admob";
    /**
     * Creates the shared instance on first call and reuses it; every action from the init listener
     * goes through here.
     */
    public static admob getInstance()
    {
        if (instance == null)
        {
            instance = new admob();
        }
        return instance;
    }
    /**
     * Does nothing when no video is held. The lambda handed to videoAd.show emits Rewarded. The video
     * is cleared only on dismissal.
     */
    public void showVideo()
    {
        if (videoAd != null)
        {
            // The reward item is ignored; Rewarded is emitted with an empty error code.
            OnUserEarnedRewardListener listener = (item) -> {
                ads.emit(sdkType, ads.AdsType_Video, ads.AdsEvent_Rewarded, "");
            };
            videoAd.show(NativePlugin.sActivity, listener);
        }
    }
    /**
     * Held from a successful load until dismissal; null makes showVideo do nothing.
     */
    private RewardedAd videoAd;
    void removeVideo()
    {
        if (videoAd != null)
        {
            videoAd = null;
        }
    }

    public void loadVideo(String id)
    {
        // Clearing first means a showVideo that arrives while this request is pending plays
        // nothing.
        removeVideo();

        // id must not be null; an empty id, as sent for a bare admobLoadVideo command, selects the
        // fixed fallback unit.
        if (id.isEmpty())
        {
            id = "ca-app-pub-3940256099942544/5224354917";
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(NativePlugin.sActivity, id, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                // The held slot stays empty after a failure. The numeric error code is sent as a
                // decimal string, so code 3 becomes "3", followed by the SDK message.
                removeVideo();

                ads.emit(sdkType, ads.AdsType_Video, ads.AdsEvent_FailToLoad, String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedAd ad)
            {
                videoAd = ad;
                // The callback is installed before Loaded is emitted, so a show that follows that
                // event still has its dismissal reported.
                videoAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    // Rewarded clicks emit nothing, unlike interstitial clicks.
                    @Override
                    public void onAdClicked()
                    {
                    }
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Dropping the ad here means loadVideo must succeed again before the next
                        // showVideo plays anything.
                        removeVideo();
                        ads.emit(sdkType, ads.AdsType_Video, ads.AdsEvent_Closed, "");
                    }
                });

                ads.emit(sdkType, ads.AdsType_Video, ads.AdsEvent_Loaded, "");
            }
        });
    }

    /**
     * Held from a successful load until dismissal; showInter does nothing while it is null.
     */
    InterstitialAd interAd;
    void removeInter()
    {
        if (interAd != null)
        {
            interAd = null;
        }
    }

    public void showInter()
    {
        if (interAd != null)
        {
            interAd.show(NativePlugin.sActivity);
        }
    }

    public void loadInter(String id)
    {
        // Same sequence as loadVideo: drop the held ad, use a fixed unit for an empty id, then
        // request.
        removeInter();

        if (id.isEmpty())
        {
            id = "ca-app-pub-3940256099942544/1033173712";
        }

        AdRequest adRequest= new AdRequest.Builder().build();
        InterstitialAd.load(NativePlugin.sActivity, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                removeInter();
                ads.emit(sdkType, ads.AdsType_Inter, ads.AdsEvent_FailToLoad, String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd interAd)
            {
                // The parameter shadows the field, so the qualified name is needed to store the
                // ad.
                admob.this.interAd = interAd;
                interAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdClicked()
                    {
                        ads.emit(sdkType, ads.AdsType_Inter, ads.AdsEvent_Clicked, "");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        removeInter();
                        ads.emit(sdkType, ads.AdsType_Inter, ads.AdsEvent_Closed, "");
                    }
                });

                ads.emit(sdkType, ads.AdsType_Inter, ads.AdsEvent_Loaded, "");
            }
        });
    }

    /**
     * Every event from this class carries AdsSDKType_Admob, which is 2.
     */
    int sdkType = ads.AdsSDKType_Admob;

    /**
     * Applies the test device list only when debug is true, then starts the ads SDK; completion is
     * not reported to the engine.
     */
    void initAd()
    {
        if (debug)
        {
            List<String> testDeviceIds = Arrays.asList("6D3A11CEFB364798C9FD66AC1613B0D3");
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }

        MobileAds.initialize(NativePlugin.sActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    static admob instance;
    boolean debug = false;

    /**
     * Registers the engine listener; the command is the text before the first ';' and any unit id
     * is the text after it.
     */
    static void init()
    {
        NativePlugin.listenToEngine(new IPluginListener()
        {
            @Override
            public void onMsg(String s)
            {
                try
                {
                    String[] parts = s.split(";");
                    int type = 0;
                    // Maps the command word to an action number; an unknown word gives -1, matches
                    // no branch and is ignored without any event.
                    if (parts[0].equals("admobInit"))   type = 0;
                    else if (parts[0].equals("admobLoadInter")) type = 1;
                    else if (parts[0].equals("admobLoadVideo")) type = 2;
                    else if (parts[0].equals("admobShowInter")) type = 3;
                    else if (parts[0].equals("admobShowVideo")) type = 4;
                    else type = -1;

                    if (0 == type)  // admobInit
                    {
                        NativePlugin.sActivity.runOnUiThread(new Runnable() {  @Override public void run()
                        {
                            getInstance().initAd();
                        } });
                    }
                    else if (1 == type) // admobLoadInter
                    {
                        NativePlugin.sActivity.runOnUiThread(new Runnable() { @Override public void run()
                        {
                            // "admobLoadInter;" splits to one part because split drops trailing
                            // empty strings, so the id is "" and loadInter uses its fallback unit.
                            String id = parts.length > 1 ? parts[1] : "";
                            getInstance().loadInter(id);
                        } });
                    }
                    else if (2 == type) // admobLoadVideo
                    {
                        NativePlugin.sActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                String id = parts.length > 1 ? parts[1] : "";
                                getInstance().loadVideo(id);
                            }
                        });
                    }
                    else if (3 == type) // admobShowInter
                    {
                        NativePlugin.sActivity.runOnUiThread(new Runnable() {
                            @Override public void run() { getInstance().showInter(); } });
                    }
                    else if (4 == type) // admobShowVideo
                    {
                        NativePlugin.sActivity.runOnUiThread(new Runnable() { @Override public void run()
                        {
                            getInstance().showVideo();
                        } });
                    }
                }
                catch (Exception e)
                {
                    // Failures such as a null message are printed and swallowed; no event is
                    // emitted.
                    e.printStackTrace();
                }
            }
        });
    }
}
