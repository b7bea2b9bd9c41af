/*
 * Shows a grid of twenty bundled background drawables and hands the one the user taps to the
 * editor. The adapter loads each cell's drawable through the shared image loader. An item click
 * decodes the chosen resource into Constant.startBmp, starts EditActivity and closes this screen.
 * A banner ad is built in onCreate, and an interstitial is rebuilt on each resume so a newly
 * requested one exists when an item is tapped. Back, from the button or the system key, returns to
 * MainActivity.
 */
package com.lanmedex.animationmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.photovideozone.animationmaker.videomaker.animator.R;

public class PaperActivity extends Activity {
    GridView gridView;
    ImageView iv_back;
    BackgroundAdapter backgroundAdapter;
    /**
     * Set false on an item click and true in onBackPressed.
     */
    boolean IsBack = false;
    /**
     * Grid contents in display order. An adapter position indexes this array both for the
     * thumbnail and for the bitmap decoded on click, so reordering it changes both together.
     * getCount returns its length.
     */
    Integer[] bgIDs = {
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
            R.drawable.bg16,
            R.drawable.bg17,
            R.drawable.bg18,
            R.drawable.bg19,
            R.drawable.bg20,
    };

  /**
   * Builds a new InterstitialAd on every call, destroying and replacing the previous one. Load
   * errors are only logged.
   */
  public void loadfbInterstitial1() {
      if (interstitialAd1 != null) {
          interstitialAd1.destroy();
      }
      interstitialAd1 = new InterstitialAd(this, getString(R.string.fbintertital1));
        interstitialAd1.loadAd();
        interstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("aa", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private InterstitialAd interstitialAd1;
    private AdView adView;
    public void showfbInterstitial1() {
        // Shows whatever interstitialAd1 currently holds; it is assigned only in
        // loadfbInterstitial1, which onResume calls.
        interstitialAd1.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the interstitial on every return to the foreground, so each visit makes a new
        // ad request.
        loadfbInterstitial1();
    }

    @Override
    protected void onDestroy() {
        // The banner is created in onCreate through showBanner; if setup threw before that call,
        // adView stays null and is skipped here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and discarded, so a missing view leaves the screen
        // partly wired instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_paper);

            Log.e("InCreate", "YES");

            showBanner();
            iv_back = findViewById(R.id.btn_back);
            iv_back.setOnClickListener(new BackClickListener());

            gridView = findViewById(R.id.gridView);
            // The application context is passed, so the adapter inflates cells and reads display
            // metrics through it rather than through the activity.
            backgroundAdapter = new BackgroundAdapter(getApplicationContext());

            gridView.setAdapter(backgroundAdapter);
            gridView.setOnItemClickListener(new ItemClickListener());
        } catch (Exception ex) {
            ex.toString();
        }
    }


    /**
     * Builds a 50 dp tall banner, adds it to the layout container, then attaches the listener
     * before loadAd so load errors reach the log.
     */
    public void showBanner() {
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("banner", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    /**
     * View holder stored as each cell's tag, so a recycled cell reuses its ImageView without
     * another findViewById.
     */
    class AppViewHolder {
        ImageView imageView;
    }

    /**
     * Adapter over bgIDs; the item and the id are both just the position.
     */
    public class BackgroundAdapter extends BaseAdapter {
        private Context context;
        DisplayImageOptions image_loader_options;
        protected ImageLoader image_loader;
        LayoutInflater mInflater;

        public BackgroundAdapter(Context context1) {
            try {
                this.context = context1;
                this.mInflater = LayoutInflater.from(this.context);
                // The image loader is a process-wide singleton, and it is initialised here with
                // the default configuration each time an adapter is built.
                image_loader = ImageLoader.getInstance();
                image_loader.init(ImageLoaderConfiguration.createDefault(this.context));
                // Loading, empty and failure states all show the same loader drawable. RGB_565
                // uses two bytes per pixel instead of four, giving up alpha and colour depth to
                // save memory.
                image_loader_options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.ic_loader)
                        .showImageForEmptyUri(R.drawable.ic_loader)
                        .showImageOnFail(R.drawable.ic_loader)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public int getCount() {
            return bgIDs.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Only a fresh cell is inflated and given a holder; a recycled convertView already
            // carries its holder tag. If inflation fails, the method returns null.
            if (v == null) {
                try {
                    v = this.mInflater.inflate(R.layout.eachimage, null);
                    AppViewHolder holder = new AppViewHolder();
                    holder.imageView = v.findViewById(R.id.imageView);
                    v.setTag(holder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
            this.image_loader.displayImage("drawable://" + bgIDs[position], ((AppViewHolder) v.getTag()).imageView, this.image_loader_options);
            // Row height is a quarter of the screen height, e.g. 1920 px gives
            // 480 px. It is reapplied on every bind, including recycled cells.
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels / 4));
            return v;
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Decodes the tapped background at full resolution into the shared Constant.startBmp for
         * the editor, starts EditActivity, finishes this activity and then shows the interstitial.
         * Any exception is only printed.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                IsBack = false;
                Constant.startBmp = BitmapFactory.decodeResource(getResources(), bgIDs[position]);
                Intent io = new Intent(getApplicationContext(), EditActivity.class);
                startActivity(io);
                finish();
                showfbInterstitial1();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    class BackClickListener implements View.OnClickListener {

        public void onClick(View view) {
            // Routes the on-screen back button through the same path as the system back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this screen; exceptions are only printed.
        try {
            IsBack = true;
            if (IsBack) {
                Intent io = new Intent(this, MainActivity.class);
                startActivity(io);
                finish();
            } else {
                Intent i = new Intent(getApplicationContext(), EditActivity.class);
                startActivity(i);
                finish();
            }
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
