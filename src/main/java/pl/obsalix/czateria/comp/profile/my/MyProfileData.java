package pl.obsalix.czateria.comp.profile.my;

import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.UserPreferences;

/* Dane profilu uzytkownika. */
public class MyProfileData {

	/* Nazwa uzytkownika. */
	public final String username;

	/* Czy uzytkownik zalogowany. */
	public boolean registered;

	/* Id awatara. */
	public String avatarId;

	/* Kolor nicka. */
	public final int nickColor;

	/* Maksymalna liczba dozwolonch prywatnych rozmow. */
	public final int maxPrivsNumber;


	/**
	 * KONSTRUKTOR
	 *
	 * @param username username
	 * @param preferences preferences
	 */
	public MyProfileData(String username, UserPreferences preferences) {
		// Both values come from the provider singleton and are read only once, here. Later session
		// changes to registration or avatar do not reach this object.
		this.username = username;
		registered = CzateriaContentProvider.getInstance().isRegistered();
		avatarId = CzateriaContentProvider.getInstance().stateManager.sessionState.getAvatarId();
		// preferences must not be null. Its nick colour and private-chat limit are copied when the
		// object is built.
		nickColor = preferences.nickColour;
		maxPrivsNumber = preferences.maxPrivs;
	}


	@Override
	public String toString() {
		return "MyProfileData{" +
				"username='" + username + '\'' +
				", isRegistered=" + registered +
				", avatarId='" + avatarId + '\'' +
				", nickColor=" + nickColor +
				", maxPrivsNumber=" + maxPrivsNumber +
				'}';
	}

}
