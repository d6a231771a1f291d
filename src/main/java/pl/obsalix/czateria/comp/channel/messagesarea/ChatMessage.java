/*
 * Turns incoming chat and server events into lines that can be displayed. Constructors, and create
 * for server messages, choose a MessageType2 and call init. init strips anchor markup into
 * LinkSpan records, prefixes the author and builds the spannable. Most constructors also store a
 * styling callback in onPrepare. render runs that callback on the first render and again whenever
 * the font scale setting changes. It scans the body for GIF and icon tags only on the first
 * render, adding image spans at offsets shifted by contentStart, and hasTooManyGifs reuses the
 * same tag scan to count GIF tags.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import app.settings2.Settings2;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.OpenedRoomsManager;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSChannelMessageMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyOutCzateriaMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSServerExceptionMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSTopicMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoOutMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSWelcomeMessage;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.span.TopAlignImageSpan;
import spans.GifSpanCallback;

import app.chat.bridge.GifRepository;
import app.chat.bridge.SessionManager;
import priv.ChannelIdUtils;
import timber.log.Timber;

/**
 * One chat line. Text and spans are built at construction, while styling is deferred to the first
 * render through onPrepare.
 */
public class ChatMessage {

    /**
     * Coarse kind of a line; each MessageType2 constant maps to one of these.
     */
    public enum Type {
        /**
         * Message written by a user.
         */
        USER_TEXT_MESSAGE,
        USER_PHOTO_MESSAGE,

        /**
         * SYSTEM informative message.
         */
        SYSTEM_TEXT_MESSAGE;
    }

    /**
     * Fine-grained view type: each constant carries the layout to inflate and its coarse Type, and
     * its ordinal serves as the RecyclerView item view type.
     */
    public enum MessageType2 {
        SYSTEM_IMPORTANT(R.layout.channel_system_important_message_view, Type.SYSTEM_TEXT_MESSAGE),
        SYSTEM_NOTIFICATION(R.layout.channel_system_notification_message_view, Type.SYSTEM_TEXT_MESSAGE),
        SYSTEM_USER_GO_IN_OUT_NOTIFICATION(R.layout.channel_system_user_go_in_out_message_view, Type.SYSTEM_TEXT_MESSAGE),
        USER_REGISTERED_TEXT_MESSAGE(R.layout.channel_user_registered_text_message_view, Type.USER_TEXT_MESSAGE),
        USER_UNREGISTERED_TEXT_MESSAGE(R.layout.channel_user_unregistered_text_message_view, Type.USER_TEXT_MESSAGE),
        USER_PHOTO_MESSAGE(R.layout.channel_user_photo_message_view, Type.USER_PHOTO_MESSAGE),
        SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION(R.layout.channel_system_friend_or_enemy_log_in_out_message_view,
                Type.SYSTEM_TEXT_MESSAGE),
        /**
         * Shares its layout with SYSTEM_IMPORTANT; only the constant itself differs.
         */
        SYSTEM_IMPORTANT_INVISIBLE(R.layout.channel_system_important_message_view, Type.SYSTEM_TEXT_MESSAGE);

        /**
         * values() returns a new array on every call, so it is cached once for fromOrdinal.
         */
        private static final MessageType2[] VALUES = values();

        final int layoutId;
        public final Type type;

        MessageType2(int layoutId, Type type) {
            this.layoutId = layoutId;
            this.type = type;
        }

        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Inverse of ordinal(); an ordinal outside 0..7 throws ArrayIndexOutOfBoundsException.
         */
        public static MessageType2 fromOrdinal(int ordinal) {
            return VALUES[ordinal];
        }
    }

    /**
     * message text without the author prefix
     */
    public String content;

    /**
     * full displayed text, including the author prefix
     */
    public String text;
    /**
     * Author passed to init; null means the line has no prefix and contentStart is 0.
     */
    public String nick;
    public MessageType2 type;
    /**
     * sessionState and channel are set by create only after the constructor returns, so
     * constructors must use their parameters instead of these fields.
     */
    public ChatServiceBase sessionState;
    public Channel channel;

