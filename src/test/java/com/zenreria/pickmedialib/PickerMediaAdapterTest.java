/*
 * Drives PickerMediaAdapter in a real RecyclerView under Robolectric. It taps rows and reads each
 * row's views and the adapter's selection. The three fixed items cover types 0, 1 and 2. The limit
 * listener only increments a counter, so each test can check how many taps were refused. Every tap
 * and every setup step idles the main looper so that bound rows and posted updates are in place
 * before the next check.
 */
package com.zenreria.pickmedialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaAdapterTest {
    /**
     * Type 0 with a null duration, so this row should load the picture and hide the duration.
     */
    private final MediaItem photo = new MediaItem("/sdcard/DCIM/a.jpg", 0, null);
    /**
     * Type 1 shows the default icon and also its duration.
     */
    private final MediaItem icon = new MediaItem("/sdcard/DCIM/b.mp4", 1, "00:15");
    /**
     * Type 2 shows only its duration text over the picture slot.
     */
    private final MediaItem video = new MediaItem("/sdcard/DCIM/c.mp4", 2, "01:02");
    private final List<MediaItem> items = Arrays.asList(photo, icon, video);
    private RecyclerView list;
    /**
     * Counts calls to the limit listener; it starts at zero for each test because JUnit creates a
     * new instance per test.
     */
    private int limits;

    /**
     * Builds an activity holding the list and installs the counting limit listener. Idling the
     * main looper lays out the rows, and until then findViewHolderForAdapterPosition returns null.
     */
    private PickerMediaAdapter show(PickerMediaAdapter adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setLimitListener(() -> limits++);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    private View row(int position, int id) {
        // Looks up a child view by id in the row currently bound at the given adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private boolean checked(int position) {
        return ((CheckBox) row(position, R.id.media_check)).isChecked();
    }

    private void tap(int... positions) {
        for (int position : positions) {
            // The click goes to the whole row view, so the adapter's row click handling is what
            // gets tested, not the checkbox.
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bindsEachTypeIntoItsRow() {
        show(new PickerMediaAdapter(items, 3));
        ImageView image = (ImageView) row(0, R.id.media_image);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        // Glide keeps its pending request in a view tag, and the tag's text holding the path shows
        // that this row's picture was requested.
        assertTrue(String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(photo.getPath()));
        assertEquals(View.GONE, row(0, R.id.media_duration).getVisibility());

        ImageView iconImage = (ImageView) row(1, R.id.media_image);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, iconImage.getScaleType());
        // Robolectric records which resource a drawable was created from, which proves the type 1
        // row shows ic_media_default.
        assertEquals(R.drawable.ic_media_default, shadowOf(iconImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row(1, R.id.media_duration).getVisibility());
        assertEquals("01:02", ((TextView) row(2, R.id.media_duration)).getText().toString());
    }

    @Test
    public void tapsToggleAndTheLimitRefuses() {
        PickerMediaAdapter adapter = show(new PickerMediaAdapter(items, 2));
        // The list is fetched once and read again after the taps, so this relies on getSelected
        // returning the live list the adapter changes.
        List<MediaItem> selected = adapter.getSelected();
        // With a limit of 2, rows 0 and 1 are chosen and the third tap is refused, which calls the
        // limit listener once.
        tap(0, 1, 2);
        assertEquals(Arrays.asList(photo, icon), selected);
        assertEquals(1, limits);
        assertTrue(checked(0) && checked(1));
        assertFalse(checked(2));
        // Unchecking row 0 leaves one choice, so row 2 is then accepted. The order stays icon,
        // then video, and the listener is not called again.
        tap(0, 2);
        assertEquals(Arrays.asList(icon, video), selected);
        assertFalse(checked(0));
        assertEquals(1, limits);
    }

    @Test
    public void singleSelectReplacesTheChoice() {
        // A limit of 1 swaps the old choice for the new one instead of refusing, so the listener
        // never fires.
        PickerMediaAdapter adapter = show(new PickerMediaAdapter(items, 1));
        tap(0, 2);
        assertEquals(Collections.singletonList(video), adapter.getSelected());
        assertFalse(checked(0));
        assertTrue(checked(2));
        assertEquals(0, limits);
    }

    @Test
    public void selectedItemsStartChosenByEquality() {
        // A different object equal to the icon item; the row still starts checked because
        // selection is matched with equals.
        ArrayList<MediaItem> selected = new ArrayList<>(Collections.singletonList(new MediaItem("/sdcard/DCIM/b.mp4", 1, "00:15")));
        PickerMediaAdapter adapter = show(new PickerMediaAdapter(items, 2, selected));
        assertTrue(checked(1));
        tap(1);
        assertTrue(adapter.getSelected().isEmpty());
        assertFalse(checked(1));
        // After the adapter deselects, the caller's list still holds its one item, so the adapter
        // works on its own copy.
        assertEquals(1, selected.size());
    }
}
