/*
 * Routes clicks from many screens through one View.OnClickListener: the kind passed at
 * construction selects a branch of onClick, and that branch casts target to the one class it
 * expects. Most branches act by posting to the default EventBus. That post is either a Route
 * naming a dialog and MainActivity, or an event such as a reply nick or a settings change. Other
 * branches clear a field or call the target's notifyParent. If kind and target do not match, the
 * cast throws ClassCastException when the click happens.
 */
package app.listeners

import android.os.Bundle
import android.util.Patterns
import android.view.View

import org.greenrobot.eventbus.EventBus

import app.dialog.AbuseInfoDialogFragment
import app.dialog.AbuseTermsDialog
import app.dialog.BaseDialogFragment
import app.dialog.OpeningRoomInfoDialogFragment
import app.dialog.RegisterNickDialog
import app.dialog.RegisterRodoDialog
import app.nav.Route
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator
import pl.ContrastSettingsDialogFragment
import pl.obsalix.czateria.comp.dialog.fragment.userinout.SettingGoInGoOutFragment as IolModeDialog
import app.settings2.Settings2
import logging.Logger2 as AppLog
import pl.obsalix.czateria.comp.main.event.settings.ShowUserGoInOutSettingChange
import pl.obsalix.czateria.comp.main.event.MessageReplyClickEvent

import pl.obsalix.czateria.R
import pl.obsalix.czateria.backend.api.pojo.Priv
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage
import pl.obsalix.czateria.comp.main.MainActivity
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout
import pl.obsalix.czateria.util.traffic.TrafficTracker

