/*
 * Wraps a titled list of Room items as one expandable group for the expandable recycler view
 * library.
 */
package pl.obsalix.czateria.comp.main.popup.rooms;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.Room;

class Category extends ExpandableGroup<Room> {
    Category(String title, List<Room> items) {
        super(title, items);
    }
}
