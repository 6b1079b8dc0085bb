package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.datamodels.ColorSet;

/**
 * Stand-in for the Facebook Audience Network SDK's full-screen ad toolbar: a close control and the
 * ad's info, in the colours of the chosen set. No renderer or ad server is here.
 */
public class AdToolbar extends LinearLayout {

    public enum CloseButtonStyle {
        CROSS
    }

    public interface ToolbarListener {
        void onCloseClicked();
    }

    private final TextView close;
    private final TextView info;
    private ToolbarListener toolbarListener;

    public AdToolbar(Context context, FullScreenAdView.Listener listener,
                     CloseButtonStyle closeType) {
        super(context);
        close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarListener != null) {
                    toolbarListener.onCloseClicked();
                }
            }
        });
        addView(close);
        info = new TextView(context);
        addView(info);
    }

    public void setColors(ColorSet colors, boolean fullScreen) {
        setBackgroundColor(colors.getBackgroundColor(fullScreen));
    }

    public void setAdInfo(String adInfo, String clientToken, String pageName) {
        info.setText(adInfo + " " + pageName);
    }

    public void setAdInfo(String adInfo, String clientToken) {
        info.setText(adInfo);
    }

    public void setToolbarListener(ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    /** Hides the info while the configuration changes. */
    public void hideInfo() {
        info.setVisibility(INVISIBLE);
    }

    /** Shows the info again once laid out. */
    public void showInfo() {
        info.setVisibility(VISIBLE);
    }
}