    /**
     * Server error texts keyed by exception subcode and looked up in create; subcodes 16 and 22
     * share one text.
     */
    public static final Map<Integer, String> errorMessages;
    /**
     * Font scale in effect when onPrepare last ran; render compares it with the current setting to
     * decide whether to restyle.
     */
    private float scale;

    static {
        errorMessages = new HashMap<>();
        errorMessages.put(1, "Używasz nicka, który jest niedozwolony w tym pokoju");
        errorMessages.put(0, "Użytkownik o tym samym nicku tymczasowym jest już zalogowany w tym pokoju");
        errorMessages.put(3, "Nie ma takiego pokoju, otwórz inny pokój");
        errorMessages.put(4, "Nie masz uprawnień do wywołania tej komendy");
        errorMessages.put(6, "Zostałeś wyrzucony za nadgorliwość");
        errorMessages.put(10, "Masz bana w tym pokoju. Zapoznaj się z zasadami <a href=\"https://help.example/etiquette\">CZATykiety</a>");
        errorMessages.put(16, "Masz bana!");
        errorMessages.put(22, "Masz bana!");
    }

    /**
     * Set on the first render, so the tag scan and GIF loading happen only once per message.
     */
    boolean spansPrepared = false;

    /**
     * Styling step chosen by the constructor. render calls it on the first render and after each
     * font scale change, so it can run again on a spannable it has already styled.
     */
    Runnable onPrepare;
    public static final GifRepository gifRepository = GifRepository.instance;
    /**
     * Captures the text between any pair of angle brackets, lazily, so "<a><b>" yields the two
     * tags "a" and "b".
     */
    public static final Pattern GIF_TAG_PATTERN = Pattern.compile("<(.+?)>");
    /**
     * Captures the contents of an icon element, which handleIcon expects to be an integer.
     */
    public static final Pattern ICON_TAG_PATTERN = Pattern.compile("<icon>(.+?)</icon>");
    /**
     * Group 1 is the URL and group 2 the visible text; the lazy groups keep each match to a single
     * anchor.
     */
    private static final Pattern linkPattern = Pattern.compile("<a href=\"(.+?)\">(.+?)</a>");
    Spannable spannable;
    int contentStart;
    /**
     * Spans added by addImageSpan, kept so render can point each drawable's callback at the view
     * currently showing this message.
     */
    public final List<ImageSpan> imageSpans = new ArrayList<>();
    public File photoFile;
    /**
     * Photo size copied from the message; it stays 0 for lines that are not photos.
     */
    int photoWidth;
    int photoHeight;

    /**
     * One anchor found by init: start and end are offsets of the visible text in content after the
     * markup is removed, not offsets in the spannable.
     */
    public static class LinkSpan {
        int start;
        int end;
        String url;
        private String linkText;
    }

    /**
     * Null unless init ran with handleLinks.
     */
    List<LinkSpan> links;

    boolean flagged = false;
    /**
     * Cleared only by the DPrivMessage constructor when the user is server-banned; isDisplayed
     * requires it to be true.
     */
    boolean allowed = true;
    /**
     * True when the current user wrote the line; isDisplayed returns false for such lines.
     */
    public boolean own = false;
    public boolean replyDisabled = false;
    /**
     * When false, hasFixedSize reports that the photo is shown at a fixed size.
     */
    public boolean photosAuthorized = true;

    private static final SessionManager contentProvider = SessionManager.instance;


    /**
     * Authorless line whose body may contain anchors; create and the welcome constructor use it.
     */
    private ChatMessage(final String body, final MessageType2 viewType, boolean handleLinks) {
        init(null, body, viewType, false, handleLinks);
    }

