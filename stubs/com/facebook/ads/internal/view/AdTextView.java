package com.facebook.ads.internal.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's ad text view.
 */
public class AdTextView extends TextView {

    public AdTextView(Context context) {
        super(context);
    }
}
