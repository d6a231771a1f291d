/*
 * Hosts a consent screen in a RodoView. The launching intent's extras choose the screen kind, the
 * accent colour and, for the dynamic kind, board data, and applyIntent turns these into a URL that
 * the view loads. onCreate inflates the layout, links the view back to this activity, posts a
 * created task to the application's main handler and then applies the intent; onNewIntent applies
 * later intents the same way. onPause and onResume post tasks keyed by this instance's hash code.
 * Page errors reported by the view open showErrorDialog, and every close path ends in
 * postCloseAndFinish.
 */
package pl.obsalix.rodo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.appcompat.app.AlertDialog as f_2
import androidx.appcompat.app.AppCompatActivity as g_2
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.analytics.IwaTracker


import app.callbacks.InsetsListener
import app.host.RodoAcceptTask as RodoCreatedTask
import app.host.StateClearTask as RodoPausedTask
import app.host.StateSetTask as RodoResumedTask

import pl.obsalix.czateria.CzateriaApplication
import pl.obsalix.rodo.dynamic.BoardData

import timber.log.Timber as Logger

class RodoActivity : g_2() {

  /**
   * Set once in onCreate from the layout; all later uses assume it is non-null from then on.
   */
  @JvmField
  internal var rodoView : RodoView? = null

  /**
   * Read from the extras in applyIntent; onBackPressed and applyIntent dereference it with !!, so
   * it must be set before either relies on it.
   */
  var viewType : RodoScreen? = null

  /**
   * Assigned only for DYNAMIC_VIEW, so on other screens it keeps whatever an earlier intent left.
   */
  var obsaNorData : Parcelable? = null

  /**
   * Built on the first error and reused, so later errors reshow the same dialog.
   */
  var errorDialog: f_2? = null

