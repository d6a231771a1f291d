/*
 * Handles the server's reply to an avatar upload. On success the new avatar id goes to
 * ChatServiceHandler.sendAvatarUpdate, which sends a card update to every connected room. On
 * failure the response code is logged and a short toast is shown: code 3 gets the corrupted-image
 * text and any other code gets the generic one.
 */
package pl.obsalix.czateria.backend.service;

import android.widget.Toast;

import handler.BooleanPacketHandler;
import chat.pojo.IncomingMessage1001;
import logging.Logger2;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import app.protocol.MessageFlags;

public final class AvatarUploadResponseHandler implements BooleanPacketHandler {

    public final ChatServiceHandler service;

    public AvatarUploadResponseHandler(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean handle(RoomConnection con, MessageFlags packet, boolean hidden) {
        IncomingMessage1001 response = (IncomingMessage1001) packet;

        if (response.isSuccessful()) {
            String avatarId = response.getAvatarId();
            ChatServiceHandler service = this.service;
            service.sendAvatarUpdate(avatarId);
        } else {
            Logger2.logError(new Exception("handleAvatarUpdateResponseMessage Response: " + response.getResponseCode()));
            if (response.getResponseCode() == 3) {
                Toast.makeText(CzateriaApplication.instance, R.string.avatar_upload_image_corrupted_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CzateriaApplication.instance, R.string.avatar_upload_unknown_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Returning true makes dispatch stop here, so this reply never reaches
        // dispatchRoomMessage, the client or the response handlers, whether the upload succeeded
        // or not.
        return true;
    }

}
