/*
 * Turns a file-bearing protocol message into inline content: if the message has a file, the file
 * is read from its path, encoded as Base64, deleted, and the text is stored back on the message.
 * Any exception is logged.
 */
package pl.obsalix.czateria.backend.service;

import java.io.File;

import files.FileMessage;
import handler.PacketHandler;
import logging.Logger2;
import app.protocol.ProtocolMessage;
import app.ui.util.TempFileUtils;

public final class BacklogFileReader implements PacketHandler {

    @Override
    public final void handle(RoomConnection roomConnection, ProtocolMessage message) {
        FileMessage fileMessage = (FileMessage) message;
        if (fileMessage.hasFile()) {
            try {
                File file = new File(fileMessage.getFilePath());
                String readFileAsBase64 = TempFileUtils.readFileAsBase64(file);
                // Deletion comes after the read, so a failed read leaves the file on disk. Content
                // is set last, so any earlier failure leaves it unset.
                TempFileUtils.deleteFileLogged(file);
                fileMessage.setFileContent(readFileAsBase64);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }
}
