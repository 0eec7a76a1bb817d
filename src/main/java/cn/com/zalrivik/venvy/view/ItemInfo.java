/*
 * Mutable record pairing a page object with its position, scrolling flag, offsets and width
 * factor.
 */
package cn.com.zalrivik.venvy.view;

final class ItemInfo {
    Object pageObject;
    int position;
    boolean scrolling;
    float offset;
    float scrollOffset;
    float widthFactor;
}
