/*
 * Binds ChallengeDetailResp entries to item_discover_challenge rows. For each entry, convert fills
 * in the supported creation type, optional admin counts, a countdown and join button for
 * in-progress entries, the prize, a cover sized to the screen width, the title and the date range.
 * Each view whose data is missing is hidden or blanked. setCountdownText builds the countdown as a
 * SpannableString with a rounded background behind each number. resetItemDecoration replaces
 * whatever decorations a RecyclerView has with this adapter's single spacing decoration.
 */
package com.caldebex.fotor.main.discover;

import kotlin.collections.ArraysKt;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.AiFeatureUtils;
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.DensityUtils;
import com.tradplus.ads.RoundBackgroundSpan;
import com.tradplus.ads.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ChallengeAdapter extends BaseQuickAdapter<ChallengeDetailResp, BaseViewHolder> {

    public ChallengeAdapter() {
        super(R.layout.item_discover_challenge);
    }

    /**
     * One instance is reused by every resetItemDecoration call, so reattaching it never stacks
     * spacing twice.
     */
    private final ChallengeAdapter$itemDecoration$1 itemDecoration = new ChallengeAdapter$itemDecoration$1();

    private void setCountdownText(TextView countdownTV, ChallengeDetailResp item) {
        // unitArray has four slots, filled in the order of the returned array. For {5, 4, 3, 9}
        // the text is "05 <day> 04 : 03 : 09", where <day> is the localized day word. With a day
        // count of 0, the first slot is skipped and the text is "04 : 03 : 09".
        int[] time = TimeFormatter.splitCountdown(item.getCountdownTimeMs());
        StringBuilder text = new StringBuilder();
        // 取5天,4小时xx分钟xx秒
        String[] unitArray = new String[4];
        for (int i = 0, len = time.length; i < len; i++) {
            // Every number except the last is followed by " : "; the first slot's separator is
            // replaced by the day word below.
            String unit = i >= ArraysKt.getLastIndex(time) ? "" : " : ";
            if (i == 0) {
                if (time[i] <= 0) {
                    continue;
                }
                unit = String.format(" %s ", mContext.getString(R.string.challenge_item_countdown_day));
            }
            // Values under 10 get a leading zero. The padded string is kept in unitArray so the
            // span loop can find it in the text.
            String timeNum = time[i] < 10 ? "0" + time[i] : String.valueOf(time[i]);
            unitArray[i] = timeNum;
            text.append(timeNum + unit);
        }

        SpannableString spannableString = new SpannableString(text);
        int index = 0;
        int spanColor = Color.parseColor("#80596476");
        int corners = DensityUtils.dpToPx(3.0F);
        // Each number is searched for from the end of the previous match, so repeated values such
        // as "04 : 04" each get their own span instead of both landing on the first one. Slots
        // left null, such as a skipped day, are passed over.
        for (int i = 0; i < 4; i++) {
            String unitStr = unitArray[i];
            if (unitStr == null) {
                continue;
            }
            int start = text.indexOf(unitStr, index);
            int end = start + unitStr.length();
            index = end;
            spannableString.setSpan(
                    new RoundBackgroundSpan(spanColor, corners),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }
        countdownTV.setText(spannableString);
    }


    public void resetItemDecoration(RecyclerView recyclerView) {
        // The loop counts down from the last index so a removal does not shift the indices still
        // to visit. Every existing decoration is removed, not only this adapter's, before the
        // spacing decoration is added.
        for (int count = recyclerView.getItemDecorationCount() - 1; -1 < count; count--) {
            recyclerView.removeItemDecorationAt(count);
        }
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeDetailResp item) {
        if (item == null) {
            return;
        }

        ImageView coverIV = helper.getView(R.id.iv_challenge_item_cover);
        TextView prizeTV = helper.getView(R.id.iv_challenge_item_reward);
        TextView nameTV = helper.getView(R.id.iv_challenge_item_name);
        TextView timeTV = helper.getView(R.id.iv_challenge_item_time);
        TextView countdownTV = helper.getView(R.id.iv_challenge_item_countdown);
        TextView joinTV = helper.getView(R.id.iv_challenge_item_join);


        TextView adminEntryNumbers = helper.getView(R.id.adminEntryNumbers);
        TextView adminUserNumbers = helper.getView(R.id.adminUserNumbers);

        TextView supportTypeTV = helper.getView(R.id.supportType);
        AiFeatureUtils aiFeatureUtils = AiFeatureUtils.INSTANCE;

        CharSequence supportType;

        // creative_type may allow image, video, both or neither. Neither leaves an empty string,
        // and the length check below then hides the label.
        if (aiFeatureUtils.hasImageCreation(item.getCreative_type()) && aiFeatureUtils.hasVideoCreation(item.getCreative_type())) {
            supportType =  mContext.getString(R.string.ai_image_and_video_str);
        } else if (aiFeatureUtils.hasImageCreation(item.getCreative_type())) {
            supportType =  mContext.getString(R.string.ai_image_str);
        } else if(aiFeatureUtils.hasVideoCreation(item.getCreative_type())) {
            supportType =  mContext.getString(R.string.ai_video_str);
        } else {
            supportType =  "";
        }

        supportTypeTV.setText(supportType);
        supportTypeTV.setVisibility(supportType.length()>0? View.VISIBLE:View.GONE);

        View adminView = helper.getView(R.id.adminView);
        // Admin counts show only when comp_info is present, and the visibility just set is reused
        // as that test.
        adminView.setVisibility(item.getComp_info()!=null?View.VISIBLE:View.GONE);

        if(adminView.getVisibility() == View.VISIBLE) {
            adminEntryNumbers.setText("作品数："+(item.getComp_info()!=null ? item.getComp_info().getWork_num() : null));
            adminUserNumbers.setText("投稿人数："+(item.getComp_info()!=null ? item.getComp_info().getUser_num() : null));
        }
        // The countdown and the join button appear together, and only for status "in_progress"
        // with time left. A countdown of 0 or less hides both.
        if (Intrinsics.areEqual("in_progress", item.getStatus()) && item.getCountdownTimeMs() > 0) {
            setCountdownText(countdownTV, item);
            countdownTV.setVisibility(View.VISIBLE);
            joinTV.setVisibility(View.VISIBLE);
        } else {
            countdownTV.setVisibility(View.GONE);
            joinTV.setVisibility(View.GONE);
        }
        if (Intrinsics.areEqual("in_progress", item.getStatus()) && item.getInfo() != null && !TextUtils.isEmpty(item.getInfo().getBonus())) {
            prizeTV.setText(mContext.getString(R.string.challenge_item_prize_prefix) + item.getInfo().getBonus());
            prizeTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space the prize view takes in the row's layout, unlike GONE.
            prizeTV.setVisibility(View.INVISIBLE);
        }
        // The cover fills the width between 16dp side margins, and its height is that width /
        // 1.7777778. For example, a 1080px screen at 3px per dp gives 1080 − 96 = 984 and a height
        // of 553px. The width itself is set to -1 (MATCH_PARENT).
        float width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(16.0F) * 2;
        coverIV.getLayoutParams().width = -1;
        coverIV.getLayoutParams().height = (int)(width / 1.7777778F);
        coverIV.requestLayout();
        if (item.getInfo() != null) {
            // A missing or empty cover URL shows the placeholder directly; Glide also shows it
            // while loading and on error.
            if (item.getInfo() != null && !TextUtils.isEmpty(item.getInfo().getCover_image())) {
                Glide.with(mContext)
                        .load(item.getInfo().getCover_image())
                        .placeholder(R.drawable.fotor_placeholder_icon)
                        .error(R.drawable.fotor_placeholder_icon)
                        .into(coverIV);
            } else {
                coverIV.setImageResource(R.drawable.fotor_placeholder_icon);
            }
            // The period text, when present, is appended straight after bread_crumb with no
            // separator.
            boolean showMonth = !TextUtils.isEmpty(item.getInfo().getCompetition_period());
            if (showMonth) {
                nameTV.setText(item.getInfo().getBread_crumb() + item.getInfo().getCompetition_period());
            } else {
                nameTV.setText(item.getInfo().getBread_crumb());
            }

            // Auto-size is switched on with defaults and then reconfigured to 1–14 in steps of 1.
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameTV, 1);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(nameTV, 1, 14, 1, 2);

        } else {
            // Rows are recycled, so without info the previous entry's title and cover would stay
            // visible; both are reset here.
            nameTV.setText("");
            coverIV.setImageResource(R.drawable.fotor_placeholder_icon);
        }

        // The date range shows only when the last contribution time is after the start time.
        // Otherwise it is hidden but keeps its space.
        if (item.getContribute_last_time() - item.getStart_time() > 0) {

            String formatStr;
            // In-progress challenges whose start and last contribution fall in the same year use
            // challenge_item_date_format. Every other case uses time_yyyy.
            if (Intrinsics.areEqual(item.getStatus(), "in_progress") && TimeFormatter.isSameYear( item.getContribute_last_time(),item.getStart_time())) {
                formatStr = mContext.getString(R.string.challenge_item_date_format);
            } else {
                formatStr = mContext.getString(R.string.time_yyyy);
            }
            String formatFrom = TimeFormatter.formatTime(formatStr, item.getStart_time());
            String formatEnd = TimeFormatter.formatTime(formatStr, item.getContribute_last_time());
            // Both ends use the same pattern and are joined as "start - end".
            Object result = String.format("%s - %s", Arrays.copyOf(new Object[]{formatFrom, formatEnd}, 2));
            timeTV.setText(result.toString());
            timeTV.setVisibility(View.VISIBLE);
        } else {
            timeTV.setVisibility(View.INVISIBLE);
        }
    }

}
