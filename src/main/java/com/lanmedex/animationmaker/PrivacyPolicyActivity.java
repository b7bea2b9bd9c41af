/*
 * Displays the app's privacy policy web page in a WebView, with a back button that acts like the
 * system back key.
 */
package com.lanmedex.animationmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.photovideozone.animationmaker.videomaker.animator.R;


public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView wbPrivacyPolicy;
    ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        wbPrivacyPolicy=findViewById(R.id.privacypolicyweb);
       imageViewBack =findViewById(R.id.imageViewBack);
        // JavaScript is turned on before the page loads, so scripts on the page run.
        wbPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        wbPrivacyPolicy.loadUrl("https://privacy-policy.example/home");
        imageViewBack.setOnClickListener(new BackClickListener());

    }
    /**
     * The click calls onBackPressed, which closes this activity.
     */
    class BackClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
