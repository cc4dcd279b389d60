/*
 * Holds one int constant per view ID name, from ALT at 2131361792 to zoom at 2131367822. Each
 * constant carries @IdRes, so Android lint can warn when one is passed where a different kind of
 * resource int is expected. Every field is static final with a literal initializer, which makes it
 * a compile-time constant: javac copies the number into each class that reads it, and that class
 * keeps the copied value until it is rebuilt. The values mostly rise with the code-point order of
 * the names, with capitals first, and they skip numbers in many places, so no caller should derive
 * one ID from another by arithmetic. There is no state and no required call order; callers only
 * read the static fields.
 */
package com.caldebex.fotorlongpicturesplicing;

import androidx.annotation.IdRes;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and every use is a static read such as R$id.splicing_canvas. The
 * dollar sign is a legal identifier character, so source that refers to the class must spell it
 * R$id exactly. Because each field is a constant variable, it may also serve as a case label in a
 * switch over a view ID.
 */
public final class R$id {
  /**
   * ALT through CTRL hold eleven consecutive values, 2131361792 to 2131361802, each one above the
   * field declared before it.
   */
  @IdRes
  public static final int ALT = 2131361792;

  @IdRes
  public static final int BLOCK = 2131361793;

  @IdRes
  public static final int BOTH = 2131361794;

  /**
   * BOTTOM (2131361795) and the lowercase bottom further down (2131362234) are separate fields
   * because Java names are case-sensitive. Picking the wrong case compiles without error and
   * silently yields a different view ID.
   */
  @IdRes
  public static final int BOTTOM = 2131361795;

  /**
   * BOTTOM_END (2131361796) and BOTTOM_START (2131361797) follow BOTTOM directly, because a name
   * sorts before any longer name that starts with it.
   */
  @IdRes
  public static final int BOTTOM_END = 2131361796;

  @IdRes
  public static final int BOTTOM_START = 2131361797;

  /**
   * The four BaseQuickAdapter_* fields take 2131361798 to 2131361801, ordered by the word after
   * the underscore: databinding, dragging, swiping, viewholder.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131361798;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131361799;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131361800;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131361801;

  @IdRes
  public static final int CTRL = 2131361802;

  /**
   * ChasingDots is 2131361805, while CTRL just above is 2131361802. No field in this class holds
   * 2131361803 or 2131361804, so a lookup that counts upward across this boundary would land on
   * nothing.
   */
  @IdRes
  public static final int ChasingDots = 2131361805;

  /**
   * Circle here (2131361806) is distinct from circle (2131362467). The same holds for
   * BOTTOM/bottom, LEFT/left, NONE/none, NORMAL/normal, RIGHT/right, Scale/scale, TOP/top and
   * TRIANGLE/triangle: each pair has two different values.
   */
  @IdRes
  public static final int Circle = 2131361806;

  @IdRes
  public static final int CubeGrid = 2131361807;

  @IdRes
  public static final int DoubleBounce = 2131361808;

  /**
   * FUNCTION (2131361809) comes before FadingCircle (2131361810) because uppercase U (code 85)
   * sorts below lowercase a (code 97). Names and values follow plain code-point order, not a
   * case-insensitive one.
   */
  @IdRes
  public static final int FUNCTION = 2131361809;

  @IdRes
  public static final int FadingCircle = 2131361810;

  @IdRes
  public static final int FixedBehind = 2131361811;

  @IdRes
  public static final int FixedFront = 2131361812;

  @IdRes
  public static final int FoldingCube = 2131361813;

  /**
   * LEFT is 2131361814, whereas left is 2131364859 and leftToRight is 2131364871. Only the exact
   * spelling selects the intended view.
   */
  @IdRes
  public static final int LEFT = 2131361814;

  @IdRes
  public static final int META = 2131361815;

  @IdRes
  public static final int MatchLayout = 2131361816;

  @IdRes
  public static final int MultiplePulse = 2131361817;

  @IdRes
  public static final int MultiplePulseRing = 2131361818;

  /**
   * NONE (2131361819) and NORMAL (2131361820) sit next to each other here. Their lowercase twins
   * none (2131365586) and normal (2131365587) are also adjacent, but in a completely different
   * range.
   */
  @IdRes
  public static final int NONE = 2131361819;

  @IdRes
  public static final int NORMAL = 2131361820;

  @IdRes
  public static final int NO_DEBUG = 2131361821;

  /**
   * Pulse at 2131361824 follows NO_DEBUG at 2131361821, and no field here holds 2131361822 or
   * 2131361823.
   */
  @IdRes
  public static final int Pulse = 2131361824;

  @IdRes
  public static final int PulseRing = 2131361825;

  /**
   * RIGHT is 2131361826. The lowercase right is 2131366077, roughly 4,250 higher, so confusing the
   * two gives an ID from another part of the table.
   */
  @IdRes
  public static final int RIGHT = 2131361826;

  @IdRes
  public static final int RotatingCircle = 2131361827;

  @IdRes
  public static final int RotatingPlane = 2131361828;

  /**
   * SELECT (2131361829) precedes SHIFT (2131361830) because the comparison is settled at the
   * second letter, E before H.
   */
  @IdRes
  public static final int SELECT = 2131361829;

  @IdRes
  public static final int SHIFT = 2131361830;

  @IdRes
  public static final int SHOW_ALL = 2131361831;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold the three consecutive values 2131361831 to
   * 2131361833.
   */
  @IdRes
  public static final int SHOW_PATH = 2131361832;

  @IdRes
  public static final int SHOW_PROGRESS = 2131361833;

  /**
   * SYM (2131361834) follows SHOW_PROGRESS because Y outranks H at the second letter.
   */
  @IdRes
  public static final int SYM = 2131361834;

  /**
   * Scale (2131361835) sorts after SYM (2131361834) because lowercase c outranks uppercase Y in
   * code-point order. The all-lowercase scale is a different field, 2131366241.
   */
  @IdRes
  public static final int Scale = 2131361835;

  /**
   * TOP is 2131361836, with TOP_END at 2131361837 and TOP_START at 2131361838. The lowercase top
   * is 2131366840.
   */
  @IdRes
  public static final int TOP = 2131361836;

  @IdRes
  public static final int TOP_END = 2131361837;

  @IdRes
  public static final int TOP_START = 2131361838;

  /**
   * TRIANGLE (2131361839) and triangle (2131366961) are two separate IDs.
   */
  @IdRes
  public static final int TRIANGLE = 2131361839;

  @IdRes
  public static final int ThreeBounce = 2131361840;

  @IdRes
  public static final int Translate = 2131361841;

  /**
   * WanderingCubes is 2131361843, two above Translate's 2131361841, and no field here holds
   * 2131361842.
   */
  @IdRes
  public static final int WanderingCubes = 2131361843;

  @IdRes
  public static final int Wave = 2131361844;

  /**
   * accelerate is the first name with a lowercase initial, and its value, 2131361845, exceeds
   * every field above it. This matches the code-point ordering in which all capitals precede
   * lowercase letters.
   */
  @IdRes
  public static final int accelerate = 2131361845;

  @IdRes
  public static final int accelerateDecelerate = 2131361846;

  /**
   * accessibility_action_clickable_span is 2131361847, and the next field starts at 2131361851, so
   * no field here holds 2131361848 to 2131361850.
   */
  @IdRes
  public static final int accessibility_action_clickable_span = 2131361847;

  /**
   * The 32 accessibility_custom_action_N fields fill 2131361851 to 2131361882 without a gap, but
   * in string order of N rather than numeric order: _0, _1, _10 to _19, _2, _20 to _29, _3, _30,
   * _31, _4 to _9. A caller that needs action k must name the field, or build a table from the
   * fields, rather than add k to the value of _0.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131361851;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131361852;

  /**
   * accessibility_custom_action_10 is 2131361853, only two above _0, because "10" sorts right
   * after "1" as text.
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 2131361853;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131361854;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131361855;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131361856;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131361857;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131361858;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131361859;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131361860;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131361861;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131361862;

  /**
   * accessibility_custom_action_2 is 2131361863, not 2131361853. Computing _0 plus 2, that is
   * 2131361851 + 2, would give accessibility_custom_action_10 instead.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131361863;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131361864;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131361865;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131361866;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131361867;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131361868;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131361869;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131361870;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131361871;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131361872;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131361873;

  /**
   * accessibility_custom_action_3 is 2131361874. The sum 2131361851 + 3 = 2131361854 is
   * accessibility_custom_action_11.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131361874;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131361875;

  /**
   * accessibility_custom_action_31 is 2131361876, while _9 further down is 2131361882. The highest
   * index therefore does not carry the highest value in this series.
   */
  @IdRes
  public static final int accessibility_custom_action_31 = 2131361876;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131361877;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131361878;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131361879;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131361880;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131361881;

  /**
   * accessibility_custom_action_9 closes the series at 2131361882, the largest of the 32 values,
   * because "9" is the greatest leading character among the indices.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131361882;

  /**
   * action0 jumps to 2131361933, so 50 values, 2131361883 to 2131361932, lie between the last
   * accessibility action and this field with no field here. The digit 0 sorts below uppercase D,
   * so action0 precedes actionDown.
   */
  @IdRes
  public static final int action0 = 2131361933;

  @IdRes
  public static final int actionDown = 2131361935;

  /**
   * actionDown, actionDownUp and actionUp are 2131361935, 2131361936 and 2131361937. actionDownUp
   * lands between the other two because actionDown sorts before any longer name that extends it.
   */
  @IdRes
  public static final int actionDownUp = 2131361936;

  @IdRes
  public static final int actionUp = 2131361937;

  /**
   * action_bar and its six longer variants, action_bar_activity_content through action_bar_title,
   * occupy 2131361938 to 2131361944. The underscore (code 95) ranks above every uppercase letter,
   * so all action_* names come after actionUp.
   */
  @IdRes
  public static final int action_bar = 2131361938;

  @IdRes
  public static final int action_bar_activity_content = 2131361939;

  @IdRes
  public static final int action_bar_container = 2131361940;

  @IdRes
  public static final int action_bar_root = 2131361941;

  @IdRes
  public static final int action_bar_spinner = 2131361942;

  @IdRes
  public static final int action_bar_subtitle = 2131361943;

  @IdRes
  public static final int action_bar_title = 2131361944;

  @IdRes
  public static final int action_container = 2131361946;

  @IdRes
  public static final int action_context_bar = 2131361947;

  @IdRes
  public static final int action_divider = 2131361948;

  /**
   * action_image at 2131361953 follows action_divider at 2131361948, and no field here holds the
   * four numbers in between. IDs that share a name prefix therefore need not be adjacent either.
   */
  @IdRes
  public static final int action_image = 2131361953;

  @IdRes
  public static final int action_menu_divider = 2131361956;

  @IdRes
  public static final int action_menu_presenter = 2131361957;

  @IdRes
  public static final int action_mode_bar = 2131361959;

  @IdRes
  public static final int action_mode_bar_stub = 2131361960;

  @IdRes
  public static final int action_mode_close_button = 2131361961;

  @IdRes
  public static final int action_text = 2131361967;

  @IdRes
  public static final int actions = 2131361973;

  @IdRes
  public static final int activity_chooser_view_content = 2131361977;

  /**
   * adContainer (2131361978) and adUnitId_info (2131361983) precede ad_banner_container
   * (2131361984) because uppercase letters sort below the underscore. The ad_* cluster then runs
   * to ad_splash_container at 2131361992.
   */
  @IdRes
  public static final int adContainer = 2131361978;

  @IdRes
  public static final int adUnitId_info = 2131361983;

  @IdRes
  public static final int ad_banner_container = 2131361984;

  @IdRes
  public static final int ad_btn_placeholder = 2131361985;

  @IdRes
  public static final int ad_image = 2131361987;

  @IdRes
  public static final int ad_panel = 2131361989;

  @IdRes
  public static final int ad_placeholder_bar = 2131361990;

  @IdRes
  public static final int ad_refresh_btn = 2131361991;

  @IdRes
  public static final int ad_splash_container = 2131361992;

  /**
   * add (2131361993) follows ad_splash_container (2131361992) directly, because at the third
   * character the underscore (95) ranks below d (100).
   */
  @IdRes
  public static final int add = 2131361993;

  /**
   * adjust_height is 2131362005 and adjust_width is 2131362007, and no field here holds the value
   * between them.
   */
  @IdRes
  public static final int adjust_height = 2131362005;

  @IdRes
  public static final int adjust_width = 2131362007;

  @IdRes
  public static final int after = 2131362015;

  @IdRes
  public static final int agree = 2131362016;

  @IdRes
  public static final int aiAvatar = 2131362018;

  @IdRes
  public static final int aiAvatarCheck = 2131362019;

  @IdRes
  public static final int aitoolsGuide = 2131362064;

  @IdRes
  public static final int albumSelectMore = 2131362065;

  @IdRes
  public static final int alertTitle = 2131362068;

  @IdRes
  public static final int aligned = 2131362070;

  /**
   * all (2131362073), allStates (2131362074) and always (2131362076) show the prefix rule again:
   * all sorts before allStates, which it begins.
   */
  @IdRes
  public static final int all = 2131362073;

  @IdRes
  public static final int allStates = 2131362074;

  @IdRes
  public static final int always = 2131362076;

  @IdRes
  public static final int anim_view = 2131362080;

  @IdRes
  public static final int animateToEnd = 2131362081;

  @IdRes
  public static final int animateToStart = 2131362082;

  @IdRes
  public static final int antiClockwise = 2131362083;

  @IdRes
  public static final int anticipate = 2131362084;

  @IdRes
  public static final int anticipateOvershoot = 2131362085;

  @IdRes
  public static final int apply_text = 2131362093;

  @IdRes
  public static final int arc = 2131362094;

  @IdRes
  public static final int art_pro_icon = 2131362112;

  @IdRes
  public static final int asConfigured = 2131362114;

  @IdRes
  public static final int async = 2131362115;

  @IdRes
  public static final int auto = 2131362129;

  @IdRes
  public static final int autoComplete = 2131362130;

  @IdRes
  public static final int autoCompleteToEnd = 2131362131;

  @IdRes
  public static final int autoCompleteToStart = 2131362132;

  @IdRes
  public static final int automatic = 2131362138;

  @IdRes
  public static final int avatar_container = 2131362161;

  @IdRes
  public static final int background_view = 2131362179;

  @IdRes
  public static final int banner_indicator_container = 2131362187;

  @IdRes
  public static final int barrier = 2131362191;

  @IdRes
  public static final int base_setting_text = 2131362192;

  @IdRes
  public static final int baseline = 2131362193;

  @IdRes
  public static final int beginning = 2131362206;

  @IdRes
  public static final int bestChoice = 2131362207;

  @IdRes
  public static final int bgaqrcode_camera_preview = 2131362219;

  @IdRes
  public static final int blocking = 2131362224;

  @IdRes
  public static final int blur_view = 2131362227;

  @IdRes
  public static final int body = 2131362228;

  /**
   * bottom is 2131362234, far from BOTTOM's 2131361795. bottomLayout, bottomLoadingBtn and
   * bottomView follow at 2131362236, 2131362238 and 2131362245.
   */
  @IdRes
  public static final int bottom = 2131362234;

  @IdRes
  public static final int bottomLayout = 2131362236;

  @IdRes
  public static final int bottomLoadingBtn = 2131362238;

  @IdRes
  public static final int bottomView = 2131362245;

  @IdRes
  public static final int bounce = 2131362272;

  @IdRes
  public static final int box_count = 2131362277;

  /**
   * The five browser_actions_* fields are consecutive, 2131362279 to 2131362283, with header_text
   * first and menu_view last.
   */
  @IdRes
  public static final int browser_actions_header_text = 2131362279;

  @IdRes
  public static final int browser_actions_menu_item_icon = 2131362280;

  @IdRes
  public static final int browser_actions_menu_item_text = 2131362281;

  @IdRes
  public static final int browser_actions_menu_items = 2131362282;

  @IdRes
  public static final int browser_actions_menu_view = 2131362283;

  /**
   * btnOk (2131362294) sorts ahead of every btn_* field because uppercase O ranks below the
   * underscore at the fourth character.
   */
  @IdRes
  public static final int btnOk = 2131362294;

  @IdRes
  public static final int btn_award = 2131362301;

  @IdRes
  public static final int btn_balance = 2131362302;

  /**
   * btn_cancel (2131362303) is one of several cancel-like IDs, each with its own value: cancel is
   * 2131362371, cancelBtn 2131362373, cancel_button 2131362376, tvCancel 2131367002 and tv_cancel
   * 2131367256. They are not interchangeable.
   */
  @IdRes
  public static final int btn_cancel = 2131362303;

  @IdRes
  public static final int btn_challenge_tip_dialog_btn = 2131362304;

