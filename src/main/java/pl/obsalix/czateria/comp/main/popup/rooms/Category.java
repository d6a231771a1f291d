package pl.obsalix.czateria.comp.main.popup.rooms;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import pl.obsalix.czateria.backend.api.pojo.Room;

/**
 * Expandable group of Room items for the expandable recycler view. It adds nothing to the base
 * class.
 */
class Category extends ExpandableGroup<Room> {
}
