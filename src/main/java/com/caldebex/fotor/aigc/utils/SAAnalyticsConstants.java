/*
 * Holds the string and boolean constants used for analytics events, grouped by screen or feature
 * in nested interfaces, with no methods and no mutable state. In the per-screen groups, an EVENT
 * or Key interface usually holds event names built from three '$'-separated segments, a SubKey
 * interface holds the property names, and the remaining interfaces hold the strings offered as
 * values for those properties, so an event, its properties and their values can be taken from one
 * group. Every field is a compile-time constant, which javac copies into each class that reads it,
 * so a changed value reaches callers only after they are recompiled.
 */
package com.caldebex.fotor.aigc.utils;

/**
 * 主要负责记录GoArt App内的所有事件
 */
public class SAAnalyticsConstants {

	/**
	 * This event name sits at class level and has no '$'-separated segments, unlike the names in
	 * the nested groups, so code reaches it as SAAnalyticsConstants.EVENT_ERROR.
	 */
	public static final String EVENT_ERROR = "GoArt_Error";

	/**
	 * Despite the lowercase field name, the value is the same string as
	 * CommonSubKey.BUTTON_POSITION and as each other field named BUTTON_POSITION in this class, so
	 * any of them yields an identical key.
	 */
	public static final String button_position = "button_position";

	public static final String commdity_id = "commdity_id";

	public static final String INVITE_CODE_COPY_KEY = "invite_code_copy";

	/**
	 * A nested interface declared in a class is implicitly static, and its fields are implicitly
	 * public static final, so callers write CommonKey.APP_ID with no instance and cannot reassign
	 * it.
	 */
	public interface CommonKey {
		String APP_CHANNEL = "app_channel";
		String APP_ID = "app_id";
		String APP_NAME = "app_name";
		String VIP_STATUS = "vip_status";
		String CUSTOM_SOURCE = "custom_source";
		String GOART_INSTALL = "goart_install";
		String GOART_ADJUST_ID = "goart_adjust_id";
		String IS_LOGIN = "is_login";
	}

	/**
	 * Mixes one String with two boolean primitives; TRUE and FALSE equal the literals true and
	 * false and are inlined wherever they are read.
	 */
	public interface CommonValue {
		String APP_NAME_VALUE = "GoArt";
		boolean TRUE = true;
		boolean FALSE = false;
	}

	/**
	 * Several values here repeat those in the per-screen SubKey interfaces, for example
	 * RESOURCE_ID matches Home.SubKey.RESOURCE_ID and Editor.SubKey.RESOURCE_ID, so the common and
	 * per-screen references produce the same string.
	 */
	public interface CommonSubKey {
		String RESOURCE_ID = "resource_id";
		String LOCATION = "location";
		String POSITION = "position";
		String BUTTON_POSITION = "button_position";
		String ACTION_TYPE = "action_type";
		String IS_SUCCESS = "is_success";
		String TYPE = "type";
	}

	/**
	 * Member types declared inside an interface, such as Key and Value here, are implicitly public
	 * and static, so they need no modifier to be reached from outside as LoginAndRegisterPage.Key.
	 */
	public interface LoginAndRegisterPage {
		// main event page login and register dialog
		interface Key {
			/**
			 * The field is named ENTER_PAGE, but the middle segment of its value is show; callers
			 * receive the value, so searches for this event should use the string itself.
			 */
			String ENTER_PAGE = "fotor_goart$show$sign_dialog";
			String CALLBACK = "fotor_goart$callback$sign_dialog";
			String CLICK_UP = "fotor_goart$click_up$sign_dialog";
		}

		interface RegisterPageValue {
			String SIGN_UP = "sign_up";
			String SIGN_IN_BTN = "sign_in_btn";
		}

		interface LoginPageValue {
			String SIGN_UP_BTN = "sign_up_btn";
			String LOGIN = "login";
		}

		interface Value {
			String EMAIL = "email";
			String FORGOT_PASSWORD = "forgot_password";
			String CLOSE = "close";
		}

		/**
		 * ALREADY_HAVE and EXHIBITION_HALL hold the same strings as constants in
		 * Editor.UnlockClickPosition, SubscribePage.PositionValue and Home.ButtonValue, so a value
		 * alone does not show which group supplied it.
		 */
		interface ShowPositionValue {
			String UNKONW = "unkonw";
			String WEB_VIEW = "web_view";
			String MODIFY_AVATAR = "modify_avatar";
			String MODIFY_NICK = "modify_nick";
			String VERIFICATION_EMAIL = "verification_email";
			String MODIFY_PASSWORD = "modify_password";
			String DEWATERMARK_BTN = "dewatermark_btn";
			/**
			 * The value keeps an uppercase HD; String equality is case-sensitive, so it does not
			 * match an all-lowercase spelling.
			 */
			String DOWNLOAD_HD = "download_HD";
			String SUBSCRIPTION_PAGE = "subscription_page";
			String AI_CARTOON_NO_TIMES = "ai_cartoon_no_times";
			String AI_CARTOON_NO_COINS = "ai_cartoon_no_coins";
			String AI_GENERATED_NO_TIMES = "ai_generated_no_times";
			String AI_GENERATED_NO_COINS = "ai_generated_no_coins";
			String INDEX_BANNER_LOGIN = "index_banner_login";
			String MINT_NFT = "mint_nft";
			String ALREADY_HAVE = "already_have";
			String EXHIBITION_HALL = "exhibition_hall";
			String UNLOCK_SPECIAL_EFFECTS = "unlock_special_effects";
			String SUBSCRIBE_SUCCESS = "subscribe_success";
		}

		/**
		 * IS_SUCCESS, POSITION and BUTTON_POSITION repeat CommonSubKey values and FAIL_REASON also
		 * appears in SubscribePage.SubKey and AiGenerationTool.SubKey, while RESULT_TYPE and
		 * IS_REGISTER are defined in this group alone.
		 */
		interface SubKey {
			String BUTTON_POSITION = "button_position";
			String FAIL_REASON = "fail_reason";
			String IS_SUCCESS = "is_success";
			String POSITION = "position";
			String RESULT_TYPE = "result_type";
			String IS_REGISTER = "is_register";
		}

	}

