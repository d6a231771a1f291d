/*
 * Orders UserData by name with the shared PolishText collator; the friends list uses it for its
 * sorts. It checks the main thread on every comparison, so sorting must happen there.
 */
package app.friends;

import java.util.Comparator;

import app.chat.bridge.AppUtils;
import app.ui.util.PolishText;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

public final class NameComparator implements Comparator {

    @Override
    public final int compare(final Object obj, final Object obj2) {
        final FriendsEnemiesState.UserData user;
        final FriendsEnemiesState.UserData user2;
        user = (FriendsEnemiesState.UserData) obj;
        user2 = (FriendsEnemiesState.UserData) obj2;
        AppUtils.checkMainThread();
        return PolishText.collator.compare(user.getName(), user2.getName());
    }
}
