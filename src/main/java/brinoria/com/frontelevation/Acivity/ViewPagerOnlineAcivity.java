/*
 * Pages through the list the grid stored in data, building one ImageView per page through an
 * inline PagerAdapter and loading its full image with the shared display options. The start page
 * comes from the "key1" extra. The shown page is written as a UrlDetails row at start and again on
 * every later page change. A DatabaseHelper is obtained in onCreate and released in onDestroy, so
 * cache calls rely on that window.
 */
package brinoria.com.frontelevation.Acivity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import brinoria.com.frontelevation.Check.data;
import brinoria.com.frontelevation.R;
import brinoria.com.frontelevation.adopter.AdopterOnline;
import brinoria.com.frontelevation.data.DatabaseHelper;
import brinoria.com.frontelevation.data.UrlDetails;
import brinoria.com.frontelevation.model.ModelImage;

/**
 * Shows the grid's list (Check.data) one image a page, starting at the position in "key1", and
 * caches each image it shows for the offline grid.
 */
public class ViewPagerOnlineAcivity extends AppCompatActivity {
    /**
     * The same list object data holds, not a copy, so the pager's count and pages follow it.
     */
    ArrayList<ModelImage> images;
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_online_acivity);
        images = data.getModelImages();
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerOnlineAcivity.this);
                ImageLoader.getInstance().displayImage(images.get(position).getImage(), imageView, AdopterOnline.OPTIONS);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Integer.parseInt throws if the extra is missing or not a number; "3", for example, opens
        // page 3.
        int position = Integer.parseInt(getIntent().getStringExtra("key1"));
        viewPager.setCurrentItem(position);
        // The listener is added after setCurrentItem, so the start page is not reported to it; the
        // explicit cache call below covers that page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                cache(images.get(position));
            }
        });
        cache(images.get(position));
    }

    /**
     * createIfNotExists keys on id, so revisiting a page adds no second row, and any failure is
     * only logged.
     */
    private void cache(ModelImage image) {
        UrlDetails details = new UrlDetails();
        details.id = image.getId();
        details.imageurl = image.getImage();
        details.child1 = image.getChild1();
        details.child2 = image.getChild2();
        try {
            databaseHelper.geUrlDao().createIfNotExists(details);
        } catch (Exception e) {
            Log.d("check5", "" + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }
}
