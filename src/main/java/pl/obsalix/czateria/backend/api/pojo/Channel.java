package pl.obsalix.czateria.backend.api.pojo;

/**
 * A room or a priv, as the channel screens see it: BaseRoom (and so Room and Priv) implements it.
 */
public interface Channel {

    int getId();

    String getKeyId();

    String getName();
}
