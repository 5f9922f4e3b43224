package com.elvotia.bhagya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the app's loaders, which run off the main thread, and reads what a list shows. */
public class Screens {
    public static void waitFor(BooleanSupplier shown) {
        // Gives the screen ten seconds before failing.
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the screen");
            // idleFor advances the paused main looper and runs what is due. The sleep lets
            // background loader threads make progress in real time, and both are needed.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the view with this id in each row of the list, once it has rows. */
    public static List<String> rows(View root, int textId) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.lvGenericList);
        // Equal counts mean every row is laid out. This holds only while all rows fit on screen.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    /** The text of the view with this id, or null while it is hidden. */
    public static String shown(View root, int id) {
        TextView view = root.findViewById(id);
        // Both GONE and INVISIBLE give null, which keeps a hidden view apart from one showing
        // empty text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}
