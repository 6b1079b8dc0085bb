/*
 * Builds the base layout for full-screen ads: a content view sits below, or under, a fixed-height
 * toolbar, and the window is colored from the ad's color scheme. bindActivity must run first,
 * since it gives the WindowHelper the activity window, stores adColors and makes the toolbar's
 * close button finish the activity. showContent then reads adColors, replaces all children and may
 * switch the window to full-screen mode. teardown restores the window, detaches the toolbar
 * listener and clears children and background. The constructor's listener is shared with the
 * toolbar and receives showView calls.
 */
package com.facebook.ads.internal.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.datamodels.AdColors;
import com.facebook.ads.internal.adapters.datamodels.InterstitialAdData;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.settings.ScreenSettings;
import com.facebook.ads.internal.util.ViewUtils;
import com.facebook.ads.internal.util.WindowHelper;

public abstract class FullScreenAdLayout extends RelativeLayout implements FullScreenAdView {

    /**
     * Used both as the toolbar height and as the top margin of non-full-screen content: 56 scaled
     * by ViewUtils.DENSITY and truncated to an int, so a density of 2.0 gives 112 px.
     */
    protected static final int FULL_SCREEN_PADDING_PX = (int) (56f * ViewUtils.DENSITY);
    protected final AdToolbar toolbar;
    protected final AdEventManager adEventManager;
    private final Listener listener;
    protected AdColors adColors;
    private final WindowHelper windowHelper;

    protected FullScreenAdLayout(
            Context context, AdEventManager adEventManager, Listener listener) {
        // The layout, and the toolbar built below from getContext(), use the application context
        // rather than the context passed in.
        super(context.getApplicationContext());
        this.adEventManager = adEventManager;
        this.listener = listener;
        // The listener field is assigned on the line above, so the overridable
        // getAudienceNetworkListener already returns it when the toolbar is built here.
        this.toolbar = new AdToolbar(
                getContext(),
                getAudienceNetworkListener(),
                AdToolbar.CloseButtonStyle.CROSS);
        // The helper has no window to act on until bindActivity calls setWindow.
        this.windowHelper = new WindowHelper(this);
    }

    /**
     * Shared by showContent and teardown; it also detaches the toolbar, which is why showContent
     * adds the toolbar again each time.
     */
    private void removeContent() {
        removeAllViews();
        ViewUtils.clearBackground(this);
    }

    @Override
    public void setListener(Listener listener) {
        // Intentionally empty; the listener is set in the constructor.
    }

    /**
     * Replaces any previous content. When fullScreen is false the child is offset below the
     * toolbar, and when true it is drawn underneath it. colorMode 1 selects the first color set
     * from adColors; any other value selects the second. Requires bindActivity to have set adColors
     * first.
     */
    protected void showContent(View child, boolean fullScreen, int colorMode) {
        // Reset the window mode before laying out new content
        windowHelper.setMode(WindowHelper.Mode.DEFAULT);
        // After this the layout is empty, so the child and the toolbar below are added in a fixed
        // order.
        removeContent();

        final LayoutParams childLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With fullScreen false the child starts FULL_SCREEN_PADDING_PX down (112 px at density
        // 2.0), just below the toolbar; with true it starts at 0 and the toolbar overlaps it.
        childLayoutParams.setMargins(0, fullScreen ? 0 : FULL_SCREEN_PADDING_PX, 0, 0);
        addView(child, childLayoutParams);

        final LayoutParams toolbarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, FULL_SCREEN_PADDING_PX);
        toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Window background and toolbar colors follow the selected color scheme.
        int windowBackground;
        if (colorMode == 1) {
            windowBackground = adColors.getLightColors().getBackgroundColor(fullScreen);
            toolbar.setColors(adColors.getLightColors(), fullScreen);
        } else {
            windowBackground = adColors.getDarkColors().getBackgroundColor(fullScreen);
            toolbar.setColors(adColors.getDarkColors(), fullScreen);
        }
        // The toolbar is added after the child, so it is drawn above the child when the two
        // overlap.
        addView(toolbar, toolbarLayoutParams);
        ViewUtils.setBackgroundColor(this, windowBackground);
        // With no listener the content is laid out but showView is never called and the window
        // stays in DEFAULT mode.
        if (listener != null) {
            listener.showView(this, 0);
            // Switch the window to full-screen mode for full-screen content.
            if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                windowHelper.setMode(WindowHelper.Mode.FULL_SCREEN);
            }
        }
    }

    /**
     * Call before showContent, which reads the adColors set here. The toolbar is given the page
     * name of the first card.
     */
    public void bindActivity(
            final AudienceNetworkActivity activity,
            InterstitialAdData adInterstitial) {
        windowHelper.setWindow(activity.getWindow());
        adColors = adInterstitial.getColors();
        toolbar.setAdInfo(
                adInterstitial.getAdInfo(),
                adInterstitial.getClientToken(),
                adInterstitial.getCards().get(0)
                        .getCard().getPageName());
        toolbar.setToolbarListener(new AdToolbar.ToolbarListener() {
            @Override
            public void onCloseClicked() {
                activity.finish();
            }
        });
        // In landscape, ad info is set a second time without the page name, replacing the
        // three-argument call above.
        if (ScreenSettings.isLandscape(this.getContext())) {
            toolbar.setAdInfo(adInterstitial.getAdInfo(), adInterstitial.getClientToken());
        }
    }

    @Override
    public void teardown() {
        // Once the listener is cleared, close clicks no longer finish the activity.
        windowHelper.restore();
        toolbar.setToolbarListener(null);
        removeContent();
    }

    protected Listener getAudienceNetworkListener() {
        return listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Info is hidden for the configuration change and shown again on the next global layout.
        // On API 14 and later the listener then removes itself so it runs once; below that it
        // stays registered.
        toolbar.hideInfo();
        super.onConfigurationChanged(newConfig);
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.showInfo();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    observer.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
