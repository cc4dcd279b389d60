/*
 * Builds the app's side drawer: a header that switches between a signed-in and a signed-out layer,
 * a subscription panel, and a RecyclerView menu. onCreate builds two fixed item lists once, and
 * refreshDrawerContent rebuilds displayItems from them, putting account rows first only while a
 * session is open, then repaints the header and subscription state. That refresh runs from
 * onResume, onViewCreated, session changes, subscription changes, HideEvent and activity results.
 * The adapter wraps displayItems with a spacer row at each end, so adapter position p maps to
 * displayItems index p - 1 in binding, clicks and separator decisions. Menu taps go to a
 * DrawerCallback the host must set, and user info comes from the session or from a single
 * in-flight fetch.
 */
package com.caldebex.fotor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotor.settings.PersonalInfoSettingActivity;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.event.HideEvent;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.v2.StoreDesignProActivity;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as click handler for the signed-out layer, item-click handler for the menu, separator
 * oracle for SectionSeparator and listener for subscription state, so all four paths end in the
 * same refresh and display methods.
 */
public class LeftDrawerFragment extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener
        , SectionSeparator.SectionCallback, SubscribeManager.StateChangeListener {
    private static final String TAG = LeftDrawerFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View unsignLayer;
    private View signLayer;
    /**
     * accountItems and settingItems are filled once in onCreate and keep the same members
     * afterwards; displayItems is the list the adapter reads and is cleared and refilled on every
     * refresh.
     */
    private List<DataModule> accountItems;
    private List<DataModule> settingItems;
    private List<DataModule> displayItems;
    private MenuAdapter menuAdapter;
    private DrawerCallback drawerCallback;
    private View indicatorUp;
    private View indicatorDown;
    /**
     * Non-null while a user info fetch is in flight; requestUserInfo uses it as a guard so at most
     * one request runs, and both callbacks reset it.
     */
    private Request userInfoRequest;
    private ImageView avatarView;
    private ImageView proIcon;
    private TextView proText;
    private TextView nickNameView;
    private TextView upgradeView;
    private TextView proTimeView;
    View rightArrowIcon;
    RelativeLayout proLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; HideEvent posts reach refreshTStatus through
        // this registration.
        EventBus.getDefault().register(this);
        context = getActivity();
        // sessionListener is an instance field initializer, so it already exists when onCreate
        // runs.
        sessionListener.register(context);
        displayItems = new ArrayList<DataModule>();
        settingItems = new ArrayList<DataModule>();
        // The three arrays are parallel: index i gives the icon, title and id of the i-th settings
        // row, so they must keep the same length and order, and the loop is bounded by
        // menuIconIds.length.
        int[] menuIconIds = {R.drawable.main_icon_recipe, R.drawable.left_drawer_settings, R.drawable.left_drawer_rate_us_in_stroe,
                R.drawable.left_drawer_feedback_default, R.drawable.action_recommend};
        int[] menuTitleIds = {R.string.homeMenuRecipe, R.string.stringSetting, R.string.homeMenuRate,
                R.string.stringFeedback, R.string.homeMenuShare};
        int[] menuItemIds = {R.id.action_recipe, R.id.action_settings, R.id.action_rate_us, R.id.action_feedback
                , R.id.left_drawer_recommend};
        for (int i = 0; i < menuIconIds.length; i++) {
            DataModule dataModule = new DataModule();
            dataModule.titleRes = menuTitleIds[i];
            dataModule.iconRes = menuIconIds[i];
            dataModule.type = DataModule.DataType.SETTING;
            settingItems.add(dataModule);
            dataModule.itemId = menuItemIds[i];
            // The recipe row's marker is read from the preference and the flag is cleared straight
            // away, so only the first fragment created after the flag is set shows it; later
            // creations read false.
            if (dataModule.itemId == R.id.action_recipe) {
                dataModule.selected = PreferenceUtils2.isNewRecipeLeftDrawer(ToastUtils.appContext);
                PreferenceUtils2.setNewRecipeLeftDrawer(ToastUtils.appContext, false);
            }
            dataModule.displayMode = 0;
        }

        accountItems = new ArrayList<DataModule>();
        int[] accountMenuTextIds = {R.string.account_left_drawer_contest_photos, R.string.account_left_drawer_collection};
        int[] accountMenuIconIds = {R.drawable.left_drawer_contest_photos, R.drawable.left_drawer_collection_selector};
        int[] accountMenuItemIds = {R.id.left_drawer_personal, R.id.left_drawer_collection};
        // Per index, the personal row uses mode 1 (a count) and the collection row mode 0 (a small
        // marker).
        int[] accountMenuDisplayMode = {1, 0};
        for (int i = 0; i < accountMenuTextIds.length; i++) {
            DataModule dataModule = new DataModule();
            dataModule.iconRes = accountMenuIconIds[i];
            dataModule.titleRes = accountMenuTextIds[i];
            dataModule.type = DataModule.DataType.ACCOUNT;
            dataModule.itemId = accountMenuItemIds[i];
            dataModule.displayMode = accountMenuDisplayMode[i];
            accountItems.add(dataModule);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.left_drawer_layout, container, false);
        unsignLayer = rootView.findViewById(R.id.left_drawer_unsign_layer);
        unsignLayer.setOnClickListener(this);
        signLayer = rootView.findViewById(R.id.left_drawer_sign_layer);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        nickNameView = (TextView) rootView.findViewById(R.id.nick_name);
        proIcon = (ImageView) rootView.findViewById(R.id.pro_icon);
        proText = (TextView) rootView.findViewById(R.id.pro_text);
        upgradeView = (TextView) rootView.findViewById(R.id.upgrade_tv);
        proTimeView = (TextView) rootView.findViewById(R.id.pro_time_view);
        proLayout = (RelativeLayout) rootView.findViewById(R.id.layout_pro);
        rightArrowIcon = rootView.findViewById(R.id.right_arrow_icon);
        // Does nothing at the top subscription level; a subscriber below top level opens the store
        // with the pro-plus intent, anyone else opens the default store screen, and each path logs
        // a different analytics value.
        proLayout.setOnClickListener(v -> {
            if (!SubscribeManager.getInstance().isTopLevel()) {
                if(SubscribeManager.getInstance().isSubscribed()){
                    Analytics.logEventParam("drawer_item_click","pro","pro");
                    StoreDesignProActivity.startActivity(getActivity(), StoreDesignProActivity.createProPlusIntent(getActivity()));
                }
                else {
                    Analytics.logEventParam("drawer_item_click","pro","None");
                    StoreDesignProActivity.start(getActivity());
                }
            }
        });
        indicatorUp = rootView.findViewById(R.id.left_drawer_item_indicator_up);
        indicatorDown = rootView.findViewById(R.id.left_drawer_item_indicator_down);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.left_drawer_recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the change notifications sent by refreshDrawerContent redraw rows
        // directly rather than animating them.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new ScrollListener());

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the three registrations: session receiver and EventBus from onCreate,
        // subscription listener from onViewCreated.
        super.onDestroy();
        sessionListener.unregister(context);
        EventBus.getDefault().unregister(this);
        SubscribeManager.getInstance().removeStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes run on every resume, so sign-in state and subscription text changed on
        // other screens show up when the drawer returns.
        refreshDrawerContent();
        refreshUserInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshDrawerContent calls notifyDataSetChanged on menuAdapter; onViewCreated runs right
        // after onCreateView, so the adapter is set before this call and before onResume's
        // refresh.
        menuAdapter = new MenuAdapter(context);
        recyclerView.setAdapter(menuAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, this));
        // SectionSeparator asks isSection for each position to decide where to draw the divider
        // drawable.
        recyclerView.addItemDecoration(new SectionSeparator(context, LinearLayoutManager.VERTICAL, this, R.drawable.leftdrawer_divider));
        SubscribeManager.getInstance().addStateListener(this);
        refreshDrawerContent();
        // Item positions are only known after layout, so the arrows are computed once after the
        // first layout pass, and the listener then removes itself so later layouts do not re-run
        // it.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateScrollArrows();
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private final SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session session, int what) {
            // Session changes with code 3 are ignored; the signLayer check skips events that
            // arrive before the views exist. The one-shot layout listener recomputes arrows
            // because adding or removing account rows changes the item count.
            if (what != 3 && signLayer != null) {
                refreshDrawerContent();
                refreshUserInfo();
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateScrollArrows();
                        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
    };

    /**
     * Three outcomes: an open session with a non-tourist token and stored info shows that info;
     * otherwise an open session triggers a fetch while the header is cleared to the placeholder;
     * with no open session only the placeholder is shown.
     */
    private void refreshUserInfo() {
        Session activeSession = Session.getActiveSession();
        UserInfo userInfo = null;
        if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isTouristToken() && Session.hasUserInfo(activeSession)) {
            userInfo = activeSession.getUserInfo();
        } else if (Session.isSessionOpend(activeSession)) {
            requestUserInfo();
        }
        showUserInfo(userInfo, false);
    }

    /**
     * A null user or missing profile clears the nickname and sets the placeholder avatar. save is
     * true only for fetched data, which is then written back to the active session. The activity
     * check keeps Glide from starting a load for a finishing or destroyed activity, and the error
     * drawable replaces the avatar if loading fails.
     */
    private void showUserInfo(final UserInfo userInfos, boolean save) {
        LOGGER.debug("userinfo:" + userInfos);
        if (userInfos == null || userInfos.getProfile() == null) {
            nickNameView.setText("");
            avatarView.setImageResource(R.drawable.left_drawer_account_unlogin);
            return;
        }
        if (save) {
            Session.getActiveSession().setUserInfo(context, userInfos);
        }
        nickNameView.setText(userInfos.getProfile().getNickname());

        Session session = Session.getActiveSession();
        if (session != null && session.getAccessToken() != null) {
            session.getAccessToken().isFacebook();
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Glide.with(this)
                        .load(userInfos.getProfile().getHeaderUrl())
                        .error(R.drawable.left_drawer_account_unlogin)
                        .into(avatarView);
            }
        }

    }

    private void updateScrollArrows() {
        // Position 0 is the top spacer, so first <= 1 means the first real row is fully visible
        // and the up arrow is hidden; first = 3 shows it. RecyclerView returns -1 when no item is
        // completely visible, which also hides the arrow.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (first <= 1) {
            indicatorUp.setVisibility(View.INVISIBLE);
        } else {
            indicatorUp.setVisibility(View.VISIBLE);
        }

        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // The last position is the bottom spacer, so the down arrow hides only when that spacer is
        // fully visible: signed in, the count is 9 and last must reach 8. A result of -1 leaves
        // the arrow visible.
        if (last >= menuAdapter.getItemCount() - 1) {
            indicatorDown.setVisibility(View.INVISIBLE);
        } else {
            indicatorDown.setVisibility(View.VISIBLE);
        }
    }

    private void requestUserInfo() {
        if (userInfoRequest == null) {
            // The token comes from Session.tryToGetAccessToken; a response is shown only if a
            // session is still open when it arrives, and both callbacks clear the guard so the
            // next refresh may ask again.
            userInfoRequest = LoginHelper.requestUserInfo(context, Session.tryToGetAccessToken(), new LoginHelper.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfoResp userInfo) {
                    if (Session.isSessionOpend()) {
                        showUserInfo(userInfo.data, true);
                    }
                    userInfoRequest = null;
                }

                @Override
                public void onFailure(String error) {
                    userInfoRequest = null;
                }
            });
        }
    }

    private void refreshDrawerContent() {
        // The views exist only once onCreateView has run; events can arrive earlier.
        if (signLayer == null) {
            return;
        }
        // One sign-in check drives both header layers and whether the account rows are listed.
        boolean isSign = Session.isSessionOpend();
        signLayer.setVisibility(isSign ? View.VISIBLE : View.GONE);
        // Tapping the signed-in header opens the personal info settings screen.
        signLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoSettingActivity.start(getActivity());
            }
        });
        unsignLayer.setVisibility(isSign ? View.GONE : View.VISIBLE);
        // After refill the list holds the 2 account rows followed by the 5 settings rows when
        // signed in (7 items, adapter count 9), or just the 5 settings rows (adapter count 7).
        displayItems.clear();
        if (isSign) {
            displayItems.addAll(accountItems);
        }
        displayItems.addAll(settingItems);
        // INVISIBLE keeps the space in the layout; at the top level the label and arrow hide,
        // matching the pro panel click, which does nothing at that level.
        upgradeView.setVisibility(SubscribeManager.getInstance().isTopLevel() ? View.INVISIBLE : View.VISIBLE);
        rightArrowIcon.setVisibility(SubscribeManager.getInstance().isTopLevel() ? View.INVISIBLE : View.VISIBLE);
        // The upgrade text is set only for level 1; other levels keep whatever text the view
        // already had.
        if (SubscribeManager.getInstance().getSubscribeLevel() == 1) {
            upgradeView.setText(R.string.stringUpgradePro);
        }

        // The icon is visible in every case, and only its image changes: pro plus at the top
        // level, pro for other subscribers, a gray icon otherwise.
        if (SubscribeManager.getInstance().isTopLevel()) {
            proIcon.setVisibility(View.VISIBLE);
            proIcon.setImageResource(R.drawable.drawer_icon_proplus);
        } else if (SubscribeManager.getInstance().isSubscribed()) {
            proIcon.setVisibility(View.VISIBLE);
            proIcon.setImageResource(R.drawable.drawer_icon_pro);
        } else {
            proIcon.setVisibility(View.VISIBLE);
            proIcon.setImageResource(R.drawable.drawer_icon_pro_gray);
        }
        proText.setText(getString(SubscribeManager.getInstance().isTopLevel() ? R.string.proPlus : R.string.pro));
        // Any exception from the chained getters is caught and printed, so proTimeView keeps its
        // previous text and the menu is still refreshed below.
        try {
            // A subscriber whose auto-renew status is 1 gets the subscription status text rather
            // than a deadline.
            if (SubscribeManager.getInstance().isSubscribed() && SubscribeManager.getInstance().getSubscribeInfo().getSubscribe().getAutoRenewStatus() == 1) {
                proTimeView.setText(R.string.proStatusSub);
            } else if (SubscribeManager.getInstance().isSubscribed()) {
                // A non-renewing subscriber first gets a fixed prefix plus getExpireDateText();
                // the text is replaced below by a formatted deadline when a positive expiry date
                // is present.
                proTimeView.setText("过期时间" + SubscribeManager.getInstance().getExpireDateText());
                SubscribeStateResp.SubscribeStateInfo subscribeStateInfo = SubscribeManager.getInstance().getSubscribeInfo();
                if (subscribeStateInfo != null && subscribeStateInfo.getSubscribe() != null) {
                    long expireDate = subscribeStateInfo.getSubscribe().getExpireDate();

                    if (expireDate > 0) {
                        // expireDate is read as epoch milliseconds in the default locale's
                        // calendar; MONTH is zero-based, so a March date gives 2 and is shown as
                        // "3".
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.setTimeInMillis(expireDate);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        proTimeView.setText(getString(R.string.proStatusDeadline, String.valueOf(year), String.valueOf(month), String.valueOf(day)));
                    }
                }

            } else {
                proTimeView.setText(R.string.proStatusGuide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A full data set change is needed because rows can be added or removed, not just altered.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Spacer rows are bare Views, so every lookup here returns null for them; onBindViewHolder
     * returns before touching those fields on spacers.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        public FotorNewIndicatorBtn icon;
        public TextView titleView;
        public TextView newCountView;
        public View rootView;
        public ImageView newIconView;
        public View dividerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = (FotorNewIndicatorBtn) itemView.findViewById(R.id.left_drawer_list_item_icon);
            rootView = itemView.findViewById(R.id.rootview);
            titleView = (TextView) itemView.findViewById(R.id.left_drawer_list_item_text);
            newIconView = (ImageView) itemView.findViewById(R.id.newicon);
            newCountView = (TextView) itemView.findViewById(R.id.left_drawer_list_item_new_count);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private final LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Ids are the positions themselves, as getItemId below returns.
            setHasStableIds(true);
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is a spacer: a plain View with a minimum height from a dimension,
            // padding the list at top and bottom.
            if (viewType == 1) {
                View view = new View(getActivity());
                view.setMinimumHeight((int) getResources().getDimension(R.dimen.left_drawer_holder_height));
                //用于上下padding
                return new MenuViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.left_drawer_list_item, parent, false);
                return new MenuViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                return;
            }
            // Skips the top spacer: adapter position 1 binds displayItems index 0.
            DataModule dataModule = displayItems.get(position - 1);
            holder.icon.setImageResource(dataModule.iconRes);
            holder.titleView.setText(dataModule.titleRes);

            // Holders are reused, so the marker, the new flag and the count are reset on every
            // bind; otherwise a row would keep another row's badge.
            holder.newIconView.setVisibility(dataModule.selected ? View.VISIBLE : View.GONE);
            holder.icon.setIsShowNew(false);
            holder.newCountView.setVisibility(View.INVISIBLE);
            // Mode 0 shows the small marker when showNew is set and newCount is not negative; mode
            // 1 shows a number only when newCount is positive.
            if (dataModule.displayMode == 0) {
                //展示new
                holder.icon.setIsShowNew(dataModule.showNew && dataModule.newCount >= 0);
            } else if (dataModule.displayMode == 1) {
                //显示数目
                if (dataModule.newCount > 0) {
                    String newCout = String.valueOf(dataModule.newCount);
                    // Counts above 99 are capped: 42 shows "42", 100 shows "99+".
                    newCout = dataModule.newCount > 99 ? "99+" : newCout;
                    holder.newCountView.setText(newCout);
                    holder.newCountView.setVisibility(View.VISIBLE);
                } else {
                    holder.newCountView.setVisibility(View.INVISIBLE);
                }
            }
            // Backgrounds follow item ids: recipe and pro time form a standalone rounded card with
            // no divider, settings opens a rounded group with a divider, recommend closes it with
            // no divider, and the rows between are plain white with dividers. With the fixed
            // order, rows from settings through recommend form one group.
            switch (dataModule.itemId) {
                case R.id.action_pro_time:
                case R.id.action_recipe:
                    holder.rootView.setBackgroundResource(R.drawable.shape_white_8dp);
                    holder.dividerView.setVisibility(View.GONE);
                    break;
                case R.id.action_settings:
                    holder.rootView.setBackgroundResource(R.drawable.shape_white_8dp_top);
                    holder.dividerView.setVisibility(View.VISIBLE);
                    break;
                case R.id.left_drawer_recommend:
                    holder.rootView.setBackgroundResource(R.drawable.shape_white_8dp_bottom);
                    holder.dividerView.setVisibility(View.GONE);
                    break;
                default:
                    holder.rootView.setBackgroundResource(R.color.white);
                    holder.dividerView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Two spacers surround the items: 5 settings rows give 7, 7 rows give 9.
            return displayItems.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 and the last position are spacers; every position in between is a menu
            // row.
            if (position == 0 || position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on spacers or outside the list are dropped; without a callback nothing happens, not
        // even clearing the recipe marker.
        if (menuAdapter.getItemViewType(position) == 1) {
            return;
        }
        if (position - 1 < 0 || position - 1 >= displayItems.size()) {
            return;
        }
        DataModule dataModule = displayItems.get(position - 1);
        if (drawerCallback != null) {
            drawerCallback.onMenuItemSelected(dataModule.itemId);
            // The recipe marker is cleared in memory and only that row is rebound; the preference
            // was already cleared in onCreate.
            if ((dataModule.itemId == R.id.action_recipe) && dataModule.selected) {
                dataModule.selected = false;
                menuAdapter.notifyItemChanged(position);
            }
        }
    }

    public void setDrawerCallback(DrawerCallback cb) {
        drawerCallback = cb;
    }

    /**
     * A divider goes after a row when the next row has a different type, or when the row is recipe
     * or pro time. Signed in, position 2 (collection) is followed by recipe, a SETTING row, so it
     * gets one; position 3 (recipe) gets one by id.
     */
    @Override
    public boolean isSection(int position) {
        if (position - 1 < 0 || position - 1 >= displayItems.size()) {
            return false;
        }
        boolean need = false;
        DataModule current = displayItems.get(position - 1);
        DataModule next = null;
        // next exists only when the current row is not the last; displayItems.get(position) is the
        // entry after index position - 1.
        if (position - 1 < displayItems.size() - 1) {
            next = displayItems.get(position);
        }

        if (next != null) {
            if (current.type != next.type) {
                LOGGER.debug("need draw separator:" + true + ",position:" + (position - 1));
                need = true;
            }
        }

        if (current.itemId == R.id.action_recipe) {
            need = true;
        }

        if (current.itemId == R.id.action_pro_time) {
            need = true;
        }
        return need;
    }

    @Override
    public void onStateChanged() {
        // Subscription level or expiry changes repaint the pro panel and menu.
        refreshDrawerContent();
    }

    /**
     * Holds one menu row: resource ids for icon and title, group type for separators, item id
     * passed to the callback, and badge state.
     */
    static class DataModule {

        enum DataType {
            ACCOUNT, SETTING;
        }

        public int iconRes;
        public int titleRes;
        public DataType type;
        public int itemId;
        /**
         * Drives the recipe row's new icon in onBindViewHolder.
         */
        public boolean selected;
        public int newCount = 0;
        public boolean showNew = false;
        public int displayMode = 0; //0-默认，小的new标记；1-newCount>0时显示数目
    }

    /**
     * onMenuItemSelected receives the R.id of the tapped row; onLoginRequested is sent when the
     * signed-out header is tapped.
     */
    public interface DrawerCallback {
        public void onMenuItemSelected(int itemId);

        public void onLoginRequested(LeftDrawerFragment fragment);
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Keeps the up and down arrows in step with the scroll position.
            updateScrollArrows();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int result, final Intent data) {
        // AccountNavigator reports whether this result was a login result; both its callbacks are
        // empty.
        boolean handled = AccountNavigator.handleLoginResult2(getActivity(), reqCode, result, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onSucceeded() {

            }

            @Override
            public void onCancelled() {

            }
        });
        // For other results the drawer is redrawn and any user info already stored in the session
        // is shown.
        if (!handled) {
            refreshDrawerContent();
            if (Session.getActiveSession() != null && Session.getActiveSession().getUserInfo() != null) {
                showUserInfo(Session.getActiveSession().getUserInfo(), false);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_drawer_unsign_layer:
                // The login request is sent only when a callback is set and
                // FastClickUtils.safeClick() returns true.
                if (drawerCallback != null && FastClickUtils.safeClick()) {
                    drawerCallback.onLoginRequested(this);
                }
                break;
        }
    }

    /**
     * Posted events may arrive before the views exist; the signLayer check in refreshDrawerContent
     * covers that case.
     */
    @Subscriber
    public void refreshTStatus(HideEvent event) {
        refreshDrawerContent();
    }
}