    /**
     * Line without anchor handling; a null author gives no prefix.
     */
    private ChatMessage(final String author, final String text, final MessageType2 viewType) {
        init(author, text, viewType, false, false);
    }

    public ChatMessage(DPrivMessage message, boolean isServerBanned) {
        allowed = !isServerBanned;

        // Private actions get no author prefix; own messages show the session username instead of
        // the user field.
        String author = message.isPrivateAction() ? null :
                (message.isOwn() ? contentProvider.getUsername() : message.user);
        String text = message.message;

        if (message.isPrivateAction()) {
            // Any subCode other than -1 selects a StaticMappings format string, which is filled
            // with message.user.
            if (message.subCode == -1) {
                //keeps message intact
                text = message.message;
            } else {
                String subCodeFormat = StaticMappings.getPrivateMessage(message.subCode);
                text = String.format(subCodeFormat, message.user);
            }
        }

        // own is set before the branches below, so it holds on every path, including when no
        // branch matches.
        own = message.isOwn();

        // Checked in this order and the first match returns. If none matches, init is never called
        // and the text fields and onPrepare stay unset.
        if (message.isPhotoMessage()) {
            init(author, text, MessageType2.USER_PHOTO_MESSAGE, true);
            // A missing path is logged and photoFile stays null, but the line is still created.
            if (message.photoPath == null) {
                Timber.e(new Exception("photoPath is null"));
            } else {
                photoFile = new File(message.photoPath);
            }
            photoWidth = message.imageWidth;
            photoHeight = message.imageHeight;
            return;
        }
        if (message.isChatMessage()) {
            init(author, text, MessageType2.USER_REGISTERED_TEXT_MESSAGE, true);
            // Styling is deferred: this lambda runs on the first render, with the message
            // captured.
            onPrepare = () -> styleDPriv(message);
            return;
        }
        if (message.isPrivateAction()) {
            init(author, text, MessageType2.SYSTEM_NOTIFICATION, true);
            onPrepare = () -> styleNotification();
        }
    }

    /**
     * The private message of the new generation, built as the DPrivMessage one above. Colours
     * apply only with colorsEnabled; without photosAuthorized a photo is shown at a fixed size.
     */
    public ChatMessage(ChannelIdUtils message, boolean photosAuthorized, Context context, boolean colorsEnabled) {
        this.photosAuthorized = photosAuthorized;
        own = message.isOwn();
        String author = message.isPrivateAction() ? null :
                (own ? SessionManager.instance.getUsername() : message.user);
        String text = message.message;
        // Only subcodes other than -1 replace the text, with a StaticMappings template filled with
        // the user name.
        if (message.isPrivateAction() && message.subCode != -1) {
            text = String.format(StaticMappings.getPrivateMessage(message.subCode), message.user);
        }
        // Same order as the DPrivMessage constructor: photo, then chat, then private action; if
        // none matches, init is not called.
        if (message.isPhoto()) {
            init(author, text, MessageType2.USER_PHOTO_MESSAGE, true);
            if (message.photoPath == null) {
                Timber.e(new Exception("photoPath is null"));
            } else {
                photoFile = new File(message.photoPath);
            }
            photoWidth = message.imageWidth;
            photoHeight = message.imageHeight;
        } else if (message.isChatMessage()) {
            init(author, text, MessageType2.USER_REGISTERED_TEXT_MESSAGE, true);
            // nick is read when the lambda runs, which is after init has set it.
            onPrepare = () -> MessageSpans.applyFormattedSpans(message.fontTypeId, message.bold, message.italic,
                    message.underline, colorsEnabled ? message.colorId : 0, colorsEnabled ? message.nickColorId : 0,
                    nick, this, context);
        } else if (message.isPrivateAction()) {
            init(author, text, MessageType2.SYSTEM_NOTIFICATION, true);
            onPrepare = () -> MessageSpans.applySystemStyle(this, context);
        }
    }

