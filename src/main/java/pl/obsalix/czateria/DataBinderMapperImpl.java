/*
 * Turns each inflated layout root into its typed data-binding object for the app's 94 layouts, and
 * answers the reverse lookups the data-binding runtime asks of a mapper. A resource layout id is
 * first reduced to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * checks that the root's plain tag names the expected layout. It either passes the root to a
 * binding constructor, or maps the child views itself with ViewDataBinding.mapBindings, clears
 * their marker tags, stores the binding on the root and invalidates it. getLayoutId maps a tag
 * string back to a layout id, convertBrIdToString knows only BR id 0, and unknown layout ids give
 * null so the mapper from collectDependencies can be tried.
 */
package pl.obsalix.czateria;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.comp.avatar.AvatarWrapperView;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentIndicator;
import pl.obsalix.czateria.comp.dialog.TriangleView;
import pl.obsalix.czateria.comp.main.navigator.HorizontalScrollableDrawerLayout;
import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms;
import pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.HSquareGifView;
import pl.obsalix.czateria.view.OppositeSwitchCompatView;

import app.databinding.TextMessageBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.ColoredPairBinding;
import app.databinding.AvatarRowBinding;
import app.databinding.ToolbarBinding;
import app.databinding.NeighborhoodBinding;
import app.databinding.SwitchLabelBinding;
import app.databinding.TextMessageBinding2;
import app.databinding.ReasonFormBinding;
import app.databinding.PasswordFormBinding;
import app.databinding.GifItemBinding;
import app.databinding.DeveloperSectionBinding;
import app.databinding.ChatListBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.AvatarPopupBinding;
import app.databinding.TextMessageBinding3;
import app.databinding.DialogButtonsBinding;
import app.databinding.ThreeButtonsBinding;
import app.databinding.TintedImageBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.RecyclerPopupBinding;
import app.databinding.AvatarRowBinding2;
import app.databinding.ImageOverlayBinding;
import app.databinding.TextMessageBinding4;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ButtonPairBinding2;
import app.databinding.SectionHeaderBinding;
import app.databinding.ProfileMenuBinding;
import app.databinding.ExpandableItemBinding;
import app.databinding.BackgroundImageBinding;
import app.databinding.PhotoMessageItemBindingImpl;
import app.databinding.ChangeNickListBindingImpl;
import app.databinding.PasswordFormBindingImpl;
import app.databinding.AvatarLoginBindingImpl;
import app.databinding.RecyclerItemBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.CaptchaBinding2;
import app.databinding.TextMessageBinding5;
import app.databinding.ChangePasswordBinding;
import app.databinding.AcceptLegalBinding;
import app.databinding.LoginFormBinding2;
import app.databinding.HorizontalListBinding;
import app.databinding.UsersInRoomsBinding;
import app.databinding.ChannelInfoBinding;
import app.databinding.MessageAreaBinding;
import app.databinding.ButtonTextAccentBinding;
import app.databinding.TextButtonAccentBinding;
import app.databinding.LoginFormContentBinding;
import app.databinding.RecyclerFrameContentBinding;
import app.databinding.PopupMenuBinding;
import app.databinding.FooterBinding;
import app.databinding.ChannelsListBinding;
import app.databinding.DialogBinding;
import app.databinding.WebViewBinding;
import app.databinding.LoginOptionsBinding;
import app.databinding.NavigatorListBinding;
import app.databinding.PrivateChatPopupBinding;
import app.databinding.FrameRecyclerBinding;
import app.databinding.RoomItemBinding2;
import app.databinding.DialogButtonsBinding2;
import app.databinding.RadioGroupBinding;
import app.databinding.MainActivityBinding;
import app.databinding.BaseMainBinding;
import app.databinding.MoreMenuBinding;
import app.databinding.BaseMoreMenuBinding;
import app.databinding.ProfileBinding2;
import app.databinding.EditorToolbarBinding;
import app.databinding.InputFieldBinding;
import app.databinding.ActionRowBinding;
import app.databinding.TwoButtonRowBinding;
import app.databinding.MainFrameBinding;
import app.databinding.IconLabelBinding;
import app.databinding.AccountSettingsBinding;
import app.databinding.GalleryBinding;
import app.databinding.ActionTextBindingImpl;
import app.databinding.TwoButtonBindingImpl;
import app.databinding.ImageBindingImpl;
import app.databinding.TabBarBinding;
import app.databinding.SettingsDialogBinding;
import app.databinding.MessageInputBinding;
import app.databinding.ListBackgroundBinding;
import app.databinding.ChannelDialogBinding;
import app.databinding.ThemedTextBinding;
import app.databinding.ThemedBackgroundBinding;
import app.databinding.TabHeaderBinding;
import app.databinding.SendButtonBinding;
import app.databinding.SeekBarItemBinding;
import app.databinding.IndicatorBinding;
import app.databinding.GuestAcceptBinding;
import app.databinding.HintBinding;
import app.databinding.FriendsListBinding;
import app.databinding.ChannelAdBinding;
import app.databinding.RoomSearchBinding;
import app.databinding.BackgroundImageBinding2;
import app.databinding.ChannelIndicatorBinding;
import app.databinding.PaymentWebBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 94 without gaps. Zero is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as not one of these
   * layouts. A new layout needs an unused positive value, a matching put in the static block
   * below, a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYPAYMENT = 1;

  private static final int LAYOUT_AVATARLAYOUT = 2;

  private static final int LAYOUT_AVATARWRAPPERFRAGMENT = 3;

  private static final int LAYOUT_BACKGROUNDIMAGELAYOUT = 4;

  private static final int LAYOUT_CAPTCHAFRAGMENT = 5;

  private static final int LAYOUT_CHANNELFRAGMENT = 6;

  private static final int LAYOUT_CHANNELFRAGMENTFOOTER = 7;

  private static final int LAYOUT_CHANNELFRAGMENTFOOTEREMOTIONSPAGE = 8;

  private static final int LAYOUT_CHANNELFRAGMENTFOOTERFONTSPAGE = 9;

  private static final int LAYOUT_CHANNELFRAGMENTFOOTERGALLERYPAGE = 10;

  private static final int LAYOUT_CHANNELFRAGMENTFOOTERGIFSPAGE = 11;

  private static final int LAYOUT_CHANNELFRAGMENTINDICATOR = 12;

  private static final int LAYOUT_CHANNELFRAGMENTINDICATORCHANNELBOX = 13;

  private static final int LAYOUT_CHANNELSYSTEMFRIENDORENEMYLOGINOUTMESSAGEVIEW = 14;

  private static final int LAYOUT_CHANNELSYSTEMIMPORTANTMESSAGEVIEW = 15;

  private static final int LAYOUT_CHANNELSYSTEMNOTIFICATIONMESSAGEVIEW = 16;

  private static final int LAYOUT_CHANNELSYSTEMUSERGOINOUTMESSAGEVIEW = 17;

  private static final int LAYOUT_CHANNELUSERPHOTOMESSAGEVIEW = 18;

  private static final int LAYOUT_CHANNELUSERREGISTEREDTEXTMESSAGEVIEW = 19;

  private static final int LAYOUT_CHANNELUSERUNREGISTEREDTEXTMESSAGEVIEW = 20;

  private static final int LAYOUT_CHANNELSGROUPFRAGMENT = 21;

  private static final int LAYOUT_CHANNELSGROUPITEM = 22;

  private static final int LAYOUT_DIALOGFRAGMENTABUSE = 23;

  private static final int LAYOUT_DIALOGFRAGMENTABUSEINFORMATIONONLY = 24;

  private static final int LAYOUT_DIALOGFRAGMENTABUSEKIND = 25;

  private static final int LAYOUT_DIALOGFRAGMENTABUSETERMS = 26;

  private static final int LAYOUT_DIALOGFRAGMENTBADBEHAVIORINFORMATIONONLY = 27;

  private static final int LAYOUT_DIALOGFRAGMENTBADBEHAVIOUR = 28;

  private static final int LAYOUT_DIALOGFRAGMENTBLOCKSEND = 29;

  private static final int LAYOUT_DIALOGFRAGMENTCHANGEAVATAR = 30;

  private static final int LAYOUT_DIALOGFRAGMENTCHANGENICKCOLOR = 31;

  private static final int LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD = 32;

  private static final int LAYOUT_DIALOGFRAGMENTCOMMONWITHONEBUTTON = 33;

  private static final int LAYOUT_DIALOGFRAGMENTCOMMONWITHTWOBUTTONS = 34;

  private static final int LAYOUT_DIALOGFRAGMENTCONFIRMLASTROOMCLOSE = 35;

  private static final int LAYOUT_DIALOGFRAGMENTINFOOPENINGROOM = 36;

  private static final int LAYOUT_DIALOGFRAGMENTLEAVEAPP = 37;

  private static final int LAYOUT_DIALOGFRAGMENTNEIGHBORS = 38;

  private static final int LAYOUT_DIALOGFRAGMENTNOADMONDELATION = 39;

  private static final int LAYOUT_DIALOGFRAGMENTOUTOFNETWORK = 40;

  private static final int LAYOUT_DIALOGFRAGMENTPREREMOVEACCOUNT = 41;

  private static final int LAYOUT_DIALOGFRAGMENTRATEUS = 42;

  private static final int LAYOUT_DIALOGFRAGMENTREGISTERENCOURAGE = 43;

  private static final int LAYOUT_DIALOGFRAGMENTREGISTERNICK = 44;

  private static final int LAYOUT_DIALOGFRAGMENTREGISTERNICKRODO = 45;

  private static final int LAYOUT_DIALOGFRAGMENTREGISTERNICKSUCCESS = 46;

  private static final int LAYOUT_DIALOGFRAGMENTREGULATION = 47;

  private static final int LAYOUT_DIALOGFRAGMENTSETTING = 48;

  private static final int LAYOUT_DIALOGFRAGMENTTOOMANYOPENEDROOMSORPRIVS = 49;

  private static final int LAYOUT_EMOTIONSRECYCLEVIEWITEM = 50;

  private static final int LAYOUT_FONTSSTYLERECYCLEVIEWITEM = 51;

  private static final int LAYOUT_FRIENDENEMYFRAGMENT = 52;

  private static final int LAYOUT_FRIENDENEMYITEM = 53;

  private static final int LAYOUT_GIFSRECYCLEVIEWITEM = 54;

  private static final int LAYOUT_INFOVIEW = 55;

  private static final int LAYOUT_LAYERHEADER = 56;

  private static final int LAYOUT_LOGINACTIVITY = 57;

  private static final int LAYOUT_LOGINFRAGMENTGUEST = 58;

  private static final int LAYOUT_LOGINFRAGMENTLOGIN = 59;

  private static final int LAYOUT_LOGINFRAGMENTMAIN = 60;

  private static final int LAYOUT_MAINACTIVITY = 61;

  private static final int LAYOUT_MAINAPPBAR = 62;

  private static final int LAYOUT_MAINCHANNELSELECT = 63;

  private static final int LAYOUT_MAINFRIENDENEMYSELECT = 64;

  private static final int LAYOUT_MAINOPENEDCHANNELS = 65;

  private static final int LAYOUT_MAINTOOLBAR = 66;

  private static final int LAYOUT_NAVIGATORABOUTAPPFRAGMENT = 67;

  private static final int LAYOUT_NAVIGATORLEAVECOMMENTFRAGMENT = 68;

  private static final int LAYOUT_NAVIGATORLISTAVATAR = 69;

  private static final int LAYOUT_NAVIGATORLISTCATROOMS = 70;

  private static final int LAYOUT_NAVIGATORLISTFAVROOMS = 71;

  private static final int LAYOUT_NAVIGATORLISTFRAGMENT = 72;

  private static final int LAYOUT_NAVIGATORLISTFRIENDS = 73;

  private static final int LAYOUT_NAVIGATORLISTSHOWMORE = 74;

  private static final int LAYOUT_NAVIGATORLISTSINGLEITEM = 75;

  private static final int LAYOUT_NAVIGATORSETTINGSFRAGMENT = 76;

  private static final int LAYOUT_NICKCOLORITEM = 77;

  private static final int LAYOUT_POPUPALLROOMS = 78;

  private static final int LAYOUT_POPUPNEIGHBORHOODACTIONVIEW = 79;

  private static final int LAYOUT_POPUPOPENEDPRIVS = 80;

  private static final int LAYOUT_POPUPOPENEDROOMS = 81;

  private static final int LAYOUT_POPUPROOMSCATEGORYITEM = 82;

  private static final int LAYOUT_POPUPROOMSROOMITEM = 83;

  private static final int LAYOUT_POPUPSHOWUSERSINROOM = 84;

  private static final int LAYOUT_POPUPWRAPPER = 85;

  private static final int LAYOUT_PRIVITEM = 86;

  private static final int LAYOUT_PROFILE = 87;

  private static final int LAYOUT_PROFILEMY = 88;

  private static final int LAYOUT_SEARCHLAYOUT = 89;

  private static final int LAYOUT_SEEKBARVIEW = 90;

  private static final int LAYOUT_SPLASHACTIVITY = 91;

  private static final int LAYOUT_SWITCHCOMPATOPPOSITEVIEW = 92;

  private static final int LAYOUT_SWITCHCOMPATVIEW = 93;

  private static final int LAYOUT_USERITEM = 94;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 94 equals the number of puts in the static block, so the array never has to grow. The
   * static initializer fills it when the class loads, before any getDataBinder call can read it.
   * Example: R.layout.main_toolbar resolves to 66, while a layout id owned by another module
   * resolves to the default 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(94);

  static {
    // Each put pairs one resource id with one constant. A repeated key would overwrite the earlier
    // value and leave that earlier case unreachable, so every layout must appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_layout, LAYOUT_AVATARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_wrapper_fragment, LAYOUT_AVATARWRAPPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_image_layout, LAYOUT_BACKGROUNDIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.captcha_fragment, LAYOUT_CAPTCHAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment, LAYOUT_CHANNELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_footer, LAYOUT_CHANNELFRAGMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_footer_emotions_page, LAYOUT_CHANNELFRAGMENTFOOTEREMOTIONSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_footer_fonts_page, LAYOUT_CHANNELFRAGMENTFOOTERFONTSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_footer_gallery_page, LAYOUT_CHANNELFRAGMENTFOOTERGALLERYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_footer_gifs_page, LAYOUT_CHANNELFRAGMENTFOOTERGIFSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_indicator, LAYOUT_CHANNELFRAGMENTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment_indicator_channel_box, LAYOUT_CHANNELFRAGMENTINDICATORCHANNELBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_system_friend_or_enemy_log_in_out_message_view, LAYOUT_CHANNELSYSTEMFRIENDORENEMYLOGINOUTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_system_important_message_view, LAYOUT_CHANNELSYSTEMIMPORTANTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_system_notification_message_view, LAYOUT_CHANNELSYSTEMNOTIFICATIONMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_system_user_go_in_out_message_view, LAYOUT_CHANNELSYSTEMUSERGOINOUTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_user_photo_message_view, LAYOUT_CHANNELUSERPHOTOMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_user_registered_text_message_view, LAYOUT_CHANNELUSERREGISTEREDTEXTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_user_unregistered_text_message_view, LAYOUT_CHANNELUSERUNREGISTEREDTEXTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_group_fragment, LAYOUT_CHANNELSGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_group_item, LAYOUT_CHANNELSGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_abuse, LAYOUT_DIALOGFRAGMENTABUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_abuse_information_only, LAYOUT_DIALOGFRAGMENTABUSEINFORMATIONONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_abuse_kind, LAYOUT_DIALOGFRAGMENTABUSEKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_abuse_terms, LAYOUT_DIALOGFRAGMENTABUSETERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_bad_behavior_information_only, LAYOUT_DIALOGFRAGMENTBADBEHAVIORINFORMATIONONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_bad_behaviour, LAYOUT_DIALOGFRAGMENTBADBEHAVIOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_block_send, LAYOUT_DIALOGFRAGMENTBLOCKSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_change_avatar, LAYOUT_DIALOGFRAGMENTCHANGEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_change_nick_color, LAYOUT_DIALOGFRAGMENTCHANGENICKCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_change_password, LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_common_with_one_button, LAYOUT_DIALOGFRAGMENTCOMMONWITHONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_common_with_two_buttons, LAYOUT_DIALOGFRAGMENTCOMMONWITHTWOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_confirm_last_room_close, LAYOUT_DIALOGFRAGMENTCONFIRMLASTROOMCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_info_opening_room, LAYOUT_DIALOGFRAGMENTINFOOPENINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_leave_app, LAYOUT_DIALOGFRAGMENTLEAVEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_neighbors, LAYOUT_DIALOGFRAGMENTNEIGHBORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_no_adm_on_delation, LAYOUT_DIALOGFRAGMENTNOADMONDELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_out_of_network, LAYOUT_DIALOGFRAGMENTOUTOFNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pre_remove_account, LAYOUT_DIALOGFRAGMENTPREREMOVEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_rate_us, LAYOUT_DIALOGFRAGMENTRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_register_encourage, LAYOUT_DIALOGFRAGMENTREGISTERENCOURAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_register_nick, LAYOUT_DIALOGFRAGMENTREGISTERNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_register_nick_rodo, LAYOUT_DIALOGFRAGMENTREGISTERNICKRODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_register_nick_success, LAYOUT_DIALOGFRAGMENTREGISTERNICKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_regulation, LAYOUT_DIALOGFRAGMENTREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_setting, LAYOUT_DIALOGFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_too_many_opened_rooms_or_privs, LAYOUT_DIALOGFRAGMENTTOOMANYOPENEDROOMSORPRIVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emotions_recycle_view_item, LAYOUT_EMOTIONSRECYCLEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fonts_style_recycle_view_item, LAYOUT_FONTSSTYLERECYCLEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_enemy_fragment, LAYOUT_FRIENDENEMYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_enemy_item, LAYOUT_FRIENDENEMYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifs_recycle_view_item, LAYOUT_GIFSRECYCLEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_view, LAYOUT_INFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_header, LAYOUT_LAYERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_guest, LAYOUT_LOGINFRAGMENTGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_login, LAYOUT_LOGINFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_main, LAYOUT_LOGINFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_bar, LAYOUT_MAINAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_channel_select, LAYOUT_MAINCHANNELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_friend_enemy_select, LAYOUT_MAINFRIENDENEMYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_opened_channels, LAYOUT_MAINOPENEDCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_toolbar, LAYOUT_MAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_about_app_fragment, LAYOUT_NAVIGATORABOUTAPPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_leave_comment_fragment, LAYOUT_NAVIGATORLEAVECOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_avatar, LAYOUT_NAVIGATORLISTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_cat_rooms, LAYOUT_NAVIGATORLISTCATROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_fav_rooms, LAYOUT_NAVIGATORLISTFAVROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_fragment, LAYOUT_NAVIGATORLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_friends, LAYOUT_NAVIGATORLISTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_show_more, LAYOUT_NAVIGATORLISTSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_list_single_item, LAYOUT_NAVIGATORLISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator_settings_fragment, LAYOUT_NAVIGATORSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nick_color_item, LAYOUT_NICKCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_all_rooms, LAYOUT_POPUPALLROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_neighborhood_action_view, LAYOUT_POPUPNEIGHBORHOODACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_opened_privs, LAYOUT_POPUPOPENEDPRIVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_opened_rooms, LAYOUT_POPUPOPENEDROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_rooms_category_item, LAYOUT_POPUPROOMSCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_rooms_room_item, LAYOUT_POPUPROOMSROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_show_users_in_room, LAYOUT_POPUPSHOWUSERSINROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_wrapper, LAYOUT_POPUPWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.priv_item, LAYOUT_PRIVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile, LAYOUT_PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_my, LAYOUT_PROFILEMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar_view, LAYOUT_SEEKBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_compat_opposite_view, LAYOUT_SWITCHCOMPATOPPOSITEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_compat_view, LAYOUT_SWITCHCOMPATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, LAYOUT_USERITEM);
  }

  /**
   * The data-binding runtime merges every mapper listed here with this one. Layouts and BR names
   * owned by the base-adapters library are therefore resolved by that library's own
   * DataBinderMapperImpl, not by the tables in this class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root. The resource layoutId is reduced to a local
   * constant, and the root's plain tag is checked against the one string that layout's root
   * carries. Most cases pass component and root to a binding constructor. The others call
   * MappedViews.mapBindings here, cast the slots, clear marker tags, register the binding on the
   * root and invalidate it. Example: R.layout.profile gives 87, the tag must equal
   * "layout/profile_0", and a ProfileBinding2 is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0, which fails the test below and falls through to
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. For every known layout, a root without a tag
      // therefore fails with a RuntimeException. A tag that is present but different is left to
      // the IllegalArgumentException of the matching case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each constant from 1 to 94 has its own case, and each case either returns or throws.
      // Control reaches the final return null only for ids the table does not hold.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYMENT: {
          // equals is called on the string literal, so a tag of any other type simply fails the
          // comparison instead of throwing a ClassCastException. The trailing _0 is the slot index
          // that mapBindings gives the root in the cases that map views here.
          if ("layout/activity_payment_0".equals(tag)) {
            // Only the root and the component are passed, so finding any child views is left to
            // the binding class itself.
            return new PaymentWebBinding(component, view);
          }
          // Reached when the layout id is known but the root carries a different tag, for example
          // a root inflated from another layout file. The message names the expected layout and
          // echoes the tag received, so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARLAYOUT: {
          if ("layout/avatar_layout_0".equals(tag)) {
            // Five slots are found by tag and through AvatarPopupBinding.VIEW_IDS. The null
            // includes argument means no included layout is expected. Slot 0 is the root itself
            // because its tag ends in _0.
            Object[] boundViews = MappedViews.mapBindings(component, view, 5, null, AvatarPopupBinding.VIEW_IDS);
            RelativeLayout rootLayout = (RelativeLayout) boundViews[0];
            AvatarView avatarView = (AvatarView) boundViews[4];
            AvatarWrapperView wrapperView = (AvatarWrapperView) boundViews[2];
            TriangleView triangleView = (TriangleView) boundViews[3];
            View overlayView = (View) boundViews[1];
            // The constructor takes slots 0, 4, 3 and 1 in that order. The order must follow the
            // constructor's parameters, not the slot numbers, or a view would land in the wrong
            // field.
            AvatarPopupBinding binding = new AvatarPopupBinding(component, view, rootLayout, avatarView, triangleView, overlayView);
            // Setting every bit of the dirty flags marks all binding expressions as changed. The
            // first pass after invalidateAll then writes every bound value, not only values
            // flagged later.
            binding.mDirtyFlags = -1L;
            // Once the binding holds these views, the marker tags that mapBindings used to find
            // them are no longer needed, so they are cleared.
            binding.avatarWrapper.setTag(null);
            binding.triangleView.setTag(null);
            // Storing the binding under androidx.databinding.library.R.id.dataBinding lets
            // DataBindingUtil.getBinding on the root return this same object later. It is stored
            // before invalidateAll, so the binding is already attached when its first pass is
            // requested.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            // invalidateAll comes last, after the dirty flags, the cleared tags and the root
            // registration. The pass it requests therefore sees a fully built binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for avatar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARWRAPPERFRAGMENT: {
          if ("layout/avatar_wrapper_fragment_0".equals(tag)) {
            // The component argument is passed through unchanged, so whatever binding adapters it
            // supplies also reach this binding.
            return new ImageOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_wrapper_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDIMAGELAYOUT: {
          if ("layout/background_image_layout_0".equals(tag)) {
            // BackgroundImageBinding serves only background_image_layout. The similarly named
            // BackgroundImageBinding2 belongs to splash_activity, and the two are not
            // interchangeable.
            return new BackgroundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTCHAFRAGMENT: {
          if ("layout/captcha_fragment_0".equals(tag)) {
            return new CaptchaBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for captcha_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENT: {
          if ("layout/channel_fragment_0".equals(tag)) {
            // The binding class is fixed by this case, not derived from the layout name. Renaming
            // either the layout or the class requires this line to change with it.
            return new ChannelInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTFOOTER: {
          if ("layout/channel_fragment_footer_0".equals(tag)) {
            return new FooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTFOOTEREMOTIONSPAGE: {
          if ("layout/channel_fragment_footer_emotions_page_0".equals(tag)) {
            return new FrameRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_footer_emotions_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTFOOTERFONTSPAGE: {
          if ("layout/channel_fragment_footer_fonts_page_0".equals(tag)) {
            return new EditorToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_footer_fonts_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTFOOTERGALLERYPAGE: {
          if ("layout/channel_fragment_footer_gallery_page_0".equals(tag)) {
            return new GalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_footer_gallery_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTFOOTERGIFSPAGE: {
          if ("layout/channel_fragment_footer_gifs_page_0".equals(tag)) {
            return new ListBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_footer_gifs_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTINDICATOR: {
          if ("layout/channel_fragment_indicator_0".equals(tag)) {
            // IndicatorBinding handles the outer indicator layout. The box inside it has its own
            // constant and is mapped inline in the next case.
            return new IndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENTINDICATORCHANNELBOX: {
          if ("layout/channel_fragment_indicator_channel_box_0".equals(tag)) {
            // Three slots through ChannelIndicatorBinding.viewIds: the LinearLayout root at 0, the
            // TextView at 1 and the ImageView at 2. The constructor takes them in the order 2, 0,
            // 1.
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, ChannelIndicatorBinding.viewIds);
            ImageView icon = (ImageView) boundViews[2];
            LinearLayout channelBox = (LinearLayout) boundViews[0];
            TextView channelName = (TextView) boundViews[1];
            ChannelIndicatorBinding binding = new ChannelIndicatorBinding(component, view, icon, channelBox, channelName);
            // This binding keeps its dirty state in pendingDirtyFlags, while other bindings here
            // use mDirtyFlags or dirtyFlags. When copying this pattern, -1L must be assigned to
            // whichever field the target class declares.
            binding.pendingDirtyFlags = -1L;
            // Clears the marker tags of the two views the binding exposes as containerLayout and
            // textView.
            binding.containerLayout.setTag(null);
            binding.textView.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for channel_fragment_indicator_channel_box is invalid. Received: " + tag);
        }
        // Each of the four system-message layouts maps to its own TextMessageBinding class. They
        // are not interchangeable, since each case accepts only its own layout's tag.
        case  LAYOUT_CHANNELSYSTEMFRIENDORENEMYLOGINOUTMESSAGEVIEW: {
          if ("layout/channel_system_friend_or_enemy_log_in_out_message_view_0".equals(tag)) {
            return new TextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_system_friend_or_enemy_log_in_out_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELSYSTEMIMPORTANTMESSAGEVIEW: {
          if ("layout/channel_system_important_message_view_0".equals(tag)) {
            return new TextMessageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_system_important_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELSYSTEMNOTIFICATIONMESSAGEVIEW: {
          if ("layout/channel_system_notification_message_view_0".equals(tag)) {
            return new TextMessageBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_system_notification_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELSYSTEMUSERGOINOUTMESSAGEVIEW: {
          if ("layout/channel_system_user_go_in_out_message_view_0".equals(tag)) {
            return new TextMessageBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_system_user_go_in_out_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELUSERPHOTOMESSAGEVIEW: {
          if ("layout/channel_user_photo_message_view_0".equals(tag)) {
            // The photo message row takes the two-argument path, unlike the inline mapping used
            // for several list items further down.
            return new PhotoMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_user_photo_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELUSERREGISTEREDTEXTMESSAGEVIEW: {
          if ("layout/channel_user_registered_text_message_view_0".equals(tag)) {
            return new TextMessageBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_user_registered_text_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELUSERUNREGISTEREDTEXTMESSAGEVIEW: {
          if ("layout/channel_user_unregistered_text_message_view_0".equals(tag)) {
            return new MessageAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_user_unregistered_text_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELSGROUPFRAGMENT: {
          if ("layout/channels_group_fragment_0".equals(tag)) {
            return new ChannelsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channels_group_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELSGROUPITEM: {
          if ("layout/channels_group_item_0".equals(tag)) {
            return new RoomItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for channels_group_item is invalid. Received: " + tag);
        }
        // Every dialog layout from here to dialog_fragment_too_many_opened_rooms_or_privs takes
        // the two-argument constructor path, except dialog_fragment_change_nick_color, which is
        // mapped inline.
        case  LAYOUT_DIALOGFRAGMENTABUSE: {
          if ("layout/dialog_fragment_abuse_0".equals(tag)) {
            return new InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_abuse is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTABUSEINFORMATIONONLY: {
          if ("layout/dialog_fragment_abuse_information_only_0".equals(tag)) {
            return new ActionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_abuse_information_only is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTABUSEKIND: {
          if ("layout/dialog_fragment_abuse_kind_0".equals(tag)) {
            return new ChannelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_abuse_kind is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTABUSETERMS: {
          if ("layout/dialog_fragment_abuse_terms_0".equals(tag)) {
            return new GuestAcceptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_abuse_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBADBEHAVIORINFORMATIONONLY: {
          if ("layout/dialog_fragment_bad_behavior_information_only_0".equals(tag)) {
            // ButtonPairBinding belongs to this layout and ButtonPairBinding2 to
            // dialog_fragment_register_encourage. Each is bound to exactly one tag.
            return new ButtonPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_bad_behavior_information_only is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBADBEHAVIOUR: {
          if ("layout/dialog_fragment_bad_behaviour_0".equals(tag)) {
            return new ReasonFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_bad_behaviour is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBLOCKSEND: {
          if ("layout/dialog_fragment_block_send_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_block_send is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCHANGEAVATAR: {
          if ("layout/dialog_fragment_change_avatar_0".equals(tag)) {
            return new ProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_change_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCHANGENICKCOLOR: {
          if ("layout/dialog_fragment_change_nick_color_0".equals(tag)) {
            // Two slots: the LinearLayout root at 0 and the RecyclerView at 1, the latter found
            // through ChangeNickListBindingImpl.sViewIds. Only the RecyclerView is passed to the
            // constructor, so the root's tag is cleared through boundViews[0] just below.
            Object[] boundViews = MappedViews.mapBindings(component, view, 2, null, ChangeNickListBindingImpl.sViewIds);
            RecyclerView recyclerView = (RecyclerView) boundViews[1];
            ChangeNickListBindingImpl binding = new ChangeNickListBindingImpl(component, view, recyclerView);
            // The dirty field is named mDirtyFlags in this class.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            // Registration and invalidation follow the same order as the avatar_layout case: store
            // the binding on the root first, then invalidate.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_change_nick_color is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD: {
          if ("layout/dialog_fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCOMMONWITHONEBUTTON: {
          if ("layout/dialog_fragment_common_with_one_button_0".equals(tag)) {
            return new ButtonTextAccentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_common_with_one_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCOMMONWITHTWOBUTTONS: {
          if ("layout/dialog_fragment_common_with_two_buttons_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_common_with_two_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCONFIRMLASTROOMCLOSE: {
          if ("layout/dialog_fragment_confirm_last_room_close_0".equals(tag)) {
            return new DialogButtonsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_confirm_last_room_close is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTINFOOPENINGROOM: {
          if ("layout/dialog_fragment_info_opening_room_0".equals(tag)) {
            return new ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_info_opening_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTLEAVEAPP: {
          if ("layout/dialog_fragment_leave_app_0".equals(tag)) {
            return new TwoButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_leave_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTNEIGHBORS: {
          if ("layout/dialog_fragment_neighbors_0".equals(tag)) {
            return new ThemedTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_neighbors is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTNOADMONDELATION: {
          if ("layout/dialog_fragment_no_adm_on_delation_0".equals(tag)) {
            return new HintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_no_adm_on_delation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTOUTOFNETWORK: {
          if ("layout/dialog_fragment_out_of_network_0".equals(tag)) {
            return new ColoredPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_out_of_network is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPREREMOVEACCOUNT: {
          if ("layout/dialog_fragment_pre_remove_account_0".equals(tag)) {
            // PasswordFormBinding serves dialog_fragment_pre_remove_account, while
            // PasswordFormBindingImpl serves dialog_fragment_register_nick. Despite the shared
            // stem, they are separate classes tied to separate tags.
            return new PasswordFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_pre_remove_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTRATEUS: {
          if ("layout/dialog_fragment_rate_us_0".equals(tag)) {
            return new ThreeButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_rate_us is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREGISTERENCOURAGE: {
          if ("layout/dialog_fragment_register_encourage_0".equals(tag)) {
            return new ButtonPairBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_register_encourage is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREGISTERNICK: {
          if ("layout/dialog_fragment_register_nick_0".equals(tag)) {
            // See the note on PasswordFormBinding above: this Impl class is chosen only for the
            // register-nick layout.
            return new PasswordFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_register_nick is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREGISTERNICKRODO: {
          if ("layout/dialog_fragment_register_nick_rodo_0".equals(tag)) {
            return new AcceptLegalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_register_nick_rodo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREGISTERNICKSUCCESS: {
          if ("layout/dialog_fragment_register_nick_success_0".equals(tag)) {
            return new TextButtonAccentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_register_nick_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREGULATION: {
          if ("layout/dialog_fragment_regulation_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_regulation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTSETTING: {
          if ("layout/dialog_fragment_setting_0".equals(tag)) {
            return new RadioGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTTOOMANYOPENEDROOMSORPRIVS: {
          if ("layout/dialog_fragment_too_many_opened_rooms_or_privs_0".equals(tag)) {
            return new TwoButtonRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_too_many_opened_rooms_or_privs is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOTIONSRECYCLEVIEWITEM: {
          if ("layout/emotions_recycle_view_item_0".equals(tag)) {
            // With one slot and no tables, mapBindings can fill only slot 0, the root whose tag
            // ends in _0. The root itself is therefore cast to AppCompatImageView, and a layout
            // whose root has another type would throw ClassCastException here.
            AppCompatImageView image = (AppCompatImageView) MappedViews.mapBindings(component, view, 1, null, null)[0];
            ImageBindingImpl binding = new ImageBindingImpl(component, view, image);
            binding.dirtyFlags = -1L;
            binding.iconView.setTag(null);
            // Storing the binding on a list item's root also makes DataBindingUtil.getBinding
            // return it, so the same object is found again on that row's root.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for emotions_recycle_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSSTYLERECYCLEVIEWITEM: {
          if ("layout/fonts_style_recycle_view_item_0".equals(tag)) {
            // Same single-slot shape as the emotions item, with the root cast to TextView and
            // given to ThemedBackgroundBinding.
            TextView text = (TextView) MappedViews.mapBindings(component, view, 1, null, null)[0];
            ThemedBackgroundBinding binding = new ThemedBackgroundBinding(component, view, text);
            binding.dirtyFlags = -1L;
            binding.textView.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fonts_style_recycle_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDENEMYFRAGMENT: {
          if ("layout/friend_enemy_fragment_0".equals(tag)) {
            return new FriendsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_enemy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDENEMYITEM: {
          if ("layout/friend_enemy_item_0".equals(tag)) {
            // AvatarRowBinding serves friend_enemy_item, while AvatarRowBinding2 serves user_item.
            // The row layouts are bound separately.
            return new AvatarRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_enemy_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFSRECYCLEVIEWITEM: {
          if ("layout/gifs_recycle_view_item_0".equals(tag)) {
            // Also a single slot, so the root must be an HSquareGifView for this cast to succeed.
            HSquareGifView gifView = (HSquareGifView) MappedViews.mapBindings(component, view, 1, null, null)[0];
            GifItemBinding binding = new GifItemBinding(component, view, gifView);
            binding.dirtyFlags = -1L;
            binding.previewImage.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for gifs_recycle_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOVIEW: {
          if ("layout/info_view_0".equals(tag)) {
            return new TintedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYERHEADER: {
          if ("layout/layer_header_0".equals(tag)) {
            // Three slots through SectionHeaderBinding.sViewsWithIds: LinearLayouts at 0 and 1 and
            // the title TextView at 2. The constructor receives them in slot order, unlike most
            // mapped cases here.
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, SectionHeaderBinding.sViewsWithIds);
            LinearLayout headerLayout = (LinearLayout) boundViews[0];
            LinearLayout contentLayout = (LinearLayout) boundViews[1];
            TextView title = (TextView) boundViews[2];
            SectionHeaderBinding binding = new SectionHeaderBinding(component, view, headerLayout, contentLayout, title);
            binding.dirtyFlags = -1L;
            // Two layout fields have their tags cleared. The title view's tag is not touched by
            // this case.
            binding.layout.setTag(null);
            binding.layout2.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new AvatarLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTGUEST: {
          if ("layout/login_fragment_guest_0".equals(tag)) {
            return new LoginFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guest is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTLOGIN: {
          if ("layout/login_fragment_login_0".equals(tag)) {
            return new LoginFormContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTMAIN: {
          if ("layout/login_fragment_main_0".equals(tag)) {
            return new LoginOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            // Six slots with MainActivityBinding.includedLayouts. An included layout fills its
            // slot with that layout's own binding, which is why slot 1 is cast to BaseMainBinding
            // rather than to a View. idMap finds views that carry an id but no marker tag.
            Object[] boundViews = MappedViews.mapBindings(component, view, 6, MainActivityBinding.includedLayouts, MainActivityBinding.idMap);
            BaseMainBinding content = (BaseMainBinding) boundViews[1];
            HorizontalScrollableDrawerLayout drawerLayout = (HorizontalScrollableDrawerLayout) boundViews[0];
            BackgroundImageLayout backgroundLayout = (BackgroundImageLayout) boundViews[4];
            NavigationView navigationView = (NavigationView) boundViews[3];
            View shadeView = (View) boundViews[5];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[2];
            // The constructor takes slots 1, 0, 4, 5 and 2 in that order.
            MainActivityBinding binding = new MainActivityBinding(component, view, content, drawerLayout, backgroundLayout, shadeView, coordinatorLayout);
            binding.dirtyFlags = -1L;
            // Only the view held as drawerLayout has its tag cleared in this case.
            binding.drawerLayout.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINAPPBAR: {
          if ("layout/main_app_bar_0".equals(tag)) {
            // Four slots through MainFrameBinding.viewIdIndex: the CoordinatorLayout root at 0,
            // the FrameLayout at 1, the PopupWrapper at 2 and the Profile at 3. They are passed to
            // the constructor in slot order.
            Object[] boundViews = MappedViews.mapBindings(component, view, 4, null, MainFrameBinding.viewIdIndex);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[0];
            FrameLayout frameLayout = (FrameLayout) boundViews[1];
            PopupWrapper popupWrapper = (PopupWrapper) boundViews[2];
            Profile profile = (Profile) boundViews[3];
            MainFrameBinding binding = new MainFrameBinding(component, view, coordinatorLayout, frameLayout, popupWrapper, profile);
            binding.dirtyFlags = -1L;
            binding.layout.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHANNELSELECT: {
          if ("layout/main_channel_select_0".equals(tag)) {
            // Three slots through TabBarBinding.VIEW_IDS: the LinearLayout root at 0, the
            // TabLayout at 1 and the ViewPager at 2. The root is not a constructor argument, so
            // its tag is cleared through boundViews[0].
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, TabBarBinding.VIEW_IDS);
            TabLayout tabLayout = (TabLayout) boundViews[1];
            ViewPager pager = (ViewPager) boundViews[2];
            TabBarBinding binding = new TabBarBinding(component, view, tabLayout, pager);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.tabLayout.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_channel_select is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRIENDENEMYSELECT: {
          if ("layout/main_friend_enemy_select_0".equals(tag)) {
            // Same shape as main_channel_select, but resolved through TabHeaderBinding.viewIds.
            // The two cases differ only in the binding class they build.
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, TabHeaderBinding.viewIds);
            TabLayout tabLayout = (TabLayout) boundViews[1];
            ViewPager pager = (ViewPager) boundViews[2];
            TabHeaderBinding binding = new TabHeaderBinding(component, view, tabLayout, pager);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.tabLayout.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_friend_enemy_select is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOPENEDCHANNELS: {
          if ("layout/main_opened_channels_0".equals(tag)) {
            // Eight slots through ChannelAdBinding.viewIds. The constructor takes slots 3, 5, 6,
            // 2, 1 and 7 in that order, and the RelativeLayout root at slot 0 is not among them.
            Object[] boundViews = MappedViews.mapBindings(component, view, 8, null, ChannelAdBinding.viewIds);
            CardView cardView = (CardView) boundViews[3];
            ImageView imageView = (ImageView) boundViews[5];
            PublisherAdView adView = (PublisherAdView) boundViews[6];
            ChannelFragmentFooter footer = (ChannelFragmentFooter) boundViews[2];
            ChannelFragmentIndicator indicator = (ChannelFragmentIndicator) boundViews[1];
            TextView textView = (TextView) boundViews[4];
            ViewPager pager = (ViewPager) boundViews[7];
            ChannelAdBinding binding = new ChannelAdBinding(component, view, cardView, imageView, adView, footer, indicator, pager);
            // Like the channel-box binding, this class keeps its flags in pendingDirtyFlags.
            binding.pendingDirtyFlags = -1L;
            // The footer and indicator views, and the root through its cast below, lose their
            // marker tags before the binding is registered.
            binding.footerView.setTag(null);
            binding.indicatorView.setTag(null);
            ((RelativeLayout) boundViews[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_opened_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOOLBAR: {
          if ("layout/main_toolbar_0".equals(tag)) {
            // Six slots through ToolbarBinding.sViewsWithIds. The constructor order is 5, 3, 0, 1,
            // 4, 2, so the Toolbar root at slot 0 is its third argument.
            Object[] boundViews = MappedViews.mapBindings(component, view, 6, null, ToolbarBinding.sViewsWithIds);
            AppCompatImageView endIcon = (AppCompatImageView) boundViews[5];
            AppCompatImageView actionIcon = (AppCompatImageView) boundViews[3];
            Toolbar toolbar = (Toolbar) boundViews[0];
            TextView title = (TextView) boundViews[1];
            LinearLayout iconsLayout = (LinearLayout) boundViews[4];
            AppCompatImageView navigationIcon = (AppCompatImageView) boundViews[2];
            ToolbarBinding binding = new ToolbarBinding(component, view, endIcon, actionIcon, toolbar, title, iconsLayout, navigationIcon);
            // Four tags are cleared next: the two icon fields, the toolbar and the title.
            binding.dirtyFlags = -1L;
            binding.rightIcon.setTag(null);
            binding.toolbar.setTag(null);
            binding.title.setTag(null);
            binding.closeIcon.setTag(null);
            // This case, like popup_rooms_room_item, popup_wrapper, search_layout and both switch
            // layouts, stores the binding on the root view under the androidx.databinding.library.R.id.dataBinding key
            // instead of calling r(view). Keyed setTag uses separate storage from the plain tag
            // read by getTag(), so the "layout/..._0" string stays in place. View.setTag(int,
            // Object) rejects keys that are not application resource ids, so
            // androidx.databinding.library.R.id.dataBinding must stay an id resource.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORABOUTAPPFRAGMENT: {
          if ("layout/navigator_about_app_fragment_0".equals(tag)) {
            return new DeveloperSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_about_app_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLEAVECOMMENTFRAGMENT: {
          if ("layout/navigator_leave_comment_fragment_0".equals(tag)) {
            return new ReportDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_leave_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTAVATAR: {
          if ("layout/navigator_list_avatar_0".equals(tag)) {
            return new ProfileMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_list_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTCATROOMS: {
          if ("layout/navigator_list_cat_rooms_0".equals(tag)) {
            // The category list of the navigator takes the two-argument path, while
            // navigator_list_fragment below is mapped inline.
            return new RecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_list_cat_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTFAVROOMS: {
          if ("layout/navigator_list_fav_rooms_0".equals(tag)) {
            return new HorizontalListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_list_fav_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTFRAGMENT: {
          if ("layout/navigator_list_fragment_0".equals(tag)) {
            // Three slots through RecyclerFrameContentBinding.sViewsWithIds: the RelativeLayout
            // root at 0, the RecyclerView at 1 and the FrameLayout at 2. The constructor takes
            // them as 2, 1.
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, RecyclerFrameContentBinding.sViewsWithIds);
            FrameLayout frameLayout = (FrameLayout) boundViews[2];
            RecyclerView recyclerView = (RecyclerView) boundViews[1];
            RecyclerFrameContentBinding binding = new RecyclerFrameContentBinding(component, view, frameLayout, recyclerView);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for navigator_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTFRIENDS: {
          if ("layout/navigator_list_friends_0".equals(tag)) {
            return new NavigatorListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_list_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTSHOWMORE: {
          if ("layout/navigator_list_show_more_0".equals(tag)) {
            // Nine slots and no viewsWithIds table, so every view is located through its tag.
            // Slots 0 and 1 are the RelativeLayout and LinearLayout containers, cast inline and
            // never stored. Slots 2 to 8 are the seven BaseMoreMenuBinding includes, and their
            // slot order differs from the item order passed to the constructor.
            Object[] boundViews = MappedViews.mapBindings(component, view, 9, MoreMenuBinding.includedLayouts, null);
            BaseMoreMenuBinding firstItem = (BaseMoreMenuBinding) boundViews[4];
            BaseMoreMenuBinding secondItem = (BaseMoreMenuBinding) boundViews[8];
            BaseMoreMenuBinding thirdItem = (BaseMoreMenuBinding) boundViews[5];
            BaseMoreMenuBinding fourthItem = (BaseMoreMenuBinding) boundViews[3];
            BaseMoreMenuBinding fifthItem = (BaseMoreMenuBinding) boundViews[7];
            BaseMoreMenuBinding sixthItem = (BaseMoreMenuBinding) boundViews[6];
            BaseMoreMenuBinding seventhItem = (BaseMoreMenuBinding) boundViews[2];
            // The constructor receives slots 4, 8, 5, 3, 7, 6 and 2 as its first through seventh
            // items. Reordering the casts above would move menu entries between the binding's
            // fields.
            MoreMenuBinding binding = new MoreMenuBinding(component, view, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, seventhItem);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            ((LinearLayout) boundViews[1]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for navigator_list_show_more is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORLISTSINGLEITEM: {
          if ("layout/navigator_list_single_item_0".equals(tag)) {
            return new IconLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_list_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATORSETTINGSFRAGMENT: {
          if ("layout/navigator_settings_fragment_0".equals(tag)) {
            return new SettingsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NICKCOLORITEM: {
          if ("layout/nick_color_item_0".equals(tag)) {
            // Four slots through SendButtonBinding.viewIds. The constructor takes slots 2, 3 and
            // 1, and the LinearLayout root at 0 is cleared directly through its cast.
            Object[] boundViews = MappedViews.mapBindings(component, view, 4, null, SendButtonBinding.viewIds);
            AppCompatImageView icon = (AppCompatImageView) boundViews[2];
            ImageView checkMark = (ImageView) boundViews[3];
            TextView label = (TextView) boundViews[1];
            SendButtonBinding binding = new SendButtonBinding(component, view, icon, checkMark, label);
            binding.dirtyFlags = -1L;
            // The icon and name views lose their tags. The check-mark view at slot 3 is not
            // cleared by this case.
            binding.imageView.setTag(null);
            binding.nameView.setTag(null);
            ((LinearLayout) boundViews[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for nick_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPALLROOMS: {
          if ("layout/popup_all_rooms_0".equals(tag)) {
            return new RoomSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_all_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNEIGHBORHOODACTIONVIEW: {
          if ("layout/popup_neighborhood_action_view_0".equals(tag)) {
            // Ten slots through NeighborhoodBinding.sViewsWithIds. The constructor takes nine
            // views in the slot order 1, 2, 9, 7, 6, 3, 5, 8, 4, and the ConstraintLayout root at
            // 0 is left out.
            Object[] boundViews = MappedViews.mapBindings(component, view, 10, null, NeighborhoodBinding.sViewsWithIds);
            TextView firstText = (TextView) boundViews[1];
            TextView secondText = (TextView) boundViews[2];
            ProgressBar progressBar = (ProgressBar) boundViews[9];
            Group group = (Group) boundViews[7];
            OppositeSwitchCompatView switchView = (OppositeSwitchCompatView) boundViews[6];
            TextView thirdText = (TextView) boundViews[3];
            TextView fifthText = (TextView) boundViews[5];
            LinearLayout linearLayout = (LinearLayout) boundViews[8];
            TextView fourthText = (TextView) boundViews[4];
            NeighborhoodBinding binding = new NeighborhoodBinding(component, view, firstText, secondText, progressBar, group, switchView, thirdText, fifthText, linearLayout,
                fourthText);
            binding.dirtyFlags = -1L;
            // Five text fields and the root lose their marker tags. The group, switch, progress
            // bar and inner LinearLayout are not cleared by this case.
            binding.primaryText.setTag(null);
            binding.secondaryText.setTag(null);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.valueText.setTag(null);
            binding.labelText.setTag(null);
            binding.footerText.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for popup_neighborhood_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPOPENEDPRIVS: {
          if ("layout/popup_opened_privs_0".equals(tag)) {
            return new ChatListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_opened_privs is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPOPENEDROOMS: {
          if ("layout/popup_opened_rooms_0".equals(tag)) {
            return new RecyclerPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_opened_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPROOMSCATEGORYITEM: {
          if ("layout/popup_rooms_category_item_0".equals(tag)) {
            Object[] boundViews = MappedViews.mapBindings(component, view, 3, null, ExpandableItemBinding.sViewsWithIds);
            AppCompatImageView arrow = (AppCompatImageView) boundViews[2];
            TextView name = (TextView) boundViews[1];
            ExpandableItemBinding binding = new ExpandableItemBinding(component, view, 0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for popup_rooms_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPROOMSROOMITEM: {
          if ("layout/popup_rooms_room_item_0".equals(tag)) {
            // Single-slot layout: the root is the TextView. This case then registers the binding
            // under androidx.databinding.library.R.id.dataBinding instead of calling r(view).
            TextView text = (TextView) MappedViews.mapBindings(component, view, 1, null, null)[0];
            // The single slot is the root, so the TextView handed to the constructor is the root
            // view itself.
            TextItemBindingImpl binding = new TextItemBindingImpl(component, view, text);
            binding.mDirtyFlags = -1L;
            binding.titleText.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for popup_rooms_room_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSHOWUSERSINROOM: {
          if ("layout/popup_show_users_in_room_0".equals(tag)) {
            return new UsersInRoomsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_show_users_in_room is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWRAPPER: {
          if ("layout/popup_wrapper_0".equals(tag)) {
            // Six slots through PopupMenuBinding.sViewsWithIds. The constructor order is 1, 0, 4,
            // 5, 3, 2, which puts the LinearLayout root at slot 0 in second place.
            Object[] boundViews = MappedViews.mapBindings(component, view, 6, null, PopupMenuBinding.sViewsWithIds);
            AppCompatImageView icon = (AppCompatImageView) boundViews[1];
            LinearLayout container = (LinearLayout) boundViews[0];
            ShowOpenedPrivs openedPrivs = (ShowOpenedPrivs) boundViews[4];
            ShowOpenedRooms openedRooms = (ShowOpenedRooms) boundViews[5];
            ShowAllRooms allRooms = (ShowAllRooms) boundViews[3];
            ShowUsersInRoom usersInRoom = (ShowUsersInRoom) boundViews[2];
            PopupMenuBinding binding = new PopupMenuBinding(component, view, icon, container, openedPrivs, openedRooms, allRooms, usersInRoom);
            binding.dirtyFlags = -1L;
            // Only the fields channelInfo and menuScr are cleared. The four popup components keep
            // whatever tags they carry.
            binding.channelInfo.setTag(null);
            binding.menuScr.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for popup_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVITEM: {
          if ("layout/priv_item_0".equals(tag)) {
            return new PrivateChatPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for priv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILE: {
          if ("layout/profile_0".equals(tag)) {
            return new ProfileBinding2(component, view);
          }
          // Example: with layoutId R.layout.profile and a root tagged "layout/avatar_layout_0",
          // the lookup gives 87 and the equals test fails. The exception then reads "The tag for
          // profile is invalid. Received: layout/avatar_layout_0".
          throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEMY: {
          if ("layout/profile_my_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_my is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLAYOUT: {
          if ("layout/search_layout_0".equals(tag)) {
            // Six slots through MessageInputBinding.VIEW_IDS. The constructor order is 1, 4, 0, 2,
            // 3, 5, so the RelativeLayout root is its third argument.
            Object[] boundViews = MappedViews.mapBindings(component, view, 6, null, MessageInputBinding.VIEW_IDS);
            RelativeLayout searchBox = (RelativeLayout) boundViews[1];
            LinearLayout clearButton = (LinearLayout) boundViews[4];
            RelativeLayout rootLayout = (RelativeLayout) boundViews[0];
            AppCompatImageView searchIcon = (AppCompatImageView) boundViews[2];
            EditText searchInput = (EditText) boundViews[3];
            View spaceAfterInput = (View) boundViews[5];
            MessageInputBinding binding = new MessageInputBinding(component, view, searchBox, clearButton, rootLayout, searchIcon, searchInput, spaceAfterInput);
            binding.dirtyFlags = -1L;
            // Four tags are cleared. The LinearLayout at slot 4 and the plain View at slot 5 keep
            // theirs.
            binding.rootLayout.setTag(null);
            binding.searchLayout.setTag(null);
            binding.searchIcon.setTag(null);
            binding.searchInput.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEKBARVIEW: {
          if ("layout/seek_bar_view_0".equals(tag)) {
            // Four slots and no id table, so every one of these views is found only through its
            // tag. The constructor order is 3, 1, 2, and the RelativeLayout root at 0 is cleared
            // through its cast below.
            Object[] boundViews = MappedViews.mapBindings(component, view, 4, null, null);
            TextView valueText = (TextView) boundViews[3];
            TextView titleText = (TextView) boundViews[1];
            SeekBar seekBar = (SeekBar) boundViews[2];
            SeekBarItemBinding binding = new SeekBarItemBinding(component, view, valueText, titleText, seekBar);
            binding.dirtyFlags = -1L;
            binding.endLabel.setTag(null);
            ((RelativeLayout) boundViews[0]).setTag(null);
            binding.startLabel.setTag(null);
            binding.seekBar.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for seek_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            // BackgroundImageBinding2 belongs only to splash_activity; background_image_layout
            // uses BackgroundImageBinding.
            return new BackgroundImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHCOMPATOPPOSITEVIEW: {
          if ("layout/switch_compat_opposite_view_0".equals(tag)) {
            // Two slots and no viewsWithIds table: the LinearLayout root at 0 and the SwitchCompat
            // at 1. Both tags are cleared before the binding is stored under
            // androidx.databinding.library.R.id.dataBinding.
            Object[] boundViews = MappedViews.mapBindings(component, view, 2, null, null);
            LinearLayout container = (LinearLayout) boundViews[0];
            SwitchCompat switchView = (SwitchCompat) boundViews[1];
            // Here the constructor order matches the slot order 0, 1.
            SwitchLabelBinding binding = new SwitchLabelBinding(component, view, container, switchView);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.toggle.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for switch_compat_opposite_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHCOMPATVIEW: {
          if ("layout/switch_compat_view_0".equals(tag)) {
            // Same two-slot shape as the opposite-switch layout, but located through
            // SwitchItemBinding.VIEW_IDS, and only the container's tag is cleared.
            Object[] boundViews = MappedViews.mapBindings(component, view, 2, null, SwitchItemBinding.VIEW_IDS);
            LinearLayout container = (LinearLayout) boundViews[0];
            SwitchCompat switchView = (SwitchCompat) boundViews[1];
            SwitchItemBinding binding = new SwitchItemBinding(component, view, container, switchView);
            // The field is mDirtyFlags in this class, unlike dirtyFlags in SwitchLabelBinding just
            // above.
            binding.mDirtyFlags = -1L;
            binding.root.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for switch_compat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERITEM: {
          if ("layout/user_item_0".equals(tag)) {
            // Last case. The switch ends here, and every constant has returned or thrown before
            // the final return.
            return new AvatarRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Returning null instead of throwing lets the runtime try
    // the dependency mapper for layouts it owns.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. An empty array returns null
   * before any lookup, and for a known layout only the first view is checked for a tag. Nothing is
   * constructed, so the result is null for every input that does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first, so views[0] below cannot throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same table and the same rule as the single-view overload: 0 means the id is not one of these
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, for example "layout/seek_bar_view_0"
   * to R.layout.seek_bar_view. A null tag, or any string not among the 94 keys, gives 0. The first
   * call runs InnerLayoutIdLookup's static initializer, so the map is only built once a tag is
   * actually resolved.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A miss returns null. The check below happens before unboxing, since unboxing a null Integer
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its name. Only id 0 is known, as "_all". Any other id gets null from
   * SparseArray.get, so callers must allow a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /** Hands on to ViewDataBinding.mapBindings, which the runtime keeps for its subclasses. */
  private abstract static class MappedViews extends ViewDataBinding {
    /**
     * The constructor exists only because ViewDataBinding has no no-argument constructor. The
     * (Object) cast selects the overload whose first parameter is Object; with a bare null, Java
     * would pick the more specific DataBindingComponent overload.
     */
    private MappedViews() {
      super((Object) null, null, 0);
    }

    /**
     * Re-exposes the protected static ViewDataBinding.mapBindings to getDataBinder, whose class is
     * not a ViewDataBinding subclass. IncludedLayouts resolves unqualified because it is a nested
     * type inherited from ViewDataBinding. The result has numBindings entries; a slot left
     * unfilled is null, which every cast above accepts, so such a gap would only surface when the
     * view is used.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
        IncludedLayouts includes, SparseIntArray viewsWithIds) {
      return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }
  }

  /**
   * Holds the BR-id-to-name table. Java initializes a nested class on first access, so this table
   * is built on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry. Id 0 is the one the data-binding library reserves for _all,
     * meaning every property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the inverse of the tag strings checked in getDataBinder. Like InnerBrLookup, it is built
   * only when getLayoutId first touches sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 94 up to 128, whose resize threshold at the default
     * 0.75 load factor is 96. The 94 puts below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Every key must match, character for character, the string its case in getDataBinder
      // compares against. A key that differs makes getLayoutId return 0 for a tag that
      // getDataBinder would accept.
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/avatar_layout_0", R.layout.avatar_layout);
      sKeys.put("layout/avatar_wrapper_fragment_0", R.layout.avatar_wrapper_fragment);
      sKeys.put("layout/background_image_layout_0", R.layout.background_image_layout);
      sKeys.put("layout/captcha_fragment_0", R.layout.captcha_fragment);
      sKeys.put("layout/channel_fragment_0", R.layout.channel_fragment);
      sKeys.put("layout/channel_fragment_footer_0", R.layout.channel_fragment_footer);
      sKeys.put("layout/channel_fragment_footer_emotions_page_0", R.layout.channel_fragment_footer_emotions_page);
      sKeys.put("layout/channel_fragment_footer_fonts_page_0", R.layout.channel_fragment_footer_fonts_page);
      sKeys.put("layout/channel_fragment_footer_gallery_page_0", R.layout.channel_fragment_footer_gallery_page);
      sKeys.put("layout/channel_fragment_footer_gifs_page_0", R.layout.channel_fragment_footer_gifs_page);
      sKeys.put("layout/channel_fragment_indicator_0", R.layout.channel_fragment_indicator);
      sKeys.put("layout/channel_fragment_indicator_channel_box_0", R.layout.channel_fragment_indicator_channel_box);
      sKeys.put("layout/channel_system_friend_or_enemy_log_in_out_message_view_0", R.layout.channel_system_friend_or_enemy_log_in_out_message_view);
      sKeys.put("layout/channel_system_important_message_view_0", R.layout.channel_system_important_message_view);
      sKeys.put("layout/channel_system_notification_message_view_0", R.layout.channel_system_notification_message_view);
      sKeys.put("layout/channel_system_user_go_in_out_message_view_0", R.layout.channel_system_user_go_in_out_message_view);
      sKeys.put("layout/channel_user_photo_message_view_0", R.layout.channel_user_photo_message_view);
      sKeys.put("layout/channel_user_registered_text_message_view_0", R.layout.channel_user_registered_text_message_view);
      sKeys.put("layout/channel_user_unregistered_text_message_view_0", R.layout.channel_user_unregistered_text_message_view);
      sKeys.put("layout/channels_group_fragment_0", R.layout.channels_group_fragment);
      sKeys.put("layout/channels_group_item_0", R.layout.channels_group_item);
      sKeys.put("layout/dialog_fragment_abuse_0", R.layout.dialog_fragment_abuse);
      sKeys.put("layout/dialog_fragment_abuse_information_only_0", R.layout.dialog_fragment_abuse_information_only);
      sKeys.put("layout/dialog_fragment_abuse_kind_0", R.layout.dialog_fragment_abuse_kind);
      sKeys.put("layout/dialog_fragment_abuse_terms_0", R.layout.dialog_fragment_abuse_terms);
      sKeys.put("layout/dialog_fragment_bad_behavior_information_only_0", R.layout.dialog_fragment_bad_behavior_information_only);
      sKeys.put("layout/dialog_fragment_bad_behaviour_0", R.layout.dialog_fragment_bad_behaviour);
      sKeys.put("layout/dialog_fragment_block_send_0", R.layout.dialog_fragment_block_send);
      sKeys.put("layout/dialog_fragment_change_avatar_0", R.layout.dialog_fragment_change_avatar);
      sKeys.put("layout/dialog_fragment_change_nick_color_0", R.layout.dialog_fragment_change_nick_color);
      sKeys.put("layout/dialog_fragment_change_password_0", R.layout.dialog_fragment_change_password);
      sKeys.put("layout/dialog_fragment_common_with_one_button_0", R.layout.dialog_fragment_common_with_one_button);
      sKeys.put("layout/dialog_fragment_common_with_two_buttons_0", R.layout.dialog_fragment_common_with_two_buttons);
      sKeys.put("layout/dialog_fragment_confirm_last_room_close_0", R.layout.dialog_fragment_confirm_last_room_close);
      sKeys.put("layout/dialog_fragment_info_opening_room_0", R.layout.dialog_fragment_info_opening_room);
      sKeys.put("layout/dialog_fragment_leave_app_0", R.layout.dialog_fragment_leave_app);
      sKeys.put("layout/dialog_fragment_neighbors_0", R.layout.dialog_fragment_neighbors);
      sKeys.put("layout/dialog_fragment_no_adm_on_delation_0", R.layout.dialog_fragment_no_adm_on_delation);
      sKeys.put("layout/dialog_fragment_out_of_network_0", R.layout.dialog_fragment_out_of_network);
      sKeys.put("layout/dialog_fragment_pre_remove_account_0", R.layout.dialog_fragment_pre_remove_account);
      sKeys.put("layout/dialog_fragment_rate_us_0", R.layout.dialog_fragment_rate_us);
      sKeys.put("layout/dialog_fragment_register_encourage_0", R.layout.dialog_fragment_register_encourage);
      sKeys.put("layout/dialog_fragment_register_nick_0", R.layout.dialog_fragment_register_nick);
      sKeys.put("layout/dialog_fragment_register_nick_rodo_0", R.layout.dialog_fragment_register_nick_rodo);
      sKeys.put("layout/dialog_fragment_register_nick_success_0", R.layout.dialog_fragment_register_nick_success);
      sKeys.put("layout/dialog_fragment_regulation_0", R.layout.dialog_fragment_regulation);
      sKeys.put("layout/dialog_fragment_setting_0", R.layout.dialog_fragment_setting);
      sKeys.put("layout/dialog_fragment_too_many_opened_rooms_or_privs_0", R.layout.dialog_fragment_too_many_opened_rooms_or_privs);
      sKeys.put("layout/emotions_recycle_view_item_0", R.layout.emotions_recycle_view_item);
      sKeys.put("layout/fonts_style_recycle_view_item_0", R.layout.fonts_style_recycle_view_item);
      sKeys.put("layout/friend_enemy_fragment_0", R.layout.friend_enemy_fragment);
      sKeys.put("layout/friend_enemy_item_0", R.layout.friend_enemy_item);
      sKeys.put("layout/gifs_recycle_view_item_0", R.layout.gifs_recycle_view_item);
      sKeys.put("layout/info_view_0", R.layout.info_view);
      sKeys.put("layout/layer_header_0", R.layout.layer_header);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/login_fragment_guest_0", R.layout.login_fragment_guest);
      sKeys.put("layout/login_fragment_login_0", R.layout.login_fragment_login);
      sKeys.put("layout/login_fragment_main_0", R.layout.login_fragment_main);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_app_bar_0", R.layout.main_app_bar);
      sKeys.put("layout/main_channel_select_0", R.layout.main_channel_select);
      sKeys.put("layout/main_friend_enemy_select_0", R.layout.main_friend_enemy_select);
      sKeys.put("layout/main_opened_channels_0", R.layout.main_opened_channels);
      sKeys.put("layout/main_toolbar_0", R.layout.main_toolbar);
      sKeys.put("layout/navigator_about_app_fragment_0", R.layout.navigator_about_app_fragment);
      sKeys.put("layout/navigator_leave_comment_fragment_0", R.layout.navigator_leave_comment_fragment);
      sKeys.put("layout/navigator_list_avatar_0", R.layout.navigator_list_avatar);
      sKeys.put("layout/navigator_list_cat_rooms_0", R.layout.navigator_list_cat_rooms);
      sKeys.put("layout/navigator_list_fav_rooms_0", R.layout.navigator_list_fav_rooms);
      sKeys.put("layout/navigator_list_fragment_0", R.layout.navigator_list_fragment);
      sKeys.put("layout/navigator_list_friends_0", R.layout.navigator_list_friends);
      sKeys.put("layout/navigator_list_show_more_0", R.layout.navigator_list_show_more);
      sKeys.put("layout/navigator_list_single_item_0", R.layout.navigator_list_single_item);
      sKeys.put("layout/navigator_settings_fragment_0", R.layout.navigator_settings_fragment);
      sKeys.put("layout/nick_color_item_0", R.layout.nick_color_item);
      sKeys.put("layout/popup_all_rooms_0", R.layout.popup_all_rooms);
      sKeys.put("layout/popup_neighborhood_action_view_0", R.layout.popup_neighborhood_action_view);
      sKeys.put("layout/popup_opened_privs_0", R.layout.popup_opened_privs);
      sKeys.put("layout/popup_opened_rooms_0", R.layout.popup_opened_rooms);
      sKeys.put("layout/popup_rooms_category_item_0", R.layout.popup_rooms_category_item);
      sKeys.put("layout/popup_rooms_room_item_0", R.layout.popup_rooms_room_item);
      sKeys.put("layout/popup_show_users_in_room_0", R.layout.popup_show_users_in_room);
      sKeys.put("layout/popup_wrapper_0", R.layout.popup_wrapper);
      sKeys.put("layout/priv_item_0", R.layout.priv_item);
      sKeys.put("layout/profile_0", R.layout.profile);
      sKeys.put("layout/profile_my_0", R.layout.profile_my);
      sKeys.put("layout/search_layout_0", R.layout.search_layout);
      sKeys.put("layout/seek_bar_view_0", R.layout.seek_bar_view);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/switch_compat_opposite_view_0", R.layout.switch_compat_opposite_view);
      sKeys.put("layout/switch_compat_view_0", R.layout.switch_compat_view);
      // Last of the 94 entries. A new layout needs a line here, an entry in
      // INTERNAL_LAYOUT_ID_LOOKUP and a case in the switch, all using the same tag string.
      sKeys.put("layout/user_item_0", R.layout.user_item);
    }
  }
}
