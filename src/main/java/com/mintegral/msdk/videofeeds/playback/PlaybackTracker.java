/*
 * Listens to a video player for one feed campaign and turns its events into reports. Progress
 * ticks drive, in order, the one-time impression, then the progress-timed tracking URLs or the
 * campaign's ad URLs, then play-stage reports. Completion and errors send their own stage reports
 * or failures to the FeedsCallback. Boolean flags kept across calls let the impression, ad URLs
 * and first-play stages go out once, while replays after completion report their own stages. The
 * constructor's context decides whether progress and ad URL tracking and error storage run.
 */
package com.mintegral.msdk.videofeeds.playback;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.common.network.RequestQueue;
import com.mintegral.msdk.base.db.DatabaseHelper;
import com.mintegral.msdk.base.db.ImpressionDao;
import com.mintegral.msdk.base.db.ReportDao;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.ReportData;
import com.mintegral.msdk.base.utils.DeviceInfo;
import com.mintegral.msdk.base.utils.SdkLog;
import com.mintegral.msdk.click.UrlTracker;
import com.mintegral.msdk.playercommon.VideoPlayerListener;
import com.mintegral.msdk.videocommon.download.CampaignDownloadTask;
import com.mintegral.msdk.videocommon.report.PlaybackReporter;
import com.mintegral.msdk.videofeeds.controller.FeedsController;

import java.util.Iterator;
import java.util.Map;

/**
 * 当前类注释:视频播放动态追踪
 */
public class PlaybackTracker implements VideoPlayerListener {
   private static final String TAG = PlaybackTracker.class.getName();

   private Context context;
   private RequestQueue requestQueue;

   private CampaignEx campaign;
   private String placementId;

   private CampaignDownloadTask downloadHandler;
   private ReportDao reportDao;


   /**
    * Progress-tracking URLs keyed by the progress value at which each fires; entries are removed
    * as they fire.
    */
   private Map<Integer, String> impressionUrls;
   /**
    * Keeps play errors from reaching onShowFail more than once.
    */
   private boolean errorReported;


   /**
    * started and completed guard the first-play stage reports; resumed marks a replay after
    * completion whose start was reported; impressionSent and adUrlsSent keep those sends to one
    * each.
    */
   private boolean started;
   private boolean impressionSent;
   private boolean completed;
   private boolean resumed;
   private boolean adUrlsSent;
   private FeedsCallback callback;



   public PlaybackTracker() {
   }

   /**
    * A null context leaves requestQueue and reportDao null. That turns off progress and ad URL
    * tracking and error storage without any error.
    */
   public PlaybackTracker(CampaignDownloadTask downloadHandler, Context context, CampaignEx campaign,
                          String placementId, FeedsCallback callback) {

      this.downloadHandler = downloadHandler;
      this.context = context;
      this.campaign = campaign;
      this.placementId = placementId;
      this.callback = callback;
      if (context != null) {
         requestQueue = new RequestQueue(context);
         reportDao = ReportDao.getInstance(DatabaseHelper.getInstance(context));
      }

      if (campaign != null) {
         impressionUrls = campaign.getAdvImpList();
      }

   }

   public final FeedsCallback getCallback() {
      return this.callback;
   }

   @Override
   public void onPlayStarted(int timeCountDown) {
      SdkLog.debug(TAG, "onPlayStarted");
   }


   @Override
   public void onPlayCompleted() {

      SdkLog.debug(TAG, "onPlayCompleted");

      // The first completion reports stage 2; later completions report stage 4 only after a replay
      // start (stage 3) was reported, and clearing resumed lets the next replay report 3 again.
      // Example: play, finish, replay, finish gives 1, 2, 3, 4.
      if (!completed) {
         PlaybackReporter.reportPlayStage(this.context, campaign, 2, placementId);
         completed = true;
      } else {
         if (resumed) {
            PlaybackReporter.reportPlayStage(this.context, campaign, 4, placementId);
            resumed = false;
         }
      }
   }


