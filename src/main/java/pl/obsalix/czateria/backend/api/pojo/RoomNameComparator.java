/*
 * Orders rooms by name using the shared Polish collator; both arguments are cast to Room, so any
 * other element type ends in a ClassCastException.
 */
package pl.obsalix.czateria.backend.api.pojo;

import java.util.Comparator;

import app.chat.bridge.AppUtils;

import app.ui.util.PolishText;

public final class RoomNameComparator implements Comparator {

    @Override
    public final int compare(final Object o1, final Object o2) {
        final BaseRoom a = (Room) o1;
        final BaseRoom b = (Room) o2;

        AppUtils.checkMainThread();
        return PolishText.collator.compare(a.name, b.name);
    }

}
