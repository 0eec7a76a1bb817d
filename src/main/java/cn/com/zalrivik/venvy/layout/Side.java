/*
 * Defines two constants, LEFT and RIGHT, naming a horizontal side.
 */
package cn.com.zalrivik.venvy.layout;

public enum Side {
    LEFT,
    RIGHT
}