   /**
    * 播放错误回调：通知展示失败并上报错误
    */
   @Override
   public void onPlayError(String s) {


      if (this.callback != null && !errorReported) {
         this.callback.onShowFail(s);
         errorReported = true;
      }


      SdkLog.debug(TAG, "onPlayError errorStr:" + s);


      // The cached video is flagged as played even when playback failed.
      if (this.downloadHandler != null) {
         this.downloadHandler.setVideoPlayed(true);
      }



      try {
         // Error storage needs a campaign, a non-empty message and a context; the report points at
         // the notice URL when present, otherwise the click URL.
         if (this.campaign != null  && !TextUtils.isEmpty(s) && context != null) {

            int network = DeviceInfo.getNetworkType(context);
            String url;
            if (this.campaign.getNoticeUrl() != null) {
               url = campaign.getNoticeUrl();
            } else {
               url = this.campaign.getClickURL();
            }
            ReportData errorEntity = new ReportData("2000024", network, url, s,
                    DeviceInfo.getNetworkTypeName(context, network));

            if(this.reportDao != null) {
               this.reportDao.insert(errorEntity);
            }

         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onPlaySetDataSourceError(String s) {

   }

   /**
    * 进度回调函数，用于上报
    * 播放开始上报
    * 播放进度，用于上报impression和进度上报数据
    * 广告url上报
    * @param timeCountDown 当前播放进度
    * @param totalTime    一共播放多少时间
    */
   @Override
   public void onPlayProgress(int timeCountDown, int totalTime) {

      try {

         // Impression and URL tracking happen only during the first play; after completion, ticks
         // go straight to the stage report and the played flag.
         if (!completed) {

            //先上报impression
            try {
               if (!impressionSent && campaign != null) {

                  // With a nonzero impression time the impression fires on the tick equal to the
                  // smaller of that time and the total, e.g. impression time 5 with total 3 fires
                  // at tick value 3; with 0 it fires on the first tick.
                  if (campaign.getTImp() != 0) {

                     //获取视频的播放时间和设置的显示进行比较
                     int time = Math.min(campaign.getTImp(), totalTime);
                     if (timeCountDown == time) {
                        this.sendImpression(campaign);
                        this.sendOnlyImpression(campaign);
                        if (this.callback != null) {
                           callback.onAdShowSuccess();
                        }
                        impressionSent = true;
                     }

                  } else {

                     this.sendImpression(campaign);
                     this.sendOnlyImpression(campaign);
                     impressionSent = true;
                     if (this.callback != null) {
                        callback.onAdShowSuccess();
                     }

                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }


            //进度上报
            try {
               if (campaign != null) {
                  // The two branches are exclusive per tick: ad URLs go out only while the
                  // progress map is null or empty, which includes the tick after its last entry
                  // has fired.
                  if (impressionUrls != null && impressionUrls.size() > 0) {

                     Iterator<Map.Entry<Integer, String>> iterator = impressionUrls.entrySet().iterator();

                     while (iterator.hasNext()) {
                        Map.Entry<Integer, String> next = iterator.next();
                        Integer key = next.getKey();

                        String url = next.getValue();
                        // requestQueue serves only as a check that a context was given; the
                        // Integer key unboxes for the comparison.
                        if (timeCountDown == key && (requestQueue != null) && !TextUtils.isEmpty(url)) {
                           UrlTracker.track(this.context, campaign, placementId, url, false, false);
                           // Removing through the iterator avoids a
                           // ConcurrentModificationException and keeps the URL from firing again
                           // on a repeated value.
                           iterator.remove();
                        }
                     }
                  } else if ((campaign.getAdUrlList() != null && campaign.getAdUrlList().size() > 0)
                          && !adUrlsSent) {

                     //广告url上报
                     for (String url : campaign.getAdUrlList()) {

                        if ((requestQueue != null) && !TextUtils.isEmpty(url)) {
                           UrlTracker.track(this.context, campaign, placementId, url, false, true);
                        }
                     }

                     // Set even when some URLs were skipped for being empty, so the list is never
                     // revisited.
                     adUrlsSent = true;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         //播放开始上报，播放完成后再次播放时上报3
         SdkLog.debug(TAG, "onPlayStarted");

         // Stage 1 is reported on the first tick of the first play, stage 3 on the first tick
         // after a completion.
         if (!completed) {

            if (!started) {
               PlaybackReporter.reportPlayStage(this.context, this.campaign, 1, this.placementId);
               started = true;
            }

         } else {

            if (!resumed) {
               PlaybackReporter.reportPlayStage(this.context, this.campaign, 3, this.placementId);
               resumed = true;
            }
         }

         // Every tick re-flags the video as played.
         if (this.downloadHandler != null) {
            this.downloadHandler.setVideoPlayed(true);
         }

         SdkLog.debug(TAG, "onPlayProgress timeCountDown:" + timeCountDown);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onPlayProgressMS(int timeCountDown, int totalTime) {
      SdkLog.debug(TAG, "onPlayProgressMS");
   }

   /**
    * 缓冲开始时按缓冲超时处理，通知展示失败
    */
   @Override
   public void OnBufferingStart(String s) {

      // Any buffering start is reported as a buffer timeout, once per buffering start and
      // regardless of errorReported.
      if(this.callback != null) {
         this.callback.onShowFail("player buffer timeout");
      }
      SdkLog.debug(TAG, "onBufferTimeOut");
   }

   @Override
   public void OnBufferingEnd() {
   }



   /**
    * 展示数据上报
    * impression
    * */
   private void sendImpression(final CampaignEx campaign) {


      try {

         // The shown mark in FeedsController uses the tracker's own campaign id and is skipped
         // when the placement or id is empty.
         if (campaign != null && !TextUtils.isEmpty(campaign.getImpressionURL())) {
            UrlTracker.track(this.context, campaign, placementId,
                    campaign.getImpressionURL(), false, true);

            try {
               if (FeedsController.shownCampaigns != null) {
                  if (!TextUtils.isEmpty(placementId)) {
                     if (this.campaign != null && !TextUtils.isEmpty(this.campaign.getId())) {
                        FeedsController.markShown(placementId, this.campaign.getId());
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }



         }

         //update database
         if (campaign != null) {


            // The database write runs on a new thread even when there is no impression URL;
            // failures are logged, not rethrown.
            new Thread(new Runnable() {
               @Override
               public void run() {
                  try {
                     if (context != null) {
                        ImpressionDao dao = ImpressionDao.getInstance(DatabaseHelper.getInstance(context));
                        dao.addImpression(campaign.getId());
                     }
                  } catch (Exception e) {
                     SdkLog.error(TAG, "campain can't insert db");
                  }
               }
            }).start();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }


   private void sendOnlyImpression(CampaignEx campaign) {

      try {
         // The send time is stored under the URL before the request is made; nothing is sent when
         // FeedsController has no map.
         if (campaign != null && !TextUtils.isEmpty(campaign.getOnlyImpressionURL())
                 && FeedsController.onlyImpressionTimes != null) {
            //记录该url的上报时间
            FeedsController.onlyImpressionTimes.put(campaign.getOnlyImpressionURL(), System.currentTimeMillis());
            UrlTracker.track(this.context,
                    campaign, placementId,
                    campaign.getOnlyImpressionURL(),
                    false, true);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }



   }


}
