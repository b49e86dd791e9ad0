/*
 * Bridges the Cocos2d-x JavaScript engine and Android device and app queries. init installs an
 * outgoing listener that evaluates each message as window.__native('...') and moves messages
 * starting with '@' to the GL thread. It then registers onMsg for incoming commands and calls the
 * admob, iap and umeng setup methods. onMsg splits each command on ';', computes an answer from
 * device identifiers, package info, signatures or the clipboard, and replies as "type_ret;value".
 * Clipboard reads reply later from the UI thread with the '@' prefix.
 */
package com.bw.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bw.plugin.IPluginListener;
import com.bw.plugin.NativePlugin;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class api implements IPluginListener
{
    final static String TAG = "bw_api";
    static String MAC_ERROR = "02:00:00:00:00:00";

    /**
     * Created on first call and reused; create() and the engine listener both reach it here.
     */
    public static api getInstance()
    {
        if (null == instance)
        {
            instance = new api();
        }
        return instance;
    }

    static api instance = null;

    public void onStart() {

    }

    /**
     * Returns null on Android 10 (API 29) and later without querying, and also when the telephony
     * service is missing or the call throws.
     */
    String imei()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null;

        try
        {
            TelephonyManager tm = (TelephonyManager)NativePlugin.sActivity.getSystemService(Activity.TELEPHONY_SERVICE);
            if (null != tm) return tm.getDeviceId();
        }
        catch (Exception e) { }
        return null;
    }

    String mac()
    {
        try
        {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all)
            {
                // Only the interface named wlan0, in any case, is considered; the first match ends
                // the loop.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // Returns "" when wlan0 has no hardware address, and null when no wlan0 exists or
                // enumeration throws.
                if (macBytes == null)
                {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes)
                {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:"; the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0)
                {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        }
        catch (Exception ex)
        {
        }
        return null;
    }

    /**
     * Entry point that obtains the shared instance and runs init on it.
     */
    static public void create()
    {
        api.getInstance().init();
    }

    public void onStop() {

    }

    public void onDestroy() {

    }
    /**
     * ANDROID_ID from secure settings, or null if the lookup throws.
     */
    String getAndroidId() {
        try
        {
            return Settings.Secure.getString(NativePlugin.sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e) { return null; }
    }
    /**
     * Builds a 15-character digit string: "35" followed by one digit per Build field, equal to
     * that field's length modulo 10. A MODEL of length 12 adds "2", and a BRAND of length 7 adds
     * "7", so devices whose field lengths match get the same value.
     */
    String makeDeviceId()
    {
        final int maxLen = 10;
        StringBuilder buf = new StringBuilder();
        buf.append(35);
        buf.append(Build.BOARD.length() % maxLen);

        buf.append(Build.BRAND.length() % maxLen);

        buf.append(Build.CPU_ABI.length() % maxLen);

        buf.append(Build.DEVICE.length() % maxLen);

        buf.append(Build.DISPLAY.length() % maxLen);

        buf.append(Build.HOST.length() % maxLen);

        buf.append(Build.ID.length() % maxLen);

        buf.append(Build.MANUFACTURER.length() % maxLen);

        buf.append(Build.MODEL.length() % maxLen);

        buf.append(Build.PRODUCT.length() % maxLen);

        buf.append(Build.TAGS.length() % maxLen);

        buf.append(Build.TYPE.length() % maxLen);

        buf.append(Build.USER.length() % maxLen);
        return buf.toString();
    }

    /**
     * Takes the first non-null, non-empty value among IMEI, ANDROID_ID and the Build-derived
     * string, and returns its MD5 as 32 lowercase hex characters.
     */
    String getDeviceId()
    {
        String id = imei();
        if (null == id || id.isEmpty())
        {
            id = getAndroidId();
            if (null == id || id.isEmpty())
            {
                id = makeDeviceId();
            }
        }
        return hash(id.getBytes(), "MD5");
    }
    String getDeviceModel()
    {
        return Build.BRAND + " " + Build.MODEL;
    }
    /**
     * Reads the "device_name" secure setting and falls back to "bluetooth_name" when it is null or
     * empty; the result can still be null.
     */
    String getDeviceName()
    {
        ContentResolver resolver = NativePlugin.sActivity.getContentResolver();
        String name = android.provider.Settings.Secure.getString(resolver,
                "device_name");
        if (null == name || name.isEmpty())
        {
            name = android.provider.Settings.Secure.getString(resolver, "bluetooth_name");
        }
        return name;
    }

    /**
     * Returns the digest as lowercase hex, or "error!" when the algorithm is unknown or hashing
     * throws.
     */
    public static String hash(byte[] data, String algorithm)
    {
        String result = "error!";
        try
        {
            MessageDigest md = MessageDigest.getInstance(algorithm);

            if (md != null)
            {
                byte[] digest = md.digest(data);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest)
                {
                    // OR-ing in 0x100 forces three hex digits, and the substring keeps the last
                    // two with any leading zero: byte 0x0A gives "10a", then "0a".
                    sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                result = sb.toString();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * versionName of this package, or "" if the lookup throws; getVersionCode below falls back to
     * 0 the same way.
     */
    String getVersion()
    {
        try
        {
            PackageManager packageManager = NativePlugin.sActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(NativePlugin.sActivity.getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch (Exception w)
        {
            w.printStackTrace();
        }
        return "";
    }

    int getVersionCode()
    {
        try
        {
            PackageManager packageManager = NativePlugin.sActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(NativePlugin.sActivity.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (Exception w)
        {
            w.printStackTrace();
        }
        return 0;
    }

    public static String getChannel() {
        return umeng.getInstance().getChannel();
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Signature[] getSignatures(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Hashes each signature with the named algorithm but keeps only the last hash, then rotates it
     * left by five characters.
     */
    public static String getSignInfo(Context context, String packageName, String signAlgorithm)
    {
        String sign = "";
        try
        {
            Signature[] signs = getSignatures(context, packageName);
            for (Signature signature : signs)
            {
                sign = hash(signature.toByteArray(), signAlgorithm);
            }

            int size = sign.length();
            // size - (size - 5) is 5, so top holds the first five characters and "abcdefgh"
            // becomes "fghabcde". A hash of "error!" becomes "!error". An empty or null signature
            // list leaves sign "", the substring throws, and "" is returned.
            String top = sign.substring(0, size - (size - 5));
            sign = sign.substring(size - (size - 5)) + top;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sign;
    }

    public String getAppId()
    {
        try
        {
            return NativePlugin.sActivity.getApplicationInfo().packageName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Appends key as is to a fixed deep-link URI and starts it from the UI thread; failures such
     * as no app handling the link are ignored.
     */
    public void joinQQGroup(final String key)
    {
        NativePlugin.sActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
                try
                {
                    NativePlugin.sActivity.startActivity(intent);
                }
                catch (Exception e)
                {
                }
            }
        });
    }

    /**
     * Reads a string from the application's manifest meta-data. Any failure, including absent
     * meta-data, is logged and yields "", while a missing key yields null.
     */
    public String getMetaData(String key)
    {
        String ret = "";
        try
        {
            ApplicationInfo appInfo = NativePlugin.sActivity.getPackageManager().getApplicationInfo(NativePlugin.sActivity.getPackageName(), PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getString(key);
        }
        catch (Exception e)
        {
            Log.e(TAG, "getMetaData error:" + e.getMessage());
        }
        return ret;
    }

    /**
     * Posts to the UI thread and replaces the primary clip with str as plain text; no reply is
     * sent.
     */
    void setClipboard(String str)
    {
        NativePlugin.sActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager)
                        NativePlugin.sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", str);
                clipboard.setPrimaryClip(clipData);
            }
        });
    }

    void sendMsgToEngine(String message)
    {
        // Escape the message so it stays one JavaScript string literal
        String escaped = message.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        Cocos2dxJavascriptJavaBridge.evalString("window.__native('" + escaped + "')");
    }

    /**
     * ret is the command word that tags the reply. A missing clip or item sends "" as the value,
     * and the reply goes with glThread true.
     */
    void getClipboard(final String ret)
    {
        NativePlugin.sActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager)
                        NativePlugin.sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                String value= "";
                if (clipboard != null && clipboard.hasPrimaryClip())
                {
                    ClipData clipData = clipboard.getPrimaryClip();
                    if (null != clipData && clipData.getItemCount() > 0)
                    {
                        ClipData.Item item = clipData.getItemAt(0);
                        if (null != item)
                        {
                            CharSequence charSequence = item.coerceToText(NativePlugin.sActivity);
                            if (null != charSequence)
                                value = charSequence.toString();
                        }
                    }
                }
                sendMsgRet(ret, value, true);
            }
        });
    }

    public static void sendMsgRet(String type, String ret) {
        sendMsgRet(type, ret, false);
    }
    public static void sendMsgRet(String type, String ret, boolean glThread) {
        String msg = type + "_ret;" + ret;
        if (glThread) {
            msg = "@" + msg;
        }
        NativePlugin.sendMsgToEngine(msg);
    }

    @Override
    public void onMsg(String msgString)
    {
        try
        {
            // The command word comes first; each answered branch falls through to the single
            // sendMsgRet call at the end.
            String[] parts = msgString.split(";");
            String type = parts[0];
            String ret = "";
            if (type.equals("device_model"))
            {
                ret = getDeviceModel();
            }
            else if (type.equals("device_name"))
            {
                ret = getDeviceName();
            }
            else if (type.equals("device_id"))
            {
                ret = getDeviceId();
            }
            else if (type.equals("channel"))
            {
                ret = getChannel();
            }
            else if (type.equals("get_clipboard"))
            {
                // The reply is sent later from the UI thread, so this branch returns instead of
                // reaching sendMsgRet.
                getClipboard(parts[0]);
                return;
            }
            else if (type.equals("set_clipboard"))
            {
                // set_clipboard and join_qq send no reply. The text is all after the first ';'.
                setClipboard(msgString.split(";", 2)[1]);
                return;
            }
            else if (type.equals("join_qq"))
            {
                // parts[1] is the key; a missing key throws and is caught below, so nothing is
                // sent.
                joinQQGroup(parts[1]);
                return;
            }
            else if (type.equals("appid"))
            {
                ret = getAppId();
            }
            else if (type.equals("sign"))
            {
                // Expects "sign;package;algorithm", where the package "test" stands for this app's
                // own package, so "sign;test;MD5" hashes this app's signature.
                String appId = parts[1];
                if (appId.equals("test")) appId = getAppId();
                ret = getSignInfo(NativePlugin.sActivity, appId, parts[2]);
            }
            else if (type.equals("version_code"))
            {
                ret = String.valueOf(getVersionCode());
            }
            else if (type.equals("version"))
            {
                ret = getVersion();
            }
            else
            {
                // Unknown commands, including the admob ones, get no reply from here.
                return;
            }
            sendMsgRet(type, ret);
        }
        catch (Exception e)
        {
            // Any parsing or lookup failure is printed, and no reply is sent.
            e.printStackTrace();
        }
    }

    public void init()
    {
        NativePlugin.init(Cocos2dxHelper.getActivity(), new IPluginListener()
        {
            @Override
            public void onMsg(String msg)
            {
                // The plugin activity must be an AppActivity for this cast. Messages starting with
                // '@' are evaluated through its runOnGLThread, and others are evaluated on the
                // calling thread.
                AppActivity activity = (AppActivity)NativePlugin.sActivity;
                if (msg.startsWith("@"))
                {
                    String sendEngineMsg = msg.substring(1);
                    activity.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            sendMsgToEngine(sendEngineMsg);
                        }
                    });
                }
                else
                {
                    sendMsgToEngine(msg);
                }

            }
        });

        // Incoming engine commands go to this object's onMsg; admob.init registers its own
        // listener for the admob commands.
        NativePlugin.listenToEngine(this);
        admob.init();
        iap.initApi();
        umeng.initApi();
    }

    public void onResume()
    {

    }

    public void onPause()
    {

    }

    public void onCreate()
    {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

    }
}
