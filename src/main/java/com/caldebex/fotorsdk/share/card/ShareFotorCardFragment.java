/*
 * Shows a card image sized to fit its area at the card's own aspect ratio, plus a change button
 * that appears only when newInstance was given true. Sizing waits for a one-shot pre-draw
 * callback, because the image view has no measured width or height until layout has run. Only
 * after resizing is the image requested. Tapping the change button asks the hosting activity to
 * start a picker with request code 1102, so the result is delivered to the activity and not to
 * this fragment.
 */
package com.caldebex.fotorsdk.share.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

public class ShareFotorCardFragment extends Fragment implements View.OnClickListener {

    private ImageView cardView;
    private FotorCardInfo cardInfo;
    private FotorTextView changeButton;
    private View cardContainer;
    private boolean showChangeButton;

    private UilAutoFitHelper imageHelper;
    /**
     * An implicit action: whichever activity handles it is resolved by the system at click time.
     */
    private final String pickerAction = "com.caldebex.fotor.personal.photo.PICKER";

    public ShareFotorCardFragment() {
    }

    public static ShareFotorCardFragment newInstance(FotorCardInfo cardInfo, boolean isOwner) {
        Bundle args = new Bundle();
        args.putParcelable("card_info", cardInfo);
        // isOwner is stored only as the change button's visibility flag.
        args.putBoolean("show_change_btn", isOwner);

        ShareFotorCardFragment fragment = new ShareFotorCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == changeButton) {
            Intent intent = new Intent();
            intent.setAction(pickerAction);

            // Starting through the activity routes onActivityResult for code 1102 to the activity,
            // not to this fragment.
            getActivity().startActivityForResult(intent, 1102);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        cardInfo = args.getParcelable("card_info");
        showChangeButton = args.getBoolean("show_change_btn", false);

        DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
          .displayer(new ImageChangeBitmapDisplayer(getContext()))
          .build();
        imageHelper = new UilAutoFitHelper(displayOptions);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fotor_share_picture_layout, container, false);

        cardView = (ImageView) contentView.findViewById(R.id.fotor_card_view);
        cardContainer = contentView.findViewById(R.id.fotor_card_container);
        cardContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the resize runs once; the pre-draw passes that follow
                // requestLayout do not resize again.
                cardContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                // Fit the card into the view while keeping the card's aspect ratio
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                // The float cast keeps the fraction. For a 1000x500 card the ratio is 2.0. In a
                // 600x400 view, scaledWidth is 800, which is at least 600, so the card becomes
                // 600x300. In a 900x400 view, 800 is under 900, so the card becomes 800x400.
                final float cardRatio = (float) cardInfo.getCardWidth() / cardInfo.getCardHeight();
                final int measureContainerWidth = cardView.getWidth();
                final int measureContainerHeight = cardView.getHeight();
                final int scaledWidth = (int) (measureContainerHeight * cardRatio);
                final int cardWidth;
                final int cardHeight;
                // If filling the height would overflow the width, width is the limit; otherwise
                // height is.
                if (scaledWidth >= measureContainerWidth) {
                    cardWidth = measureContainerWidth;
                    cardHeight = (int) (measureContainerWidth / cardRatio);
                } else {
                    cardWidth = scaledWidth;
                    cardHeight = measureContainerHeight;
                }
                lp.width = cardWidth;
                lp.height = cardHeight;
                cardView.requestLayout();

                imageHelper.displayImage(cardInfo.getCardUrl().toString(), cardView);

                // Returning false cancels this frame's draw, so the next pass draws with the new
                // layout parameters.
                return false;
            }
        });

        changeButton = (FotorTextView) contentView.findViewById(R.id.business_card_change_btn);
        // GONE, rather than INVISIBLE, also frees the button's space for non-owners.
        changeButton.setVisibility(showChangeButton ? View.VISIBLE : View.GONE);
        changeButton.setOnClickListener(this);

        return contentView;
    }
}
