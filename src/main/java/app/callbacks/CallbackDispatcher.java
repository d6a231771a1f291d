/*
 * Bundles several unrelated callbacks in one class, all reading the two objects given to the
 * constructor, target and extra, cast to whatever each method needs. The jobs are laying out the
 * main screen around two inset sizes, decoding fetched campaign content into a triggered in-app
 * message, recording dropped-event counts, reporting a render error, and checking a rate-limit
 * counter against its time to live. No method changes the fields or calls another, so that pair is
 * the only shared state. An instance must be built with exactly the types the invoked method casts
 * to, or the cast throws ClassCastException. Decoding throws IllegalArgumentException on the first
 * missing required part, so a bad campaign surfaces as an exception rather than an empty result.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * A caller reaches an instance through whichever implemented interface it holds; the method it
 * invokes decides how target and extra are read.
 */
public final class CallbackDispatcher implements functions.Executable, io.reactivex.functions.Function, io.reactivex.functions.Action, sync.SyncGuard.ExecutionListener, app.ui.util.SizeListener {
    /**
     * Second constructor argument, whose type depends on the method used: a root View for
     * onSizeChanged, a trigger name for apply, a HashMap of counts for execute, a render error for
     * run and a RateLimit for test.
     */
    public final Object extra;
    /**
     * First constructor argument: MainActivity, MainHandler, MessageDispatcherHolder,
     * EnsSwitchListener or RateLimiter, in the same method order as extra.
     */
    public final Object target;

