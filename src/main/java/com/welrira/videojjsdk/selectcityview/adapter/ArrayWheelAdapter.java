/*
 * Wraps an array for WheelView, giving each item's text, the item count and the paint settings;
 * the context argument is not kept.
 */
package com.welrira.videojjsdk.selectcityview.adapter;

import android.content.Context;

/**
 * 数组数据源的滚轮适配器，文字颜色和大小(sp)由 WheelView 绘制时使用
 */
public class ArrayWheelAdapter<T> {

    private T[] items;
    private int textColor = 0xFF585858;
    /**
     * In sp; WheelView converts it to pixels and doubles it for the row height.
     */
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    /**
     * Indexes outside the array return null, which WheelView uses to skip rows past either end;
     * items that are not text use toString.
     */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    public int getItemsCount() {
        return items.length;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
