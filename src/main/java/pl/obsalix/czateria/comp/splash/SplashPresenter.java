package pl.obsalix.czateria.comp.splash;

import android.content.Intent;

import java.util.Set;

import pl.obsalix.czateria.comp.main.MainActivity;
import timber.log.Timber;

/**
 * Klasa pomocnicza do obslugi do dlugiego inicjalizowania splasha w zaleznosci
 * od tego co juz sie wyknoalo. Kazde wywykonanie dlugiej operacji trzeba
 * zarejestrowac w tej klasie i przekazac do advance(SplashStep).
 */
public class SplashPresenter {

	/* Ukonczone taski. */
	public Set<SplashStep> reachedSteps;

	/* Splash, ktory przechodzi dalej. */
	public SplashActivity activity;

	/* Wykonczyny task. */
	public enum SplashStep {
		/**
		 * Every value here must be passed to advance, because allTasksCompleted waits for
		 * the full count of values.
		 */
		RODO_MANAGED, PROVIDER_READY, IS_CONNECTION, SESSION_OK
	}


	/**
	 * Oznacza task jako zakonczony; gdy wszystkie sa zakonczone, przechodzi do MainActivity.
	 * @param task zakonczony task
	 */
	public final void advance(SplashStep task) {
		Timber.d("markAsComplete: %s", task.name());
		// A task marked twice counts once. The hand-over happens once: the finishing splash
		// ignores later steps.
		reachedSteps.add(task);
		if(allTasksCompleted() && !activity.isFinishing()) onComplete();
	}


	/**
	 * @return czy wszystkie taski zakonczone
	 */
	private boolean allTasksCompleted() {
		// Comparing sizes is enough because the set can hold only values of this enum.
		return reachedSteps.size() == SplashStep.values().length;
	}


	/**
	 * Hands over to the main screen and closes the splash.
	 */
	private void onComplete() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