  @IdRes
  public static final int btn_challenge_tip_dialog_text = 2131362305;

  /**
   * btn_close is 2131362306, close 2131362514, closeBtn 2131362516, close_btn 2131362521, ivClose
   * 2131364340 and iv_close 2131364507: six separate values. Swapping one name for a look-alike
   * compiles but refers to another ID.
   */
  @IdRes
  public static final int btn_close = 2131362306;

  @IdRes
  public static final int btn_close_splash = 2131362307;

  @IdRes
  public static final int btn_closevideo = 2131362308;

  /**
   * btn_confirm (2131362309) differs from confirm (2131362586), confirmBtn (2131362587),
   * confirm_button (2131362589) and tvConfirm (2131367012).
   */
  @IdRes
  public static final int btn_confirm = 2131362309;

  /**
   * btn_isReady (2131362315) follows btn_confirm after five skipped values. The capital R inside
   * the name has no effect on its place, because the comparison with btn_keepplay (2131362316) is
   * already settled earlier, at i versus k.
   */
  @IdRes
  public static final int btn_isReady = 2131362315;

  @IdRes
  public static final int btn_keepplay = 2131362316;

  @IdRes
  public static final int btn_load = 2131362317;

  @IdRes
  public static final int btn_login = 2131362318;

  @IdRes
  public static final int btn_my_photo = 2131362319;

  @IdRes
  public static final int btn_show = 2131362326;

  @IdRes
  public static final int btn_spend = 2131362327;

  @IdRes
  public static final int btn_userid = 2131362330;

  @IdRes
  public static final int bubbleEarnFc = 2131362332;

  @IdRes
  public static final int business_card_change_btn = 2131362333;

  @IdRes
  public static final int button = 2131362334;

  @IdRes
  public static final int buttonPanel = 2131362337;

  @IdRes
  public static final int buySubText = 2131362340;

  @IdRes
  public static final int buyText = 2131362341;

  @IdRes
  public static final int callMeasure = 2131362344;

  @IdRes
  public static final int cancel = 2131362371;

  @IdRes
  public static final int cancelBtn = 2131362373;

  @IdRes
  public static final int cancel_action = 2131362374;

  @IdRes
  public static final int cancel_button = 2131362376;

  @IdRes
  public static final int carryVelocity = 2131362399;

  @IdRes
  public static final int cb_ccpa = 2131362403;

  @IdRes
  public static final int cb_copa = 2131362404;

  @IdRes
  public static final int cb_image = 2131362406;

  @IdRes
  public static final int cb_isbidding = 2131362407;

  @IdRes
  public static final int center = 2131362411;

  @IdRes
  public static final int centerCrop = 2131362413;

  @IdRes
  public static final int centerInside = 2131362414;

  @IdRes
  public static final int center_horizontal = 2131362416;

  @IdRes
  public static final int center_vertical = 2131362418;

  /**
   * chain is 2131362419 and chain2 is 2131362420. The digit suffix only lengthens the name, so
   * chain2 lands directly after chain.
   */
  @IdRes
  public static final int chain = 2131362419;

  @IdRes
  public static final int chain2 = 2131362420;

  @IdRes
  public static final int change_btn_container = 2131362426;

  @IdRes
  public static final int checkbox = 2131362454;

  @IdRes
  public static final int checked = 2131362458;

  @IdRes
  public static final int chronometer = 2131362466;

  /**
   * circle (2131362467), circle_center (2131362469) and circular (2131362472) all differ from
   * Circle (2131361806).
   */
  @IdRes
  public static final int circle = 2131362467;

  @IdRes
  public static final int circle_center = 2131362469;

  @IdRes
  public static final int circular = 2131362472;

  /**
   * clPanel (2131362478), clPreImg (2131362479) and clRoot (2131362484) come before cl_guide_panel
   * (2131362495) because their capitals rank below the underscore. clamp, at 2131362507, follows
   * all of them because lowercase a ranks above the underscore.
   */
  @IdRes
  public static final int clPanel = 2131362478;

  @IdRes
  public static final int clPreImg = 2131362479;

  @IdRes
  public static final int clRoot = 2131362484;

  @IdRes
  public static final int cl_guide_panel = 2131362495;

  @IdRes
  public static final int clamp = 2131362507;

  @IdRes
  public static final int clear_text = 2131362509;

  @IdRes
  public static final int clip_horizontal = 2131362511;

  @IdRes
  public static final int clip_vertical = 2131362512;

  @IdRes
  public static final int clockwise = 2131362513;

  @IdRes
  public static final int close = 2131362514;

  @IdRes
  public static final int closeBtn = 2131362516;

  @IdRes
  public static final int closeDialog = 2131362517;

  @IdRes
  public static final int close_btn = 2131362521;

  @IdRes
  public static final int close_icon = 2131362523;

  @IdRes
  public static final int close_share_card_view = 2131362524;

  @IdRes
  public static final int closest = 2131362526;

  @IdRes
  public static final int collapseActionView = 2131362537;

  @IdRes
  public static final int colorFilterView = 2131362542;

  /**
   * column (2131362545) and column_reverse (2131362546) sit directly below the ten com_facebook_*
   * fields, so 2131362545 to 2131362556 are twelve consecutive values.
   */
  @IdRes
  public static final int column = 2131362545;

  @IdRes
  public static final int column_reverse = 2131362546;

  /**
   * The com_facebook_* fields run from 2131362547 to 2131362556 with no gap, body_frame first and
   * tooltip_bubble_view_top_pointer last.
   */
  @IdRes
  public static final int com_facebook_body_frame = 2131362547;

  @IdRes
  public static final int com_facebook_button_xout = 2131362548;

  @IdRes
  public static final int com_facebook_device_auth_instructions = 2131362549;

  @IdRes
  public static final int com_facebook_fragment_container = 2131362550;

  @IdRes
  public static final int com_facebook_login_fragment_progress_bar = 2131362551;

  @IdRes
  public static final int com_facebook_smart_instructions_0 = 2131362552;

  @IdRes
  public static final int com_facebook_smart_instructions_or = 2131362553;

  @IdRes
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362554;

  @IdRes
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362555;

  @IdRes
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362556;

  @IdRes
  public static final int comparisonView = 2131362584;

  @IdRes
  public static final int compress = 2131362585;

  @IdRes
  public static final int confirm = 2131362586;

  @IdRes
  public static final int confirmBtn = 2131362587;

  @IdRes
  public static final int confirm_button = 2131362589;

  @IdRes
  public static final int confirmation_code = 2131362590;

  @IdRes
  public static final int constraint = 2131362591;

  /**
   * container (2131362592), content (2131362594), contentContainer (2131362599), contentLayout
   * (2131362601), contentPanel (2131362604) and contentView (2131362608) are six different IDs
   * despite their similar names.
   */
  @IdRes
  public static final int container = 2131362592;

  @IdRes
  public static final int content = 2131362594;

  @IdRes
  public static final int contentContainer = 2131362599;

  @IdRes
  public static final int contentLayout = 2131362601;

  @IdRes
  public static final int contentPanel = 2131362604;

  @IdRes
  public static final int contentView = 2131362608;

  /**
   * contiguous, at 2131362720, follows contentView at 2131362608, a jump of 112 values with no
   * field in between.
   */
  @IdRes
  public static final int contiguous = 2131362720;

  @IdRes
  public static final int continuousVelocity = 2131362722;

  @IdRes
  public static final int coordinator = 2131362735;

  @IdRes
  public static final int cos = 2131362736;

  /**
   * The countdown* fields take 2131362743 to 2131362749 in pure name order, which interleaves
   * unrelated parts: countdownBgHours, countdownBgMins, countdownBgSeconds, countdownHoursTv,
   * countdownLayoutBg, countdownMinsTv, countdownSecondTv. A value range does not group the fields
   * by role.
   */
  @IdRes
  public static final int countdownBgHours = 2131362743;

  @IdRes
  public static final int countdownBgMins = 2131362744;

  @IdRes
  public static final int countdownBgSeconds = 2131362745;

  @IdRes
  public static final int countdownHoursTv = 2131362746;

  @IdRes
  public static final int countdownLayoutBg = 2131362747;

  @IdRes
  public static final int countdownMinsTv = 2131362748;

  @IdRes
  public static final int countdownSecondTv = 2131362749;

  @IdRes
  public static final int counterclockwise = 2131362751;

  @IdRes
  public static final int cover = 2131362752;

  /**
   * The fourteen cp_* fields hold 2131362753 to 2131362766 consecutively, from cp_btn_click to
   * cp_view_skip.
   */
  @IdRes
  public static final int cp_btn_click = 2131362753;

  @IdRes
  public static final int cp_img_bg = 2131362754;

  @IdRes
  public static final int cp_img_end = 2131362755;

  @IdRes
  public static final int cp_img_icon = 2131362756;

  @IdRes
  public static final int cp_img_tips = 2131362757;

  @IdRes
  public static final int cp_layout_skip = 2131362758;

  @IdRes
  public static final int cp_rl_root = 2131362759;

  @IdRes
  public static final int cp_tv_choice = 2131362760;

  @IdRes
  public static final int cp_tv_desc = 2131362761;

  @IdRes
  public static final int cp_tv_skip = 2131362762;

  @IdRes
  public static final int cp_tv_title = 2131362763;

  @IdRes
  public static final int cp_view_close = 2131362764;

  @IdRes
  public static final int cp_view_countdown = 2131362765;

  @IdRes
  public static final int cp_view_skip = 2131362766;

  @IdRes
  public static final int cradle = 2131362767;

  @IdRes
  public static final int create_terms_check_button = 2131362775;

  @IdRes
  public static final int currentState = 2131362800;

  @IdRes
  public static final int currentVol = 2131362801;

  @IdRes
  public static final int custom = 2131362804;

  @IdRes
  public static final int customPanel = 2131362805;

  @IdRes
  public static final int customScrollView = 2131362807;

  @IdRes
  public static final int cut = 2131362812;

  @IdRes
  public static final int dark = 2131362814;

  @IdRes
  public static final int date_picker_actions = 2131362816;

  @IdRes
  public static final int decelerate = 2131362819;

  @IdRes
  public static final int decelerateAndComplete = 2131362820;

  @IdRes
  public static final int decor_content_parent = 2131362821;

  @IdRes
  public static final int default_activity_button = 2131362822;

  @IdRes
  public static final int deletedTextView = 2131362844;

  @IdRes
  public static final int deltaRelative = 2131362848;

  @IdRes
  public static final int des = 2131362850;

  @IdRes
  public static final int desc = 2131362857;

  @IdRes
  public static final int design_bottom_sheet = 2131362860;

  @IdRes
  public static final int design_menu_item_action_area = 2131362862;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131362863;

  @IdRes
  public static final int design_menu_item_text = 2131362864;

  @IdRes
  public static final int design_navigation_view = 2131362865;

  /**
   * dialogBtn (2131362877), dialogBtnCancel (2131362878) and dialogBtnOK (2131362879) follow the
   * prefix rule first and then letter order, C before O.
   */
  @IdRes
  public static final int dialogBtn = 2131362877;

  @IdRes
  public static final int dialogBtnCancel = 2131362878;

  @IdRes
  public static final int dialogBtnOK = 2131362879;

  @IdRes
  public static final int dialogClose = 2131362880;

  /**
   * dialogContent (2131362881) and dialogContent2 (2131362882) are adjacent, but dialogTitle jumps
   * to 2131362884, and no field here holds 2131362883.
   */
  @IdRes
  public static final int dialogContent = 2131362881;

  @IdRes
  public static final int dialogContent2 = 2131362882;

  @IdRes
  public static final int dialogTitle = 2131362884;

  /**
   * dialog_alert_done_button (2131362885) and the four dialog_alert_new_* fields (2131362886 to
   * 2131362889) run consecutively, and dialog_button follows at 2131362890.
   */
  @IdRes
  public static final int dialog_alert_done_button = 2131362885;

  @IdRes
  public static final int dialog_alert_new_button = 2131362886;

  @IdRes
  public static final int dialog_alert_new_close = 2131362887;

  @IdRes
  public static final int dialog_alert_new_desc = 2131362888;

  @IdRes
  public static final int dialog_alert_new_title = 2131362889;

  @IdRes
  public static final int dialog_button = 2131362890;

  @IdRes
  public static final int dialog_pixbe_ad_publish_close = 2131362892;

  @IdRes
  public static final int dialog_pixbe_ad_publish_image = 2131362893;

  /**
   * The ten dialog_subscribe_* fields fill 2131362894 to 2131362903: first five guide fields (buy,
   * close, desc, restore, title), then five restore fields (close, desc, help, inapp, subs).
   */
  @IdRes
  public static final int dialog_subscribe_guide_buy = 2131362894;

  @IdRes
  public static final int dialog_subscribe_guide_close = 2131362895;

  @IdRes
  public static final int dialog_subscribe_guide_desc = 2131362896;

  @IdRes
  public static final int dialog_subscribe_guide_restore = 2131362897;

  @IdRes
  public static final int dialog_subscribe_guide_title = 2131362898;

  @IdRes
  public static final int dialog_subscribe_restore_close = 2131362899;

  @IdRes
  public static final int dialog_subscribe_restore_desc = 2131362900;

  @IdRes
  public static final int dialog_subscribe_restore_help = 2131362901;

  @IdRes
  public static final int dialog_subscribe_restore_inapp = 2131362902;

  @IdRes
  public static final int dialog_subscribe_restore_subs = 2131362903;

  @IdRes
  public static final int diff_effect = 2131362910;

  @IdRes
  public static final int disableHome = 2131362915;

  @IdRes
  public static final int disabled = 2131362919;

  @IdRes
  public static final int disjoint = 2131362930;

  @IdRes
  public static final int display_always = 2131362934;

  /**
   * divHours is 2131362939 and divMins is 2131362941. divder1 (2131362946), dividerLeft
   * (2131362950) and divider_view (2131362954) are separate fields.
   */
  @IdRes
  public static final int divHours = 2131362939;

  @IdRes
  public static final int divMins = 2131362941;

  @IdRes
  public static final int divder1 = 2131362946;

  @IdRes
  public static final int dividerLeft = 2131362950;

  @IdRes
  public static final int dividerRight = 2131362951;

  @IdRes
  public static final int divider_view = 2131362954;

  @IdRes
  public static final int download_progress_text = 2131362981;

  @IdRes
  public static final int download_text = 2131362982;

  /**
   * The nine drag* fields, from dragAnticlockwise to dragView, take 2131362983 to 2131362991
   * without a gap.
   */
  @IdRes
  public static final int dragAnticlockwise = 2131362983;

  @IdRes
  public static final int dragClockwise = 2131362984;

  @IdRes
  public static final int dragDown = 2131362985;

  @IdRes
  public static final int dragEnd = 2131362986;

  @IdRes
  public static final int dragLeft = 2131362987;

  @IdRes
  public static final int dragRight = 2131362988;

  @IdRes
  public static final int dragStart = 2131362989;

  @IdRes
  public static final int dragUp = 2131362990;

  @IdRes
  public static final int dragView = 2131362991;

  @IdRes
  public static final int dropdown_menu = 2131362994;

  @IdRes
  public static final int earnFc = 2131362996;

  @IdRes
  public static final int easeIn = 2131362997;

  @IdRes
  public static final int easeInOut = 2131362998;

  @IdRes
  public static final int easeOut = 2131362999;

  /**
   * east (2131363000), north (2131365590), south (2131366443) and west (2131367784) are scattered
   * across the whole range, because each sits at its own alphabetical position.
   */
  @IdRes
  public static final int east = 2131363000;

  @IdRes
  public static final int edge = 2131363001;

  @IdRes
  public static final int edit_query = 2131363033;

  @IdRes
  public static final int elastic = 2131363053;

  @IdRes
  public static final int embed = 2131363058;

  @IdRes
  public static final int emptyIcon = 2131363060;

  @IdRes
  public static final int empty_content = 2131363062;

  @IdRes
  public static final int empty_image = 2131363067;

  @IdRes
  public static final int emptyview = 2131363071;

  @IdRes
  public static final int enabled = 2131363073;

  /**
   * end (2131363074), endToStart (2131363075) and end_padder (2131363076) are consecutive, with
   * the camel-case name ahead of the underscore one.
   */
  @IdRes
  public static final int end = 2131363074;

  @IdRes
  public static final int endToStart = 2131363075;

  @IdRes
  public static final int end_padder = 2131363076;

  @IdRes
  public static final int enterAlways = 2131363079;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131363080;

  @IdRes
  public static final int err = 2131363083;

  @IdRes
  public static final int error_content = 2131363093;

  @IdRes
  public static final int escape = 2131363097;

  @IdRes
  public static final int et_name = 2131363109;

  @IdRes
  public static final int exception_icon = 2131363120;

