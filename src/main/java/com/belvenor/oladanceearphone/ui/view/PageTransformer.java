/*
 * One base type for both ViewPager and ViewPager2. Both interfaces declare the same
 * transformPage(View, float), so a subclass implements one method and can be installed on either
 * pager.
 */
package com.belvenor.oladanceearphone.ui.view;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PageTransformer
        implements ViewPager.PageTransformer, ViewPager2.PageTransformer {


}
