/*
 * Hosts a WebView for the URL passed in the "url" extra, loading it only when its scheme is http
 * or https. Navigation is intercepted. Non-http links are handed to an outside app through a
 * browsable VIEW intent, with a toast if that fails. Two fixed URLs open TransactionUpdate with
 * type "fail" or "success" and close this screen. Back walks the WebView history and, once it is
 * empty, opens deposit_money and finishes.
 */
package com.teldaren.androidmatkaa;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.FileDownloadListener;

import teldaren.online.play.R;

public class WebViewScreen extends AppCompatActivity {
    public WebView webView;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view_screen);
        WebView webView = (WebView) findViewById(R.id.main);
        this.webView = webView;
        // JavaScript is enabled before any page is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        // A missing or non-web URL is never loaded, so the view stays blank.
        if (isWebUrl(url)) {
            this.webView.loadUrl(url);
        }
        this.webView.setWebViewClient(new WebViewClient() {
            // Non-http links are handed to other apps; the failed/success pages end the payment flow
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView2, String str) {
                Log.e("urlz", str);
                // startsWith("http") also matches https, so only other schemes, such as UPI
                // payment links, leave the WebView.
                if (!str.startsWith("http")) {
                    Log.e("1urlz", str);
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(str));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the system to pick the
                        // handler from the link's data and browsable category alone.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        WebViewScreen.this.startActivity(intent);
                    } catch (Exception unused) {
                        Toast.makeText(WebViewScreen.this, "No Application installed for UPI", 0).show();
                    }
                } else if (str.equals("https://failed.com/")) {
                    Log.e("4urlz", str);
                    // The result screen is started before finish(), so the user lands there and
                    // this page leaves the back stack.
                    WebViewScreen.this.startActivity(new Intent(WebViewScreen.this, TransactionUpdate.class).setFlags(268435456).putExtra("type", "fail"));
                    WebViewScreen.this.finish();
                } else if (str.equals("https://success.com/")) {
                    Log.e("6urlz", str);
                    WebViewScreen.this.startActivity(new Intent(WebViewScreen.this, TransactionUpdate.class).setFlags(268435456).putExtra("type", "success"));
                    WebViewScreen.this.finish();
                } else {
                    // Returning false lets the WebView load ordinary web pages itself; the other
                    // branches return true to mark the URL as handled.
                    return false;
                }
                return true;
            }
        });
        this.webView.setDownloadListener(new FileDownloadListener(this));
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public final void onBackPressed() {
        // The WebView's own history is used up before the screen falls back to the deposit screen.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            startActivity(new Intent(this, deposit_money.class).setFlags(268435456));
            finish();
        }
    }
}
