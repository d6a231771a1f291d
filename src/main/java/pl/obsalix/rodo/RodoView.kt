/*
 * A layout holding a web view, a progress overlay and an accept button; it loads a consent page
 * and writes the user's choices into ConsentPreferences. RodoActivity sets activity and then calls
 * setColor, setViewContent and loadUrl in that order; setViewContent fixes the viewType and
 * boardData that onClick, saveAcceptance and close branch on. The page reaches changeCheckbox,
 * remindMeLater and close through the JavaScript bridge "MobileAppConnector", which is this view.
 * When the page finishes loading, the accept button is enabled and acceptTimestamp is stamped.
 * Load errors go to the activity's error dialog, and accepting or closing records screen-specific
 * preferences and analytics before the activity closes.
 */
package pl.obsalix.rodo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.board.BoardDataScheduler

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import app.host.ConsentTask as ConsentEventTask

import pl.obsalix.czateria.CzateriaApplication
import pl.obsalix.rodo.dynamic.BoardData

import timber.log.Timber as Logger

internal class RodoView @JvmOverloads constructor(
  private val context: Context,
  attrs: AttributeSet
) : RelativeLayout(context, attrs), View.OnClickListener {

  /**
   * Set by setViewContent; onClick and close dereference it with !!.
   */
  var viewType: RodoScreen? = null

  var boardData: Parcelable? = null

  /**
   * Must be set before any click, page callback or bridge call, all of which use it with !!.
   */
  var activity: RodoActivity? = null

  @JvmField
  var url: String? = null
  /**
   * Milliseconds at page finish and 0 before that; saveAcceptance stores it in seconds, so
   * 12345678 ms is saved as 12345.
   */
  var acceptTimestamp: Long = 0
  /**
   * A colour resource id, not an ARGB value; it is resolved in onPageFinished.
   */
  var buttonColor: Int = ColorIds.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor

  val prefs: ConsentPreferences = ConsentPreferences.getInstance(context)

  /**
   * Kotlin runs initialisers and init blocks in declaration order, so inflation must come before
   * the findViewById properties below.
   */
  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(LayoutIds.pl_obsalix_rodosdk_rodo_view, this)
  }

  /**
   * Each lookup uses !!, so a layout missing any of these ids fails construction.
   */
  val acceptButton: Button = findViewById<Button>(ResourceIds.acceptButton)!!
  val progressBarView: FrameLayout = findViewById<FrameLayout>(ResourceIds.progressBarView)!!
  val progressBar: ProgressBar = findViewById<ProgressBar>(ResourceIds.progressBar)!!
  val contentWebView: WebView = findViewById<WebView>(ResourceIds.contentWebView)!!

  init {
    acceptButton.setOnClickListener(this)
  }

  /**
   * Read once at construction; later changes to the agreed types are not seen by saveAcceptance.
   */
  val checkboxes: Set<ConsentCategory> = RodoConsent.getAgreeTypes()

  /**
   * On the settings screen the button is hidden; on the dynamic screen nothing is logged, but
   * saveAcceptance still stores the board version.
   */
  override fun onClick(v: View) {
    if (v === acceptButton) {
      val app = RodoConsent.getClient()

      when (viewType!!) {
        RodoScreen.SPLASH_COOKIES_VIEW -> (app as CzateriaApplication).logToCrashlytics("klik", "zaakceptuj")
        RodoScreen.SPLASH_ENABLE_ALL_VIEW -> {
          (app as CzateriaApplication).mainHandler.post(ConsentEventTask("klik", "wlacz", prefs.consentPairs))
        }
        else -> {}
      }

      saveAcceptance()
      activity!!.postCloseAndFinish()
    }
  }

  /**
   * The cookie splash saves the accept flag with its time; enable-all sets the remind-later flag;
   * the dynamic screen stores the board version; settings saves nothing.
   */
  fun saveAcceptance() {
    if (viewType == RodoScreen.SPLASH_COOKIES_VIEW) {
      val timestamp = acceptTimestamp
      prefs.prefs
        .edit()
        .putBoolean("accept_clicked", true)
        .putLong("accept_timestamp_clicked", timestamp / 1000)
        .apply()
    } else if (viewType == RodoScreen.SPLASH_ENABLE_ALL_VIEW) {
      prefs.prefs
        .edit()
        .putBoolean("remind_later_clicked", true)
        .apply()
    } else if (viewType == RodoScreen.DYNAMIC_VIEW) {
        BoardDataScheduler.storeBoardVersion(boardData as BoardData)
    }

    // Marks every agreed category as true, one edit per category, then notifies listeners once.
    if (viewType == RodoScreen.SPLASH_COOKIES_VIEW || viewType == RodoScreen.SPLASH_ENABLE_ALL_VIEW) {
      for (category in checkboxes) {
        prefs.prefs
          .edit()
          .putBoolean(category.prefName, true)
          .apply()
      }

      RodoConsent.notifyConsentChanged()
    }
  }

  /**
   * Each call enables JavaScript, registers this view as the bridge again and replaces the client.
   */
  fun loadUrl(url_: String) {
    url = url_
    contentWebView.settings.javaScriptEnabled = true
    contentWebView.addJavascriptInterface(this, "MobileAppConnector")

    contentWebView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
      ): Boolean {
        // The direct loadUrl call does not pass through here, but page navigations such as link
        // taps do; they open in an outside activity, and returning true stops the web view from
        // loading them itself.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(browserIntent)
        return true
      }

      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        progressBarView.visibility = View.GONE

        try {
          acceptButton.setBackgroundColor(ContextCompat.getColor(context, buttonColor))
        } catch (ex: IllegalArgumentException) {
          Logger.e(ex, "Invalid format of color. Please use R.color.name")
        }

        acceptButton.isEnabled = true
        acceptTimestamp = System.currentTimeMillis()
      }

      // This also fires for failing subresources, so one page can report several errors;
      // showErrorDialog shows only one dialog.
      override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
      ) {
        super.onReceivedError(view, request, error)
        activity!!.showErrorDialog()
      }

      override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
      ) {
        super.onReceivedHttpError(
          view,
          request,
          errorResponse
        )
        activity!!.showErrorDialog()
      }

      override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
      ) {
        // The default implementation cancels the request, so the page never loads over a bad
        // certificate.
        super.onReceivedSslError(view, handler, error)
        activity!!.showErrorDialog()
      }
    }

    contentWebView.loadUrl(url!!)
  }

  /**
   * Bridge methods run on a WebView thread, not the main thread. The changed flag is set even when
   * the name is unrecognised.
   */
  @JavascriptInterface
  fun changeCheckbox(name: String?, value: Boolean) {
    prefs.prefs
      .edit()
      .putBoolean("is_checkbox_changed", true)
      .apply()

    // A null result from fromKeyName leaves preferences untouched apart from the flag and logs a
    // warning.
    val category = ConsentCategory.fromKeyName(name)
    if (category != null) {
      val app = RodoConsent.getClient()
      val eventName = category.iwaEc3
      (app as CzateriaApplication).logToCrashlytics("klik", eventName)
      prefs.prefs
        .edit()
        .putBoolean(category.prefName, value)
        .apply()
      RodoConsent.notifyConsentChanged()
    } else {
      val m = "Unrecognized checkbox name: $name"
      Logger.w(m)
    }
  }

  @JavascriptInterface
  fun remindMeLater() {
    prefs.prefs
      .edit()
      .putBoolean("remind_later_clicked", true)
      .apply()

    (RodoConsent.getClient() as CzateriaApplication).logToCrashlytics("klik", "na_pozniej")
    activity!!.postCloseAndFinish()
  }

  @JavascriptInterface
  fun close() {
    val app = RodoConsent.getClient()

    when (viewType!!) {

      RodoScreen.SPLASH_COOKIES_VIEW -> {
        (app as CzateriaApplication).logToCrashlytics("klik", "x_akceptacja")
        saveAcceptance()
        activity!!.postCloseAndFinish()
      }

      RodoScreen.SETTINGS_VIEW -> {
        (app as CzateriaApplication).logToCrashlytics("klik", "x-polityka_prywatnosci")
        activity!!.postCloseAndFinish()
      }

      RodoScreen.SPLASH_ENABLE_ALL_VIEW -> {
        (app as CzateriaApplication).logToCrashlytics("klik", "x-plansza_po_wyl")
        activity!!.postCloseAndFinish()
      }

      RodoScreen.DYNAMIC_VIEW -> {
        saveAcceptance()
        activity!!.postCloseAndFinish()
      }

      else -> {}

    }

  }

  /**
   * Stores the id for onPageFinished and tints the spinner at once; SRC_IN keeps the spinner's
   * shape and replaces its colour.
   */
  fun setColor(color: Int) {
    buttonColor = color

    try {
      val argb = ContextCompat.getColor(context, color)
      progressBar.indeterminateDrawable.let { drawable ->
        drawable.setColorFilter(
          BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(argb, BlendModeCompat.SRC_IN))
      }
    } catch (ex: IllegalArgumentException) {
      Logger.e(ex, "Invalid format of color. Please use R.color.name")
    }
  }

  /**
   * Settings hides the accept button. The cookie splash records a first-display flag, and
   * enable-all records its display time in seconds before posting a display event with the current
   * consent pairs.
   */
  fun setViewContent(screen: RodoScreen, boardData_: Parcelable?) {
    viewType = screen
    boardData = boardData_
    when (screen) {
      RodoScreen.SETTINGS_VIEW -> {
        acceptButton.visibility = View.GONE

        val app = RodoConsent.getClient() as CzateriaApplication
        app.logToCrashlytics("wyswietlenie", "ustawienia_prywatnosci")
      }

      RodoScreen.SPLASH_COOKIES_VIEW -> {
        acceptButton.visibility = View.VISIBLE
        acceptButton.setText(StringIds.pl_obsalix_rodosdk_rodo_accept_regulations)

        prefs.prefs
          .edit()
          .putBoolean("first_time_display", true)
          .apply()

        val app = RodoConsent.getClient() as CzateriaApplication
        app.logToCrashlytics("wyswietlenie", "plansza_po_splashu")
      }

      RodoScreen.SPLASH_ENABLE_ALL_VIEW -> {
        acceptButton.visibility = View.VISIBLE
        acceptButton.setText(StringIds.pl_obsalix_rodosdk_rodo_turn_on_regulations)

        prefs.prefs
          .edit()
          .putLong("view_splash_enable_all_board_timestamp", System.currentTimeMillis() / 1000)
          .apply()

        val app = RodoConsent.getClient() as CzateriaApplication
        app.mainHandler.post(ConsentEventTask("wyswietlenie", "plansza", prefs.consentPairs))
      }
      RodoScreen.DYNAMIC_VIEW -> {
        acceptButton.visibility = View.VISIBLE
        acceptButton.setText(StringIds.pl_obsalix_rodosdk_rodo_accept_regulations)
      }

    }
  }
}