  @IdRes
  public static final int exception_label = 2131363121;

  @IdRes
  public static final int exception_layout = 2131363122;

  @IdRes
  public static final int exception_refresh_btn = 2131363123;

  /**
   * exitUntilCollapsed (2131363124), the fifty exo_* fields and expand_activities_button
   * (2131363175) form one unbroken run from 2131363124 to 2131363175.
   */
  @IdRes
  public static final int exitUntilCollapsed = 2131363124;

  /**
   * exo_ad_overlay opens the exo_* block at 2131363125 and exo_vr closes it at 2131363174. Each
   * value in between belongs to exactly one exo_* field, in name order.
   */
  @IdRes
  public static final int exo_ad_overlay = 2131363125;

  @IdRes
  public static final int exo_artwork = 2131363126;

  @IdRes
  public static final int exo_audio_track = 2131363127;

  @IdRes
  public static final int exo_basic_controls = 2131363128;

  @IdRes
  public static final int exo_bottom_bar = 2131363129;

  @IdRes
  public static final int exo_buffering = 2131363130;

  @IdRes
  public static final int exo_center_controls = 2131363131;

  @IdRes
  public static final int exo_check = 2131363132;

  @IdRes
  public static final int exo_content_frame = 2131363133;

  @IdRes
  public static final int exo_controller = 2131363134;

  @IdRes
  public static final int exo_controller_placeholder = 2131363135;

  @IdRes
  public static final int exo_controls_background = 2131363136;

  @IdRes
  public static final int exo_duration = 2131363137;

  @IdRes
  public static final int exo_error_message = 2131363138;

  @IdRes
  public static final int exo_extra_controls = 2131363139;

  @IdRes
  public static final int exo_extra_controls_scroll_view = 2131363140;

  @IdRes
  public static final int exo_ffwd = 2131363141;

  /**
   * exo_ffwd (2131363141) and exo_ffwd_with_amount (2131363142) are two IDs, as are exo_rew
   * (2131363162) and exo_rew_with_amount (2131363163).
   */
  @IdRes
  public static final int exo_ffwd_with_amount = 2131363142;

  @IdRes
  public static final int exo_fullscreen = 2131363143;

  @IdRes
  public static final int exo_icon = 2131363144;

  @IdRes
  public static final int exo_image = 2131363145;

  @IdRes
  public static final int exo_main_text = 2131363146;

  @IdRes
  public static final int exo_minimal_controls = 2131363147;

  @IdRes
  public static final int exo_minimal_fullscreen = 2131363148;

  @IdRes
  public static final int exo_next = 2131363149;

  @IdRes
  public static final int exo_overflow_hide = 2131363150;

  @IdRes
  public static final int exo_overflow_show = 2131363151;

  @IdRes
  public static final int exo_overlay = 2131363152;

  /**
   * exo_pause (2131363153), exo_play (2131363154) and exo_play_pause (2131363155) are three
   * separate IDs.
   */
  @IdRes
  public static final int exo_pause = 2131363153;

  @IdRes
  public static final int exo_play = 2131363154;

  @IdRes
  public static final int exo_play_pause = 2131363155;

  @IdRes
  public static final int exo_playback_speed = 2131363156;

  @IdRes
  public static final int exo_position = 2131363157;

  @IdRes
  public static final int exo_prev = 2131363158;

  @IdRes
  public static final int exo_progress = 2131363159;

  @IdRes
  public static final int exo_progress_placeholder = 2131363160;

  @IdRes
  public static final int exo_repeat_toggle = 2131363161;

  @IdRes
  public static final int exo_rew = 2131363162;

  @IdRes
  public static final int exo_rew_with_amount = 2131363163;

  @IdRes
  public static final int exo_settings = 2131363164;

  @IdRes
  public static final int exo_settings_listview = 2131363165;

  @IdRes
  public static final int exo_shuffle = 2131363166;

  @IdRes
  public static final int exo_shutter = 2131363167;

  @IdRes
  public static final int exo_sub_text = 2131363168;

  @IdRes
  public static final int exo_subtitle = 2131363169;

  @IdRes
  public static final int exo_subtitles = 2131363170;

  @IdRes
  public static final int exo_text = 2131363171;

  @IdRes
  public static final int exo_time = 2131363172;

  @IdRes
  public static final int exo_track_selection_view = 2131363173;

  @IdRes
  public static final int exo_vr = 2131363174;

  @IdRes
  public static final int expand_activities_button = 2131363175;

  @IdRes
  public static final int expanded_menu = 2131363177;

  @IdRes
  public static final int fade = 2131363182;

  @IdRes
  public static final int fastOutLinearIn = 2131363196;

  @IdRes
  public static final int fastOutSlowIn = 2131363197;

  @IdRes
  public static final int feature_img = 2131363204;

  @IdRes
  public static final int feature_name = 2131363205;

  @IdRes
  public static final int feedback = 2131363223;

  @IdRes
  public static final int feedfriendsTextView = 2131363224;

  @IdRes
  public static final int ffRootView = 2131363227;

  /**
   * fill (2131363229), fill_horizontal (2131363231), fill_vertical (2131363232) and filled
   * (2131363233) show the underscore, code 95, sorting before lowercase e, code 101.
   */
  @IdRes
  public static final int fill = 2131363229;

  @IdRes
  public static final int fill_horizontal = 2131363231;

  @IdRes
  public static final int fill_vertical = 2131363232;

  @IdRes
  public static final int filled = 2131363233;

  /**
   * fit through fitStart are consecutive, 2131363251 to 2131363255, but fitXY is 2131363257, and
   * no field here holds 2131363256.
   */
  @IdRes
  public static final int fit = 2131363251;

  @IdRes
  public static final int fitBottomStart = 2131363252;

  @IdRes
  public static final int fitCenter = 2131363253;

  @IdRes
  public static final int fitEnd = 2131363254;

  @IdRes
  public static final int fitStart = 2131363255;

  @IdRes
  public static final int fitXY = 2131363257;

  @IdRes
  public static final int fixed = 2131363258;

  @IdRes
  public static final int fixed_height = 2131363259;

  @IdRes
  public static final int fixed_width = 2131363260;

  @IdRes
  public static final int flPlayer = 2131363277;

  @IdRes
  public static final int flTitleBar = 2131363283;

  @IdRes
  public static final int fl_collage_album_touch_view = 2131363293;

  /**
   * fl_fotor_imagepicker_multi_plus (2131363297) and fotor_imagepicker_multi_plus (2131363649)
   * differ only by the fl_ prefix, yet their numbers are unrelated. The same holds for the _sub
   * pair, 2131363298 and 2131363650.
   */
  @IdRes
  public static final int fl_fotor_imagepicker_multi_plus = 2131363297;

  @IdRes
  public static final int fl_fotor_imagepicker_multi_sub = 2131363298;

  @IdRes
  public static final int fl_multi_pic = 2131363303;

  @IdRes
  public static final int flex_end = 2131363313;

  @IdRes
  public static final int flex_start = 2131363314;

  @IdRes
  public static final int flip = 2131363315;

  @IdRes
  public static final int floating = 2131363329;

  @IdRes
  public static final int focusCrop = 2131363338;

  @IdRes
  public static final int forever = 2131363345;

  /**
   * The five fotor_action_dialog_* fields, the button_ckb, button_nev and button_pov fields
   * followed by content and title, hold 2131363350 to 2131363354.
   */
  @IdRes
  public static final int fotor_action_dialog_button_ckb = 2131363350;

  @IdRes
  public static final int fotor_action_dialog_button_nev = 2131363351;

  @IdRes
  public static final int fotor_action_dialog_button_pov = 2131363352;

  @IdRes
  public static final int fotor_action_dialog_content = 2131363353;

  @IdRes
  public static final int fotor_action_dialog_title = 2131363354;

  @IdRes
  public static final int fotor_actionbar_back = 2131363357;

  @IdRes
  public static final int fotor_actionbar_image = 2131363359;

  @IdRes
  public static final int fotor_actionbar_title = 2131363360;

  /**
   * fotor_ad_body through fotor_adchoice_container are thirteen consecutive values, 2131363361 to
   * 2131363373. fotor_ad_video_sound sorts before fotor_adchoice_container because the underscore
   * ranks below c.
   */
  @IdRes
  public static final int fotor_ad_body = 2131363361;

  @IdRes
  public static final int fotor_ad_call_to_action = 2131363362;

  @IdRes
  public static final int fotor_ad_content = 2131363363;

  @IdRes
  public static final int fotor_ad_fb_media = 2131363364;

  @IdRes
  public static final int fotor_ad_headline = 2131363365;

  @IdRes
  public static final int fotor_ad_icon = 2131363366;

  @IdRes
  public static final int fotor_ad_identify = 2131363367;

  @IdRes
  public static final int fotor_ad_image = 2131363368;

  @IdRes
  public static final int fotor_ad_operater_pannel = 2131363369;

  @IdRes
  public static final int fotor_ad_video = 2131363370;

  @IdRes
  public static final int fotor_ad_video_play = 2131363371;

  @IdRes
  public static final int fotor_ad_video_sound = 2131363372;

  @IdRes
  public static final int fotor_adchoice_container = 2131363373;

  @IdRes
  public static final int fotor_adjust_slider_g = 2131363388;

  @IdRes
  public static final int fotor_album_root_container = 2131363392;

  @IdRes
  public static final int fotor_anim_edittext_tint_textview = 2131363393;

  @IdRes
  public static final int fotor_anim_hint_edit_text_dummy = 2131363394;

  @IdRes
  public static final int fotor_anim_hint_edit_text_error = 2131363395;

  @IdRes
  public static final int fotor_anim_hint_edit_text_hint = 2131363396;

  @IdRes
  public static final int fotor_anim_hint_edit_text_input = 2131363397;

  /**
   * The twenty fotor_appwall_* fields hold every value from 2131363398 to 2131363417: eleven
   * banner fields, five item fields, then loading, pager, recycler_view and swipe.
   */
  @IdRes
  public static final int fotor_appwall_banner_action = 2131363398;

  @IdRes
  public static final int fotor_appwall_banner_action_layout = 2131363399;

  @IdRes
  public static final int fotor_appwall_banner_ad = 2131363400;

  @IdRes
  public static final int fotor_appwall_banner_adchoice_container = 2131363401;

  @IdRes
  public static final int fotor_appwall_banner_body = 2131363402;

  @IdRes
  public static final int fotor_appwall_banner_container = 2131363403;

  @IdRes
  public static final int fotor_appwall_banner_headline = 2131363404;

  @IdRes
  public static final int fotor_appwall_banner_headline_layout = 2131363405;

  @IdRes
  public static final int fotor_appwall_banner_icon = 2131363406;

  @IdRes
  public static final int fotor_appwall_banner_image = 2131363407;

  @IdRes
  public static final int fotor_appwall_banner_videoview = 2131363408;

  @IdRes
  public static final int fotor_appwall_item_action = 2131363409;

  @IdRes
  public static final int fotor_appwall_item_icon = 2131363410;

  @IdRes
  public static final int fotor_appwall_item_ratings = 2131363411;

  @IdRes
  public static final int fotor_appwall_item_star = 2131363412;

  @IdRes
  public static final int fotor_appwall_item_title = 2131363413;

  @IdRes
  public static final int fotor_appwall_loading = 2131363414;

  @IdRes
  public static final int fotor_appwall_pager = 2131363415;

  @IdRes
  public static final int fotor_appwall_recycler_view = 2131363416;

  @IdRes
  public static final int fotor_appwall_swipe = 2131363417;

  /**
   * fotor_bottom_nav_btn (2131363435) is followed by its icon, name and new_indicator variants at
   * 2131363436 to 2131363438.
   */
  @IdRes
  public static final int fotor_bottom_nav_btn = 2131363435;

  @IdRes
  public static final int fotor_bottom_nav_btn_icon = 2131363436;

  @IdRes
  public static final int fotor_bottom_nav_btn_name = 2131363437;

  @IdRes
  public static final int fotor_bottom_nav_btn_new_indicator = 2131363438;

  @IdRes
  public static final int fotor_card_container = 2131363440;

  @IdRes
  public static final int fotor_card_view = 2131363441;

  @IdRes
  public static final int fotor_dashboradScrollView = 2131363546;

  @IdRes
  public static final int fotor_fake_elevation_divider = 2131363555;

  @IdRes
  public static final int fotor_features_listview = 2131363585;

  @IdRes
  public static final int fotor_fx_effect_category_loading_pb = 2131363601;

  @IdRes
  public static final int fotor_guide_view_next_btn = 2131363626;

  @IdRes
  public static final int fotor_guide_view_skip_btn = 2131363627;

  /**
   * The 23 fotor_imagepicker_* fields use 2131363633 to 2131363655 consecutively.
   */
  @IdRes
  public static final int fotor_imagepicker_ablum_recyclerview = 2131363633;

  @IdRes
  public static final int fotor_imagepicker_album_container = 2131363634;

  @IdRes
  public static final int fotor_imagepicker_album_viewsflipper = 2131363635;

  @IdRes
  public static final int fotor_imagepicker_albums_item_icon = 2131363636;

  @IdRes
  public static final int fotor_imagepicker_albums_item_subtitle = 2131363637;

  @IdRes
  public static final int fotor_imagepicker_albums_item_title = 2131363638;

  @IdRes
  public static final int fotor_imagepicker_exception = 2131363639;

  @IdRes
  public static final int fotor_imagepicker_fb_grid_recyclerview = 2131363640;

  @IdRes
  public static final int fotor_imagepicker_fb_list_recyclerview = 2131363641;

  @IdRes
  public static final int fotor_imagepicker_grid_container = 2131363642;

  @IdRes
  public static final int fotor_imagepicker_image = 2131363643;

  @IdRes
  public static final int fotor_imagepicker_index_multi_image = 2131363644;

  @IdRes
  public static final int fotor_imagepicker_index_multi_select_index = 2131363645;

  @IdRes
  public static final int fotor_imagepicker_index_multi_select_mask = 2131363646;

  @IdRes
  public static final int fotor_imagepicker_instagram_auth_webview = 2131363647;

  @IdRes
  public static final int fotor_imagepicker_loading = 2131363648;

  @IdRes
  public static final int fotor_imagepicker_multi_plus = 2131363649;

  @IdRes
  public static final int fotor_imagepicker_multi_sub = 2131363650;

  @IdRes
  public static final int fotor_imagepicker_no_photo_panel = 2131363651;

  @IdRes
  public static final int fotor_imagepicker_photo_grid_recyclerview = 2131363652;

  @IdRes
  public static final int fotor_imagepicker_retry_button = 2131363653;

  @IdRes
  public static final int fotor_imagepicker_ripple_mask = 2131363654;

  @IdRes
  public static final int fotor_imagepicker_sublist_container = 2131363655;

  /**
   * fotor_lps_image_picker_btn, fotor_lps_image_picker_container and fotor_lps_image_picker_tv are
   * 2131363662 to 2131363664.
   */
  @IdRes
  public static final int fotor_lps_image_picker_btn = 2131363662;

  @IdRes
  public static final int fotor_lps_image_picker_container = 2131363663;

  @IdRes
  public static final int fotor_lps_image_picker_tv = 2131363664;

  @IdRes
  public static final int fotor_material_edittext_view = 2131363677;

  /**
   * The five fotor_native_ad_* fields, body, headline, icon, image and media, are 2131363685 to
   * 2131363689.
   */
  @IdRes
  public static final int fotor_native_ad_body = 2131363685;

  @IdRes
  public static final int fotor_native_ad_headline = 2131363686;

  @IdRes
  public static final int fotor_native_ad_icon = 2131363687;

  @IdRes
  public static final int fotor_native_ad_image = 2131363688;

  @IdRes
  public static final int fotor_native_ad_media = 2131363689;

  @IdRes
  public static final int fotor_navigation_button = 2131363694;

  @IdRes
  public static final int fotor_pager_tabstrip = 2131363703;

  @IdRes
  public static final int fotor_permission_desc_content = 2131363704;

  @IdRes
  public static final int fotor_permission_desc_title = 2131363705;

  @IdRes
  public static final int fotor_permission_forbidden_msg_view = 2131363706;

  @IdRes
  public static final int fotor_progress = 2131363711;

  @IdRes
  public static final int fotor_progress_bar = 2131363712;

  /**
   * The four fotor_recycler_view_* fields are consecutive, 2131363726 to 2131363729.
   */
  @IdRes
  public static final int fotor_recycler_view_load_more_panel = 2131363726;

  @IdRes
  public static final int fotor_recycler_view_manual_load_btn = 2131363727;

  @IdRes
  public static final int fotor_recycler_view_manual_load_panel = 2131363728;

  @IdRes
  public static final int fotor_recycler_view_no_more_data_panel = 2131363729;