    /**
     * A room line of the new generation, styled as the private ones above; colours apply only with
     * colorsEnabled.
     */
    public ChatMessage(chat.pojo.ChatMessage message, Context context, boolean colorsEnabled) {
        // Ownership is decided by comparing the login with the session's current user.
        own = SessionManager.instance.isCurrentUser(message.getLogin());
        init(message.getLogin(), message.getMsg(), MessageType2.USER_REGISTERED_TEXT_MESSAGE, false);
        onPrepare = () -> MessageSpans.applyFormattedSpans(message.getMsgFontTypeId(), message.isMsgIsBold(),
                message.isMsgIsItalic(), message.isMsgIsUnderline(), colorsEnabled ? message.getMsgColorId() : 0,
                colorsEnabled ? message.getNickColorId() : 0, nick, this, context);
    }

    private ChatMessage(IFSChannelMessageMessage message, ChatServiceBase sessionState, Channel channel) {
        // Whether the session grants permission for the login picks the registered or unregistered
        // layout.
        boolean registered = sessionState.hasPermission(message.login);
        own = SessionManager.instance.isCurrentUser(message.login);
        init(message.login, message.text, registered ? MessageType2.USER_REGISTERED_TEXT_MESSAGE : MessageType2.USER_UNREGISTERED_TEXT_MESSAGE, false);

        // Colours apply only when isColorsEnabled() is true; otherwise both ids are 0.
        final int messageColorId = Settings2.isColorsEnabled() ? message.messageColorId : 0;

        boolean isOwner = false;
        // The owner check runs only for the current user's own lines, looking the login up in the
        // room with the channel's id.
        if (this.own) {
            OpenedRoomsManager openedRoomState = sessionState.getOpenedRoomsState();
            RoomState.User user = openedRoomState.getRoom(channel.getId()).getUser(message.login);
            // A user missing from the room gives -1, so isOwner stays false; only a per value of 2
            // sets it.
            isOwner = (user != null ? user.getPer() : -1) == 2;
        }

        // With colours enabled, an owner's own line gets nick colour id 10 instead of the id
        // carried by the message.
        final int nickColorId = Settings2.isColorsEnabled() ? (isOwner ? 10 : message.nickColorId) : 0;

        // Both colour ids are fixed now, so a later change to the colours setting does not restyle
        // this line even when onPrepare runs again.
        onPrepare = () -> styleChannelMessage(message, messageColorId, nickColorId);
    }

    /**
     * Four-argument form, with no anchor handling.
     */
    private void init(String author, String body, MessageType2 viewType, boolean allowed) {
        init(author, body, viewType, allowed, false);
    }

    /**
     * When handleLinks is set, anchor markup is removed from content before the prefix is added,
     * so text and every span offset refer to the stripped body.
     */
    private void init(String author, String body, MessageType2 viewType, boolean allowed, boolean handleLinks) {

        this.content = body;
        this.nick = author;
        this.type = viewType;
        this.flagged = allowed;
        if (handleLinks) {
            links = new ArrayList<>();
            final StringBuilder sb = new StringBuilder(this.content);
            // Each pass matches again from the start of the rewritten text and replaces one anchor
            // with its visible text. For example, 'x <a href="u">go</a> y' becomes "x go y", with
            // a LinkSpan at 2..4 and url u.
            while (true) {
                final Matcher matcher = linkPattern.matcher(sb.toString());
                if (!matcher.find()) {
                    break;
                }

                final LinkSpan data = new LinkSpan();
                data.linkText = matcher.group(2);
                sb.replace(matcher.start(), matcher.end(), data.linkText);
                data.url = matcher.group(1);
                // matcher.start() still refers to the string matched before the replace, which is
                // also where the visible text now begins.
                data.start = matcher.start();
                data.end = data.start + data.linkText.length();
                links.add(data);
            }
            this.content = sb.toString();
        }
        // The prefix is the author, a colon and two spaces, so contentStart is the author's length
        // plus 3: "Ala" with body "hi" gives "Ala:  hi" and contentStart 6.
        if (author != null) {
            contentStart = author.length() + 3;
            text = author + ":  " + this.content;
        } else {
            contentStart = 0;
            text = this.content;
        }
        // The spannable is text plus one trailing space; every span offset is body-relative plus
        // contentStart.
        spannable = new SpannableString(text + " ");
    }

