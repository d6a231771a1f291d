/*
 * Orders rooms by name with the shared Polish collator, running the main-thread check before each
 * comparison.
 */
package pl.obsalix.czateria.backend.service;

import app.chat.bridge.AppUtils;
import app.ui.util.PolishText;
import java.util.Comparator;

import pl.obsalix.czateria.backend.api.pojo.Room;

public final class RoomNameComparator implements Comparator<Room> {

    @Override
    public final int compare(Room left, Room right) {
        AppUtils.checkMainThread();
        return PolishText.collator.compare(left.getName(), right.getName());
    }
}
