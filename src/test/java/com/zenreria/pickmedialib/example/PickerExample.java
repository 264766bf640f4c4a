/*
 * Shows the picker as a host app would use it. The activity saves three coloured JPEGs into its
 * cache directory and adds one type 1 item. It then puts all four in a four-column grid with a
 * limit of two and prints a line when a tap is refused. The test taps rows in a fixed order and
 * prints the selection after each tap.
 */
package com.zenreria.pickmedialib.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.pickmedialib.ImageUtils;
import com.zenreria.pickmedialib.MediaItem;
import com.zenreria.pickmedialib.PickerMediaAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * The example: a host app's screen with the picker grid, run under Robolectric by
 * mvn -q test -Dtest=PickerExample
 * It saves three pictures, lists them with one item of type 1, taps rows and prints the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerExample {

    /**
     * The host screen; the grid and adapter fields are package-visible so the test can reach rows
     * and the selection.
     */
    public static class HostActivity extends Activity {
        RecyclerView grid;
        PickerMediaAdapter adapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ArrayList<MediaItem> items = new ArrayList<>();
            for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
                Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                // Each item's path is whatever saveJpeg returned, so the grid shows the pictures
                // that were just written.
                items.add(new MediaItem(ImageUtils.saveJpeg(this, bitmap, getCacheDir().getPath()), 0, null));
            }
            // No file is written at this path, because a type 1 row shows the default icon rather
            // than loading the file.
            items.add(new MediaItem(getCacheDir() + "/clip.mp4", 1, "00:15"));
            // A limit of 2 keeps the selection at two items or fewer, and a tap that would go past
            // it is refused.
            adapter = new PickerMediaAdapter(items, 2);
            adapter.setLimitListener(() -> System.out.println("limit reached: at most 2 items"));
            grid = new RecyclerView(this);
            // Four columns fit all four items into one row, so every position is laid out after
            // one idle.
            grid.setLayoutManager(new GridLayoutManager(this, 4));
            grid.setAdapter(adapter);
            setContentView(grid);
        }
    }

    @Test
    public void run() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // Idling lets the grid lay out its rows before any view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // With a limit of 2: tap 0 picks red, tap 3 adds the clip, tap 1 is refused and prints the
        // limit line, tap 0 drops red, and tap 1 then picks green, leaving the clip and green.
        for (int position : new int[]{0, 3, 1, 0, 1}) {
            System.out.println("tap row " + position);
            activity.grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the file name is printed, since the cache path differs from run to run.
            for (MediaItem item : activity.adapter.getSelected()) {
                System.out.println("  picked type " + item.getType() + ": " + new File(item.getPath()).getName());
            }
        }
    }
}
