package pl.obsalix.czateria.comp.splash;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Klasa pomocnicza do obslugi do dlugiego inicjalizowania splasha w zaleznosci
 * od tego co juz sie wyknoalo. Kazde wywykonanie dlugiej operacji trzeba
 * zarejestrowac w tej klasie i przekazac do markAsComplete(Task).
 */
class SplashCompleteness {

	/* Ukonczone taski. */
	private Set<Task> completedTasks = new HashSet<>();

	/* Listener. */
	private CompletenessListener listener;


	/**
	 * KONSTRUKTOR
	 */
	SplashCompleteness(CompletenessListener listener) {
		this.listener = listener;
	}


	/* Wykonczyny task. */
	enum Task {
		/**
		 * Every value here must be passed to markAsComplete, because allTasksCompleted waits for
		 * the full count of values.
		 */
		VERSION_CORRECT, RODO_MANAGED, PROVIDER_READY, IS_CONNECTION, SESSION_OK
	}


	/**
	 * Oznacza task jako zakonczony; gdy wszystkie sa zakonczone, powiadamia listener.
	 * @param task zakonczony task
	 */
	final void markAsComplete(Task task) {
		Timber.d("markAsComplete: %s", task.name());
		// A task marked twice counts once. Once all tasks are in, every later call notifies the
		// listener again.
		completedTasks.add(task);
		if(allTasksCompleted()) listener.onComplete();
	}


	/**
	 * @return czy wszystkie taski zakonczone
	 */
	private boolean allTasksCompleted() {
		// Comparing sizes is enough because the set can hold only values of this enum.
		return completedTasks.size() == Task.values().length;
	}


	/**
	 * Listener.
	 */
	interface CompletenessListener {
		void onComplete();
	}

}
