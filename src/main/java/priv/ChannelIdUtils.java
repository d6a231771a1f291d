package priv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.protocol.Message;
import app.protocol.MessageFlags;
import files.FileMessage;

/**
 * The private message, code 97 in both directions (the old generation's DPrivMessage, the same
 * fields on the wire). subcode selects the meaning: 1, 2 chat text, 25 photo, 13 refuse, 14 closed,
 * 15 unreachable, 17 priv limit, 18 ignore, -1 a local notice. user is the target when sent and
 * the other party when received. The l_ fields are local: the photo's file path (a received photo
 * is stored and its data dropped; a sent one is read back into data by BacklogFileReader), and
 * whether the message is the user's own.
 */
public final class ChannelIdUtils implements MessageFlags, Message, FileMessage {

    @Expose
    @SerializedName("subcode")
    public int subCode;

    @Expose
    @SerializedName("user")
    public String user;

    @Expose
    @SerializedName("msg")
    public String message = "";

    @Expose
    @SerializedName("data")
    public String data;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("imgWidth")
    public int imageWidth;

    @Expose
    @SerializedName("imgHeight")
    public int imageHeight;

    @Expose
    @SerializedName("nickColorId")
    public int nickColorId;

    @Expose
    @SerializedName("msgIsUnderline")
    public boolean underline;

    @Expose
    @SerializedName("msgColorId")
    public int colorId;

    @Expose
    @SerializedName("msgIsBold")
    public boolean bold;

    @Expose
    @SerializedName("msgFontTypeId")
    public int fontTypeId;

    @Expose
    @SerializedName("msgIsItalic")
    public boolean italic;

    @Expose
    @SerializedName("l_photoPath")
    public String photoPath;

    @Expose
    @SerializedName("l_isMyMessage")
    public Boolean isMyMessage;

    public static ChannelIdUtils create(int subCode, String user) {
        ChannelIdUtils message = new ChannelIdUtils();
        message.subCode = subCode;
        message.user = user;
        return message;
    }

    /**
     * Subcode 1: a text message to user in the sender's style.
     */
    public static ChannelIdUtils buildMessageRequest(String user, String text, int colorId, boolean bold, boolean italic,
                                                     boolean underline, int fontTypeId) {
        ChannelIdUtils message = create(1, user);
        message.colorId = colorId;
        message.bold = bold;
        message.italic = italic;
        message.underline = underline;
        message.fontTypeId = fontTypeId;
        message.message = text;
        return message;
    }

    /**
     * A local notice shown in the priv with user; never sent.
     */
    public static ChannelIdUtils systemMessage(String user, String text) {
        ChannelIdUtils message = create(-1, user);
        message.message = text;
        return message;
    }

    /**
     * Subcode 15: the user logged out or can't be reached.
     */
    public static ChannelIdUtils unavailableMessage(String user) {
        return create(15, user);
    }

    /**
     * Subcode 17: the sender's new priv is refused because the priv limit is reached.
     */
    public static ChannelIdUtils limitReachedMessage(String user) {
        return create(17, user);
    }

    /**
     * Subcode 25, type 1: the bitmap written to a temp JPEG at quality 92 for user; photoPath points
     * at the file and data stays empty until the file is read back. On a failure the file is deleted
     * and the exception rethrown.
     */
    public static ChannelIdUtils savePhoto(android.graphics.Bitmap bitmap, String user, android.content.Context context) throws java.io.IOException {
        java.io.File file = pl.obsalix.czateria.util.FileUtils.createTempFile(context);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 92, out);
        } catch (java.io.IOException | RuntimeException e) {
            pl.obsalix.czateria.util.FileUtils.deleteWithLog(file);
            throw e;
        }
        ChannelIdUtils message = create(25, user);
        message.type = 1;
        message.photoPath = file.getAbsolutePath();
        message.imageWidth = bitmap.getWidth();
        message.imageHeight = bitmap.getHeight();
        return message;
    }

    /**
     * Subcode 18: the user ignores the priv's sender.
     */
    public static ChannelIdUtils buildIgnoreRequest(String user) {
        return create(18, user);
    }

    public final String getUsername() {
        return user;
    }

    public final String getLogin() {
        return user;
    }

    public final int getType() {
        return subCode;
    }

    public final boolean isChatMessage() {
        switch (subCode) {
            case 1:
            case 2:
            case 25:
                return true;
            default:
                return false;
        }
    }

    /**
     * Chat messages (text and photos) enter the priv's history; control subcodes are only sent.
     */
    public final boolean isAccepted() {
        return isChatMessage();
    }

    public final boolean isPrivateAction() {
        switch (subCode) {
            case -1:
            case 7:
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 26:
            case 32:
                return true;
            default:
                return false;
        }
    }

    /**
     * Chat subcodes and private actions, except 26.
     */
    public final boolean isDisplayable() {
        return subCode != 26 && (isChatMessage() || isPrivateAction());
    }

    public final boolean isPhoto() {
        return isChatMessage() && type == 1;
    }

    public final boolean isOwn() {
        return isMyMessage != null && isMyMessage;
    }

    public final boolean isOwnMessage() {
        return isOwn();
    }

    public final void markAsMine(int nickColorId) {
        this.isMyMessage = Boolean.TRUE;
        this.nickColorId = nickColorId;
    }

    /**
     * A received photo carries its JPEG in data until the service stores it and sets photoPath.
     */
    public final boolean hasImage() {
        return isPhoto();
    }

    public final boolean isImageLoaded() {
        return photoPath != null;
    }

    public final String getImageData() {
        return data;
    }

    public final String getPhotoData() {
        return data;
    }

    public final void setPhotoPath(String path) {
        this.photoPath = path;
        this.data = null;
    }

    @Override
    public final boolean hasFile() {
        return photoPath != null;
    }

    @Override
    public final String getFilePath() {
        return photoPath;
    }

    @Override
    public final void setFileContent(String base64) {
        this.data = base64;
        this.photoPath = null;
    }

    /**
     * Kept in the service: the priv filter hands it to the app itself (2005).
     */
    @Override
    public final boolean isBroadcast() {
        return true;
    }

    @Override
    public final boolean isSilent() {
        return isDisplayable();
    }

    @Override
    public final boolean isOutgoing() {
        return isChatMessage();
    }
}
