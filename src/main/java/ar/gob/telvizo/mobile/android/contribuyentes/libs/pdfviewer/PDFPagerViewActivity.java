/*
 * Shows one or more PDF files as swipeable pages, with a row of indicator dots and a share button
 * for the page on screen. onCreate builds the file list, title, share flag and FileProvider
 * authority, taking saved state first and intent extras second, then hands the list to
 * PDFPagerAdapter. The adapter's load callback and the page-change callback both drive enableUi,
 * so the share button appears only when the visible page has loaded. A page index is shared across
 * callbacks through previous_pos, which is 1-based. onNewIntent appends further files and dots
 * while the activity is running.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.adapters.pageradapter.PDFPagerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.model.PDFFile;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PDFPagerViewActivity
 * <p>
 * Renders a list of PDF files using a ViewPager2
 */
public class PDFPagerViewActivity extends AppCompatActivity {

    public static final String FILE_PATH_LIST = "file_path_list";
    public static final String FILE_PATH = "file_path";
    public static final String TITLE = "title";
    public static final String SHAREABLE = "shareable";
    public static final String FILE_PROVIDER = "file_provider";
    private String TAG = "PDFPagerViewActivity";

    private LinearLayout pager_indicator;
    /**
     * The 1-based position of the last selected page (position + 1), or 0 before any selection;
     * share and enableUi read the file at index previous_pos - 1.
     */
    int previous_pos = 0;
    /**
     * The number of dots added so far; it equals dots.size() after each addDot and bounds the
     * reset loop in onPageSelected.
     */
    private int dotsCount = 0;
    private List<ImageView> dots = new ArrayList<>();

    PDFPagerAdapter pagerAdapter;
    private ViewPager2 mViewPager;

