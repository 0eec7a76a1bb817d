/*
 * Declares no methods, and OverlayLayout stores an instance that TagListener reads.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface TagCallback
{
}
