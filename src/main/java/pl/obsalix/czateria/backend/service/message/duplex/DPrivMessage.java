/*
 * Models a private message exchanged with another user, which is both sent and received under code
 * 0x61. Its `subCode` decides what the message means: the static factories build outgoing
 * instances by setting `subCode`, the target user and the fields that subcode needs. The
 * predicates classify received or built instances by `subCode`, and this decides whether they are
 * displayed. Photo messages keep the JPEG path written by `createPhotoMessage`, and the Picasso
 * helpers load such images scaled down.
 */
package pl.obsalix.czateria.backend.service.message.duplex;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.essentials.io.IoUtils;

import pl.obsalix.czateria.backend.service.message.DuplexServerMessage;
import pl.obsalix.czateria.exception.PhotoFileCreationException;
import pl.obsalix.czateria.util.FileUtils;

public class DPrivMessage implements DuplexServerMessage {

    @Expose
    @SerializedName("subcode")
    public int subCode;

    @Expose
    @SerializedName("user")
    public String user;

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

    /**
     * Boxed so it can be absent; a null value, as in any message not passed through `markAsMine`,
     * reads as false in `isOwn`.
     */
    @Expose
    @SerializedName("l_isMyMessage")
    private Boolean isMyMessage;

    /**
     * Defaults to an empty string, so factories that never set text still leave a non-null value.
     */
    @Expose
    @SerializedName("msg")
    public String message = "";

    public static DPrivMessage createChatMessage(String targetUser, String text, int colorId, boolean bold, boolean italic, boolean underline, int fontTypeId) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 1;
        dPrivMessage.user = targetUser;
        dPrivMessage.colorId = colorId;
        dPrivMessage.bold = bold;
        dPrivMessage.italic = italic;
        dPrivMessage.underline = underline;
        dPrivMessage.fontTypeId = fontTypeId;
        dPrivMessage.message = text;
        return dPrivMessage;
    }

    /**
     * Compresses the bitmap as JPEG at quality 92 into a new temp file and closes the stream
     * before building the message. `subCode` 25 with `type` 1 makes `isPhotoMessage` true. On any
     * exception it deletes the file and closes the stream, then wraps the error in
     * `PhotoFileCreationException`; `file` is still null if `createTempFile` itself failed.
     */
    public static DPrivMessage createPhotoMessage(Bitmap bitmap, String targetUser, Context context) throws PhotoFileCreationException {
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = FileUtils.createTempFile(context);
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
            IoUtils.safeClose(fileOutputStream);
            DPrivMessage dPrivMessage = new DPrivMessage();
            dPrivMessage.subCode = 25;
            dPrivMessage.user = targetUser;
            dPrivMessage.type = 1;
            dPrivMessage.photoPath = file.getAbsolutePath();
            dPrivMessage.imageWidth = bitmap.getWidth();
            dPrivMessage.imageHeight = bitmap.getHeight();
            return dPrivMessage;
        } catch (Exception e) {
            FileUtils.deleteWithLog(file);
            IoUtils.safeClose(fileOutputStream);
            throw new PhotoFileCreationException(e);
        }
    }

    public static DPrivMessage createSubcode18Message(String targetUser) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 18;
        dPrivMessage.user = targetUser;
        return dPrivMessage;
    }

    public static DPrivMessage createSubcode17Message(String targetUser) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 17;
        dPrivMessage.user = targetUser;
        return dPrivMessage;
    }

    public static DPrivMessage createSubcode13Message(String targetUser) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 13;
        dPrivMessage.user = targetUser;
        return dPrivMessage;
    }

    public static DPrivMessage createSubcode14Message(String targetUser) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 14;
        dPrivMessage.user = targetUser;
        return dPrivMessage;
    }

    public static Object createSubcode15Message(String targetUser) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = 15;
        dPrivMessage.user = targetUser;
        return dPrivMessage;
    }

    public static DPrivMessage createSubcodeMinus1Message(String targetUser, String str) {
        DPrivMessage dPrivMessage = new DPrivMessage();
        dPrivMessage.subCode = -1;
        dPrivMessage.user = targetUser;
        dPrivMessage.message = str;
        return dPrivMessage;
    }

    /**
     * Joins the hex form of a random double's bit pattern with the current `nanoTime`, separated
     * by an underscore.
     */
    public static String generateId() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + '_' + System.nanoTime();
    }

    @Override
    public final boolean isDisplayable() {
        // Shown are chat subcodes and private actions, except 26. For example, 1 and 13 give true,
        // 26 gives false even though `isPrivateAction` accepts it, and 3 gives false.
        return (this.subCode == 26 || !(isChatMessage() || isPrivateAction())) ? false : true;
    }

    /**
     * Requires a chat subcode (1, 2 or 25) together with `type` 1; `createPhotoMessage` sets both.
     */
    public final boolean isPhotoMessage() {
        return isChatMessage() && this.type == 1;
    }

    @Override
    public final boolean isChatMessage() {
        switch (this.subCode) {
            case 1:
            case 2:
            case 25:
                return true;
            default:
                return false;
        }
    }

    public final boolean isPrivateAction() {
        switch (this.subCode) {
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
     * Sets the own-message flag and records the caller's nick colour on this instance.
     */
    public final void markAsMine(int nickColorId) {
        this.isMyMessage = Boolean.valueOf(true);
        this.nickColorId = nickColorId;
    }

    public final boolean isOwn() {
        return this.isMyMessage == null ? false : this.isMyMessage.booleanValue();
    }

    /**
     * `resize(600, 600).centerInside().onlyScaleDown()` fits the image within 600×600 keeping its
     * aspect ratio and never enlarges it. For example, 1200×800 becomes 600×400, while 300×200
     * stays as it is; the result is delivered to `target`.
     */
    public static void loadPhotoFile(File file, Target target) {
        Picasso.get().load(file).resize(600, 600).centerInside().onlyScaleDown().into(target);
    }

    public static void loadPhotoUri(Uri uri, Target target) {
        Picasso.get().load(uri).resize(600, 600).centerInside().onlyScaleDown().into(target);
    }

    @Override
    public final boolean isRequiresAck() {
        return true;
    }
}
