/*
 * Declares an empty interface with no methods or constants for this package.
 */
package cn.com.zalrivik.venvy.dialog;

public interface Marker {
}
