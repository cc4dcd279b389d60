/*
 * Compound counter widget with a title, a number, add and delete buttons and a pro badge, inflated
 * from view_number. A button click asks the registered NumberCallback to change its value. The
 * returned number then refreshes the display through setButtonEnable, which disables add at six
 * and delete at one. Callers set the title and callback after construction and may call reset to
 * go back to three.
 */
package com.caldebex.imagesegmentation.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE;
import com.caldebex.imagesegmentation.R;
import kotlin.jvm.internal.Intrinsics;

public final class NumberView extends FrameLayout {
    /**
     * Source of the count; while it is null, every click is treated as if it returned 0.
     */
    private NumberView.NumberCallback callback;
    @SuppressWarnings("FieldCanBeLocal")
    private TextView titleView;
    private ImageButton addButton;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageButton deleteButton;
    private TextView numberText;

    @SuppressWarnings("FieldMayBeFinal")
    private View proView;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private final void init(Context context) {
        // Inflated without attaching so that the root can be added below with MATCH_PARENT in both
        // directions, replacing whatever size the layout file gives it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_number, this, false);

        TextView ref = root.findViewById(R.id.number_title);
        Intrinsics.checkNotNullExpressionValue(ref, "findViewById(...)");
        this.titleView = ref;

        ImageButton ref1 = root.findViewById(R.id.number_btn_delete);
        Intrinsics.checkNotNullExpressionValue(ref1, "findViewById(...)");
        this.deleteButton = ref1;

        ref1 = root.findViewById(R.id.number_btn_add);
        Intrinsics.checkNotNullExpressionValue(ref1, "findViewById(...)");
        this.addButton = ref1;

        TextView numberRef = root.findViewById(R.id.number_tv_number);
        Intrinsics.checkNotNullExpressionValue(numberRef, "findViewById(...)");
        this.numberText = numberRef;

        View proRef = root.findViewById(R.id.number_iv_pro);
        Intrinsics.checkNotNullExpressionValue(proRef, "findViewById(...)");
        this.proView = proRef;

        final TextView numberTextView = this.numberText;

        if (numberTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewNumber");
        }

        // Only the text starts at 3; the buttons' enabled states and the badge stay as the layout
        // defines them until the first click or reset().
        numberTextView.setText("3");
        this.addView(root, new FrameLayout.LayoutParams(-1, -1));
        ImageButton button = this.addButton;

        if (this.addButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonAdd");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberView.this.onAddClick(NumberView.this, v);
            }
        });
        button = this.deleteButton;

        if (this.deleteButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonDelete");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberView.this.onDeleteClick(NumberView.this, v);
            }
        });

    }

    /**
     * Refreshes all four controls from one count. With 6, add is disabled and the badge hidden;
     * with 1, delete is disabled and the badge hidden. With 2, both buttons are enabled and the
     * badge hidden; with 3 to 5, both are enabled and the badge shows. With 0, from a missing
     * callback, delete is disabled and the badge hidden.
     */
    private final void setButtonEnable(int number) {
        ImageButton button = this.addButton;

        if (this.addButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonAdd");
        }

        button.setEnabled(number < 6);
        button = this.deleteButton;

        if (this.deleteButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonDelete");
        }

        button.setEnabled(number > 1);
        TextView numberTextView = this.numberText;

        if (this.numberText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewNumber");
        }

        numberTextView.setText(String.valueOf(number));
        View pro = this.proView;

        if (this.proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProView");
        }

        // the pro badge is only shown for counts from 3 to 5
        pro.setVisibility(number < 6 && number >= 3 ? 0 : 8);
    }

    private static final void onAddClick(NumberView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NumberView.NumberCallback cb = this$0.callback;
        // The callback performs the change and reports the resulting count; this view keeps no
        // count of its own.
        int number = cb != null ? cb.increase() : 0;
        this$0.setButtonEnable(number);
    }

    private static final void onDeleteClick(NumberView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, nWYE.iLnkSvkd);
        NumberView.NumberCallback cb = this$0.callback;
        int percent = cb != null ? cb.decrease() : 0;
        this$0.setButtonEnable(percent);
    }

    /**
     * Shows 3 with both buttons enabled and the badge visible, without calling the callback, so
     * the caller must bring its own state back to 3 separately.
     */
    public final void reset() {
        this.setButtonEnable(3);
    }

    public final void setCallback(NumberView.NumberCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView titleText = this.titleView;
        if (this.titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewTitle");

        }

        titleText.setText(title);
    }

    /**
     * Each method applies one step and returns the count after it; setButtonEnable treats 6 as the
     * upper bound and 1 as the lower bound.
     */
    public interface NumberCallback {
        int increase();

        int decrease();
    }
}