	/**
	 * Key holds six event names that share the same last segment and differ only in the middle
	 * one, and the interfaces after it supply the location, position, payment-type and
	 * property-name strings for this dialog.
	 */
	public interface SubscribePage {
		// main event page subscription dialog
		interface Key {
			String SHOW = "fotor_goart$show$payment_dialog";
			String CLICK_UP = "fotor_goart$click_up$payment_dialog";
			String CALLBACK = "fotor_goart$callback$payment_dialog";
			String CANCEL = "fotor_goart$cancel$payment_dialog";
			/**
			 * The middle segment here contains an underscore, but splitting the value on '$' still
			 * yields three parts, with show_price in the middle.
			 */
			String SHOW_PRICE = "fotor_goart$show_price$payment_dialog";
			String CLOSE = "fotor_goart$close$payment_dialog";
		}

		/**
		 * The four values combine two prefixes, subscrip_install and subscrip_normal, with two
		 * endings, pay and freetrail, so each pairing has one constant.
		 */
		interface LocationValue {
			String SUBSCRIP_INSTALL_PAY = "subscrip_install_pay";
			String SUBSCRIP_INSTALL_FREETRAIL = "subscrip_install_freetrail";
			String SUBSCRIP_NORMAL_PAY = "subscrip_normal_pay";
			String SUBSCRIP_NORMAL_FREETRAIL = "subscrip_normal_freetrail";
		}

		/**
		 * Field names and values do not always match: AI_CARTOON_CREATE is ai_face_homepopup,
		 * INDEX_FEED_SUBSCRIP_BTN is feed_page, INDEX_MINE_SUBSCRIP_BTN is mine_page, NFT_MINT is
		 * nft_minting_info and LAUNCH_FROM_VALENTINE is valentine_h5, so search for the string,
		 * not the field name, when matching values.
		 */
		interface PositionValue {
			String AI_CARTOON_TOP_BTN = "ai_cartoon_top_btn";
			String AI_CARTOON_SHOWCASE_TOP_BTN = "ai_cartoon_showcase_top_btn";
			String AI_CARTOON_CREATE = "ai_face_homepopup";
			String AI_CARTOON_GENERATOR_SHOWCASE_ACCELERATED_BTN = "ai_cartoon_generator_showcase_accelerated_btn";
			String AI_CARTOON_GENERATOR_ARTGALLERY_LIST_ACCELERATED_BTN = "ai_cartoon_generator_artgallery_list_accelerated_btn";
			String AI_GENERATOR_SHOWCASE_ACCELERATED_BTN = "ai_generator_showcase_accelerated_btn";
			String AI_GENERATOR_ARTGALLERY_LIST_ACCELERATED_BTN = "ai_generator_artgallery_list_accelerated_btn";
			String AI_GENERATED_CREATE = "ai_generated_create";
			String AI_GENERATED_TOP_BTN = "ai_generated_top_btn";
			String AI_SHOWCASE_LEAD_THE_SUBSCRIPTION_TEXT = "ai_showcase_lead_the_subscription_text";
			String AI_SHOWCASE_TRY_AGAING_BTN = "ai_showcase_try_againg_btn";
			String AI_SHOWCASE_TOP_BTN = "ai_showcase_top_btn";
			String AI_CARTOON_SHOWCASE_REMOVE_WATERMARK_BTN = "ai_cartoon_showcase_remove_watermark_btn";
			String AI_SHOWCASE_REMOVE_WATERMARK_BTN = "ai_showcase_remove_watermark_btn";
			String HOME_WATERFALL_DETAIL_EXPAND = "home_waterfall_detail_expand";
			String HOME_WATERFALL_DETAIL_COPY = "home_waterfall_detail_copy";
			String MINT_NFT_REMOVE_WATERMARK = "mint_nft_remove_watermark";
			String GENERATION_RESULTS_PAGE_UNLOCK_BTN = "generation_results_page_unlock_btn";
			String PROJECT_DOWNLOAD_HDR = "project_download_HDR";
			String GALLERY_DOWNLOAD_HDR = "gallery_download_HDR";
			String GALLERY_DOWNLOAD_DEWATERMARK = "gallery_download_dewatermark";
			String GALLERY_MINTING_HD = "gallery_minting_HD";
			String AI_TEXT_TO_VIDEO_OPEN = "ai_text_to_video_open";
			String AI_IMG_TO_VIDEO_OPEN = "ai_img_to_video_open";
			String AI_TEXT_TO_VIDEO = "ai_text_to_video";
			String AI_IMG_TO_VIDEO = "ai_img_to_video";
			/**
			 * The value ends in an underscore, so it is a prefix rather than a complete value;
			 * appending a suffix such as 7 yields pro_effects_saved_7.
			 */
			String PRO_EFFECTS_SAVED_PREF = "pro_effects_saved_";
			String AI_SKETCH_UPLOAD_PAGE_SUBMIT = "ai_sketch_upload_page_submit";
			String AI_SKETCH_DRAWING_PAGE_SUBMIT = "ai_sketch_drawing_page_submit";
			String PROJECT_RESOURCE = "project_resource";
			String PROJECT_PRO_BANNER = "project_pro_banner";
			String PROJECT_PRO_DIALOG = "project_pro_dialog";

			String TRYPROFEATURES_PAGE = "tryprofeatures_page";

			String ALBUM = "album";
			String ALBUM_TOP = "album_top";
			String ALBUM_BOTTOM = "album_bottom";

