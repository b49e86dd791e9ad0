// Stand-in for Google Mobile Ads' load error, which can't be had here.
package com.google.android.gms.ads;

public class m {
    private final int code;
    private final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String c() {
        return message;
    }
}