    public CallbackDispatcher(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    /**
     * The first size becomes top padding and the second becomes bottom padding or margin. For
     * example onSizeChanged(48, 96) pads the root view 48 at the top and 96 at the bottom, pads
     * the top bar 48 at the top, pads the bottom list and bottom panel 96 at the bottom, and gives
     * the bottom container a 96 bottom margin. Each setPadding call replaces all four sides, so
     * any left or right padding set elsewhere on these views is reset to 0.
     */
    @Override
    public void onSizeChanged(int bottomHeight, int topBottomHeight) {
        MainActivity main = (MainActivity) this.target;
        View rootViewGroup = (View) this.extra;
        rootViewGroup.setPadding(0, bottomHeight, 0, topBottomHeight);
        main.binding.content.topBar.setPadding(0, bottomHeight, 0, 0);
        main.binding.content.bottomList.setPadding(0, 0, 0, topBottomHeight);
        main.binding.content.bottomPanel.setPadding(0, 0, 0, topBottomHeight);
        View includeContainer = main.binding.bottomContainer;
        // Margins live in the layout params, so those params must be MarginLayoutParams or the
        // cast throws. They are written back with setLayoutParams, which asks for a new layout;
        // changing the field alone would not.
        ViewGroup.MarginLayoutParams specificParams = (ViewGroup.MarginLayoutParams) includeContainer.getLayoutParams();
        specificParams.bottomMargin = topBottomHeight;
        includeContainer.setLayoutParams(specificParams);
        // The list fragment may be absent or may not have created its view yet; in either case
        // only its padding is skipped, and everything above still applies.
        Fragment treeProvider = main.getSupportFragmentManager().findFragmentById(pl.obsalix.czateria.R.id.navigator_list_fragment);
        if (treeProvider != null && treeProvider.getView() != null) {
            treeProvider.getView().setPadding(0, bottomHeight, 0, topBottomHeight);
        }
    }

    // Decodes fetched campaign content into a triggered in-app message, or nothing when unsupported.
    @Override
    public Object apply(Object obj) {
        // target must be the MainHandler, used only for its experiment helper, and extra the
        // trigger name copied into the result; obj is the CampaignContent being decoded.
        MainHandler visitorInput = (MainHandler) this.target;
        String triggerName = (String) this.extra;
        payloads.CampaignContent content = (payloads.CampaignContent) obj;
        // Both payload branches share these locals. message is always assigned before the checks
        // after the if chain, because each switch case either assigns it and breaks or throws.
        messages.Text text;
        messages.InAppMessage message;
        String string;
        String name;
        // Vanilla campaigns take their id and name from the vanilla payload; other payload cases
        // go to the experimental branch or end in an empty result.
        if (content.getPayloadCase().equals(payloads.CampaignContent.PayloadCase.VANILLA_PAYLOAD)) {
            string = content.getVanillaPayload().getCampaignId();
            name = content.getVanillaPayload().getCampaignName();
            proto.MessageContent message2 = content.getContent();
            boolean isTest = content.isTestCampaign();
            Map<String, String> map = content.getDataBundle();
            // Card messages keep their body in this variable and modal messages keep their title
            // in it; it starts null on every decode.
            messages.Text closeText = null;
            // Content, id and name are checked before any decoding, logging or metadata building.
            checks.NullChecks.checkNotNull(message2, "FirebaseInAppMessaging content cannot be null.");
            checks.NullChecks.checkNotNull(string, "FirebaseInAppMessaging campaign id cannot be null.");
            checks.NullChecks.checkNotNull(name, "FirebaseInAppMessaging campaign name cannot be null.");
            logging.Logging.debug("Decoding message: " + message2.toString());
            messages.CampaignMetadata metadata = new messages.CampaignMetadata(string, name, isTest);
            // Each case either assigns and breaks or throws, so no case falls through into the
            // next. A card, modal or banner missing a required part throws
            // IllegalArgumentException out of apply.
            switch (message2.getMessageDetailsCase()) {
                case CARD:
                    proto.CardProto cardMessage = message2.getCard();
                    // The title is optional at this point; a missing title is rejected only after
                    // both actions and both images have been decoded.
                    if (cardMessage.hasTitle()) {
                        text = messages.ProtoDecoder.decodeText(cardMessage.getTitle());
                    } else {
                        text = null;
                    }
                    if (cardMessage.hasBody()) {
                        closeText = messages.ProtoDecoder.decodeText(cardMessage.getBody());
                    }
                    String cardBackgroundColor = null;
                    // An empty or missing hex color leaves the color null, and the final card
                    // check rejects it.
                    if (!TextUtils.isEmpty(cardMessage.getBackgroundHexColor())) {
                        cardBackgroundColor = cardMessage.getBackgroundHexColor();
                    }
                    messages.Action cardBottomAction = null;
                    messages.Action cardTopAction = null;
                    // An action is decoded when either the action or its button is present, and
                    // both are passed in. The result may still lack a button, which the checks
                    // below reject for the primary action.
                    if (cardMessage.hasPrimaryAction() || cardMessage.hasPrimaryActionButton()) {
                        cardTopAction = messages.ProtoDecoder.decodeAction(cardMessage.getPrimaryAction(), cardMessage.getPrimaryActionButton());
                    }
                    if (cardMessage.hasSecondaryAction() || cardMessage.hasSecondaryActionButton()) {
                        cardBottomAction = messages.ProtoDecoder.decodeAction(cardMessage.getSecondaryAction(), cardMessage.getSecondaryActionButton());
                    }
                    messages.ImageData topImageData = null;
                    // An image is built only when its URL is non-empty; an empty URL leaves the
                    // image null rather than failing.
                    if (!TextUtils.isEmpty(cardMessage.getPrimaryImageUrl())) {
                        String topImageUrl = cardMessage.getPrimaryImageUrl();
                        if (TextUtils.isEmpty(topImageUrl)) {
                            topImageUrl = null;
                        }
                        if (TextUtils.isEmpty(topImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        topImageData = new messages.ImageData(topImageUrl);
                    }
                    messages.ImageData bottomImageData = null;
                    if (!TextUtils.isEmpty(cardMessage.getSecondaryImageUrl())) {
                        String bottomImageUrl = cardMessage.getSecondaryImageUrl();
                        if (TextUtils.isEmpty(bottomImageUrl)) {
                            bottomImageUrl = null;
                        }
                        if (TextUtils.isEmpty(bottomImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        bottomImageData = new messages.ImageData(bottomImageUrl);
                    }
                    // Checks run in a fixed order and the first failure is the one reported:
                    // primary action, its button, the secondary action's button if a secondary
                    // action exists, title, at least one image, background color. For example a
                    // card with a title, a primary action with a button and only a secondary image
                    // URL passes the image check; with no image at all it throws before the color
                    // is looked at.
                    if (cardTopAction == null) {
                        throw new IllegalArgumentException("Card model must have a primary action");
                    }
                    if (cardTopAction.button == null) {
                        throw new IllegalArgumentException("Card model must have a primary action button");
                    } else if (cardBottomAction == null || cardBottomAction.button != null) {
                        if (text == null) {
                            throw new IllegalArgumentException("Card model must have a title");
                        } else if (topImageData == null && bottomImageData == null) {
                            throw new IllegalArgumentException("Card model must have at least one image");
                        } else if (!TextUtils.isEmpty(cardBackgroundColor)) {
                            // Body, either image and the secondary action may be null here; title,
                            // primary action and color are known to be present.
                            message = new messages.CardMessage(metadata, text, closeText, topImageData, bottomImageData, cardBackgroundColor, cardTopAction, cardBottomAction, map);
                            break;
                        } else {
                            throw new IllegalArgumentException("Card model must have a background color");
                        }
                    } else {
                        throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                    }
                // A modal needs a title and a background color. Body, image and action are
                // optional, but an action that is present must carry a button.
                case MODAL:
                    proto.ModalProto modal = message2.getModal();
                    String modalBackgroundColor = null;
                    if (!TextUtils.isEmpty(modal.getBackgroundHexColor())) {
                        modalBackgroundColor = modal.getBackgroundHexColor();
                    }
                    messages.Text body = null;
                    messages.ImageData imageData = null;
                    if (!TextUtils.isEmpty(modal.getImageUrl())) {
                        String modalImageUrl = modal.getImageUrl();
                        if (TextUtils.isEmpty(modalImageUrl)) {
                            modalImageUrl = null;
                        }
                        if (TextUtils.isEmpty(modalImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData = new messages.ImageData(modalImageUrl);
                    }
                    messages.Action action2 = null;
                    if (modal.hasAction()) {
                        // Unlike the card branch, the action is decoded only when hasAction is
                        // true; a button without an action is ignored.
                        action2 = messages.ProtoDecoder.decodeAction(modal.getAction(), modal.getActionButton());
                    }
                    if (modal.hasBody()) {
                        body = messages.ProtoDecoder.decodeText(modal.getBody());
                    }
                    if (modal.hasTitle()) {
                        // The modal title goes into closeText, the same variable that holds the
                        // body in the card branch.
                        closeText = messages.ProtoDecoder.decodeText(modal.getTitle());
                    }
                    if (closeText == null) {
                        throw new IllegalArgumentException("Modal model must have a title");
                    } else if (action2 == null || action2.button != null) {
                        if (TextUtils.isEmpty(modalBackgroundColor)) {
                            throw new IllegalArgumentException("Modal model must have a background color");
                        }
                        message = new messages.ModalMessage(metadata, closeText, body, imageData, action2, modalBackgroundColor, map);
                        break;
                    } else {
                        throw new IllegalArgumentException("Modal model action must be null or have a button");
                    }
                // An image-only message needs only its image. Any action is built from a decoded
                // builder's url and button, and no button is required.
                case IMAGE_ONLY:
                    proto.ImageOnlyProto imageOnly = message2.getImageOnly();
                    messages.ImageData imageData2 = null;
                    messages.Action action3 = null;
                    if (!TextUtils.isEmpty(imageOnly.getImageUrl())) {
                        String imageOnlyUrl = imageOnly.getImageUrl();
                        if (TextUtils.isEmpty(imageOnlyUrl)) {
                            imageOnlyUrl = null;
                        }
                        if (TextUtils.isEmpty(imageOnlyUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData2 = new messages.ImageData(imageOnlyUrl);
                    }
                    if (imageOnly.hasAction()) {
                        messages.Action.Builder imageOnlyActionBuilder = messages.ProtoDecoder.decodeActionBuilder(imageOnly.getAction());
                        action3 = new messages.Action(imageOnlyActionBuilder.url, imageOnlyActionBuilder.button);
                    }
                    if (imageData2 != null) {
                        // The image and action are set on the message after construction instead
                        // of being passed to the constructor.
                        messages.ImageOnlyMessage imageOnlyMessage = new messages.ImageOnlyMessage(metadata, MessageType.IMAGE_ONLY, map);
                        message = imageOnlyMessage;
                        imageOnlyMessage.imageData = imageData2;
                        imageOnlyMessage.action = action3;
                        break;
                    } else {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    }
                // A banner requires a title and a background color. Body, image and action are
                // optional, and, as in the image-only case, the action need not have a button.
                case BANNER:
                    proto.BannerProto banner = message2.getBanner();
                    String backgroundColor = null;
                    messages.ImageData imageData3 = null;
                    messages.Action action4 = null;
                    if (!TextUtils.isEmpty(banner.getBackgroundHexColor())) {
                        backgroundColor = banner.getBackgroundHexColor();
                    }
                    if (!TextUtils.isEmpty(banner.getImageUrl())) {
                        String bannerImageUrl = banner.getImageUrl();
                        if (TextUtils.isEmpty(bannerImageUrl)) {
                            bannerImageUrl = null;
                        }
                        if (TextUtils.isEmpty(bannerImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData3 = new messages.ImageData(bannerImageUrl);
                    }
                    if (banner.hasAction()) {
                        messages.Action.Builder bannerActionBuilder = messages.ProtoDecoder.decodeActionBuilder(banner.getAction());
                        action4 = new messages.Action(bannerActionBuilder.url, bannerActionBuilder.button);
                    }
                    messages.Text body2 = null;
                    if (banner.hasBody()) {
                        body2 = messages.ProtoDecoder.decodeText(banner.getBody());
                    }
                    messages.Text title = null;
                    if (banner.hasTitle()) {
                        title = messages.ProtoDecoder.decodeText(banner.getTitle());
                    }
                    if (title == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    } else if (!TextUtils.isEmpty(backgroundColor)) {
                        messages.BannerMessage bannerMessage = new messages.BannerMessage(metadata, title, body2, imageData3, action4, backgroundColor, map);
                        message = bannerMessage;
                        break;
                    } else {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                // Any other detail case, including content with no detail set, yields a
                // GenericMessage marked UNSUPPORTED; the check after the switch turns it into an
                // empty result.
                default:
                    message = new messages.GenericMessage(new messages.CampaignMetadata(string, name, isTest), MessageType.UNSUPPORTED, map);
                    break;
            }
        } else if (content.getPayloadCase().equals(payloads.CampaignContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
            string = content.getExperimentalPayload().getCampaignId();
            name = content.getExperimentalPayload().getCampaignName();
            // For non-test campaigns the experiment payload is handed to the helper's executor
            // first, before the content is checked or decoded. It is therefore scheduled even when
            // decoding later throws or the message turns out to be unsupported.
            if (!content.isTestCampaign()) {
                ExperimentHelper experimentHelper = visitorInput.dispatcherRef;
                proto.ExperimentPayload experimentPayload = content.getExperimentalPayload().getExperimentPayload();
                experimentHelper.executor.execute(new tasks.SwitchRunnable(1, experimentHelper, experimentPayload));
            }
            proto.MessageContent message3 = content.getContent();
            boolean isTest2 = content.isTestCampaign();
            Map<String, String> map2 = content.getDataBundle();
            messages.Text closeText2 = null;
            checks.NullChecks.checkNotNull(message3, "FirebaseInAppMessaging content cannot be null.");
            checks.NullChecks.checkNotNull(string, "FirebaseInAppMessaging campaign id cannot be null.");
            checks.NullChecks.checkNotNull(name, "FirebaseInAppMessaging campaign name cannot be null.");
            logging.Logging.debug("Decoding message: " + message3.toString());

            messages.CampaignMetadata metadata2 = new messages.CampaignMetadata(string, name, isTest2);
            // The cases below repeat the vanilla branch's rules and check order, building with
            // metadata2 and map2.
            switch (message3.getMessageDetailsCase()) {
                case CARD:
                    proto.CardProto cardMessage = message3.getCard();
                    if (cardMessage.hasTitle()) {
                        text = messages.ProtoDecoder.decodeText(cardMessage.getTitle());
                    } else {
                        text = null;
                    }
                    if (cardMessage.hasBody()) {
                        closeText2 = messages.ProtoDecoder.decodeText(cardMessage.getBody());
                    }
                    String cardBackgroundColor = null;
                    if (!TextUtils.isEmpty(cardMessage.getBackgroundHexColor())) {
                        cardBackgroundColor = cardMessage.getBackgroundHexColor();
                    }
                    messages.Action cardBottomAction = null;
                    messages.Action cardTopAction = null;
                    if (cardMessage.hasPrimaryAction() || cardMessage.hasPrimaryActionButton()) {
                        cardTopAction = messages.ProtoDecoder.decodeAction(cardMessage.getPrimaryAction(), cardMessage.getPrimaryActionButton());
                    }
                    if (cardMessage.hasSecondaryAction() || cardMessage.hasSecondaryActionButton()) {
                        cardBottomAction = messages.ProtoDecoder.decodeAction(cardMessage.getSecondaryAction(), cardMessage.getSecondaryActionButton());
                    }
                    messages.ImageData topImageData = null;
                    if (!TextUtils.isEmpty(cardMessage.getPrimaryImageUrl())) {
                        String topImageUrl = cardMessage.getPrimaryImageUrl();
                        if (TextUtils.isEmpty(topImageUrl)) {
                            topImageUrl = null;
                        }
                        if (TextUtils.isEmpty(topImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        topImageData = new messages.ImageData(topImageUrl);
                    }
                    messages.ImageData bottomImageData = null;
                    if (!TextUtils.isEmpty(cardMessage.getSecondaryImageUrl())) {
                        String bottomImageUrl = cardMessage.getSecondaryImageUrl();
                        if (TextUtils.isEmpty(bottomImageUrl)) {
                            bottomImageUrl = null;
                        }
                        if (TextUtils.isEmpty(bottomImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        bottomImageData = new messages.ImageData(bottomImageUrl);
                    }
                    if (cardTopAction == null) {
                        throw new IllegalArgumentException("Card model must have a primary action");
                    }
                    if (cardTopAction.button == null) {
                        throw new IllegalArgumentException("Card model must have a primary action button");
                    } else if (cardBottomAction == null || cardBottomAction.button != null) {
                        if (text == null) {
                            throw new IllegalArgumentException("Card model must have a title");
                        } else if (topImageData == null && bottomImageData == null) {
                            throw new IllegalArgumentException("Card model must have at least one image");
                        } else if (!TextUtils.isEmpty(cardBackgroundColor)) {
                            message = new messages.CardMessage(metadata2, text, closeText2, topImageData, bottomImageData, cardBackgroundColor, cardTopAction, cardBottomAction, map2);
                            break;
                        } else {
                            throw new IllegalArgumentException("Card model must have a background color");
                        }
                    } else {
                        throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                    }
                case MODAL:
                    proto.ModalProto modal = message3.getModal();
                    String modalBackgroundColor = null;
                    if (!TextUtils.isEmpty(modal.getBackgroundHexColor())) {
                        modalBackgroundColor = modal.getBackgroundHexColor();
                    }
                    messages.Text body = null;
                    messages.ImageData imageData = null;
                    if (!TextUtils.isEmpty(modal.getImageUrl())) {
                        String modalImageUrl = modal.getImageUrl();
                        if (TextUtils.isEmpty(modalImageUrl)) {
                            modalImageUrl = null;
                        }
                        if (TextUtils.isEmpty(modalImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData = new messages.ImageData(modalImageUrl);
                    }
                    messages.Action action2 = null;
                    if (modal.hasAction()) {
                        action2 = messages.ProtoDecoder.decodeAction(modal.getAction(), modal.getActionButton());
                    }
                    if (modal.hasBody()) {
                        body = messages.ProtoDecoder.decodeText(modal.getBody());
                    }
                    if (modal.hasTitle()) {
                        closeText2 = messages.ProtoDecoder.decodeText(modal.getTitle());
                    }
                    if (closeText2 == null) {
                        throw new IllegalArgumentException("Modal model must have a title");
                    } else if (action2 == null || action2.button != null) {
                        if (TextUtils.isEmpty(modalBackgroundColor)) {
                            throw new IllegalArgumentException("Modal model must have a background color");
                        }
                        message = new messages.ModalMessage(metadata2, closeText2, body, imageData, action2, modalBackgroundColor, map2);
                        break;
                    } else {
                        throw new IllegalArgumentException("Modal model action must be null or have a button");
                    }
                case IMAGE_ONLY:
                    proto.ImageOnlyProto imageOnly = message3.getImageOnly();
                    messages.ImageData imageData2 = null;
                    messages.Action action3 = null;
                    if (!TextUtils.isEmpty(imageOnly.getImageUrl())) {
                        String imageOnlyUrl = imageOnly.getImageUrl();
                        if (TextUtils.isEmpty(imageOnlyUrl)) {
                            imageOnlyUrl = null;
                        }
                        if (TextUtils.isEmpty(imageOnlyUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData2 = new messages.ImageData(imageOnlyUrl);
                    }
                    if (imageOnly.hasAction()) {
                        messages.Action.Builder imageOnlyActionBuilder = messages.ProtoDecoder.decodeActionBuilder(imageOnly.getAction());
                        action3 = new messages.Action(imageOnlyActionBuilder.url, imageOnlyActionBuilder.button);
                    }
                    if (imageData2 != null) {
                        messages.ImageOnlyMessage imageOnlyMessage = new messages.ImageOnlyMessage(metadata2, MessageType.IMAGE_ONLY, map2);
                        message = imageOnlyMessage;
                        imageOnlyMessage.imageData = imageData2;
                        imageOnlyMessage.action = action3;
                        break;
                    } else {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    }
                case BANNER:
                    proto.BannerProto banner = message3.getBanner();
                    String backgroundColor = null;
                    messages.ImageData imageData3 = null;
                    messages.Action action4 = null;
                    if (!TextUtils.isEmpty(banner.getBackgroundHexColor())) {
                        backgroundColor = banner.getBackgroundHexColor();
                    }
                    if (!TextUtils.isEmpty(banner.getImageUrl())) {
                        String bannerImageUrl = banner.getImageUrl();
                        if (TextUtils.isEmpty(bannerImageUrl)) {
                            bannerImageUrl = null;
                        }
                        if (TextUtils.isEmpty(bannerImageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        imageData3 = new messages.ImageData(bannerImageUrl);
                    }
                    if (banner.hasAction()) {
                        messages.Action.Builder bannerActionBuilder = messages.ProtoDecoder.decodeActionBuilder(banner.getAction());
                        action4 = new messages.Action(bannerActionBuilder.url, bannerActionBuilder.button);
                    }
                    messages.Text body2 = null;
                    if (banner.hasBody()) {
                        body2 = messages.ProtoDecoder.decodeText(banner.getBody());
                    }
                    messages.Text title = null;
                    if (banner.hasTitle()) {
                        title = messages.ProtoDecoder.decodeText(banner.getTitle());
                    }
                    if (title == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    } else if (!TextUtils.isEmpty(backgroundColor)) {
                        messages.BannerMessage bannerMessage = new messages.BannerMessage(metadata2, title, body2, imageData3, action4, backgroundColor, map2);
                        message = bannerMessage;
                        break;
                    } else {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                default:
                    message = new messages.GenericMessage(new messages.CampaignMetadata(string, name, isTest2), MessageType.UNSUPPORTED, map2);
                    break;
            }
        } else {
            // Any payload case other than vanilla or experimental returns the empty Maybe without
            // decoding or scheduling anything.
            return maybes.EmptyMaybe.INSTANCE;
        }
        // Reached only after a successful decode; an unsupported kind still returns empty rather
        // than a message.
        if (message.messageType.equals(MessageType.UNSUPPORTED)) {
            return maybes.EmptyMaybe.INSTANCE;
        }
        // The triggered message pairs the decoded message with the trigger name from extra, and
        // apply emits it as a one-item Maybe.
        messages.TriggeredMessage triggeredMessage = new messages.TriggeredMessage();
        triggeredMessage.message = message;
        triggeredMessage.trigger = triggerName;
        return io.reactivex.Maybe.just(triggeredMessage);
    }

    /**
     * target must be the MessageDispatcherHolder and extra a HashMap of String keys to Integer
     * counts. Each entry becomes one dropped record with reason INVALID_PAYLOD and that count, and
     * an empty map records nothing. A null count would throw NullPointerException when unboxed.
     * The result is always null.
     */
    @Override
    public Object execute() {
        upload.MessageDispatcherHolder holder = (upload.MessageDispatcherHolder) this.target;
        HashMap droppedCounts = (HashMap) this.extra;
        for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
            holder.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), metrics.DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    /**
     * target must be the EnsSwitchListener whose backend handler and message are used, and extra
     * the render error being reported.
     */
    @Override
    public void run() {
        EnsSwitchListener ensListener = (EnsSwitchListener) this.target;
        proto.DisplayEvents.RenderError listener = (proto.DisplayEvents.RenderError) this.extra;
        BackendHandler backEndServiceListAdapter = ensListener.backendHandler;
        messages.InAppMessage inAppMessage = ensListener.message;
        // Test messages are not reported.
        if (!inAppMessage.metadata.testMessage) {
            // The installation id is fetched asynchronously. The success listener built here runs
            // on the backend handler's executor only after that fetch succeeds, so nothing is sent
            // to the backend if the fetch fails.
            backEndServiceListAdapter.installations.getId().addOnSuccessListener(backEndServiceListAdapter.executor, new RoomEnterCallback(backEndServiceListAdapter, inAppMessage, listener));
        }
        MessageDispatcher dispatcher = backEndServiceListAdapter.dispatcher;

        // Error listeners are notified whether or not the message is a test message, each through
        // its own task on the dispatcher's executor. Because the id fetch above is asynchronous,
        // these tasks may run before or after the backend report; no order between them is kept.
        for (MessageDispatcher.ErrorListener errorListener : (Collection<MessageDispatcher.ErrorListener>) dispatcher.errorListeners.values()) {
            Executor executor = dispatcher.executor;
            executor.execute(new com.google.android.material.datepicker.g_2(errorListener, inAppMessage, listener));
        }
    }

    /**
     * target must be the RateLimiter that supplies the clock, and extra the RateLimit whose time
     * to live applies; obj is the counter. The method returns true while the counter's age is at
     * most the time to live. With now 10000, start 4000 and time to live 6000, the age of 6000 is
     * not greater, so the result is true; with a time to live of 5000 it is false. A start time
     * later than now gives a negative age, which also returns true.
     */
    @Override
    public boolean test(Object obj) {
        RateLimiter limiter = (RateLimiter) this.target;
        messages.RateLimit rateLimit = (messages.RateLimit) this.extra;
        RateLimitCounter counter = (RateLimitCounter) obj;
        return !(limiter.clock.now() - counter.getStartTime() > rateLimit.getTimeToLive());
    }
}
