/*
 * Shows the user's saved work as a swipeable pager of seven pages, with two audio lists first and
 * then five image grids, plus a row of seven tab buttons that pick a page and light up when their
 * page is showing. onCreate sets the layout, starts a banner ad, then builds the page fragments on
 * a background thread and hands the adapter, the tab listeners and a page callback to the UI
 * thread. Taps on songs open LANLEZA_PlaySongActivity with the file path under "songUrl", while
 * taps on images come back through itemClicked, which opens the image viewer. An optional "for"
 * extra chooses the starting page. The page order in the fragment list, the tab click indexes,
 * onPageSelected and the "for" switch all use the same numbers 0 to 6, so they must change
 * together.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_PlaySongActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity2;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_FragmentListPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SavedImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class LANLEZA_MyCreationActivity extends AppCompatActivity
        implements LANLEZA_SavedImageListAdapter.CallBack {
    /**
     * Tab buttons, one for each page: song_with_name is 0, recording_song 1, card 2, cake 3, frame
     * 4, wish 5 and quote 6.
     */
    ImageView card,frame,cake,quote,wish;
    Activity mActivity;
    ImageView song_with_name,recording_song;
    /**
     * Set in loadBanner and holds the AdView, which is created in code rather than in the layout.
     */
    private FrameLayout adContainerView;
    AdView adView;
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_my_creation);

        // Must come after setContentView, because loadBanner looks up ad_view_container in the
        // inflated layout.
        loadBanner();

        mActivity=this;
        LANLEZA_HelperResizer.FS(this);
        // The action bar can be absent, depending on the theme, so the up arrow is only enabled
        // when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager2 pager = findViewById(R.id.vp);
        song_with_name = findViewById(R.id.btn_songwithname);
        recording_song = findViewById(R.id.btn_record);
        card = findViewById(R.id.btn_cards);
        cake = findViewById(R.id.btn_cake);
        frame = findViewById(R.id.btn_frame);
        wish = findViewById(R.id.btn_wish);
        quote = findViewById(R.id.btn_quote);
         // All seven tab buttons get the same size arguments so the row looks even.
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_songwithname), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_record), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_cards), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_cake), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_frame), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_wish), 115, 149, true);
         LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_quote), 115, 149, true);

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);
        // The on-screen back view does the same as the system back button.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The fragment list and adapter are built off the main thread, but every view is touched
        // only inside runOnUiThread, since views may only be changed on the UI thread.
        new Thread(() -> {
            ArrayList<Fragment> list = new ArrayList<>();

            // Page 0 lists songs saved in "Pictures/Birthday Song With Name" under the app's own
            // external files folder.
            list.add(new LANLEZA_SavedSongWithNameFragment(
                    getExternalFilesDir(null) +
                            File.separator + "Pictures/Birthday Song With Name",
                    model -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("songUrl", model.getAbsolutePath());
                        startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity.class).putExtras(bundle));
                    }));

            // Page 1 lists recordings in "Birthday Voice/" and uses the same play action as page
            // 0.
            list.add(new LANLEZA_SavedSongWithNameFragment(
                    getExternalFilesDir(null) +
                            File.separator + "Birthday Voice/",
                    model -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("songUrl", model.getAbsolutePath());
                        startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity.class).putExtras(bundle));

                    }));

            // Page 2 is the card images. The activity itself is the CallBack, so a tap on an image
            // reaches itemClicked.
            list.add(new LANLEZA_MyCreationListFragment(
                    LANLEZA_Utils.getBirthdayCardStorageStringPath(this),
                    this));


            // Pages 3 to 6 follow in this order: cake, photo frame, wish and quote images. This
            // order is what the tab indexes and the "for" values point to.
            list.add(new LANLEZA_MyCreationListFragment(
                    LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(this),
                    this));
            list.add(new LANLEZA_MyCreationListFragment(
                    LANLEZA_Utils.getBirthdayPhotoFrameStorageStringPath(this),
                    this));
            list.add(new LANLEZA_MyCreationListFragment(
                    LANLEZA_Utils.getBirthdayWishImageStorageStringPath(this),
                    this));
            list.add(new LANLEZA_MyCreationListFragment(
                    LANLEZA_Utils.getBirthdayQuoteImageStorageStringPath(this),
                    this));

            LANLEZA_FragmentListPagerAdapter adapter = new LANLEZA_FragmentListPagerAdapter(this, list);

            runOnUiThread(() -> {
                pager.setAdapter(adapter);
                // The limit equals the page count of seven, so the pager may keep every page in
                // memory instead of rebuilding it when the user jumps between tabs.
                pager.setOffscreenPageLimit(list.size());
                // If any tab button is missing from the layout, no tab listeners or highlight
                // callback are set. The pages can still be swiped.
                if (song_with_name != null && recording_song != null && card != null&& cake != null&& frame != null && wish != null && quote != null) {
                    song_with_name.setOnClickListener(v -> {
                        pager.setCurrentItem(0);
                    });
                    recording_song.setOnClickListener(v -> {
                        pager.setCurrentItem(1);
                    });
                    card.setOnClickListener(v -> {
                        pager.setCurrentItem(2);
                    });

                    cake.setOnClickListener(v -> {
                        pager.setCurrentItem(3);
                    });

                    frame.setOnClickListener(v -> {
                        pager.setCurrentItem(4);
                    });
                    wish.setOnClickListener(v -> {
                        pager.setCurrentItem(5);
                    });
                    quote.setOnClickListener(v -> {
                        pager.setCurrentItem(6);
                    });

                    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            // First clears every tab and then lights the one for the new position.
                            // A position outside 0 to 6 would leave all tabs unlit.
                            unpressAll();
                            if (position == 0) {
                                song_with_name.setImageResource(R.drawable.song_with_name_presss);
                            } else if (position == 1) {
                                recording_song.setImageResource(R.drawable.record_press);
                            } else if (position == 2) {
                                card.setImageResource(R.drawable.card_press);
                            } else if (position == 3) {
                                cake.setImageResource(R.drawable.cake_press);
                            } else if (position == 4) {
                                frame.setImageResource(R.drawable.frame_press);
                            } else if (position == 5) {
                                wish.setImageResource(R.drawable.wish_press);
                            } else if (position == 6) {
                                quote.setImageResource(R.drawable.quote_press);
                            }
                        }

                    });
                }

                // Runs after the page callback is registered, so a jump made from the extra also
                // lights the matching tab.
                if (getIntent() != null) {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        // A missing key gives the "" default, so nothing jumps and the pager stays
                        // on page 0. For example, "QUOTES" goes to page 6, and an unknown value
                        // such as "CARD" matches no case and also leaves the page unchanged.
                        String forValue = extras.getString("for", "");

                        if (forValue != null && !forValue.isEmpty()) {
                            switch (forValue) {
                                case "BirthdayCake":
                                    pager.setCurrentItem(3);
                                    break;
                                case "QUOTES":
                                    pager.setCurrentItem(6);
                                    break;
                                case "PHOTO_FRAME":
                                    pager.setCurrentItem(4);
                                    break;
                                case "WISHES":
                                    pager.setCurrentItem(5);
                                    break;
                                case "RECORDED":
                                    pager.setCurrentItem(1);
                                    break;
                                case "SONG":
                                    pager.setCurrentItem(0);
                                    break;
                            }
                        }
                    }
                }

            });
        }).start();
    }

    /**
     * Resets all seven tabs to their unpressed images. It is only called from the page callback,
     * which is registered only after the null check has passed for every button.
     */
    void unpressAll(){

         song_with_name.setImageResource(R.drawable.song_with_name_unpresss);
         recording_song.setImageResource(R.drawable.record_unpress);
         card.setImageResource(R.drawable.card_unpress);
         cake.setImageResource(R.drawable.cake_unpress);
         frame.setImageResource(R.drawable.frame_unpress);
         wish.setImageResource(R.drawable.wish_unpress);
          quote.setImageResource(R.drawable.quote_unpress);
    }

    /**
     * Opens the image viewer for a tapped image. It sends the image's folder as "directory", the
     * folder's last path segment as "title", and the model itself as the serializable "uri".
     */
    @Override
    public void itemClicked(LANLEZA_FileSelectionModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("directory", model.getParent());
        // Takes the text after the last separator. For example, a parent of ".../files/Cards"
        // gives "Cards". A parent with no separator gives an index of -1 + 1 = 0, so the whole
        // string is used.
        bundle.putString("title", model.getParent()
                .substring(model.getParent().lastIndexOf(File.separator) + 1));
        bundle.putSerializable("uri", model);
        startActivity(new Intent(this, LANLEZA_ImageViewerActivity2.class).putExtras(bundle));
    }

    /**
     * The AdView is added to its container, and its unit id and size are set before loadAd,
     * because the Mobile Ads SDK needs both before a request. The request itself comes from
     * ConsentSDK.getAdRequest.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_my_creation);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Works out the screen width in dp for an anchored adaptive banner. For example, 1080 pixels
     * at density 3.0 gives 360 dp, and the library then picks a banner height for that width in
     * the current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
