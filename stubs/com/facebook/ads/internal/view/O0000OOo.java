package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.O00000Oo.O000000o.ColorSet;

/**
 * Stand-in for the Facebook Audience Network SDK's full-screen ad toolbar: a close control and the
 * ad's info, in the colours of the chosen set. No renderer or ad server is here.
 */
public class O0000OOo extends LinearLayout {

    public enum O000000o_2 {
        CROSS
    }

    public interface O00000Oo_2 {
        void O000000o();
    }

    private final TextView close;
    private final TextView info;
    private O00000Oo_2 toolbarListener;

    public O0000OOo(Context context, com.facebook.ads.internal.view.O000000o_2.O000000o_3 listener,
                    O000000o_2 closeType) {
        super(context);
        close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarListener != null) {
                    toolbarListener.O000000o();
                }
            }
        });
        addView(close);
        info = new TextView(context);
        addView(info);
    }

    public void O000000o(ColorSet colors, boolean fullScreen) {
        setBackgroundColor(colors.O00000o(fullScreen));
    }

    public void O000000o(String adInfo, String clientToken, String pageName) {
        info.setText(adInfo + " " + pageName);
    }

    public void O000000o(String adInfo, String clientToken) {
        info.setText(adInfo);
    }

    public void setToolbarListener(O00000Oo_2 toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    /** Hides the info while the configuration changes. */
    public void O00000o() {
        info.setVisibility(INVISIBLE);
    }

    /** Shows the info again once laid out. */
    public void O00000oO() {
        info.setVisibility(VISIBLE);
    }
}
