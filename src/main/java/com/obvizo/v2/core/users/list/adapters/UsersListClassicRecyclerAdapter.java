package com.obvizo.v2.core.users.list.adapters;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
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
        return new GBRecyclerViewIndicator<GBUser>((GBUser) item) {

            @Override
            public View createCell(Context context) {
                LinearLayout cell = new LinearLayout(context);
                int padding = UiUtils.convertDpToPixel(12);
                cell.setPadding(padding, padding, padding, padding);
                cell.setGravity(Gravity.CENTER_VERTICAL | (mParams.mIsRtl ? Gravity.RIGHT : Gravity.LEFT));
                cell.setBackgroundColor(mParams.mCellBackgroundColor);
                RoundedImageView photo = new RoundedImageView(context, null);
                photo.setId(R.id.user_photo);
                photo.setImageRadius(1f);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setVisibility(mParams.mShowThumb ? View.VISIBLE : View.GONE);
                cell.addView(photo, new LinearLayout.LayoutParams(UiUtils.convertDpToPixel(48), UiUtils.convertDpToPixel(48)));
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(padding, 0, padding, 0);
                GBTextView name = new GBTextView(context);
                name.setId(R.id.user_displayname);
                name.setGBSettingsFont(mParams.mTitleFont);
                texts.addView(name);
                GBTextView infos = new GBTextView(context);
                infos.setId(R.id.user_distance);
                infos.setGBSettingsFont(mParams.mSubtitleFont);
                infos.setVisibility(mParams.mShowInfos ? View.VISIBLE : View.GONE);
                texts.addView(infos);
                cell.addView(texts);
                return cell;
            }

            @Override
            public void fillCell(View cell, int position) {
                ((TextView) cell.findViewById(R.id.user_displayname)).setText(getObjectData().getDisplayName());
                ((TextView) cell.findViewById(R.id.user_distance)).setText(getObjectData().getLocation());
                DataManager.instance().loadItemImage(getObjectData().getUrlPhoto(), (ImageView) cell.findViewById(R.id.user_photo), mPlaceholder);
            }
        };
    }
}
