/*
 * Implements Marker with the controller and a tag index fixed at construction; it declares no
 * methods of its own.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.dialog.Marker;

final class IndexedCallback implements Marker {

    final VenvyBaseLayout controller;

    private final int tagIndex;

    IndexedCallback(VenvyBaseLayout controller, int tagIndex) {
        this.controller = controller;
        this.tagIndex = tagIndex;
    }
}
