/*
 * Renders an old-style message natively: an optional image, the title, the content, and a button
 * that is visible only when the message has a target. The message travels in the fragment's
 * arguments as a Parcelable; onViewCreated binds the views, then reads the arguments, then fills
 * the views. A missing message closes the host activity and leaves the views empty.
 */
package com.caldebex.fotor.msgbox;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.msgbox.entities.MsgBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public class MsgDetailFragment extends Fragment implements View.OnClickListener {

    private MsgBase message;
    private FotorTextView titleView;
    private FotorTextView contentView;
    private DynamicHeightImageView imageView;
    private FotorTextButton button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds it to the container.
        return inflater.inflate(R.layout.msgbox_detail_old_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before bindData writes to them, and the arguments must be read
        // before bindData, which returns early while the message is null.
        bindViews(view);
        readArguments();
        bindData();
    }

    /**
     * Passing the message through arguments, not a field, lets the fragment get it back after the
     * system recreates it.
     */
    public static MsgDetailFragment newInstance(MsgBase message) {
        final MsgDetailFragment msgDetailFragment = new MsgDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_MESSAGE_DATA, message);
        msgDetailFragment.setArguments(args);
        return msgDetailFragment;
    }

    private void readArguments() {
        final Bundle arguments = getArguments();
        message = arguments.getParcelable(EXTRA_MESSAGE_DATA);
        if (message == null) {
            // Closing the host is the only handling here; bindData then sees the null message and
            // leaves the views unbound.
            getActivity().finish();
        }
    }


    private void bindViews(View view) {
        titleView = (FotorTextView) view.findViewById(R.id.msgbox_detail_title);
        imageView = (DynamicHeightImageView) view.findViewById(R.id.msgbox_detail_imageview);
        imageView.setHeightRatio(1);
        contentView = (FotorTextView) view.findViewById(R.id.msgbox_detail_content);
        button = (FotorTextButton) view.findViewById(R.id.msgbox_detail_button);
        button.setOnClickListener(this);
    }

    private void bindData() {
        if (message == null) {
            return;
        }
        // An empty or null image address hides the image view, so no load is started.
        if (TextUtils.isEmpty(message.getImg())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.getImg(), imageView);
        }

        titleView.setText(message.getTitle());
        contentView.setText(message.getContent());

        // The button is shown only when the message has a non-empty target.
        if (TextUtils.isEmpty(message.getTarget())) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A private argument key; it holds the same text as the activity's intent key, but the two
     * constants are separate.
     */
    private static final String EXTRA_MESSAGE_DATA = "extra_message_data";

    @Override
    public void onClick(View v) {

    }
}
