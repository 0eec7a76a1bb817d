/*
 * Holds the two int filter type values: 0 for no filter and 1 for beauty.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

/**
 * 美颜滤镜：推流引擎在预览和编码前用它处理画面；setBeautyFilter(int) 用下面的类型值选择
 */
public class KSYImageFilter {
    public static final int FILTER_NONE = 0;
    public static final int FILTER_BEAUTY = 1;
}
