/*
 * Outgoing avatar upload built from a file on disk: fromFile Base64-encodes the whole file into
 * the avatar field.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.util.FileUtils;

public class OTSAvatarUploadMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("avatar")
    private String avatar;

    public static OTSAvatarUploadMessage fromFile(String path) throws IOException {
        OTSAvatarUploadMessage message = new OTSAvatarUploadMessage();
        File file = new File(path);
        message.avatar = FileUtils.encodeFileBase64(file);
        // The source file is deleted right after encoding, so a path can be used only once. If
        // encoding throws an IOException, the delete is skipped and the file stays on disk.
        FileUtils.deleteWithLog(file);
        return message;
    }
}