    /**
     * Builds a line for a server event by dispatching on its concrete class; an unknown class
     * throws IllegalArgumentException. For exception messages it also picks the text, and it can
     * close the room or request an avatar reset. sessionState and channel are stored on every
     * result.
     */
    public static ChatMessage create(final IncomingServerMessage message, final ChatServiceBase sessionState, final Channel channel) {
        ChatMessage msg;
        if (message instanceof IFSTopicMessage) {
            msg = new ChatMessage((IFSTopicMessage) message);
        } else if (message instanceof IFSChannelMessageMessage) {
            msg = new ChatMessage((IFSChannelMessageMessage) message, sessionState, channel);
        } else if (message instanceof IFSUserGoInMessage) {
            msg = new ChatMessage((IFSUserGoInMessage) message);
        } else if (message instanceof IFSUserGoOutMessage) {
            msg = new ChatMessage((IFSUserGoOutMessage) message);
        } else if (message instanceof IFSServerExceptionMessage) {
            IFSServerExceptionMessage exceptionMessage = (IFSServerExceptionMessage) message;
            // The map is looked up first so the default branch can keep a mapped text. Subcodes 5
            // and 26 overwrite it, while 10, 16 and 22 keep it.
            String messageText = errorMessages.get(exceptionMessage.subcode);
            boolean handleLinks = false;
            switch (exceptionMessage.subcode) {
                default:
                    Timber.d("Other server exception code: %s", exceptionMessage.subcode);
                    // Example: subcode 7 has no entry, so the text becomes the generic server
                    // error ending in "(kod 7)", while subcode 1 keeps its mapped text.
                    if (messageText == null) {
                        messageText = "Błąd serwera (kod " + exceptionMessage.subcode + ")";
                    }
                    break;
                // Subcode 5 picks its text from detailsCode, and any unlisted code gets the last
                // text; the room stays open.
                case 5:
                    switch (exceptionMessage.detailsCode) {
                        case 1:
                            messageText = "Sorki, ale nie możesz podawać adresu strony.";
                            break;
                        case 2:
                            messageText = "Sorki, ale nie możesz podawać numeru telefonu.";
                            break;
                        case 3:
                            messageText = "Sorki, ale nie możesz podawać adresu email.";
                            break;
                        case 4:
                            messageText = "Sorki, ale nie możesz podawać adresu strony.";
                            break;
                        case 5:
                            messageText = "Ej! nie wysyłaj tylu GIFów na raz bo wypowiedź zostanie zablokowana.";
                            break;
                        default:
                            messageText = "Ej! Nie pisz tak szybko bo wypowiedzi będą blokowane.";
                            break;
                    }
                    break;
                // Subcodes 10, 16 and 22 close the room and show the mapped text.
                case 10:
                    sessionState.closeRoom(channel.getId());
                    break;
                case 16:
                case 22:
                    sessionState.closeRoom(channel.getId());
                    break;
                // Subcode 26 picks its text from type, always closes the room and turns on link
                // handling, because several of these texts carry anchors.
                case 26:
                    switch (exceptionMessage.type) {
                        case 10:
                            messageText = "Hej! Takie wypowiedzi lub zachowanie nie są w porządku! Wypraszamy Cię z pokoju. Ochłoń chwilę przed ponownym wejściem i zapoznaj się ponownie z zasadami <a href=\"https://help.example/conversation\">CZATykiety</a>.";
                            break;
                        case 12:
                        case 20:
                            // Types 12 and 20 also request an avatar reset; its result is
                            // discarded and a failure is only logged.
                            SessionManager contentProvider = SessionManager.instance;
                            contentProvider.updateAvatar(null, "0").subscribe(RxUtils.emptyAction, Timber::e);
                            messageText = "MASZ BANA. Twój awatar nie jest w porządku! Zapoznaj się ponownie z zasadami <a href=\"https://help.example/avatar\">CZATykiety</a>. Pamiętaj, że awatary w pokojach dla dorosłych także podlegają zasadom.";
                            break;
                        case 17:
                            messageText = "MASZ BANA. Twój nick nie jest w porządku! Zapoznaj się ponownie z zasadami <a href=\"https://help.example/nick\">CZATykiety</a>. Pamiętaj, że nicki o charakterze erotycznym mogą przebywać wyłącznie w pokojach dla dorosłych, np. EROTYCZNY, SEX lub ZDRADA.";
                            break;
                        case 18:
                            messageText = "MASZ BANA. Twoje zachowanie lub wypowiedzi nie są w porządku! Zapoznaj się ponownie z zasadami <a href=\"https://help.example/conversation\">CZATykiety</a>. Masz pytania? Napisz do nas na support@mail.example";
                            break;
                        case 33:
                            messageText = "Hej! Takie wypowiedzi lub zachowanie nie są w porządku! Wypraszamy Cię z pokoju. Ochłoń chwilę przed ponownym wejściem i zapoznaj się ponownie z zasadami <a href=\"https://help.example/conversation\">CZATykiety</a>.";
                            break;
                        case 9:
                            messageText = "MASZ BANA. Twój nick nie jest w porządku! Zapoznaj się ponownie z zasadami <a href=\"https://help.example/nick\">CZATykiety</a>. Pamiętaj, że nicki o charakterze erotycznym mogą przebywać wyłącznie w pokojach dla dorosłych, np. EROTYCZNY, SEX lub ZDRADA.";
                            break;
                        default:
                            messageText = "Ej! Nie pisz tak szybko bo wypowiedzi będą blokowane.";
                            break;
                    }
                    sessionState.closeRoom(channel.getId());
                    handleLinks = true;
                    break;
            }
            // Server exception lines have no author, so contentStart is 0.
            msg = new ChatMessage(messageText, MessageType2.SYSTEM_NOTIFICATION, handleLinks);
            // The lambda needs an effectively final reference, and msg is assigned in several
            // branches.
            ChatMessage finalMsg = msg;
            msg.onPrepare = () -> styleMessage(finalMsg);
        } else if (message instanceof IFSFriendOrEnemyInMessage) {
            msg = new ChatMessage((IFSFriendOrEnemyInMessage) message);
        } else if (message instanceof IFSFriendOrEnemyOutCzateriaMessage) {
            msg = new ChatMessage((IFSFriendOrEnemyOutCzateriaMessage) message);
        } else if (message instanceof IFSWelcomeMessage) {
            msg = new ChatMessage((IFSWelcomeMessage) message);
        } else {
            throw new IllegalArgumentException("Unknown message class " + message.getClass().getName());
        }
        msg.sessionState = sessionState;
        msg.channel = channel;
        return msg;
    }

