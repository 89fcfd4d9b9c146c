/*
 * A grid cell for a list of users that inflates its own layout into the inherited content area,
 * then styles the display name, photo and distance views from a parameters object. initUI must run
 * before the getters are used, because it is where the child views are looked up; until then the
 * getters return null. The nested parameter class adds a big-screen flag and takes the thumbnail
 * flag from the section settings. setPaddingByPosition doubles the margin on any side of the cell
 * that lies on an outer edge of the grid.
 */
package com.obvizo.v2.core.users.list.views;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;

public class UsersListGridCell extends CommonCell2 {

    private GBTextView mDisplayName;
    private ImageView mUserPhoto;
    private GBTextView mDistance;

    public UsersListGridCell(Context context) {
        super(context);
        // Each constructor inflates the same layout into the inherited content container, so the
        // child views exist whichever constructor the framework calls.
        LayoutInflater.from(context).inflate(R.layout.users_list_grid_cell, mContent, true);
    }

    public UsersListGridCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.users_list_grid_cell, mContent, true);
    }

    public UsersListGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.users_list_grid_cell, mContent, true);
    }

    public void initUI(UsersListGridCellUIParams params) {
        super.initUI(params);
        mDisplayName = (GBTextView) findViewById(R.id.user_displayname);
        mUserPhoto = (ImageView) findViewById(R.id.user_photo);
        mDistance = (GBTextView) findViewById(R.id.user_distance);

        // The photo height is overridden only when the screen is big and thumbnails are shown. The
        // cast requires the photo's parent in the layout to be a LinearLayout.
        if (params.mIsBigScreen && params.mShowThumb) {
            LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) mUserPhoto.getLayoutParams();
            photoParams.height = getResources().getDimensionPixelSize(R.dimen.user_grid_big_screen_thumb_h);
            mUserPhoto.setLayoutParams(photoParams);
        }

        mDisplayName.setGBSettingsFont(params.mTitleFont);
        mDistance.setGBSettingsFont(params.mSubtitleFont);

        if (!params.mShowInfos) {
            mDistance.setVisibility(View.GONE);
        }
        if (!params.mShowThumb) {
            mUserPhoto.setVisibility(View.GONE);
        }

        if (params.mIsRtl) {
            mDisplayName.setGravity(Gravity.RIGHT);
        }

        View contentContainer = findViewById(R.id.user_content_container);
        contentContainer.setBackgroundColor(params.mCellBackgroundColor);
        // The cell itself is made transparent so only the inner container shows the configured
        // cell color, leaving the padding around it see-through.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public GBTextView getDisplayName() {
        return mDisplayName;
    }

    public GBTextView getDistanceView() {
        return mDistance;
    }

    public ImageView getIconView() {
        return mUserPhoto;
    }

    public static class UsersListGridCellUIParams extends CommonListCellBaseUIParameters {
        public boolean mIsBigScreen;

        @Override
        public UsersListGridCellUIParams generateParameters(String sectionId) {
            super.generateParameters(sectionId);
            // The thumbnail flag is set after the base class has filled the other fields, so the
            // section setting wins. The method returns this so it can be chained after
            // construction.
            mShowThumb = Settings.getGbsettingsSectionsThumbenabled(sectionId);
            return this;
        }
    }

    /**
     * Example with 7 items in 3 columns, index 5 in column 2: 5 - 3 = 2 is not negative, so not
     * the first row; rows = ceil(7 / 3) = 3 and floor(5 / 3) = 1 is not 2, so not the last row;
     * column 2 is the last column, so only the right padding is doubled.
     */
    public void setPaddingByPosition(int index, int column, int itemCount, int nbOfColumns) {
        int internalMargin = getResources().getDimensionPixelSize(R.dimen.article_grid_internal_margin);

        boolean isFirstRow = index - nbOfColumns < 0;
        int nbOfRows = (int) Math.ceil(itemCount / (float) nbOfColumns);
        boolean isLastRow = (int) Math.floor(index / (float) nbOfColumns) == nbOfRows - 1;
        setPadding(
                column == 0 ? internalMargin * 2 : internalMargin,
                isFirstRow ? internalMargin * 2 : internalMargin,
                column == nbOfColumns - 1 ? internalMargin * 2 : internalMargin,
                isLastRow ? internalMargin * 2 : internalMargin);
    }
}
