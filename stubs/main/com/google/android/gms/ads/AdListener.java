// Stand-in for Google Mobile Ads' AdListener (the ads library is not served).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The only callback in this stub; the real class has several more.
     */
    public void onAdClosed() {
    }
}
