/*
 * Shows the URL from the launching intent's REDIRECT_URI extra in a full-screen WebView, in one of
 * two layouts chosen by the inapp_like_browser_view extra, which defaults to true. In browser
 * mode, onCreate builds a black RelativeLayout with back and forward image buttons and an editable
 * address field above the WebView. Otherwise the WebView is the whole content view and a close
 * button is laid over its top-left corner. onCreate creates each mode's controls first and lays
 * them out afterwards, so both steps must agree on the mode. Links to http/https pages stay in the
 * WebView, other links go to an external activity and close this one, and onDestroy tears the
 * WebView down.
 */
package pl.zenteno.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pl.zenteno.android.smartpush.R;
import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.helpers.ResourceManager;

public class InAppWebView extends Activity {

    /**
     * Created in onCreate and set to null in onDestroy, which is why every listener checks it for
     * null before use.
     */
    WebView webView;

    /**
     * Picks the layout and also the back-key behaviour when the page has no history left.
     */
    private boolean browserViewMode;

    private RelativeLayout browserLayout;

    /**
     * Only created in close-button mode; the back and forward buttons and the address field are
     * only created in browser mode, so each stays null in the other mode.
     */
    private ImageView closeButton;
    private ImageView backButton;
    private ImageView forwardButton;
    /**
     * Stays null in close-button mode, which is why the progress callback checks it before writing
     * the URL.
     */
    EditText addressField;

    /**
     * Button edge in dp, turned into pixels with density below.
     */
    private int buttonSize;

    /**
     * Pixels per dp: at density 2.0, 40 * 2.0 + 0.5 = 80.5, cast to 80 px; the 0.5 rounds instead
     * of truncating.
     */
    private float density;

    private ResourceManager resourceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Progress indicator in the window, no title bar, fullscreen
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        // Window features have to be requested before setContentView, otherwise Android throws, so
        // these calls stay at the top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        density = getApplicationContext().getResources().getDisplayMetrics().density;
        buttonSize = 40;

        final Intent intent = getIntent();
        // A missing extra means browser mode.
        browserViewMode = intent.getBooleanExtra("inapp_like_browser_view", true);

        Handler applicationHandler = new Handler();
        // Looks up images held outside the app's bundled resources, keyed by integer; each lookup
        // below falls back to a bundled drawable.
        resourceManager = new ResourceManager(getApplicationContext(), applicationHandler);

