/*
 * Builds the footer shown before review, where the user switches a picture's selling right on or
 * off. The constructor's call to initView inflates the layout and makes links in the protocol text
 * open in WebViewActivity. attachTo puts the view into a container, sets the selling-right flag
 * from the photo status, and syncs the switch and the description views. Each later toggle writes
 * the flag to the shared entity, swaps which description shows and notifies the callback.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

class BeforeReviewFooter extends EditFooter implements CompoundButton.OnCheckedChangeListener
{
    private SwitchCompat sellSwitch;

    private View rootView;
    private View protocolDesView;
    private View closeDesView;

    public BeforeReviewFooter( Context context, EditMarketPicEntity detailData,
            FooterCallback listener )
    {
        super( context, detailData, listener );
    }

    /**
     * Shows exactly one of the two description views: the protocol description when selling right
     * is on, the closed-status description otherwise; the views must already be found by initView.
     */
    private void refreshSellingRightView( )
    {
        if ( entity.isSellingRight( ) )
        {
            protocolDesView.setVisibility( View.VISIBLE );
            closeDesView.setVisibility( View.GONE );
        }
        else
        {
            protocolDesView.setVisibility( View.GONE );
            closeDesView.setVisibility( View.VISIBLE );
        }
    }

    @Override
    void initView( )
    {
        // Inflated with a null parent so no layout params apply yet; attachTo adds it with
        // MATCH_PARENT width and WRAP_CONTENT height.
        rootView = LayoutInflater.from( context )
                .inflate( R.layout.edit_picture_footer_before_review_layout, null );
        sellSwitch = rootView.findViewById( R.id.pic_sale_switch );
        FotorTextView protocolView = rootView.findViewById( R.id.protocol_view );
        // Without LinkMovementMethod the links in the protocol text would not receive clicks.
        protocolView.setMovementMethod( LinkMovementMethod.getInstance( ) );
        LinkClickableUtils.setHtmlWithLinks( protocolView,
                context.getString( R.string.upload_picture_protocol_text ),
                new LinkClickableUtils.OnLinkClickListener( )
                {
                    @Override
                    public void onLinkClick( String url )
                    {
                        // Each clicked link opens WebViewActivity with its URL passed under
                        // "extra_web_url".
                        Intent intent = new Intent( context, WebViewActivity.class );
                        intent.putExtra( "extra_web_url", url );
                        context.startActivity( intent );
                    }
                } );
        protocolDesView = rootView.findViewById( R.id.protocol_des_content );
        closeDesView = rootView.findViewById( R.id.sell_status_close_des_view );
    }

    @Override
    void attachTo( FrameLayout container )
    {
        container.removeAllViews( );
        container.removeAllViews( );
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT );
        container.addView( rootView, lp );

        // A status of -1 gives false and any other value, such as 0 or 2, gives true; the entity's
        // flag is overwritten on every attach, whatever it held before.
        boolean sellingRight = ( this.entity.getPhotoStatus( ) == -1 ) ? false : true;
        this.entity.setSellingRight( sellingRight );
        sellSwitch.setChecked( sellingRight );
        refreshSellingRightView( );
        // Registered after setChecked, so the first sync does not reach onCheckedChanged and does
        // not notify the callback as if the user had toggled.
        sellSwitch.setOnCheckedChangeListener( this );
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        entity.setSellingRight( isChecked );
        refreshSellingRightView( );
        // The callback may be null, since the constructor does not require one.
        if ( listener != null )
        {
            listener.onSellingRightChanged( );
        }
    }
}
