package androidx.lifecycle.livedata.core.El

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for (a log tag, an analytics key, a column name, a location name).
 */
object ZCgDDjTnE {

    /** Message prefix of a generated view binding's missing-view error. */
    @JvmField var xzrzwVxSpFMYqCR = "Missing required view with ID: "

    /** Analytics key of the popup's place (PopAdDialog). */
    @JvmField var ghpwA = "position"

    /** action_type of a successful AI generation (BaseAiCreateFeature). */
    @JvmField var DafKckrJR = "generate"

    /** Log tag of RecipeAdjustView. */
    @JvmField var WCGQfvmTfAzBIYJ = "RecipeAdjustView"

    /** Log prefix of the snap-rotation angle (BgRemoverCanvasView). */
    @JvmField var EPJiEXcI = "rotate angle = "

    /** Column of the cast user's id (SaveHistoryEntity.FIELD_CAST_UID). */
    @JvmField var LBLgTQIBQdSJIg = "cast_uid"

    /** Task center entrance before the launch extra is read. */
    @JvmField var OPcAsegcHUZjfV = ""

    /** Works list location of the user's favourites (ListWorksViewModel). */
    @JvmField var sPg = "location_personal_fav_works"

    /** Log tag of MainActivity. */
    @JvmField var SnsIaiaK = "MainActivity"

}
