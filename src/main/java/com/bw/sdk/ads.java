/*
 * Integer codes for ad SDKs, ad formats and ad events, plus emit, which packs them into one
 * semicolon-separated message to the engine.
 */
package com.bw.sdk;

import com.bw.plugin.NativePlugin;

public class ads
{
    static String TAG = "bw_ads";

    static public int AdsSDKType_Admob = 2;
    static public int AdsSDKType_Union = 3;

    static public int AdsType_Banner = 0;
    static public int AdsType_Inter = 1;
    static public int AdsType_Video =  2;

    static public int AdsEvent_Loaded = 1;
    static public int AdsEvent_FailToLoad = 2;
    static public int AdsEvent_Closed = 3; // 关闭广告
    static public int AdsEvent_Clicked = 4;
    static public int AdsEvent_Rewarded = 5; // 奖励
    static public int AdsEvent_ShowFailed = 6; // 播放失败

    public static void emit(int sdkType, int adsType, int event, String errorCode)
    {
        emit(sdkType, adsType, event, errorCode, "");
    }

    public static void emit(int sdkType, int adsType, int event, String errorCode, String message)
    {
        // emit(2, 2, 5, "") yields "@eAdsNative;2;2;5;;"; the four-argument form passes an empty
        // message so the field count stays the same.
        NativePlugin.sendMsgToEngine("@eAdsNative;" + String.valueOf(sdkType) + ";" + String.valueOf(adsType) + ";" +
                String.valueOf(event) + ";" + errorCode + ";" + message);
    }
}
