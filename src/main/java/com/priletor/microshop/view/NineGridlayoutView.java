/*
 * Shows up to nine images in a grid of square cells whose size is derived from the screen width.
 * setDatas hides the view for a null or empty list. Otherwise it picks rows and columns from the
 * item count, adds or removes image children to match, and calls layoutItems. layoutItems sets
 * this view's height, loads each image, places each child directly with layout() and attaches
 * click handlers that report the position and bean to OnGridItemClickListener. onLayout itself
 * places nothing.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.utils.ScreenUtil;
import com.priletor.microshop.model.NineGridImageBean;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

public class NineGridlayoutView extends ViewGroup {
    private List<NineGridImageBean> datas;

    private int rowCount;
    private int columnCount;
    /**
     * Gap between cells in dp, converted to pixels with dip2px wherever it is used.
     */
    private float gap = 6.5f;
    /**
     * Grid width is the screen width minus 20 dp, computed once when the view is constructed.
     */
    private int gridWidth = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(getContext(), 20.0f));
    OnGridItemClickListener gridItemClickListener;

    public interface OnGridItemClickListener {
        void onGridItemClick(View item, int position, NineGridImageBean data);
    }

    public NineGridlayoutView(Context context) {
        super(context);
    }

    public NineGridlayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnGridItemClickListener getmGridItemClickListener() {
        return gridItemClickListener;
    }

    public void setmGridItemClickListener(OnGridItemClickListener mGridItemClickListener) {
        this.gridItemClickListener = mGridItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setDatas(List<NineGridImageBean> list) {
        if (list == null || list.isEmpty()) {
            ViewUtils.setGone(this, true);
            return;
        }
        ViewUtils.setGone(this,false);
        calculateGrid(list.size());

        // On the first call one image view is created per item, capped at nine. Later calls adjust
        // the existing children by the difference between the old and new capped counts.
        if (datas == null) {
            for (int i = 0; i < list.size() && i < 9; i++) {
                addView(createItemView(), generateDefaultLayoutParams());
            }
        } else {
            int oldCount = datas.size() > 9 ? 9 : datas.size();
            int currentCount = list.size() > 9 ? 9 : list.size();
            if (oldCount > currentCount) {
                removeViews(currentCount - 1, oldCount - currentCount);
            } else if (oldCount < currentCount) {
                for (int i = 0; i < currentCount - oldCount; i++) {
                    addView(createItemView(), generateDefaultLayoutParams());
                }
            }
        }

        // Stored before layoutItems, which reads datas both for the item count and for the click
        // callbacks.
        this.datas = list;
        layoutItems();
    }

    private void calculateGrid(int count) {
        // Example layouts: 2 items give 1x2, 4 give 2x2, 5 give 2x3, and 7 or more give 3x3.
        if (count <= 3) {
            rowCount = 1;
            columnCount = count;
        } else if (count <= 6) {
            rowCount = 2;
            columnCount = 3;
            if (count == 4) {
                columnCount = 2;
            }
        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }

    private void layoutItems() {
        int itemCount = datas.size();
        if (itemCount > 9) {
            itemCount = 9;
        }

        // The cell size always divides by three with two gaps, whatever columnCount is, so one or
        // two images keep the same cell size as a full row. Example: a 1060 px grid with a 20 px
        // gap gives (1060 - 40) / 3 = 340 px cells.
        int tempWidth = gridWidth - (DisplayUtils.dip2px(getContext(), gap) * 2) ;
        int cellWidth = tempWidth / 3;//单元格的宽和高
        ViewGroup.LayoutParams imgLp = this.getLayoutParams();
        // The height covers rowCount cells plus the gaps between rows; for example, two rows of
        // 340 px with a 20 px gap give 700 px.
        imgLp.height = rowCount * cellWidth + DisplayUtils.dip2px(getContext(), gap) * (rowCount - 1);
        setLayoutParams(imgLp);

        //设置内容
        for (int i = 0; i < itemCount; i++) {
            CustomImageView imageView = (CustomImageView) getChildAt(i);
            // Stops early if there are fewer children than items.
            if (imageView == null) {
                break;
            }
            ImageLoader.getInstance().display(imageView, datas.get(i).getImgUrl());

            int[] position = getCellPosition(i);
            // The column sets the horizontal offset and the row sets the vertical one; each step
            // is one cell plus one gap.
            int l = (cellWidth + DisplayUtils.dip2px(getContext(), gap)) * position[1];//left
            int t = (cellWidth + DisplayUtils.dip2px(getContext(), gap)) * position[0];//top
            int r = l + cellWidth;//right
            int b = t + cellWidth;//bottom
            imageView.layout(l, t, r, b);

            // The index is copied into a final local so the anonymous listener captures this
            // item's position.
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.onGridItemClick(v, index, datas.get(index));
                    }
                }
            });

        }
    }

    private int[] getCellPosition(int i) {
        int position[] = new int[2];//posotion[0]--行:i/count2   posotion[1]--列:i%count2
        // Scans the cells in row-major order for cell number i, which gives row i / columnCount
        // and column i % columnCount. An index outside the grid leaves the position at row 0,
        // column 0.
        for (int m = 0; m < rowCount; m++) {
            for (int n = 0; n < columnCount; n++) {
                if (m * columnCount + n == i) {
                    position[0] = m;
                    position[1] = n;
                    break;
                }
            }
        }
        return position;
    }

    public float getGap() {
        return gap;
    }

    /**
     * The gap is only read when layoutItems runs, so a new value takes effect on the next
     * setDatas.
     */
    public void setGap(float gap) {
        this.gap = gap;
    }

    /**
     * 创建图片对象，并设置显示比例
     */
    private CustomImageView createItemView() {
        // Each cell center-crops its image with a 300 ms fade, over a fixed background colour.
        CustomImageView imageView = new CustomImageView(getContext());
        imageView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build());
        imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return imageView;
    }


}