  @IdRes
  public static final int fotor_resource_text_button_icon = 2131363731;

  @IdRes
  public static final int fotor_resource_text_button_text = 2131363732;

  @IdRes
  public static final int fotor_screen_top_layer = 2131363738;

  @IdRes
  public static final int fotor_secondaryProgress = 2131363739;

  /**
   * The seven fotor_share_* fields, from ad_container to upload_close_btn, fill 2131363742 to
   * 2131363748.
   */
  @IdRes
  public static final int fotor_share_ad_container = 2131363742;

  @IdRes
  public static final int fotor_share_card_avatar = 2131363743;

  @IdRes
  public static final int fotor_share_card_url_des = 2131363744;

  @IdRes
  public static final int fotor_share_platform_recycler_view = 2131363745;

  @IdRes
  public static final int fotor_share_platform_title = 2131363746;

  @IdRes
  public static final int fotor_share_toolbar = 2131363747;

  @IdRes
  public static final int fotor_share_upload_close_btn = 2131363748;

  @IdRes
  public static final int fotor_store_button = 2131363778;

  @IdRes
  public static final int fotor_tv_selected_count = 2131363861;

  @IdRes
  public static final int fragment_container_view_tag = 2131363873;

  @IdRes
  public static final int fram_recipe = 2131363877;

  @IdRes
  public static final int frost = 2131363892;

  @IdRes
  public static final int fullscreen_header = 2131363894;

  /**
   * ghost_view is 2131363925 and ghost_view_holder is 2131363926.
   */
  @IdRes
  public static final int ghost_view = 2131363925;

  @IdRes
  public static final int ghost_view_holder = 2131363926;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131363929;

  @IdRes
  public static final int global_setting_text = 2131363930;

  @IdRes
  public static final int go = 2131363931;

  @IdRes
  public static final int gone = 2131363958;

  @IdRes
  public static final int groupSaveCloud = 2131363973;

  @IdRes
  public static final int group_divider = 2131363978;

  @IdRes
  public static final int guideText = 2131363990;

  @IdRes
  public static final int guide_dlg_container = 2131363993;

  @IdRes
  public static final int guide_login_count = 2131363997;

  @IdRes
  public static final int guide_pro_view = 2131363998;

  @IdRes
  public static final int hardware = 2131364003;

  @IdRes
  public static final int head = 2131364009;

  @IdRes
  public static final int header_title = 2131364018;

  /**
   * home (2131364039) and homeAsUp (2131364040) are adjacent, while home_contest_pager_tabstrip
   * sits at 2131364053 after the other home* camel-case names.
   */
  @IdRes
  public static final int home = 2131364039;

  @IdRes
  public static final int homeAsUp = 2131364040;

  @IdRes
  public static final int home_contest_pager_tabstrip = 2131364053;

  @IdRes
  public static final int honorRequest = 2131364093;

  @IdRes
  public static final int horizontal = 2131364096;

  @IdRes
  public static final int horizontal_only = 2131364097;

  @IdRes
  public static final int icon = 2131364115;

  @IdRes
  public static final int iconPro = 2131364116;

  @IdRes
  public static final int icon_group = 2131364134;

  @IdRes
  public static final int icon_only = 2131364138;

  @IdRes
  public static final int ifRoom = 2131364145;

  @IdRes
  public static final int ignore = 2131364146;

  @IdRes
  public static final int ignoreRequest = 2131364147;

  /**
   * image (2131364149), imageView (2131364160) and image_view (2131364171) are three spellings
   * with three values, each 11 above the previous.
   */
  @IdRes
  public static final int image = 2131364149;

  @IdRes
  public static final int imageView = 2131364160;

  @IdRes
  public static final int image_view = 2131364171;

  @IdRes
  public static final int imagepicker_title_container = 2131364172;

  @IdRes
  public static final int immediateStop = 2131364176;

  /**
   * The three immersion_* fields are 2131364177 to 2131364179.
   */
  @IdRes
  public static final int immersion_fits_layout_overlap = 2131364177;

  @IdRes
  public static final int immersion_navigation_bar_view = 2131364178;

  @IdRes
  public static final int immersion_status_bar_view = 2131364179;

  @IdRes
  public static final int included = 2131364185;

  @IdRes
  public static final int indeterminate = 2131364192;

  @IdRes
  public static final int info = 2131364194;

  @IdRes
  public static final int inline = 2131364198;

  @IdRes
  public static final int inside = 2131364215;

  @IdRes
  public static final int intergrate_info = 2131364217;

  @IdRes
  public static final int invalid_layout = 2131364218;

  @IdRes
  public static final int invisible = 2131364220;

  @IdRes
  public static final int inward = 2131364221;

  @IdRes
  public static final int is_testmode = 2131364222;

  @IdRes
  public static final int italic = 2131364223;

  @IdRes
  public static final int item = 2131364224;

  @IdRes
  public static final int item_image_key = 2131364276;

  @IdRes
  public static final int item_lps_border = 2131364280;

  @IdRes
  public static final int item_lps_image = 2131364281;

  @IdRes
  public static final int item_subscribe_rb = 2131364308;

  @IdRes
  public static final int item_subscribe_title = 2131364311;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131364313;

  @IdRes
  public static final int ivActor = 2131364317;

  @IdRes
  public static final int ivAvatar = 2131364323;

  @IdRes
  public static final int ivBgImage = 2131364332;

  @IdRes
  public static final int ivBgShareList = 2131364333;

  @IdRes
  public static final int ivChat = 2131364337;

  /**
   * ivClose (2131364340) and iv_close (2131364507) differ by the underscore alone, yet they are
   * 167 values apart.
   */
  @IdRes
  public static final int ivClose = 2131364340;

  @IdRes
  public static final int ivCloudSaveFaq = 2131364341;

  @IdRes
  public static final int ivConfirmIcon = 2131364346;

  @IdRes
  public static final int ivDrag = 2131364360;

  /**
   * ivHor (2131364384) and ivVer (2131364482) are far apart, as are layoutHor (2131364702) and
   * layoutVer (2131364755), because H and V are far apart alphabetically.
   */
  @IdRes
  public static final int ivHor = 2131364384;

  @IdRes
  public static final int ivIcon = 2131364387;

  @IdRes
  public static final int ivImage = 2131364388;

  @IdRes
  public static final int ivLottieAnim = 2131364402;

  @IdRes
  public static final int ivNew = 2131364413;

  @IdRes
  public static final int ivOpenALbum = 2131364416;

  @IdRes
  public static final int ivPreImg = 2131364426;

  @IdRes
  public static final int ivPrivilegeIcon = 2131364433;

  @IdRes
  public static final int ivPro = 2131364434;

  @IdRes
  public static final int ivVer = 2131364482;

  @IdRes
  public static final int iv_album = 2131364490;

  @IdRes
  public static final int iv_avatar = 2131364494;

  @IdRes
  public static final int iv_check = 2131364506;

  @IdRes
  public static final int iv_close = 2131364507;

  @IdRes
  public static final int iv_cover = 2131364510;

  @IdRes
  public static final int iv_guide_close = 2131364535;

  @IdRes
  public static final int iv_header = 2131364538;

  @IdRes
  public static final int iv_hour_separate = 2131364540;

  @IdRes
  public static final int iv_icon = 2131364541;

  @IdRes
  public static final int iv_min_separate = 2131364555;

  @IdRes
  public static final int iv_multi_pic = 2131364559;

  @IdRes
  public static final int iv_remind_close = 2131364578;

  @IdRes
  public static final int iv_remind_top_icon = 2131364579;

  @IdRes
  public static final int iv_remind_top_lottie = 2131364580;

  /**
   * iv_select_1 to iv_select_3 hold 2131364586 to 2131364588, but iv_select_off is 2131364591.
   * Adding a step to the value of _3 does not reach the _off field.
   */
  @IdRes
  public static final int iv_select_1 = 2131364586;

  @IdRes
  public static final int iv_select_2 = 2131364587;

  @IdRes
  public static final int iv_select_3 = 2131364588;

  @IdRes
  public static final int iv_select_off = 2131364591;

  @IdRes
  public static final int iv_show_create_anim = 2131364599;

  @IdRes
  public static final int iv_tab_icon = 2131364610;

  @IdRes
  public static final int iv_tab_title = 2131364611;

  /**
   * iv_vip_1 to iv_vip_3 and iv_vip_off are four consecutive values, 2131364621 to 2131364624.
   * Unlike the iv_select_* set, _off follows _3 directly.
   */
  @IdRes
  public static final int iv_vip_1 = 2131364621;

  @IdRes
  public static final int iv_vip_2 = 2131364622;

  @IdRes
  public static final int iv_vip_3 = 2131364623;

  @IdRes
  public static final int iv_vip_off = 2131364624;

  @IdRes
  public static final int join = 2131364627;

  @IdRes
  public static final int join_text = 2131364633;

  @IdRes
  public static final int jumpToEnd = 2131364634;

  @IdRes
  public static final int jumpToStart = 2131364635;

  @IdRes
  public static final int labeled = 2131364639;

  @IdRes
  public static final int large = 2131364642;

  @IdRes
  public static final int layout = 2131364665;

  @IdRes
  public static final int layoutActor = 2131364667;

  /**
   * layoutCheckOption (2131364677) is declared before layoutChat (2131364676) although its value
   * is one higher. By name, layoutChat sorts first (a before e), so the numbers still follow name
   * order while the source order here does not.
   */
  @IdRes
  public static final int layoutCheckOption = 2131364677;

  /**
   * layoutChat is 2131364676, one below layoutCheckOption declared just above it, and this is the
   * point where source order and numeric order disagree.
   */
  @IdRes
  public static final int layoutChat = 2131364676;

  @IdRes
  public static final int layoutContent = 2131364681;

  @IdRes
  public static final int layoutHeightChanger = 2131364699;

  @IdRes
  public static final int layoutHor = 2131364702;

  @IdRes
  public static final int layoutInstallTitle = 2131364709;

  @IdRes
  public static final int layoutOpenAlbum = 2131364720;

  @IdRes
  public static final int layoutPayment = 2131364722;

  @IdRes
  public static final int layoutPlayerRatio = 2131364725;

  @IdRes
  public static final int layoutPost = 2131364726;

  @IdRes
  public static final int layoutSelectMore = 2131364740;

  @IdRes
  public static final int layoutSubscribe = 2131364746;

  @IdRes
  public static final int layoutTop = 2131364753;

  @IdRes
  public static final int layoutVer = 2131364755;

  @IdRes
  public static final int layout_ad = 2131364758;

  @IdRes
  public static final int layout_adUnitId_info = 2131364759;

  @IdRes
  public static final int layout_base_setting = 2131364768;

  @IdRes
  public static final int layout_bind_google = 2131364770;

  @IdRes
  public static final int layout_content = 2131364775;

  @IdRes
  public static final int layout_content_top = 2131364776;

  @IdRes
  public static final int layout_network = 2131364821;

  @IdRes
  public static final int layout_offerwall = 2131364823;

  @IdRes
  public static final int layout_test = 2131364849;

  @IdRes
  public static final int layout_user_setting = 2131364855;

  @IdRes
  public static final int left = 2131364859;

  @IdRes
  public static final int leftGuideLine = 2131364867;

  @IdRes
  public static final int leftProIcon = 2131364869;

  @IdRes
  public static final int leftToRight = 2131364871;

  @IdRes
  public static final int legacy = 2131364893;

  @IdRes
  public static final int light = 2131364894;

  /**
   * line1 (2131364905) and line3 (2131364906) are consecutive values, so the digits in a name say
   * nothing about the spacing between IDs.
   */
  @IdRes
  public static final int line1 = 2131364905;

  @IdRes
  public static final int line3 = 2131364906;

  @IdRes
  public static final int linear = 2131364911;

  @IdRes
  public static final int linearOutSlowIn = 2131364912;

  @IdRes
  public static final int listMode = 2131364916;

  @IdRes
  public static final int list_item = 2131364918;

  @IdRes
  public static final int llConfirm = 2131364927;

  @IdRes
  public static final int llSignIn = 2131364959;

  @IdRes
  public static final int llValidityPeriod = 2131364973;

  @IdRes
  public static final int ll_adUnitId_info = 2131364974;

  @IdRes
  public static final int ll_adview = 2131364976;

  @IdRes
  public static final int ll_base_setting = 2131364982;

  @IdRes
  public static final int ll_bottom = 2131364985;

  @IdRes
  public static final int ll_empty_gallery = 2131364998;

  @IdRes
  public static final int ll_global = 2131365007;

  @IdRes
  public static final int ll_global_setting = 2131365008;

  @IdRes
  public static final int ll_image_container = 2131365011;

  @IdRes
  public static final int ll_network_ad = 2131365020;

  @IdRes
  public static final int ll_network_info = 2131365021;

  @IdRes
  public static final int ll_permissions = 2131365024;

  @IdRes
  public static final int ll_permissions_setting = 2131365025;

  @IdRes
  public static final int ll_rateUsDialog = 2131365028;

  @IdRes
  public static final int ll_showisready = 2131365039;

  @IdRes
  public static final int ll_splash = 2131365042;

  @IdRes
  public static final int ll_tap = 2131365044;

  /**
   * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view are 2131365051 to
   * 2131365053. The underscore after "load" ranks below the i of "loading".
   */
  @IdRes
  public static final int load_more_load_end_view = 2131365051;

  @IdRes
  public static final int load_more_load_fail_view = 2131365052;

  @IdRes
  public static final int load_more_loading_view = 2131365053;

  /**
   * loadingContainer is 2131365056, loadingText 2131365068, loading_progress 2131365075,
   * loading_text 2131365076 and loading_view 2131365078. loadingText and loading_text are not the
   * same ID.
   */
  @IdRes
  public static final int loadingContainer = 2131365056;

  @IdRes
  public static final int loadingText = 2131365068;

  @IdRes
  public static final int loading_progress = 2131365075;

  @IdRes
  public static final int loading_text = 2131365076;

  @IdRes
  public static final int loading_view = 2131365078;

  @IdRes
  public static final int loginBtn = 2131365087;

  @IdRes
  public static final int look_works_btn = 2131365098;

  /**
   * lottie (2131365099), lottieAnima (2131365106), lottieAnimationView (2131365107), lottiePro
   * (2131365119), lottieViewUiTestB (2131365131), lottie_layer_name (2131365140) and lottie_view
   * (2131365147) are seven separate values.
   */
  @IdRes
  public static final int lottie = 2131365099;

  @IdRes
  public static final int lottieAnima = 2131365106;

  @IdRes
  public static final int lottieAnimationView = 2131365107;

  @IdRes
  public static final int lottiePro = 2131365119;

  @IdRes
  public static final int lottieViewUiTestB = 2131365131;

  @IdRes
  public static final int lottie_layer_name = 2131365140;

  @IdRes
  public static final int lottie_view = 2131365147;

  @IdRes
  public static final int lvShareCopy = 2131365152;

  @IdRes
  public static final int m3_side_sheet = 2131365153;

  @IdRes
  public static final int mCreateTermsTextView = 2131365158;

  @IdRes
  public static final int mainLayout = 2131365173;

  /**
   * The six main_top_button_* fields, collage to filter_new, hold 2131365181 to 2131365186.
   */
  @IdRes
  public static final int main_top_button_collage = 2131365181;

  @IdRes
  public static final int main_top_button_crop = 2131365182;

  @IdRes
  public static final int main_top_button_design = 2131365183;

  @IdRes
  public static final int main_top_button_edit = 2131365184;

  @IdRes
  public static final int main_top_button_effect = 2131365185;

  @IdRes
  public static final int main_top_button_filter_new = 2131365186;

  @IdRes
  public static final int markView = 2131365199;

  @IdRes
  public static final int marquee = 2131365206;

  @IdRes
  public static final int masked = 2131365212;

  @IdRes
  public static final int match_constraint = 2131365213;

  @IdRes
  public static final int match_parent = 2131365214;

  /**
   * The twenty material_* fields span 2131365215 to 2131365234 with no gap, and matrix continues
   * the run at 2131365235.
   */
  @IdRes
  public static final int material_clock_display = 2131365215;

  @IdRes
  public static final int material_clock_display_and_toggle = 2131365216;

  @IdRes
  public static final int material_clock_face = 2131365217;

  @IdRes
  public static final int material_clock_hand = 2131365218;

  @IdRes
  public static final int material_clock_level = 2131365219;

  @IdRes
  public static final int material_clock_period_am_button = 2131365220;

  @IdRes
  public static final int material_clock_period_pm_button = 2131365221;

  @IdRes
  public static final int material_clock_period_toggle = 2131365222;

  @IdRes
  public static final int material_hour_text_input = 2131365223;

  @IdRes
  public static final int material_hour_tv = 2131365224;

