/*
 * Wraps a list of room groups; the list reference is stored as given.
 */
package pl.obsalix.czateria.backend.event;

import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

public class RoomsGroupsListUpdateEvent {

    public final List<RoomsGroup> groups;

    public RoomsGroupsListUpdateEvent(List<RoomsGroup> groups) {
        this.groups = groups;
    }
}
