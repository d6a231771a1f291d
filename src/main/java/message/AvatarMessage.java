package message;

import app.protocol.Message;
import app.ui.util.TempFileUtils;

import java.io.File;
import java.io.IOException;

public class AvatarMessage implements Message {

    @od.c_2("avatar")
    @od.a_2
    private String avatar;

    /**
     * The file is deleted only after a successful read; if reading throws, it stays on disk.
     */
    public static AvatarMessage fromFile(String cardPath) throws IOException {
        final AvatarMessage message = new AvatarMessage();
        final File file = new File(cardPath);
        message.avatar = TempFileUtils.readFileAsBase64(file);
        TempFileUtils.deleteFileLogged(file);
        return message;
    }
}
