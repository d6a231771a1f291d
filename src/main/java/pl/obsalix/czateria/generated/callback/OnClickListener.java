/*
 * Forwards a view click to Listener.onClicked with the position fixed at construction, so one
 * listener can tell many bound views apart; the clicked view itself is not passed on.
 */
package pl.obsalix.czateria.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View callbackArg_0) {
        final Listener listener = this.listener;

            listener.onClicked(position);

    }
    public interface Listener {
        public void onClicked(int position);
    }
}
