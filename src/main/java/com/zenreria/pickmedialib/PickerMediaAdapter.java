/*
 * Grid adapter for picking media items up to a cap. It registers itself as its own click listener,
 * toggles items in selectedItems on each tap, and rebinds the affected rows so every checkbox
 * mirrors that list. With a cap of 1, a new tap replaces the old choice. With a larger cap, taps
 * beyond it are refused and reported through LimitListener. getSelected hands out the same list
 * the adapter changes.
 */
package com.zenreria.pickmedialib;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.R;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> implements OnItemClickListener {

    private final int maxSelect;
    /**
     * Membership is tested with contains and remove, so it depends on MediaItem's equals rather
     * than object identity.
     */
    private final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    private LimitListener listener;

    public PickerMediaAdapter(List<MediaItem> list, int maxSelect) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);//设置点击监听器
        this.maxSelect = maxSelect;
    }

    public PickerMediaAdapter(List<MediaItem> list, int maxSelect, ArrayList<MediaItem> selected) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);
        this.maxSelect = maxSelect;
        selectedItems.clear();
        // Preselected items are copied into the adapter's own list, so later toggles do not change
        // the caller's list.
        selectedItems.addAll(selected);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaItem item = getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);//表示之前已选中，再次点击即为取消选中
        } else {
            // With maxSelect 1 and item A selected, tapping B clears A, redraws A's row unchecked,
            // then falls through to add B.
            if (maxSelect == 1 && selectedItems.size() == maxSelect) {
                //单选模式下才执行
                int selectedItemPosition = getItemPosition(selectedItems.get(0));
                selectedItems.clear();//单选时，首先清空之前的所有选中item
                notifyItemChanged(selectedItemPosition);//刷新选中过的item，取消勾选
            } else if (selectedItems.size() == maxSelect) {
                //多选限制数量时回调
                if (listener != null) listener.onLimitReached();
                // With maxSelect 3 and three items chosen, a fourth tap fires onLimitReached and
                // returns without adding or redrawing. A maxSelect of 0 refuses every new tap this
                // way.
                return;
            }
            selectedItems.add(item);
        }
        // The tapped row is redrawn so convert re-reads its checked state.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        QMUIRadiusImageView2 imageView = helper.getView(R.id.media_image);
        // Type 1 shows a fixed placeholder icon, centered without cropping. Every other type loads
        // its path through Glide, cropped to fill.
        if (item.getType() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.ic_media_default);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(imageView);
        }
        CheckBox checkBox = helper.getView(R.id.media_check);
        checkBox.clearFocus();
        // The check state is set on every bind because rows are recycled and would otherwise keep
        // a previous item's state.
        checkBox.setChecked(selectedItems.contains(item));
        TextView durationTextView = helper.getView(R.id.media_duration);
        // The duration label is hidden only for type 0; any other type shows the getDuration text.
        if (item.getType() == 0) {
            durationTextView.setVisibility(View.GONE);
        } else {
            durationTextView.setVisibility(View.VISIBLE);
            durationTextView.setText(item.getDuration());
        }
    }

    public ArrayList<MediaItem> getSelected() {
        // This returns the live list, not a copy, so a caller's changes alter which rows show as
        // checked at the next bind.
        return selectedItems;
    }

    public void setLimitListener(LimitListener listener) {
        this.listener = listener;
    }

    public interface LimitListener {
        void onLimitReached();
    }
}
