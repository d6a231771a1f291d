package privs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import androidx.recyclerview.widget.SortedListAdapterCallback;
import app.chat.bridge.AppUtils;
import app.settings2.Settings2;
import app.databinding.AvatarBaseBinding;
import app.ui.util.PolishText;

import java.text.Collator;
import java.util.Comparator;

import pl.obsalix.czateria.R;

public final class PrivListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final SortedList<PrivData> sortedList;

    public static final class PrivComparator implements Comparator {
        // Invitations go after regular privs; the rest is ordered by nick.
        public final int compare(Object obj, Object other) {
            PrivData first = (PrivData) obj;
            PrivData second = (PrivData) other;
            boolean firstInvitation = first.invitation;
            if (firstInvitation && second.invitation) {
                return 0;
            }
            if (firstInvitation && !second.invitation) {
                return 1;
            }
            if (firstInvitation || !second.invitation) {
                Collator collator = PolishText.collator;
                // Enforces main-thread use of the shared collator before it compares.
                AppUtils.checkMainThread();
                return PolishText.collator.compare(first.nick.toLowerCase(), second.nick.toLowerCase());
            }
            return -1;
        }
    }

    public static final class PrivSortedCallback extends SortedListAdapterCallback {
        public final PrivComparator comparator;

        public PrivSortedCallback(PrivListAdapter privListAdapter, PrivComparator privComparator) {
            super(privListAdapter);
            this.comparator = privComparator;
        }

        public final int compare(Object obj, Object other) {
            PrivData first = (PrivData) obj;
            PrivData second = (PrivData) other;
            return this.comparator.compare(first, second);
        }

        @Override
        public final boolean areContentsTheSame(Object obj, Object other) {
            PrivData first = (PrivData) obj;
            PrivData second = (PrivData) other;
            if (first.id == second.id && first.invitation == second.invitation) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object other) {
            PrivData first = (PrivData) obj;
            PrivData second = (PrivData) other;
            if (first.id == second.id) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        return this.sortedList.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) this.sortedList.get(position).id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivItemView privItemView = ((PrivViewHolder) holder).privItemView;
        privItemView.setPrivData(this.sortedList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrivItemView privItemView = new PrivItemView(this.context);
        // The row starts with no room until an InternalAppStateEvent supplies one.
        privItemView.priv = null;
        // The binding is inflated attached to the row view, which becomes the holder's item view.
        AvatarBaseBinding avatarBaseBinding = (AvatarBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(privItemView.getContext()), R.layout.priv_item, privItemView, true);
        privItemView.binding = avatarBaseBinding;
        avatarBaseBinding.setOnline(Settings2.isHighContrast());
        return new PrivViewHolder(privItemView);
    }

    public PrivListAdapter(Context context) {
        this.context = context;
        PrivComparator privComparator = new PrivComparator();
        this.sortedList = new SortedList<>(PrivData.class, new PrivSortedCallback(this, privComparator));
        setHasStableIds(true);
    }

    public static final class PrivViewHolder extends RecyclerView.ViewHolder {
        public final PrivItemView privItemView;

        public PrivViewHolder(PrivItemView privItemView) {
            super(privItemView);
            this.privItemView = privItemView;
        }
    }
}
