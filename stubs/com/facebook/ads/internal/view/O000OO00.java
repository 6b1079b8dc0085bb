package com.facebook.ads.internal.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's ad text view.
 */
public class O000OO00 extends TextView {

    public O000OO00(Context context) {
        super(context);
    }
}
