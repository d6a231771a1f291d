/*
 * Message whose only field, avatar, holds a file's contents read through TempFileUtils; fromFile
 * reads the file at the given path and then deletes it.
 */
package message;

import app.protocol.Message;
import app.ui.util.TempFileUtils;

import java.io.File;
import java.io.IOException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatarMessage implements Message {

    @SerializedName("avatar")
    @Expose
    private String avatar;

    public static AvatarMessage fromFile(String cardPath) throws IOException {
        final AvatarMessage message = new AvatarMessage();
        final File file = new File(cardPath);
        message.avatar = TempFileUtils.readFileAsBase64(file);
        // Reached only after a successful read; if readFileAsBase64 throws, the file stays on
        // disk.
        TempFileUtils.deleteFileLogged(file);
        return message;
    }
}
