package com.caldebex.fotor.picturemarket;

import android.content.Context;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.tradplus.ads.fv4;
import com.tradplus.ads.o4;
import com.tradplus.ads.t5;
import com.tradplus.ads.u04;
import com.tradplus.ads.vt;
import com.tradplus.ads.yr0;

/**
 * Confirm step for putting a single picture up for sale, using the EditMarketPicEntity passed
 * under "join_sale_data".
 */
public class PicSingleJoinSaleConfirmFragment extends BaseJoinSaleConfirmFragment {

    private EditMarketPicEntity marketEntity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, so the arguments must already hold "join_sale_data" when the fragment
        // is attached.
        marketEntity = getArguments().getParcelable("join_sale_data");
    }

    @Override
    void onConfirmClicked() {
        fv4.d(getActivity(), new fv4.d() {
            @Override
            public void a() {
                // Cancelling is turned off before the request starts. Only the two callbacks below
                // call hideLoading.
                helper.setCancelable(false);
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                request = vt.R(getContext(), accessToken, marketEntity, new ApiRequests.ResponseCallback<ContestJsonObjects.UploadResultResponse>() {

                    @Override
                    public void onSuccessed(ContestJsonObjects.UploadResultResponse response) {
                        // Results that arrive after the view is gone are dropped completely:
                        // loading state, request field and listener are left untouched.
                        if (!viewCreated) return;
                        request = null;
                        helper.hideLoading();
                        // Only a response that carries data is passed to u04 and yr0. The listener
                        // is told about the confirmation either way.
                        if (response.data != null) {
                            new u04("").n(getContext(), response.data);
                            yr0.g(getContext(), response.data);
                        }
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!viewCreated) return;
                        request = null;
                        helper.hideLoading();
                        // An expired login goes to t5.o with the token that was sent. Any other
                        // error text is passed to o4.f.
                        if (ResponseCodes.isLoginExpired(error)) {
                            Session session = Session.getActiveSession();
                            t5.o(getActivity(), session, accessToken);
                        } else {
                            o4.f(getActivity(), error);
                        }
                    }
                });
            }
        });
    }

}
