/*
 * Displays a swipeable pager of images whose string list arrives in the intent's "images" extra
 * and is handed to an ImageSliderPagerAdapter. The title bar's left button is restyled as a cancel
 * icon with its own click listener and made visible.
 */
package com.raltetix.rs.activity.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.edit.view.ExtendedViewPager;
import com.raltetix.rs.activity.meizu.R;

import java.util.ArrayList;

public class ImageSliderActivity extends ASPAbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTag(ImageSliderActivity.class.getSimpleName());
        setContentView(R.layout.imageslider);

        super.onCreate(savedInstanceState);

        findViewById(R.id.title_left_btn).setBackgroundResource(R.drawable.top_cancel_icon_selector);
        ((Button) findViewById(R.id.title_left_btn)).setOnClickListener(new ImageSliderBackClickListener(this));
        ((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);

        findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);

        // getStringArrayListExtra returns null when the extra is absent. The list is passed to the
        // adapter as is.
        ArrayList<String> stringArray = getIntent().getStringArrayListExtra("images");

        ExtendedViewPager viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImageSliderPagerAdapter(stringArray));
    }

}
