/*
 * Orders views by their DecorLayoutParams: views with isDecor false sort before decor views, and
 * views with equal isDecor sort by ascending position.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import java.util.Comparator;

final class DecorFirstViewComparator implements Comparator {
	@Override
	public final int compare(Object lhs, Object rhs) {
		DecorLayoutParams llp = (DecorLayoutParams) ((View) lhs).getLayoutParams();
		DecorLayoutParams rlp = (DecorLayoutParams) ((View) rhs).getLayoutParams();
		return llp.isDecor == rlp.isDecor ? llp.position - rlp.position : (llp.isDecor ? 1 : -1);
	}
}