class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Kind codes passed to the constructor; each must be paired with the target type its branch
     * casts to.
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

    /**
     * The clicked view v is never read, so only kind and target decide what a click does.
     */
    override fun onClick(v: View?) {
        when (kind) {
            FOOTER_REPORT_ABUSE -> {
                val popupClass: Class<out BaseDialogFragment>
                // Both branches pick AbuseTermsDialog; a footer whose target is a Priv only adds a
                // traffic event before the route is posted.
                if ((target as ChannelFragmentFooter).target is Priv) {
                    TrafficTracker.track(TrafficTracker.TrafficEvent.CHAT_PRIV_ABUSE_REPORT_OPEN_VIEW)
                    popupClass = AbuseTermsDialog::class.java
                } else {
                    popupClass = AbuseTermsDialog::class.java
                }
                EventBus.getDefault().post(Route(popupClass, MainActivity::class.java))
            }

            /* Nothing of the app constructs this kind, and no class here stands for its fragment,
               handlers or service holder (fragments.TaskFragment, SuccessHandler, FailureHandler,
               services.ServiceHolder); it waits for them:
            START_SERVICE_TASK -> {
                val fragment = target as TaskFragment
                val context: Context = fragment.requireContext()
                val onSuccess = SuccessHandler(0, fragment)
                val onFailure = FailureHandler(fragment)
                ServiceHolder.current.run(context, onSuccess, onFailure)
            }
            */

            OPEN_LAUNCHED_POPUP -> {
                EventBus.getDefault().post(Route(ContrastSettingsDialogFragment::class.java, MainActivity::class.java))
            }

            MESSAGE_CLICK -> {
                with(target as ChatMessage) {
                    val bus = EventBus.getDefault()
                    // The click's only effect is a MessageReplyClickEvent carrying the clicked
                    // message's nick.
                    bus.post(MessageReplyClickEvent(nick))
                }
            }

            SEARCH_ROOM_CANCEL -> {
                // Clearing the search input is the whole cancel action; nothing is posted.
                with((target as SearchLayout)) { binding.searchInput.setText("") }
            }

            WARN_ADULT_CANCEL -> {
                with(target as OpeningRoomInfoDialogFragment) {
                    notifyParent()
                    TrafficTracker.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_DIALOG_ADULT_RESIGN)
                }
            }

            PASSWORD_NEXT -> {
                with(target as RegisterNickDialog) {
                    with(binding) {
                        // The value read from emailInput is checked as the password,
                        // passwordInput's as the repeat and usernameInput's as the email; each
                        // error focuses the field its value came from.
                        val password = emailInput.text.toString()
                        val passwordRepeat = passwordInput.text.toString()
                        val email = usernameInput.text.toString()

                        // Checks run in order and stop at the first failure, so one click shows
                        // one error: an 11-character value fails the length rule before the repeat
                        // is looked at, while lengths 12 through 30 inclusive pass.
                        if (password.isEmpty()) {
                            controller.setError(SimpleFormValidator.FormFieldType.PASSWORD, R.string.enterNewPassword)
                            emailInput.requestFocus()
                        } else if (password.length < 12 || password.length > 30) {
                            controller.setError(SimpleFormValidator.FormFieldType.PASSWORD, R.string.passwordRequirements)
                            emailInput.requestFocus()

                        } else if (passwordRepeat.isEmpty()) {
                            controller.setError(SimpleFormValidator.FormFieldType.RE_PASSWORD, R.string.repeatPassword)
                            passwordInput.requestFocus()
                        } else if (passwordRepeat != password) {
                            controller.setError(
                                SimpleFormValidator.FormFieldType.RE_PASSWORD,
                                R.string.passwordsNotTheSame
                            )
                            passwordInput.requestFocus()
                        } else if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            controller.setError(
                                SimpleFormValidator.FormFieldType.EMAIL,
                                R.string.incorrectEmail
                            )
                            usernameInput.requestFocus()
                        } else {
                            // Only after every check passes are the errors cleared and the values
                            // handed to RegisterRodoDialog in a Bundle under "password" and
                            // "email"; the route is posted before this dialog calls notifyParent.
                            controller.reset()
                            val data = Bundle()
                            data.putString("password", password)
                            data.putString("email", email)
                            TrafficTracker.track(TrafficTracker.TrafficEvent.REGISTER_DATA_DIALOG, "dalej")
                            EventBus.getDefault().post(
                                Route(
                                    RegisterRodoDialog::class.java,
                                    MainActivity::class.java,
                                    data
                                )
                            )
                            notifyParent()
                        }
                    }
                }
            }

            NOTICE_CLOSE -> {
                with(target as AbuseInfoDialogFragment) {
                    notifyParent()
                }
            }

            IOL_MODE_SAVE -> {
                with(target as IolModeDialog) {
                    val selectedOptionId = binding.radioGroup.checkedRadioButtonId

                    // The checked radio id is mapped to a name and the name to an index; when
                    // either lookup misses, the error is logged and mode falls back to 4.
                    val label = Settings2.roomSizeNameById[selectedOptionId]
                    var mode = Settings2.roomSizeIndexByName[label] as Int?
                    if (mode == null) {
                        AppLog.logError(Exception("Unknown id SUIOL for labelIndex $selectedOptionId"))
                        mode = 4
                    }
                    val value: Int = mode

                    // The value is stored in the local setting and in remoteConfig under "sugigo"
                    // before the change event is posted, then tracked with the key looked up from
                    // the stored mode.
                    Settings2.instance.goInOutMode = value
                    Settings2.remoteConfig.putInt(value, "sugigo")
                    val bus = EventBus.getDefault()
                    binding.radioGroup.checkedRadioButtonId
                    bus.post(ShowUserGoInOutSettingChange(value))
                    TrafficTracker.track(
                        TrafficTracker.TrafficEvent.SETTINGS_USER_IN_OUT,
                        Settings2.roomSizeKeyById[Settings2.instance.goInOutMode]
                    )

                    notifyParent()
                }

            }

            else -> {
                // Fallback for every other kind, including START_SERVICE_TASK (1), which has no
                // branch: target must be MainActivity, and its drawers are closed.
                with(target as MainActivity) { binding.drawerLayout.closeDrawers() }
            }
        }
    }
}
