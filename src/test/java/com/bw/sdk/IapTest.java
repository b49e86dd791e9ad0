/*
 * Runs the in-app purchase commands with no Play Store present. It then feeds Play Billing results
 * straight into the purchase listener to check which iapPay_ret reply each one produces.
 */
package com.bw.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class IapTest extends EngineTest
{
    @Before
    public void forgetEarlierProducts()
    {
        // iap keeps one shared instance in a static field; clearing it stops products set by one
        // test from carrying into the next.
        iap.instance = null;
    }

    @Test
    public void withoutThePlayStoreBillingIsUnavailable()
    {
        send("iapInit");
        // The init reply carries a code followed by the billing client's debug message.
        assertEquals(asList("iapInitPay_ret;1;Billing service unavailable on device."), send("iapInitPay;gem;coin"));
        assertEquals(asList("iapPay_ret;3;gem"), send("iapPay;gem"));
    }

    @Test
    public void productsAreListedAndAProductOnSaleNeedsTheStore() throws Exception
    {
        send("iapInitPay;gem");
        // availableProducts is set by hand because no store can fill it here.
        // availableProductsInfo renames productId, title and description to pid, name and desc.
        iap.getInstance().availableProducts = asList(new SkuDetails(
                "{\"productId\":\"gem\",\"type\":\"inapp\",\"title\":\"Gem\",\"description\":\"Shiny\",\"price\":\"$0.99\"}"));
        assertEquals("[{\"pid\":\"gem\",\"name\":\"Gem\",\"desc\":\"Shiny\",\"price\":\"$0.99\"}]",
                iap.getInstance().availableProductsInfo());
        // Play Billing answers both the call and the purchase listener.
        assertEquals(asList("iapPay_ret;1;Service connection is disconnected.", "iapPay_ret;8;Service connection is disconnected."),
                send("iapPay;gem"));
    }

    @Test
    public void theStoresAnswersReachTheGame() throws Exception
    {
        send("iapInitPay;coin");
        // Each store response code gets its own reply code, for example 1 becomes 5 and 6 becomes
        // 8 with the debug message appended.
        assertEquals(asList("iapPay_ret;5;"), storeAnswers(1, "", null));
        assertEquals(asList("iapPay_ret;7;"), storeAnswers(7, "", null));
        assertEquals(asList("iapPay_ret;8;Declined"), storeAnswers(6, "Declined", null));

        Purchase paid = new Purchase("{\"productId\":\"coin\",\"purchaseToken\":\"t1\"}", "sig");
        // A paid purchase replies with code 0, the product id and a JSON payload of the purchase's
        // JSON and signature, with the inner double quotes turned into @.
        assertEquals(asList("iapPay_ret;0;coin;{\"Payload\":{\"json\":\"{@productId@:@coin@,@purchaseToken@:@t1@}\","
                + "\"signature\":\"sig\"}}"), storeAnswers(0, "", asList(paid)));
    }

    /** The store's answer to a purchase flow, as Play Billing hands it to the listener. */
    private List<String> storeAnswers(int responseCode, String debugMessage, List<Purchase> purchases)
    {
        BillingResult result = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
        return repliesTo(() -> iap.getInstance().onPurchasesUpdated(result, purchases));
    }
}
