// Stand-in for Google Mobile Ads' banner view (the ads library is not served). It serves no ads:
// loadAd makes a blank banner ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loaded;

    /**
     * The ad size and ad unit attributes are ignored here, unlike in the real view.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