			String INDEX_RIGHT_SUBSCRIP_BTN = "index_right_subscrip_btn";
			String INDEX_FEED_SUBSCRIP_BTN = "feed_page";
			/**
			 * Same string as MintCoinEntrance.PositionValue.MINE_PAGE, so the two groups share
			 * this value.
			 */
			String INDEX_MINE_SUBSCRIP_BTN = "mine_page";
			String INDEX_LEFT_BANNER_BTN = "index_left_banner_btn";
			String NFT_CENTER_MINTING_HD = "nft_center_minting_HD";
			String PROJECT_DOWNLOAD_DEWATERMARK = "project_download_dewatermark";
			String PROJECT_DEWATERMARK = "project_dewatermark";
			String NFT_MINT = "nft_minting_info";
			String EXHIBITION_HALL = "exhibition_hall";
			String PROJECT_SUBSCRIP_BTN = "project_subscrip_btn";
			String PASSIVE_FIRST_INSTALL_A = "passive_first_install_a";
			String PASSIVE_FIRST_INSTALL_B = "passive_first_install_b";
			String PASSIVE_FIRST_DAY = "passive_first_day";
			String SCHEMA = "schema";
			String LAUNCH_FROM_VALENTINE = "valentine_h5";

			String FIRST_DAY_AI_CARTOON_CLICK = "first_day_ai_cartoon_click";
			String FIRST_DAY_AI_GENERATE_CLICK = "first_day_ai_generate_click";
			String FIRST_DAY_ALBUM_CLICK = "first_day_album_click";

		}

		interface PaymentType {
			String NORMAL = "normal";
			String ACTIVITY_PROMOTION = "activity_promotion";
			String GENERAL_PROMOTION = "general_promotion";
		}

		/**
		 * Besides property names such as PRICES, PRODUCT_ID and DISCOUNT_CODE, this interface
		 * groups strings like VIP_MONTH, CLICK_TO_SUBSCRIBE and OPEN_FREE_TRIAL that no other
		 * group defines.
		 */
		interface SubKey {
			String IS_SUCCESS = "is_success";
			String PRICES = "prices";
			String LOCATION = "location";
			String PAYMENT_TYPE = "payment_type";
			String PLAN_ACUTUAL_PRICE = "plan_acutual_price";
			String PLAN_NAME = "plan_name";
			String FAIL_REASON = "fail_reason";
			String CYCLES_COMPLETED = "cycles_completed";
			String SUBSCRIPTION_ID = "subscription_id";
			String CREATE_TIME = "create_time";
			String PLAN_DISPLAY_PRICE = "plan_display_price";
			String VIP_MONTH = "vip_month";
			String VIP_YEAR = "vip_year";
			String BUTTON_POSITION = "button_position";
			String POSITION = "position";
			/**
			 * The leading underscore makes this a suffix: concatenating a count in front, as in
			 * "3" + DAY_FREE_SUF, gives 3_day_free.
			 */
			String DAY_FREE_SUF = "_day_free";
			String CANCEL_TIME = "cancel_time";
			String PRODUCT_ID = "product_id";
			String DISCOUNT_CODE = "discount_code";
			String CLICK_TO_SUBSCRIBE = "click_to_subscribe";
			String RESTORE = "restore";
			String CLOSE_SUBSCRIPTION_PAGE = "close_subscription_page";
			String GO_TO_HOMEPAGE = "go_to_homepage";
			String CLOSE_FREE_TRIAL = "close_free_trial";
			String OPEN_FREE_TRIAL = "open_free_trial";
		}
	}

	/**
	 * As in Home, the event names sit directly in this interface rather than in a nested EVENT or
	 * Key interface, so they are reached as GuidePage.ENTER.
	 */
	public interface GuidePage {
		String ENTER = "fotor_goart$enter$lead_first_page";
		/**
		 * GuidePage.APPLY_EFFECT is a full event name, while GuidePage.ButtonPosition.APPLY_EFFECT
		 * is the plain string apply_effect; the qualifier decides which one a reference gets.
		 */
		String APPLY_EFFECT = "fotor_goart$click_up$lead_page_apply_effect";

		interface ButtonPosition {
			String APPLY_EFFECT = "apply_effect";
			String AI_CARTOON_GENERATOR_APPLY_EFFECT = "ai_cartoon_generator_apply_effect";
		}

		interface SubKey {
			String BUTTON_POSITION = "button_position";
		}
	}

	public interface Home {
		String SHOW_INDEX = "fotor_goart$show$index";
		String BUTTON_CLICK = "fotor_goart$click_up$index_btn";
		String RECOMMEND_AI_LOAD = "fotor_goart$show$home_page_waterfall_showcase";
		/**
		 * The only event name in Home whose middle segment is impression; the other five use show
		 * or click_up.
		 */
		String RECOMMEND_AI_IMPRESSION = "fotor_goart$impression$home_page_waterfall_exposure";
		String RECOMMEND_AI_CLICK = "fotor_goart$click_up$home_page_waterfall";
		String RECOMMEND_AI_DETAIL_CLICK = "fotor_goart$click_up$home_page_waterfall_detail";

		interface ButtonValue {
			String TRYPROFEATURES_BTN = "tryprofeatures_btn";
			String WATERFALL_TAB_AI_GENERATING = "waterfall_tab_ai_generating";
			String WATERFALL_TAB_AI_CARTOON_GENERATING = "waterfall_tab_ai_cartoon_generating";
			String INDEX_RIGHT_SUBSCRIP_BTN = "index_right_subscrip_btn";
			String EXHIBITION_HALL = "exhibition_hall";
			String AI_GENERATING = "ai_generating";
			String AI_CARTOON_GENERATING = "ai_cartoon_generating";
			String ALBUM = "album";
			String CAMERA = "camera";
			String INDEX_LEFT_BANNER_BTN = "index_left_banner_btn";
			String GALLERY = "gallery";
			String HOME_MENU_NFT = "home_menu_nft";
			/**
			 * Ends in an underscore and acts as a prefix; appending a banner index such as 2 gives
			 * banner_click_2.
			 */
			String BANNER_CLICK_PRE = "banner_click_";
		}

		interface SubKey {
			String RESOURCE_ID = "resource_id";
			String INDEX_PAGE = "index_page";
			String LOCATION = "location";
			String BUTTON_POSITION = "button_position";
		}

		/**
		 * Both values end in an underscore and serve as prefixes; appending 1 to PAGE_PREFER gives
		 * page_1, and appending an id to RESOURCE_ID_PREFER gives waterfall_photo_ followed by
		 * that id.
		 */
		interface SubKeyValue {
			String PAGE_PREFER = "page_";
			String RESOURCE_ID_PREFER = "waterfall_photo_";
		}

