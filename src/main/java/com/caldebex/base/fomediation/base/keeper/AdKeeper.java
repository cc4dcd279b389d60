package com.caldebex.base.fomediation.base.keeper;

import android.view.View;
import android.view.ViewGroup;

import com.caldebex.base.fomediation.model.IFOAdDataModel;

import java.util.List;

/** Holds one fetched ad of one ad network and binds it to the views that show it. */
public abstract class AdKeeper {

    public abstract IFOAdDataModel getAdDataModel();

    public abstract String getAdId();

    public abstract void registerView(View container, List<View> clickableViews);

    public abstract void registerView(View container, ViewGroup clickableViews);

    public abstract void setClickListener(AdClickListener listener);

    public abstract void release();
}
