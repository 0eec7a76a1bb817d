/*
 * Public interface that declares no methods, so implementing it adds nothing.
 */
package cn.com.zalrivik.venvy.view;

public interface CountEndCallback {
}
