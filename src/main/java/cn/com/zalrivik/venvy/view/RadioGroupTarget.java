/*
 * Empty marker type; RadioGroupView holds one as its checked target.
 */
package cn.com.zalrivik.venvy.view;

public interface RadioGroupTarget {
}
