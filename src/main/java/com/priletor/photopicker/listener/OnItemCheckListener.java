package com.priletor.photopicker.listener;

import com.priletor.photopicker.entity.Photo;

/**
 * Called before a grid item changes its checked state.
 */
public interface OnItemCheckListener {

    /**
     * @param position 位置
     * @param photo Photo
     * @param isCheck 是否选中了
     * @param selectedItemCount 选择的图片数量
     * @return 是否允许改变选中状态
     */
    boolean onItemCheck(int position, Photo photo, final boolean isCheck, int selectedItemCount);
}
