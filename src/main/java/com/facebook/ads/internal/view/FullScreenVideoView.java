package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.O00000Oo.O000o00;

import java.util.UUID;

/**
 * Video view that can hand its current clip and playback position to a separate full-screen
 * activity. Playback, progress and completion events from the event bus are forwarded to the
 * optional listener.
 */
public class FullScreenVideoView extends com.facebook.ads.internal.view.O0000O0o.O000000o_2 {

    /**
     * Random per-instance id passed to the full-screen activity so it can be matched back to this
     * view.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    private final O000o00 activityLifecycle;

    private String videoCta;
    private Uri videoUri;
    private String videoMpd;
    private String videoReportUri;
    private String clientToken;
    private com.facebook.ads.internal.view.O0000O0o.O00000Oo_2 videoReporter;
    private com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager;
    private O0000o listener;
    private com.facebook.ads.O000O0o nativeAd;

    private final com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000o playbackListener =
            new com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000o() {
        @Override
        public void O000000o(com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000o0 event) {
            if (listener != null) {
                listener.O00000o0();
            }
        }
    };

    private final com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000o00 progressListener =
            new com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000o00() {
        @Override
        public void O000000o(com.facebook.ads.internal.view.O0000O0o.O00000Oo.O0000Oo event) {
            if (listener != null) {
                listener.O00000Oo();
            }
        }
    };

    private final com.facebook.ads.internal.view.O0000O0o.O00000Oo.O00000o0_2 completionListener =
            new com.facebook.ads.internal.view.O0000O0o.O00000Oo.O00000o0_2() {
        @Override
        public void O000000o(com.facebook.ads.internal.view.O0000O0o.O00000Oo.O00000Oo_2 event) {
            if (listener != null) {
                listener.O0000OOo();
            }
        }
    };

    public FullScreenVideoView(Context context) {
        super(context);

        // Every constructor builds the lifecycle helper and registers the bus listeners, so any
        // inflation path gets the same event wiring.
        this.activityLifecycle = new O000o00(this, context);

        registerEventListeners();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.activityLifecycle = new O000o00(this, context);

        registerEventListeners();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.activityLifecycle = new O000o00(this, context);

        registerEventListeners();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.activityLifecycle = new O000o00(this, context);

        registerEventListeners();
    }

    /**
     * Requires setVideoReportUri with both arguments non-null and then a URI or MPD. Otherwise
     * this throws before the intent is filled, so no activity is started with half its extras.
     */
    private void putVideoExtras(Intent intent) {
        if (this.videoReportUri == null || this.videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        if (this.videoUri == null && this.videoMpd == null) {
            throw new IllegalStateException("Must setVideoURI or setVideoMPD first.");
        }

        intent.putExtra("useNativeCtaButton", videoCta);
        intent.putExtra("viewType", com.facebook.ads.internal.O0000oo0.O000OO00.O000000o_2.FULL_SCREEN_VIDEO);
        // Null when only an MPD was set; the activity then receives videoMPD instead.
        intent.putExtra("videoURL", this.videoUri == null ? null : this.videoUri.toString());
        // A missing token is sent as an empty string rather than null.
        intent.putExtra("clientToken", this.clientToken == null ? "" : this.clientToken);
        intent.putExtra("videoMPD", this.videoMpd);
        intent.putExtra("predefinedOrientationKey", 13);
        // Passes the current position so playback continues where the inline view stopped.
        intent.putExtra("videoSeekTime", this.getCurrentPositionInMillis());
        intent.putExtra("uniqueId", this.uniqueId);
        intent.putExtra("videoLogger", this.videoReporter.O0000Oo0());
        intent.putExtra("video_time_polling_interval", this.getVideoProgressReportIntervalMs());
        // Needed because the context may not be an Activity, and startActivity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void registerEventListeners() {
        getEventBus().O000000o(this.playbackListener, this.progressListener, this.completionListener);
    }

    /**
     * Releases any previous reporter first. A reporter is only created when both the URI and the
     * token are non-null, otherwise it becomes null and later video setters throw.
     */
    public void setVideoReportUri(String videoReportUri, String clientToken) {
        if (videoReporter != null) {
            videoReporter.O000000o();
        }

        this.clientToken = clientToken;
        this.videoReportUri = videoReportUri;
        // Uses whatever adEventManager is set at this moment, so setAdEventManager must be called
        // before this.
        this.videoReporter = videoReportUri != null && clientToken != null
                ? new com.facebook.ads.internal.view.O0000O0o.O00000Oo_2(
                        this.getContext(), this.adEventManager, this, clientToken) : null;
    }

    /**
     * Throws IllegalStateException from putVideoExtras when preconditions are unmet. Start
     * failures are logged, not rethrown.
     */
    public void openFullScreen() {
        final Context context = getContext();
        final Intent intent = new Intent(context, AudienceNetworkActivity.class);
        putVideoExtras(intent);

        try {
            // The inline view is stopped and hidden before the launch. It is not made visible
            // again if the launch fails.
            O000000o(false);
            setVisibility(GONE);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                intent.setClass(context, com.facebook.ads.O0000o.class);
                context.startActivity(intent);
            } catch (Exception e2) {
                com.facebook.ads.internal.O0000o00.O00000Oo_2.O000000o(com.facebook.ads.internal.O0000o00.O000000o_2.O000000o(
                        e2,
                        "Error occurred while loading fullscreen video activity."
                ));
            }
        } catch (Exception e) {
            com.facebook.ads.internal.O0000o00.O00000Oo_2.O000000o(com.facebook.ads.internal.O0000o00.O000000o_2.O000000o(
                    e,
                    "Error occurred while loading fullscreen video activity."
            ));
        }
    }

    public void resumeAd() {
        if (nativeAd != null) {
            nativeAd.O0000oOO();
        }
    }

    public O0000o getListener() {
        return listener;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.activityLifecycle.O000000o();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Lifecycle helper is detached before the superclass call, mirroring the attach order.
        this.activityLifecycle.O00000Oo();
        super.onDetachedFromWindow();
    }

    public void setAdEventManager(com.facebook.ads.internal.O0000o0o.O0000Oo eventManager) {
        adEventManager = eventManager;
    }

    public void setEnableBackgroundVideo(boolean enableBackgroundVideo) {
        super.O000000o.setBackgroundPlaybackEnabled(enableBackgroundVideo);
    }

    public void setListener(O0000o listener) {
        this.listener = listener;
    }

    public void setNativeAd(com.facebook.ads.O000O0o nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setVideoCTA(String videoCta) {
        this.videoCta = videoCta;
    }

    @Override
    public void setVideoMPD(String videoMPD) {
        // Rejects a non-null source until a reporter exists. Passing null clears the source
        // without that check.
        if (videoMPD != null && videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        this.videoMpd = videoMPD;
        super.setVideoMPD(videoMPD);
    }

    @Override
    public void setVideoURI(Uri videoURI) {
        if (videoURI != null && videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        this.videoUri = videoURI;
        super.setVideoURI(videoURI);
    }
}