		/**
		 * These two strings equal the first two values in Gallery.Position,
		 * AiGenerationTool.LocationPosition and AiGenerationDetail.Location.
		 */
		interface WaterfallLocationValue {
			String AI_GENERATOR = "ai_generator";
			String AI_CARTOON_GENERATOR = "ai_cartoon_generator";
		}

		interface DetailButtonValue {
			String SHARE = "share";
			String COPY_PROMPT = "copy_prompt";
		}
	}

	/**
	 * Gallery.LOCATION names a nested interface while Gallery.SubKey.LOCATION is the string
	 * location; Java keeps type and field names apart, so both compile and the qualifier picks
	 * one.
	 */
	public interface Gallery {
		interface EVENT {
			String CLICK_UP = "fotor_goart$click_up$gallery";
		}

		interface LOCATION {
			String LIST = "list";
			String PREVIEW = "preview";
		}

		interface SubKey {
			String POSITION = "position";
			String BUTTON_POSITION = "button_position";
			/**
			 * The field is named DOWNLOAD_RESULT, but its value is is_success, the same key string
			 * as each IS_SUCCESS field in this class.
			 */
			String DOWNLOAD_RESULT = "is_success";
			String LOCATION = "location";
			String IS_ACCELERATED = "is_accelerated";
		}

		/**
		 * Boolean primitives equal to true and false, inlined like the String constants.
		 */
		interface ActionStatus {
			boolean DOWNLOAD_ENABLE = true;
			boolean DOWNLOAD_DISABLE = false;
		}

		interface ButtonPosition {
			String VIEW_LARGE_IMAGE = "view_large_image";
			String EDIT_BY_FOTOR = "edit_by_fotor";
			String AI_GENERATOR_ACCELERATED_BTN = "ai_generator_accelerated_btn";
			String AI_CARTOON_GENERATOR_ACCELERATED_BTN = "ai_cartoon_generator_accelerated_btn";

			String PREVIEW = "preview";
			String DOWNLOAD = "download";
			String DELETE = "delete";
			String COPY_PROMPT = "copy_prompt";

			String ARTWORK_LIKE = "artwork_like";
			String ARTWORK_CANCEL_LIKE = "artwork_cancel_like";
			String ARTWORK_DISLIKE = "artwork_dislike";
			String ARTWORK_CANCEL_DISLIKE = "artwork_cancel_dislike";
			String DOWNLOAD_ENTER = "download_enter";
			/**
			 * Keeps uppercase HDR in the value, matching the casing of
			 * SubscribePage.PositionValue.PROJECT_DOWNLOAD_HDR and GALLERY_DOWNLOAD_HDR.
			 */
			String DOWNLOAD_HDR = "download_HDR";
			String DOWNLOAD_DEWATERMARK = "download_dewatermark";

			String SHARE = "share";
		}

		interface Position {
			String AI_CARTOON_GENERATOR = "ai_cartoon_generator";
			String AI_GENERATOR = "ai_generator";
			String EFFECT_SAVED = "effect_saved";
		}
	}

	/**
	 * This event name shares its first two segments with those in NftMintType, MintMenu and
	 * NftMintCoinDialog; the four differ only in the last segment: information, image_type,
	 * nft_account and not_coins.
	 */
	public interface NftMintPage {
		interface EVENT {
			String CLICK_UP = "fotor_goart$nft_account$information";
		}

		interface ButtonPositionValue {
			String CASTING = "casting";
			String FREE = "free";
			String RETRY = "retry";
		}

		interface SubKey {
			String BUTTON_POSITION = "button_position";
		}
	}

	/**
	 * ImageTypeValue holds the same three strings as NftMintStart.IMAGE_TYPE, and
	 * ButtonPositionValue is NftMintPage.ButtonPositionValue without retry.
	 */
	public interface NftMintType {
		interface EVENT {
			String CLICK_UP = "fotor_goart$nft_account$image_type";
		}

		interface ButtonPositionValue {
			String CASTING = "casting";
			String FREE = "free";
		}

		interface ImageTypeValue {
			String ORDINARY = "ordinary";
			String HD = "HD";
			String DEWATERMARK = "dewatermark";
		}

		interface SubKey {
			String IS_SUCCESS = "is_success";
			String IMAGE_TYPE = "image_type";
			String BUTTON_POSITION = "button_position";
		}
	}

	public interface NftMintStart {
		interface EVENT {
			String CLICK_UP = "fotor_goart$start$nft_minting";
		}

		/**
		 * The interface IMAGE_TYPE and the field SubKey.IMAGE_TYPE share a name but not a role:
		 * the first groups the three value strings, the second is the key string image_type.
		 */
		interface IMAGE_TYPE {
			String ORDINARY = "ordinary";
			String HD = "HD";
			String DEWATERMARK = "dewatermark";
		}

		interface SubKey {
			String IS_SUCCESS = "is_success";
			String IMAGE_TYPE = "image_type";
			String IS_FREE = "is_free";
		}
	}

	public interface MintMenu {
		interface EVENT {
			String CLICK_UP = "fotor_goart$nft_account$nft_account";
		}

		interface SubKey {
			String BUTTON_POSITION = "button_position";
		}
		interface PositionValue {
			String NFT_INFORMATION = "nft_information";
			String PRIVATE_KEY = "private_key";
			String NFT_TUTORIALS = "nft_tutorials";
		}
	}

	public interface NftMintCoinDialog {
		interface EVENT {
			String CLICK_UP = "fotor_goart$nft_account$not_coins";
		}

		interface SubKey {
			String BUTTON_POSITION = "button_position";
			String ACTION_TYPE = "action_type";
		}
		interface ButtonPositionValue {
			String BUY = "buy";
			String CLOSE = "close";
		}

		/**
		 * Its two strings, impression and click, equal SCORE_PAGE.ActionValue and
		 * APP_AD.ACTION_TYPE minus close, while the field SubKey.ACTION_TYPE of the same name is
		 * the key string.
		 */
		interface ACTION_TYPE {
			String IMPRESSION = "impression";
			String CLICK = "click";
		}
	}

