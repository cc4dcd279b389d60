/*
 * Wraps the DrawBoardView with a hint overlay and reset/OK buttons, and uses the hint's visibility
 * as a "has started signing" flag. Touching the hint hides it. Reset clears the board and shows
 * the hint again. OK saves only when the hint is hidden and otherwise reports onCancel. Both paths
 * call the listener set through setSignBoardEventListener, so it needs to be set before OK is
 * pressed.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.gesturedrawboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.photoeffectstudio.R;

public class SignBoardLayout extends LinearLayout implements View.OnClickListener {
    private DrawBoardView drawBoardView;
    private View hintView;
    private SignBoardEventListener listener;

    public SignBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.sign_board_control_layout, this);
        drawBoardView = (DrawBoardView) findViewById(R.id.draw_board_view);
        hintView = findViewById(R.id.tv_hint);
        // Any touch on the hint hides it and counts as starting to sign; returning false leaves
        // the event unconsumed by this listener.
        hintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintView.setVisibility(INVISIBLE);
                return false;
            }
        });
        TextView resetBtn = (TextView) findViewById(R.id.btn_reset);
        resetBtn.setOnClickListener(this);
        // onClick tells the buttons apart by these tags, not by their ids.
        resetBtn.setTag("reset");
        TextView okBtn = (TextView) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);
        okBtn.setTag("save");
    }

    public String getFilePath() {
        // Null until a save has succeeded.
        return drawBoardView.filePath;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (TextUtils.equals("reset", tag)) {
            drawBoardView.clear();
            hintView.setVisibility(VISIBLE);
        } else if (TextUtils.equals("save", tag)) {
            // If OK is pressed before the hint was touched, onCancel fires and no file is written.
            if (hintView.getVisibility() == INVISIBLE) {
                drawBoardView.save(listener);
            } else {
                listener.onCancel();
            }
        }
    }

    public void setSignBoardEventListener(SignBoardEventListener listener) {
        this.listener = listener;
    }

    public interface SignBoardEventListener {
        void onSaveStart();
        void onCancel();
        void onSaveResult(String path, boolean success);
    }
}
