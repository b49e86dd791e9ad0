/*
 * Handles two engine messages, "onKillProcess" and "umengStat", on the UI thread against one
 * shared instance; registering the listener in initApi also calls init. The lifecycle hooks and
 * init have empty bodies. stat handles only event type 0: it copies the event JSON's fields into a
 * map, requires an "_id" field, and then drops that key from the map.
 */
package com.bw.sdk;

import com.bw.plugin.IPluginListener;
import com.bw.plugin.NativePlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;



public class umeng
{
    static umeng instance;
    String appid   = "YOUR_UMENG_APPKEY";
    String channel = "google";
    String TAG = "umeng";
    boolean debug = false;
    public static umeng getInstance(){
        if( instance == null ){
            instance = new umeng();
            
        }
        return instance;
    }
    
    static void initApi(){
        NativePlugin.listenToEngine(new IPluginListener(){
            public void onMsg( String content ){
                try{
                    String arr[] = content.split( ";" );
                        
                    String f = arr[0];
                    switch( f ){
                        case "onKillProcess":
                            NativePlugin.sActivity.runOnUiThread( new Runnable(){
                                @Override
                                public void run( ){
                                    getInstance().onKillProcess( );
                                }
                            } );
                            break;
                        case "umengStat":
                            NativePlugin.sActivity.runOnUiThread( new Runnable(){
                                @Override
                                public void run( ){
                                    // Expects "umengStat;<type>;<json>", e.g. "umengStat;0;{...}"
                                    // calls stat with tp 0; the int parse and the array reads
                                    // happen inside the runnable.
                                    getInstance().stat( Integer.valueOf( arr[1] ) , arr[2] );
                                }
                            } );
                            break;
                    }
                }catch( Exception ee ){
                    ee.printStackTrace();
                }
            }
        } );
        
        // Runs right after the listener is registered, on the thread that called initApi.
        getInstance().init();
    }
    
    /**
     * Returns the channel field as set in this class.
     */
    public String getChannel(){
        return channel;
    }
    
    void init( ){
    }
    
    public void onPause() {
    }
    
    public void onResume() {
    }

    public void onKillProcess() {
    }
    
    void stat( int tp , String json ){
        
        // Only event type 0 is handled; any other type does nothing.
        if( tp == 0 ){
            try{
                JSONObject j = new JSONObject( json );
                
                // Copies every top-level key and its value from the event into the map.
                Map<String, Object> m = new HashMap<String, Object>();
                Iterator<String> it = j.keys();
                while( it.hasNext() ){
                    String k = it.next();
                    m.put( k , j.get( k ) );
                }
                
                // throws when the event has no "_id"
                j.getString( "_id" );
                // Removes "_id" only from the map copy; the parsed JSON object keeps it.
                m.remove( "_id" );
                
                
            }catch ( Exception e ){
                e.printStackTrace();
            }
        }
        
    }
    
}
