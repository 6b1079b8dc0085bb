/*
 * Shows an inline ad video that can hand playback over to a full-screen activity. Each constructor
 * registers three subscribers on the event bus, which forward play, progress and completion events
 * to an optional VideoListener. setVideoReportUri must come before a non-null setVideoURI or
 * setVideoMPD, because those throw while no VideoReporter exists. openFullScreen packs the source,
 * current position, reporter state and unique id into an intent, stops and hides this view, and
 * starts AudienceNetworkActivity, falling back to InterstitialAdActivity. Window attach and detach
 * are forwarded to a VideoLifecycle.
 */
package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.InterstitialAdActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.adapters.VideoLifecycle;
import com.facebook.ads.internal.errors.AdErrorReport;
import com.facebook.ads.internal.errors.AdErrorReporter;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.settings.AdViewType;
import com.facebook.ads.internal.view.video.AdVideoView;
import com.facebook.ads.internal.view.video.VideoReporter;
import com.facebook.ads.internal.view.video.events.CompleteEvent;
import com.facebook.ads.internal.view.video.events.CompleteSubscriber;
import com.facebook.ads.internal.view.video.events.PlayEvent;
import com.facebook.ads.internal.view.video.events.PlaySubscriber;
import com.facebook.ads.internal.view.video.events.ProgressEvent;
import com.facebook.ads.internal.view.video.events.ProgressSubscriber;

import java.util.UUID;

public class FullScreenVideoView extends AdVideoView {

    /**
     * A new random id per instance; it is sent in the full-screen intent and returned by
     * getUniqueId.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    private final VideoLifecycle activityLifecycle;

    private String videoCta;
    private Uri videoUri;
    private String videoMpd;
    private String videoReportUri;
    private String clientToken;
    private VideoReporter videoReporter;
    private AdEventManager adEventManager;
    private VideoListener listener;
    private NativeAd nativeAd;

    /**
     * The listener field is read when each event arrives, so a listener set after construction
     * still gets events, and events are dropped while it is null.
     */
    private final PlaySubscriber playbackListener =
            new PlaySubscriber() {
        @Override
        public void onEvent(PlayEvent event) {
            if (listener != null) {
                listener.onPlay();
            }
        }
    };

    private final ProgressSubscriber progressListener =
            new ProgressSubscriber() {
        @Override
        public void onEvent(ProgressEvent event) {
            if (listener != null) {
                listener.onProgress();
            }
        }
    };

    private final CompleteSubscriber completionListener =
            new CompleteSubscriber() {
        @Override
        public void onEvent(CompleteEvent event) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    };

    public FullScreenVideoView(Context context) {
        super(context);

        this.activityLifecycle = new VideoLifecycle(this, context);

        registerEventListeners();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.activityLifecycle = new VideoLifecycle(this, context);

        registerEventListeners();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.activityLifecycle = new VideoLifecycle(this, context);

        registerEventListeners();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.activityLifecycle = new VideoLifecycle(this, context);

        registerEventListeners();
    }

    /**
     * Both the report URI and the reporter must exist. The reporter is null whenever the client
     * token was null, so a report URI without a token still throws. At least one of URI or MPD
     * must be set.
     */
    private void putVideoExtras(Intent intent) {
        if (this.videoReportUri == null || this.videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        if (this.videoUri == null && this.videoMpd == null) {
            throw new IllegalStateException("Must setVideoURI or setVideoMPD first.");
        }

        intent.putExtra("useNativeCtaButton", videoCta);
        intent.putExtra("viewType", AdViewType.FULL_SCREEN_VIDEO);
        // A missing URI is sent as null, while a missing client token on the next line is sent as
        // an empty string.
        intent.putExtra("videoURL", this.videoUri == null ? null : this.videoUri.toString());
        intent.putExtra("clientToken", this.clientToken == null ? "" : this.clientToken);
        intent.putExtra("videoMPD", this.videoMpd);
        intent.putExtra("predefinedOrientationKey", ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        // The current playback position in milliseconds is carried over.
        intent.putExtra("videoSeekTime", this.getCurrentPositionInMillis());
        intent.putExtra("uniqueId", this.uniqueId);
        intent.putExtra("videoLogger", this.videoReporter.getState());
        intent.putExtra("video_time_polling_interval", this.getVideoProgressReportIntervalMs());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, which getContext() may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void registerEventListeners() {
        getEventBus().register(this.playbackListener, this.progressListener, this.completionListener);
    }

    /**
     * Releases any earlier reporter before replacing it. A reporter is built only when both
     * arguments are non-null, and it takes adEventManager as it is now, so setAdEventManager must
     * be called before this for the manager to reach the reporter.
     */
    public void setVideoReportUri(String videoReportUri, String clientToken) {
        if (videoReporter != null) {
            videoReporter.release();
        }

        this.clientToken = clientToken;
        this.videoReportUri = videoReportUri;
        this.videoReporter = videoReportUri != null && clientToken != null
                ? new VideoReporter(
                        this.getContext(), this.adEventManager, this, clientToken) : null;
    }

    /**
     * putVideoExtras runs outside the try, so its IllegalStateException reaches the caller and the
     * view is neither stopped nor hidden.
     */
    public void openFullScreen() {
        final Context context = getContext();
        final Intent intent = new Intent(context, AudienceNetworkActivity.class);
        putVideoExtras(intent);

        try {
            stop(false);
            setVisibility(GONE);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                intent.setClass(context, InterstitialAdActivity.class);
                context.startActivity(intent);
            } catch (Exception e2) {
                AdErrorReporter.report(AdErrorReport.create(
                        e2,
                        "Error occurred while loading fullscreen video activity."
                ));
            }
        } catch (Exception e) {
            AdErrorReporter.report(AdErrorReport.create(
                    e,
                    "Error occurred while loading fullscreen video activity."
            ));
        }
    }

    public void resumeAd() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public VideoListener getListener() {
        return listener;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.activityLifecycle.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The lifecycle is told about the detach before the superclass handles it, mirroring
        // onAttachedToWindow, where the superclass runs first.
        this.activityLifecycle.onDetached();
        super.onDetachedFromWindow();
    }

    public void setAdEventManager(AdEventManager eventManager) {
        adEventManager = eventManager;
    }

    public void setEnableBackgroundVideo(boolean enableBackgroundVideo) {
        super.videoPlayer.setBackgroundPlaybackEnabled(enableBackgroundVideo);
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setVideoCTA(String videoCta) {
        this.videoCta = videoCta;
    }

    @Override
    public void setVideoMPD(String videoMPD) {
        // Only a non-null source needs a reporter, so passing null clears the source at any time.
        if (videoMPD != null && videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        this.videoMpd = videoMPD;
        super.setVideoMPD(videoMPD);
    }

    @Override
    public void setVideoURI(Uri videoURI) {
        // Same rule as setVideoMPD: a non-null URI requires setVideoReportUri to have created a
        // reporter.
        if (videoURI != null && videoReporter == null) {
            throw new IllegalStateException("Must setVideoReportUri first.");
        }

        this.videoUri = videoURI;
        super.setVideoURI(videoURI);
    }
}
