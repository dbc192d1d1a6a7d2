/*
 * Speaks the word shown in a list row when the row's tap area is clicked, using the application's
 * speak method.
 */
package app.resources;

import android.view.View;

import com.dordaren.kidsspellinglearning.ApplicationClass;
import com.dordaren.kidsspellinglearning.Learning;

/**
 * Says the tapped word.
 */
public class SpeakItemListener implements View.OnClickListener {
    public Learning.LearningAdapter adapter;
    public Learning.LearningAdapter.LearningItemHolder holder;

    public SpeakItemListener(Learning.LearningAdapter adapter, Learning.LearningAdapter.LearningItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than stored, so the row speaks whatever word
        // it holds now. The items list also contains category headers, so this cast relies on the
        // holder being a word row.
        WordItem word = (WordItem) adapter.items.get(holder.getAdapterPosition());
        ((ApplicationClass) v.getContext().getApplicationContext()).speak(word.name);
    }
}