    private String mTitle;
    private boolean mShareable;
    private String mFileProvider;
    /**
     * Each PDFFile carries a finish flag that starts at 0 and is set to 1 when its page reports a
     * successful load; the list is passed to the adapter in onCreate.
     */
    private List<PDFFile> mPDFFilePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfpager_view);
        Log.d("PDFPager", "On Create");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(Toolbar.VISIBLE);

        FloatingActionButton shareFAB = (FloatingActionButton) findViewById(R.id.shareFAB);
        shareFAB.setVisibility(View.GONE);

        shareFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String authority = mFileProvider;
                try {
                    // Turns the current page's file path into a content Uri under the
                    // mFileProvider authority. Any exception, such as a path outside the
                    // provider's configured paths, ends in the error toast instead of the chooser.
                    Uri imageUri = FileProvider.getUriForFile(PDFPagerViewActivity.this, authority,
                            new File(pagerAdapter.getFileList().get(previous_pos - 1).getFilePath()));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, mTitle));
                } catch (Exception e) {
                    Toast.makeText(PDFPagerViewActivity.this, getString(R.string.error_share), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        pager_indicator = findViewById(R.id.viewPagerCountDots);
        mViewPager = findViewById(R.id.pdf_view_pager);

        // Saved state takes priority over the intent, so a recreated activity restores the list it
        // saved rather than rereading the extras.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(FILE_PATH_LIST) != null) {
            mPDFFilePathList = savedInstanceState.getParcelableArrayList(FILE_PATH_LIST);
        } else if (getIntent() != null && getIntent().getStringArrayListExtra(FILE_PATH_LIST) != null) {
            mPDFFilePathList = getIntent().getParcelableArrayListExtra(FILE_PATH_LIST);
        }

        // This runs only on first creation, because after recreation the saved list already
        // contains this file and adding it again would duplicate the page.
        if (savedInstanceState == null && getIntent() != null && getIntent().getStringExtra(FILE_PATH) != null) {
            String file_path = getIntent().getStringExtra(FILE_PATH);
            mPDFFilePathList.add(new PDFFile(file_path, 0));
        }

        if (savedInstanceState != null && savedInstanceState.getString(TITLE) != null) {
            mTitle = savedInstanceState.getString(TITLE);
        } else if (getIntent() != null && getIntent().getStringExtra(TITLE) != null) {
            mTitle = getIntent().getStringExtra(TITLE);
        }

        if (savedInstanceState != null) {
            // A missing SHAREABLE key means shareable; once saved state exists, the intent is not
            // consulted for this flag or for the authority below.
            mShareable = savedInstanceState.getBoolean(SHAREABLE, true);
        } else if (getIntent() != null) {
            mShareable = getIntent().getBooleanExtra(SHAREABLE, true);
        }

        if (savedInstanceState != null) {
            mFileProvider = savedInstanceState.getString(FILE_PROVIDER);
        } else if (getIntent() != null) {
            mFileProvider = getIntent().getStringExtra(FILE_PROVIDER);
        }
        if (mTitle != null) {
            toolbar.setTitle(mTitle);
        }

        pagerAdapter = new PDFPagerAdapter(this, mPDFFilePathList, new PDFPagerAdapter.PDFLoadPageListener() {

            @Override
            public void onSuccess(int position) {
                // Marks the page as loaded, but changes the button only if that page is on screen,
                // so a neighbouring page finishing in the background does not show share for
                // another file.
                mPDFFilePathList.get(position).setFinish(1);
                if (position == mViewPager.getCurrentItem()) {
                    enableUi(1);
                }
            }

            @Override
            public void loadingAnotherPage(int position) {
            }

            @Override
            public void onError(int position, Exception e, String message) {
            }

        });

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Clears every dot before highlighting the selected one, so exactly one dot shows
                // as selected.
                for (int i = 0; i < dotsCount; i++) {
                    dots.get(i).setImageDrawable(ContextCompat.getDrawable(PDFPagerViewActivity.this, R.drawable.non_selected_item_dot));
                }
                dots.get(position).setImageDrawable(ContextCompat.getDrawable(PDFPagerViewActivity.this, R.drawable.selected_item_dot));

                int current = position + 1;

                // These branches fire only when crossing the last boundary; for example, with 3
                // dots, going from position 1 (previous_pos 2) to position 2 gives current 3 and
                // calls show_animation, and swiping back from position 2 (previous_pos 3) to
                // position 1 gives current 2 and calls hide_animation.
                if (current == dotsCount && previous_pos == dotsCount - 1) {
                    show_animation();
                } else if (current == dotsCount - 1 && previous_pos == dotsCount) {
                    hide_animation();
                }
                previous_pos = current;
                // The share button follows the newly shown page, visible if its finish flag is 1
                // and hidden while it is still loading.
                enableUi(mPDFFilePathList.get(previous_pos - 1).getFinish());

                // Refresh the selected page once the pager has handled the change
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment is looked up inside the posted runnable, and only
                        // NativePDFFragment pages receive refresh(0).
                        Fragment fragment = pagerAdapter.getItem(position);
                        if (fragment instanceof NativePDFFragment) {
                            ((NativePDFFragment) fragment).refresh(0);
                        }
                    }
                });
            }
        });

        setUiPageViewController();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPDFFilePathList != null) {
            // The cast requires an ArrayList; the field starts as one, and lists restored from a
            // Bundle are ArrayLists too.
            outState.putParcelableArrayList(FILE_PATH_LIST, (ArrayList<? extends Parcelable>) mPDFFilePathList);
        }
        if (mTitle != null) {
            outState.putString(TITLE, mTitle);
        }
        outState.putBoolean(SHAREABLE, mShareable);
        if (mFileProvider != null) {
            outState.putString(FILE_PROVIDER, mFileProvider);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("PDFPager", "onNewIntent");
        super.onNewIntent(intent);
        // The literal key matches FILE_PATH. The new file enters with finish 0, and a dot is added
        // so that the dot count keeps pace with the adapter's pages.
        String path = intent.getStringExtra("file_path");
        Log.d("PDFPager", "onNewIntent : filepath " + path);
        pagerAdapter.addFile(path, 0);
        pagerAdapter.notifyDataSetChanged();
        addDot();
    }

    public void show_animation() {
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hide_animation() {
        Animation slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_anim);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setUiPageViewController() {
        // Adds one dot per adapter item and marks the first as selected. This expects at least one
        // file, since with an empty list dots.get(0) throws IndexOutOfBoundsException.
        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            addDot();
        }
        dots.get(0).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
    }

    public void addDot() {
        ImageView dot = new ImageView(this);
        dot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dots.add(dot);

        params.setMargins(32, 0, 32, 0);
        // Before the increment, dotsCount still indexes the dot just added; the 32 margins are in
        // pixels, because setMargins takes raw pixels.
        pager_indicator.addView(dots.get(dotsCount), params);
        dotsCount++;
        // The indicator becomes visible once a second page exists; nothing here hides it again.
        if (dotsCount > 1) {
            pager_indicator.setVisibility(View.VISIBLE);
        }
    }

    private void enableUi(int finish) {
        // When sharing is disabled the button is left alone, so it stays GONE from onCreate.
        if (mShareable) {
            if (finish == 1) {
                findViewById(R.id.shareFAB).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shareFAB).setVisibility(View.GONE);
            }
        }
    }
}
