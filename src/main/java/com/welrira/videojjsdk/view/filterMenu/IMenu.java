/*
 * Contract for a menu bound to a FilterMenuLayout that can expand, collapse or toggle, with or
 * without animation.
 */
package com.welrira.videojjsdk.view.filterMenu;

public interface IMenu {
	void expand(boolean animation);
	void collapse(boolean animation);
	void toggle(boolean animation);
	void setMenuLayout(FilterMenuLayout layout);
}
