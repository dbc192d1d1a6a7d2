/*
 * Shows every category from the shared application data as a vertical list, each row holding the
 * category name and a four-column grid of level buttons. A category's word count divided by five,
 * rounded down, gives its number of levels. Each level shows the stars saved in preferences under
 * a key built from the level index and the category position. Tapping a level plays a tap sound
 * when sound is on and starts PlayMixLevel in category mode with both positions. onResume rebinds
 * the list so stars earned in a level appear on return.
 */
package com.dordaren.kidsspellinglearning;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources.BaseActivity;
import app.resources.Category;
import app.resources.CategorizeBackListener;
import app.resources.SettingsStore;
import app.resources.WordItem;

/**
 * Represents the main category activity.
 * <p>
 * This class handles the loading of categories and display them on the screen.
 */
public class Categorize extends BaseActivity {

    /**
     * The view that represents the item list.
     */
    public RecyclerView itemList;
    /**
     * Represents the list of items to be displayed in the view.
     */
    public ArrayList<Object> items;
    /**
     * Application class holder.
     */
    public ApplicationClass app;
    /**
     * Represents the adapter for the card list.
     */
    public CategoryAdapter adapter;
    /**
     * Back button.
     */
    public ImageView backButton;
    /**
     * Settings store.
     */
    public SettingsStore settings;
    /**
     * Media player for the button click.
     */
    public MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorize);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        settings = new SettingsStore(this);
        // The list copies the category references in the application's order, so a row position
        // here is also the index into app.categories that PlayMixLevel receives as CATEGORY_POS.
        app = (ApplicationClass) getApplicationContext();
        items = new ArrayList<Object>();
        items.addAll(app.categories);
        itemList = (RecyclerView) this.findViewById(R.id.item_list);
        itemList.setHasFixedSize(true);
        adapter = new CategoryAdapter(this, items, app);

        itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        itemList.setItemAnimator(new DefaultItemAnimator());
        itemList.setAdapter(adapter);
        backButton = (ImageView) findViewById(R.id.imgback);
        // The back button's behaviour lives in CategorizeBackListener, which is given this
        // activity.
        backButton.setOnClickListener(new CategorizeBackListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row reloads any stars PlayMixLevel saved while this screen was hidden.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    /**
     * Hold the views of the list of categories and their levels.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {

        /**
         * Card items.
         */
        public ArrayList<Object> items;
        /**
         * Context for the view.
         */
        public Context context;
        /**
         * Application class holder.
         */
        public ApplicationClass app;

        /**
         * Holds the name of a category and the list of its levels.
         */
        public class CategoryHeaderHolder extends CategoryBaseHolder {
            public TextView categoryName;
            public RecyclerView subList;

            public CategoryHeaderHolder(View view) {
                super(view);
                categoryName = (TextView) view.findViewById(R.id.txtCategoryName);
                subList = (RecyclerView) view.findViewById(R.id.recy_sub);

            }
        }

        /**
         * Holds the views of the ads item.
         */
        public class AdsHolder extends CategoryBaseHolder {

            public AdsHolder(View view) {
                super(view);
            }
        }

        /**
         * Parent class for holding the views.
         */
        public class CategoryBaseHolder extends RecyclerView.ViewHolder {

            public CategoryBaseHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * Adapter for the levels of one category.
         */
        public class LevelAdapter extends RecyclerView.Adapter {
            /**
             * levels holds the 1-based numbers shown on the buttons; categoryPos is the row's
             * position in the outer list and is part of each star key and level intent.
             */
            public ArrayList<Integer> levels;
            public int categoryPos;
            public ApplicationClass app;

            /**
             * Holds the number and the stars of a level.
             */
            public class LevelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                public TextView levelText;
                public ImageView star1, star2, star3;

                public LevelHolder(View view) {
                    super(view);
                    view.setOnClickListener(this);
                    levelText = (TextView) view.findViewById(R.id.txtLevelNumber);
                    star1 = (ImageView) view.findViewById(R.id.iv_star1);
                    star2 = (ImageView) view.findViewById(R.id.iv_star2);
                    star3 = (ImageView) view.findViewById(R.id.iv_star3);
                }

                @Override
                public void onClick(View v) {
                    // Any previous player is released before a new one is created, so the activity
                    // holds at most one tap-sound player.
                    if (settings.isSoundOn()) {
                        if (player != null)
                            player.release();
                        player = MediaPlayer.create(Categorize.this, R.raw.tap_button);
                        player.start();
                    }
                    Intent startPlay = new Intent(Categorize.this, PlayMixLevel.class);
                    startPlay.putExtra("MODE", "CATE");
                    startPlay.putExtra("CATEGORY_POS", categoryPos);
                    // The level passed on is the zero-based adapter position, the same index used
                    // in the star key, while the button text shows that value plus one.
                    startPlay.putExtra("LEVEL_ORG", getAdapterPosition());
                    startActivity(startPlay);
                }
            }

            public LevelAdapter(int pos, ArrayList<Integer> levels, ApplicationClass app) {
                super();
                this.levels = levels;
                this.categoryPos = pos;
                this.app = app;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_sub_categorize, viewGroup, false);
                return new LevelHolder(v);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {
                LevelHolder mholder = (LevelHolder) holder;
                mholder.levelText.setText(new StringBuilder().append(levels.get(index)).toString());
                SettingsStore store = app.settings;
                // Reads the star count saved for this level, with -1 meaning no result yet; for
                // example the second level of the category at position 3 reads CAT_LEVEL_STAR_1_3.
                int starLevel = store.getPreferences(store.context).getInt("CAT_LEVEL_STAR_" + index + "_" + categoryPos, -1);
                // With no result the first two stars are hidden here and the third after the
                // switch.
                if (starLevel == -1) {
                    mholder.star1.setVisibility(View.GONE);
                    mholder.star2.setVisibility(View.GONE);
                } else {
                    // A value of 1 shows one star and 2 shows two. Any other stored value shows
                    // all three and returns early, so the third star is not hidden again below.
                    switch (starLevel) {
                        case 1:
                            mholder.star1.setVisibility(View.VISIBLE);
                            mholder.star2.setVisibility(View.GONE);
                            break;
                        case 2:
                            mholder.star1.setVisibility(View.VISIBLE);
                            mholder.star2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            mholder.star1.setVisibility(View.VISIBLE);
                            mholder.star2.setVisibility(View.VISIBLE);
                            mholder.star3.setVisibility(View.VISIBLE);
                            return;
                    }
                }
                // Reached for -1, 1 and 2; rows are recycled, so every star visibility is set on
                // each bind rather than kept from the level the row showed before.
                mholder.star3.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {

                // A null level list is reported as empty.
                return levels == null ? 0 : levels.size();
            }
        }

        public CategoryAdapter(Context context, ArrayList<Object> items, ApplicationClass app) {
            this.items = items;
            this.context = context;
            this.app = app;
        }

        @Override
        public int getItemViewType(int position) {


            // Every row uses the header layout.
            return 1;
        }

        @Override
        public CategoryBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryBaseHolder viewHolder = null;
            View v;
            switch (viewType) {
                case 1:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorize_header, parent, false);
                    viewHolder = new CategoryHeaderHolder(v);
                    break;
                case 2:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorize_ads, parent, false);
                    viewHolder = new AdsHolder(v);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int type = getItemViewType(position);
            switch (type) {

                case 1:
                    Category cat = (Category) items.get(position);
                    ((CategoryHeaderHolder) holder).categoryName.setText(cat.name);
                    // Levels are derived from the word count each time a row is bound; nothing
                    // about them is stored.
                    ArrayList<WordItem> catWords = cat.words;
                    ArrayList<Integer> levels = new ArrayList<>();
                    // Integer division drops leftover words: a category of 12 words gets levels 1
                    // and 2, and one of 4 words gets none, leaving its grid empty.
                    for (int i = 0; i < (catWords.size() / 5); i++) {
                        levels.add(i + 1);
                    }
                    ((CategoryHeaderHolder) holder).subList.setLayoutManager(new GridLayoutManager(context, 4));
                    ((CategoryHeaderHolder) holder).subList.setNestedScrollingEnabled(false);
                    // A new level adapter is built on each bind, carrying this row's position for
                    // star keys and intents. It sits in a four-column grid with nested scrolling
                    // off, so the outer list does the scrolling.
                    LevelAdapter subAdapter = new LevelAdapter(position, levels, app);
                    ((CategoryHeaderHolder) holder).subList.setAdapter(subAdapter);

                    break;


            }
        }

        @Override
        public int getItemCount() {

            return items.size();
        }


    }
}
