/*
 * Connects engine messages to the Play Billing library for one-time in-app products and reports
 * results back through api.sendMsgRet. initApi registers a listener that splits each message on
 * ';' and runs init, initPay or pay on the UI thread, all against one shared instance. initPay
 * connects a new BillingClient, then fetches product details, which it caches in availableProducts
 * and reports as "iapInitPay", and re-reports purchases already owned. pay only works after that
 * cache is filled, because it launches the purchase flow with a cached SkuDetails. Outcomes arrive
 * in onPurchasesUpdated and go out as "iapPay"; each successful purchase is reported first and
 * consumed afterwards.
 */
package com.bw.sdk;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bw.plugin.IPluginListener;
import com.bw.plugin.NativePlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class iap implements PurchasesUpdatedListener
{
    /**
     * Created on first use by getInstance; every message handler reaches the billing state through
     * this one object.
     */
    static iap instance;
    public static iap getInstance(){
        if( instance == null ){
            instance = new iap();
        }
        
        return instance;
    }
    
    static void initApi(){
        NativePlugin.listenToEngine(new IPluginListener(){
            public void onMsg( String content ){
                try{
                    // Messages look like "name;arg1;arg2"; for example "iapInitPay;gold;gems"
                    // gives arr = [iapInitPay, gold, gems].
                    String arr[] = content.split( ";" );
                        
                    String f = arr[0];
                    switch( f ){
                        case "iapInit":
                            NativePlugin.sActivity.runOnUiThread( new Runnable(){
                                @Override
                                public void run( ){
                                    getInstance().init( );
                                }
                            } );
                            break;
                        case "iapInitPay":
                            NativePlugin.sActivity.runOnUiThread( new Runnable(){
                                @Override
                                public void run( ){
                                    // Copies every field after the name as a product id, so
                                    // "iapInitPay;gold;gems" yields [gold, gems] and a bare
                                    // "iapInitPay" yields an empty list.
                                    List<String> pids = new ArrayList<String>(arr.length-1);
                                    for( int i = 0; i < arr.length-1; i++ ){
                                        pids.add( arr[i+1] );
                                    }
                                    getInstance().initPay( pids );
                                }
                            } );
                            break;
                        case "iapPay":
                            NativePlugin.sActivity.runOnUiThread( new Runnable(){
                                @Override
                                public void run( ){
                                    // With no id field pay still runs, with an empty id, and
                                    // getProduct decides whether it matches.
                                    String pid = "";
                                    if( arr.length > 1 ){
                                        pid = arr[1];
                                    }
                                    getInstance().pay( pid );
                                }
                            } );
                            break;
                    }
                }catch( Exception ee ){
                    // This catches only errors from parsing and dispatch; the runnables run later
                    // on the UI thread, outside this try.
                    ee.printStackTrace();
                }
            }
        } );
    }
    


    /**
     * Codes sent as the first field of the "iapInitPay" reply.
     */
    public static int IapInitOK = 0;
    public static int IapInitUnavailable = 1;
    public static int IapInitNoProducts = 2;
    
    /**
     * Codes sent as the first field of the "iapPay" reply; this class sends 0, 1, 3, 5, 7 and 8.
     */
    public static int IapPayOK = 0;
    public static int IapPayPurchasingUnavailable = 1;
    public static int IapPayExistingPurchasePending = 2;
    public static int IapPayProductUnavailable = 3;
    public static int IapPaySignatureInvalid = 4;
    public static int IapPayUserCancelled = 5;
    public static int IapPayPaymentDeclined = 6;
    public static int IapPayDuplicateTransaction = 7;
    public static int IapPayUnknown = 8;
    
    
    String TAG = "iap";
    boolean debug = true;
    /**
     * Filled from the product details response in queryProducts; null until then, so getProduct
     * finds nothing before initialisation.
     */
    List<SkuDetails> availableProducts;
    
    /**
     * Builds a JSON array with one {pid, name, desc, price} object per cached product; returns ""
     * when nothing is cached or JSON building throws.
     */
    String availableProductsInfo(){
        if( availableProducts != null ){
            try{
                JSONArray json = new JSONArray();

                for( int i = 0; i < availableProducts.size(); i++ ){
                    SkuDetails product = availableProducts.get( i );
                    JSONObject j = new JSONObject();
                    j.put( "pid"   , product.getSku() );
                    j.put( "name"  , product.getTitle() );
                    j.put( "desc"  , product.getDescription() );
                    j.put( "price" , product.getPrice() );

                    json.put( j );
                }
                return json.toString();
            }catch( Exception ee ){
                
            }
        }
        return "";
    }
    
    String formatJson( String content ){
        // Turns every double quote into '@', e.g. {"a":1} becomes {@a@:1}.
        return content.replaceAll("\"", "@");
    }
   
    /**
     * Linear search by SKU id; returns null when the cache is empty, unset, or has no match.
     */
    SkuDetails getProduct( String pid ){
        if( availableProducts != null ){
            for( int i = 0; i < availableProducts.size(); i++ ){
                SkuDetails p = availableProducts.get( i );
                if( p != null ){
                    if( p.getSku().equals( pid ) ){
                        return p;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Produces {"Payload":{"json":<purchase JSON with quotes turned to
     * '@'>,"signature":<signature>}}, or "" for a null purchase or a JSON error.
     */
    String getReceipt( Purchase purchase ){
        if( purchase != null ){
            try{
                JSONObject json = new JSONObject();
                JSONObject payload = new JSONObject();
                json.put( "Payload" , payload );
                payload.put( "json" ,  formatJson( purchase.getOriginalJson() ));
                payload.put( "signature" , purchase.getSignature() );
                return json.toString();
            }catch( Exception ee ){
            }
        }
        
        return "";
    }
    
    void init( ){
    }
    
    BillingClient billingClient;
    /**
     * Product ids from the last initPay call, used as the SKU list in queryProducts.
     */
    List<String> pids;

    void initPay( List<String> pids_ ){
        pids = pids_;
        // Every call builds a new client and replaces the previous reference; registering this
        // object as listener routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(NativePlugin.sActivity)
          .setListener(this)
          .enablePendingPurchases()
          .build();
        
        // A client that was just built has not connected yet, so the connection is started here;
        // if this branch were skipped, no query would run and no reply would be sent.
        if ( !billingClient.isReady() ) {
            
            billingClient.startConnection( new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is only logged; there is no reconnect, and later calls keep
                    // using this client.
                    Log.d(TAG, "onBillingServiceDisconnected" );
                }

                @Override
                public void onBillingSetupFinished( BillingResult billingResult ) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    Log.d(TAG, "onBillingSetupFinished:" + responseCode + "," + debugMessage);

                    // Both queries start without waiting for each other: the init reply comes from
                    // queryProducts, while owned purchases go out as separate "iapPay" messages.
                    if( responseCode == BillingClient.BillingResponseCode.OK ){
                        queryProducts();
                        queryPurchases();
                    }else{
                        initPayRet( IapInitUnavailable , debugMessage );
                    }
                }
            } );
        }
    }
    
    void initPayRet( int ret , String msg ){
        // Reply format is "code;message", e.g. "0;[{...}]" on success or "1;<debug message>" when
        // billing is unavailable.
        String arg = String.valueOf( ret ) + ";" + msg;
        api.sendMsgRet( "iapInitPay" , arg , true );
    }
    
    void queryProducts( ){
        SkuDetailsParams queryProductDetailsParams =
            SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(pids)
                .build();
        billingClient.querySkuDetailsAsync( queryProductDetailsParams ,
            new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse( BillingResult billingResult,
                                                List<SkuDetails> productDetailsList) {
                    // A null result sends no init reply at all.
                    if( billingResult == null ) {
                        return;
                    }
                    
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    if( responseCode == BillingClient.BillingResponseCode.OK ){
                        availableProducts = productDetailsList;
                        int ret;
                        String arg = "";
                        
                        // A non-empty list gives "0;<product JSON>", for example with both
                        // requested ids found; an empty list gives "2;" with no text.
                        if( productDetailsList.size() > 0 ){
                            ret = IapInitOK;
                            arg = availableProductsInfo();
                        }else{
                            ret = IapInitNoProducts;
                        }
                        
                        initPayRet( ret , arg );
                        
                    }else{
                        initPayRet( IapInitUnavailable , debugMessage );
                    }
                }
            }
        );
    }
    
    void queryPurchases(){
        // Returns purchases the user already owns; each one is reported and consumed through
        // payOK. Only the list is checked here, not the response code.
        billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult,
                                                List<Purchase> purchasesList) {

                if( purchasesList != null && purchasesList.size() > 0 ){
                    for (int i = 0; i < purchasesList.size(); i++) {
                        Purchase pur = purchasesList.get(i);
                        payOK( pur );
                    }
                }
            }
        } );
    }
    
    @Override
    public void onPurchasesUpdated( BillingResult billingResult, List<Purchase> purchases){
        if( billingResult == null ) {
            return;
        }
        
        // OK reports each purchase as successful; USER_CANCELED maps to 5, ITEM_ALREADY_OWNED to
        // 7, and any other code to 8 with the debug message.
        int responseCode = billingResult.getResponseCode();
        if( responseCode == BillingClient.BillingResponseCode.OK ){
            for (int i = 0; i < purchases.size(); i++) {
                Purchase pur = purchases.get( i );
                payOK( pur );
            }
            
        }else{
            int ret;
            String arg = "";
            if( responseCode == BillingClient.BillingResponseCode.USER_CANCELED ){
                ret = IapPayUserCancelled;
            }else if( responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ){
                ret = IapPayDuplicateTransaction;
            }else{
                ret = IapPayUnknown;
                arg = billingResult.getDebugMessage();
            }
            payRet( ret , arg );
        }
    }
    
    /**
     * An unknown id gives "3;<pid>". A failed launch gives "1;<debug message>".
     */
    void pay( String pid ){
        int ret = 0;
        String arg = "" ;
        SkuDetails product = getProduct( pid );
        if( product != null ){
            BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setSkuDetails(product)
                    .build();
            BillingResult billingResult =
                billingClient.launchBillingFlow(
                NativePlugin.sActivity,
                    billingFlowParams );
            int responseCode = billingResult.getResponseCode();
            // OK only means the purchase screen opened; the actual result arrives later in
            // onPurchasesUpdated, so no reply is sent here.
            if( responseCode == BillingClient.BillingResponseCode.OK ){
                return;
            }else{
                ret = IapPayPurchasingUnavailable;
                arg = billingResult.getDebugMessage();
            }
        }else{
            ret = IapPayProductUnavailable;
            arg = pid;
        }
        
        payRet( ret , arg );
    }

    /**
     * Sends "0;<first SKU>;<receipt>" and only then requests consumption, so the engine hears of
     * the purchase even if consuming fails.
     */
    void payOK( Purchase purchase ){
        List<String> pids = purchase.getSkus();
        String pid = pids.get( 0 );
        String receipt = getReceipt( purchase );
        String arg = String.valueOf( IapPayOK ) + ";" + pid + ";" + receipt;
        api.sendMsgRet( "iapPay" , arg , true );
        
        ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // The consume result is ignored; a purchase that stays unconsumed remains owned and is
        // reported again by queryPurchases on the next initPay.
        billingClient.consumeAsync(
            consumeParams,
            new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult,String token){}
            }
        );
    }
    
    void payRet( int ret , String msg ){
        // Same "code;message" format as initPayRet, but sent as "iapPay".
        String arg = String.valueOf( ret ) + ";" + msg;
        api.sendMsgRet( "iapPay" , arg , true );
    }
    
}
