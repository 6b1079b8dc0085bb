package com.facebook.ads.internal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.O0000o.O0000O0o;
import com.facebook.ads.internal.O0000o.O0000o0;

/**
 * Helpers that build and style ad text from a theme.
 */
public abstract class TextViews {

    public static LinearLayout createTitleLayout(
            Context context,
            O0000O0o nativeAdDataModel,
            O0000o0 theme) {
        final LinearLayout titleLayout = new LinearLayout(context);
        O000OO00 title = new O000OO00(context);
        title.setText(nativeAdDataModel.O0000o00());
        styleTitle(title, theme);
        titleLayout.addView(title);
        return titleLayout;
    }

    public static void styleTitle(TextView textView, O0000o0 theme) {
        textView.setTextColor(theme.O00000o0());
        textView.setTextSize(theme.O0000OOo());
        textView.setTypeface(theme.O000000o(), Typeface.BOLD);
    }

    public static void styleBody(TextView textView, O0000o0 theme) {
        textView.setTextColor(theme.O00000o());
        textView.setTextSize(theme.O0000Oo0());
        textView.setTypeface(theme.O000000o());
    }
}