	public interface NftConsPage {
		interface EVENT {
			String CLICK_UP = "fotor_goart$coins_recharge$nft_coins_page";
		}

		interface SubKey {
			String COINS_PACKAGE = "coins_package";
			String ACTION_TYPE = "action_type";
		}

		interface ActionType {
			String RECHARGE = "recharge";
			String PURCHASE = "purchase";
		}
	}

	public interface MintCoinEntrance {
		interface EVENT {
			String CLICK_UP = "fotor_goart$click_up$nft_coins_entrance";
		}

		interface SubKey {
			String POSITION = "position";
			String ACTION_TYPE = "action_type";
		}

		/**
		 * The same two strings as NftEntrance.ActiionType and Editor.ActionType.
		 */
		interface ActionType {
			String SHOW = "show";
			String CLICK = "click";
		}

		interface PositionValue {
			String MINE_PAGE = "mine_page";
			String HOME_MENU = "home_menu";
			String NFT_CENTER = "nft_center";
			String INSUFFICIENT_COINS_ALERT = "insufficient_coins_alert";
			String AI_GENERATED_ACCELERATED = "ai_generated_accelerated";
			String AI_GENERATED_RECHARGE = "ai_generated_recharge";
			String AI_CARTOON_GENERATED_ACCELERATED = "ai_cartoon_generated_accelerated";
			String AI_CARTOON_GENERATED_RECHARGE = "ai_cartoon_generated_recharge";
			String MINTING_START_RECHARGE = "minting_start_recharge";
			String AI_SKETCH_CREDITS_BUTTON = "ai_sketch_credits_button";
			String AI_SKETCH_GENERATED_ACCELERATED = "ai_sketch_generated_accelerated";
		}
	}

	/**
	 * Fields in this group and several below repeat public static final, which interface fields
	 * have anyway, so they behave exactly like the unmodified fields elsewhere.
	 */
	public interface Nft {
		public interface EVENT {
			public static final String CLICK_UP = "fotor_goart$click_up$nft_introduction_entrance";
		}

		public interface SubKey {
			public static final String POSITION = "position";
		}

		/**
		 * Differs from NftEntrance.PositionValue only in the first entry, home_menu here against
		 * nft_center there; the other three values are identical.
		 */
		public interface PositionValue {
			public static final String HOME_MENU = "home_menu";
			public static final String GALLERY_PREVIEW = "gallery_preview";
			public static final String GALLERY_LIST = "gallery_list";
			public static final String SAVE = "save";
		}
	}

	public interface NftEntrance {
		public interface EVENT {
			public static final String CLICK_UP = "fotor_goart$click_up$nft_entrance";
		}

		public interface SubKey {
			public static final String IS_SUCCESS = "is_success";
			public static final String BUTTON_POSITION = "button_position";
			public static final String POSITION = "position";
			public static final String ACTION_TYPE = "action_type";
		}

		public interface ActiionType {
			public static final String SHOW = "show";
			public static final String CLICK = "click";
		}

		public interface ButtonPosition {
			public static final String HD = "HD";
			public static final String SD = "SD";
		}

		public interface PositionValue {
			public static final String NFT_CENTER = "nft_center";
			public static final String GALLERY_PREVIEW = "gallery_preview";
			public static final String GALLERY_LIST = "gallery_list";
			public static final String SAVE = "save";
		}
	}

	/**
	 * These two event names have a different first segment from most event names in this class, a
	 * segment shared with GoArtPush.EVENT.PUSH, and property names live in KEY rather than SubKey;
	 * KEY.AD_ID equals APP_AD.SubKey.AD_ID.
	 */
	public interface INCENTIVE_AD {
		public interface EVENT {
			public static final String CLICK_UP = "fotor_mobile$click_up$fotor_ad";
			public static final String SHOW = "fotor_mobile$show$fotor_ad";
		}

		public interface KEY {
			public static final String AD_ID = "ad_id";
			public static final String LOCATION = "location";
		}

		public interface LOCATION {
			public static final String EDITOR_PAGE = "editor_page";
			public static final String SAVE_PAGE = "save_page";
			public static final String INDEX = "index";
		}
	}

	public interface Editor {
		interface Key {
			/**
			 * The field is SHOW, yet the middle segment of its value is enter; Key's thirteen
			 * event names spread over several last segments, not one.
			 */
			String SHOW = "fotor_goart$enter$project";
			String CLICK_UP = "fotor_goart$click_up$project";
			String PRO_BANNER_SHOW = "fotor_goart$pro_banner$project";
			String ACTIVITY_ENTRANCE_CLICK = "fotor_goart$activity_entrance_click$project_save";
			String FEATURE_CLICK = "fotor_goart$click_up$project_features";
			String EFFECT_APPLY = "fotor_goart$effect_apply$project_features";
			String CALLBACK = "fotor_goart$callback$project_features";
			String APPLY_LIMIT = "fotor_goart$effect_apply_limit$project";
			String APPLY_FAIL = "fotor_goart$effect_apply_fail$project";
			String DOWNLOAD = "fotor_goart$download$project_features";
			String SHOW_UNLOCK_DIALOG = "fotor_goart$show$project_features_vipApply";
			String CLICK_UNLOCK_DIALOG = "fotor_goart$click_up$project_features_vipApply";
			String SHARE_CLICK = "fotor_goart$click_up$share_feautres";
		}

		interface ActionType {
			String SHOW = "show";
			String CLICK = "click";
		}

		interface SubKey {
			String TYPE = "type";
			String POSITION = "position";
			/**
			 * The field is TIME, but the key string it yields is apply_time.
			 */
			String TIME = "apply_time";
			String ACTION_TYPE = "action_type";
			String BUTTON_POSITION = "button_position";
			String LOCATION = "location";
			String FIRST_CATEGORY = "first_category";
			String RESOURCE_ID = "resource_id";
			String BACKGROUND_RESOURCE = "background_resource";
			String APPLY_TYPE = "apply_type";
			/**
			 * Holds type, the same string as TYPE above, so the two fields yield an identical
			 * property name.
			 */
			String APPLY_FAIL_ACTION = "type";
			String IS_SUCCESS = "is_success";
			String HAS_VIP_RESOURCE = "has_vip_resource";
		}

