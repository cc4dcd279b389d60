/*
 * Binds the common detail page, a LinearLayout root containing an included exception panel, a
 * loading ViewStub, a promotion LinearLayout and a WebView. bind looks up the four children by ID
 * in a fixed order and turns the exception panel into a nested
 * FotorStoreCommonDetailPageExceptionBinding, so callers reach its retry button through
 * fotorStoreDetailWebviewException. The inflate overloads inflate the layout and pass the root to
 * bind. Any missing child ends the lookups with a NullPointerException that names its resource.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreCommonDetailPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorStoreCommonDetailPageExceptionBinding fotorStoreDetailWebviewException;

  @NonNull
  public final ViewStub fotorStoreDetailWebviewLoading;

  @NonNull
  public final LinearLayout fotorStorePromotionLayer;

  @NonNull
  public final WebView fotorStoreStickerFontDetailsPreviewWebview;

  private FotorStoreCommonDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorStoreCommonDetailPageExceptionBinding fotorStoreDetailWebviewException,
      @NonNull ViewStub fotorStoreDetailWebviewLoading, @NonNull LinearLayout fotorStorePromotionLayer,
      @NonNull WebView fotorStoreStickerFontDetailsPreviewWebview) {
    this.rootView = rootView;
    this.fotorStoreDetailWebviewException = fotorStoreDetailWebviewException;
    this.fotorStoreDetailWebviewLoading = fotorStoreDetailWebviewLoading;
    this.fotorStorePromotionLayer = fotorStorePromotionLayer;
    this.fotorStoreStickerFontDetailsPreviewWebview = fotorStoreStickerFontDetailsPreviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreCommonDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreCommonDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_store_common_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreCommonDetailPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_detail_webview_exception;
      View fotorStoreDetailWebviewException = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailWebviewException == null) {
        break missingId;
      }
      // Binding the panel here means a panel without its retry button fails inside the nested
      // bind, before the loading, promotion and WebView lookups run.
      FotorStoreCommonDetailPageExceptionBinding exceptionBinding = FotorStoreCommonDetailPageExceptionBinding.bind(fotorStoreDetailWebviewException);

      id = R.id.fotor_store_detail_webview_loading;
      // The order of the lookups decides which ID is reported: if both the stub and the WebView
      // are missing, only the stub's ID appears in the message.
      ViewStub fotorStoreDetailWebviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailWebviewLoading == null) {
        break missingId;
      }

      id = R.id.fotor_store_promotion_layer;
      // The promotion layer is held only as a LinearLayout; this binding builds no nested binding
      // for its contents.
      LinearLayout fotorStorePromotionLayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePromotionLayer == null) {
        break missingId;
      }

      id = R.id.fotor_store_sticker_font_details_preview_webview;
      // The WebView is stored as found; bind does not configure it.
      WebView fotorStoreStickerFontDetailsPreviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreStickerFontDetailsPreviewWebview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FotorStoreCommonDetailPageBinding((LinearLayout) rootView,
          exceptionBinding, fotorStoreDetailWebviewLoading, fotorStorePromotionLayer,
          fotorStoreStickerFontDetailsPreviewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
