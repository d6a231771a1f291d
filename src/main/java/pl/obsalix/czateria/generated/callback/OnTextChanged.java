/*
 * Forwards a text change to Listener.onTextChanged with the position fixed at construction. The
 * changed text and the start, before and count values are dropped, so a listener that needs the
 * text must read it from the view itself.
 */
package pl.obsalix.czateria.generated.callback;

public final class OnTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final Listener listener;
    final int position;

    public OnTextChanged(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final Listener listener = this.listener;

            listener.onTextChanged(position);

    }
    public interface Listener {
        public void onTextChanged(int position);
    }
}
