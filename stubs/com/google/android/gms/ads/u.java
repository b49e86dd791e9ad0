// Stand-in for Google Mobile Ads' request configuration, which can't be had here: it keeps the
// test device ids.
package com.google.android.gms.ads;

import java.util.List;

public class u {
    final List<String> testDeviceIds;

    u(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private List<String> testDeviceIds;

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public u a() {
            return new u(testDeviceIds);
        }
    }
}