  @IdRes
  public static final int material_label = 2131365225;

  @IdRes
  public static final int material_minute_text_input = 2131365226;

  @IdRes
  public static final int material_minute_tv = 2131365227;

  @IdRes
  public static final int material_textinput_timepicker = 2131365228;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131365229;

  @IdRes
  public static final int material_timepicker_container = 2131365230;

  @IdRes
  public static final int material_timepicker_mode_button = 2131365231;

  @IdRes
  public static final int material_timepicker_ok_button = 2131365232;

  @IdRes
  public static final int material_timepicker_view = 2131365233;

  @IdRes
  public static final int material_value_index = 2131365234;

  @IdRes
  public static final int matrix = 2131365235;

  /**
   * The 173 mbridge_* fields take every value from 2131365240 through 2131365412, each one above
   * the field declared before it. media_actions (2131365413) and media_controller_compat_view_tag
   * (2131365414) continue the run.
   */
  @IdRes
  public static final int mbridge_animation_click_view = 2131365240;

  @IdRes
  public static final int mbridge_bottom_finger_bg = 2131365241;

  @IdRes
  public static final int mbridge_bottom_icon_iv = 2131365242;

  @IdRes
  public static final int mbridge_bottom_item_rl = 2131365243;

  @IdRes
  public static final int mbridge_bottom_iv = 2131365244;

  @IdRes
  public static final int mbridge_bottom_play_bg = 2131365245;

  @IdRes
  public static final int mbridge_bottom_ration = 2131365246;

  @IdRes
  public static final int mbridge_bottom_title_tv = 2131365247;

  @IdRes
  public static final int mbridge_bt_container = 2131365248;

  @IdRes
  public static final int mbridge_bt_container_root = 2131365249;

  @IdRes
  public static final int mbridge_center_view = 2131365250;

  @IdRes
  public static final int mbridge_choice_frl = 2131365251;

  @IdRes
  public static final int mbridge_choice_one_countdown_tv = 2131365252;

  @IdRes
  public static final int mbridge_cta_layout = 2131365253;

  @IdRes
  public static final int mbridge_ec_layout_center = 2131365254;

  @IdRes
  public static final int mbridge_ec_layout_top = 2131365255;

  @IdRes
  public static final int mbridge_full_animation_content = 2131365256;

  @IdRes
  public static final int mbridge_full_animation_player = 2131365257;

  @IdRes
  public static final int mbridge_full_iv_close = 2131365258;

  @IdRes
  public static final int mbridge_full_pb_loading = 2131365259;

  @IdRes
  public static final int mbridge_full_player_parent = 2131365260;

  @IdRes
  public static final int mbridge_full_rl_close = 2131365261;

  @IdRes
  public static final int mbridge_full_rl_playcontainer = 2131365262;

  @IdRes
  public static final int mbridge_full_tv_display_content = 2131365263;

  @IdRes
  public static final int mbridge_full_tv_display_description = 2131365264;

  @IdRes
  public static final int mbridge_full_tv_display_icon = 2131365265;

  @IdRes
  public static final int mbridge_full_tv_display_title = 2131365266;

  @IdRes
  public static final int mbridge_full_tv_feeds_star = 2131365267;

  @IdRes
  public static final int mbridge_full_tv_install = 2131365268;

  @IdRes
  public static final int mbridge_interstitial_pb = 2131365269;

  @IdRes
  public static final int mbridge_iv_adbanner = 2131365270;

  @IdRes
  public static final int mbridge_iv_adbanner_bg = 2131365271;

  @IdRes
  public static final int mbridge_iv_appicon = 2131365272;

  @IdRes
  public static final int mbridge_iv_close = 2131365273;

  @IdRes
  public static final int mbridge_iv_flag = 2131365274;

  @IdRes
  public static final int mbridge_iv_icon = 2131365275;

  @IdRes
  public static final int mbridge_iv_iconbg = 2131365276;

  @IdRes
  public static final int mbridge_iv_link = 2131365277;

  @IdRes
  public static final int mbridge_iv_logo = 2131365278;

  @IdRes
  public static final int mbridge_iv_pause = 2131365279;

  @IdRes
  public static final int mbridge_iv_play = 2131365280;

  @IdRes
  public static final int mbridge_iv_playend_pic = 2131365281;

  @IdRes
  public static final int mbridge_iv_sound = 2131365282;

  @IdRes
  public static final int mbridge_iv_sound_animation = 2131365283;

  @IdRes
  public static final int mbridge_iv_vastclose = 2131365284;

  @IdRes
  public static final int mbridge_iv_vastok = 2131365285;

  @IdRes
  public static final int mbridge_layout_bottomLayout = 2131365286;

  @IdRes
  public static final int mbridge_ll_loading = 2131365287;

  @IdRes
  public static final int mbridge_ll_playerview_container = 2131365288;

  @IdRes
  public static final int mbridge_lv_desc_tv = 2131365289;

  @IdRes
  public static final int mbridge_lv_icon_iv = 2131365290;

  @IdRes
  public static final int mbridge_lv_item_rl = 2131365291;

  @IdRes
  public static final int mbridge_lv_iv = 2131365292;

  @IdRes
  public static final int mbridge_lv_iv_bg = 2131365293;

  @IdRes
  public static final int mbridge_lv_iv_burl = 2131365294;

  @IdRes
  public static final int mbridge_lv_iv_cover = 2131365295;

  @IdRes
  public static final int mbridge_lv_sv_starlevel = 2131365296;

  @IdRes
  public static final int mbridge_lv_title_tv = 2131365297;

  @IdRes
  public static final int mbridge_lv_tv_install = 2131365298;

  @IdRes
  public static final int mbridge_more_offer_ll_item = 2131365299;

  @IdRes
  public static final int mbridge_moreoffer_hls = 2131365300;

  @IdRes
  public static final int mbridge_my_big_img = 2131365301;

  @IdRes
  public static final int mbridge_native_ec_controller = 2131365302;

  @IdRes
  public static final int mbridge_native_ec_layer_layout = 2131365303;

  @IdRes
  public static final int mbridge_native_ec_layout = 2131365304;

  @IdRes
  public static final int mbridge_native_endcard_feed_btn = 2131365305;

  @IdRes
  public static final int mbridge_native_order_camp_controller = 2131365306;

  @IdRes
  public static final int mbridge_native_order_camp_feed_btn = 2131365307;

  @IdRes
  public static final int mbridge_native_pb = 2131365308;

  @IdRes
  public static final int mbridge_native_rl_root = 2131365309;

  @IdRes
  public static final int mbridge_nativex_webview_layout = 2131365310;

  @IdRes
  public static final int mbridge_nativex_webview_layout_webview = 2131365311;

  @IdRes
  public static final int mbridge_order_view_h_lv = 2131365312;

  @IdRes
  public static final int mbridge_order_view_iv_close = 2131365313;

  @IdRes
  public static final int mbridge_order_view_lv = 2131365314;

  @IdRes
  public static final int mbridge_order_viewed_tv = 2131365315;

  @IdRes
  public static final int mbridge_playercommon_ll_loading = 2131365316;

  @IdRes
  public static final int mbridge_playercommon_ll_sur_container = 2131365317;

  @IdRes
  public static final int mbridge_playercommon_rl_root = 2131365318;

  /**
   * mbridge_progress (2131365319), mbridge_progressBar (2131365320) and mbridge_progressBar1
   * (2131365321) are three IDs; only the suffix separates them.
   */
  @IdRes
  public static final int mbridge_progress = 2131365319;

  @IdRes
  public static final int mbridge_progressBar = 2131365320;

  @IdRes
  public static final int mbridge_progressBar1 = 2131365321;

  @IdRes
  public static final int mbridge_reward_bottom_widget = 2131365322;

  @IdRes
  public static final int mbridge_reward_choice_one_like_iv = 2131365323;

  @IdRes
  public static final int mbridge_reward_click_tv = 2131365324;

  @IdRes
  public static final int mbridge_reward_cta_layout = 2131365325;

  @IdRes
  public static final int mbridge_reward_desc_tv = 2131365326;

  @IdRes
  public static final int mbridge_reward_end_card_item_iv = 2131365327;

  @IdRes
  public static final int mbridge_reward_end_card_item_title_tv = 2131365328;

  @IdRes
  public static final int mbridge_reward_end_card_like_tv = 2131365329;

  @IdRes
  public static final int mbridge_reward_end_card_more_offer_rl = 2131365330;

  @IdRes
  public static final int mbridge_reward_end_card_offer_title_rl = 2131365331;

  @IdRes
  public static final int mbridge_reward_icon_riv = 2131365332;

  @IdRes
  public static final int mbridge_reward_logo_iv = 2131365333;

  @IdRes
  public static final int mbridge_reward_popview = 2131365334;

  @IdRes
  public static final int mbridge_reward_root_container = 2131365335;

  @IdRes
  public static final int mbridge_reward_segment_progressbar = 2131365336;

  @IdRes
  public static final int mbridge_reward_stars_mllv = 2131365337;

  @IdRes
  public static final int mbridge_reward_title_tv = 2131365338;

  @IdRes
  public static final int mbridge_rl_content = 2131365339;

  @IdRes
  public static final int mbridge_rl_mediaview_root = 2131365340;

  @IdRes
  public static final int mbridge_rl_playing_close = 2131365341;

  @IdRes
  public static final int mbridge_sound_switch = 2131365342;

  @IdRes
  public static final int mbridge_splash_feedback = 2131365343;

  @IdRes
  public static final int mbridge_splash_iv_foregroundimage = 2131365344;

  @IdRes
  public static final int mbridge_splash_iv_icon = 2131365345;

  @IdRes
  public static final int mbridge_splash_iv_image = 2131365346;

  @IdRes
  public static final int mbridge_splash_iv_image_bg = 2131365347;

  @IdRes
  public static final int mbridge_splash_iv_link = 2131365348;

  @IdRes
  public static final int mbridge_splash_landscape_foreground = 2131365349;

  @IdRes
  public static final int mbridge_splash_layout_appinfo = 2131365350;

  @IdRes
  public static final int mbridge_splash_layout_foreground = 2131365351;

  @IdRes
  public static final int mbridge_splash_topcontroller = 2131365352;

  @IdRes
  public static final int mbridge_splash_tv_adcircle = 2131365353;

  @IdRes
  public static final int mbridge_splash_tv_adrect = 2131365354;

  @IdRes
  public static final int mbridge_splash_tv_app_desc = 2131365355;

  @IdRes
  public static final int mbridge_splash_tv_appinfo = 2131365356;

  @IdRes
  public static final int mbridge_splash_tv_click = 2131365357;

  @IdRes
  public static final int mbridge_splash_tv_permission = 2131365358;

  @IdRes
  public static final int mbridge_splash_tv_privacy = 2131365359;

  @IdRes
  public static final int mbridge_splash_tv_skip = 2131365360;

  @IdRes
  public static final int mbridge_splash_tv_title = 2131365361;

  @IdRes
  public static final int mbridge_sv_starlevel = 2131365362;

  @IdRes
  public static final int mbridge_tag_icon = 2131365363;

  @IdRes
  public static final int mbridge_tag_title = 2131365364;

  @IdRes
  public static final int mbridge_temp_container = 2131365365;

  @IdRes
  public static final int mbridge_textView = 2131365366;

  @IdRes
  public static final int mbridge_text_layout = 2131365367;

  @IdRes
  public static final int mbridge_textureview = 2131365368;

  @IdRes
  public static final int mbridge_title_layout = 2131365369;

  @IdRes
  public static final int mbridge_top_control = 2131365370;

  @IdRes
  public static final int mbridge_top_finger_bg = 2131365371;

  @IdRes
  public static final int mbridge_top_icon_iv = 2131365372;

  @IdRes
  public static final int mbridge_top_item_rl = 2131365373;

  @IdRes
  public static final int mbridge_top_iv = 2131365374;

  @IdRes
  public static final int mbridge_top_play_bg = 2131365375;

  @IdRes
  public static final int mbridge_top_ration = 2131365376;

  @IdRes
  public static final int mbridge_top_title_tv = 2131365377;

  @IdRes
  public static final int mbridge_tv_appdesc = 2131365378;

  @IdRes
  public static final int mbridge_tv_apptitle = 2131365379;

  @IdRes
  public static final int mbridge_tv_count = 2131365380;

  @IdRes
  public static final int mbridge_tv_cta = 2131365381;

  @IdRes
  public static final int mbridge_tv_desc = 2131365382;

  @IdRes
  public static final int mbridge_tv_install = 2131365383;

  @IdRes
  public static final int mbridge_tv_number = 2131365384;

  @IdRes
  public static final int mbridge_tv_number_layout = 2131365385;

  @IdRes
  public static final int mbridge_tv_reward_status = 2131365386;

  @IdRes
  public static final int mbridge_tv_title = 2131365387;

  @IdRes
  public static final int mbridge_tv_vasttag = 2131365388;

  @IdRes
  public static final int mbridge_tv_vasttitle = 2131365389;

  @IdRes
  public static final int mbridge_vec_btn = 2131365390;

  @IdRes
  public static final int mbridge_vec_iv_close = 2131365391;

  @IdRes
  public static final int mbridge_vec_iv_icon = 2131365392;

  @IdRes
  public static final int mbridge_vec_tv_desc = 2131365393;

  @IdRes
  public static final int mbridge_vec_tv_title = 2131365394;

  @IdRes
  public static final int mbridge_vfpv = 2131365395;

  @IdRes
  public static final int mbridge_vfpv_fl = 2131365396;

  @IdRes
  public static final int mbridge_video_common_alertview_cancel_button = 2131365397;

  @IdRes
  public static final int mbridge_video_common_alertview_confirm_button = 2131365398;

  @IdRes
  public static final int mbridge_video_common_alertview_contentview = 2131365399;

  @IdRes
  public static final int mbridge_video_common_alertview_contentview_scrollview = 2131365400;

  @IdRes
  public static final int mbridge_video_common_alertview_private_action_button = 2131365401;

  @IdRes
  public static final int mbridge_video_common_alertview_titleview = 2131365402;

  @IdRes
  public static final int mbridge_video_progress_bar = 2131365403;

  @IdRes
  public static final int mbridge_video_templete_container = 2131365404;

  @IdRes
  public static final int mbridge_video_templete_progressbar = 2131365405;

  @IdRes
  public static final int mbridge_video_templete_videoview = 2131365406;

  @IdRes
  public static final int mbridge_video_templete_webview_parent = 2131365407;

  @IdRes
  public static final int mbridge_videoview_bg = 2131365408;

  @IdRes
  public static final int mbridge_view_cover = 2131365409;

  @IdRes
  public static final int mbridge_viewgroup_ctaroot = 2131365410;

  @IdRes
  public static final int mbridge_windwv_close = 2131365411;

  @IdRes
  public static final int mbridge_windwv_content_rl = 2131365412;

  @IdRes
  public static final int media_actions = 2131365413;

  @IdRes
  public static final int media_controller_compat_view_tag = 2131365414;

  @IdRes
  public static final int message = 2131365432;

  @IdRes
  public static final int messenger_send_button = 2131365437;

  @IdRes
  public static final int middle = 2131365438;

  @IdRes
  public static final int mills = 2131365439;

  @IdRes
  public static final int mini = 2131365440;

  @IdRes
  public static final int mirror = 2131365441;

  /**
   * The six month_* fields are 2131365446 to 2131365451.
   */
  @IdRes
  public static final int month_grid = 2131365446;

  @IdRes
  public static final int month_navigation_bar = 2131365447;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131365448;

  @IdRes
  public static final int month_navigation_next = 2131365449;

  @IdRes
  public static final int month_navigation_previous = 2131365450;

  @IdRes
  public static final int month_title = 2131365451;

  @IdRes
  public static final int mopub_native_main_image = 2131365452;

  @IdRes
  public static final int motion_base = 2131365467;

  /**
   * The 23 mtrl_* fields use 2131365475 to 2131365497 with no gap.
   */
  @IdRes
  public static final int mtrl_anchor_parent = 2131365475;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131365476;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131365477;

  @IdRes
  public static final int mtrl_calendar_frame = 2131365478;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131365479;

  @IdRes
  public static final int mtrl_calendar_months = 2131365480;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131365481;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131365482;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131365483;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131365484;

  @IdRes
  public static final int mtrl_child_content_container = 2131365485;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131365486;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131365487;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131365488;

  @IdRes
  public static final int mtrl_picker_header = 2131365489;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131365490;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131365491;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131365492;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131365493;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131365494;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131365495;

  @IdRes
  public static final int mtrl_picker_title_text = 2131365496;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131365497;

  @IdRes
  public static final int multi_mode_footer = 2131365500;

  @IdRes
  public static final int multiply = 2131365502;

  @IdRes
  public static final int my_works_container = 2131365517;

