package cn.com.zalrivik.venvy.dialog;

/**
 * Empty interface with no members; implementing it imposes no methods.
 */
public interface Token {
}
