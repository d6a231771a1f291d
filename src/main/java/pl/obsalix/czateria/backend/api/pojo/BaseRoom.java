package pl.obsalix.czateria.backend.api.pojo;

public class BaseRoom {

    @od.a_2
    @od.c_2("id")
    protected int id;

    @od.a_2
    @od.c_2("keyId")
    protected String keyId;

    @od.a_2
    @od.c_2("name")
    protected String name;

    public final int getId() {
        return this.id;
    }

    public final String getKeyId() {
        return this.keyId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Equality and hash use id only; keyId and name are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass())
            return false;

        return (this.id == ((Room) obj).id);
    }

    @Override
    public int hashCode() {
        return this.id;
    }

}
