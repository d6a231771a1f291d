package app.listeners

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View

import org.greenrobot.eventbus.EventBus

import dialogs.AbuseReportDialog
import dialogs.AdultWarningDialog
import dialogs.NoticeDialog
import dialogs.PrivAbuseReportDialog
import dialogs.RegisterPasswordDialog
import dialogs.RegisterSubmitDialog

import fragments.FailureHandler
import fragments.SuccessHandler
import fragments.TaskFragment

import iol.IolConfig
import iolsettings.IolModeDialog
import logging.Logger2 as AppLog
import messageevents.MessageClickedEvent
import navigation.OpenFragmentEvent
import pl.LaunchedPopup
import services.ServiceHolder
import settingsevents.IolModeChangedEvent
import validation.FormErrorController

import pl.obsalix.czateria.R
import pl.obsalix.czateria.backend.api.pojo.Priv
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter
import pl.obsalix.czateria.comp.channel.messagesarea.MessageEntry
import pl.obsalix.czateria.comp.main.MainActivity
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout
import pl.obsalix.czateria.util.traffic.TrafficTracker

/**
 * One click listener serves several buttons: `kind` picks the action, and `target` must be the
 * type that action casts to, or onClick throws ClassCastException.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Action codes for `kind`; any value not listed here falls to the else branch, which expects a
     * MainActivity target.
     */
    companion object {
        const val FOOTER_REPORT_ABUSE = 0
        const val START_SERVICE_TASK = 1
        const val OPEN_LAUNCHED_POPUP = 2
        const val MESSAGE_CLICK = 3
        const val SEARCH_ROOM_CANCEL = 4
        const val WARN_ADULT_CANCEL = 5

        const val PASSWORD_NEXT = 6
        const val NOTICE_CLOSE = 7
        const val IOL_MODE_SAVE = 8
    }

    override fun onClick(v: View?) {
        when (kind) {
            FOOTER_REPORT_ABUSE -> {
                val popupClass: Class<*>
                // Private chats get their own report dialog plus a tracking event; every other
                // chat target opens the general dialog with no tracking.
                if ((target as ChannelFragmentFooter).chatTarget is Priv) {
                    TrafficTracker.track(TrafficTracker.TrafficEvent.CHAT_PRIV_ABUSE_REPORT_OPEN_VIEW)
                    popupClass = PrivAbuseReportDialog::class.java
                } else {
                    popupClass = AbuseReportDialog::class.java
                }
                EventBus.getDefault().post(OpenFragmentEvent(popupClass, MainActivity::class.java))
            }

            START_SERVICE_TASK -> {
                val fragment = target as TaskFragment
                val context: Context = fragment.requireContext()
                val onSuccess = SuccessHandler(0, fragment)
                val onFailure = FailureHandler(fragment)
                ServiceHolder.current.run(context, onSuccess, onFailure)
            }

            OPEN_LAUNCHED_POPUP -> {
                EventBus.getDefault().post(OpenFragmentEvent(LaunchedPopup::class.java, MainActivity::class.java))
            }

            MESSAGE_CLICK -> {
                with(target as MessageEntry) {
                    val bus = EventBus.getDefault()
                    bus.post(MessageClickedEvent(payload))
                }
            }

            SEARCH_ROOM_CANCEL -> {
                // Cancel only empties the search field; nothing is closed here.
                with((target as SearchLayout)) { binding.etText.setText("") }
            }

            WARN_ADULT_CANCEL -> {
                with(target as AdultWarningDialog) {
                    close()
                    TrafficTracker.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_DIALOG_ADULT_RESIGN)
                }
            }

            PASSWORD_NEXT -> {
                with(target as RegisterPasswordDialog) {
                    with(binding) {
                        val password = dPasswordTextInput.text.toString()
                        val passwordRepeat = dRepeatPasswordTextInput.text.toString()
                        val email = DEmailInput.text.toString()

                        // Checks run in order and stop at the first failure, so at most one field
                        // shows an error and takes focus per click.
                        if (password.isEmpty()) {
                            controller.setError(FormErrorController.Field.PASSWORD, R.string.enterNewPassword)
                            dPasswordTextInput.requestFocus()
                        } else if (password.length < 12 || password.length > 30) {
                            controller.setError(FormErrorController.Field.PASSWORD, R.string.passwordRequirements)
                            dPasswordTextInput.requestFocus()

                        } else if (passwordRepeat.isEmpty()) {
                            controller.setError(FormErrorController.Field.RE_PASSWORD, R.string.repeatPassword)
                            dRepeatPasswordTextInput.requestFocus()
                        } else if (passwordRepeat != password) {
                            controller.setError(
                                FormErrorController.Field.RE_PASSWORD,
                                R.string.passwordsNotTheSame
                            )
                            dRepeatPasswordTextInput.requestFocus()
                        } else if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            controller.setError(
                                FormErrorController.Field.EMAIL,
                                R.string.passwordsNotTheSame
                            )
                            DEmailInput.requestFocus()
                        } else {
                            // Reached only when every check passes: errors are cleared and the
                            // password and email (possibly empty) go to the submit dialog under
                            // the keys "password" and "email".
                            controller.removeError()
                            val data = Bundle()
                            data.putString("password", password)
                            data.putString("email", email)
                            TrafficTracker.track(TrafficTracker.TrafficEvent.REGISTER_DATA_DIALOG, "dalej")
                            EventBus.getDefault().post(
                                OpenFragmentEvent(
                                    RegisterSubmitDialog::class.java,
                                    MainActivity::class.java,
                                    data
                                )
                            )
                            close()
                        }
                    }
                }
            }

            NOTICE_CLOSE -> {
                with(target as NoticeDialog) {
                    close()
                }
            }

            IOL_MODE_SAVE -> {
                with(target as IolModeDialog) {
                    val selectedOptionId = binding.input.checkedRadioButtonId

                    // The radio button id maps to a label and the label to a mode; an unknown id
                    // or label yields null, which is logged and replaced by a fixed fallback mode.
                    val label = IolConfig.labelByOptionId[selectedOptionId]
                    var mode = IolConfig.modeByLabel[label]
                    if (mode == null) {
                        AppLog.logError(Exception("Unknown id SUIOL for labelIndex $selectedOptionId"))
                        mode = 4
                    }
                    val value: Int = mode

                    // The mode is stored in memory and in preferences before the event is posted,
                    // so listeners that read iolState see the new mode.
                    IolConfig.iolState.iolMode = value
                    IolConfig.prefs.putInt(value, "sugigo")
                    val bus = EventBus.getDefault()
                    binding.input.checkedRadioButtonId
                    bus.post(IolModeChangedEvent())
                    // The tracking label is looked up from the stored mode, so it reflects the
                    // fallback when one was used.
                    TrafficTracker.track(
                        TrafficTracker.TrafficEvent.SETTINGS_USER_IN_OUT,
                        IolConfig.labelsForSetIOLModeCall[IolConfig.iolState.iolMode]
                    )

                    close()
                }

            }

            else -> {
                with(target as MainActivity) { binding.drawerLayout.r() }
            }
        }
    }
}
