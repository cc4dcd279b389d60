package org.chromium.support_lib_boundary.util.NnT;

/**
 * String holder of the app's own code (not the webkit library); each field is added by the part
 * whose caller reads it.
 */
public class swTGTWMbw {
    /** Fragment tag of the "image too small" dialog (editor/album/ArtImagePickerActivity.kt). */
    public static String LunCNd = "dialog_image_too_small";
    /** Button position of the generate click in the AI analytics event (aigc/view/AiGeneratorImg2VideoActivity.kt). */
    public static String tLlJVy = "generating";
    /** Log prefix of a failed collection page load, before the error code (collection/CollectionActivity.java). */
    public static String sbThGSeJLBydU = "load collection photos failed, errorCode: ";
    /** Key of the action in the super resolution page event, as every editor page event names it (editor/feature/SuperResolutionFeature.java). */
    public static String CgalQlK = "action_type";
}