  @IdRes
  public static final int mz_banner_item_tag = 2131365520;

  @IdRes
  public static final int mzbanner_vp = 2131365521;

  @IdRes
  public static final int nagetivebutton = 2131365522;

  @IdRes
  public static final int nativeAdPannel = 2131365525;

  @IdRes
  public static final int native_ad_container = 2131365526;

  @IdRes
  public static final int native_ad_media_view = 2131365527;

  @IdRes
  public static final int native_cta_btn = 2131365528;

  @IdRes
  public static final int native_icon_image = 2131365529;

  @IdRes
  public static final int native_outer_view = 2131365530;

  @IdRes
  public static final int native_text = 2131365531;

  @IdRes
  public static final int native_title = 2131365532;

  /**
   * The six navigation_bar_item_* fields (2131365533 to 2131365538) are followed directly by
   * navigation_header_container at 2131365539.
   */
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131365533;

  @IdRes
  public static final int navigation_bar_item_icon_container = 2131365534;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131365535;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131365536;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131365537;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131365538;

  @IdRes
  public static final int navigation_header_container = 2131365539;

  @IdRes
  public static final int network = 2131365543;

  @IdRes
  public static final int network_name = 2131365544;

  /**
   * never (2131365546), neverCompleteToEnd (2131365547), neverCompleteToStart (2131365548) and
   * never_display (2131365549) put the bare prefix first, then the camel-case names, then the
   * underscore name.
   */
  @IdRes
  public static final int never = 2131365546;

  @IdRes
  public static final int neverCompleteToEnd = 2131365547;

  @IdRes
  public static final int neverCompleteToStart = 2131365548;

  @IdRes
  public static final int never_display = 2131365549;

  @IdRes
  public static final int new_icon = 2131365550;

  @IdRes
  public static final int nickName = 2131365561;

  @IdRes
  public static final int noState = 2131365567;

  @IdRes
  public static final int no_follow_discover = 2131365572;

  @IdRes
  public static final int no_follow_image = 2131365573;

  @IdRes
  public static final int no_photo_icon = 2131365576;

  @IdRes
  public static final int no_photo_label = 2131365577;

  @IdRes
  public static final int no_photo_layout = 2131365578;

  @IdRes
  public static final int no_selection_layout = 2131365583;

  /**
   * none is 2131365586, far from NONE's 2131361819.
   */
  @IdRes
  public static final int none = 2131365586;

  @IdRes
  public static final int normal = 2131365587;

  @IdRes
  public static final int north = 2131365590;

  @IdRes
  public static final int notification_background = 2131365591;

  @IdRes
  public static final int notification_main_column = 2131365595;

  @IdRes
  public static final int notification_main_column_container = 2131365596;

  @IdRes
  public static final int nowrap = 2131365598;

  @IdRes
  public static final int off = 2131365609;

  @IdRes
  public static final int officialIcon = 2131365610;

  @IdRes
  public static final int ok_btn = 2131365612;

  @IdRes
  public static final int on = 2131365615;

  @IdRes
  public static final int opacity_progressbar = 2131365622;

  @IdRes
  public static final int openBtn = 2131365623;

  @IdRes
  public static final int open_graph = 2131365625;

  /**
   * open_search_bar_text_view (2131365629) and the thirteen open_search_view_* fields (2131365630
   * to 2131365642) are fourteen consecutive values.
   */
  @IdRes
  public static final int open_search_bar_text_view = 2131365629;

  @IdRes
  public static final int open_search_view_background = 2131365630;

  @IdRes
  public static final int open_search_view_clear_button = 2131365631;

  @IdRes
  public static final int open_search_view_content_container = 2131365632;

  @IdRes
  public static final int open_search_view_divider = 2131365633;

  @IdRes
  public static final int open_search_view_dummy_toolbar = 2131365634;

  @IdRes
  public static final int open_search_view_edit_text = 2131365635;

  @IdRes
  public static final int open_search_view_header_container = 2131365636;

  @IdRes
  public static final int open_search_view_root = 2131365637;

  @IdRes
  public static final int open_search_view_scrim = 2131365638;

  @IdRes
  public static final int open_search_view_search_prefix = 2131365639;

  @IdRes
  public static final int open_search_view_status_bar_spacer = 2131365640;

  @IdRes
  public static final int open_search_view_toolbar = 2131365641;

  @IdRes
  public static final int open_search_view_toolbar_container = 2131365642;

  /**
   * outline, outward and oval are 2131365653 to 2131365655, and overshoot is 2131365658.
   */
  @IdRes
  public static final int outline = 2131365653;

  @IdRes
  public static final int outward = 2131365654;

  @IdRes
  public static final int oval = 2131365655;

  @IdRes
  public static final int overshoot = 2131365658;

  @IdRes
  public static final int package_permissions = 2131365660;

  @IdRes
  public static final int packed = 2131365661;

  @IdRes
  public static final int page = 2131365662;

  @IdRes
  public static final int parallax = 2131365666;

  /**
   * parent (2131365667), parentPanel (2131365668), parentRelative (2131365669) and parent_matrix
   * (2131365670) are consecutive.
   */
  @IdRes
  public static final int parent = 2131365667;

  @IdRes
  public static final int parentPanel = 2131365668;

  @IdRes
  public static final int parentRelative = 2131365669;

  @IdRes
  public static final int parent_matrix = 2131365670;

  @IdRes
  public static final int password_toggle = 2131365673;

  @IdRes
  public static final int path = 2131365674;

  @IdRes
  public static final int pathRelative = 2131365675;

  @IdRes
  public static final int payIcon = 2131365678;

  @IdRes
  public static final int pbLoading = 2131365685;

  @IdRes
  public static final int percent = 2131365689;

  @IdRes
  public static final int permissions_setting = 2131365690;

  /**
   * pin, at 2131365767, follows permissions_setting at 2131365690, a jump of 77 values.
   */
  @IdRes
  public static final int pin = 2131365767;

  @IdRes
  public static final int place_holder_layout = 2131365768;

  @IdRes
  public static final int place_holder_loading = 2131365769;

  @IdRes
  public static final int plugin_download_progress = 2131365779;

  @IdRes
  public static final int position = 2131365795;

  @IdRes
  public static final int postImageView = 2131365799;

  @IdRes
  public static final int postLayout = 2131365800;

  @IdRes
  public static final int postivebutton = 2131365804;

  @IdRes
  public static final int pre_image_view = 2131365807;

  @IdRes
  public static final int pressed = 2131365808;

  @IdRes
  public static final int preview_content = 2131365813;

  @IdRes
  public static final int priceDesc = 2131365834;

  @IdRes
  public static final int priceLayout = 2131365835;

  @IdRes
  public static final int proIcon = 2131365842;

  @IdRes
  public static final int proMark = 2131365843;

  /**
   * proIcon (2131365842), proMark (2131365843) and pro_icon (2131365852) are separate from iconPro
   * (2131364116), leftProIcon (2131364869) and art_pro_icon (2131362112).
   */
  @IdRes
  public static final int pro_icon = 2131365852;

  @IdRes
  public static final int productIcon = 2131365857;

  /**
   * progressBar is 2131365861, progressText 2131365863, progressTv 2131365864, progress_bar
   * 2131365865, progress_circular 2131365866 and progress_horizontal 2131365867.
   * fotor_progress_bar (2131363712) and mbridge_progressBar (2131365320) are yet other values.
   */
  @IdRes
  public static final int progressBar = 2131365861;

  @IdRes
  public static final int progressText = 2131365863;

  @IdRes
  public static final int progressTv = 2131365864;

  @IdRes
  public static final int progress_bar = 2131365865;

  @IdRes
  public static final int progress_circular = 2131365866;

  @IdRes
  public static final int progress_horizontal = 2131365867;

  @IdRes
  public static final int pxbee_icon = 2131365890;

  @IdRes
  public static final int radio = 2131365897;

  /**
   * The five rateUs* fields, Bg to Now, are 2131365904 to 2131365908. ll_rateUsDialog (2131365028)
   * is separate from rateUsDialog (2131365905).
   */
  @IdRes
  public static final int rateUsBg = 2131365904;

  @IdRes
  public static final int rateUsDialog = 2131365905;

  @IdRes
  public static final int rateUsFeedback = 2131365906;

  @IdRes
  public static final int rateUsLater = 2131365907;

  @IdRes
  public static final int rateUsNow = 2131365908;

  @IdRes
  public static final int ratio_frame_layout = 2131365911;

  @IdRes
  public static final int ratio_imageview = 2131365913;

  @IdRes
  public static final int ratio_text = 2131365914;

  @IdRes
  public static final int re_edit = 2131365920;

  @IdRes
  public static final int recipe = 2131365927;

  @IdRes
  public static final int recommend_title = 2131365942;

  @IdRes
  public static final int rectangle = 2131365959;

  @IdRes
  public static final int rectangles = 2131365960;

  /**
   * recyclerView (2131365973), recycler_recommend (2131365990), recycler_share (2131365993),
   * recyview (2131366005), recyview_bidding (2131366006) and recyview_waterfall (2131366007) are
   * six different values.
   */
  @IdRes
  public static final int recyclerView = 2131365973;

  @IdRes
  public static final int recycler_recommend = 2131365990;

  @IdRes
  public static final int recycler_share = 2131365993;

  @IdRes
  public static final int recyview = 2131366005;

  @IdRes
  public static final int recyview_bidding = 2131366006;

  @IdRes
  public static final int recyview_waterfall = 2131366007;

  @IdRes
  public static final int reedit = 2131366012;

  /**
   * repeat (2131366033) is followed directly by the three repet_* fields (2131366034 to
   * 2131366036), because a precedes t at the fifth character.
   */
  @IdRes
  public static final int repeat = 2131366033;

  @IdRes
  public static final int repet_continuous = 2131366034;

  @IdRes
  public static final int repet_interval = 2131366035;

  @IdRes
  public static final int repet_oncetime = 2131366036;

  @IdRes
  public static final int replaceDialogBg = 2131366037;

  @IdRes
  public static final int report_drawn = 2131366041;

  @IdRes
  public static final int res_title = 2131366044;

  @IdRes
  public static final int restart = 2131366050;

  @IdRes
  public static final int restore = 2131366051;

  @IdRes
  public static final int retry_btn = 2131366062;

  @IdRes
  public static final int reverse = 2131366065;

  @IdRes
  public static final int reverseSawtooth = 2131366066;

  /**
   * rf1 (2131366076) is one below right (2131366077), since f precedes i.
   */
  @IdRes
  public static final int rf1 = 2131366076;

  @IdRes
  public static final int right = 2131366077;

  @IdRes
  public static final int rightBlueIcon = 2131366082;

  @IdRes
  public static final int rightGuideLine = 2131366085;

  @IdRes
  public static final int rightToLeft = 2131366088;

  @IdRes
  public static final int right_icon = 2131366091;

  @IdRes
  public static final int right_side = 2131366097;

  @IdRes
  public static final int rippleMaskView = 2131366102;

  /**
   * rootView (2131366124), root_error_layout (2131366126), root_view (2131366130) and rootcontent
   * (2131366132) show the order camel case, underscore, lowercase.
   */
  @IdRes
  public static final int rootView = 2131366124;

  @IdRes
  public static final int root_error_layout = 2131366126;

  @IdRes
  public static final int root_view = 2131366130;

  @IdRes
  public static final int rootcontent = 2131366132;

  @IdRes
  public static final int rounded = 2131366137;

  @IdRes
  public static final int row = 2131366138;

  @IdRes
  public static final int row_index_key = 2131366139;

  @IdRes
  public static final int row_reverse = 2131366140;

  @IdRes
  public static final int rtv_msg_tip = 2131366141;

  @IdRes
  public static final int rvShares = 2131366160;

  @IdRes
  public static final int rv_intro = 2131366180;

  /**
   * save is 2131366204. The six save_ad_* fields follow at 2131366207 to 2131366212, and the three
   * save_success_* fields sit later, at 2131366232 to 2131366234.
   */
  @IdRes
  public static final int save = 2131366204;

  @IdRes
  public static final int save_ad_btn = 2131366207;

  @IdRes
  public static final int save_ad_container = 2131366208;

  @IdRes
  public static final int save_ad_image = 2131366209;

  @IdRes
  public static final int save_ad_pre = 2131366210;

  @IdRes
  public static final int save_ad_state_icon = 2131366211;

  @IdRes
  public static final int save_ad_state_text = 2131366212;

  @IdRes
  public static final int save_error_container = 2131366214;

  @IdRes
  public static final int save_non_transition_alpha = 2131366215;

  @IdRes
  public static final int save_overlay_view = 2131366216;

  @IdRes
  public static final int save_success_container = 2131366232;

  @IdRes
  public static final int save_success_state_image = 2131366233;

  @IdRes
  public static final int save_success_state_text = 2131366234;

  @IdRes
  public static final int sawtooth = 2131366235;

  /**
   * scalable_image_view is 2131366240 and scale is 2131366241. Scale, with a capital S, is
   * 2131361835.
   */
  @IdRes
  public static final int scalable_image_view = 2131366240;

  @IdRes
  public static final int scale = 2131366241;

  @IdRes
  public static final int screen = 2131366246;

  @IdRes
  public static final int scroll = 2131366247;

  @IdRes
  public static final int scrollIndicatorDown = 2131366250;

  @IdRes
  public static final int scrollIndicatorUp = 2131366251;

  @IdRes
  public static final int scrollView = 2131366252;

  @IdRes
  public static final int scrollable = 2131366254;

  /**
   * The search_* fields do not form one run: badge to go_btn are 2131366255 to 2131366260, then
   * mag_icon 2131366262, plate 2131366267, src_text 2131366272 and voice_btn 2131366277.
   */
  @IdRes
  public static final int search_badge = 2131366255;

  @IdRes
  public static final int search_bar = 2131366256;

  @IdRes
  public static final int search_button = 2131366257;

  @IdRes
  public static final int search_close_btn = 2131366258;

  @IdRes
  public static final int search_edit_frame = 2131366259;

  @IdRes
  public static final int search_go_btn = 2131366260;

  @IdRes
  public static final int search_mag_icon = 2131366262;

  @IdRes
  public static final int search_plate = 2131366267;

  @IdRes
  public static final int search_src_text = 2131366272;

  @IdRes
  public static final int search_voice_btn = 2131366277;

  @IdRes
  public static final int selectMoreTips = 2131366305;

  @IdRes
  public static final int select_dialog_listview = 2131366312;

  @IdRes
  public static final int selected = 2131366315;

  @IdRes
  public static final int selected_layout = 2131366317;

  @IdRes
  public static final int selection_type = 2131366319;

  /**
   * The 22 sensors_analytics_* and 4 sensorsdata_analytics_* fields take 2131366327 through
   * 2131366352 without a gap. "sensors_" sorts first because the underscore ranks below d. The
   * three server_web_* fields continue at 2131366353 to 2131366355.
   */
  @IdRes
  public static final int sensors_analytics_debug_mode_cancel = 2131366327;

  @IdRes
  public static final int sensors_analytics_debug_mode_message = 2131366328;

  @IdRes
  public static final int sensors_analytics_debug_mode_only = 2131366329;

  @IdRes
  public static final int sensors_analytics_debug_mode_title = 2131366330;

  @IdRes
  public static final int sensors_analytics_debug_mode_track = 2131366331;

  @IdRes
  public static final int sensors_analytics_loading = 2131366332;

  @IdRes
  public static final int sensors_analytics_pairing_code = 2131366333;

  @IdRes
  public static final int sensors_analytics_rotate_layout = 2131366334;

  @IdRes
  public static final int sensors_analytics_tag_view_activity = 2131366335;

  @IdRes
  public static final int sensors_analytics_tag_view_exposure_key = 2131366336;

  @IdRes
  public static final int sensors_analytics_tag_view_fragment_name = 2131366337;

  @IdRes
  public static final int sensors_analytics_tag_view_fragment_name2 = 2131366338;

  @IdRes
  public static final int sensors_analytics_tag_view_id = 2131366339;

  @IdRes
  public static final int sensors_analytics_tag_view_ignored = 2131366340;

  @IdRes
  public static final int sensors_analytics_tag_view_keyboard = 2131366341;

  @IdRes
  public static final int sensors_analytics_tag_view_onclick_timestamp = 2131366342;

  @IdRes
  public static final int sensors_analytics_tag_view_properties = 2131366343;

  @IdRes
  public static final int sensors_analytics_tag_view_rn_key = 2131366344;

  @IdRes
  public static final int sensors_analytics_tag_view_value = 2131366345;

  @IdRes
  public static final int sensors_analytics_tag_view_webview = 2131366346;

  @IdRes
  public static final int sensors_analytics_tag_view_webview_visual = 2131366347;

