/*
 * Declares an empty final class with no members or behaviour.
 */
package cn.com.zalrivik.venvy.layout;

public final class EmptyMarker {
}
