package com.facebook.ads.internal.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.O0000oOo.O000000o.O00O0o0;
import com.facebook.ads.internal.O0000oOo.O000000o.O00OOo;

/**
 * Base layout for full-screen ads: content fills the view, with a toolbar of fixed height pinned
 * on top.
 */
public abstract class FullScreenAdLayout extends RelativeLayout implements O000000o_2 {

    /**
     * Toolbar height and top content margin: 56 multiplied by the density factor, truncated to
     * int.
     */
    protected static final int FULL_SCREEN_PADDING_DP = (int) (56f * O00OOo.O00000Oo);
    protected final O0000OOo toolbar;
    protected final com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager;
    private final O000000o_3 listener;
    protected com.facebook.ads.internal.O00000Oo.O000000o.O000000o_2 adData;
    private final O00O0o0 windowHelper;

    protected FullScreenAdLayout(
            Context context, com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager, O000000o_3 listener) {
        // Holds the application context so the layout does not keep the activity alive.
        super(context.getApplicationContext());
        this.adEventManager = adEventManager;
        this.listener = listener;
        this.toolbar = new O0000OOo(
                getContext(),
                getAudienceNetworkListener(),
                O0000OOo.O000000o_2.CROSS);
        this.windowHelper = new O00O0o0(this);
    }

    private void removeContent() {
        removeAllViews();
        O00OOo.O00000Oo(this);
    }

    @Override
    public void setListener(O000000o_3 listener) {
        // Intentionally empty; the listener is set in the constructor.
    }

    /**
     * Replaces any previous content. When fullScreen is false the child is offset below the
     * toolbar, and when true it is drawn underneath it. colorMode 1 selects the first color set
     * from adData; any other value selects the second. Requires bindActivity to have set adData
     * first.
     */
    protected void showContent(View child, boolean fullScreen, int colorMode) {
        // Reset the window mode before laying out new content
        windowHelper.O000000o(O00O0o0.O000000o_2.DEFAULT);
        removeContent();

        final LayoutParams childLayoutParams = new LayoutParams(-1, -1);
        childLayoutParams.setMargins(0, fullScreen ? 0 : FULL_SCREEN_PADDING_DP, 0, 0);
        addView(child, childLayoutParams);

        final LayoutParams toolbarLayoutParams = new LayoutParams(-1, FULL_SCREEN_PADDING_DP);
        toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Window background and toolbar colors follow the selected color scheme.
        int windowBackground;
        if (colorMode == 1) {
            windowBackground = adData.O000000o().O00000o(fullScreen);
            toolbar.O000000o(adData.O000000o(), fullScreen);
        } else {
            windowBackground = adData.O00000Oo().O00000o(fullScreen);
            toolbar.O000000o(adData.O00000Oo(), fullScreen);
        }
        addView(toolbar, toolbarLayoutParams);
        O00OOo.O000000o((View) this, windowBackground);
        if (listener != null) {
            listener.O000000o(this, 0);
            // Switch the window to full-screen mode for full-screen content.
            if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                windowHelper.O000000o(O00O0o0.O000000o_2.FULL_SCREEN);
            }
        }
    }

    public void bindActivity(
            final AudienceNetworkActivity activity,
            com.facebook.ads.internal.O00000Oo.O000000o.O0000Oo0 adInterstitial) {
        // Reads the first entry of the interstitial list, so the list must not be empty.
        windowHelper.O000000o(activity.getWindow());
        adData = adInterstitial.O00000Oo();
        toolbar.O000000o(
                adInterstitial.O000000o(),
                adInterstitial.O00000o0(),
                ((com.facebook.ads.internal.O00000Oo.O000000o.O0000Oo) adInterstitial.O00000o().get(0))
                        .O00000o0().O00000o0());
        toolbar.setToolbarListener(new O0000OOo.O00000Oo_2() {
            @Override
            public void O000000o() {
                activity.finish();
            }
        });
        if (com.facebook.ads.internal.O00000o.O000000o_2.O00000Oo(this.getContext())) {
            toolbar.O000000o(adInterstitial.O000000o(), adInterstitial.O00000o0());
        }
    }

    /**
     * Teardown restores the window, drops the toolbar listener so it no longer holds the activity,
     * and clears the content.
     */
    @Override
    public void O00000oO() {
        windowHelper.O000000o();
        toolbar.setToolbarListener(null);
        removeContent();
    }

    protected O000000o_3 getAudienceNetworkListener() {
        return listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Toolbar work is deferred to the first layout after the change, since sizes are stale
        // until then. The listener removes itself so it runs only once per change.
        toolbar.O00000o();
        super.onConfigurationChanged(newConfig);
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.O00000oO();
                // Before ICS the listener is never removed and runs on every later layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    observer.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