    private static void styleMessage(ChatMessage msg) {
        TextMessageStyle.styleEmphasizedMessage(msg);
    }

    /**
     * Passes the colour ids fixed at construction, not the ones carried by the message.
     */
    private void styleChannelMessage(IFSChannelMessageMessage message, final int messageColorId, final int nickColorId) {
        TextMessageStyle.styleAuthoredMessage(message.fontTypeId, message.bold, message.italic, message.underlined, messageColorId,
                nickColorId, message.login, this);
    }

    private ChatMessage(final IFSTopicMessage message) {
        // Topic lines carry a fixed author prefix, so the topic text starts after it.
        this("Aktualny temat", message.topic, MessageType2.SYSTEM_IMPORTANT);
        onPrepare = this::styleTopic;
    }

    private void styleTopic() {
        TextMessageStyle.styleMessage(this);
    }

    private ChatMessage(final IFSWelcomeMessage message) {
        // Welcome text may contain anchors, so link handling is turned on.
        this(message.text, MessageType2.SYSTEM_IMPORTANT, true);
        onPrepare = this::styleWelcome;
    }

    private void styleWelcome() {
        TextMessageStyle.styleMessage(this);
    }

    private ChatMessage(final IFSUserGoInMessage message) {
        // Only the first entry of users is named; an empty list throws.
        this(null, "~" + message.users.get(0).login + " wszedł do pokoju.",
                MessageType2.SYSTEM_USER_GO_IN_OUT_NOTIFICATION);
        onPrepare = this::styleUserGoIn;
    }