		interface FirstCategoryValue {
			String RECOMMEND = "recommend";
			String ALL = "all";
			String FAVORITE = "favorite";
			String NEW = "new";
			String IMAGE = "image";
			String CUTOUT = "cutout";
			String COLOR = "color";
		}

		/**
		 * The two PREFIX values end in an underscore, so appending an index such as 3 gives
		 * preset_color_3; PRESET_COLOR_PREFIX equals ResourceId.PRESET_COLOR_PREFIX.
		 */
		interface BackgroundResource {
			String NONE = "none";
			String TRANSPARENT = "transparent";
			String PRESET_COLOR_PREFIX = "preset_color_";
			String CUSTOM_COLOR_PREFIX = "custom_color_";
			String CUSTOM_IMAGE = "custom_image";
		}

		interface LOCATION {
			String ART_EFFECTS = "art_effects";
			String BACKGROUND = "background";
		}

		interface ApplyType {
			String LOCAL = "local";
			String SERVER = "server";
		}

		interface ApplyFailAction {
			String RETRY = "retry";
			String SHOW = "show";
		}

		interface VipShowPositionValue {
			String PROJECT_REMOVE_WATERMARK = "project_remove_watermark";
			String PROJECT_DOWNLOAD_DEWATERMARK = "project_download_dewatermark";
			String PROJECT_DEWATERMARK = "project_dewatermark";
			String DONWLOAD = "donwload";
			String BACKGROUND_REMOVE_WATERMARK = "background_remove_watermark";
		}

		interface ButtonClickValue {
			String DEWATERMARK_BTN = "dewatermark_btn";
			String BACKGROUND = "background";
			String ART_EFFECTS = "art_effects";
			String PROJECT_SUBSCRIP_BTN = "project_subscrip_btn";
			String CLOSE = "close";
		}

		interface ResourceId {
			String PRESET_COLOR_PREFIX = "preset_color_";
			/**
			 * No trailing underscore, unlike BackgroundResource.CUSTOM_COLOR_PREFIX, so
			 * custom_color and custom_color_ are distinct strings.
			 */
			String CUSTOM_COLOR = "custom_color";
			String CUSTOM_IMAGE = "custom_image";
			String CUSTOM_COLOR_ENTER = "custom_color_enter";
			String CUSTOM_COLOR_ENTER1 = "custom_color_enter1";
			String CUSTOM_IMAGE_ENTER = "custom_image_enter";
			String TRANSPARENT = "transparent";
		}

		interface PositionValue {
			String SPLASH = "splash";
			String SHOW_AD = "show_ad";
			String PUSH = "push";
			String CAMERA = "camera";
			String ALBUM = "album";
		}

		interface FeatureActionType {
			String CLICK = "click";
			String DOWNLOAD = "download";
			String APPLY = "apply";
			String RESET = "reset";
			String RESTORE = "restore";
			/**
			 * The value begins with a capital R; since string comparison is case-sensitive, it
			 * does not equal restore_original.
			 */
			String RESTORE_ORIGINAL = "Restore_original";
			String ERASER = "eraser";
			String COLLECTION = "collection";
			String CANCEL_COLLECTION = "cancel_collection";
			String CUTOUT_APPLY = "cutout_apply";
		}

		/**
		 * ProDialogPosition and DownloadPosition hold the same three strings with the same field
		 * names, so either interface yields identical values.
		 */
		interface ProDialogPosition {
			String DEWATERMARK_DOWNLOAD = "dewatermark_download";
			String DOWNLOAD = "download";
			String HD_DOWNLOAD = "HD_Download";
		}

		interface DownloadPosition {
			String DEWATERMARK_DOWNLOAD = "dewatermark_download";
			String DOWNLOAD = "download";
			String HD_DOWNLOAD = "HD_Download";
		}

		interface DownloadType {
			String DOWNLOAD = "download";
			String JOIN = "join";
			String FREETRAIL = "freetrail";
			String GOLD = "gold";
		}

		interface UnlockClickPosition {
			String AD_SHOW_BTN = "ad_show_btn";
			String ALREADY_HAVE = "already_have";
			String JOIN_GOART_PRO_FREETRAIL = "join_goart_pro_freetrail";
			String JOIN_GOART_PRO_GOLD = "join_goart_pro_gold";
			String JOIN_GOART_PRO_JOIN = "join_goart_pro_join";
			String RESUME = "resume";
		}

		interface ShareItemPosition {
			String PROJECT_DOWNLOAD_PAGE = "project_download_page";
			String SETTINGS = "settings";
			String GALLERY_PREVIEW = "gallery_preview";
			String GALLERY_LIST = "gallery_list";
			String INDEX_LEFT_BANNER_BTN = "index_left_banner_btn";
		}

		/**
		 * Values here are capitalized, unlike most values in this class; lookups that compare
		 * strings must keep that casing.
		 */
		interface ShareItemType {
			String WECHAT = "WeChat";
			String MOMENTS = "Moments";
			String WHATSAPP = "WhatsApp";
			String EMAIL = "Email";
			String FACEBOOK = "Facebook";
			String MESSENGER = "Messenger";
			String WEIBO = "Weibo";
			String TWITTER = "Twitter";
			String MORE = "More";
		}
	}

	public interface AiGenerationTool {
		interface EVENT {
			String ENTER = "fotor_goart$enter$ai_generated_page";
			String CLICK_UP = "fotor_goart$click_up$ai_generated_button";
		}

		interface SubKey {
			String POSITION = "position";
			String BUTTON_POSITION = "button_position";
			String IS_SUCCESS = "is_success";
			String LOCATION = "location";
			String IS_CROP = "is_crop";
			String FAIL_REASON = "fail_reason";
			String NUMBER_OF_GENERATIONS = "number_of_generations";
		}

		interface ButtonPosition {
			String FAST = "fast";
			String STANDARD = "standard";
		}

