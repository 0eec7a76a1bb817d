/*
 * Public interface that declares no methods, so implementing it adds no behavior.
 */
package cn.com.zalrivik.venvy.view;

public interface PagerTag {

}
