/*
 * Routes editor and collage tool links, with the "type" query parameter choosing the branch. Each
 * branch inspects the activity list through isActivityAlive: a live rival tool triggers a confirm
 * dialog whose OK button finishes that tool and replays the same link through JumpUtils.jump. A
 * live target tool opened from outside the store is used only when it is the top activity. Paths
 * that continue return an Intent with the subType, subDetailType, tid, has_jumper and resouce
 * extras; any other type yields null.
 */
package com.caldebex.fotor.jump;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotorsdk.collage.FotorCollageActivity;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.store.v2.FotorStoreActivity2;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class PictureToolsJumper extends BaseJumper {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_EDIT = "editor";
    public static final String TYPE_COLLAGE = "collage";
    public static final String EXTRA_TYPE_SUBTYPE = "subType";
    public static final String EXTRA_HAS_JUMPER = "has_jumper";
    public static final String EXTRA_TYPE_SUBTYPE_DETAIL = "subDetailType";
    public static final String EXTRA_TYPE_TID = "tid";
    public static final String EXTRA_TYPE_IS_RESOUCE = "resouce";
    public static final String EXTRA_TYPE_RECIPECODE = "recipecode";
    /**
     * Refreshed from the query at the start of every generateIntent call.
     */
    String type;
    String subType;

    public PictureToolsJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }



    @Override
    public Intent generateIntent(Context context) {

        type=mUri.getQueryParameter(EXTRA_TYPE);

        // Jumps started from the store activity are flagged through the resouce extra and skip the
        // top-activity checks below.
        boolean isFromStore = context instanceof FotorStoreActivity2;
        if (TextUtils.equals(TYPE_EDIT, type)) {
            //如果拼图正在运行则提示
            if (isActivityAlive(FotorCollageActivity.class)) {
                AlertDialog show = new AlertDialog.Builder(context)
                        .setMessage(R.string.jump_give_up_edit)
                        .setNegativeButton(R.string.jump_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(R.string.jump_ok, (dialog, which) -> {
                            ActivityUtils.finishActivity(FotorCollageActivity.class);
                            dialog.dismiss();
                            // The cast requires context to be a FragmentActivity; any other
                            // Context makes the OK click throw ClassCastException.
                            JumpUtils.jump((FragmentActivity) context, action);
                        }).create();
                show.show();
                // An AlertDialog's buttons exist only after show(), so setAllCaps must come after
                // it.
                show.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                show.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                return null;
            } else if (isActivityAlive(FotorEditorActivity.class)) {
                // An editor that is already open but not on top, reached from outside the store,
                // drops the jump and returns null instead of bringing the editor forward.
                if (!isFromStore) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (!(topActivity instanceof FotorEditorActivity)) {
                        return null;
                    }
                }
            }
            Intent intent = null;
            // With no live editor, the jump starts at the image picker with the query values
            // attached.
            if (!isActivityAlive(FotorEditorActivity.class)) {
                intent = EditorImagePickerActivity.createIntent(context, null, null, true, null);
                intent.putExtra(EXTRA_TYPE_SUBTYPE, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE));
                intent.putExtra(EXTRA_HAS_JUMPER, true);
                intent.putExtra(EXTRA_TYPE_IS_RESOUCE, isFromStore);
                intent.putExtra(EXTRA_TYPE_SUBTYPE_DETAIL, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE_DETAIL));
                intent.putExtra(EXTRA_TYPE_TID, mUri.getQueryParameter(EXTRA_TYPE_TID));
            } else {
                // SINGLE_TOP together with CLEAR_TOP reuses the live editor: the activities above
                // it are cleared and the Intent is delivered to the existing instance instead of
                // creating a new editor.
                intent = new Intent(context, FotorEditorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Applies to both branches, so a reused editor also receives the jump values; an
            // absent query parameter is stored as a null extra.
            intent.putExtra(EXTRA_HAS_JUMPER, true);
            intent.putExtra(EXTRA_TYPE_IS_RESOUCE, isFromStore);
            intent.putExtra(EXTRA_TYPE_SUBTYPE, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE));
            intent.putExtra(EXTRA_TYPE_SUBTYPE_DETAIL, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE_DETAIL));
            intent.putExtra(EXTRA_TYPE_TID, mUri.getQueryParameter(EXTRA_TYPE_TID));
            return intent;
        } else if (TextUtils.equals(TYPE_COLLAGE, type)) {
            Intent intent = null;
            // Mirror of the editor case: a live editor blocks the collage jump until the user
            // confirms, and OK finishes the editor and replays the link.
            if (isActivityAlive(FotorEditorActivity.class)) {//如果编辑器存在则提示一下
                AlertDialog show = new AlertDialog.Builder(context)
                        .setMessage(R.string.jump_give_up_edit)
                        .setNegativeButton(R.string.jump_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(R.string.jump_ok, (dialog, which) -> {
                            ActivityUtils.finishActivity(FotorEditorActivity.class);
                            dialog.dismiss();
                            JumpUtils.jump((FragmentActivity) context, action);
                        }).create();
                show.show();
                show.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                show.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                return null;
            } else if (isActivityAlive(FotorCollageActivity.class)) {
                // A live collage that is not on top, reached from outside the store, drops the
                // jump and returns null.
                if (!isFromStore) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (!(topActivity instanceof FotorCollageActivity)) {
                        return null;
                    }
                }
            }

            // A plain Intent with no reuse flags, unlike the editor branch.
            intent = new Intent(context, FotorCollageActivity.class);
            intent.putExtra(EXTRA_HAS_JUMPER, true);
            intent.putExtra(EXTRA_TYPE_IS_RESOUCE, isFromStore);
            intent.putExtra(EXTRA_TYPE_SUBTYPE, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE));
            intent.putExtra(EXTRA_TYPE_SUBTYPE_DETAIL, mUri.getQueryParameter(EXTRA_TYPE_SUBTYPE_DETAIL));
            intent.putExtra(EXTRA_TYPE_TID, mUri.getQueryParameter(EXTRA_TYPE_TID));
            return intent;
        }
        // Reached for any type other than "editor" or "collage", including a missing type.
        return null;
    }

    /**
     * Matches by class name and skips activities that are finishing, so one being closed counts as
     * gone; returns false for an empty list.
     */
    public boolean isActivityAlive(Class<? extends Activity> cls) {
        List<Activity> activities = ActivityUtils.getActivityList();
        for (Activity element : activities) {
            if (element.getClass().getName().equals(cls.getName()) && !element.isFinishing()) {
                return true;
            }
        }
        return false;
    }


}
