package com.bw.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.junit.Test;

public class IapTest extends EngineTest
{
    @Test
    public void initPayListsTheProductsOnSale() throws Exception
    {
        send("iapInit");
        assertEquals(asList("iapInitPay_ret;2;"), send("iapInitPay;gem"));

        BillingClient.addProduct(new SkuDetails("{\"productId\":\"gem\",\"title\":\"Gem\",\"description\":\"Shiny\",\"price\":\"$0.99\"}"));
        assertEquals(asList("iapInitPay_ret;0;[{\"pid\":\"gem\",\"name\":\"Gem\",\"desc\":\"Shiny\",\"price\":\"$0.99\"}]"),
                send("iapInitPay;gem;coin"));
    }

    @Test
    public void payAnswersUnknownCancelledAndPaid() throws Exception
    {
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"coin\",\"title\":\"Coin\",\"description\":\"Gold\",\"price\":\"$1.99\"}"));
        send("iapInitPay;coin");

        assertEquals(asList("iapPay_ret;3;sword"), send("iapPay;sword"));
        assertEquals(asList("iapPay_ret;5;"), send("iapPay;coin"));

        BillingClient.letNextPurchaseThrough();
        List<String> paid = send("iapPay;coin");
        assertEquals(1, paid.size());
        assertTrue(paid.get(0), paid.get(0).matches("iapPay_ret;0;coin;\\{\"Payload\":\\{\"json\":"
                + "\"\\{@productId@:@coin@,@purchaseToken@:@[0-9a-f-]+@\\}\",\"signature\":\"\"\\}\\}"));

        // The purchase was consumed, so the next init has no owned purchase to deliver again.
        assertEquals(1, send("iapInitPay;coin").size());
    }
}
