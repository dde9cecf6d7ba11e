/*
 * Screen for composing one piece of styled text: typing in the edit field is mirrored into a
 * preview TextView, while seek bars, two font labels and two colour pickers restyle that preview
 * and record each setting in fields. Done (toolbar button or menu item) packs the trimmed text and
 * those fields into a LANLEZA_TextViewInfo under "textInfo" and returns it with RESULT_OK; blank
 * text finishes without setting a result. The edit panel and the style panel are toggled so at
 * most one is open. Optional "text" and "color" extras seed the preview on start.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_TextViewInfo;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import top.defaults.colorpicker.ColorPickerPopup;

public class LANLEZA_CreateTextActivity extends AppCompatActivity {

    private SeekBar sbTextSize;
    private SeekBar sbTextSpace;
    private SeekBar sbLetterSpace;
    private SeekBar sbShadow;

    private ImageView ivAddText;
    private ImageView ivTextStyle;
    private ImageView ivTextColor, ivTextBackColor;
    private TextView tv, tvHint;
    private EditText edt;
    private LinearLayout llEdt;
    private TextView tvAwesome;
    private TextView tvBeyondWonderland;

    /**
     * These defaults are what gets returned for any setting the user never touches, so a caller
     * receives white text on white, size 15 and zero spacing and elevation unless changed.
     */
    private int lastSelectedColor = Color.WHITE;
    private int lastSelectedBackColor = Color.WHITE;
    private int lastSelectedTextSize = 15;
    private int textSpacing = 0;
    private float letterSpacing = 0;
    private int elevation = 0;
    /**
     * Holds the asset path of the last font label tapped and is returned exactly as stored.
     */
    private String typeFace = "";

    ConstraintLayout text_bg;
    LinearLayout ll_text_options;
    LinearLayout ll_edt;
    Activity mActivity;

    @Override
    public boolean onSupportNavigateUp() {
        // Routing through onBackPressed means an open edit panel is closed first instead of
        // leaving the screen.
        onBackPressed();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(this).inflate(R.menu.create_text_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same result logic as the done button in onCreate, so both exits return identical data;
        // text that is only whitespace counts as empty.
        if (item.getItemId() == R.id.menu_done) {
            if (tv.getText().toString().trim().isEmpty()) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("textInfo", new LANLEZA_TextViewInfo(tv.getText().toString().trim(), lastSelectedColor, lastSelectedBackColor, textSpacing, lastSelectedTextSize, typeFace, letterSpacing, elevation));
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_create_text);
        // The resizer calls below come after this call and after FS.
        LANLEZA_HelperResizer.getHeightAndWidth(this);
        mActivity = this;

        LANLEZA_HelperResizer.FS(this);
        // A view holds one click listener, so the anonymous listener set on back further down
        // replaces this lambda; both only call onBackPressed.
        findViewById(R.id.back).setOnClickListener((view) -> {
            onBackPressed();
        });
        findViewById(R.id.done).setOnClickListener((view) -> {
            if (tv.getText().toString().trim().isEmpty()) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("textInfo", new LANLEZA_TextViewInfo(tv.getText().toString().trim(), lastSelectedColor, lastSelectedBackColor, textSpacing, lastSelectedTextSize, typeFace, letterSpacing, elevation));
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.done), 80, 80, true);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sbTextSize = (SeekBar) findViewById(R.id.sb_text_size);
        sbTextSpace = (SeekBar) findViewById(R.id.sb_text_space);
        sbLetterSpace = (SeekBar) findViewById(R.id.sb_letter_space);
        sbShadow = (SeekBar) findViewById(R.id.sb_shadow);

        ivAddText = (ImageView) findViewById(R.id.iv_add_text);
        ivTextStyle = (ImageView) findViewById(R.id.iv_text_style);
        ivTextColor = (ImageView) findViewById(R.id.iv_text_color);
        ivTextBackColor = (ImageView) findViewById(R.id.iv_text_back);

        tv = (TextView) findViewById(R.id.tv);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        edt = (EditText) findViewById(R.id.edt);
        llEdt = (LinearLayout) findViewById(R.id.ll_edt);
        // llStyle is declared near the panel toggles but must be assigned here before any click
        // can reach setLLEdtVisibility or setLLStyleVisibility.
        llStyle = (LinearLayout) findViewById(R.id.ll_text_style);
        tvAwesome = (TextView) findViewById(R.id.tv_awesome);
        tvBeyondWonderland = (TextView) findViewById(R.id.tv_beyond_wonderland);
        text_bg = findViewById(R.id.text_bg);
        ll_text_options = findViewById(R.id.ll_text_options);
        // Same view as llEdt; setSize uses this name and the panel toggles use llEdt.
        ll_edt = findViewById(R.id.ll_edt);

        // Must run after every findViewById above, since setSize reads these fields.
        setSize();

        tvHint.setOnClickListener((view) -> {
            setLLEdtVisibility();
        });
        tv.setOnClickListener((view) -> {
            setLLEdtVisibility();
        });
        ivAddText.setOnClickListener((view) -> {
            setLLEdtVisibility();
        });
        ivTextStyle.setOnClickListener((view) -> {
            setLLStyleVisibility();
        });
        tvAwesome.setOnClickListener((view) -> {
            // The path is kept so the returned info can name the same font; the typeface is
            // created from assets again on every tap.
            typeFace = "fonts/fontawesome_normal.ttf";
            tv.setTypeface(Typeface.createFromAsset(getAssets(), typeFace));
        });
        tvBeyondWonderland.setOnClickListener((view) -> {
            typeFace = "fonts/beyond_wonderland.ttf";
            tv.setTypeface(Typeface.createFromAsset(getAssets(), typeFace));
        });

        // Each edit copies the whole field into tv, which in turn fires tv's watcher below to
        // update the hint.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: deleting the last character gives length 0, so the hint reappears over
                // the empty preview.
                tvHint.setVisibility(s.length() < 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sizes below 11 are raised to 11, so progress 5 shows and returns 11 sp; higher
                // values pass through unchanged.
                if (progress < 11) {
                    progress = 11;
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                lastSelectedTextSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbLetterSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Progress becomes em units for setLetterSpacing, e.g. progress 25 gives 0.25;
                    // below API 21 nothing changes and letterSpacing stays 0.
                    float f = progress / 100.0f;
                    tv.setLetterSpacing(f);
                    letterSpacing = f;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbTextSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same progress value is used as pixel padding on all four sides and returned
                // as textSpacing.
                textSpacing = progress;
                tv.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Elevation is recorded even below API 21, where the preview cannot show it, so
                // the returned value can differ from what was seen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv.setElevation(progress);
                }
                elevation = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivTextColor.setOnClickListener((view) -> {
            chooseColor();
        });
        ivTextBackColor.setOnClickListener((view) -> {
            chooseBackColor();
        });

        // Both extras are optional; a missing bundle leaves all defaults in place.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String text = bundle.getString("text", "");
                if (!text.isEmpty()) {
                    // Setting edt fires its watcher, so tv and the hint update without a separate
                    // call.
                    edt.setText(text);
                }
                // -1 is the "no colour" sentinel. Opaque white is also -1 as an ARGB int, so
                // passing white leaves tv's colour untouched. A passed colour is also the one
                // returned until the user picks another.
                int color = bundle.getInt("color", -1);
                if (color != -1) {
                    tv.setTextColor(color);
                    lastSelectedColor = color;
                }
            }
        }
    }

    /**
     * The resizer receives these fixed dimensions; tv, the edit panel and the hint get the same
     * size and top margin so they sit stacked in one spot.
     */
    private void setSize() {
        LANLEZA_HelperResizer.setSize(text_bg, 991, 1810, true);
        LANLEZA_HelperResizer.setSize(tv, 783, 302, true);
        LANLEZA_HelperResizer.setSize(ll_edt, 783, 302, true);
        LANLEZA_HelperResizer.setSize(tvHint, 783, 302, true);
        LANLEZA_HelperResizer.setSize(ivAddText, 113, 113, true);
        LANLEZA_HelperResizer.setSize(ivTextStyle, 113, 113, true);
        LANLEZA_HelperResizer.setSize(ivTextColor, 113, 113, true);
        LANLEZA_HelperResizer.setSize(ivTextBackColor, 113, 113, true);
        LANLEZA_HelperResizer.setSize(llStyle, 961, 108, true);
        LANLEZA_HelperResizer.setMargin(tv, 0, 530, 0, 0);
        LANLEZA_HelperResizer.setMargin(ll_edt, 0, 530, 0, 0);
        LANLEZA_HelperResizer.setMargin(tvHint, 0, 530, 0, 0);
    }


    /**
     * The popup is anchored on tv and starts at the stored back colour; only onColorPicked stores
     * a value, so live changes are ignored and cancelling keeps the previous colour.
     */
    private void chooseBackColor() {
        new ColorPickerPopup.Builder(this)
                .initialColor(lastSelectedBackColor)
                .enableBrightness(true)
                .enableAlpha(true)
                .okTitle("OK")
                .cancelTitle("CANCEL")
                .showIndicator(true)
                .showValue(true)
                .build()
                .show(tv, new ColorPickerPopup.ColorPickerObserver() {
                    @Override
                    public void onColorPicked(int color) {
                        lastSelectedBackColor = color;
                        // The value is applied as a flat background colour and saved so the
                        // returned info and the next popup match it.
                        tv.setBackgroundColor(color);
                    }

                    @Override
                    public void onColor(int color, boolean fromUser) {

                    }
                });
    }

    /**
     * Mirrors chooseBackColor for the text colour, starting from lastSelectedColor, which may have
     * come from the "color" extra.
     */
    private void chooseColor() {
        new ColorPickerPopup.Builder(this)
                .initialColor(lastSelectedColor)
                .enableBrightness(true)
                .enableAlpha(true)
                .okTitle("OK")
                .cancelTitle("CANCEL")
                .showIndicator(true)
                .showValue(true)
                .build()
                .show(tv, new ColorPickerPopup.ColorPickerObserver() {
                    @Override
                    public void onColorPicked(int color) {
                        lastSelectedColor = color;
                        // Saving here is what makes the picked colour part of the returned info.
                        tv.setTextColor(color);
                    }

                    @Override
                    public void onColor(int color, boolean fromUser) {

                    }
                });
    }

    /**
     * Assigned in onCreate; read by both panel toggles and setSize.
     */
    private LinearLayout llStyle;

    /**
     * Closes the style panel first, then flips the edit panel, so only one panel is visible.
     * Example: with style open, tapping the preview calls setLLStyleVisibility, which sees llEdt
     * gone and just hides style; llEdt then becomes visible. That exclusivity is why the two
     * methods cannot call each other endlessly.
     */
    void setLLEdtVisibility() {
        if (llStyle.getVisibility() == View.VISIBLE)
            setLLStyleVisibility();
        llEdt.setVisibility(llEdt.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (llEdt.getVisibility() == View.VISIBLE) {
            // Focus is requested before showing the keyboard so the input method targets edt; the
            // explicit show happens only on API 23 and above.
            edt.requestFocus();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
            }
        } else
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    /**
     * Hides the edit panel, and with it the keyboard, before flipping the style panel.
     */
    void setLLStyleVisibility() {
        if (llEdt.getVisibility() == View.VISIBLE)
            setLLEdtVisibility();
        llStyle.setVisibility(llStyle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the edit panel is checked: back with it open just closes it and the keyboard, while
     * back with the style panel open leaves the screen without a result.
     */
    public void onBackPressed() {
        if (llEdt.getVisibility() == View.VISIBLE)
            setLLEdtVisibility();
        else
            super.onBackPressed();
    }
}
