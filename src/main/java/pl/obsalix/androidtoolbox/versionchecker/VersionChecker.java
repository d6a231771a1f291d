/*
 * Runs the update check. check starts an Internet download of the app list, and the result comes
 * back as a message to CheckHandler on the thread that created the checker. The handler parses the
 * XML, finds the entry for this package and compares the installed Version against it. It then
 * shows a required or optional update dialog, or tells the listener the update was skipped; a
 * failed download also reports skipped.
 */
package pl.obsalix.androidtoolbox.versionchecker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;

import timber.log.Timber;

/**
 * This class checks current version of the app against the list from the server
 * and if your version equals one of badVersion or smaller than updateVersionBefore/badVersionBefore
 * open an AlertDialog and give one choice to update if it's difference between update and badVersion
 * * badVersion - this version won't work (just update)
 * * badVersionBefore - give the choice to ignore that version or update
 * * updateVersionBefore - this version is out of date give the choice to ignore that version or update
 * Set Color of buttons do you need
 */

public class VersionChecker {
    private Context context;
    /**
     * The entry matched to this package in the last successful response; it is null until then, or
     * when nothing matched. The positive button reads its url.
     */
    private Info latestInfo;

    private VersionCheckListener listener;
    private boolean useTestServer = false;
    /**
     * Color resource id for both dialog buttons; null keeps the default colors.
     */
    private final Integer buttonColor;

    /**
     * checkHandler's field initializer runs before this body, so the Internet receives a live
     * handler even though the field is declared further down.
     */
    private VersionChecker(Context context, VersionCheckListener listener,Builder builder)
            throws IllegalArgumentException {
        this.context = context;
        this.listener = listener;

        internet = new Internet(checkHandler);
        buttonColor = builder.buttonColor;
    }

    /**
     * initialize this class It will check if you have the new version and skip it or not
     */
    public VersionChecker(Context context,VersionCheckListener listener, Builder builder, byte b)
            throws IllegalArgumentException {
        this(context, listener, builder);
    }

    /**
     * check the version of the app
     */
    public final synchronized void check() {

        String url = "https://api.store.example/apps/store/getList?api-key=YOUR_API_KEY&system=android&format=xml";
        if(useTestServer)
            url = "https://api-staging.store.example/apps/store/getList?api-key=YOUR_API_KEY&system=android&format=xml";
        // Returns at once; the download result arrives later as a message to checkHandler.
        internet.fetch(url);
    }