  @IdRes
  public static final int sensors_analytics_verification_code_title = 2131366348;

  /**
   * sensorsdata_analytics_loading_image1 to image4 are 2131366349 to 2131366352, so image n is
   * 2131366348 + n for n from 1 to 4.
   */
  @IdRes
  public static final int sensorsdata_analytics_loading_image1 = 2131366349;

  @IdRes
  public static final int sensorsdata_analytics_loading_image2 = 2131366350;

  @IdRes
  public static final int sensorsdata_analytics_loading_image3 = 2131366351;

  @IdRes
  public static final int sensorsdata_analytics_loading_image4 = 2131366352;

  @IdRes
  public static final int server_web_loading = 2131366353;

  @IdRes
  public static final int server_web_toolbar = 2131366354;

  @IdRes
  public static final int server_web_webview = 2131366355;

  @IdRes
  public static final int setting_red_point = 2131366370;

  /**
   * share is 2131366373. The share_activity_* fields are 2131366382, 2131366383 and 2131366385,
   * and no field here holds 2131366384.
   */
  @IdRes
  public static final int share = 2131366373;

  @IdRes
  public static final int share_activity_bottom_sheet = 2131366382;

  @IdRes
  public static final int share_activity_imgae_content = 2131366383;

  @IdRes
  public static final int share_activity_touch_outside = 2131366385;

  @IdRes
  public static final int share_b_ll = 2131366386;

  @IdRes
  public static final int share_card_type = 2131366389;

  @IdRes
  public static final int share_commen_imageView = 2131366390;

  @IdRes
  public static final int share_commen_show_image = 2131366391;

  @IdRes
  public static final int share_container = 2131366392;

  @IdRes
  public static final int share_content = 2131366393;

  @IdRes
  public static final int share_content_view = 2131366394;

  @IdRes
  public static final int share_parent = 2131366402;

  @IdRes
  public static final int share_recycler = 2131366403;

  @IdRes
  public static final int share_recycler_container = 2131366404;

  @IdRes
  public static final int share_title = 2131366405;

  @IdRes
  public static final int share_upload_container = 2131366406;

  @IdRes
  public static final int share_viewpager = 2131366408;

  /**
   * sharedValueSet (2131366409) and sharedValueUnset (2131366410) follow share_viewpager
   * (2131366408), because the underscore ranks below d.
   */
  @IdRes
  public static final int sharedValueSet = 2131366409;

  @IdRes
  public static final int sharedValueUnset = 2131366410;

  @IdRes
  public static final int shortcut = 2131366411;

  /**
   * showCustom, showHome and showTitle are 2131366412 to 2131366414.
   */
  @IdRes
  public static final int showCustom = 2131366412;

  @IdRes
  public static final int showHome = 2131366413;

  @IdRes
  public static final int showTitle = 2131366414;

  @IdRes
  public static final int sin = 2131366421;

  @IdRes
  public static final int skipBtn = 2131366424;

  @IdRes
  public static final int skipped = 2131366427;

  @IdRes
  public static final int slide = 2131366428;

  @IdRes
  public static final int small = 2131366431;

  @IdRes
  public static final int snackbar_action = 2131366432;

  @IdRes
  public static final int snackbar_text = 2131366433;

  @IdRes
  public static final int snap = 2131366434;

  @IdRes
  public static final int software = 2131366442;

  @IdRes
  public static final int south = 2131366443;

  @IdRes
  public static final int space = 2131366444;

  @IdRes
  public static final int spaceBottom = 2131366445;

  @IdRes
  public static final int space_around = 2131366449;

  @IdRes
  public static final int space_between = 2131366450;

  @IdRes
  public static final int spacer = 2131366467;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131366468;

  @IdRes
  public static final int spherical_gl_surface_view = 2131366470;

  /**
   * The fifteen splicing_* fields take 2131366483 to 2131366497 consecutively. First come six
   * splicing_bottom_tool_* fields (back, delete, flip_h, flip_v, panel, replace) at 2131366483 to
   * 2131366488. Then splicing_canvas, splicing_canvas_layout, splicing_help and
   * splicing_tips_view, and finally five splicing_toolbar* fields ending with
   * splicing_toolbar_share.
   */
  @IdRes
  public static final int splicing_bottom_tool_back = 2131366483;

  @IdRes
  public static final int splicing_bottom_tool_delete = 2131366484;

  @IdRes
  public static final int splicing_bottom_tool_flip_h = 2131366485;

  @IdRes
  public static final int splicing_bottom_tool_flip_v = 2131366486;

  @IdRes
  public static final int splicing_bottom_tool_panel = 2131366487;

  @IdRes
  public static final int splicing_bottom_tool_replace = 2131366488;

  /**
   * splicing_canvas (2131366489) and splicing_canvas_layout (2131366490) are adjacent but distinct
   * IDs.
   */
  @IdRes
  public static final int splicing_canvas = 2131366489;

  @IdRes
  public static final int splicing_canvas_layout = 2131366490;

  @IdRes
  public static final int splicing_help = 2131366491;

  @IdRes
  public static final int splicing_tips_view = 2131366492;

  /**
   * splicing_toolbar (2131366493) precedes its close, reselect, save and share variants
   * (2131366494 to 2131366497), because the bare name sorts before the longer ones.
   */
  @IdRes
  public static final int splicing_toolbar = 2131366493;

  @IdRes
  public static final int splicing_toolbar_close = 2131366494;

  @IdRes
  public static final int splicing_toolbar_reselect = 2131366495;

  @IdRes
  public static final int splicing_toolbar_save = 2131366496;

  @IdRes
  public static final int splicing_toolbar_share = 2131366497;

  @IdRes
  public static final int spline = 2131366498;

  @IdRes
  public static final int split_action_bar = 2131366499;

  @IdRes
  public static final int sponsoredIcon = 2131366500;

  @IdRes
  public static final int spread = 2131366501;

  @IdRes
  public static final int spread_inside = 2131366502;

  @IdRes
  public static final int spring = 2131366503;

  @IdRes
  public static final int square = 2131366504;

  /**
   * src_atop is 2131366506, src_in 2131366508 and src_over 2131366509.
   */
  @IdRes
  public static final int src_atop = 2131366506;

  @IdRes
  public static final int src_in = 2131366508;

  @IdRes
  public static final int src_over = 2131366509;

  /**
   * The five srl_classics_* fields are 2131366510 to 2131366514, and srl_tag follows at
   * 2131366515.
   */
  @IdRes
  public static final int srl_classics_arrow = 2131366510;

  @IdRes
  public static final int srl_classics_center = 2131366511;

  @IdRes
  public static final int srl_classics_progress = 2131366512;

  @IdRes
  public static final int srl_classics_title = 2131366513;

  @IdRes
  public static final int srl_classics_update = 2131366514;

  @IdRes
  public static final int srl_tag = 2131366515;

  @IdRes
  public static final int standard = 2131366516;

  /**
   * start is 2131366517, startHorizontal 2131366519, startToEnd 2131366521 and startVertical
   * 2131366522.
   */
  @IdRes
  public static final int start = 2131366517;

  @IdRes
  public static final int startHorizontal = 2131366519;

  @IdRes
  public static final int startToEnd = 2131366521;

  @IdRes
  public static final int startVertical = 2131366522;

  @IdRes
  public static final int stateActorIcon = 2131366526;

  @IdRes
  public static final int stateChatIcon = 2131366527;

  @IdRes
  public static final int staticLayout = 2131366532;

  @IdRes
  public static final int staticPostLayout = 2131366533;

  @IdRes
  public static final int status_bar_latest_event_content = 2131366536;

  @IdRes
  public static final int statusbarutil_fake_status_bar_view = 2131366544;

  @IdRes
  public static final int statusbarutil_translucent_view = 2131366545;

  @IdRes
  public static final int stop = 2131366562;

  @IdRes
  public static final int stretch = 2131366588;

  @IdRes
  public static final int subTitle = 2131366595;

  @IdRes
  public static final int submenuarrow = 2131366598;

  @IdRes
  public static final int submit_area = 2131366604;

  @IdRes
  public static final int subscribeLayout = 2131366610;

  @IdRes
  public static final int subscribeLayoutSubTitle = 2131366611;

  @IdRes
  public static final int subscribeLayoutTitle = 2131366612;

  @IdRes
  public static final int subscribe_guide_edit_problem = 2131366617;

  @IdRes
  public static final int subscribe_guide_edit_title = 2131366618;

  @IdRes
  public static final int success_image = 2131366629;

  @IdRes
  public static final int surface_view = 2131366633;

  @IdRes
  public static final int svTexts = 2131366635;

  @IdRes
  public static final int sync_container = 2131366652;

  @IdRes
  public static final int sync_container_content = 2131366653;

  @IdRes
  public static final int sync_switch_image = 2131366654;

  @IdRes
  public static final int tabLayout = 2131366662;

  @IdRes
  public static final int tabMode = 2131366663;

  /**
   * The four tag_accessibility_* fields are 2131366672 to 2131366675, and
   * tag_on_apply_window_listener jumps to 2131366680.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131366672;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131366673;

  @IdRes
  public static final int tag_accessibility_heading = 2131366674;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131366675;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131366680;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131366681;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131366682;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131366684;

  @IdRes
  public static final int tag_state_description = 2131366686;

  @IdRes
  public static final int tag_transition_group = 2131366688;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131366689;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131366690;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131366692;

  @IdRes
  public static final int takeBtn = 2131366696;

  @IdRes
  public static final int terms_layout = 2131366706;

  /**
   * text is 2131366709 and text2 is 2131366711. Unlike chain and chain2, these two are not
   * adjacent.
   */
  @IdRes
  public static final int text = 2131366709;

  @IdRes
  public static final int text2 = 2131366711;

  @IdRes
  public static final int textSpacerNoButtons = 2131366733;

  @IdRes
  public static final int textSpacerNoTitle = 2131366734;

  @IdRes
  public static final int textView = 2131366738;

  @IdRes
  public static final int text_des_layout = 2131366745;

  @IdRes
  public static final int text_err = 2131366746;

  @IdRes
  public static final int text_input_end_icon = 2131366748;

  @IdRes
  public static final int text_input_error_icon = 2131366749;

  @IdRes
  public static final int text_input_start_icon = 2131366751;

  /**
   * The six textinput_* fields are 2131366757 to 2131366762, and texture_view follows at
   * 2131366763.
   */
  @IdRes
  public static final int textinput_counter = 2131366757;

  @IdRes
  public static final int textinput_error = 2131366758;

  @IdRes
  public static final int textinput_helper_text = 2131366759;

  @IdRes
  public static final int textinput_placeholder = 2131366760;

  @IdRes
  public static final int textinput_prefix_text = 2131366761;

  @IdRes
  public static final int textinput_suffix_text = 2131366762;

  @IdRes
  public static final int texture_view = 2131366763;

  @IdRes
  public static final int time = 2131366774;

  @IdRes
  public static final int tips_anchor_view_0 = 2131366785;

  @IdRes
  public static final int tips_container = 2131366786;

  @IdRes
  public static final int tiptext = 2131366790;

  /**
   * title (2131366791), titleDividerNoCustom (2131366793), title_template (2131366810), tvTitle
   * (2131367200) and tv_title (2131367514) are five separate values.
   */
  @IdRes
  public static final int title = 2131366791;

  @IdRes
  public static final int titleDividerNoCustom = 2131366793;

  @IdRes
  public static final int title_template = 2131366810;

  @IdRes
  public static final int titletvProduct = 2131366813;

  @IdRes
  public static final int toastMessage = 2131366815;

  @IdRes
  public static final int toolbar = 2131366826;

  @IdRes
  public static final int toolbarContainer = 2131366827;

  @IdRes
  public static final int top = 2131366840;

  @IdRes
  public static final int topBg = 2131366841;

  @IdRes
  public static final int topIcon = 2131366844;

  @IdRes
  public static final int topImage = 2131366845;

  @IdRes
  public static final int topPanel = 2131366850;

  @IdRes
  public static final int topSpace = 2131366851;

  @IdRes
  public static final int top_icon = 2131366859;

  /**
   * touch_outside (2131366872) and the 66 tp_* fields that follow make 67 consecutive values,
   * ending at 2131366938.
   */
  @IdRes
  public static final int touch_outside = 2131366872;

  /**
   * The 66 tp_* fields, tp_ad_choices_container through tp_tx_appname, hold every value from
   * 2131366873 to 2131366938. The tp_inner* names (2131366880 to 2131366903) fall between tp_img_*
   * and tp_layout* by plain letter order.
   */
  @IdRes
  public static final int tp_ad_choices_container = 2131366873;

  @IdRes
  public static final int tp_drag_buttom = 2131366874;

  @IdRes
  public static final int tp_img_blur = 2131366875;

  @IdRes
  public static final int tp_img_close = 2131366876;

  @IdRes
  public static final int tp_img_endcard = 2131366877;

  @IdRes
  public static final int tp_img_mute = 2131366878;

  @IdRes
  public static final int tp_img_skip = 2131366879;

  /**
   * The tp_inner_* names (2131366880 to 2131366886) precede tp_innerad_choices_container
   * (2131366887), because the underscore ranks below a.
   */
  @IdRes
  public static final int tp_inner_activity_main = 2131366880;

  @IdRes
  public static final int tp_inner_activity_webview = 2131366881;

  @IdRes
  public static final int tp_inner_detail = 2131366882;

  @IdRes
  public static final int tp_inner_mediaview = 2131366883;

  @IdRes
  public static final int tp_inner_privacy_tips = 2131366884;

  @IdRes
  public static final int tp_inner_skip = 2131366885;

  @IdRes
  public static final int tp_inner_time = 2131366886;

  @IdRes
  public static final int tp_innerad_choices_container = 2131366887;

  @IdRes
  public static final int tp_innerlayout_ad = 2131366888;

  @IdRes
  public static final int tp_innerlayout_render = 2131366889;

  @IdRes
  public static final int tp_innerlayout_skip = 2131366890;

  @IdRes
  public static final int tp_innerll_ad_choices = 2131366891;

  @IdRes
  public static final int tp_innerll_nativebanner = 2131366892;

  @IdRes
  public static final int tp_innernative_ad_choice = 2131366893;

  @IdRes
  public static final int tp_innernative_cta_btn = 2131366894;

  @IdRes
  public static final int tp_innernative_icon_image = 2131366895;

  @IdRes
  public static final int tp_innernative_main_image = 2131366896;

  @IdRes
  public static final int tp_innernative_star = 2131366897;

  @IdRes
  public static final int tp_innernative_text = 2131366898;

  @IdRes
  public static final int tp_innernative_title = 2131366899;

  @IdRes
  public static final int tp_innerstar_container = 2131366900;

  @IdRes
  public static final int tp_innerstar_score = 2131366901;

  @IdRes
  public static final int tp_innertv_countdown = 2131366902;

  @IdRes
  public static final int tp_innertv_skip = 2131366903;

  /**
   * tp_layout (2131366904) precedes its suffixed variants, tp_layout_ad at 2131366905 through
   * tp_layout_skip at 2131366913.
   */
  @IdRes
  public static final int tp_layout = 2131366904;

  @IdRes
  public static final int tp_layout_ad = 2131366905;

  @IdRes
  public static final int tp_layout_banner = 2131366906;

  @IdRes
  public static final int tp_layout_close = 2131366907;

  @IdRes
  public static final int tp_layout_countdown = 2131366908;

  @IdRes
  public static final int tp_layout_info = 2131366909;

  @IdRes
  public static final int tp_layout_intersittial_webview = 2131366910;

  @IdRes
  public static final int tp_layout_mute = 2131366911;

  @IdRes
  public static final int tp_layout_render = 2131366912;

  @IdRes
  public static final int tp_layout_skip = 2131366913;

  @IdRes
  public static final int tp_ll_ad_choices = 2131366914;

  @IdRes
  public static final int tp_ll_nativebanner = 2131366915;

  /**
   * tp_mopub_native_main_image (2131366917) is not the same ID as mopub_native_main_image
   * (2131365452).
   */
  @IdRes
  public static final int tp_mediavideo_container_id = 2131366916;

  @IdRes
  public static final int tp_mopub_native_main_image = 2131366917;

  @IdRes
  public static final int tp_native_ad_choice = 2131366918;

  @IdRes
  public static final int tp_native_cta_btn = 2131366919;

  @IdRes
  public static final int tp_native_icon_image = 2131366920;

  @IdRes
  public static final int tp_native_main_image = 2131366921;

  @IdRes
  public static final int tp_native_star = 2131366922;

  @IdRes
  public static final int tp_native_text = 2131366923;

  @IdRes
  public static final int tp_native_title = 2131366924;

  @IdRes
  public static final int tp_policy_agree_view = 2131366925;

  @IdRes
  public static final int tp_policy_content_view = 2131366926;