		interface LocationPosition {
			String AI_GENERATOR = "ai_generator";
			String AI_CARTOON_GENERATOR = "ai_cartoon_generator";
			String AI_SKETCH_UPLOAD_PAGE = "ai_sketch_upload_page";
			String AI_SKETCH_DRAWING_PAGE = "ai_sketch_drawing_page";
		}

		/**
		 * The four values equal AiSketch.IntroductPosition one for one.
		 */
		interface Position {
			String SCHEME_JUMP = "scheme_jump";
			String CREATE_PAGE_BUTTON = "create_page_button";
			String COPY_PROMPT = "copy_prompt";
			String HOME_PAGE_TRY_NOW_BTN = "home_page_try_now_btn";
		}

		/**
		 * Each of the six values carries an error_ prefix, unlike AiGenerationDetail.FailReason,
		 * whose two values have none.
		 */
		interface FailReason {
			String ERROR_COINS_AMOUNTS_EXHAUSTED = "error_coins_amounts_exhausted";
			String ERROR_STANDARD_AMOUNTS_EXHAUSTED = "error_standard_amounts_exhausted";
			String ERROR_FAST_AMOUNTS_EXHAUSTED = "error_fast_amounts_exhausted";
			String ERROR_NO_PICTURES_UPLOADED = "error_no_pictures_uploaded";
			String ERROR_NO_PROMPT = "error_no_prompt";
			String ERROR_PROMPT_EXTRA_LONG = "error_prompt_extra_long";
		}
	}

	public interface AiGenerationDetail {
		interface EVENT {
			String ENTER = "fotor_goart$enter$ai_generated_showcase_page";
			String CLICK_UP = "fotor_goart$click_up$ai_generated_showcase_page";
		}

		interface SubKey {
			String POSITION = "position";
			String BUTTON_POSITION = "button_position";
			String IS_ACCELERATED = "is_accelerated";
			String LOCATION = "location";
		}

		interface ButtonPosition {
			String VIEW_LARGE_IMAGE = "view_large_image";
			String EDIT_BY_FOTOR = "edit_by_fotor";
			String CLICK_TO_SAVE = "click_to_save";
			String CLICK_TO_SHARE = "click_to_share";
			String CLICK_RETRY = "click_retry";
			String ACCELERATE = "accelerate";
			String AI_GENERATOR_ACCELERATED_BTN = "ai_generator_accelerated_btn";
			String AI_CARTOON_GENERATOR_ACCELERATED_BTN = "ai_cartoon_generator_accelerated_btn";
			String AI_SKETCH_GENERATOR_ACCELERATED_BTN = "ai_sketch_generator_accelerated_btn";
			String ARTWORK_DISLIKE = "artwork_dislike";
			String ARTWORK_LIKE = "artwork_like";
			String ARTWORK_CANCEL_DISLIKE = "artwork_cancel_dislike";
			String ARTWORK_CANCEL_LIKE = "artwork_cancel_like";
			String UNLOCK_ARTWORK = "unlock_artwork";
			String UNLOCK = "unlock";
			String ART_GALLERY = "art_gallery";
		}

		interface Location {
			String AI_GENERATOR = "ai_generator";
			String AI_CARTOON_GENERATOR = "ai_cartoon_generator";
			String AI_SKETCH = "ai_sketch";
		}

		/**
		 * Lowercase field names that spell their own values; these are distinct from the
		 * error_-prefixed strings in AiGenerationTool.FailReason.
		 */
		interface FailReason {
			String fast_credits_exhausted = "fast_credits_exhausted";
			String other = "other";
		}
	}

	public interface AiSketch {
		public interface EVENT {
			public static final String INTRODUCT_ENTER = "fotor_goart$enter$ai_sketch_introduction_page";
			public static final String INTRODUCT_CLICK_UP = "fotor_goart$click_up$ai_sketch_introduction_page";
			public static final String DRAW_CLICK_UP = "fotor_goart$click_up$ai_sketch_drawing_page";
		}

		public interface SubKey {
			public static final String IS_SUCCESS = "is_success";
			public static final String BUTTON_POSITION = "button_position";
			public static final String LOCATION = "location";
			public static final String POSITION = "position";
		}

		public interface IntroductButtonPosition {
			public static final String UPLOAD_PHOTO = "upload_photo";
			public static final String CREDITS_BUTTON = "credits_button";
			public static final String START_DRAW = "start_draw";
			public static final String ART_GALLERY = "art_gallery";
		}

		public interface DrawButtonPosition {
			public static final String SAVE_MANUSCRIPT = "save_manuscript";
		}

		public interface IntroductPosition {
			public static final String HOME_PAGE_TRY_NOW_BTN = "home_page_try_now_btn";
			public static final String CREATE_PAGE_BUTTON = "create_page_button";
			public static final String COPY_PROMPT = "copy_prompt";
			public static final String SCHEME_JUMP = "scheme_jump";
		}
	}

	/**
	 * Its one event name has click_impression as the middle segment, and ActionValue holds
	 * impression and click, the strings offered for SubKey.ACTION_TYPE.
	 */
	public interface SCORE_PAGE {
		public interface EVENT {
			public static final String CLICK_UP = "fotor_goart$click_impression$score_page";
		}

		public interface SubKey {
			public static final String ACTION_TYPE = "action_type";
			public static final String BUTTON_POSITION = "button_position";
		}

		public interface ButtonPositionValue {
			public static final String TO_FEEDBACK = "to_feedback";
			public static final String TO_RATE = "to_rate";
			public static final String LIKE_IT = "like_it";
			/**
			 * Names and values diverge in this block: NOT_LIKE is no, NOT_SHOW_FEEDBACK is
			 * dislike_later and NOT_SHOW_RATE is like_later.
			 */
			public static final String NOT_LIKE = "no";
			public static final String NOT_SHOW_FEEDBACK = "dislike_later";
			public static final String NOT_SHOW_RATE = "like_later";
		}

		public interface ActionValue {
			public static final String IMPRESSION = "impression";
			public static final String CLICK = "click";
		}
	}

