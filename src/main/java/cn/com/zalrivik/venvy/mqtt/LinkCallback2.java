/*
 * Implements Token and holds only the controller; it declares no methods of its own.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.dialog.Token;

final class LinkCallback2 implements Token {

    final VenvyBaseLayout controller;

    LinkCallback2(VenvyBaseLayout controller) {
        this.controller = controller;
    }
}
