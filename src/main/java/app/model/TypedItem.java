/*
 * Contract for items that report an ItemType and an active flag.
 */
package app.model;

public interface TypedItem {
    ItemType getType();
    boolean isActive();
}
