/*
 * Click listener for the shop-tag dialog's close icon; each click dismisses the dialog it was
 * built with.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class ProductDismissListener implements android.view.View.OnClickListener {
    final ShopTagDialog dialog;

    ProductDismissListener(ShopTagDialog shopTagDialog) {
        dialog = shopTagDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