  @IdRes
  public static final int tp_policy_loading_view = 2131366927;

  @IdRes
  public static final int tp_policy_reject_view = 2131366928;

  @IdRes
  public static final int tp_policy_webview_area = 2131366929;

  @IdRes
  public static final int tp_splash_container_id = 2131366930;

  @IdRes
  public static final int tp_star_container = 2131366931;

  @IdRes
  public static final int tp_star_score = 2131366932;

  @IdRes
  public static final int tp_tips = 2131366933;

  @IdRes
  public static final int tp_tv_ad = 2131366934;

  @IdRes
  public static final int tp_tv_countdown = 2131366935;

  @IdRes
  public static final int tp_tv_skip = 2131366936;

  @IdRes
  public static final int tp_tv_tips = 2131366937;

  @IdRes
  public static final int tp_tx_appname = 2131366938;

  /**
   * The nine transition_* fields are 2131366951 to 2131366959.
   */
  @IdRes
  public static final int transition_circle = 2131366951;

  @IdRes
  public static final int transition_clip = 2131366952;

  @IdRes
  public static final int transition_current_scene = 2131366953;

  @IdRes
  public static final int transition_image_transform = 2131366954;

  @IdRes
  public static final int transition_layout_save = 2131366955;

  @IdRes
  public static final int transition_pause_alpha = 2131366956;

  @IdRes
  public static final int transition_position = 2131366957;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131366958;

  @IdRes
  public static final int transition_transform = 2131366959;

  /**
   * triangle is 2131366961, far from TRIANGLE's 2131361839.
   */
  @IdRes
  public static final int triangle = 2131366961;

  /**
   * The thirteen tt_id_* fields run from 2131366964 to 2131366976 without a gap.
   */
  @IdRes
  public static final int tt_id_area_rect_info = 2131366964;

  @IdRes
  public static final int tt_id_click_area_id = 2131366965;

  @IdRes
  public static final int tt_id_click_area_type = 2131366966;

  @IdRes
  public static final int tt_id_click_begin = 2131366967;

  @IdRes
  public static final int tt_id_click_end = 2131366968;

  @IdRes
  public static final int tt_id_click_tag = 2131366969;

  @IdRes
  public static final int tt_id_direction = 2131366970;

  @IdRes
  public static final int tt_id_is_video_picture = 2131366971;

  @IdRes
  public static final int tt_id_open_landing_page = 2131366972;

  @IdRes
  public static final int tt_id_ripple_bg = 2131366973;

  @IdRes
  public static final int tt_id_root_web_view = 2131366974;

  @IdRes
  public static final int tt_id_shine_width = 2131366975;

  @IdRes
  public static final int tt_id_width = 2131366976;

  @IdRes
  public static final int tvBenefits = 2131366996;

  @IdRes
  public static final int tvBg = 2131366997;

  @IdRes
  public static final int tvBottomTips = 2131366998;

  @IdRes
  public static final int tvCancel = 2131367002;

  @IdRes
  public static final int tvConfirm = 2131367012;

  @IdRes
  public static final int tvConfirmText = 2131367013;

  @IdRes
  public static final int tvContent = 2131367014;

  @IdRes
  public static final int tvDes = 2131367025;

  @IdRes
  public static final int tvDesc = 2131367026;

  @IdRes
  public static final int tvDialogTitle = 2131367027;

  /**
   * tvFeature1 is 2131367044 and tvFeature2 is 2131367045.
   */
  @IdRes
  public static final int tvFeature1 = 2131367044;

  @IdRes
  public static final int tvFeature2 = 2131367045;

  @IdRes
  public static final int tvFotorLoadingText = 2131367050;

  @IdRes
  public static final int tvHashtags = 2131367064;

  @IdRes
  public static final int tvHashtagsTitle = 2131367065;

  /**
   * tvHour (2131367069), tvMill (2131367086), tvMin (2131367089) and tvSec (2131367158) differ
   * from tv_hour (2131367338), tv_min (2131367376) and tv_sec (2131367476).
   */
  @IdRes
  public static final int tvHour = 2131367069;

  @IdRes
  public static final int tvImg2Video = 2131367070;

  @IdRes
  public static final int tvImg2VideoButton = 2131367071;

  @IdRes
  public static final int tvInspiration = 2131367072;

  @IdRes
  public static final int tvInstallTitle = 2131367073;

  @IdRes
  public static final int tvMill = 2131367086;

  @IdRes
  public static final int tvMin = 2131367089;

  /**
   * tvMode1 is 2131367091 and tvMode2 is 2131367092.
   */
  @IdRes
  public static final int tvMode1 = 2131367091;

  @IdRes
  public static final int tvMode2 = 2131367092;

  @IdRes
  public static final int tvName = 2131367096;

  @IdRes
  public static final int tvNegative = 2131367097;

  @IdRes
  public static final int tvNickName = 2131367102;

  @IdRes
  public static final int tvNotComplianceResnon = 2131367106;

  @IdRes
  public static final int tvOpenAlbum = 2131367109;

  @IdRes
  public static final int tvPayment = 2131367113;

  @IdRes
  public static final int tvPaymentPrice = 2131367114;

  @IdRes
  public static final int tvPositive = 2131367118;

  @IdRes
  public static final int tvPost = 2131367119;

  @IdRes
  public static final int tvPrice = 2131367120;

  @IdRes
  public static final int tvPriceUnit = 2131367121;

  @IdRes
  public static final int tvPrivilegeTip = 2131367122;

  @IdRes
  public static final int tvProduct = 2131367126;

  @IdRes
  public static final int tvRecipe = 2131367134;

  @IdRes
  public static final int tvSec = 2131367158;

  @IdRes
  public static final int tvSelectMore = 2131367160;

  @IdRes
  public static final int tvShareHint = 2131367162;

  @IdRes
  public static final int tvSignIn = 2131367167;

  @IdRes
  public static final int tvSub = 2131367185;

  @IdRes
  public static final int tvSubDesc = 2131367186;

  @IdRes
  public static final int tvTip2 = 2131367197;

  @IdRes
  public static final int tvTitle = 2131367200;

  @IdRes
  public static final int tvValidityPeriod = 2131367228;

  /**
   * tv_adType (2131367231) and tv_adtype (2131367237) differ only in the case of one letter, yet
   * they are two IDs six apart.
   */
  @IdRes
  public static final int tv_adType = 2131367231;

  @IdRes
  public static final int tv_adUnitId = 2131367232;

  /**
   * tv_adapter (2131367233), tv_adapter_version (2131367234), tv_adaptersdkv (2131367235) and
   * tv_adapterv (2131367236) follow the order prefix, then underscore, then s before v.
   */
  @IdRes
  public static final int tv_adapter = 2131367233;

  @IdRes
  public static final int tv_adapter_version = 2131367234;

  @IdRes
  public static final int tv_adaptersdkv = 2131367235;

  @IdRes
  public static final int tv_adapterv = 2131367236;

  @IdRes
  public static final int tv_adtype = 2131367237;

  @IdRes
  public static final int tv_album = 2131367242;

  @IdRes
  public static final int tv_bottom_check = 2131367254;

  @IdRes
  public static final int tv_cancel = 2131367256;

  @IdRes
  public static final int tv_content = 2131367264;

  @IdRes
  public static final int tv_create_photo = 2131367272;

  @IdRes
  public static final int tv_currentsdkv = 2131367275;

  @IdRes
  public static final int tv_desc = 2131367283;

  @IdRes
  public static final int tv_dont_again = 2131367288;

  @IdRes
  public static final int tv_duration = 2131367291;

  @IdRes
  public static final int tv_empty_desc = 2131367296;

  @IdRes
  public static final int tv_error_content = 2131367299;

  @IdRes
  public static final int tv_follow = 2131367310;

  @IdRes
  public static final int tv_gaid = 2131367317;

  @IdRes
  public static final int tv_gdpr = 2131367321;

  @IdRes
  public static final int tv_global_info = 2131367324;

  @IdRes
  public static final int tv_got_it = 2131367325;

  @IdRes
  public static final int tv_guide_content = 2131367326;

  @IdRes
  public static final int tv_guide_go = 2131367328;

  @IdRes
  public static final int tv_guide_title = 2131367333;

  @IdRes
  public static final int tv_head = 2131367334;

  @IdRes
  public static final int tv_hour = 2131367338;

  @IdRes
  public static final int tv_id = 2131367341;

  /**
   * The four tv_interact_* fields, active_btn, content, inactive_btn and title, are 2131367350 to
   * 2131367353.
   */
  @IdRes
  public static final int tv_interact_active_btn = 2131367350;

  @IdRes
  public static final int tv_interact_content = 2131367351;

  @IdRes
  public static final int tv_interact_inactive_btn = 2131367352;

  @IdRes
  public static final int tv_interact_title = 2131367353;

  @IdRes
  public static final int tv_ipv4 = 2131367354;

  @IdRes
  public static final int tv_layout = 2131367361;

  @IdRes
  public static final int tv_left = 2131367362;

  @IdRes
  public static final int tv_manufacturer = 2131367368;

  @IdRes
  public static final int tv_message = 2131367372;

  @IdRes
  public static final int tv_min = 2131367376;

  @IdRes
  public static final int tv_network_id = 2131367395;

  @IdRes
  public static final int tv_network_version = 2131367396;

  @IdRes
  public static final int tv_networkname = 2131367397;

  @IdRes
  public static final int tv_not_again = 2131367402;

  @IdRes
  public static final int tv_ok = 2131367405;

  @IdRes
  public static final int tv_os_version = 2131367406;

  @IdRes
  public static final int tv_package_name = 2131367409;

  @IdRes
  public static final int tv_post_tag_delete_ = 2131367427;

  @IdRes
  public static final int tv_pro_countdown_tip = 2131367429;

  @IdRes
  public static final int tv_product = 2131367431;

  @IdRes
  public static final int tv_prompt = 2131367436;

  @IdRes
  public static final int tv_publish_reward_btn = 2131367442;

  @IdRes
  public static final int tv_publish_reward_tip = 2131367443;

  @IdRes
  public static final int tv_publish_reward_title = 2131367444;

  /**
   * The four tv_remind_* fields are 2131367458 to 2131367461, in the same order as the
   * tv_interact_* set.
   */
  @IdRes
  public static final int tv_remind_active_btn = 2131367458;

  @IdRes
  public static final int tv_remind_content = 2131367459;

  @IdRes
  public static final int tv_remind_inactive_btn = 2131367460;

  @IdRes
  public static final int tv_remind_title = 2131367461;

  @IdRes
  public static final int tv_right = 2131367468;

  @IdRes
  public static final int tv_save = 2131367471;

  @IdRes
  public static final int tv_save_tips = 2131367472;

  @IdRes
  public static final int tv_sdk = 2131367473;

  @IdRes
  public static final int tv_sec = 2131367476;

  /**
   * tv_set_ccpa, tv_set_coppa and tv_set_gdpr are 2131367478 to 2131367480. They are separate from
   * cb_ccpa (2131362403) and cb_copa (2131362404).
   */
  @IdRes
  public static final int tv_set_ccpa = 2131367478;

  @IdRes
  public static final int tv_set_coppa = 2131367479;

  @IdRes
  public static final int tv_set_gdpr = 2131367480;

  @IdRes
  public static final int tv_sub_title = 2131367502;

  @IdRes
  public static final int tv_tab_title = 2131367505;

  @IdRes
  public static final int tv_title = 2131367514;

  /**
   * tv_tp_appid, tv_tp_init and tv_tp_version are 2131367515 to 2131367517.
   */
  @IdRes
  public static final int tv_tp_appid = 2131367515;

  @IdRes
  public static final int tv_tp_init = 2131367516;

  @IdRes
  public static final int tv_tp_version = 2131367517;

  @IdRes
  public static final int tv_username = 2131367528;

  /**
   * unchecked (2131367548) and checked (2131362458) are unrelated values despite the shared stem.
   */
  @IdRes
  public static final int unchecked = 2131367548;

  @IdRes
  public static final int underline = 2131367549;

  @IdRes
  public static final int uniform = 2131367553;

  @IdRes
  public static final int unknown = 2131367554;

  @IdRes
  public static final int unlabeled = 2131367555;

  @IdRes
  public static final int up = 2131367560;

  @IdRes
  public static final int upload_container = 2131367567;

  @IdRes
  public static final int upload_pic_limit = 2131367581;

  @IdRes
  public static final int upload_pic_pre_des = 2131367582;

  @IdRes
  public static final int upload_pic_publish_btn = 2131367583;

  @IdRes
  public static final int upload_pre_preview = 2131367585;

  @IdRes
  public static final int upload_success_container = 2131367587;

  @IdRes
  public static final int useLogo = 2131367591;

  @IdRes
  public static final int userAvatarView = 2131367596;

  @IdRes
  public static final int userInfoLayout = 2131367598;

  /**
   * The four utv*IconView fields, Bottom, Left, Right and Top, are 2131367612 to 2131367615.
   */
  @IdRes
  public static final int utvBottomIconView = 2131367612;

  @IdRes
  public static final int utvLeftIconView = 2131367613;

  @IdRes
  public static final int utvRightIconView = 2131367614;

  @IdRes
  public static final int utvTopIconView = 2131367615;

  @IdRes
  public static final int value_display_slide = 2131367621;

  @IdRes
  public static final int value_display_tv = 2131367624;

  /**
   * vertical is 2131367626 and vertical_only is 2131367627, just as horizontal (2131364096) and
   * horizontal_only (2131364097) are adjacent.
   */
  @IdRes
  public static final int vertical = 2131367626;

  @IdRes
  public static final int vertical_only = 2131367627;

  @IdRes
  public static final int video_decoder_gl_surface_view = 2131367633;

  @IdRes
  public static final int video_view = 2131367634;

  @IdRes
  public static final int viewBackground = 2131367641;

  @IdRes
  public static final int viewBgHashtags = 2131367647;

  @IdRes
  public static final int viewLottieLoading = 2131367666;

  @IdRes
  public static final int viewPager = 2131367676;

  @IdRes
  public static final int viewPlayer = 2131367678;

  @IdRes
  public static final int viewProPrivilege = 2131367681;

  @IdRes
  public static final int viewSelected = 2131367683;

  @IdRes
  public static final int viewSeparate = 2131367684;

  @IdRes
  public static final int viewSeparateLine = 2131367685;

  @IdRes
  public static final int view_end_margin = 2131367705;

  @IdRes
  public static final int view_interact_bg = 2131367717;

  @IdRes
  public static final int view_interact_padding_top = 2131367718;

  @IdRes
  public static final int view_item_lottie = 2131367719;

  @IdRes
  public static final int view_item_separate = 2131367720;

  @IdRes
  public static final int view_offset_helper = 2131367723;

  @IdRes
  public static final int view_remind_padding_bottom = 2131367731;

  @IdRes
  public static final int view_remind_padding_top = 2131367732;

  @IdRes
  public static final int view_separate_btns = 2131367734;

  @IdRes
  public static final int view_transition = 2131367746;

  /**
   * The four view_tree_* fields are 2131367747 to 2131367750.
   */
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131367747;

  @IdRes
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367748;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131367749;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131367750;

  @IdRes
  public static final int view_webp = 2131367755;

  /**
   * visible (2131367759) and visible_removing_fragment_view_tag (2131367760) are adjacent, while
   * invisible (2131364220) and gone (2131363958) lie far away.
   */
  @IdRes
  public static final int visible = 2131367759;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131367760;

  @IdRes
  public static final int west = 2131367784;

  @IdRes
  public static final int when_playing = 2131367785;

  @IdRes
  public static final int wide = 2131367786;

  @IdRes
  public static final int withText = 2131367788;

  @IdRes
  public static final int with_icon = 2131367791;

  @IdRes
  public static final int withinBounds = 2131367807;

  /**
   * wrap (2131367815), wrap_content (2131367816), wrap_content_constrained (2131367817) and
   * wrap_reverse (2131367818) follow the prefix rule.
   */
  @IdRes
  public static final int wrap = 2131367815;

  @IdRes
  public static final int wrap_content = 2131367816;

  @IdRes
  public static final int wrap_content_constrained = 2131367817;

  @IdRes
  public static final int wrap_reverse = 2131367818;

  /**
   * x_left (2131367819) and x_right (2131367820) directly follow wrap_reverse.
   */
  @IdRes
  public static final int x_left = 2131367819;

  @IdRes
  public static final int x_right = 2131367820;

  /**
   * zoom, at 2131367822, holds the largest value in the class, and no field holds 2131367821.
   */
  @IdRes
  public static final int zoom = 2131367822;

  /**
   * The private constructor blocks new R$id() from outside, and nothing inside creates an
   * instance. With no instance state, its body stays empty.
   */
  private R$id() {}
}
