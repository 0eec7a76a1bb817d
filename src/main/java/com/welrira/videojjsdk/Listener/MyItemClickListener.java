/*
 * Callback for reporting a tap on a list item and its position.
 */
package com.welrira.videojjsdk.Listener;

import android.view.View;

public interface MyItemClickListener {
  public void onItemClick(View view,int postion);
}
