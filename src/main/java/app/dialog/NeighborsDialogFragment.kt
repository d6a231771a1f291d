/*
 * Shows a two-button neighbors dialog whose message names the company taken from stored keywords,
 * and reports view and close events to the traffic tracker. The view event fires only on a fresh
 * creation, not after a state restore. When the view is destroyed, the stored neighbors board is
 * reset to a single entry built from the host config value.
 */
package app.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.chat.bridge.AppUtils
import app.chat.bridge.SessionManager
import app.databinding.TwoButtonDialogBinding
import app.host.HostConfig
import app.host.SafeLinkMovementMethod
import app.listeners.BadBehaviourSendClickListener
import app.settings2.Settings2
import buttons.DialogButtonListener
import pl.obsalix.czateria.R
import pl.obsalix.czateria.backend.objectbox.NeighborsBoard
import pl.obsalix.czateria.util.traffic.TrafficTracker
import pl.obsalix.rodo.RodoConsent
import pl.obsalix.rodo.dynamic.KeywordsData
import pl.obsalix.rodo.dynamic.pref.BoardPref

open class NeighborsDialogFragment : BaseDialogFragment(R.string.dialog_neighbors_title) {

    final override fun onDialogClosed() {
        TrafficTracker.track(
            TrafficTracker.TrafficEvent.GEO_BOARD_ACTION,
            "x"
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, for example after rotation, so
        // skipping it counts each opening only once.
        if (savedInstanceState == null) {
            TrafficTracker.track(
                TrafficTracker.TrafficEvent.GEO_BOARD_VIEW
            )
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TwoButtonDialogBinding>(inflater, R.layout.dialog_fragment_neighbors, container, false)
        binding.contrast = Settings2.isHighContrast()
        val textMessage: TextView = binding.messageView
        binding.rightButton.setOnClickListener(DialogButtonListener(3, this))
        val keywords = this.bestKeywords
        // The string resource is rendered as HTML with the company name substituted, and the
        // movement method makes its links clickable.
        textMessage.text = Html.fromHtml(this.resources.getString(R.string.dialog_neighbors_sub_alert_desc, keywords.companyName))
        textMessage.movementMethod = SafeLinkMovementMethod.getInstance()
        binding.leftButton.setOnClickListener(BadBehaviourSendClickListener(2, this))
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The main-thread check runs before the session and box access that follows.
        AppUtils.checkMainThread()
        val sessionManager = SessionManager.instance
        val boardValue = HostConfig.neighborsBoardValue
        AppUtils.checkMainThread()
        // Replace the stored neighbors board with a fresh one
        val neighborsBoards = sessionManager.objectBox.neighborsBoardBox
        // Clearing before the put leaves exactly one NeighborsBoard stored, even if several
        // existed before.
        neighborsBoards.removeAll()
        neighborsBoards.put(NeighborsBoard(boardValue))
    }

    // Keywords from the stored dynamic message, or the consent client's defaults
    private val bestKeywords: KeywordsData
        get() {
            // This default is kept when the stored dynamic message, its data or its keywords are
            // missing, since a null anywhere along the chain leaves the default in place.
            var result: KeywordsData = RodoConsent.rodoClient.defaultKeywordsData
            val keywordsData = BoardPref.prefDynamicMessageData?.data?.keywords
            if (keywordsData != null) {
                result = keywordsData
            }
            return result
        }

}
