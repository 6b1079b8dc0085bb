/*
 * Shows one native ad campaign as a full-screen page. launch parks the campaign, image loader and
 * native handler in static fields and starts the activity. onCreate inflates the layout and finds
 * the views, and populateViews copies the campaign into them and registers the call-to-action view
 * with the handler. The statics are the only link between launch and the new instance, and
 * onDestroy clears them.
 */
package com.landalor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.landalor.CampaignView.ImageLoader;

public class FullScreenActivity extends FragmentActivity {


   /**
    * Static hand-off slots written by cacheCampaign and read by populateViews; they outlive any
    * instance until onDestroy nulls them.
    */
   private static Campaign campaign;
   private static ImageLoader imageLoader;
   private static MtgNativeHandler nativeHandler;

   private ImageView iconView;
   private ImageView imageView;
   private TextView titleView;
   private TextView descView;
   private TextView ctaView;
   private RelativeLayout closeButton;
   private LinearLayout rootLayout;


   private StarLevelLayoutView starView;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.mintegral_native_full_screen_ad);

      // setStatusBarColor takes effect only while the window draws system bar backgrounds with
      // translucent status off, so both flags are changed first.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         getWindow().setStatusBarColor(Color.TRANSPARENT);
      }

      // A restored instance is closed rather than shown; finish() does not return early, so the
      // lookups and binding below still run once.
      if (savedInstanceState != null) {
         finish();
      }


      iconView = findViewById(R.id.mintegral_full_screen_iv_icon);
      imageView = findViewById(R.id.mintegral_full_screen_iv_image);
      titleView = findViewById(R.id.mintegral_full_screen_iv_app_name);
      descView = findViewById(R.id.mintegral_full_screen_tv_app_desc);
      ctaView = findViewById(R.id.mintegral_full_screen_tv_cta);
      closeButton = findViewById(R.id.mintegral_full_screen_rl_close);
      starView = findViewById(R.id.mintegral_full_screen_star);
      rootLayout = findViewById(R.id.mintegral_full_screen_ll_root);


      closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });



      populateViews();
   }

   /**
    * 缓存数据并启动全屏广告activity
    */
   public static boolean launch(Context context, Campaign campaign, ImageLoader imageLoader, MtgNativeHandler
           nativeHandler) {
      // On a false result nothing is started, but the static fields have already been overwritten
      // with the given, possibly null, values.
      if (cacheCampaign(campaign, imageLoader, nativeHandler)) {
         Intent intent = new Intent(context, FullScreenActivity.class);
         // Starting an activity from a non-activity context requires a new task.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      campaign = null;
      imageLoader = null;
      nativeHandler = null;
   }

   /**
    * 缓存campaign
    */
   private static boolean cacheCampaign(Campaign campaign, ImageLoader imageLoader, MtgNativeHandler nativeHandler) {
      FullScreenActivity.campaign = campaign;
      FullScreenActivity.imageLoader = imageLoader;
      FullScreenActivity.nativeHandler = nativeHandler;
      // Stores all three arguments even when some are null, and reports true only when none is
      // null.
      if (FullScreenActivity.campaign != null && FullScreenActivity.imageLoader != null && FullScreenActivity.nativeHandler != null)
         return true;
      else
         return false;
   }

   /**
    * 绑定广告数据到视图
    */
   private void populateViews() {

      // Any exception or error while binding is printed and stops the remaining steps, leaving
      // later views at their layout defaults; with no cached campaign nothing is bound.
      try {
         if (campaign != null) {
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

            // The cast drops the fraction, so a rating of 4.7 shows four stars.
            int rating = (int) campaign.getRating();
            starView.setRating(rating);

            // Only the call-to-action view is registered with the handler for this campaign.
            nativeHandler.registerView(ctaView, campaign);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }
}
