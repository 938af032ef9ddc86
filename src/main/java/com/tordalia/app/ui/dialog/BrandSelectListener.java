package com.tordalia.app.ui.dialog;

import com.tordalia.app.bean.BrandBean.Brand;

/**
 * Callback given the Brand the user tapped; BrandClickListener calls it just before dismissing.
 */
public interface BrandSelectListener {

    /**
     * 当品牌选择完成时, 会回调此方法
     * 
     * @param brand
     *            品牌数据
     */
    void onBrandSelected(Brand brand);
}
