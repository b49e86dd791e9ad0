// Stand-in for Google Mobile Ads' ad request, which can't be had here: it carries nothing.
package com.google.android.gms.ads;

public class f {
    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