    private void styleUserGoIn() {
        TextMessageStyle.styleSystemMessage(this);
    }

    private ChatMessage(final IFSUserGoOutMessage message) {
        this(null, "~" + message.login + " opuścił pokój.",
                MessageType2.SYSTEM_USER_GO_IN_OUT_NOTIFICATION);
        onPrepare = this::styleUserGoOut;
    }

    private void styleUserGoOut() {
        TextMessageStyle.styleSystemMessage(this);
    }

    private ChatMessage(final IFSFriendOrEnemyInMessage message) {
        this(null, "~Znajomy " + message.login + " zalogował się na CZATerię.",
                MessageType2.SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION);
        onPrepare = this::styleFriendIn;
    }

    private void styleFriendIn() {
        TextMessageStyle.styleSystemMessage(this);
    }

    private ChatMessage(final IFSFriendOrEnemyOutCzateriaMessage message) {
        this(null, "~Znajomy " + message.login + " wylogował się z CZATerii.", MessageType2.SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION);
        onPrepare = this::styleFriendOut;
    }

    private void styleFriendOut() {
        TextMessageStyle.styleSystemMessage(this);
    }

    /**
     * Colour ids are passed as received, with no check of the colours setting.
     */
    private void styleDPriv(DPrivMessage message) {
        TextMessageStyle.styleAuthoredMessage(message.fontTypeId, message.bold, message.italic, message.underline, message.colorId,
                message.nickColorId, this.nick, this);
    }

    private void styleNotification() {
        TextMessageStyle.styleSystemMessage(this);
    }

    /**
     * On the first render this records the font scale, runs onPrepare, then scans content for GIF
     * and icon tags. Later renders restyle only when the font scale setting has changed. In both
     * cases the view's background is refreshed with the changed flag, and every image span's
     * drawable is pointed at this view, since a recycled view may have shown another message
     * before.
     */
    public final void render(final TextMessageView view, final Context context) {
        boolean changed = false;
        if (!spansPrepared) {
            spansPrepared = true;
            scale = Settings2.getFontScale();
            onPrepare.run();
            changed = true;
            final float density = context.getResources().getDisplayMetrics().density;
            // Tag offsets are relative to content; addImageSpan shifts them by contentStart.
            findTags(content, GIF_TAG_PATTERN, (tag, start, end) -> loadTagGif(context, density, view, tag, start, end));
            findTags(content, ICON_TAG_PATTERN, (tag, start, end) -> handleIcon(context, view, tag, start, end));
        } else if (this.scale != Settings2.getFontScale()) {
            this.scale = Settings2.getFontScale();
            changed = true;
            onPrepare.run();
        }
        view.updateBackground(this, changed);
        for (ImageSpan imageSpan : imageSpans) {
            imageSpan.getDrawable().setCallback(view);
        }
    }

