/*
 * Shows the AI background groups as named tabs, each with an optional new dot, and moves the
 * selection to the group whose id matches. A click on a row goes through GroupClickListener and
 * dispatchGroupClick to onGroupClicked, which drops rapid repeats and calls selectGroup.
 * selectGroup updates isSelected on the data, refreshes only the rows that changed, and then
 * reports the chosen index to the adapter's item click listener. The dot rule treats one special
 * group, matched by id, differently: any other group shows its dot only for new backgrounds that
 * the special group does not already list.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.entity.AiBackgroundPackInfo;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.tradplus.ads.common.util.PxUtils;

public class AiBackgroundGroupAdapter extends
    ArtResourceAdapter<AiBackgroundPackInfo.AiBackgroundGroupInfo> {

  public AiBackgroundGroupAdapter() {
    // No layout id is passed because onCreateDefViewHolder inflates item_simple_group itself for
    // every view type.
    super(0);
  }

  public static void dispatchGroupClick(AiBackgroundGroupAdapter adapter,
      AiBackgroundPackInfo.AiBackgroundGroupInfo info, View view) {
    adapter.onGroupClicked(info, view);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_group, parent, false));
  }

  public void selectGroup(AiBackgroundPackInfo.AiBackgroundGroupInfo info) {
    int index = -1;
    for (int i = 0; i < getData().size(); i++) {
      AiBackgroundPackInfo.AiBackgroundGroupInfo data = getData().get(i);
      // Groups are matched by id, not by object identity. A group with a null id never matches,
      // and if info.id is null nothing matches, so index stays -1.
      if (data.id != null && data.id.equals(info.id)) {
        data.isSelected = true;
        notifyItemChanged(i);
        index = i;
      } else if (data.isSelected) {
        data.isSelected = false;
        notifyItemChanged(i);
      }
    }
    // The listener receives -1 when no group matched, and the view argument it gets is null.
    fireItemClick(index);
  }

  private void fireItemClick(int position) {
    BaseQuickAdapter.OnItemClickListener listener = getOnItemClickListener();
    if (listener != null) {
      listener.onItemClick(AiBackgroundGroupAdapter.this, null, position);
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, AiBackgroundPackInfo.AiBackgroundGroupInfo item) {
    // The position is found by an equals lookup in the data list; it drives the edge margins
    // below.
    int position = getData().indexOf(item);
    ImageView ivGroupDot = helper.getView(R.id.ivGroupDot);
    TextView tvGroupName = helper.getView(R.id.tvGroupName);

    tvGroupName.setText(item.name);
    tvGroupName.setSelected(item.isSelected);

    // The dot is hidden unless showNew is set. The special group shows it whenever it has new
    // backgrounds. Any other group shows it only if it has new backgrounds and not all of them are
    // already present in the special group.
    if (!item.showNew) {
      ivGroupDot.setVisibility(View.INVISIBLE);
    } else if (isSpecialGroupId(item.id)) {
      // show special group new
      if (item.hasNewBackgrounds()) {
        ivGroupDot.setVisibility(View.VISIBLE);
      } else {
        ivGroupDot.setVisibility(View.INVISIBLE);
      }
    } else {
      if (!containsAllNewBackgrounds(item) && item.hasNewBackgrounds()) {
        ivGroupDot.setVisibility(View.VISIBLE);
      } else {
        ivGroupDot.setVisibility(View.INVISIBLE);
      }
    }

    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvGroupName.getLayoutParams();
    // The first and last rows get a 16dp outer margin and every other side gets 12dp; a
    // single-item list gets 16dp on both sides.
    layoutParams.setMarginStart(PxUtils.dpToPx(tvGroupName.getContext(), position == 0 ? 16 : 12));
    layoutParams.setMarginEnd(PxUtils.dpToPx(tvGroupName.getContext(),
        position == getItemCount() - 1 ? 16 : 12));
    tvGroupName.setLayoutParams(layoutParams);

    // A fresh listener is attached on each bind, so the click captures the item currently bound to
    // this row.
    helper.itemView.setOnClickListener(new GroupClickListener(this, item));
  }

  private boolean containsAllNewBackgrounds(
      AiBackgroundPackInfo.AiBackgroundGroupInfo item) {
    AiBackgroundPackInfo.AiBackgroundGroupInfo info = null;
    for (AiBackgroundPackInfo.AiBackgroundGroupInfo groupInfo : mData) {
      if (isSpecialGroupId(groupInfo.id)) {
        info = groupInfo;
        break;
      }
    }

    // Without a special group, or when the special group has no backgrounds list, nothing counts
    // as contained, so the caller's dot depends on hasNewBackgrounds alone.
    if (info == null || info.backgrounds == null) {
      return false;
    }

    // A group with no backgrounds list counts as fully contained, which hides its dot.
    if (item.backgrounds == null) {
      return true;
    }

    // Only new backgrounds are checked, matched by uniqueId. For example, new items A and B
    // checked against a special group that lists only A return false at B, so the dot can show.
    for (AiBackgroundPackInfo.AiBackgroundInfo background : item.backgrounds) {
      if (!background.isNew()) {
        continue;
      }

      boolean isNewsContained = false;
      for (AiBackgroundPackInfo.AiBackgroundInfo backgroundInfo : info.backgrounds) {
        if (backgroundInfo.uniqueId != null && backgroundInfo.uniqueId.equals(
            background.uniqueId)) {
          isNewsContained = true;
          break;
        }
      }
      if (!isNewsContained) {
        return false;
      }
    }

    return true;
  }

  public boolean isSpecialGroupId(String id) {
    boolean isDebug = EnvironmentSwitch.isDebug();
    // the special group's id differs between debug and release environments
    String specialGroupId = isDebug ? "eb2084fb-1583-4e24-b312-3805adbdb865"
        : "d90a145b-39aa-4880-8db5-052fbe50a304";
    // A null id returns false.
    return specialGroupId.equals(id);
  }

  private void onGroupClicked(AiBackgroundPackInfo.AiBackgroundGroupInfo info, View view) {
    // FastClickUtils.isFastClick(200) reports a rapid repeat click, and such clicks are dropped
    // before any selection change.
    if (FastClickUtils.isFastClick(200)) {
      return;
    }

    selectGroup(info);
  }
}
