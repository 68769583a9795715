/*
 * Lists a fixed set of article titles in a RecyclerView and filters them as the user types in the
 * search box. Titles and their links are kept in two parallel lists filled in onCreate; the filter
 * walks both by index, matches titles by case-insensitive substring and swaps in a new adapter on
 * each edit. The wallet view opens the deposit screen.
 */
package com.teldaren.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.ListHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import app.ui.ArticleAdapter;

import teldaren.online.play.R;

public class MainScreen extends AppCompatActivity {
    public RecyclerView recyclerView;

    public EditText searchEdit;
    /**
     * titles and allLinks are index-aligned: entry i of one belongs with entry i of the other, so
     * any addition must go to both in the same order.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> allLinks = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_screen);

        recyclerView = findViewById(R.id.recyclerview);
        searchEdit = findViewById(R.id.search);

        String title = getString(R.string.charts);

        findViewById(R.id.wallet).setOnClickListener(v -> {
            startActivity(new Intent(this, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });


        titles.add("The Deceiving Machines: Combatting The Risks Of AI Deception");
        allLinks.add("https://scienceblog.com/544348/the-deceiving-machines-combatting-the-risks-of-ai-deception/");
        titles.add("The Weakening Pulse of Life");
        allLinks.add("https://thepoetryofscience.scienceblog.com/3859/the-weakening-pulse-of-life/");
        titles.add("Phononics Advance Could Revolutionize Wireless Tech, Making Devices Smaller And More Efficient");
        allLinks.add("https://scienceblog.com/544343/phononics-advance-could-revolutionize-wireless-tech-making-devices-smaller-and-more-efficient/");
        titles.add("Study Reveals Discrimination May Accelerate Biological Aging, Fueling Health Disparities");
        allLinks.add("https://scienceblog.com/544340/study-reveals-discrimination-may-accelerate-biological-aging-fueling-health-disparities/");
        titles.add("Researchers Develop “Smart” Contact Lens To Detect Glaucoma Across Wide Temperature Range");
        allLinks.add("https://scienceblog.com/544331/researchers-develop-smart-contact-lens-to-detect-glaucoma-across-wide-temperature-range/");
        titles.add("Indian Ocean Temperature Anomalies Could Help Predict Global Dengue Epidemics");
        allLinks.add("https://scienceblog.com/544324/indian-ocean-temperature-anomalies-could-help-predict-global-dengue-epidemics/");
        titles.add("Archaeoraptor: The Dinosaur-Bird “Missing Link” And One Of Science's Greatest Hoaxes");
        allLinks.add("https://www.iflscience.com/archaeoraptor-the-dinosaur-bird-missing-link-and-one-of-sciences-greatest-hoaxes-74153");
        titles.add("Why Some Physicists Think We Are Living Inside A Black Hole");
        allLinks.add("https://www.iflscience.com/why-some-physicists-think-we-are-living-inside-a-black-hole-74111");
        titles.add("Are There Really Places On Earth Where It Is Illegal To Die?");
        allLinks.add("https://www.iflscience.com/are-there-really-places-on-earth-where-it-is-illegal-to-die-74158");
        titles.add("Fantastic Corpse Myths And How To Debunk Them");
        allLinks.add("https://www.iflscience.com/fantastic-corpse-myths-and-how-to-debunk-them-74145");
        titles.add("Ultrasonics Make Cold Brew Coffee In Minutes Not Hours");
        allLinks.add("https://www.iflscience.com/ultrasonics-make-cold-brew-coffee-in-minutes-not-hours-74110");
        // Only the titles reach the adapter, which renders them in list order.
        ArticleAdapter articleAdapter = new ArticleAdapter(this, titles);

        // The grid starts with one column; every edit, including one that clears the box, switches
        // it to two.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));

        recyclerView.setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ArticleAdapter adapter;
                // When ListHelper reports text in the box, each title is tested against it;
                // otherwise the full list returns.
                if (!ListHelper.isEmpty(searchEdit)) {
                    final ArrayList<String> filteredList = new ArrayList<>();
                    final ArrayList<String> links = new ArrayList<>();

                    for (int i = 0; i < titles.size(); i++) {
                        final String title = titles.get(i).toLowerCase();
                        // Both sides are lowercased, so "THE" matches "The Weakening Pulse of
                        // Life" and also "Fantastic Corpse Myths And How To Debunk Them", because
                        // "them" contains "the".
                        final String text = editable.toString().toLowerCase();

                        if (title.contains(text)) {
                            filteredList.add(titles.get(i));
                            // The link is collected at the same step as its title, keeping the
                            // filtered pairs aligned the same way as the full lists.
                            links.add(allLinks.get(i));
                        }

                    }

                    // A new adapter is built for every change; a query that matches nothing yields
                    // an empty list, not an error.
                    adapter = new ArticleAdapter(MainScreen.this, filteredList);
                    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
                } else {
                    adapter = new ArticleAdapter(MainScreen.this, titles);
                    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
                }

                // Setting a new adapter rebinds the whole list, so the scroll position and the
                // view holders from the earlier adapter are not kept.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
