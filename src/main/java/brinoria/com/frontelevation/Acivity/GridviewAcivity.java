/*
 * Shows a two-column grid of design images for one category, whose id and title come from the
 * launching intent or from saved state. When a network is connected, the GetImages task posts the
 * category id to an image service, adding a views sort when popular is selected, and lists the
 * parsed rows. Otherwise, or when the service returns nothing, the grid falls back to rows cached
 * in the local database for the same category. Popular and latest taps clear modelImages, cancel
 * any running task and start a new one, while shuffle rotates a copy of the current modelImages by
 * a moving offset. Each list shown is also handed to data.setModelImages, and tapping an item
 * opens ViewPagerOnlineAcivity at its position, with an interstitial ad first at every 22nd
 * position when one is loaded.
 */
package brinoria.com.frontelevation.Acivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import brinoria.com.frontelevation.Check.CheckArraylist;
import brinoria.com.frontelevation.Check.data;
import brinoria.com.frontelevation.R;
import brinoria.com.frontelevation.adopter.AdopterOnline;
import brinoria.com.frontelevation.data.DatabaseHelper;
import brinoria.com.frontelevation.data.UrlDetails;
import brinoria.com.frontelevation.extra.RecyclerTouchListener;
import brinoria.com.frontelevation.json.ServiceHandler;
import brinoria.com.frontelevation.model.ModelImage;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GridviewAcivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    WP7ProgressBar progressBar;
    LinearLayout populor, latest, shufel, linearLayout;
    TextView populortext, latesttext;
    ImageView nointernet, latestiamge, popularimage;
    /**
     * Start index of the shuffle rotation; each shuffle tap adds 10 to it and drops it back to 10
     * once it passes the list size.
     */
    int shuffleOffset;
    ProgressBar progressBar1;
    Button retry;
    AdopterOnline adapterImages;
    /**
     * Category title and id, static so GetImages and the cache queries read the same values;
     * onCreate restores them from the intent or saved state, and onSaveInstanceState writes them
     * back.
     */
    static String name, id;
    InterstitialAd loadInterstitialAd;

    /**
     * Most recent image request, kept so a popular or latest tap can cancel it before starting
     * another.
     */
    public AsyncTask<String, Void, Void> getImages;
    private DatabaseHelper databaseHelper = null;

    /**
     * Rows from the last service answer; GetImages appends to it, the sort taps clear it, and
     * shuffle builds rotated copies from it.
     */
    ArrayList<ModelImage> modelImages = new ArrayList<>();

    /**
     * isPopular adds the views sort to the next request and is passed to each adapter built from
     * service rows.
     */
    Boolean isPopular = false, shufelcheck = false, fsttime = false;
    public String appTheme, DateFormatSelected = "CurrDateFormat";

    private Dao<UrlDetails, Integer> designDetailses1;
    /**
     * Cache rows for the category and the images built from them, used when the service path gives
     * nothing.
     */
    private List<UrlDetails> detailsesList;
    ArrayList<ModelImage> urlmodelnew;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored choice, default "12", is read and applied before setContentView so the chosen
        // style reaches the inflated layout. getcolor reads the same key under the same
        // preferences name. A value outside 0 to 14 sets no style here, while getcolor turns it
        // into Grey.
        appTheme = getApplication().getSharedPreferences(DateFormatSelected, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (appTheme.equals("0"))
            setTheme(R.style.Black);
        else if (appTheme.equals("1"))
            setTheme(R.style.Orange);
        else if (appTheme.equals("2"))
            setTheme(R.style.Golden);
        else if (appTheme.equals("3"))
            setTheme(R.style.LightGreen);
        else if (appTheme.equals("4"))
            setTheme(R.style.DarkGreen);
        else if (appTheme.equals("5"))
            setTheme(R.style.Red);
        else if (appTheme.equals("6"))
            setTheme(R.style.Blue);
        else if (appTheme.equals("7"))
            setTheme(R.style.Purple);
        else if (appTheme.equals("8"))
            setTheme(R.style.Brown);
        else if (appTheme.equals("9"))
            setTheme(R.style.LightBlue);
        else if (appTheme.equals("10"))
            setTheme(R.style.Magenta);
        else if (appTheme.equals("11"))
            setTheme(R.style.RedOrange);
        else if (appTheme.equals("12"))
            setTheme(R.style.Grey);
        else if (appTheme.equals("13"))
            setTheme(R.style.Silver);
        else if (appTheme.equals("14"))
            setTheme(R.style.LightRed);
        setContentView(R.layout.activity_gridview_acivity);
        // Initialises the shared ImageLoader singleton with its default configuration each time
        // the activity is created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //Init Ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The interstitial starts loading now so it may be ready when a 22nd position is tapped;
        // the listener set at the end of onCreate reloads it after each close.
        loadInterstitialAd = new InterstitialAd(this);
        loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        loadInterstitialAd.loadAd(adRequest1);

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.wp7progressBar);
        populor = findViewById(R.id.popolr);
        latest = findViewById(R.id.latest);
        shufel = findViewById(R.id.shufel);
        populortext = findViewById(R.id.populortext);
        latesttext = findViewById(R.id.latesttext);
        linearLayout = findViewById(R.id.layoutbtn);
        latestiamge = findViewById(R.id.imagelatest);
        popularimage = findViewById(R.id.imagelpoplar);
        progressBar1 = findViewById(R.id.pbHeaderProgress);
        nointernet = findViewById(R.id.image);
        retry = findViewById(R.id.btn);
        // Progress, retry and no-internet views start hidden; only the offline and failed paths
        // show them.
        progressBar1.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        nointernet.setVisibility(View.GONE);


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Up arrow enabled here; onSupportNavigateUp turns its tap into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Two-column grid, reused by the offline path below.
        final GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        // A fresh start reads the category from the intent; a recreated activity reads what
        // onSaveInstanceState stored, which was put as strings and is read back through
        // getSerializable with a cast.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                name = null;
                id = null;
            } else {
                name = extras.getString("name");
                id = extras.getString("id");
            }
        } else {
            id = (String) savedInstanceState.getSerializable("id");
            name = (String) savedInstanceState.getSerializable("name");
        }
        toolbar.setTitle(name);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also accepts a connection still being set up, a looser test than
        // the isNetworkAvailable check used after a request.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected)
        {
            // Below API 22 the rounded background is tinted with the theme colour at run time;
            // newer versions use the roundconner1 resource instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                Drawable newdrawable = setTint(drawable, ContextCompat.getColor(GridviewAcivity.this, getcolor()));
                latest.setBackground(newdrawable);
                shufel.setBackground(newdrawable);
            } else {
                latest.setBackgroundResource(R.drawable.roundconner1);
                shufel.setBackgroundResource(R.drawable.roundconner1);
            }
            // The starting state selects latest: latest and shuffle get the selected background
            // and latest gets white text, while popular keeps the plain one with black text,
            // matching isPopular false.
            populor.setBackgroundResource(R.drawable.roundconner);
            latesttext.setTextColor(Color.WHITE);
            populortext.setTextColor(Color.BLACK);
            popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
            // First request runs with isPopular false, so no sort parameter is sent.
            getImages = new GetImages().execute();
        }
        else {
            // Offline: show the images cached for this category
            try
            {
                // Sort buttons are hidden because sorting needs the service.
                linearLayout.setVisibility(View.GONE);
                designDetailses1 = getHelper().geUrlDao();
                // Cached rows whose child2 equals the category id.
                detailsesList = designDetailses1.queryBuilder().where().eq("child2", id).query();
                Log.d("check855", "" + detailsesList.size());
            }
            catch(Exception e)
            {
                // On a query failure detailsesList keeps its earlier value, which is null on first
                // use, and the null check below turns that into an empty list.
                Log.d("check5","" + e);
            }

            // nulla makes size() return 0, so the null case lands in the not-found branch instead
            // of throwing at size().
            if(detailsesList == null)
            {
                nulla();
            }

            if(detailsesList.size() > 0)
            {
                Log.d("Check5875","yes" + detailsesList.size());
                urlmodelnew = new ArrayList<>();

                for(int i =0 ;i<detailsesList.size();i++)
                {
                    UrlDetails details = detailsesList.get(i);
                    String child1 = details.child1;
                    String id = details.id;
                    String child2 = details.child2;
                    String image = details.imageurl;
                    // Cache rows give only id, image URL, child1 and child2; views is the fixed
                    // string "54" and thumb is left empty.
                    ModelImage modelImage = new ModelImage(id,"54",image,"",child1,child2);
                    urlmodelnew.add(modelImage);
                }
                // data receives the same list the adapter shows, as on each path here that sets an
                // adapter, so the shared list and the grid keep one order.
                data.setModelImages(urlmodelnew);
                recyclerView.setLayoutManager(gridLayout);
                // The offline grid always gets false as the popular flag.
                AdopterOnline adopterOnline = new AdopterOnline(GridviewAcivity.this,urlmodelnew,false);
                recyclerView.setAdapter(adopterOnline);
            }
            else
            {
                // No cache for this category, so retry and the no-internet image are shown.
                retry.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.VISIBLE);
                Toast.makeText(GridviewAcivity.this,"Image Not Found In Cache For This Category",Toast.LENGTH_LONG).show();
            }

        }

        // Retry shows the small progress bar. It then either restores the online state as onCreate
        // does and starts a request, or, when still offline, brings the retry controls back after
        // 200 ms.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar1.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    progressBar1.setVisibility(View.GONE);
                    // Sort bar shown again, since the offline path hides it.
                    linearLayout.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                        Drawable newdrawable = setTint(drawable, ContextCompat.getColor(GridviewAcivity.this, getcolor()));
                        latest.setBackground(newdrawable);
                        shufel.setBackground(newdrawable);
                    } else {
                        latest.setBackgroundResource(R.drawable.roundconner1);
                        shufel.setBackgroundResource(R.drawable.roundconner1);
                    }
                    populor.setBackgroundResource(R.drawable.roundconner);
                    latesttext.setTextColor(Color.WHITE);
                    populortext.setTextColor(Color.BLACK);
                    popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    getImages = new GetImages().execute();
                } else {
                    // After 200 ms the progress bar is swapped back for the no-internet image and
                    // retry button, so each failed tap shows the bar briefly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar1.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });

        // Popular tap reloads with the views sort. Offline it only shows a toast, and any
        // exception is logged and dropped.
        populor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    Log.d("", "");
                    if (isConnected) {
                        isPopular = true;
                        modelImages.clear();
                        // The grid stays hidden from here until onPostExecute of the new task
                        // makes it visible.
                        recyclerView.setVisibility(View.GONE);
                        // The old adapter is detached before the list is refilled.
                        recyclerView.setAdapter(null);
                        // Null until the first answer or a shuffle has been shown.
                        if (adapterImages != null) adapterImages.clear();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                            Drawable newdrawable = setTint(drawable, ContextCompat.getColor(GridviewAcivity.this, getcolor()));
                            populor.setBackground(newdrawable);
                        } else {
                            populor.setBackgroundResource(R.drawable.roundconner1);
                        }
                        populortext.setTextColor(Color.WHITE);
                        latest.setBackgroundResource(R.drawable.roundconner);
                        latesttext.setTextColor(Color.BLACK);
                        popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp1);
                        latestiamge.setImageResource(R.drawable.ic_fiber_new_black_24dp);
                        // A cancelled AsyncTask does not run onPostExecute, so its rows never
                        // reach modelImages and its progress bar would stay up. Hiding it here
                        // covers that, and the new task's onPreExecute shows it again.
                        if (getImages.getStatus() == AsyncTask.Status.RUNNING) {
                            getImages.cancel(true);
                            progressBar.hideProgressBar();
                        }
                        shufelcheck = false;
                        getImages = new GetImages().execute();
                    } else {
                        Toast.makeText(GridviewAcivity.this, "On Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("check", "" + e);
                }
            }
        });
        // Latest tap mirrors the popular tap with isPopular false, so the request carries no sort
        // parameter and latest is shown selected.
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    Log.d("", "");
                    if (isConnected) {
                        isPopular = false;
                        modelImages.clear();
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        if (adapterImages != null) adapterImages.clear();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                            Drawable newdrawable = setTint(drawable, ContextCompat.getColor(GridviewAcivity.this, getcolor()));
                            latest.setBackground(newdrawable);
                        } else {
                            latest.setBackgroundResource(R.drawable.roundconner1);
                        }
                        latesttext.setTextColor(Color.WHITE);
                        populor.setBackgroundResource(R.drawable.roundconner);
                        populortext.setTextColor(Color.BLACK);
                        popularimage.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                        latestiamge.setImageResource(R.drawable.ic_fiber_new_black_24dp1);
                        if (getImages.getStatus() == AsyncTask.Status.RUNNING) {
                            getImages.cancel(true);
                            progressBar.hideProgressBar();
                        }
                        shufelcheck = false;
                        getImages = new GetImages().execute();

                    } else {
                        Toast.makeText(GridviewAcivity.this, "On Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("check", "" + e);
                }
            }
        });
        // Shuffle works on the rows already in modelImages and sends no request.
        shufel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("check85", "" + fsttime);
                // With 25 rows, taps move the offset to 10, then 20, then 30, which is over 25 and
                // drops to 10, so it cycles 10, 20, 10, 20. With 10 rows or fewer the first pass
                // always wraps, so the order never changes.
                shuffleOffset = shuffleOffset + 10;

                // With an empty list, the offset becomes 10, the single pass resets it to 0, and the
                // result is empty. When the offset equals the size exactly, the first pass wraps and
                // the order stays unrotated.
                if (shuffleOffset > modelImages.size()) {
                    shuffleOffset = 10;
                }
                Log.d("check75", "" + shuffleOffset);
                Log.d("check75", "" + modelImages.size());
                ArrayList<ModelImage> Shuffelimages = new ArrayList<>();
                // Runs size + 1 times: one pass wraps the offset back to 0 and the other size passes
                // each add one item. With 25 items and offset 10, this adds indices 10 to 24, wraps,
                // then adds 0 to 9, so every item appears once and the offset ends where it started.
                for (int i = 0; i <= modelImages.size(); i++) {

                    if (!(shuffleOffset < modelImages.size())) {
                        shuffleOffset = 0;
                    } else {

                        ModelImage imageget = modelImages.get(shuffleOffset);
                        Log.d("check785", "" + imageget.getId());
                        Shuffelimages.add(imageget);
                        shuffleOffset = shuffleOffset + 1;
                    }
                }

                Log.d("check75", "" + Shuffelimages.size());
                // shufelcheck marks that the grid shows a rotation; each new request and each
                // answer clear it again.
                shufelcheck = true;
                data.setModelImages(Shuffelimages);
                recyclerView.setLayoutManager(new GridLayoutManager(GridviewAcivity.this, 2));
                Log.d("check45", "" + Shuffelimages.size());
                // New adapter over the rotated copy; modelImages keeps the service order, so the
                // next tap rotates from that order again rather than from this result.
                adapterImages = new AdopterOnline(GridviewAcivity.this, Shuffelimages, isPopular);
                recyclerView.setAdapter(adapterImages);
            }
        });

        // Item taps go through RecyclerTouchListener; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(GridviewAcivity.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Log.d("check54", "yes" + shufelcheck);

                // Every 22nd item shows an interstitial before opening the pager
                if (!(position % 22 == 0) || position == 0) {
                    Intent intent = new Intent(GridviewAcivity.this, ViewPagerOnlineAcivity.class);
                    intent.putExtra("key1", "" + position);
                    Log.d("check45", "" + position);
                    startActivity(intent);
                } else {

                    // With no ad loaded, the tap falls through to opening the pager directly.
                    if (loadInterstitialAd.isLoaded()) {
                        Toast.makeText(GridviewAcivity.this, "AD Loading", Toast.LENGTH_SHORT).show();
                        Log.d("check", "yes2");
                        Handler handler = new Handler();
                        // The ad shows 1200 ms after the toast; the pager is opened later by
                        // onAdClosed, not here.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                loadInterstitialAd.show();
                            }
                        }, 1200);
                        // Position stored so onAdClosed can open the pager at the tapped item.
                        CheckArraylist.setClick(position);
                    } else {
                        Intent intent = new Intent(GridviewAcivity.this, ViewPagerOnlineAcivity.class);
                        intent.putExtra("key1", "" + position);
                        Log.d("check45", "" + position);
                        startActivity(intent);
                    }
                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // After an interstitial closes, a new one is requested for the next 22nd position, and the
        // pager opens at the position the tap stored.
        loadInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Log.d("check4", "yes");
                AdRequest interstial = new AdRequest.Builder().build();
                loadInterstitialAd.loadAd(interstial);
                Intent intent = new Intent(GridviewAcivity.this, ViewPagerOnlineAcivity.class);
                intent.putExtra("key1", "" + CheckArraylist.getClick());
                startActivity(intent);
            }
        });
    }

    /**
     * Created on first use through OpenHelperManager and kept until onDestroy releases it; both
     * the offline start and the empty-answer fallback get their DAO through here.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only when a helper was taken, so releases match getHelper calls; clearing the
        // field makes a later getHelper take a fresh one.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    // Replaces a failed cache query result with an empty list of size 0
    void nulla() {
        // Anonymous list whose size() is 0 and whose add methods store nothing. The callers here
        // read only size(), so the count check sends them to the not-found branch.
        detailsesList = new List<UrlDetails>() {
            @Override
            public void add(int index, UrlDetails element) {

            }

            @Override
            public boolean add(UrlDetails urlDetails) {
                return false;
            }

            @Override
            public boolean addAll(int index, @NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public UrlDetails get(int index) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator<UrlDetails> iterator() {
                return null;
            }

            @Override
            public int lastIndexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator(int index) {
                return null;
            }

            @Override
            public UrlDetails remove(int index) {
                return null;
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public void replaceAll(UnaryOperator<UrlDetails> operator) {

            }

            @Override
            public boolean retainAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public UrlDetails set(int index, UrlDetails element) {
                return null;
            }

            @Override
            public int size() {
                return 0;
            }

            @Override
            public void sort(Comparator<? super UrlDetails> c) {

            }

            @Override
            public Spliterator<UrlDetails> spliterator() {
                return null;
            }

            @NonNull
            @Override
            public List<UrlDetails> subList(int fromIndex, int toIndex) {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the category under the keys onCreate reads back when the activity is recreated.
        outState.putString("id", id);
        outState.putString("name", name);
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        // Toolbar up arrow behaves as the back button.
        onBackPressed();
        return true;
    }


    /**
     * Fetches the category's images off the UI thread and builds the grid when done; every start
     * site clears modelImages first, so each run replaces the shown rows.
     */
    private class GetImages extends AsyncTask<String, Void, Void> {
        /**
         * If the call throws OutOfMemoryError, json stays " ", which fails JSON parsing, so no
         * rows are added.
         */
        String json = " ";
        /**
         * Rows parsed in the background. onPostExecute adds them to modelImages on the UI thread,
         * so a task cancelled by a sort tap adds nothing.
         */
        ArrayList<ModelImage> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Large progress bar shown for the request; onPostExecute, or a sort tap's cancel,
            // hides it.
            progressBar.showProgressBar();
            Log.d("check85", "" + fsttime);
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                List<NameValuePair> params = new ArrayList<>();
                ServiceHandler sh = new ServiceHandler();
                // Form fields sent by POST are type, the category id, and sort=views only when
                // isPopular is set. A null id is sent as the text "null" by the concatenation.
                params.add(new BasicNameValuePair("type", "2"));
                params.add(new BasicNameValuePair("id", "" + id));
                if (isPopular) {
                    params.add(new BasicNameValuePair("sort", "views"));
                }

                try {
                    // The response body is kept in json for the parsing below.
                    json = sh.makeServiceCall("http://images.example/new/images2.php", ServiceHandler.POST, params);
                } catch (OutOfMemoryError o) {

                }

                Log.e("check45", "" + json);
            } catch (Exception e) {
                Log.d("check", "" + e);
                // A failure while building or sending the request ends the task with no rows, and
                // onPostExecute then takes the empty-answer path.
                return null;
            }
            try {
                // The answer must be a JSON array of objects, each with id, views, image, thumb,
                // child1 and child2. A missing key or bad syntax stops parsing, and rows already
                // added are kept.
                JSONArray jsonArray = new JSONArray(json);

                Log.e("check45", "" + jsonArray);
                Log.d("json", "ya" + json);
                // The row's id shadows the category id, which has already been sent in params
                // above.
                for (int j = 0; j < jsonArray.length(); j++) {
                    Log.d("json", "ya" + json);
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String id = jsonObject.getString("id");
                    String views = jsonObject.getString("views");
                    String image = jsonObject.getString("image");
                    String thumb = jsonObject.getString("thumb");
                    String child1 = jsonObject.getString("child1");
                    String child2 = jsonObject.getString("child2");
                    rows.add(new ModelImage(id, views, image, thumb, child1, child2));
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appended, never replaced. Every caller clears modelImages before starting a new
            // request.
            modelImages.addAll(rows);
            // Progress hidden and the grid shown again whatever the outcome.
            progressBar.hideProgressBar();
            recyclerView.setVisibility(View.VISIBLE);
            try {
                // An empty answer, from a failure or from a category with no rows, takes the
                // fallback path.
                if (modelImages.size() == 0) {
                    // isNetworkAvailable needs a connected Wi-Fi network, or a mobile one with a
                    // known subtype. If it holds, the service was reachable but gave nothing, so
                    // cached rows are tried.
                    if (isNetworkAvailable(GridviewAcivity.this)) {



                        try
                        {
                            // Same cache lookup as the offline start in onCreate, with the sort
                            // bar hidden.
                            linearLayout.setVisibility(View.GONE);
                            designDetailses1 = getHelper().geUrlDao();
                            detailsesList = designDetailses1.queryBuilder().where().eq("child2", id).query();
                            Log.d("check855", "" + detailsesList.size());
                        }
                        catch(Exception e)
                        {
                            Log.d("check5","" + e);
                        }

                        if(detailsesList == null)
                        {
                            nulla();
                        }

                        if(detailsesList.size() > 0)
                        {
                            Log.d("Check5875","yes" + detailsesList.size());
                            urlmodelnew = new ArrayList<>();

                            for(int i =0 ;i<detailsesList.size();i++)
                            {
                                UrlDetails details = detailsesList.get(i);
                                String child1 = details.child1;
                                String id = details.id;
                                String child2 = details.child2;
                                String image = details.imageurl;
                                ModelImage modelImage = new ModelImage(id,"54",image,"",child1,child2);
                                urlmodelnew.add(modelImage);
                            }
                            recyclerView.setLayoutManager(new GridLayoutManager(GridviewAcivity.this, 2));
                            AdopterOnline adopterOnline = new AdopterOnline(GridviewAcivity.this,urlmodelnew,false);
                            recyclerView.setAdapter(adopterOnline);
                            data.setModelImages(urlmodelnew);
                        }
                        else
                        {
                            // Network is up but neither the service nor the cache has images, so
                            // retry is hidden and the maintenance image replaces the no-internet
                            // one.
                            retry.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            nointernet.setImageResource(R.drawable.maintenance);
                        }


                    } else {
                        // No usable network, so retry and the no-internet image let the user try
                        // again.
                        progressBar1.setVisibility(View.GONE);
                        retry.setVisibility(View.VISIBLE);
                        nointernet.setVisibility(View.VISIBLE);
                    }
                    fsttime = true;
                    shufelcheck = false;
                }else {
                    // Service rows shown; the adapter gets modelImages itself, the same list
                    // shuffle later rotates and data receives.
                    GridLayoutManager gridLayout = new GridLayoutManager(GridviewAcivity.this, 2);
                    recyclerView.setLayoutManager(gridLayout);
                    Log.d("check45", "" + modelImages.size());
                    adapterImages = new AdopterOnline(GridviewAcivity.this, modelImages, isPopular);
                    recyclerView.setAdapter(adapterImages);
                    data.setModelImages(modelImages);
                    fsttime = true;
                    shufelcheck = false;
                }

            } catch (Exception e) {
                // Errors while building the grid are only logged.
                Log.d("yes", "" + e);
            }
        }
    }
    /**
     * Wraps the drawable with DrawableCompat so the tint also applies below API 22, where onCreate
     * and the tap handlers call this, and returns the wrapped drawable to set as a background.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }
    /**
     * Maps the stored theme choice to a colour resource for tinting, using the same preferences
     * name and key as onCreate; a missing or unknown value gives Grey, as does the default "12".
     */
    int getcolor() {
        String Showcolor = getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        int color = R.color.Grey;
        if (Showcolor.equals("0"))
            color = R.color.Black;
        else if (Showcolor.equals("1"))
            color = R.color.Orange;
        else if (Showcolor.equals("2"))
            color = R.color.Golden;
        else if (Showcolor.equals("3"))
            color = R.color.LightGreen;
        else if (Showcolor.equals("4"))
            color = R.color.DarkGreen;
        else if (Showcolor.equals("5"))
            color = R.color.Red;
        else if (Showcolor.equals("6"))
            color = R.color.Blue;
        else if (Showcolor.equals("7"))
            color = R.color.Purple;
        else if (Showcolor.equals("8"))
            color = R.color.Brown;
        else if (Showcolor.equals("9"))
            color = R.color.LightBlue;
        else if (Showcolor.equals("10"))
            color = R.color.Magenta;
        else if (Showcolor.equals("11"))
            color = R.color.RedOrange;
        else if (Showcolor.equals("12"))
            color = R.color.Grey;
        else if (Showcolor.equals("13"))
            color = R.color.Silver;
        else if (Showcolor.equals("14"))
            color = R.color.LightRed;

        return color;
    }
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, for no active network, for one not both available and
        // connected, or when the lookup throws; otherwise the network type decides.
        if (context == null) return false;
        try{
        ConnectivityManager connectivityManager
                = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected()) {
            return isConnectionAvailable( activeNetworkInfo);
        } else {
            return false;
        }}
        catch(Exception e){
            e.printStackTrace();
                return false;
        }


    }

    private static boolean isConnectionAvailable(NetworkInfo info) {
        // Wi-Fi always counts, mobile counts only when its subtype is known, and any other type,
        // such as Ethernet, counts as unavailable.
        return info.getType() == ConnectivityManager.TYPE_WIFI ||
                (info.getType() == ConnectivityManager.TYPE_MOBILE
                        && info.getSubtype() != TelephonyManager.NETWORK_TYPE_UNKNOWN);
    }
}
