/*
 * Lists every category followed by its words in one scrolling list. Category rows act as headers
 * with a name and an icon, and word rows show a name, a picture and a tap area handled by
 * SpeakItemListener. The rows come from a flattened copy of the application's categories, and each
 * row's type is chosen from the class of its item. A fast scroller is wired to the list, and the
 * back and sound buttons get listeners from app.resources. Speech is switched on at start when the
 * stored setting says sound is on.
 */
package com.dordaren.kidsspellinglearning;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.resources.BaseActivity;
import app.resources.Category;
import app.resources.FastScrollListener;
import app.resources.LearningBackListener;
import app.resources.SettingsStore;
import app.resources.SoundToggleListener;
import app.resources.SpeakItemListener;
import app.resources.WordItem;

/**
 * Represents main learning activity.
 * <p>
 * Learning view is built on displaying words and categories in a list.
 * The list is represented by recycler view.
 * <p>
 * Data is loaded from arrays and displayed on the screen.
 */
public class Learning extends BaseActivity {

    public LearningAdapter adapter;
    /**
     * Data items that holds the data in generic.
     * Each card can be Category or WordItem.
     */
    public ArrayList<Object> items;
    public RecyclerFastScroller fastScroller;

    /**
     * Back button.
     */
    public ImageView backButton;
    /**
     * Sound button.
     */
    public ImageView soundButton;

    public ApplicationClass app;

    public MediaPlayer player;

    public SettingsStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        app = (ApplicationClass) getApplicationContext();

        settings = new SettingsStore(this);
        // This only turns speech on; when the setting is off, the application flag keeps whatever
        // value it already had.
        if(settings.isSoundOn()){
            app.enableSpeech();
        }
        setupToolbar(toolbar);
        items = new ArrayList<Object>();
        fastScroller = (RecyclerFastScroller) this.findViewById(R.id.recylefastscroll);
        RecyclerView rv = (RecyclerView) this.findViewById(R.id.card_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        // Attaches the fast scroller to the list and to its adapter, if any.
        fastScroller.recyclerView = rv;
        // The scroll listener keeps the fast scroller in step with the list as it scrolls.
        FastScrollListener scrollListener = new FastScrollListener(fastScroller);
        rv.addOnScrollListener(scrollListener);
        // Runs only if the list already has an adapter at this point. It moves the scroller's data
        // observer from the adapter it followed before to the current one, and skips the swap when
        // they are the same.
        if (rv.getAdapter() != null) {
            RecyclerView.Adapter rvAdapter = rv.getAdapter();
            RecyclerView.Adapter oldAdapter = fastScroller.adapter;
            if (oldAdapter != rvAdapter) {
                if (oldAdapter != null) {
                    RecyclerView.AdapterDataObserver observer = fastScroller.adapterObserver;
                    oldAdapter.unregisterAdapterDataObserver(observer);
                }
                if (rvAdapter != null) {
                    RecyclerView.AdapterDataObserver observer = fastScroller.adapterObserver;
                    rvAdapter.registerAdapterDataObserver(observer);
                }
                fastScroller.adapter = rvAdapter;
            }
        }
        // Flattens the categories so each Category is followed by its words; for example,
        // categories of 3 and 2 words give 7 rows, with headers at positions 0 and 4.
        for (int i = 0; i < app.categories.size(); i++) {
            Category cat = app.categories.get(i);
            items.add(cat);
            for (int j = 0; j < cat.words.size(); j++) {
                items.add(cat.words.get(j));
            }
        }
        // The adapter keeps only the item list; the context argument is not stored.
        adapter = new LearningAdapter(this, items);
        rv.setAdapter(adapter);
        backButton = (ImageView) findViewById(R.id.imgback);
        backButton.setOnClickListener(new LearningBackListener(this));
        soundButton = (ImageView) findViewById(R.id.imgsound);
        // The sound toggle's behaviour lives in SoundToggleListener, which is given this activity.
        soundButton.setOnClickListener(new SoundToggleListener(this));
    }

    /**
     * Implements the RecyclerViewAdapter for displaying the items in a list view.
     */
    public class LearningAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list of items to be displayed.
         */
        public ArrayList<Object> items;

        /**
         * Parent class for holding the items on the list.
         */
        public class LearningBaseHolder extends RecyclerView.ViewHolder {
            public TextView catName;
            public CircleImageView catThumb;

            public LearningBaseHolder(View itemView) {
                super(itemView);
                catName = (TextView) itemView.findViewById(R.id.txtcatname);
                catThumb = (CircleImageView) itemView.findViewById(R.id.iimg_cat_thumb);


            }
        }

        /**
         * Holds the name, image of a category.
         */
        public class LearningHeaderHolder extends LearningBaseHolder {

            public LearningHeaderHolder(View view) {
                super(view);
            }
        }

        /**
         * Holds the views of an individual word item.
         */
        public class LearningItemHolder extends LearningBaseHolder {

            public TextView subName;
            public ImageView subImage;
            public FrameLayout speakArea;

            public LearningItemHolder(View view) {
                super(view);
                subName = (TextView) view.findViewById(R.id.txtsubcatname);
                subImage = (ImageView) view.findViewById(R.id.img_sub_cat_image);
                speakArea = (FrameLayout) view.findViewById(R.id.FLspeak);

            }
        }

        public LearningAdapter(Context context, ArrayList<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Words get type 2 and categories type 1, and any other object also falls to type 2;
            // onBindViewHolder casts items and holders by the same type.
            if (items.get(position) instanceof WordItem) {
                return 2;
            } else if (items.get(position) instanceof Category) {
                return 1;
            } else {
                return 2;
            }

        }

        @Override
        public LearningBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LearningBaseHolder viewHolder = null;
            View v;
            switch (viewType) {
                case 1:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learnig_header, parent, false);
                    viewHolder = new LearningHeaderHolder(v);
                    break;
                case 2:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learnig_data, parent, false);
                    viewHolder = new LearningItemHolder(v);
                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case 1:
                    // Header rows show the category name and its iconId, the first image id given
                    // when the category was built.
                    Category cat = (Category) items.get(position);
                    ((LearningHeaderHolder) holder).catName.setText(cat.name);
                    ((LearningHeaderHolder) holder).catThumb.setImageResource(cat.iconId);
                    break;
                case 2:
                    // A new SpeakItemListener is attached on every bind, so a recycled row never
                    // keeps the listener of the word it showed before.
                    WordItem wrd = (WordItem) items.get(position);
                    ((LearningItemHolder) holder).subName.setText(wrd.name);
                    ((LearningItemHolder) holder).subImage.setImageResource(wrd.iconId);
                    ((LearningItemHolder) holder).speakArea.setOnClickListener(new SpeakItemListener(this, (LearningItemHolder) holder));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }
}
