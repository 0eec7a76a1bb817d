/*
 * Empty abstract class with no members.
 */
package cn.com.zalrivik.venvy.widget.image;

public abstract class BitmapTaskBase {
}
