package androidx.media3.ui.SqPq

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object aWxIRmNJ {

    /** Preference key of the old photo restorer's "new" mark (FotorFeaturesContainer clears it). */
    @JvmField var TiIq = "key_show_new_old_photo_restorer"

    /** taskId of the locked placeholder tasks (AiFeatureResultLogic.createUnlockTasks). */
    @JvmField var cIp = "_unlock"

    /** Analytics value of the creative detail's "edit" action, which opens the editor. */
    @JvmField var gxJQNKMckaPtu = "editor"
}
