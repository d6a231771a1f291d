package pl.obsalix.czateria.util.optional;

import java.util.NoSuchElementException;

import pl.obsalix.czateria.util.function.Consumer;

public class Optional<T> {

	/**
	 * Shared by every empty() call, since its value is final and always null.
	 */
	private static final Optional<?> EMPTY = new Optional<>();

	/**
	 * The value of your {@link Optional}. Can be {@code null}.
	 */
	private final T value;

	/**
	 * Construct an {@link Optional} without value.
	 */
	public Optional() {
		value = null;
	}

	/**
	 * Creates a new {@link Optional} from {@code value}.
	 *
	 * @param value Value for this {@link Optional}. Can be {@code null}.
	 */
	public Optional(T value) {
		// Passing null gives an empty Optional: isPresent is false and get throws.
		this.value = value;
	}

	/**
	 * Returns an {@link Optional} that has no value.
	 *
	 * @return An empty {@link Optional}.
	 */
	public static <T> Optional<T> empty() {
		// The unchecked cast holds for any T because the shared instance never contains a value.
		@SuppressWarnings("unchecked") final Optional<T> t = (Optional<T>) EMPTY;
		return t;
	}

	/**
	 * If a value is present, performs the given action with the value, otherwise does nothing.
	 *
	 * @param action The action to be performed, if a value is present.
	 * @throws NullPointerException If value is present and {@code action} is {@code null}.
	 */
	public final void ifPresent(Consumer<? super T> action) {
		// null is the only absence marker, so an Optional built from null behaves exactly like
		// empty().
		if (value != null) {
			action.accept(value);
		}
	}

	/**
	 * If a value is present in this {@link Optional}, returns the value, otherwise throws {@link NoSuchElementException}.
	 *
	 * @return The non-{@code null} value held by this {@link Optional}.
	 * @throws NoSuchElementException If there is no value present in this {@link Optional}.
	 */
	public final T get() {
		if (value == null) {
			throw new NoSuchElementException("No value present");
		}
		return value;
	}

	/**
	 * Check if a value is present inside the {@link Optional}.
	 *
	 * @return {@code True} if {@link #value} is not {@code null}, {@code false} otherwise.
	 */
	public final boolean isPresent() {
		return value != null;
	}
}
