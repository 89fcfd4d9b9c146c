/*
 * Shows users as single-column rows. For each GBUser item, createIndicator returns an indicator
 * that first inflates and styles a row, then fills in the name, location and photo. The styling
 * comes from parameters generated once per entity name in the constructor. One placeholder bitmap
 * is also loaded there and handed to every row's image load.
 */
package com.obvizo.v2.core.users.list.adapters;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBUser;

public class UsersListClassicRecyclerAdapter extends GBBaseRecyclerAdapter {

    private final CommonListCellBaseUIParameters mParams;
    private final Bitmap mPlaceholder;

    public UsersListClassicRecyclerAdapter(Context context, String entityName, String sorting) {
        super(context);
        mParams = new CommonListCellBaseUIParameters().generateParameters(entityName);
        mPlaceholder = DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder);
    }

    @Override
    protected GBRecyclerViewIndicator createIndicator(Object item, int position) {
        // Each item must be a GBUser, otherwise this cast throws a ClassCastException.
        return new GBRecyclerViewIndicator<GBUser>((GBUser) item) {

            @Override
            public View createCell(Context context) {
                View cell = LayoutInflater.from(context).inflate(R.layout.users_list_classic_cell, null);
                // Inflating with a null parent discards the layout's root params, so full width
                // and content height are set here instead.
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // All styling happens once per created cell; fillCell only changes the data.
                cell.setBackgroundColor(mParams.mCellBackgroundColor);
                ((RoundedImageView) cell.findViewById(R.id.user_photo)).setImageRadius(1f);
                // GONE also removes the photo's space, so the text can take its width.
                cell.findViewById(R.id.user_photo).setVisibility(mParams.mShowThumb ? View.VISIBLE : View.GONE);
                ((GBTextView) cell.findViewById(R.id.user_displayname)).setGBSettingsFont(mParams.mTitleFont);
                ((GBTextView) cell.findViewById(R.id.user_distance)).setGBSettingsFont(mParams.mSubtitleFont);
                // The location line and the photo are each shown only if their setting flag is on.
                cell.findViewById(R.id.user_distance).setVisibility(mParams.mShowInfos ? View.VISIBLE : View.GONE);
                return cell;
            }

            @Override
            public void fillCell(View cell, int position) {
                ((TextView) cell.findViewById(R.id.user_displayname)).setText(getObjectData().getDisplayName());
                ((TextView) cell.findViewById(R.id.user_distance)).setText(getObjectData().getLocation());
                // The photo is loaded asynchronously through DataManager, with the shared
                // placeholder bitmap passed along with it.
                DataManager.instance().loadItemImage(getObjectData().getUrlPhoto(), (ImageView) cell.findViewById(R.id.user_photo), mPlaceholder);
            }
        };
    }
}
