/*
 * Orders ItemInfo entries by ascending position by subtracting positions. Any argument that is not
 * an ItemInfo throws ClassCastException.
 */
package cn.com.zalrivik.venvy.view;

import java.util.Comparator;

/**
 * 从小到大
 *
 */
final class ItemPositionComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        final ItemInfo lhs = (ItemInfo) o1;
        final ItemInfo rhs = (ItemInfo) o2;
        return lhs.position - rhs.position;
    }
}
