/*
 * Shows one native ad campaign as an interstitial card. launch stores the campaign, image loader
 * and native handler in static fields and starts the activity. onCreate inflates the layout,
 * bindViews finds the views and wires the close area, and bindCampaign fills them when a campaign
 * is cached. The whole root layout is registered with the native handler, and onDestroy clears the
 * statics.
 */
package com.landalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.landalor.CampaignView.ImageLoader;

public class NativeInterstitialActivity extends Activity {

   /**
    * Filled by cacheCampaign before the activity starts and read in onCreate; shared by every
    * instance.
    */
   private static Campaign campaign;
   private static ImageLoader imageLoader;
   private static MtgNativeHandler nativeHandler;

   private ImageView iconView;
   private ImageView imageView;
   private TextView titleView;
   private TextView descView;
   private TextView ctaView;
   private RelativeLayout closeLayout;
   private LinearLayout rootLayout;
   private StarLevelLayoutView starView;
   public int displayMode = 1;

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // With the statics nulled, a later onCreate without a new launch finds no campaign and
      // finishes.
      campaign = null;
      imageLoader = null;
      nativeHandler = null;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.mintegral_native_interstitial);
      // A restored instance is closed; finish() does not return, so the steps below still run.
      if (savedInstanceState != null) {
         finish();
      }
      bindViews();
      //缓存不存在就关闭掉
      if (campaign == null) {
         finish();
      } else {
         bindCampaign(campaign);
      }


   }

   /**
    * 绑定数据到视图
    */
   private void bindCampaign(Campaign campaign) {
      // Any exception or error is printed and ends binding at that step; the background is set
      // last, so a failure earlier keeps the layout's own background.
      try {
         if (!TextUtils.isEmpty(campaign.getIconUrl())) {
            if (imageLoader != null) {
               imageLoader.loadImage(campaign.getIconUrl(), iconView);
            }
         }
         if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            if (imageLoader != null) {
               imageLoader.loadImage(campaign.getImageUrl(), imageView);
            }
         }
         titleView.setText(campaign.getAppName());
         descView.setText(campaign.getAppDesc());
         ctaView.setText(campaign.getAdCall());
         // The cast drops the fraction: a 3.9 rating gives three stars.
         int rating = (int) campaign.getRating();
         starView.setRating(rating);
         // Registering rootLayout rather than a single button ties the whole card to the campaign
         // in the handler.
         nativeHandler.registerView(rootLayout, campaign);
         rootLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.mt_shape_splash_bg));
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * 缓存campaign
    */
   private static boolean cacheCampaign(Campaign campaign, ImageLoader imageLoader, MtgNativeHandler nativeHandler) {
      NativeInterstitialActivity.campaign = campaign;
      NativeInterstitialActivity.imageLoader = imageLoader;
      NativeInterstitialActivity.nativeHandler = nativeHandler;
      // All three arguments are stored even if some are null; true only when none is null.
      if (NativeInterstitialActivity.campaign != null && NativeInterstitialActivity.imageLoader != null && NativeInterstitialActivity.nativeHandler != null)
         return true;
      else
         return false;
   }

   /**
    * 缓存数据并启动插屏activity
    */
   public static boolean launch(Context context, Campaign campaign, ImageLoader imageLoader, MtgNativeHandler
           nativeHandler) {
      if (cacheCampaign(campaign, imageLoader, nativeHandler)) {
         Intent intent = new Intent(context, NativeInterstitialActivity.class);
         // A non-activity context can start an activity only into a new task.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
         return true;
      } else {
         return false;
      }
   }


   /**
    * 使视图变量绑定到视图组件
    */
   private void bindViews() {
      iconView = findViewById(R.id.mintegral_interstitial_iv_icon);
      imageView = findViewById(R.id.mintegral_interstitial_iv_image);
      titleView = findViewById(R.id.mintegral_interstitial_iv_app_name);
      descView = findViewById(R.id.mintegral_interstitial_tv_app_desc);
      ctaView = findViewById(R.id.mintegral_interstitial_tv_cta);
      closeLayout = findViewById(R.id.mintegral_interstitial_rl_close);
      starView = findViewById(R.id.mintegral_interstitial_star);
      rootLayout = findViewById(R.id.mintegral_interstitial_ll_root);

      // The close area finishes the activity, which then clears the cached campaign in onDestroy.
      closeLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
   }
}
