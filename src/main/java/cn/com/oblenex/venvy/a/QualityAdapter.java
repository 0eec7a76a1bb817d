/*
 * Shows each string of the inherited item list as one row of a quality picker, inflating a row
 * layout looked up by resource name and caching its text view in a holder.
 */
package cn.com.oblenex.venvy.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.oblenex.venvy.c.ItemListAdapter;
import cn.com.oblenex.venvy.util.ResourceUtils;

public final class QualityAdapter extends ItemListAdapter<String> {

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated; a recycled row's holder comes back from its tag, which
        // skips the id lookup.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId(parent.getContext(), "venvy_video_item_quality_sdk"), parent, false);
            viewHolder = new ViewHolder();
            viewHolder.qualityText = (TextView) view.findViewById(ResourceUtils.getId(parent.getContext(), "quality_text"));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.qualityText.setText(mItems.get(position));
        return view;
    }

}