    /**
     * required picks the message text and whether "Nie" reports onUpdateHandled or
     * onUpdateSkipped.
     */
    private void showUpdateDialog(final Info info,final boolean required) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // The dialog is not cancelable, so back presses and outside taps cannot close it without a
        // listener callback.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(info.title+" - nowa wersja aplikacji");
        alertDialogBuilder.setMessage(required ?
                "Dostępna jest nowa wersja aplikacji.\nWymagana jest aktualizacja.\n\nCzy chcesz teraz dokonać aktualizacji aplikacji?" :
                "Dostępna jest nowa wersja aplikacji.\n\nCzy chcesz teraz dokonać aktualizacji aplikacji?");
        alertDialogBuilder.setNegativeButton("Nie", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(required){
                    listener.onUpdateHandled();
                }else{
                    listener.onUpdateSkipped();
                }
            }
        });
        // Opens latestInfo.url in a browsable activity. A missing activity is only logged, and
        // onUpdateHandled is still called.
        alertDialogBuilder.setPositiveButton("Tak", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (latestInfo != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(latestInfo.url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e);
                    }
                }
                listener.onUpdateHandled();
            }
        });

        final AlertDialog dialog = alertDialogBuilder.create();

        // Colors are set in onShow because getButton returns the buttons only once the dialog is
        // shown.
        if (buttonColor!= null ) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface pDialog) {
                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(context.getResources().getColor(buttonColor));
                    Button bb = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    bb.setTextColor(context.getResources().getColor(buttonColor));

                }
            });
        }
        // show throws BadTokenException when the context's window is gone, as with a finished
        // activity; the check then counts as skipped.
        try {
            dialog.show();
        }catch(WindowManager.BadTokenException e) {
            Timber.e(e);
            listener.onUpdateSkipped();
        }
    }

    private Internet internet;
    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so the
     * checker must be built on a thread with a Looper, normally the main thread.
     */
    private CheckHandler checkHandler = new CheckHandler(this);

    /**
     * Message what
     **/
    final static int MESSAGE_REQUEST_RETRY_CONNECT = 0;
    /**
     * Message.what values sent by Internet and by the handler itself.
     */
    final static int MESSAGE_REQUEST_FAILED = 1;
    final static int MESSAGE_REQUEST_SUCCESS = 2;

    static class CheckHandler extends Handler {

        private VersionChecker checker;

        CheckHandler(VersionChecker checker) {
            this.checker = checker;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Starts the download again.
                case MESSAGE_REQUEST_RETRY_CONNECT:
                    if (checker != null) {
                        checker.check();
                    }
                    break;
                case MESSAGE_REQUEST_FAILED:
                    if (checker != null) {
                        checker.listener.onUpdateSkipped();
                    }
                    break;
                case MESSAGE_REQUEST_SUCCESS: {

                    if (checker == null)
                        break;

                    Parser parser = new Parser();
                    List<Info> infoList = parser.parse((String) msg.obj);

                    // An empty list means a parse error or no links. It is reposted as FAILED so
                    // the listener gets onUpdateSkipped.
                    if(infoList.isEmpty()){
                        checker.checkHandler.sendEmptyMessage(MESSAGE_REQUEST_FAILED);
                        break;
                    }

                    checker.latestInfo = Info.findForPackage(checker.context, infoList);

                    // do-while(false) lets each break jump to the onUpdateSkipped call below,
                    // while the dialog branches return instead.
                    do {
                        if (checker.latestInfo == null)
                            break;

                        Version currentVersion = Version.fromContext(checker.context);
                        if (currentVersion == null)
                            break;


                        // A match needs equal major, minor and patch numbers; only these three are
                        // compared.
                        boolean found = false;
                        if (checker.latestInfo.badVersions != null) {
                            for (Version badVersion : checker.latestInfo.badVersions) {
                                // same major, minor and patch number
                                if (currentVersion.major == badVersion.major
                                        && currentVersion.minor == badVersion.minor
                                        && currentVersion.patch == badVersion.patch) {
                                    found = true;
                                    break;
                                }
                            }
                        }

                        // A listed bad version forces the required dialog.
                        if (found) {
                            checker.showUpdateDialog(checker.latestInfo,true);
                            return;
                        }

                        found = false;
                        // badVersionBefore is tested before updateVersionBefore, yet both lead to
                        // the same optional dialog, so either bound alone is enough; a null bound
                        // is ignored.
                        if (checker.latestInfo.badVersionBefore != null && currentVersion.isLowerThan(checker.latestInfo.badVersionBefore)) {
                            // update this version ASAP
                            found = true;
                        } else if (checker.latestInfo.updateVersionBefore != null && currentVersion.isLowerThan(checker.latestInfo.updateVersionBefore)) {
                            // update this version
                            found = true;
                        }

                        if (found) {
                            checker.showUpdateDialog(checker.latestInfo,false);
                            return;
                        }

                    } while(false);

                    // Reached when no entry matches, the installed version cannot be read, or no
                    // rule applies.
                    checker.listener.onUpdateSkipped();

                    break;
                }
            }
        }
    }

    /**
     * Supplies only buttonColor to the checker; context and listener reach it through the
     * constructor arguments.
     */
    public static class Builder {

        public Context context;
        public VersionCheckListener listener;
        public Integer buttonColor;

        public Builder(Context context, VersionCheckListener listener) {
            this.context = context;
            this.listener = listener;
        }

    }

}