        if (browserViewMode) {

            String uri = intent.getStringExtra("REDIRECT_URI");

            backButton = new ImageView(getApplicationContext());
            forwardButton = new ImageView(getApplicationContext());
            addressField = new EditText(getApplicationContext());
            addressField.setSingleLine(true);
            addressField.setText(uri);
            addressField.clearFocus();
            // Keeps the soft keyboard down so the address field does not open it on start.
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(addressField.getWindowToken(), 0);

            // Uses the resource manager's image for this key when it has one, else the bundled
            // drawable; the forward and close buttons follow the same rule.
            if (resourceManager.containsResource(-14)) {
                backButton.setImageDrawable(ResourceManager.getDrawable(-14));
            } else {
                backButton.setImageResource(R.drawable.prev_button);
            }

            if (resourceManager.containsResource(-15)) {
                forwardButton.setImageDrawable(ResourceManager.getDrawable(-15));
            } else {
                forwardButton.setImageResource(R.drawable.next_button);
            }

            // Moves back in the WebView history and copies the WebView's URL into the address
            // field.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView != null) {
                        webView.goBack();
                        addressField.setText(webView.getUrl());
                    }
                }
            });

            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView != null) {
                        webView.goForward();
                        addressField.setText(webView.getUrl());
                    }

                }
            });

            // Enter on key-down loads the trimmed text exactly as typed, with no scheme added;
            // returning false leaves the key to the EditText as well.
            addressField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                            && (webView != null)) {
                        String urlToLoad = addressField.getText().toString().trim();
                        webView.loadUrl(urlToLoad);
                    }

                    return false;
                }
            });

        } else {
            closeButton = new ImageView(getApplicationContext());
            // Use the close button image from the downloaded resources if present, else the bundled one.
            if (resourceManager.containsResource(-29)) {
                LogUtils.log("InAppWebView->", "initElements closeButton conteinsResources");
                closeButton.setImageDrawable(ResourceManager.getDrawable(-29));
            } else {
                LogUtils.log("InAppWebView->", "initElements closeButton NOT conteinsResources");
                closeButton.setImageResource(R.drawable.close_button);
            }

            // Stops and blanks the page before finishing; onDestroy repeats these steps and then
            // destroys the WebView.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getWindow().setFlags(768, -2);
                    if (webView != null) {
                        webView.stopLoading();
                        webView.onPause();
                        webView.clearCache(true);
                        webView.loadData("", "text/html", "utf-8");
                    }
                    finish();
                }
            });
        }

        LogUtils.log("InAppWebView->", "onCreate");

        // The context must be this activity, because onProgressChanged casts the view's context to
        // Activity.
        webView = new WebView(this);
        webView.setSelected(true);

        // 5dp padding for the views
        int paddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                .getDisplayMetrics());

        // Browser mode needs a container for the toolbar row and the page, while close-button mode
        // uses the WebView itself as the content view.
        if (browserViewMode) {
            browserLayout = new RelativeLayout(getApplicationContext());
            RelativeLayout.LayoutParams linParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            browserLayout.setBackgroundResource(android.R.color.black);
            setContentView(browserLayout, linParams);
        } else {
            setContentView(webView);
        }

        if (browserViewMode) {
            LogUtils.log("InAppWebView->", "initElementsLikeBrowserView paddingLeftRight = " + String.valueOf(paddingLeftRight));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (buttonSize * density + 0.5f),
                    (int) (buttonSize * density + 0.5f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The id must be set before the forward button's RIGHT_OF rule refers to it; without
            // it the rule would point at no view.
            backButton.setId(R.id.id_button_back);
            backButton.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);
            backButton.setLayoutParams(layoutParams);
            browserLayout.addView(backButton, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams((int) (buttonSize * density + 0.5f), (int) (buttonSize * density + 0.5f));
            layoutParams.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
            forwardButton.setId(R.id.id_button_forward);
            forwardButton.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);
            forwardButton.setLayoutParams(layoutParams);
            browserLayout.addView(forwardButton, layoutParams);

            // MATCH_PARENT width with RIGHT_OF makes the field fill what remains of the toolbar
            // row after the two buttons.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (buttonSize * density + 0.5f));
            layoutParams.addRule(RelativeLayout.RIGHT_OF, forwardButton.getId());
            addressField.setId(R.id.id_et_address);
            addressField.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            // Vertically centre the address text
            addressField.setGravity(Gravity.CENTER_VERTICAL);
            addressField.setLayoutParams(layoutParams);
            browserLayout.addView(addressField, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Puts the page below the toolbar row, filling the rest of the screen.
            layoutParams.addRule(RelativeLayout.BELOW, addressField.getId());
            webView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);
            webView.setLayoutParams(layoutParams);
            browserLayout.addView(webView, layoutParams);

            addressField.setText(intent.getStringExtra("REDIRECT_URI"));

        } else {

            // Close button laid over the web view
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (buttonSize * density + 0.5f),
                    (int) (buttonSize * density + 0.5f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);
            closeButton.setLayoutParams(layoutParams);
            // addContentView adds the button on top of the content view set earlier, so the button
            // overlays the page.
            addContentView(closeButton, layoutParams);
        }

        // JavaScript, DOM storage, database, app cache and geolocation are turned on so pages can
        // run scripts and keep data; zoom and the wide viewport let wide pages be scaled.
        WebSettings settings = webView.getSettings();
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);

        // Accept cookies, third-party ones too on Lollipop and later.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url == null) return false;

                Uri uri = Uri.parse(url);
                String host = uri.getHost();

                // Plain http/https links load in place; market links and other schemes open externally.
                if (url.startsWith("http:") || url.startsWith("https:"))
                    if ("play.google.com".equals(host) || "market.android.com".equals(host)) {
                        // market link, opened externally below
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.log("e", "shouldOverrideUrlLoading exception: " + e.toString());
                }

                // Finishes whether or not an activity was found for the link.
                finish();
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs 0 to 100 but Activity.setProgress takes 0 to 10000, so 45 becomes
                // 4500. The title reads "Loading..." until 100, when it becomes the URL.
                final Activity activity = (Activity) view.getContext();
                activity.setTitle("Loading...");
                activity.setProgress(progress * 100);
                if (progress == 100) {
                    activity.setTitle(view.getUrl());
                }

                if (addressField != null)
                    addressField.setText(view.getUrl());

            }
        });

        // Loads the start URL in both modes.
        webView.loadUrl(intent.getStringExtra("REDIRECT_URI"));

        if (browserViewMode) {
            // Moves focus from the address field to the page so typing goes to the page.
            addressField.clearFocus();
            browserLayout.requestFocus();
            webView.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                if (!browserViewMode)
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {

        // The same teardown as the close button, plus hiding any keyboard tied to the page's
        // window, then detaching and destroying the WebView.
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.clearCache(true);
            webView.loadData("", "text/html", "utf-8");

            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);

            // The WebView is detached from its parent before destroy(), which is the order Android
            // expects.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes the null checks in the listeners skip any late clicks.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        LogUtils.log("InAppWebView->", "finish");
        super.finish();
    }
}
