/*
 * Generic factory interface whose createHolder supplies a holder of the given type.
 */
package com.welrira.videojjsdk.view.banner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
