/*
 * Shows users in a grid with COLUMNS columns. createLayoutManager supplies the GridLayoutManager,
 * and each GBUser gets a UsersListGridCell built from parameters generated for the entity name
 * plus the big-screen flag. fillCell sets the name, location and photo, then lets the cell pad
 * itself according to where it sits in the grid.
 */
package com.obvizo.v2.core.users.list.adapters;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.list.views.UsersListGridCell;

public class UsersListGridRecyclerAdapter extends GBBaseRecyclerAdapter {

    /**
     * This constant sets both the grid's column count and the column index computed in fillCell,
     * so the two always agree.
     */
    private static final int COLUMNS = 2;

    private final UsersListGridCell.UsersListGridCellUIParams mParams;
    private final Bitmap mPlaceholder;

    public UsersListGridRecyclerAdapter(Context context, String entityName, String sorting, boolean bigScreen) {
        super(context);
        mParams = new UsersListGridCell.UsersListGridCellUIParams().generateParameters(entityName);
        // The flag is set before any cell exists, because createCell hands these same parameters
        // to initUI.
        mParams.mIsBigScreen = bigScreen;
        mPlaceholder = DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, COLUMNS);
    }

    @Override
    protected GBRecyclerViewIndicator createIndicator(Object item, int position) {
        return new GBRecyclerViewIndicator<GBUser>((GBUser) item) {

            @Override
            public View createCell(Context context) {
                UsersListGridCell cell = new UsersListGridCell(context);
                // Cells fill their column's width and take their content's height.
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cell.initUI(mParams);
                return cell;
            }

            @Override
            public void fillCell(View cell, int position) {
                UsersListGridCell gridCell = (UsersListGridCell) cell;
                gridCell.getDisplayName().setText(getObjectData().getDisplayName());
                gridCell.getDistanceView().setText(getObjectData().getLocation());
                DataManager.instance().loadItemImage(getObjectData().getUrlPhoto(), gridCell.getIconView(), mPlaceholder);
                // The column is position % COLUMNS. For example, position 5 gives column 1, the
                // right-hand column. Together with the item count and the column count, this lets
                // the cell tell its place in the grid.
                gridCell.setPaddingByPosition(position, position % COLUMNS, getGBItemsCount(), COLUMNS);
            }
        };
    }
}
