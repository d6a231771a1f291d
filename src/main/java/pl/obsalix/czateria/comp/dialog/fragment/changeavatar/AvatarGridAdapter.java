/*
 * Fills the avatar dialog's grid from IconCatalog.avatarIds, one AvatarView per id. A tap writes
 * the chosen id straight into the owning ChangeAvatarFragment and into its preview. It also clears
 * any cropped photo file, so a later save sends the id instead.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.host.IconCatalog;

import java.util.Objects;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/** Grid of the predefined avatars to choose from. */
public final class AvatarGridAdapter
    extends RecyclerView.Adapter<AvatarGridAdapter.AvatarViewHolder> {

  public final ChangeAvatarFragment fragment;

  public AvatarGridAdapter(ChangeAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public final class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AvatarView avatarView;

    public AvatarViewHolder(AvatarView v) {
      super(v);
      avatarView = v;
      avatarView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      // The adapter position indexes the same IconCatalog list that onBindViewHolder used, so the
      // tapped view maps back to its id.
      int pos = getAdapterPosition();
      String avatarId = (String) IconCatalog.avatarIds.get(pos);
      // Choosing id "0" is not tracked as an icon choice.
      if (!Objects.equals(avatarId, "0")) {
        ChangeAvatarFragment.trackAvatarChoose("ikonka");
      }
      fragment.currentAvatarId = avatarId;
      fragment.avatarView.setAvatarId(avatarId);
      // Keeps the pending id and the pending file exclusive: a photo chosen earlier is dropped
      // once an icon is picked.
      fragment.currentAvatarFile = null;
    }
  }

  @Override
  public final int getItemCount() {
    return IconCatalog.avatarIds.size();
  }

  @Override
  public final AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.avatars_recycle_view_item, parent, false);
    // The fragment enables the grid only for registered users, and sets this before attaching the
    // adapter. Items copy that state when created and are drawn at 20% opacity when disabled.
    boolean enabled = parent.isEnabled();
    v.setEnabled(enabled);
    v.setAlpha(enabled ? 1 : 0.2f);
    // The cast requires the root of the item layout to be an AvatarView.
    return new AvatarViewHolder((AvatarView) v);
  }

  @Override
  public final void onBindViewHolder(AvatarViewHolder holder, int position) {
    String avatarId = (String) IconCatalog.avatarIds.get(position);
    holder.avatarView.setAvatarId(avatarId);
  }
}
