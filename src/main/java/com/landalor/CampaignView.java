/*
 * Builds a native-ad card for one campaign by inflating a fixed layout, filling its icon, name,
 * description, call-to-action, star rating and media view from the campaign, and registering the
 * card with the ad handler. Every instance records its media view in a shared set when built. On
 * detach from the window it destroys that media view and removes it from the set.
 */
package com.landalor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.util.HashSet;
import java.util.Set;

public class CampaignView extends FrameLayout {
    // Shared by all instances; each instance destroys and drops only its own media view when detached.
    private static Set<MTGMediaView> mediaViews = new HashSet<>();
    private Campaign campaign;
    private MtgNativeHandler nativeHandler;
    private TextView appNameView;
    private TextView descView;
    private TextView ctaView;
    private MTGMediaView mediaView;
    private ImageView iconView;
    private StarLevelLayoutView starView;
    private ImageLoader imageLoader;

    public CampaignView(Context context, Campaign campaign, MtgNativeHandler mtgNativeHandler, ImageLoader imageLoader) {
        super(context);
        this.campaign = campaign;
        this.nativeHandler = mtgNativeHandler;
        this.imageLoader = imageLoader;

        // Inflating with no parent and then adding the result means the findViewById calls below
        // search the new content through this frame.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.native_layout, null);
        addView(content);

        mediaView = findViewById(R.id.mintegral_mediaview);
        if (mediaViews != null) {
            mediaViews.add(mediaView);
        }
        iconView = findViewById(R.id.mintegral_feeds_icon);
        appNameView = findViewById(R.id.mintegral_feeds_app_name);
        ctaView = findViewById(R.id.mintegral_feeds_tv_cta);
        descView = findViewById(R.id.mintegral_feeds_app_desc);
        starView = findViewById(R.id.mintegral_feeds_star);


        // With a null campaign the card shows the inflated layout unchanged and is never
        // registered with the handler.
        if (this.campaign != null) {
            mediaView.setNativeAd(this.campaign);

            if (!TextUtils.isEmpty(this.campaign.getIconUrl()) && imageLoader != null) {
                imageLoader.loadImage(this.campaign.getIconUrl(), iconView);
            }
            appNameView.setText(this.campaign.getAppName() + "");
            descView.setText(this.campaign.getAppDesc() + "");
            ctaView.setText(this.campaign.getAdCall());
            // The cast drops the fraction, so a rating of 4.7 shows as 4 stars.
            starView.setRating((int) this.campaign.getRating());

            if (nativeHandler != null) {
                // The whole card, not only the call-to-action text, is handed to the handler for
                // this campaign.
                nativeHandler.registerView(this, this.campaign);
            }
        }
    }

    /**
     * Only a media view still held in the shared set is destroyed, and any error is printed, not
     * thrown.
     */
    private void destroyMediaViews() {
        try {
            if (mediaViews != null && mediaViews.contains(mediaView)) {
                mediaView.destory();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyMediaViews();
        // After removal a later detach finds the view gone from the set and skips destroying it
        // again.
        mediaViews.remove(mediaView);
    }

    /**
     * The constructor calls this only for a non-empty icon URL, passing the card's icon view.
     */
    public interface ImageLoader {
        void loadImage(String url, ImageView view);
    }
}