	/**
	 * LOCATION.ALBUM_TOP and ALBUM_BOTTOM equal SubscribePage.PositionValue.ALBUM_TOP and
	 * ALBUM_BOTTOM, and LOCATION.INDEX equals INCENTIVE_AD.LOCATION.INDEX.
	 */
	public interface APP_AD {
		public interface EVENT {
			public static final String CLICK_UP = "fotor_goart$click_impression$goart_ad";
		}

		public interface SubKey {
			public static final String ACTION_TYPE = "action_type";
			public static final String AD_TYPE = "ad_type";
			public static final String LOCATION = "location";
			public static final String AD_ID = "ad_id";
		}

		public interface ACTION_TYPE {
			public static final String IMPRESSION = "impression";
			public static final String CLICK = "click";
			public static final String CLOSE = "close";
		}

		public interface AD_TYPE {
			public static final String SPLASH_AD = "splash_ad";
			public static final String SHOW_AD = "show_ad";
			public static final String ALBUM_AD = "album_ad";
		}

		public interface LOCATION {
			public static final String APP_START_PAGE = "app_start_page";
			public static final String ALBUM_TOP = "album_top";
			public static final String ALBUM_BOTTOM = "album_bottom";
			public static final String INDEX = "index";
		}
	}

	public interface GoArtPush {
		public interface EVENT {
			/**
			 * A single event name whose middle segment is impression_click; ActionType supplies
			 * impression and click for SubKey.ACTION_TYPE.
			 */
			public static final String PUSH = "fotor_mobile$impression_click$fotor_push";
		}

		public interface SubKey {
			public static final String ACTION_TYPE = "action_type";
			public static final String PUSH_MSG_TITLE = "push_msg_title";
			public static final String PUSH_MSG_CONTENT = "push_msg_content";
			public static final String PUSH_MESSAGE_ID = "push_message_id";
			public static final String LOCATION = "location";
		}

		public interface ActionType {
			public static final String IMPRESSION = "impression";
			public static final String CLICK = "click";
		}

		public interface PushMessageId {
			public static final String NO_EDIT = "no_edit";
			public static final String EDIT_NO_SAVE = "edit_no_save";
		}

		public interface LOCATION {
			public static final String H5 = "h5";
			public static final String PROJECT = "project";
			public static final String SUBSCRIPTION = "subscription";
		}
	}

	/**
	 * Declared between nested interfaces but still a field of the outer class, reached as
	 * SAAnalyticsConstants.SUB_EVENT_SAVE_TMP_ORG_ERROR.
	 */
	public static final String SUB_EVENT_SAVE_TMP_ORG_ERROR = "save_tmp_org_image_error";

	public interface TryProFeatures {
		public interface EVENT {
			public static final String ENTER = "fotor_goart$enter$tryprofeatures_page";
			/**
			 * The field is named CLICK_IMPRESSION, yet the middle segment of its value is
			 * click_up, while DIALOG_CLICK_IMPRESSION below has click_impression.
			 */
			public static final String CLICK_IMPRESSION = "fotor_goart$click_up$tryprofeatures_page";
			public static final String DIALOG_CLICK_IMPRESSION = "fotor_goart$click_impression$tryprofeatures_popup";
		}

		public interface SubKey {
			public static final String LOCATION = "location";
			public static final String BUTTON_POSITION = "button_position";
			/**
			 * The key string index is also the value INCENTIVE_AD.LOCATION.INDEX and
			 * APP_AD.LOCATION.INDEX, so the same text appears in both a key role and a value role.
			 */
			public static final String INDEX = "index";
			public static final String ACTION_TYPE = "action_type";
		}

		public interface ButtonPosition {
			public static final String TRY_IT_OUT = "try_it_out";
			public static final String CLOSE_PAGE = "close_page";
		}

		public interface Location {
			public static final String ART_EFFECT = "art_effect";
			public static final String AI_GENERATOR = "ai_generator";
			public static final String AI_CARTOON_GENERATOR = "ai_cartoon_generator";
		}

		public interface ActionType {
			public static final String SHOW = "show";
			public static final String CLICK_GONOW = "click_gonow";
			public static final String CLICK_LATER = "click_later";
		}
	}

	public interface FloatAd {
		public interface EVENT {
			public static final String CLICK_IMPRESSION = "fotor_goart$click_impression$hover_advertising";
		}

		public interface SubKey {
			public static final String POSITION = "position";
			public static final String ACTION_TYPE = "action_type";
		}

		public interface Position {
			public static final String ART_GALLERY_LIST_PAGE = "art_gallery_list_page";
			public static final String AI_CARTOON_GENERATED_SHOWCASE_PAGE = "ai_cartoon_generated_showcase_page";
			public static final String AI_CARTOON_GENERATED_PAGE = "ai_cartoon_generated_page";
			public static final String AI_GENERATED_SHOWCASE_PAGE = "ai_generated_showcase_page";
			public static final String AI_GENERATED_PAGE = "ai_generated_page";
			public static final String ART_GALLERY_EFFECT_SAVED_DETAIL_PAGE = "art_gallery_effect_saved_detail_page";
			public static final String ART_GALLERY_AI_GENERATED_DETAIL_PAGE = "art_gallery_ai_generated_detail_page";
			public static final String ART_GALLERY_AI_CARTOON_GENERATED_DETAIL_PAGE = "art_gallery_ai_cartoon_generated_detail_page";
			public static final String EFFECT_EDIT_PAGE = "effect_edit_page";
			/**
			 * Its value equals EFFECT_EDIT_PAGE followed directly by EFFECT_SAVED_PAGE, with no
			 * separator between them.
			 */
			public static final String EFFECT_EDIT_PAGEEFFECT_SAVED_PAGE = "effect_edit_pageeffect_saved_page";
			public static final String EFFECT_SAVED_PAGE = "effect_saved_page";
		}

		/**
		 * CLICK_ADS and CLICK_CLOSE_ADS differ from the click and close strings used by the other
		 * ActionType groups, so values from those groups do not match these.
		 */
		public interface ActionType {
			public static final String SHOW = "show";
			public static final String CLICK_ADS = "click_ads";
			public static final String CLICK_CLOSE_ADS = "click_close_ads";
		}
	}
}
