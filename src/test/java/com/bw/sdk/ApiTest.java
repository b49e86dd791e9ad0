/*
 * Checks the device and app queries and the clipboard, group-link, signing and analytics commands.
 * Each query is answered with one message named after the command plus _ret. Commands that only
 * act reply nothing.
 */
package com.bw.sdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ApiTest extends EngineTest
{
    @Test
    public void answersDeviceAndAppQueries()
    {
        assertEquals(asList("version_ret;1.0.18"), send("version"));
        assertEquals(asList("version_code_ret;9"), send("version_code"));
        assertEquals(asList("appid_ret;com.bw.god.proj"), send("appid"));
        assertEquals(asList("channel_ret;google"), send("channel"));
        assertEquals(asList("device_model_ret;" + Build.BRAND + " " + Build.MODEL), send("device_model"));
        // With no ANDROID_ID set, the id is still 32 lowercase hex digits, the MD5 form checked in
        // the next test.
        assertTrue(send("device_id").get(0).matches("device_id_ret;[0-9a-f]{32}"));

        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "Blue");
        assertEquals(asList("device_name_ret;Blue"), send("device_name"));
        // Once both settings exist, device_name is used ahead of bluetooth_name; with only
        // bluetooth_name set, the reply uses it instead.
        Settings.Secure.putString(activity.getContentResolver(), "device_name", "Tablet");
        assertEquals(asList("device_name_ret;Tablet"), send("device_name"));
    }

    @Test
    public void deviceIdIsTheMd5OfAndroidIdWhenSet()
    {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        assertEquals(asList("device_id_ret;900150983cd24fb0d6963f7d28e17f72"), send("device_id"));
    }

    @Test
    public void clipboardRoundTrip()
    {
        assertEquals(emptyList(), send("set_clipboard;hello there"));
        assertEquals(asList("get_clipboard_ret;hello there"), send("get_clipboard"));
        // Only the first ';' splits the command, so the rest, separators included, becomes the
        // clipboard text.
        send("set_clipboard;a;b");
        assertEquals(asList("get_clipboard_ret;a;b"), send("get_clipboard"));
    }

    @Test
    public void joinQqStartsTheGroupLink()
    {
        assertEquals(emptyList(), send("join_qq;KEY42"));
        // The started activity's data URI ends with the key as an encoded k parameter inside its
        // url value.
        String link = shadowOf(activity).getNextStartedActivity().getData().toString();
        assertTrue(link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(link.endsWith("%26k%3DKEY42"));
    }

    @Test
    public void signsWithTheRotatedDigest()
    {
        PackageInfo signed = new PackageInfo();
        signed.packageName = "com.example.signed";
        signed.signatures = new Signature[] { new Signature("abc".getBytes()) };
        // Robolectric's package manager gets a package whose single signature is the bytes of
        // "abc", so the expected digest is known.
        shadowOf(activity.getPackageManager()).installPackage(signed);

        // MD5("abc") is 900150983cd24fb0d6963f7d28e17f72; its first five characters move to the end.
        assertEquals(asList("sign_ret;0983cd24fb0d6963f7d28e17f7290015"), send("sign;com.example.signed;MD5"));
        // This app's own package has no signatures under Robolectric.
        assertEquals(asList("sign_ret;"), send("sign;test;MD5"));
    }

    @Test
    public void incompleteAndUnknownCommandsGetNoReply()
    {
        // A command missing its argument, or an unknown command, is dropped with no reply instead
        // of failing.
        assertEquals(emptyList(), send("sign;test"));
        assertEquals(emptyList(), send("no_such_command"));
        // hash returns the text error! for an unknown digest name instead of throwing.
        assertEquals("error!", api.hash(new byte[0], "NO-SUCH-DIGEST"));
    }

    @Test
    public void analyticsEventsMustHaveAnId()
    {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The analytics path prints its errors to System.err, so the stream is captured to see
        // which events drew an error.
        System.setErr(new PrintStream(printed, true));
        try
        {
            send("umengStat;0;{\"_id\":\"level_up\",\"level\":3}");
            send("onKillProcess");
            assertFalse(printed.toString().contains("_id"));
            send("umengStat;0;{\"level\":3}");
            // An event without _id prints org.json's missing-key message.
            assertTrue(printed.toString().contains("No value for _id"));
        }
        finally
        {
            System.setErr(err);
        }
    }
}