  /**
   * Only the settings screen closes on back, and only once web history runs out; on other screens
   * back only steps through web history and otherwise does nothing, since super is never called.
   */
  override fun onBackPressed() {
    if (viewType!! == RodoScreen.SETTINGS_VIEW) {
      if (rodoView == null) {
        postCloseAndFinish()
        return
      }

      val contentWebView = rodoView?.contentWebView
      if (contentWebView == null || !contentWebView.canGoBack()) {
        postCloseAndFinish()
      } else {
        if (rodoView?.contentWebView != null && rodoView!!.contentWebView.canGoBack()) {
          rodoView!!.contentWebView.goBack()
        }
      }
    } else {
      if (rodoView != null) {
        val contentWebView = rodoView!!.contentWebView
        if (contentWebView != null && contentWebView.canGoBack()) {
          rodoView!!.contentWebView.goBack()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    // Edge to edge: a light status bar without scrim, the navigation bar in its default style.
    enableEdgeToEdge(SystemBarStyle.light(0, 0))

    super.onCreate(savedInstanceState)

    setContentView(LayoutIds.activity_pl_obsalix_rodosdk_rodo)
    rodoView = findViewById(ResourceIds.pl_obsalix_rodosdk_rodoContentView)
    // The view calls back into this activity for errors and closing, so the link must exist before
    // applyIntent starts a load.
    rodoView!!.activity = this

    (RodoConsent.getClient() as CzateriaApplication).mainHandler.post(RodoCreatedTask())

    applyIntent(intent)

    val rootView = rodoView
    // The screen pads itself below and above the system bars, from its first padding each time.
    val initialPadding = InsetsListener { view, insets, _, padding ->
      val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // padding is the view's initial padding, so insets are never stacked: initial top 16 plus a
      // status bar of 24 gives 40 on every dispatch, not 64 on the second.
      view.setPadding(padding.left + bars.left, padding.top + bars.top, padding.right + bars.right, padding.bottom + bars.bottom)
      insets
    }
    ViewCompat.setOnApplyWindowInsetsListener(rootView!!, initialPadding)

    // isNavigationBarContrastEnforced exists only from API 29 (Q), hence the version check.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      window.isNavigationBarContrastEnforced = true
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    applyIntent(intent)
  }

  override fun onPause() {
    super.onPause()
    (RodoConsent.getClient() as CzateriaApplication).mainHandler.post(RodoPausedTask(this.hashCode()))
  }

  override fun onResume() {
    super.onResume()
    (RodoConsent.getClient() as CzateriaApplication).mainHandler.post(RodoResumedTask(this.hashCode()))
  }

  /**
   * Used by back presses and by the view on accept, close and remind-later. The task is queued on
   * the main handler and finish() runs immediately after queuing.
   */
  fun postCloseAndFinish() {
    (RodoConsent.getClient() as CzateriaApplication).mainHandler.post(
      androidx.activity.e_2(
        2,
        IwaTracker
      )
    )
    finish()
  }

  fun showErrorDialog() {

    if (errorDialog == null) {
      val builder = f_2.Builder(this)
      builder.setTitle(StringIds.pl_obsalix_rodosdk_rodo_oops)
      builder.setMessage(StringIds.pl_obsalix_rodosdk_rodo_alterDialogContentText)
      builder.setPositiveButton(StringIds.pl_obsalix_rodosdk_rodo_tryAgain, RodoActivityDismissListener(this))
      builder.setNegativeButton(StringIds.pl_obsalix_rodosdk_rodo_close, RodoActivityExitListener(this))
      errorDialog = builder.create()
    }

    // Skips showing while finishing or while already shown, so several error callbacks from one
    // page load give a single dialog.
    if (!this.isFinishing && errorDialog?.isShowing != true) {
      try {
        errorDialog?.show()
      } catch (ex: WindowManager.BadTokenException) {
        Logger.e(ex, null)
      }
    }
  }

  /**
   * Requires a non-null intent with extras. If the extras ask for a result, RESULT_OK is set up
   * front, so every later finish returns OK.
   */
  fun applyIntent(intent: Intent?) {
    val extras = intent!!.extras!!
    viewType = extras.getSerializable("view_type_key") as RodoScreen?
    if (viewType == RodoScreen.DYNAMIC_VIEW) {
      obsaNorData = extras.getParcelable("dynamic_board_data")
    }
    if (extras.getBoolean("is_started_for_result", false)) {
      setResult(Activity.RESULT_OK)
    }

    val colorResId = extras.getInt("view_color_key", ColorIds.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor)
    rodoView!!.setColor(colorResId)

    // The colour resource is read as its string form, then "#" and a leading alpha pair are
    // stripped: "#80123456" becomes "80123456" (length 8) and then "123456", while "#abcdef"
    // becomes "abcdef".
    val color = resources.getString(colorResId)
    val urlBuilder = ConsentUrlBuilder()
    urlBuilder.color = "2599b9"
    var colorStr = if (color.startsWith("#")) color.substring(1) else color
    if (colorStr.length == 8) {
      colorStr = colorStr.substring(2)
    }
    // Replaces the value assigned above, so the URL colour always comes from the resource.
    urlBuilder.color = colorStr

    val contentColor = colorStr
    if (RodoConsent.isDebugMode()) {
      Logger.d("setColor: %s", contentColor)
    }
    val prefs = ConsentPreferences.getInstance(this)
    // Set before loading so that viewType, boardData and the button state are in place when page
    // callbacks and bridge calls arrive.
    rodoView!!.setViewContent(viewType!!, obsaNorData)
    // The cookie splash and the settings screens build the URL from getCategories, while
    // enable-all builds it from getAgreeTypes; the dynamic board supplies its own URL.
    val contentUrl = when(viewType!!) {
      RodoScreen.SPLASH_COOKIES_VIEW,
      RodoScreen.SETTINGS_VIEW -> urlBuilder.buildUrl(prefs, RodoConsent.getCategories(), RodoConsent.getBrand(), RodoConsent.getAppIdentifier(), viewType!!.pathSegment())
      RodoScreen.SPLASH_ENABLE_ALL_VIEW -> urlBuilder.buildUrl(prefs, RodoConsent.getAgreeTypes(), RodoConsent.getBrand(), RodoConsent.getAppIdentifier(), viewType!!.pathSegment())
      // Needs dynamic_board_data to hold a BoardData.
      RodoScreen.DYNAMIC_VIEW -> (obsaNorData as BoardData).url
    }
    rodoView!!.loadUrl(contentUrl)

  }

  companion object {

    const val REQUEST_NONE = 0
  }
}
