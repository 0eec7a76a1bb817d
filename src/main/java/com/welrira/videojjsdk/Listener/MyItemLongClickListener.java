/*
 * Callback reporting a long press on a list item and its position.
 */
package com.welrira.videojjsdk.Listener;

import android.view.View;

public interface MyItemLongClickListener {
  public void onItemLongClick(View view, int postion);
}
