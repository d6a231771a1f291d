/*
 * Package-private callback for three outcomes: accepted, remind later or declined.
 */
package pl.obsalix.rodo;

interface ActionCompletedListener {
    void onAccepted();

    void onRemindLater();

    void onDeclined();
}
