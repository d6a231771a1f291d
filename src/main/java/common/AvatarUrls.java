package common;

import pl.obsalix.czateria.Constants;

/**
 * URL formats of avatars a user put up himself (ids of two "_"-separated parts): ids that start
 * with digits are saved avatars, the others are still temporary.
 */
public final class AvatarUrls {
    public static final String numericFormat = Constants.avatarUrlFormat;
    public static final String textFormat = Constants.tempAvatarUrlFormat;

    private AvatarUrls() {
    }
}
