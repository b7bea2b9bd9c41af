/*
 * Loads one image, shows it in a crop view locked to a square, and hands the result to
 * EditActivity through Constant.startBmp. The image comes from Constant.selectedImageUri when that
 * is set, or else from the temp file. Either way it becomes a mutable ARGB_8888 bitmap whose
 * longer side is scaled to 750 pixels before display. Done passes on the cropped square and Skip
 * passes on the whole scaled image, and both clear the URI first. Back returns to MainActivity. A
 * banner ad is created in onCreate, a fresh interstitial is loaded on each resume, and onDestroy
 * releases both.
 */
package com.lanmedex.animationmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmedex.animationmaker.view.AdjustBitmap;
import com.edmodo.cropper.CropImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.photovideozone.animationmaker.videomaker.animator.R;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends Activity {

	CropImageView cropImageView;

	ImageView btnDone, imageViewBack, iv_Skip;
	TextView textViewTitle;

	/**
	 * The current image, kept in a static field so the click listeners and onBackPressed can read
	 * and replace it.
	 */
	public static Bitmap bmp;
	Typeface typefaceTitle;

	private InterstitialAd interstitialAd1;
	private AdView adView;
	int screenWidth, screenHeight;
	Uri selectedImageUri;
	private File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.lay_crop_image);

		// findById assigns cropImageView, so it must run before setImageBitmap is called below.
		findById();
		showBanner();
		DisplayMetrics dm = this.getApplicationContext().getResources()
				.getDisplayMetrics();
		// The screen size is passed to the AdjustBitmap decoders in both branches below.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// A set URI takes priority; without one, the image is read from the temp file instead.
		if (Constant.selectedImageUri != null) {
			selectedImageUri = Constant.selectedImageUri;
			try {
				bmp = AdjustBitmap.getCorrectlyOrientedImage(
						getApplicationContext(), selectedImageUri,
						screenHeight);
				// copy(config, true) returns a mutable ARGB_8888 bitmap, so later code works on
				// its own editable copy.
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
			} catch (IOException e) {
				// When decoding fails, bmp is set to null, which the check below turns into a
				// message and an early finish.
				e.printStackTrace();
				bmp = null;
			}
		} else {
			// The temp file is looked for on external storage when it is mounted, and in the app's
			// files directory otherwise.
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				mFileTemp = new File(
						Environment.getExternalStorageDirectory(),
						Constant.TEMP_FILE_NAME);
			} else {
				mFileTemp = new File(getFilesDir(), Constant.TEMP_FILE_NAME);
			}
			bmp = AdjustBitmap.decodeFile(mFileTemp, screenHeight,
					screenWidth);
			bmp = AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
			if (bmp != null) {
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
			}
		}

		// An image that cannot be decoded leaves nothing to crop: say so and close.
		if (bmp == null) {
			// Even on this early exit, super.onCreate must still be called, because Android throws
			// if an activity's onCreate returns without it.
			super.onCreate(savedInstanceState);
			Toast.makeText(this, "Could not load the image.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// For example, a 3000x2000 image comes out as 750x500.
		bmp = getResizedBitmapp(bmp, 750);

		cropImageView.setImageBitmap(bmp);

		super.onCreate(savedInstanceState);
	}

	public void showBanner() {
		adView = new AdView(this, getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_90);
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
	 * Scales so the longer side becomes newSize and the aspect ratio is kept. Landscape images
	 * (ratio above 1) get width newSize and height newSize/ratio. Every other image, squares
	 * included, gets height newSize and width newSize*ratio. For example, 1000x2000 gives ratio
	 * 0.5 and so 375x750. The float sizes are cut down to whole ints.
	 */
	public Bitmap getResizedBitmapp(Bitmap bm, int newSize) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float ratio = (float) width / height;

		float scaleWidth = 1, scaleHeight = 1;
		if (ratio > 1) {
			scaleHeight = newSize / ratio;
			scaleWidth = newSize;
		} else {
			scaleWidth = newSize * ratio;
			scaleHeight = newSize;
		}

		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, (int) scaleWidth,
				(int) scaleHeight, true);
		return resizedBitmap;
	}

	@Override
	public void onBackPressed() {
		// bmp is cleared before leaving. CLEAR_TOP closes any activities stacked above an existing
		// MainActivity.
		bmp = null;
		Intent i = new Intent(CropImageActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	void findById() {
		cropImageView = findViewById(R.id.cropImageView);
		// A fixed 1:1 ratio means getCroppedImage always yields a square.
		cropImageView.setAspectRatio(1, 1);
		cropImageView.setFixedAspectRatio(true);

		btnDone = findViewById(R.id.btnDone);
		iv_Skip = findViewById(R.id.iv_Skip);
		imageViewBack = findViewById(R.id.imageViewBack);
		textViewTitle = findViewById(R.id.textViewTitle);

		textViewTitle
				.setTypeface(typefaceTitle);

		imageViewBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		iv_Skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skip passes on the full scaled image, without cropping.
				Constant.selectedImageUri = null;
				Constant.startBmp = bmp;
				startActivity(new Intent(CropImageActivity.this, EditActivity.class));
				finish();

			}
		});

		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Done replaces bmp with the cropped square before passing it on.
				bmp = cropImageView.getCroppedImage();
				Constant.startBmp = bmp;
				Constant.selectedImageUri = null;
				startActivity(new Intent(CropImageActivity.this,
						EditActivity.class));
				finish();
				showfbInterstitial1();
			}

		});
	}

	/**
	 * Any earlier interstitial is destroyed before a new one replaces it, so each resume holds
	 * only one.
	 */
	public void loadfbInterstitial1() {
		if (interstitialAd1 != null) {
			interstitialAd1.destroy();
		}
		interstitialAd1 = new InterstitialAd(this,getString(R.string.fbintertital1));

		interstitialAd1.loadAd();
		interstitialAd1.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.d("aa", adError.getErrorMessage());
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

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
	}

	/**
	 * Relies on interstitialAd1 having been created by loadfbInterstitial1 in onResume.
	 */
	public void showfbInterstitial1() {
		interstitialAd1.show();
	}

	@Override
	protected void onDestroy() {
		// Undoes the keep-screen-on flag added in onCreate, and releases the ads.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// adView is created in onCreate before the image check, so it also exists on the
		// early-finish path.
		adView.destroy();
		if (interstitialAd1 != null) {
			interstitialAd1.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume builds and loads a fresh interstitial, destroying the previous instance.
		loadfbInterstitial1();

	}
}