    private void loadTagGif(Context context, float density, TextMessageView view, String tag, int start, int end) {
        // GIFs are loaded only while gifsEnabled is set.
        if (!Settings2.instance.gifsEnabled) {
            return;
        }

        // Only tags that have an attachment id in the repository are loaded; other bracketed text
        // gets no span.
        final String attachment = (String) gifRepository.attachmentIds.get(tag);
        if (attachment != null) {
            gifRepository.loadGif(tag, context, new GifSpanCallback(this, start, end, density, view), null);
        }
    }

    private void onGifLoaded(int start, int end, float density, TextMessageView view, Drawable drawable) throws Exception {
        addImageSpan(start, end, drawable, density, view);
    }

    private void handleIcon(Context context, TextMessageView view, String tag, int start, int end) {
        int number;
        // A tag that is not an integer is logged and gets no span.
        try {
            number = Integer.valueOf(tag).intValue();
        } catch (Exception e) {
            Timber.e(e, "Can't handle icon because %s is not a number", tag);
            return;
        }
        // An unknown number yields null and adds no span.
        StaticMappings.Emotion emotion = StaticMappings.getEmotion(number);
        if (emotion != null) {
            try {
                // The emotion's own scale is passed where addImageSpan expects a density.
                addImageSpan(start, end, emotion.resource.createDrawable(context), emotion.resource.scale, view);
            } catch (IOException e2) {
                Timber.w(e2, "Can't load drawable for tag %s", tag);
            }
        }
    }


    /**
     * Reports each match in order, with group 1 lowercased and the start and end of the whole tag
     * in body.
     */
    private static void findTags(String body, Pattern pattern, TagProcessor tagProcessor) {
        Matcher matcher = pattern.matcher(body);
        while (matcher.find()) {
            // Lowercasing means attachment lookups and icon parsing see "<Cat>" as "cat".
            tagProcessor.process(matcher.group(1).toLowerCase(), matcher.start(), matcher.end());
        }
    }

    interface TagProcessor {
        void process(String tag, int start, int end);
    }

    /**
     * The drawable size is its intrinsic size times density: 20×20 at 2.0 gives 40×40. Body
     * offsets shift by contentStart, so with "Ala" a tag at 4..10 spans 10..16.
     */
    public final void addImageSpan(int start, int end, Drawable drawable, float density, TextMessageView textView) {
        TopAlignImageSpan imageSpan = new TopAlignImageSpan(drawable);
        this.imageSpans.add(imageSpan);
        drawable.setBounds(0, 0,
                (int) (((float) drawable.getIntrinsicWidth()) * density),
                (int) (((float) drawable.getIntrinsicHeight()) * density));
        // Lets the drawable invalidate this view when it redraws, such as while animating.
        drawable.setCallback(textView);
        // With the inclusive flags, the span grows if text is inserted at either edge.
        this.spannable.setSpan(imageSpan, this.contentStart + start, this.contentStart + end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Passes false, as render does when nothing was restyled.
        textView.updateBackground(this, false);
    }

    public final boolean hasFixedSize() {
        return !photosAuthorized;
    }

    /**
     * A line is shown only when the user is not server-banned and did not write it.
     */
    public final boolean isDisplayed() {
        return allowed && !own;
    }


    /**
     * Counts a tag only if it has an attachment id, the same test loadTagGif uses before loading.
     */
    private static void countGifTag(AtomicInteger count, String tag, int start, int end) {
        String attachment = (String) gifRepository.attachmentIds.get(tag);
        if (attachment != null) {
            count.incrementAndGet();
        }
    }

    /**
     * More than 4 known GIF tags count as too many: five such tags return true and four return
     * false, and bracketed text without an attachment id is not counted.
     */
    public static boolean hasTooManyGifs(String body) {
        final AtomicInteger count = new AtomicInteger(0);
        findTags(body, GIF_TAG_PATTERN, (tag, start, end) -> countGifTag(count, tag, start, end));
        return count.get() > 4;
    }

    /**
     * Gives the same result as hasTooManyGifs.
     */
    public static boolean exceedsGifLimit(String body) {
        return hasTooManyGifs(body);
    }
}
