/*
 * Shows an exit screen where a rate-star GIF plays once and then gives way to a five-star rating
 * row, from which the user can rate, open the store page or close the app. onCreate inflates the
 * layout, calls init() to bind views and then SetSize() to size them, and only then attaches
 * listeners, because every one of those steps reads the view fields that init() fills. The field
 * rated is the only state the listeners share: any star sets it to 1, and submit checks it and
 * resets it to -1. The "not now" and exit buttons both finish the task's activities and then end
 * the process.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LANLEZA_ExitActivity extends AppCompatActivity {

    ImageView s1, s2, s3, s4, s5, submit, notnow, exitbtn;
    LinearLayout topbg;
    Context mCon;

    /**
     * -1 means no star chosen yet. Every star listener writes 1 whatever star was tapped, so
     * submit only learns that some star was picked, not how many.
     */
    int rated = -1;
    ConstraintLayout starContainer;
    ImageView img_gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_exit);
        LANLEZA_HelperResizer.FS(this);
        // Kept as a Context so the anonymous click listeners can pass it to Toast.makeText, where
        // a bare this would mean the listener.
        mCon = this;
        init();
        SetSize();

        // The GIF is loaded into img_gif, and when it finishes its single loop the callback swaps
        // it for the star row. Both listener methods return false, so Glide still sets the
        // drawable on the target itself.
        Glide.with(this)
                .asGif() // Ensures it handles GIF files
                .load(R.drawable.rate_star) // Loads the GIF from drawable
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false; // Allow Glide to handle the failure normally
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1); // Set the loop count to 1 here
                        // The callback is registered on the GifDrawable Glide hands back. That
                        // lets onAnimationEnd fire after the one loop set just above, so the stars
                        // appear without a tap.
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // This code runs when the GIF animation ends
                                img_gif.setVisibility(View.INVISIBLE);
                                starContainer.setVisibility(View.VISIBLE); // Show the star container
                            }
                        });
                        return false; // Allow Glide to handle the resource normally
                    }
                })
                .into(img_gif); // Loads the GIF into the designated ImageView

// Click listener for img_gif to simulate animation end
        img_gif.setOnClickListener(new View.OnClickListener() {
            // Tapping the GIF skips the wait and makes the same visibility swap as onAnimationEnd.
            // If the animation ends later, the swap simply repeats with no further effect.
            @Override
            public void onClick(View v) {
                // This code runs when the user clicks on img_gif
                img_gif.setVisibility(View.INVISIBLE);
                starContainer.setVisibility(View.VISIBLE); // Show the star container
            }
        });

        // Each star sets rated to 1, clears all stars, then fills stars 1 to n. Clearing first means
        // picking a lower star after a higher one drops the extra stars.
        s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rated = 1;
                disableAllStars();
                s1.setImageResource(R.drawable.press_star);
            }
        });

        s2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rated = 1;
                disableAllStars();
                s1.setImageResource(R.drawable.press_star);
                s2.setImageResource(R.drawable.press_star);
            }
        });

        s3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rated = 1;
                disableAllStars();
                s1.setImageResource(R.drawable.press_star);
                s2.setImageResource(R.drawable.press_star);
                s3.setImageResource(R.drawable.press_star);
            }
        });

        s4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rated = 1;
                disableAllStars();
                s1.setImageResource(R.drawable.press_star);
                s2.setImageResource(R.drawable.press_star);
                s3.setImageResource(R.drawable.press_star);
                s4.setImageResource(R.drawable.press_star);
            }
        });

        s5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rated = 1;
                disableAllStars();
                s1.setImageResource(R.drawable.press_star);
                s2.setImageResource(R.drawable.press_star);
                s3.setImageResource(R.drawable.press_star);
                s4.setImageResource(R.drawable.press_star);
                s5.setImageResource(R.drawable.press_star);
            }
        });


        // With a star chosen, submit opens an ACTION_VIEW intent on the store details page for
        // getPackageName(). It then resets rated and clears the stars, so a second tap shows the
        // toast until a star is picked again.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rated == 1) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    rated = -1;
                    disableAllStars();
                } else {
                    // Reached while rated is still -1, meaning no star has been tapped since the
                    // screen opened or since the last submit.
                    Toast.makeText(mCon, "Please Select at least one Star.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the ones below it in the task, and
                // System.exit(0) then ends the process. The empty catch means a thrown exception
                // is dropped and the click just returns.
                finishAffinity();
                try {
                    System.exit(0);
                } catch (Exception ignored) {
                }
            }
        });
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
                try {
                    System.exit(0);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Must run after setContentView and before SetSize or any listener setup. Otherwise the fields
     * are still null when they are used.
     */
    private void init() {
        submit = (ImageView) findViewById(R.id.submit);
        notnow = (ImageView) findViewById(R.id.notnow);
        exitbtn = (ImageView) findViewById(R.id.exit);
        topbg = (LinearLayout) findViewById(R.id.logo);
        s1 = (ImageView) findViewById(R.id.s1);
        s2 = (ImageView) findViewById(R.id.s2);
        s3 = (ImageView) findViewById(R.id.s3);
        s4 = (ImageView) findViewById(R.id.s4);
        s5 = (ImageView) findViewById(R.id.s5);
        img_gif = findViewById(R.id.img_gif);
        starContainer = findViewById(R.id.starContainer);
    }

    /**
     * Resets all five stars to the empty image. Star listeners call it before filling stars 1 to
     * n, and submit calls it after opening the store.
     */
    private void disableAllStars() {
        s1.setImageResource(R.drawable.unpress_star);
        s2.setImageResource(R.drawable.unpress_star);
        s3.setImageResource(R.drawable.unpress_star);
        s4.setImageResource(R.drawable.unpress_star);
        s5.setImageResource(R.drawable.unpress_star);
    }

    /**
     * Sizes scale with screen pixels against a 1080x1920 base, multiplying before dividing to keep
     * integer precision. On a 720x1280 screen, topbg becomes 720 by 720*858/1080 = 572, submit and
     * notnow become 720*400/1080 = 266 by 1280*120/1920 = 80, and exit becomes 366 by 80.
     */
    private void SetSize() {
        RelativeLayout.LayoutParams topbgdP = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080
                , (getResources().getDisplayMetrics().widthPixels * 858) / 1080);
        topbg.setLayoutParams(topbgdP);

        LinearLayout.LayoutParams buttondP = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 400) / 1080
                , (getResources().getDisplayMetrics().heightPixels * 120) / 1920);

        // The same LayoutParams object is set on submit and notnow, so both get identical
        // dimensions.
        submit.setLayoutParams(buttondP);
        notnow.setLayoutParams(buttondP);

        LinearLayout.LayoutParams buttondP1 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 550) / 1080
                , (getResources().getDisplayMetrics().heightPixels * 120) / 1920);

        exitbtn.setLayoutParams(buttondP1);

        // img_gif and starContainer get the same 640x150 request, so the star row takes over a
        // slot of the GIF's size. Each of the five stars gets an equal 103x98.
        LANLEZA_HelperResizer.setSize(img_gif, 640, 150, false);
        LANLEZA_HelperResizer.setSize(starContainer, 640, 150, false);
        LANLEZA_HelperResizer.setSize(s1, 103, 98, false);
        LANLEZA_HelperResizer.setSize(s2, 103, 98, false);
        LANLEZA_HelperResizer.setSize(s3, 103, 98, false);
        LANLEZA_HelperResizer.setSize(s4, 103, 98, false);
        LANLEZA_HelperResizer.setSize(s5, 103, 98, false);
    }
}
