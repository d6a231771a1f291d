package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.databinding.AvatarLayoutBinding;
import app.databinding.DualToggleBaseBinding;
import app.databinding.MoreMenuBinding;
import app.databinding.RecyclerSelectBindingBase;
import app.dialog.RateUsDialog;
import app.listeners.BadBehaviourSendClickListener;
import app.listeners.FooterClickListener;
import app.nav.Route;
import app.nav.RouteBuilder;
import app.settings.SettingsFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channelsgroup.Params;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.NavigatorRecyclerAdapter;

/**
 * The drawer's list (ListFragment): which panels show, and when, is NavigatorRecyclerAdapter's; the panels are the
 * current ones, each bound to its navigator layout and wired to its listeners. View types are the panels' order:
 * avatar, friends, favourite rooms, room groups, more.
 */
public final class NavigatorAdapter extends NavigatorRecyclerAdapter {

    public NavigatorAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View panel;
        switch (viewType) {
            case 0: {
                AvatarHeaderView header = new AvatarHeaderView(context);
                AvatarLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_avatar, header, true);
                header.binding = binding;
                binding.avatarLayout.getAvatarView().setOnClickListener(v -> header.openAvatarChange());
                binding.layout2.setOnClickListener(new MenuClickListener(0, header));
                binding.layout.setOnClickListener(new DialogClickListener(0, null));
                panel = header;
                break;
            }
            case 1: {
                PlaceholderLayout friends = new PlaceholderLayout(context);
                DualToggleBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_friends, friends, true);
                binding.rightToggle.getRoot().setOnClickListener(new FriendsClickListener());
                binding.leftToggle.getRoot().setOnClickListener(new EnemiesClickListener());
                panel = friends;
                break;
            }
            case 2: {
                RoomsGroupView favourites = new RoomsGroupView(context);
                favourites.binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_fav_rooms, favourites, true);
                favourites.sizing = new Params(context);
                // The row is built on its first layout, when its width is known.
                favourites.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(favourites);
                panel = favourites;
                break;
            }
            case 3: {
                RoomsView groups = new RoomsView(context);
                RecyclerSelectBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_cat_rooms, groups, true);
                groups.adapter = new RoomsGroupsAdapter();
                // Empty until the rooms catalog arrives (RoomsView's sticky RoomsDataEvent).
                groups.adapter.rooms = new ArrayList<>();
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.recyclerView.setAdapter(groups.adapter);
                panel = groups;
                break;
            }
            default: {
                RelativeContainer more = new RelativeContainer(context);
                MoreMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_show_more, more, true);
                binding.item1.getRoot().setOnClickListener(new MiscClickListener(0, more));
                binding.item2.getRoot().setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://chat.example/pomoc/news-jak-dziala-aplikacja,nId,2636484"))));
                binding.item3.getRoot().setOnClickListener(new MultiClickListener(0, more));
                binding.item4.getRoot().setOnClickListener(new BadBehaviourSendClickListener(1, more));
                binding.item5.getRoot().setOnClickListener(new FooterClickListener(more, 1));
                binding.item6.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new Route(RateUsDialog.class, MainActivity.class)));
                binding.item7.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new RouteBuilder(SettingsFragment.class)));
                panel = more;
                break;
            }
        }
        panel.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(panel) {
        };
    }
}
