/*
 * Adapts FeedsCallback events to a public VideoFeedsListener and drops each event when no listener
 * was given. On show success it reports how many campaigns the campaign cache holds for this unit.
 */
package com.mintegral.msdk.videofeeds.playback;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.VideoFeedsListener;
import com.mintegral.msdk.videocommon.cache.CampaignCache;

import java.util.List;

public final class FeedsListenerAdapter implements FeedsCallback {

   private VideoFeedsListener listener;
   private String unitid;

   public FeedsListenerAdapter(String unitid, VideoFeedsListener listener) {

      this.listener = listener;
      this.unitid = unitid;

   }

   @Override
   public final void onShowFail(String str) {

      if (this.listener != null) {
         this.listener.onShowFail(str);
      }

   }

   @Override
   public final void onAdClicked() {

      if (this.listener != null) {
         this.listener.onAdClicked();
      }

   }

   @Override
   public final void onAdShowSuccess() {

      if (this.listener != null) {

         // Stays 0 when the cache is missing, the lookup throws, or it returns null; the cache is
         // queried once for the check and again for the size.
         int size = 0;
         if (queryCampaigns() != null) {
            size = queryCampaigns().size();
         }

         this.listener.onAdShowSuccess(size);
      }
   }


   private List<CampaignEx> queryCampaigns() {
      List<CampaignEx> campaignExes = null;

      try {
         // Exceptions from the cache are printed and yield null.
         if (CampaignCache.getInstance() != null) {
            campaignExes = CampaignCache.getInstance().getCampaigns(unitid, 1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return campaignExes;
   }
}
