/*
 * Applies a NativeAdTheme's color, size and typeface to text views: titles get the theme typeface
 * in bold, body text gets it in its default style. createTitleLayout puts an AdTextView holding
 * the ad title, styled as a title, into a new LinearLayout.
 */
package com.facebook.ads.internal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.nativead.NativeAdDataModel;
import com.facebook.ads.internal.nativead.NativeAdTheme;

public abstract class TextViews {

    public static LinearLayout createTitleLayout(
            Context context,
            NativeAdDataModel nativeAdDataModel,
            NativeAdTheme theme) {
        final LinearLayout titleLayout = new LinearLayout(context);
        AdTextView title = new AdTextView(context);
        title.setText(nativeAdDataModel.getTitle());
        styleTitle(title, theme);
        titleLayout.addView(title);
        return titleLayout;
    }

    public static void styleTitle(TextView textView, NativeAdTheme theme) {
        textView.setTextColor(theme.getTitleColor());
        textView.setTextSize(theme.getTitleSize());
        // Passing Typeface.BOLD makes Android bold the theme typeface, synthesizing bold if the
        // font has no bold style.
        textView.setTypeface(theme.getTypeface(), Typeface.BOLD);
    }

    public static void styleBody(TextView textView, NativeAdTheme theme) {
        textView.setTextColor(theme.getBodyColor());
        textView.setTextSize(theme.getBodySize());
        textView.setTypeface(theme.getTypeface());
    }
}
