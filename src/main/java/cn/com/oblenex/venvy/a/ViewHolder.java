package cn.com.oblenex.venvy.a;

import android.widget.TextView;

/**
 * Views of one quality row.
 */
final class ViewHolder {
    /**
     * Shows the quality label of one row.
     */
    TextView qualityText;
}
