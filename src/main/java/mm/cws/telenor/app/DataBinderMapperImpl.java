/*
 * Turns an inflated layout's root view into its data-binding object. A layout resource id is first
 * translated through LAYOUT_IDS to a small local number, and the switch in getDataBinder picks the
 * binding class for that number. The view's tag must equal the expected "layout/<name>_0" string
 * before the binding is built. getLayoutId runs the reverse path, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * The tables and the switch are kept in step by hand: a layout missing from one of them is either
 * not found by getLayoutId or gets null from getDataBinder.
 */
package mm.cws.telenor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.cws.telenor.app.binding.AlertMyTuneSongDetailsBindingImpl;
import mm.cws.telenor.app.binding.AllRewardsItemBindingImpl;
import mm.cws.telenor.app.binding.AlbumItemBinding;
import mm.cws.telenor.app.binding.BuySongAlertBindingImpl;
import mm.cws.telenor.app.binding.CallerSpecialBinding;
import mm.cws.telenor.app.binding.ConfirmPurchaseRowBindingImpl;
import mm.cws.telenor.app.binding.DialogBindingImpl;
import mm.cws.telenor.app.binding.DialogCommonWithIconBindingImpl;
import mm.cws.telenor.app.binding.DismissDialogBinding;
import mm.cws.telenor.app.binding.FragmentGameGoldenFarmRewardHistoryBindingImpl;
import mm.cws.telenor.app.binding.FragmentGameGoldenFarmRewardsBindingImpl;
import mm.cws.telenor.app.binding.FragmentHotDealsBinding;
import mm.cws.telenor.app.binding.GoldenFarmLandingBinding;
import mm.cws.telenor.app.binding.HomeButtonsBindingImpl;
import mm.cws.telenor.app.binding.InstantWinHistoryItemBinding;
import mm.cws.telenor.app.binding.ItemHomeBalanceButtonBindingImpl;
import mm.cws.telenor.app.binding.ItemMyTuneSubCategoryBindingImpl;
import mm.cws.telenor.app.binding.ItemStarAllRewardsBinding;
import mm.cws.telenor.app.binding.ItemHotDealsBindingImpl;
import mm.cws.telenor.app.binding.NearMeMapItemBindingImpl;
import mm.cws.telenor.app.binding.MyTuneHomeBindingImpl;
import mm.cws.telenor.app.binding.MyTuneSongBinding;
import mm.cws.telenor.app.binding.MyTuneSongItemBinding;
import mm.cws.telenor.app.binding.PackDetailBinding;
import mm.cws.telenor.app.binding.PacksPieHomeBinding;
import mm.cws.telenor.app.binding.PackPurchaseDialogBinding;
import mm.cws.telenor.app.binding.PlanItemBinding;
import mm.cws.telenor.app.binding.SwitchPlanDialogBindingImpl;
import mm.cws.telenor.app.binding.FragmentStarAllRewardsBindingImpl;
import mm.cws.telenor.app.binding.StarMyFavoritesBindingImpl;
import mm.cws.telenor.app.binding.StarRewardsBindingImpl;
import mm.cws.telenor.app.binding.IncludedStarStatusBindingImpl;
import mm.cws.telenor.app.binding.TextLabelBinding;
import mm.cws.telenor.app.binding.TopArtistItemBindingImpl;
import mm.cws.telenor.app.binding.TuneCategoryBinding;
import mm.cws.telenor.app.binding.WebPageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout ids to the local numbers used as case labels in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so 0 is kept free to mean "not handled here"
   * and every stored value is 1 or more. The constructor argument is only an initial capacity; the
   * array grows if more entries are put.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(37);

  static {
    // Filled once when the class is initialised. Each value must match a case label in
    // getDataBinder, and the tag string in that case must equal this layout's key in
    // InnerLayoutIdLookup.
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.alert_my_tune_buy_song, 1);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.alert_my_tune_song_details, 2);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.confirm_puchase_row, 3);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_layout_common_with_icon, 4);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_layout_common_with_icon_golden_farm_thygyaan, 5);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_layout_common_with_title, 6);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_layout_switch_plan, 7);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_my_tune_add_special_caller_id, 8);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.dialog_shake_n_win_success, 9);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_game_golden_farm_landing, 10);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_game_golden_farm_reward_history, 11);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_game_golden_farm_rewards, 12);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_game_golden_farm_terms, 13);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_my_tune_home, 14);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_star_all_rewards, 15);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_star_my_favorites, 16);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_star_rewards, 17);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.fragment_star_telenor_rewards, 18);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.home_balance_buttons, 19);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_alert_buy_pack, 20);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_golden_farm_all_rewards, 21);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_golden_farm_reward_history, 22);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_home_balance_button, 23);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_hot_deals, 24);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_my_tune_category, 25);
    // No layout maps to 26 and the switch has no case 26, so the numbering jumps from 25 to 27
    // here; a new layout may take any unused positive number as long as its case label matches.
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_my_tune_search_album_artist, 27);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_my_tune_song, 28);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_my_tune_sub_category, 29);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_near_me_map, 30);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_star_all_rewards, 31);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.item_top_artists, 32);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.items_packs_pie_home, 33);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.items_packs_pie_home_no_data, 34);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.layout_empty_view, 35);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.layout_telenor_star_status, 36);
    LAYOUT_IDS.put(mm.cws.telenor.app.R.layout.list_item_mytune_caller, 37);
  }

  /**
   * Returns the one extra mapper, from the data binding library's base adapters, for the framework
   * to consult alongside this one; a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in LAYOUT_IDS. For
   * example, R.layout.item_hot_deals gives local number 24. If the view's tag is
   * "layout/item_hot_deals_0", an ItemHotDealsBindingImpl is built over the view. Any other
   * non-null tag throws IllegalArgumentException, and a null tag throws RuntimeException before
   * the switch is reached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id absent from the table reads back as 0.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only positive numbers are handled; unknown layouts fall through to the null return at the
    // end.
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so no case's constructor is reached for an untagged
      // view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a null-safe comparison is made against
      // any tag object. A non-String tag simply fails the comparison and triggers that case's
      // IllegalArgumentException rather than a ClassCastException.
      switch(localizedLayoutId) {
        // Cases are numbered in layout-name order, not by binding class name. Binding classes are
        // paired with layouts only through these cases, so look a layout up here rather than
        // inferring it from a class name.
        case  1: {
          // Only the _0 suffix is accepted, for every layout in this mapper.
          if ("layout/alert_my_tune_buy_song_0".equals(tag)) {
            return new BuySongAlertBindingImpl(bindingComponent, view);
          }
          // Reached when the layout id is known but the root view carries a different tag.
          throw new IllegalArgumentException("The tag for alert_my_tune_buy_song is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/alert_my_tune_song_details_0".equals(tag)) {
            return new AlertMyTuneSongDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_my_tune_song_details is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/confirm_puchase_row_0".equals(tag)) {
            return new ConfirmPurchaseRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confirm_puchase_row is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_layout_common_with_icon_0".equals(tag)) {
            return new DialogCommonWithIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_common_with_icon is invalid. Received: " + tag);
        }
        // This layout's name extends case 4's. Because the comparison is whole-string equality
        // rather than a prefix check, "layout/dialog_layout_common_with_icon_0" never matches here
        // and each layout keeps its own binding class.
        case  5: {
          if ("layout/dialog_layout_common_with_icon_golden_farm_thygyaan_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_common_with_icon_golden_farm_thygyaan is invalid. Received: " + tag);
        }
        // The class built for a layout is set only by its case, whether or not its name ends in
        // Impl; every class here is constructed with the same two arguments.
        case  6: {
          if ("layout/dialog_layout_common_with_title_0".equals(tag)) {
            return new DismissDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_common_with_title is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_layout_switch_plan_0".equals(tag)) {
            return new SwitchPlanDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_switch_plan is invalid. Received: " + tag);
        }
        // Replacing the class in a case changes the runtime type that every binding of this layout
        // yields.
        case  8: {
          if ("layout/dialog_my_tune_add_special_caller_id_0".equals(tag)) {
            return new MyTuneSongBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tune_add_special_caller_id is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_shake_n_win_success_0".equals(tag)) {
            return new PackPurchaseDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shake_n_win_success is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_game_golden_farm_landing_0".equals(tag)) {
            return new GoldenFarmLandingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_golden_farm_landing is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_game_golden_farm_reward_history_0".equals(tag)) {
            return new FragmentGameGoldenFarmRewardHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_golden_farm_reward_history is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_game_golden_farm_rewards_0".equals(tag)) {
            return new FragmentGameGoldenFarmRewardsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_golden_farm_rewards is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_game_golden_farm_terms_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_golden_farm_terms is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_my_tune_home_0".equals(tag)) {
            return new MyTuneHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_tune_home is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_star_all_rewards_0".equals(tag)) {
            return new FragmentStarAllRewardsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_all_rewards is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_star_my_favorites_0".equals(tag)) {
            return new StarMyFavoritesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_my_favorites is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_star_rewards_0".equals(tag)) {
            return new FragmentHotDealsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_rewards is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_star_telenor_rewards_0".equals(tag)) {
            return new StarRewardsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_telenor_rewards is invalid. Received: " + tag);
        }
        // home_balance_buttons (19) and item_home_balance_button (23) are distinct layouts with
        // distinct binding classes.
        case  19: {
          if ("layout/home_balance_buttons_0".equals(tag)) {
            return new HomeButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_balance_buttons is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_alert_buy_pack_0".equals(tag)) {
            return new PackDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_alert_buy_pack is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_golden_farm_all_rewards_0".equals(tag)) {
            return new AllRewardsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_golden_farm_all_rewards is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_golden_farm_reward_history_0".equals(tag)) {
            return new InstantWinHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_golden_farm_reward_history is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_home_balance_button_0".equals(tag)) {
            return new ItemHomeBalanceButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_balance_button is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_hot_deals_0".equals(tag)) {
            return new ItemHotDealsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_deals is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_my_tune_category_0".equals(tag)) {
            return new TuneCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_tune_category is invalid. Received: " + tag);
        }
        // Follows 25 directly, matching the gap in LAYOUT_IDS.
        case  27: {
          if ("layout/item_my_tune_search_album_artist_0".equals(tag)) {
            return new AlbumItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_tune_search_album_artist is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_my_tune_song_0".equals(tag)) {
            return new MyTuneSongItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_tune_song is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_my_tune_sub_category_0".equals(tag)) {
            return new ItemMyTuneSubCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_tune_sub_category is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_near_me_map_0".equals(tag)) {
            return new NearMeMapItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_near_me_map is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_star_all_rewards_0".equals(tag)) {
            return new ItemStarAllRewardsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_star_all_rewards is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_top_artists_0".equals(tag)) {
            return new TopArtistItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_artists is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/items_packs_pie_home_0".equals(tag)) {
            return new PacksPieHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for items_packs_pie_home is invalid. Received: " + tag);
        }
        // The no-data variant of the packs pie layout has its own number, 34, and its own binding
        // class, PlanItemBinding, separate from case 33.
        case  34: {
          if ("layout/items_packs_pie_home_no_data_0".equals(tag)) {
            return new PlanItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for items_packs_pie_home_no_data is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new TextLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_telenor_star_status_0".equals(tag)) {
            return new IncludedStarStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_telenor_star_status is invalid. Received: " + tag);
        }
        // Highest local number in use. A new layout needs a number that is unused here, plus
        // matching entries in LAYOUT_IDS and InnerLayoutIdLookup.
        case  37: {
          if ("layout/list_item_mytune_caller_0".equals(tag)) {
            return new CallerSpecialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mytune_caller is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in LAYOUT_IDS. Every case either returns or throws, and
    // every stored local number has a case.
    return null;
  }

  /**
   * Overload for a binding built over several root views. It returns null for a null or empty
   * array. For a layout in LAYOUT_IDS it requires the first view to carry a tag, but the switch
   * has no cases, so every call that gets past the tag check also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown layout id yields null here without reading any tag.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id, returning 0 for a null or unknown tag. For
   * example, "layout/item_hot_deals_0" gives R.layout.item_hot_deals, which getDataBinder then
   * maps to 24.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use loads InnerLayoutIdLookup, so its static block fills the map at that point
    // rather than when this outer class loads. The Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for localId, or null when the id has no entry; for example, 3
   * gives "data" and 1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout lookup, the nested class and its table are initialised on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of the binding variables by the ids that the bindings' setVariable methods take.
   */
  private static class InnerBrLookup {
    /**
     * Keys are sparse: only 0, 2, 3, 7, 9, 14 and 18 are present.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "onClickListener");
      sKeys.put(3, "data");
      sKeys.put(7, "selected");
      sKeys.put(9, "details");
      sKeys.put(14, "checked");
      sKeys.put(18, "label");
    }
  }

  /**
   * The root tag of each layout in LAYOUT_IDS, mapped back to its layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Built on first access to sKeys. It holds the same 36 layouts as LAYOUT_IDS, keyed by the
     * exact tag strings that getDataBinder compares against, so a tag changed in one place must
     * change in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Entry order has no effect, since lookups go by the whole tag string.
      sKeys.put("layout/alert_my_tune_buy_song_0", mm.cws.telenor.app.R.layout.alert_my_tune_buy_song);
      sKeys.put("layout/alert_my_tune_song_details_0", mm.cws.telenor.app.R.layout.alert_my_tune_song_details);
      sKeys.put("layout/confirm_puchase_row_0", mm.cws.telenor.app.R.layout.confirm_puchase_row);
      sKeys.put("layout/dialog_layout_common_with_icon_0", mm.cws.telenor.app.R.layout.dialog_layout_common_with_icon);
      sKeys.put("layout/dialog_layout_common_with_icon_golden_farm_thygyaan_0", mm.cws.telenor.app.R.layout.dialog_layout_common_with_icon_golden_farm_thygyaan);
      sKeys.put("layout/dialog_layout_common_with_title_0", mm.cws.telenor.app.R.layout.dialog_layout_common_with_title);
      sKeys.put("layout/dialog_layout_switch_plan_0", mm.cws.telenor.app.R.layout.dialog_layout_switch_plan);
      sKeys.put("layout/dialog_my_tune_add_special_caller_id_0", mm.cws.telenor.app.R.layout.dialog_my_tune_add_special_caller_id);
      sKeys.put("layout/dialog_shake_n_win_success_0", mm.cws.telenor.app.R.layout.dialog_shake_n_win_success);
      sKeys.put("layout/fragment_game_golden_farm_landing_0", mm.cws.telenor.app.R.layout.fragment_game_golden_farm_landing);
      sKeys.put("layout/fragment_game_golden_farm_reward_history_0", mm.cws.telenor.app.R.layout.fragment_game_golden_farm_reward_history);
      sKeys.put("layout/fragment_game_golden_farm_rewards_0", mm.cws.telenor.app.R.layout.fragment_game_golden_farm_rewards);
      sKeys.put("layout/fragment_game_golden_farm_terms_0", mm.cws.telenor.app.R.layout.fragment_game_golden_farm_terms);
      sKeys.put("layout/fragment_my_tune_home_0", mm.cws.telenor.app.R.layout.fragment_my_tune_home);
      sKeys.put("layout/fragment_star_all_rewards_0", mm.cws.telenor.app.R.layout.fragment_star_all_rewards);
      sKeys.put("layout/fragment_star_my_favorites_0", mm.cws.telenor.app.R.layout.fragment_star_my_favorites);
      sKeys.put("layout/fragment_star_rewards_0", mm.cws.telenor.app.R.layout.fragment_star_rewards);
      sKeys.put("layout/fragment_star_telenor_rewards_0", mm.cws.telenor.app.R.layout.fragment_star_telenor_rewards);
      sKeys.put("layout/home_balance_buttons_0", mm.cws.telenor.app.R.layout.home_balance_buttons);
      sKeys.put("layout/item_alert_buy_pack_0", mm.cws.telenor.app.R.layout.item_alert_buy_pack);
      sKeys.put("layout/item_golden_farm_all_rewards_0", mm.cws.telenor.app.R.layout.item_golden_farm_all_rewards);
      sKeys.put("layout/item_golden_farm_reward_history_0", mm.cws.telenor.app.R.layout.item_golden_farm_reward_history);
      sKeys.put("layout/item_home_balance_button_0", mm.cws.telenor.app.R.layout.item_home_balance_button);
      sKeys.put("layout/item_hot_deals_0", mm.cws.telenor.app.R.layout.item_hot_deals);
      sKeys.put("layout/item_my_tune_category_0", mm.cws.telenor.app.R.layout.item_my_tune_category);
      sKeys.put("layout/item_my_tune_search_album_artist_0", mm.cws.telenor.app.R.layout.item_my_tune_search_album_artist);
      sKeys.put("layout/item_my_tune_song_0", mm.cws.telenor.app.R.layout.item_my_tune_song);
      sKeys.put("layout/item_my_tune_sub_category_0", mm.cws.telenor.app.R.layout.item_my_tune_sub_category);
      sKeys.put("layout/item_near_me_map_0", mm.cws.telenor.app.R.layout.item_near_me_map);
      sKeys.put("layout/item_star_all_rewards_0", mm.cws.telenor.app.R.layout.item_star_all_rewards);
      sKeys.put("layout/item_top_artists_0", mm.cws.telenor.app.R.layout.item_top_artists);
      sKeys.put("layout/items_packs_pie_home_0", mm.cws.telenor.app.R.layout.items_packs_pie_home);
      sKeys.put("layout/items_packs_pie_home_no_data_0", mm.cws.telenor.app.R.layout.items_packs_pie_home_no_data);
      sKeys.put("layout/layout_empty_view_0", mm.cws.telenor.app.R.layout.layout_empty_view);
      sKeys.put("layout/layout_telenor_star_status_0", mm.cws.telenor.app.R.layout.layout_telenor_star_status);
      sKeys.put("layout/list_item_mytune_caller_0", mm.cws.telenor.app.R.layout.list_item_mytune_caller);
    }
  }
}
