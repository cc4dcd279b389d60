/*
 * Shows one honor-wall photo whose URL arrives in the arguments bundle set by newInstance, and
 * forwards a tap on it to the host PGrapherHonorWallActivity's openLargePreview. The image loader
 * is built in onAttach, which runs before onCreateView loads the photo.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

public class PGrapherHonorWallFragment extends Fragment implements View.OnClickListener{

    private ImageView photoView;

    private UilAutoFitHelper imageLoader;

    private String photoUrl;

    static PGrapherHonorWallFragment newInstance(String photoUrl) {
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateView.
        bundle.putString("photo_url", photoUrl);
        PGrapherHonorWallFragment fragment = new PGrapherHonorWallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(getContext()))
                .build();
        imageLoader = new UilAutoFitHelper(displayOptions);
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when the fragment is detached or hosted by any other activity.
        if (v == photoView) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            } else if (activity instanceof PGrapherHonorWallActivity) {
                ((PGrapherHonorWallActivity) activity).openLargePreview(photoView, photoUrl);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read again each time the view is created, so a recreated view shows the same URL.
        photoUrl = bundle.getString("photo_url");
        View rootView = inflater.inflate(R.layout.photographer_honor_wall_photo_layout, container, false);
        photoView = (ImageView) rootView.findViewById(R.id.honor_wall_photo);
        photoView.setOnClickListener(this);
        imageLoader.displayImage(photoUrl, photoView);
        return rootView;
    }

}
