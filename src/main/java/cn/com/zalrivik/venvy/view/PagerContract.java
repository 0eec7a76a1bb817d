/*
 * Adds nothing to PagerItemSource; it only gives that contract another name.
 */
package cn.com.zalrivik.venvy.view;

public interface PagerContract extends PagerItemSource {

}
