package pl.obsalix.czateria.comp.main.popup.users;

/**
 * Kinds of change an ActionData can carry for the users list adapter.
 */
enum Type {
    ADD, UPDATE, ADD_ALL, REMOVE, REMOVE_ALL, SCROLL_TO_TOP
}
