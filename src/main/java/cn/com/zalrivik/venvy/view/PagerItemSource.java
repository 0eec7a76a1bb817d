/*
 * Callback contract for page scroll progress, page selection and scroll-state changes.
 */
package cn.com.zalrivik.venvy.view;

public interface PagerItemSource {
	void onPageScrolled(int i, float positionOffset, int j);

	void onPageSelected(int i);

	void onPageScrollStateChanged(int i);
}
