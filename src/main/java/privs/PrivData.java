/*
 * One row of the priv list: a nick, an invitation flag and a numeric id.
 */
package privs;

public final class PrivData {
    public int id;
    public boolean invitation;
    public String nick;

    /**
     * Identity rests on id alone, so entries with the same id but a different nick or invitation
     * flag are equal and hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PrivData.class != obj.getClass() || this.id != ((PrivData) obj).id) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return String.format("PrivData: %s, id: %d, isInvitation: %b", new Object[]{this.nick, Integer.valueOf(this.id), Boolean.valueOf(this.invitation)});
    }
}
