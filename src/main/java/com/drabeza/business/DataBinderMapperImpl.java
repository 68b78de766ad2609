/*
 * Turns data-binding layout resources into binding objects for this module's screens and list
 * items. A static table first maps each R.layout id to a small local number from 1 to 38.
 * getDataBinder then switches on that number and checks the root view's tag string before it
 * builds the matching binding class. getLayoutId does the reverse, from a tag string back to an
 * R.layout id, and convertBrIdToString turns a numeric binding-variable id into its name. The
 * tables are static and filled once when the class loads. collectDependencies lists the other
 * mappers whose layouts are resolved apart from this one.
 */
package com.drabeza.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.databinding.ActivityAutoUnlockBindingImpl;
import com.drabeza.business.databinding.ActivityBookDetailBindingImpl;
import com.drabeza.business.databinding.ActivityCheckEmailBindingImpl;
import com.drabeza.business.databinding.ActivityDiscoverListBindingImpl;
import com.drabeza.business.databinding.ActivityGuideBindingImpl;
import com.drabeza.business.databinding.ActivityH5BindingImpl;
import com.drabeza.business.databinding.ActivityInboxBindingImpl;
import com.drabeza.business.databinding.ActivityLoginBindingImpl;
import com.drabeza.business.databinding.ActivityLoginChoiceBindingImpl;
import com.drabeza.business.databinding.ActivityMainBindingImpl;
import com.drabeza.business.databinding.ActivityProfileBindingImpl;
import com.drabeza.business.databinding.ActivityReadHistoryBindingImpl;
import com.drabeza.business.databinding.ActivityRechargeBindingImpl;
import com.drabeza.business.databinding.ActivityRegisterBindingImpl;
import com.drabeza.business.databinding.ActivityResetPasswordBindingImpl;
import com.drabeza.business.databinding.ActivitySearchBindingImpl;
import com.drabeza.business.databinding.ActivitySendPasswordBindingImpl;
import com.drabeza.business.databinding.ActivitySettingBindingImpl;
import com.drabeza.business.databinding.ActivitySplashBindingImpl;
import com.drabeza.business.databinding.DiscoverFragmentBindingImpl;
import com.drabeza.business.databinding.DiscoverItemTypeGrideBindingImpl;
import com.drabeza.business.databinding.DiscoverItemTypeOtherBindingImpl;
import com.drabeza.business.databinding.FragmentGenresBindingImpl;
import com.drabeza.business.databinding.FragmentGenresIndexBindingImpl;
import com.drabeza.business.databinding.FragmentLibraryBindingImpl;
import com.drabeza.business.databinding.FragmentMessageBindingImpl;
import com.drabeza.business.databinding.FragmentMineBindingImpl;
import com.drabeza.business.databinding.ItemBookOtherBindingImpl;
import com.drabeza.business.databinding.ItemGridTypeBookItemBindingImpl;
import com.drabeza.business.databinding.ItemHorizontalBookBindingImpl;
import com.drabeza.business.databinding.ItemHorizontalListBindingImpl;
import com.drabeza.business.databinding.ItemSearchEmptyBindingImpl;
import com.drabeza.business.databinding.ItemSearchHintBindingImpl;
import com.drabeza.business.databinding.ItemSearchHotBindingImpl;
import com.drabeza.business.databinding.ItemTypeGenresBindingImpl;
import com.drabeza.business.databinding.ItemTypeGenresBookItemBindingImpl;
import com.drabeza.business.databinding.OtherBookTypeBindingImpl;
import com.drabeza.business.databinding.ViewCatalogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables, so any number of instances give the
 * same answers and can be used from any thread once class initialisation has finished.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an R.layout id to a local layout number. SparseIntArray.get returns 0 for a missing
     * key, so the local numbers start at 1 and 0 means "not a layout of this module". The capacity
     * of 38 matches the 38 entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    /**
     * Local layout numbers run from 1 to 38 in the same order as the static block and the switch
     * cases. Each must be unique and above zero, because the lookup's default of 0 is read as
     * "unknown layout".
     */
    private static final int LAYOUT_ACTIVITYAUTOUNLOCK = 1;

    private static final int LAYOUT_ACTIVITYBOOKDETAIL = 2;

    private static final int LAYOUT_ACTIVITYCHECKEMAIL = 3;

    private static final int LAYOUT_ACTIVITYDISCOVERLIST = 4;

    private static final int LAYOUT_ACTIVITYGUIDE = 5;

    private static final int LAYOUT_ACTIVITYH5 = 6;

    private static final int LAYOUT_ACTIVITYINBOX = 7;

    private static final int LAYOUT_ACTIVITYLOGIN = 8;

    private static final int LAYOUT_ACTIVITYLOGINCHOICE = 9;

    private static final int LAYOUT_ACTIVITYMAIN = 10;

    private static final int LAYOUT_ACTIVITYPROFILE = 11;

    private static final int LAYOUT_ACTIVITYREADHISTORY = 12;

    private static final int LAYOUT_ACTIVITYRECHARGE = 13;

    private static final int LAYOUT_ACTIVITYREGISTER = 14;

    private static final int LAYOUT_ACTIVITYRESETPASSWORD = 15;

    private static final int LAYOUT_ACTIVITYSEARCH = 16;

    private static final int LAYOUT_ACTIVITYSENDPASSWORD = 17;

    private static final int LAYOUT_ACTIVITYSETTING = 18;

    private static final int LAYOUT_ACTIVITYSPLASH = 19;

    /**
     * Numbers 20 to 38 cover fragment, list-item and view layouts and follow straight on from the
     * activity layouts. The switch does not depend on the numbers being contiguous, but they must
     * not repeat.
     */
    private static final int LAYOUT_DISCOVERFRAGMENT = 20;

    private static final int LAYOUT_DISCOVERITEMTYPEGRIDE = 21;

    private static final int LAYOUT_DISCOVERITEMTYPEOTHER = 22;

    private static final int LAYOUT_FRAGMENTGENRES = 23;

    private static final int LAYOUT_FRAGMENTGENRESINDEX = 24;

    private static final int LAYOUT_FRAGMENTLIBRARY = 25;

    private static final int LAYOUT_FRAGMENTMESSAGE = 26;

    private static final int LAYOUT_FRAGMENTMINE = 27;

    private static final int LAYOUT_ITEMBOOKOTHER = 28;

    private static final int LAYOUT_ITEMGRIDTYPEBOOKITEM = 29;

    private static final int LAYOUT_ITEMHORIZONTALBOOK = 30;

    private static final int LAYOUT_ITEMHORIZONTALLIST = 31;

    private static final int LAYOUT_ITEMSEARCHEMPTY = 32;

    private static final int LAYOUT_ITEMSEARCHHINT = 33;

    private static final int LAYOUT_ITEMSEARCHHOT = 34;

    private static final int LAYOUT_ITEMTYPEGENRES = 35;

    private static final int LAYOUT_ITEMTYPEGENRESBOOKITEM = 36;

    private static final int LAYOUT_OTHERBOOKTYPE = 37;

    /**
     * 38 is the highest local number. Adding a layout means a new constant, a put in the static
     * block, a case in getDataBinder and a tag entry in InnerLayoutIdLookup, all kept in step.
     */
    private static final int LAYOUT_VIEWCATALOG = 38;

    static {
        // Runs once when the class is initialised. The order of the puts does not matter to
        // lookups, because SparseIntArray keeps its keys sorted by itself. Each R.layout key must
        // appear only once, since a second put would replace the first mapping.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_unlock, LAYOUT_ACTIVITYAUTOUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_email, LAYOUT_ACTIVITYCHECKEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_list, LAYOUT_ACTIVITYDISCOVERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inbox, LAYOUT_ACTIVITYINBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_choice, LAYOUT_ACTIVITYLOGINCHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_history, LAYOUT_ACTIVITYREADHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_password, LAYOUT_ACTIVITYSENDPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_fragment, LAYOUT_DISCOVERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_item_type_gride, LAYOUT_DISCOVERITEMTYPEGRIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_item_type_other, LAYOUT_DISCOVERITEMTYPEOTHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genres, LAYOUT_FRAGMENTGENRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genres_index, LAYOUT_FRAGMENTGENRESINDEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_other, LAYOUT_ITEMBOOKOTHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_type_book_item, LAYOUT_ITEMGRIDTYPEBOOKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_book, LAYOUT_ITEMHORIZONTALBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_list, LAYOUT_ITEMHORIZONTALLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_empty, LAYOUT_ITEMSEARCHEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hint, LAYOUT_ITEMSEARCHHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot, LAYOUT_ITEMSEARCHHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_genres, LAYOUT_ITEMTYPEGENRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_genres_book_item, LAYOUT_ITEMTYPEGENRESBOOKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_book_type, LAYOUT_OTHERBOOKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_catalog, LAYOUT_VIEWCATALOG);
    }

    /**
     * Builds the binding for a single root view. The layout id is first turned into a local
     * number. A layout not in the table skips the switch and returns null. A known layout needs a
     * tag on the view that exactly equals the expected "layout/<name>_0" string. A null tag throws
     * RuntimeException, and a different tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked case: layoutId R.layout.activity_main gives 10 and reaches the
        // LAYOUT_ACTIVITYMAIN case. An id from another module's R class gives the default 0, so
        // the test below fails and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong to this module, so views of
            // foreign layouts are never required to carry a tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows the same pattern. A string equality test on the tag decides
            // whether to build the binding. A mismatch throws and includes the received tag in the
            // message, so a wrong or stale tag shows up clearly rather than giving a binding of
            // the wrong class.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAUTOUNLOCK: {
                    // Calling equals on the literal keeps the test null-tolerant, though the null
                    // tag was already rejected above. A non-String tag object also fails here and
                    // ends in the exception below.
                    if ("layout/activity_auto_unlock_0".equals(tag)) {
                        // The binding is built with the caller's component and the tagged root
                        // view. Its constructor takes over from there, and this method keeps no
                        // reference to it.
                        return new ActivityAutoUnlockBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_auto_unlock is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBOOKDETAIL: {
                    if ("layout/activity_book_detail_0".equals(tag)) {
                        return new ActivityBookDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHECKEMAIL: {
                    if ("layout/activity_check_email_0".equals(tag)) {
                        return new ActivityCheckEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_check_email is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDISCOVERLIST: {
                    if ("layout/activity_discover_list_0".equals(tag)) {
                        return new ActivityDiscoverListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_discover_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUIDE: {
                    if ("layout/activity_guide_0".equals(tag)) {
                        return new ActivityGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYH5: {
                    if ("layout/activity_h5_0".equals(tag)) {
                        return new ActivityH5BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINBOX: {
                    if ("layout/activity_inbox_0".equals(tag)) {
                        return new ActivityInboxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inbox is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGINCHOICE: {
                    if ("layout/activity_login_choice_0".equals(tag)) {
                        return new ActivityLoginChoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_choice is invalid. Received: " + tag);
                }
                // For activity_main the tag must be "layout/activity_main_0". A view tagged with
                // any other layout's string, even a valid one, is rejected here instead of being
                // sent to that other case.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPROFILE: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREADHISTORY: {
                    if ("layout/activity_read_history_0".equals(tag)) {
                        return new ActivityReadHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECHARGE: {
                    if ("layout/activity_recharge_0".equals(tag)) {
                        return new ActivityRechargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRESETPASSWORD: {
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        return new ActivityResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSENDPASSWORD: {
                    if ("layout/activity_send_password_0".equals(tag)) {
                        return new ActivitySendPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // From this case on, the layouts are fragments and list items instead of
                // activities, but the tag check and construction work exactly as in the cases
                // above.
                case  LAYOUT_DISCOVERFRAGMENT: {
                    if ("layout/discover_fragment_0".equals(tag)) {
                        return new DiscoverFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DISCOVERITEMTYPEGRIDE: {
                    if ("layout/discover_item_type_gride_0".equals(tag)) {
                        return new DiscoverItemTypeGrideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_item_type_gride is invalid. Received: " + tag);
                }
                case  LAYOUT_DISCOVERITEMTYPEOTHER: {
                    if ("layout/discover_item_type_other_0".equals(tag)) {
                        return new DiscoverItemTypeOtherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_item_type_other is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGENRES: {
                    if ("layout/fragment_genres_0".equals(tag)) {
                        return new FragmentGenresBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_genres is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGENRESINDEX: {
                    if ("layout/fragment_genres_index_0".equals(tag)) {
                        return new FragmentGenresIndexBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_genres_index is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLIBRARY: {
                    if ("layout/fragment_library_0".equals(tag)) {
                        return new FragmentLibraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGE: {
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOOKOTHER: {
                    if ("layout/item_book_other_0".equals(tag)) {
                        return new ItemBookOtherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_book_other is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGRIDTYPEBOOKITEM: {
                    if ("layout/item_grid_type_book_item_0".equals(tag)) {
                        return new ItemGridTypeBookItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_type_book_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHORIZONTALBOOK: {
                    if ("layout/item_horizontal_book_0".equals(tag)) {
                        return new ItemHorizontalBookBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_horizontal_book is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHORIZONTALLIST: {
                    if ("layout/item_horizontal_list_0".equals(tag)) {
                        return new ItemHorizontalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_horizontal_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHEMPTY: {
                    if ("layout/item_search_empty_0".equals(tag)) {
                        return new ItemSearchEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHHINT: {
                    if ("layout/item_search_hint_0".equals(tag)) {
                        return new ItemSearchHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHHOT: {
                    if ("layout/item_search_hot_0".equals(tag)) {
                        return new ItemSearchHotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTYPEGENRES: {
                    if ("layout/item_type_genres_0".equals(tag)) {
                        return new ItemTypeGenresBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_type_genres is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTYPEGENRESBOOKITEM: {
                    if ("layout/item_type_genres_book_item_0".equals(tag)) {
                        return new ItemTypeGenresBookItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_type_genres_book_item is invalid. Received: " + tag);
                }
                case  LAYOUT_OTHERBOOKTYPE: {
                    if ("layout/other_book_type_0".equals(tag)) {
                        return new OtherBookTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for other_book_type is invalid. Received: " + tag);
                }
                // Last case. Because every case either returns or throws, control never falls
                // through between cases or out of the switch for a known local number.
                case  LAYOUT_VIEWCATALOG: {
                    if ("layout/view_catalog_0".equals(tag)) {
                        return new ViewCatalogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_catalog is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null here means
        // this mapper does not handle the layout.
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array and for unknown layouts. For a
     * known layout it only checks that the first view has a tag, and then it still returns null,
     * because none of the switch cases above has a multi-view counterpart here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. The tags of the other views in the array are never read,
            // so a tag missing from them raises no error.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 for a null tag
     * and for any string not in the table, so callers can test for zero instead of catching an
     * exception.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Worked case: "layout/activity_login_0" yields R.layout.activity_login.
        // "layout/activity_login_1" is not a key, so get returns null and the method returns 0.
        // The ternary also avoids unboxing a null Integer.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding-variable id into its property name. SparseArray.get returns null for
     * ids outside 0 to 25, so callers get null, not an exception, for an unknown id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding four mapper instances. The capacity of 4 matches
     * the four adds, so the list never grows. Layouts and variable ids that this class returns
     * null or 0 for are left to these mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is built fresh, so a caller that changes the returned list does not affect
        // later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drabeza.core.DataBinderMapperImpl());
        result.add(new com.drabeza.net.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class. Java initialises it only when sKeys is first read, so the 26-entry name
     * table is built on the first call to convertBrIdToString and not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Index is the numeric variable id, value is its property name. Capacity 26 matches ids 0
         * to 25.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(26);

        static {
            // Id 0 is "_all". The remaining names are numbered in alphabetical order, for example
            // "listener" at 10 falls between "libraryViewModel" at 9 and "loginChoiceModel" at 11.
            // Inserting a name shifts the numbers of every name after it.
            sKeys.put(0, "_all");
            sKeys.put(1, "autoUnlockViewModel");
            sKeys.put(2, "bookDetailViewModel");
            sKeys.put(3, "checkEmailViewModel");
            sKeys.put(4, "discoverModel");
            sKeys.put(5, "genresIndexViewModel");
            sKeys.put(6, "genresViewModel");
            sKeys.put(7, "guideModel");
            sKeys.put(8, "h5ViewModel");
            sKeys.put(9, "libraryViewModel");
            sKeys.put(10, "listener");
            sKeys.put(11, "loginChoiceModel");
            sKeys.put(12, "loginViewModel");
            sKeys.put(13, "mainViewModel");
            // Names 12 to 16 show the ordering uses case-sensitive string order: "mainViewModel",
            // "messageViewModel", "mineViewModel", "msgCenterViewModel".
            sKeys.put(14, "messageViewModel");
            sKeys.put(15, "mineViewModel");
            sKeys.put(16, "msgCenterViewModel");
            sKeys.put(17, "profileViewModel");
            sKeys.put(18, "readHistoryViewModel");
            sKeys.put(19, "rechargeViewModel");
            sKeys.put(20, "registerViewModel");
            sKeys.put(21, "resetPasswordViewModel");
            sKeys.put(22, "searchViewModel");
            sKeys.put(23, "sendPasswordModel");
            sKeys.put(24, "settingViewModel");
            // 25 is the highest id, so any localId above 25 or below 0 makes convertBrIdToString
            // return null.
            sKeys.put(25, "splashViewModel");
        }
    }

    /**
     * Nested holder class for the tag-to-layout table used by getLayoutId. Java builds it on the
     * first call to that method, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 38 keys, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key must match the
         * literal that getDataBinder compares, or a view could pass one lookup and fail the other.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

        static {
            // Keys use the form "layout/<resource name>_0", the same strings checked in
            // getDataBinder. The value is the shared R.layout id, so getLayoutId's result can be
            // fed straight back into getDataBinder as its layoutId.
            sKeys.put("layout/activity_auto_unlock_0", R.layout.activity_auto_unlock);
            sKeys.put("layout/activity_book_detail_0", R.layout.activity_book_detail);
            sKeys.put("layout/activity_check_email_0", R.layout.activity_check_email);
            sKeys.put("layout/activity_discover_list_0", R.layout.activity_discover_list);
            sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
            sKeys.put("layout/activity_h5_0", R.layout.activity_h5);
            sKeys.put("layout/activity_inbox_0", R.layout.activity_inbox);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_login_choice_0", R.layout.activity_login_choice);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
            sKeys.put("layout/activity_read_history_0", R.layout.activity_read_history);
            sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_send_password_0", R.layout.activity_send_password);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/discover_fragment_0", R.layout.discover_fragment);
            sKeys.put("layout/discover_item_type_gride_0", R.layout.discover_item_type_gride);
            sKeys.put("layout/discover_item_type_other_0", R.layout.discover_item_type_other);
            sKeys.put("layout/fragment_genres_0", R.layout.fragment_genres);
            sKeys.put("layout/fragment_genres_index_0", R.layout.fragment_genres_index);
            sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/item_book_other_0", R.layout.item_book_other);
            sKeys.put("layout/item_grid_type_book_item_0", R.layout.item_grid_type_book_item);
            sKeys.put("layout/item_horizontal_book_0", R.layout.item_horizontal_book);
            sKeys.put("layout/item_horizontal_list_0", R.layout.item_horizontal_list);
            sKeys.put("layout/item_search_empty_0", R.layout.item_search_empty);
            sKeys.put("layout/item_search_hint_0", R.layout.item_search_hint);
            sKeys.put("layout/item_search_hot_0", R.layout.item_search_hot);
            sKeys.put("layout/item_type_genres_0", R.layout.item_type_genres);
            sKeys.put("layout/item_type_genres_book_item_0", R.layout.item_type_genres_book_item);
            sKeys.put("layout/other_book_type_0", R.layout.other_book_type);
            // Last entry. Its layout, view_catalog, is number 38 in the local table, so both
            // tables list the same layouts in the same order.
            sKeys.put("layout/view_catalog_0", R.layout.view_catalog);
        }
    }
}
