package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.annotation.Entity;

/**
 * A GIF the user sent, by name, with the time of its last use; the recently-used GIF category
 * lists the stored ones newest first. Two entries are the same GIF when their names are equal,
 * which is how a new use finds the stored entry.
 */
@Entity
public class LastUsedGif {
	public long id;
	public long useTimestamp;
	public String name;

	public LastUsedGif() {
	}

	public LastUsedGif(String name) {
		this.name = name;
		this.useTimestamp = System.currentTimeMillis();
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof LastUsedGif && java.util.Objects.equals(name, ((LastUsedGif) obj).name);
	}

	@Override
	public final int hashCode() {
		return java.util.Objects.hashCode(name);
	}
}
