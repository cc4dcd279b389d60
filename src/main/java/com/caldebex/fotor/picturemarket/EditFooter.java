/*
 * Base for picture-market edit footers, holding the context, the picture entity and the callback.
 * Its constructor calls initView, so the subclass builds its views before its own constructor body
 * runs, and attachTo then places them.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.widget.FrameLayout;

import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;

abstract class EditFooter
{
    Context context;
    EditMarketPicEntity entity;
    FooterCallback listener;

    EditFooter(Context context, EditMarketPicEntity detailData, FooterCallback listener)
    {
        this.context = context;
        this.entity = detailData;
        this.listener = listener;
        // Runs before subclass field initializers, so a subclass field given an initializer would
        // overwrite the view set here.
        initView();
    }

    interface FooterCallback
    {
        void onSellingRightChanged();

        void onSwitchTouched();
    }

    abstract void initView();

    abstract void attachTo(FrameLayout container);
}
